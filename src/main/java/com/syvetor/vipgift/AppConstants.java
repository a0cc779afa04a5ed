package com.syvetor.vipgift;

/** App constants the ad-core configuration reads (the build's version code as the app version). */
public final class AppConstants {
    public static final Integer APP_VERSION = AppConfig.VERSION_CODE;

    private AppConstants() {
    }
}
