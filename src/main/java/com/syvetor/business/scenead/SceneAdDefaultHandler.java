/*
 * Ignores both arguments and navigates to ApiUrls.getCategoryUrl(), using AppHelper's application
 * context instead of the passed context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.business.utils.RouteNavigator;

import unnamed.ApiUrls;

public class SceneAdDefaultHandler implements SceneAdRouterHandler {
    @Override
    public void handle(Context context, SceneAdRouterData senceAdRouterData) {
        RouteNavigator.navigateWithContext(ApiUrls.getCategoryUrl(), AppHelper.getApplication());
    }
}
