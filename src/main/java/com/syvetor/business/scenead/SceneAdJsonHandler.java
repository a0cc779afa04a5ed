/*
 * Builds a JSON action from one fixed key-value pair, plus the router data's param under a second
 * key when it is present. The string form goes to DeepLinkHelper.handleJsonAction with the
 * application context. On JSONException the trace is printed and no action is dispatched.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DeepLinkHelper;

public class SceneAdJsonHandler implements SceneAdRouterHandler {

    @Override
    public void handle(Context context, SceneAdRouterData senceAdRouterData) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}),
                    StringDecoder.decode(
                            new byte[]{}, new byte[]{}));
            // When param is null the action carries only the fixed entry.
            if (senceAdRouterData.param != null) {
                jsonObject.put(
                        StringDecoder.decode(
                                new byte[]{}, new byte[]{}),
                        senceAdRouterData.param);
            }

            DeepLinkHelper.handleJsonAction(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
