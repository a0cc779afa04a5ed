// Stand-in for the Shuzilm device-id SDK (cn.shuzilm.core), which no registry serves.
// It queries nothing: the query id answered is null (no id), as when the SDK's service cannot be reached.
package cn.shuzilm.core;

import android.content.Context;

public final class Main {
    private Main() {
    }

    public static void init(Context context, String key) {
    }

    public static void setConfig(String key, String value) {
    }

    public static void getQueryID(Context context, String channel, String message, int option, Listener listener) {
        if (listener != null) {
            listener.handler(null);
        }
    }
}
