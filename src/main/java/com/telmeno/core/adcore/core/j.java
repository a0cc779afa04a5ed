package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.debug.DebugPermissionHelper;

import org.json.JSONObject;

/**
 * {@link AdCoreManager} under the obfuscated names the app's start, launcher and web bridge use.
 * One implementation: every member here hands over to AdCoreManager.
 */
public final class j extends AdCoreManager {

    private j() {
    }

    /** Opens the app's launch page when the ad core asks for it. */
    public interface a {
        void a();
    }

    /** true: only the pre-start ran; false: the ad core is started for real. */
    public static void a(Context context, boolean onlyPreInit) {
        setOnlyPreInit(context, onlyPreInit);
    }

    /** Pre-start (Application). */
    public static void b(Application application, i params) {
        preInit(application, params);
    }

    /** Full start, after consent. */
    public static void a(Context context, i params) {
        init(context, params);
    }

    /** Privacy terms: {@code callback.onAgreed()} agreed, {@code callback.onStep(code)} for the other answers. */
    public static void a(Activity activity, com.telmeno.core.privacyAgreement.PrivacyAgreementCallback callback) {
        checkPrivacyAgreement(activity, callback);
    }

    /** Device activation with the app's server. */
    public static void a(int permissionState, com.telmeno.core.deviceActivate.DeviceActivateListener callback) {
        activate(permissionState, callback);
    }

    /** Tracks an event through the app's statistics uploader. */
    public static void a(String event, JSONObject properties) {
        trackEvent(event, properties);
    }

    /** Sets the user id ("" on logout). */
    public static void a(String userId) {
        setUserId(userId);
    }

    public static void a(Context context, IWxCallback callback) {
        wxLogin(context, callback);
    }

    public static void a(Activity activity, IAliCallback callback) {
        aliLogin(activity, callback);
    }

    /** Opens an SDK page from its JSON description. */
    public static void a(Context context, String json) {
        launch(context, json);
    }

    public static void g(Activity activity) {
        logout(activity);
    }

    public static void k(String from) {
        setStartFrom(from);
    }

    public static void m(String from) {
        setStartFrom(from);
    }

    /** Opens the ad core's debug menu (after its permission request). */
    public static void b(Activity activity) {
        new DebugPermissionHelper(activity).requestDebugPermissions();
    }

    public static i b() {
        return getParams();
    }

    /** The product id. */
    public static String i() {
        String productId = getProductId();
        return productId == null ? "" : productId;
    }

    /** Test device id (debug builds). */
    public static void i(String deviceId) {
        setTestDeviceId(deviceId);
    }

    public static Context j() {
        return getContext();
    }

    public static String k() {
        return getDeviceId();
    }

    public static MdidInfo w() {
        return getDeviceIdentifiers();
    }

    public static String d(Context context) {
        return getUserAgent(context);
    }

    /** Whether the device is activated. */
    public static boolean S() {
        return isActivated();
    }

    /** Product id, as a super-property of the app's analytics. */
    public static String O() {
        return i();
    }

    /** Channel, as a super-property of the app's analytics. */
    public static String N() {
        String channel = getChannel();
        return channel == null ? "" : channel;
    }
}
