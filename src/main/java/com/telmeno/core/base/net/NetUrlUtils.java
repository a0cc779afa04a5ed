package com.telmeno.core.base.net;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.syvetor.business.net.NetRequestParams;

import unnamed.AppConfig;

/**
 * Host and URL of the SDK's server. The host is the app's server host setting (the debug host of
 * {@link com.syvetor.business.net.PropertyStore} read through NetRequestParams, else the default host).
 * Other name: {@link NetUrlHelper}.
 */
public class NetUrlUtils {

    public static String getHost() {
        return NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled());
    }

    /** host/service/path, each part joined by one slash, empty parts left out. */
    public static String getUrl(String host, String service, String path) {
        StringBuilder url = new StringBuilder(host == null ? "" : host);
        appendPart(url, service);
        appendPart(url, path);
        return url.toString();
    }

    public static String buildUrl(String host, String service, String path) {
        return getUrl(host, service, path);
    }

    private static void appendPart(StringBuilder url, String part) {
        if (TextUtils.isEmpty(part)) {
            return;
        }
        boolean slashBefore = url.length() > 0 && url.charAt(url.length() - 1) == '/';
        boolean slashAfter = part.startsWith("/");
        if (slashBefore && slashAfter) {
            url.append(part.substring(1));
        } else if (!slashBefore && !slashAfter && url.length() > 0) {
            url.append('/').append(part);
        } else {
            url.append(part);
        }
    }

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
