package com.syvetor.vipgift.application;

import android.app.Application;

import unnamed.AppConfig;

/**
 * What VipgiftApplication hands its start-up work to: VipGiftApplication in the app's main process,
 * SubProcessProxy in every other process.
 */
public class ApplicationProxy {
    protected final Application application;

    public ApplicationProxy(Application _application) {
        application = _application;
        // the app context that AppConfig.getContext() hands out, set before any SDK starts
        AppConfig.init(application);
    }

    /** SDK set-up that every process needs before anything else runs. */
    public void initSdk() {
    }

    /** The process's own set-up; VipGiftApplication (main process) does its work here after calling super. */
    public void onCreate() {
    }

    /** Starts what may only run once the user has agreed (the main process starts its SDKs here). */
    public void ensureSdksInitialized() {
    }
}
