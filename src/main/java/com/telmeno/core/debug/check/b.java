package com.telmeno.core.debug.check;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** DebugChecker under its short names: d() = getInstance, a = init, f() / h() = check / code items. */
public class b extends DebugChecker {

    public static b d() {
        return (b) getInstance();
    }

    public void a(Activity activity) {
        init(activity);
    }

    public List<g> f() {
        return shortForm(getCheckItems());
    }

    public List<g> h() {
        return shortForm(getCodeItems());
    }

    private static List<g> shortForm(List<CheckItem> items) {
        List<g> out = new ArrayList<>();
        for (CheckItem item : items) {
            out.add(new g(item));
        }
        return out;
    }
}
