package com.syvetor.business.utils;

import android.os.Build;

import com.blankj.utilcode.util.RomUtils;

/** The phone maker's ROM, for the notification look (NotificationHelper). */
public final class DeviceUtils {
    public static final int ROM_OTHER = 0;
    public static final int ROM_MIUI = 1;
    public static final int ROM_EMUI = 2;
    public static final int ROM_COLOR_OS = 3;
    public static final int ROM_FUNTOUCH = 4;
    public static final int ROM_FLYME = 5;

    private DeviceUtils() {
    }

    public static int getRomType() {
        if (RomUtils.isXiaomi()) {
            return ROM_MIUI;
        }
        if (RomUtils.isHuawei()) {
            return ROM_EMUI;
        }
        if (RomUtils.isOppo()) {
            return ROM_COLOR_OS;
        }
        if (RomUtils.isVivo()) {
            return ROM_FUNTOUCH;
        }
        if (RomUtils.isMeizu()) {
            return ROM_FLYME;
        }
        return ROM_OTHER;
    }

    /**
     * Whether the status bar shows a coloured small icon: Android before 5.0 does, and MIUI keeps showing the app's
     * own colours; elsewhere the small icon is drawn as a white silhouette.
     */
    public static boolean isColorIconSupported() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || getRomType() == ROM_MIUI;
    }
}
