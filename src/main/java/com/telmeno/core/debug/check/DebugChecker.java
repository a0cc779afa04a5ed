/*
 * Shared singleton whose init fills two lists from the given activity, which the getters then hand
 * out directly; before init both are empty.
 */
package com.telmeno.core.debug.check;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what the debug panels show about the running app: each permission the manifest asks for with whether it
 * is granted, and the app's version and the device's SDK level with their numbers as codes.
 */
public class DebugChecker {
    private static DebugChecker instance;
    private final List<CheckItem> checkItems = new ArrayList<>();
    private final List<CheckItem> codeItems = new ArrayList<>();

    public static synchronized DebugChecker getInstance() {
        if (instance == null) {
            instance = new DebugChecker();
        }
        return instance;
    }

    public void init(Activity activity) {
        // Clearing first makes each init replace earlier results instead of adding to them; lists
        // already handed out change as well.
        checkItems.clear();
        codeItems.clear();
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    boolean granted = activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                    // Permissions carry no number, so their code is Integer.MIN_VALUE.
                    checkItems.add(new CheckItem(permission, granted ? "granted" : "denied", Integer.MIN_VALUE));
                }
            }
            codeItems.add(new CheckItem("version", info.versionName, info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            // When the package cannot be found, the version entry holds the exception text and no
            // code, and no permissions are listed.
            codeItems.add(new CheckItem("version", e.toString(), Integer.MIN_VALUE));
        }
        // Added after either outcome, so the SDK entry comes after the version entry.
        codeItems.add(new CheckItem("sdk", Build.VERSION.RELEASE, Build.VERSION.SDK_INT));
    }

    public List<CheckItem> getCheckItems() {
        return checkItems;
    }

    public List<CheckItem> getCodeItems() {
        return codeItems;
    }
}
