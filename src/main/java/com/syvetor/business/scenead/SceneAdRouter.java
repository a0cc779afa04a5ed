/*
 * Holds two separate jobs. createHandler picks one of three handlers by SceneAdRouterData.type.
 * trackAndLaunch opens an ARouter route that carries a value wrapped in JSON, then records a
 * SensorsData event with the same value under StatisticsKeys.SCENE_AD_KEY.
 */
package com.syvetor.business.scenead;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.statistics.StatisticsKeys;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneAdRouter {

    /**
     * Returns null for null data, a null type, or a type matching none of the three StringDecoder
     * strings, so callers must check the result. Matching is exact and case-sensitive, the first
     * match wins, and each call builds a new handler.
     */
    public SceneAdRouterHandler createHandler(SceneAdRouterData senceAdRouterData) {
        SceneAdRouterHandler senceAdRouterHandler = null;
        if (senceAdRouterData == null || senceAdRouterData.type == null) {
            return senceAdRouterHandler;
        }
        String type = senceAdRouterData.type;
        if (type.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}))) {
            senceAdRouterHandler = new SceneAdJsonHandler();
        } else if (type.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}))) {
            senceAdRouterHandler = new SceneAdDefaultHandler();
        } else if (type.equals(StringDecoder.decode(
                new byte[]{}, new byte[]{}))) {
            senceAdRouterHandler = new SceneAdUrlHandler();
        }
        return senceAdRouterHandler;
    }

    public static void trackAndLaunch(String value) {
        JSONObject jsonObject = new JSONObject();
        // With org.json, putting a null value removes the key, so a null value sends an empty
        // object; if put fails, the route is still opened without the value.
        try {
            jsonObject.put(StringDecoder.decode(
                    new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Navigates with no explicit context and passes two string extras: one fixed value and the
        // JSON text built above.
        ARouter.getInstance()
                .build(StringDecoder.decode(
                        new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                        StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                .withString(StringDecoder.decode(
                        new byte[]{}, new byte[]{}),
                        jsonObject.toString())
                .navigation();

        // A separate object is built for tracking, and the event is sent only after navigation has
        // been requested.
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put(StatisticsKeys.SCENE_AD_KEY, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(StringDecoder.decode(
                new byte[]{}, new byte[]{}), jsonObject2);
    }
}
