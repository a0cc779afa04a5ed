package com.telmeno.core.base.services;

import android.app.Application;

import java.util.List;

import unnamed.IModuleService;

/**
 * The ad core's own module service: the application and the parameters the app started it with.
 * Registered by AdCoreManager when it starts.
 */
public interface IModuleSceneAdService extends IModuleService {
    Application getApplication();

    String getPrdId();

    boolean isDebug();

    boolean isDisableAndroidId();

    boolean isOnlyPreInit();

    int getAppVersionCode();

    List<String> getFilterUploadEventList();

    /** Server environment: 0 test, 1 production, 2 preview. */
    int getNetMode();
}
