/*
 * Sends selected third-party statistics events to a remote endpoint and keeps one value from each
 * reply. execUpload checks the event name against a fixed allow-list, logs the event, then posts
 * its JSON through GiftRequestClient. The success listener logs the reply and stores one of its
 * fields in MmkvStore when that field is non-empty; the error listener only logs. Exceptions
 * raised while building or sending the request are caught and printed, so the caller never sees
 * them.
 */
package com.syvetor.vipgift.application;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.business.statistics.MmkvStore;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.GiftRequestClient;

public class AdStatistics implements IThirdPartyStatistics {

    /**
     * Allow-list of event names; execUpload ignores every event whose name is not in it.
     * Arrays.asList gives a fixed-size list, so entries can't be added at runtime.
     */
    private static final List<String> EVENTS = Arrays.asList(
    );

    @Override
    public void execUpload(Context context, String eventName, JSONObject eventInfo) {
        boolean enable = EVENTS.contains(eventName);
        if (enable) {
            try {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName + StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.toString());
                Response.Listener<JSONObject> s = new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), response.toString());

                        // optString returns an empty string, not null, when the key is missing, so
                        // the isEmpty check below covers both an absent field and an empty one.
                        String val = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));

                        if (!TextUtils.isEmpty(val)) {
                                // saveValue is called only for a non-empty value, so a reply
                                // without the field leaves whatever was stored before untouched.
                                MmkvStore.saveValue(val);
                            }
                    }
                };

                GiftRequestClient.getInstance().postPayload(eventInfo, s, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        LogUtils.logError(StringDecoder.decode(new byte[]{}, new byte[]{}), error);
                    }
                });
            } catch (Exception e) {
                // A null eventInfo, for example, throws at the toString call in the log line and
                // ends up here, so nothing is sent.
                e.printStackTrace();
            }
        }
    }

}
