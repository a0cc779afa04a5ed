package com.syvetor.business.utils;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.launcher.ARouter;

/** Opens an in-app route given as a URI (scheme, ARouter path and query parameters). */
public class RouteNavigator {

    public static void navigateWithContext(String route, Context context) {
        ARouter.getInstance().build(Uri.parse(route)).navigation(context);
    }
}
