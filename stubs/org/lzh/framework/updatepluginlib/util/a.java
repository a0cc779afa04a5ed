// Stand-in for UpdatePlugin's ActivityManager (org.lzh.framework.updatepluginlib.util.ActivityManager, shipped
// obfuscated as util.a; not served by any registry): a() is the singleton, c() the application context.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

public class a {

    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }

    public Context c() {
        return Utils.getApp();
    }
}
