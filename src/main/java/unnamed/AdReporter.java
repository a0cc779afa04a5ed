/*
 * Builds ad and scene analytics events as JSON, hands them to ThirdPartyStatistics, and forwards
 * raw network requests to an AdRequestTask. The ad show and click calls use event type codes 0 and
 * 1, and the scene calls use 2 to 5. All of them go through buildAndSendEvent, most by way of
 * dispatchReport. buildAndSendEvent assembles the payload, then calls uploadEvent to pick an
 * upload key and flatten a nested object. A single lazily created instance holds the application
 * context and the request task shared by all calls. Each method times itself and prints the
 * elapsed time only past a fixed threshold.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReporter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile AdReporter instance;
    private Context appContext;
    private AdRequestTask requester;

    private AdReporter(Context context) {
        // Only the application context is kept, so the singleton never holds on to a caller's
        // Activity; the request task is built from the same context.
        this.appContext = context.getApplicationContext();
        this.requester = new AdRequestTask(context.getApplicationContext());
    }

    /**
     * The first caller's context decides the instance and later contexts are ignored. The outer
     * null check skips locking once the instance exists, and the inner one stops two racing
     * threads from both constructing it.
     */
    public static AdReporter getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        long duration;
        try {
            if (instance == null) {
                synchronized (AdReporter.class) {
                    if (instance == null) {
                        instance = new AdReporter(context);
                    }
                }
            }
            duration = System.currentTimeMillis() - startTime;
            if (duration > 1692871374500L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return instance;
        } catch (Throwable t) {
            duration = System.currentTimeMillis() - startTime;
            if (duration > 1692871374500L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            throw t;
        }
    }

    /**
     * Ad show report with event type 0. The request's ad position id serves as the scene name, so
     * buildAndSendEvent parses it as the numeric id and adds the request's scene and activity ids.
     */
    public void reportAdShow(SceneAdRequest request, String appId, String unitName, int eventId, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        this.dispatchReport(request.getAdPositionId(), appId, unitName, eventId, 0, request, propertyMap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportAdShow, but extras go straight to buildAndSendEvent, which puts a city entry
     * into that map, so the caller's map is changed.
     */
    public void reportAdShowWithExtras(SceneAdRequest request, String appId, String unitName, int eventId, Map<String, Object> propertyMap, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        this.buildAndSendEvent(request.getAdPositionId(), appId, unitName, eventId, 0, request, propertyMap, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Click counterpart of reportAdShow, using event type 1.
     */
    public void reportAdClick(SceneAdRequest request, String appId, String unitName, int eventId, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        this.dispatchReport(request.getAdPositionId(), appId, unitName, eventId, 1, request, propertyMap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportAdClickWithExtras(SceneAdRequest request, String appId, String unitName, int eventId, Map<String, Object> propertyMap, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        this.buildAndSendEvent(request.getAdPositionId(), appId, unitName, eventId, 1, request, propertyMap, extras);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Scene reports pass a null request, so no scene or activity ids are added; this one uses type
     * 2, for which uploadEvent has no case.
     */
    public void reportSceneEvent(String sceneName, String conditionKey, String conditionValue, int eventId, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        this.dispatchReport(sceneName, conditionKey, conditionValue, eventId, 2, null, propertyMap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as reportSceneEvent with type 3; reportSceneDetail and reportSceneShort use 4 and
     * 5.
     */
    public void reportSceneOutcome(String sceneName, String conditionKey, String conditionValue, int eventId, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        this.dispatchReport(sceneName, conditionKey, conditionValue, eventId, 3, null, propertyMap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportSceneDetail(String sceneName, String conditionKey, String conditionValue, int eventId, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        this.dispatchReport(sceneName, conditionKey, conditionValue, eventId, 4, null, propertyMap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void reportSceneShort(String sceneName, String conditionValue, int eventId, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        // A fixed decoded condition key replaces a caller value here, and that key also decides
        // which channel buildAndSendEvent picks.
        this.dispatchReport(sceneName, StringDecoder.decode(new byte[]{}, new byte[]{}), conditionValue, eventId, 5, null, propertyMap);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Adapter for the report methods that take no extras; it passes null so buildAndSendEvent
     * creates its own map.
     */
    private void dispatchReport(String sceneName, String conditionKey, String conditionValue, int eventId, int eventType, SceneAdRequest request, Map<String, Object> propertyMap) {
        long startTime = System.currentTimeMillis();
        this.buildAndSendEvent(sceneName, conditionKey, conditionValue, eventId, eventType, request, propertyMap, null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fixed fields go in first, then propertyMap entries, then extras nested as one object, then
     * the show and click counts. uploadEvent runs after the catch, so a JSONException midway still
     * uploads the fields put so far.
     */
    private void buildAndSendEvent(String sceneName, String conditionKey, String conditionValue, int eventId, int eventType, SceneAdRequest request, Map<String, Object> propertyMap, Map<String, Object> extras) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonData = new JSONObject();

        // Scene names that do not parse keep -1. For example, "37" yields 37, while "home" or null
        // throws and the exception is swallowed.
        int numericId = -1;
        try {
            numericId = Integer.parseInt(sceneName);
        } catch (Exception ignored) {
        }

        try {
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), numericId);
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionKey);
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), conditionValue);
            // Only positive ids are kept, as text: 12 becomes "12", while 0 or -3 become an empty
            // string.
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventId > 0 ? String.valueOf(eventId) : "");

            // TextUtils.equals accepts a null conditionKey, which then takes the second branch.
            String adChannel = TextUtils.equals(conditionKey, StringDecoder.decode(new byte[]{}, new byte[]{}))
                    ? StringDecoder.decode(new byte[]{}, new byte[]{})
                    : StringDecoder.decode(new byte[]{}, new byte[]{});
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adChannel);

            if (request != null) {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getSceneId());
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getActivityId());
            }

            // These entries are written after the fixed fields, so a property with the same key
            // replaces that field's value.
            if (propertyMap != null) {
                for (Map.Entry<String, Object> entry : propertyMap.entrySet()) {
                    jsonData.put(entry.getKey(), entry.getValue());
                }
            }

            // A map passed in by the caller is written into rather than copied before being
            // wrapped.
            if (extras == null) {
                extras = new HashMap<>();
            }
            // City stays null when there is no login result, and the entry is still put with that
            // null value.
            WxUserLoginResult wxUserLoginResult = ServiceManager.getService(IUserService.class).getWxUserInfo();
            String city = null;
            if (wxUserLoginResult != null) {
                city = wxUserLoginResult.getCurrentCity();
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), city);
            JSONObject jsonObj = new JSONObject(extras);
            jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObj);

            ISdkConfigService configService = ServiceManager.getService(ISdkConfigService.class);
            int showCount = configService.getAdShowTimes(this.appContext);
            // Counts of zero or less are left out of the payload instead of being sent as 0.
            if (showCount > 0) {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
            }
            int clickCount = configService.getAdClickTimes(this.appContext);
            if (clickCount > 0) {
                jsonData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), clickCount);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        this.uploadEvent(jsonData, eventType);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Maps the event type to an upload key, lifts one nested object's fields to the top level, and
     * uploads through ThirdPartyStatistics.
     */
    private void uploadEvent(JSONObject eventData, int eventType) {
        long startTime = System.currentTimeMillis();
        String statKey = "";
        // Codes 0, 1, 3, 4 and 5 each take a decoded key; type 2 and any other code leave statKey
        // at its empty initial value.
        switch (eventType) {
            case 0:
                statKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                statKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                statKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                statKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                statKey = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
        }

        // Event types without an upload key are not sent
        if (TextUtils.isEmpty(statKey)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374500L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Flatten the nested object into the top level before upload
        JSONObject innerJson = eventData.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (innerJson != null) {
            // The nested entry is removed before copying, and inner keys overwrite any top-level
            // key of the same name.
            eventData.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<?> keys = innerJson.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    eventData.put(key, innerJson.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        ThirdPartyStatistics.getInstance().execUpload(this.appContext, statKey, eventData);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Error callback for sendRequest that logs a decoded prefix plus the Volley error message.
     */
    private static void logVolleyError(VolleyError error) {
        long startTime = System.currentTimeMillis();
        LogUtils2.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Success callback for sendRequest that logs a fixed message and ignores the response body.
     */
    private static void logResponse(JSONObject json) {
        long startTime = System.currentTimeMillis();
        LogUtils2.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void sendRequest(int method, String path, String appKey, String jsonData, String extra) {
        long startTime = System.currentTimeMillis();
        // The arguments pass through unchanged, with the two static logging methods as the success
        // and error listeners.
        this.requester.doRequest(method, path, appKey, jsonData, extra, AdReporter::logResponse, AdReporter::logVolleyError);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
