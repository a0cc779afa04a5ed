/*
 * Reads a page URL from the router data's param under a StringDecoder key and navigates to it with
 * the passed context. Does nothing when param is null or the URL is null or empty.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.text.TextUtils;

import com.syvetor.business.utils.RouteNavigator;
import com.syvetor.vipgift.StringDecoder;

public class SceneAdUrlHandler implements SceneAdRouterHandler {
    @Override
    public void handle(Context context, SceneAdRouterData senceAdRouterData) {
        if (senceAdRouterData.param != null){
            String pageUrl = senceAdRouterData.param.getString(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));

            if (!TextUtils.isEmpty(pageUrl)) {
                RouteNavigator.navigateWithContext(pageUrl, context);
            }

        }

    }
}
