package com.telmeno.core.base.common.config;

import android.os.Environment;

/**
 * Where the SDK keeps its files: the debug log file, and the public folder downloads go to.
 */
public final class CommonConfig {
    /** Folder of the SDK's files on the external storage. */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory().getPath() + "/telmeno/core";
    /** The SDK's log file (written when logging to file is on). */
    public static final String LOG_PATH = ROOT_PATH + "/log/log.txt";
    /** Public folder type the SDK's downloads are saved to. */
    public static final String PUBLIC_DIR_TYPE = Environment.DIRECTORY_DOWNLOADS;

    private CommonConfig() {
    }
}
