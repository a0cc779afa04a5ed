/*
 * Builds the application's common parameters, then copies every key of the body over them, so a
 * body key with the same name wins.
 */
package com.telmeno.core.base.net;

import com.syvetor.business.utils.AppHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/** Adds the common parameters ({@link NetParams#getCommonHeader}) to a request body. */
public final class RequestParams {
    private RequestParams() {
    }

    public static JSONObject wrap(JSONObject data) {
        JSONObject params = NetParams.getCommonHeader(AppHelper.getApplication());
        // Null data returns the common parameters alone.
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    params.put(key, data.opt(key));
                } catch (JSONException e) {
                    // A key that cannot be put is printed and skipped; the rest are still copied.
                    e.printStackTrace();
                }
            }
        }
        return params;
    }
}
