package com.syvetor.business.scenead;

import android.content.Context;

/** Handles one kind of scene-ad launch that SceneAdRouter picks by its type. */
public interface SceneAdRouterHandler {

    void handle(Context context, SceneAdRouterData senceAdRouterData);
}
