package com.telmeno.core.debug.check;

import android.app.Activity;

import java.util.List;

/** DebugChecker under its short names: d() = getInstance, a = init, f() / h() = check / code items. */
public class b extends DebugChecker {

    public static b d() {
        return (b) getInstance();
    }

    public void a(Activity activity) {
        init(activity);
    }

    public List<CheckItem> f() {
        return getCheckItems();
    }

    public List<CheckItem> h() {
        return getCodeItems();
    }
}
