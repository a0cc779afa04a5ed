// Stand-in for the TongDun device-fingerprint SDK (cn.tongdun.android.shell), which no registry serves.
// It computes no fingerprint: the black box is empty, as on a device where the SDK could not run.
package cn.tongdun.android.shell;

import android.content.Context;

import cn.tongdun.android.shell.inter.FMCallback;

public final class FMAgent {
    private static volatile TDOption option;

    private FMAgent() {
    }

    public static void init(Context context, TDOption tdOption) {
        option = tdOption;
        if (tdOption != null && tdOption.callback != null) {
            tdOption.callback.onEvent("");
        }
    }

    public static String onEvent(Context context) {
        return "";
    }

    public static final class Builder {
        private boolean production;
        private FMCallback callback;

        public Builder production(boolean production) {
            this.production = production;
            return this;
        }

        public Builder disableInstallPackageList() {
            return this;
        }

        public Builder disableSensor() {
            return this;
        }

        public Builder callback(FMCallback callback) {
            this.callback = callback;
            return this;
        }

        public TDOption build() {
            return new TDOption(production, callback);
        }
    }
}
