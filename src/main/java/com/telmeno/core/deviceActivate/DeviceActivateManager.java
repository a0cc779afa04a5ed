package com.telmeno.core.deviceActivate;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.NetUrlUtils;
import com.telmeno.core.deviceActivate.operation.DeviceActivateCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.LogUtils2;
import unnamed.PrejudgeNatureHandler;

/**
 * Device activation: asks the app's server once per start (LaunchActivity, through
 * {@code AdCoreManager.activate(permissionState, listener)}) whether this device is activated and which channel it
 * is attributed to. The answer ({@link DeviceActivateBean})
 * is kept across starts; the nature (organic) channel state is read from it, and is assumed until the server has
 * answered. The app's {@link PrejudgeNatureHandler} may override the server's nature-channel verdict.
 */
public class DeviceActivateManager {
    private static final String TAG = "DeviceActivate";
    /** Service and paths of the activation requests on the SDK's server. */
    public static final String SERVICE = "scenead-core-service";
    public static final String PATH_ACTIVATE = "api/deviceActivate";
    public static final String PATH_REPORT = "api/deviceActivate/report";
    public static final int CODE_OK = 200;
    /** Code of the bean when the server could not be reached or did not answer in shape. */
    public static final int CODE_NO_ANSWER = -1;

    private static final String PREFS = "adcore_device_activate";
    private static final String KEY_BEAN = "bean";

    private static volatile DeviceActivateManager instance;

    private final Gson gson = new Gson();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Registration> callbacks = new CopyOnWriteArrayList<>();
    private volatile DeviceActivateBean bean;
    private volatile boolean loaded;
    private volatile boolean activatedThisStart;

    DeviceActivateManager() {
    }

    public static DeviceActivateManager getInstance() {
        if (instance == null) {
            synchronized (DeviceActivateManager.class) {
                if (instance == null) {
                    instance = new DeviceActivateManager();
                }
            }
        }
        return instance;
    }

    /** The last answer of the server (kept across starts), or null before the first. */
    public DeviceActivateBean getDeviceActivateBean() {
        load();
        return bean;
    }

    /** Nature (organic) channel: the server's last verdict; true until the server has answered. */
    public boolean isNatureChannel() {
        DeviceActivateBean current = getDeviceActivateBean();
        return current == null || current.isNatureChannel;
    }

    /** Whether the server activated this device (this start or an earlier one). */
    public boolean isActivated() {
        DeviceActivateBean current = getDeviceActivateBean();
        return activatedThisStart || (current != null && current.code == CODE_OK);
    }

    /** Tells {@code callback} when the activation is done; at once if it already is. */
    public void registerCallback(Activity activity, DeviceActivateCallback callback) {
        if (callback == null) {
            return;
        }
        Registration registration = new Registration(activity, callback);
        if (activatedThisStart) {
            registration.deliver(true, isNatureChannel());
        } else {
            callbacks.add(registration);
        }
    }

    /**
     * Sends the activation request. {@code permissionState}: 1 the phone-state permission is granted, 2 it is not.
     * The answer (also a failed one, with its code) reaches {@code callback} on the main thread.
     */
    public void activate(int permissionState, DeviceActivateListener callback) {
        Context context = AdCoreManager.getContext();
        JSONObject body = buildBody(permissionState);
        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), SERVICE, PATH_ACTIVATE);
        LogUtils2.info(TAG, "activate " + url);
        Response.Listener<JSONObject> onAnswer = response -> onAnswer(response, callback);
        Response.ErrorListener onError = error -> {
            DeviceActivateBean failed = new DeviceActivateBean();
            failed.code = codeOf(error);
            LogUtils2.info(TAG, "activation failed: " + failed.code + " " + error);
            deliver(failed, callback);
        };
        NetRequest.builder(context).url(url).json(body).success(onAnswer).fail(onError).build().request();
    }

    /** Reports a value the app's ECPM trackers computed (tracker id, value) to the server. */
    public void report(int id, String value) {
        JSONObject body = new JSONObject();
        try {
            body.put("id", id);
            body.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = NetUrlUtils.getUrl(NetUrlUtils.getHost(), SERVICE, PATH_REPORT);
        NetRequest.builder(AdCoreManager.getContext()).url(url).json(body)
                .success(response -> LogUtils2.info(TAG, "report " + id + " " + value + " ok"))
                .fail(error -> LogUtils2.info(TAG, "report " + id + " failed: " + error))
                .build().request();
    }

    private JSONObject buildBody(int permissionState) {
        JSONObject body = new JSONObject();
        AdCoreConfig params = AdCoreManager.getParams();
        try {
            if (params != null && params.getNetParamsProvider() != null) {
                JSONObject appParams = params.getNetParamsProvider().getNetParams();
                if (appParams != null) {
                    Iterator<String> keys = appParams.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        body.put(key, appParams.opt(key));
                    }
                }
            }
            body.put("permissionState", permissionState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    private void onAnswer(JSONObject response, DeviceActivateListener callback) {
        DeviceActivateBean answer = parse(response);
        PrejudgeNatureHandler handler = AdCoreManager.getParams() == null ? null
                : AdCoreManager.getParams().getPrejudgeNatureHandler();
        if (answer.code != CODE_OK || handler == null) {
            deliver(answer, callback);
            return;
        }
        // The app's handler may wait for its own flag, so it does not run on the main thread.
        new Thread(() -> handler.prejudge(new PrejudgeNatureBean(answer.isNatureChannel), isNature -> {
            answer.isNatureChannel = isNature;
            deliver(answer, callback);
        }), "prejudge-nature").start();
    }

    /** The answer's bean: the fields at the top level or under "data"; the code from the bean or the envelope. */
    DeviceActivateBean parse(JSONObject response) {
        if (response == null) {
            DeviceActivateBean empty = new DeviceActivateBean();
            empty.code = CODE_NO_ANSWER;
            return empty;
        }
        JSONObject data = response.optJSONObject("data");
        DeviceActivateBean parsed;
        try {
            parsed = gson.fromJson((data != null ? data : response).toString(), DeviceActivateBean.class);
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (parsed == null) {
            parsed = new DeviceActivateBean();
            parsed.code = CODE_NO_ANSWER;
        }
        if (data != null && response.has("code") && !data.has("code")) {
            parsed.code = response.optInt("code", CODE_NO_ANSWER);
        }
        return parsed;
    }

    private void deliver(DeviceActivateBean answer, DeviceActivateListener callback) {
        mainHandler.post(() -> {
            if (answer.code == CODE_OK) {
                store(answer);
                activatedThisStart = true;
                for (Registration registration : callbacks) {
                    registration.deliver(true, answer.isNatureChannel);
                }
                callbacks.clear();
            } else {
                for (Registration registration : callbacks) {
                    registration.deliver(false, isNatureChannel());
                }
            }
            if (callback != null) {
                callback.onAnswer(answer);
            }
        });
    }

    private static int codeOf(VolleyError error) {
        NetworkResponse response = error == null ? null : error.networkResponse;
        return response != null ? response.statusCode : CODE_NO_ANSWER;
    }

    private synchronized void load() {
        if (loaded) {
            return;
        }
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        loaded = true;
        String json = prefs.getString(KEY_BEAN, null);
        if (!TextUtils.isEmpty(json) && bean == null) {
            try {
                bean = gson.fromJson(json, DeviceActivateBean.class);
            } catch (RuntimeException e) {
                bean = null;
            }
        }
    }

    private synchronized void store(DeviceActivateBean answer) {
        bean = answer;
        loaded = true;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY_BEAN, gson.toJson(answer)).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AdCoreManager.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static final class Registration {
        private final WeakReference<Activity> activity;
        private final DeviceActivateCallback callback;

        Registration(Activity activity, DeviceActivateCallback callback) {
            this.activity = activity == null ? null : new WeakReference<>(activity);
            this.callback = callback;
        }

        void deliver(boolean activated, boolean isNatureChannel) {
            Activity host = activity == null ? null : activity.get();
            if (activity != null && (host == null || host.isFinishing())) {
                return;
            }
            if (activated) {
                callback.onActivated();
            }
            callback.onActivateResult(isNatureChannel);
        }
    }
}
