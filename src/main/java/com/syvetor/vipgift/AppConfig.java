/*
 * Holds the build-wide constants for the gold release: application id, build type, flavor, version
 * code and name, channel code, the primary and backup API base URLs, a block of CONFIG_ values,
 * and a cache size limit. Nothing here is computed at run time. Each value is set once and read as
 * a static field.
 */
package com.syvetor.vipgift;

public final class AppConfig {
    /**
     * Primitive and String constants like this one are compile-time constants. Callers get a copy
     * at compile time, so changing the value means rebuilding every class that reads it, not only
     * this one.
     */
    public static final boolean DEBUG_ENABLED = false;

    public static final String APPLICATION_ID = "com.syvetor.idiom.gold";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "gold";
    /**
     * VERSION_CODE and VERSION_NAME are separate literals. Bumping one does not update the other.
     */
    public static final int VERSION_CODE = 102;
    public static final String VERSION_NAME = "1.0.2";

    /**
     * This is a boxed Integer, so it is not a compile-time constant. Readers load it at run time,
     * and using it as an int unboxes it.
     */
    public static final Integer CHANNEL_CODE = 305;

    public static final String API_BASE_URL = "https://api.example/";
    public static final String API_BASE_URL_BACKUP = "https://api.example/";
    /**
     * The CONFIG_ letters are kept as given. Most hold an empty string and a few hold numeric
     * text. Any code that needs them as numbers must parse them itself.
     */
    public static final String CONFIG_A = "";
    public static final String CONFIG_B = "";
    public static final String CONFIG_C = "";
    public static final String CONFIG_D = "";
    public static final String CONFIG_E = "";
    public static final String CONFIG_F = "";
    public static final String CONFIG_G = "20";
    public static final String CONFIG_H = "";
    public static final String CONFIG_I = "30085";
    public static final String CONFIG_J = "";
    public static final String CONFIG_K = "20021";
    public static final String CONFIG_L = "";
    public static final String CONFIG_M = "";
    public static final String CONFIG_N = "28623";
    public static final String CONFIG_O = "";
    public static final String CONFIG_P = "";
    public static final String CONFIG_Q = "";
    public static final String CONFIG_R = "";
    public static final String CONFIG_S = "";
    public static final String CONFIG_T = "";
    public static final String CONFIG_U = "";
    public static final String CONFIG_V = "";
    public static final String CONFIG_W = "";
    public static final String CONFIG_X = "";
    public static final String CONFIG_Y = "";
    public static final String CONFIG_Z = "";
    public static final String CONFIG_AA = "";
    public static final String CONFIG_AB = "";
    public static final String CONFIG_AC = "";
    public static final String CONFIG_AD = "";
    public static final String CONFIG_AE = "";
    public static final String CONFIG_AF = "";
    public static final String CONFIG_AG = "";
    public static final String CONFIG_AH = "";
    public static final String CONFIG_lower_g = "";
    public static final String CONFIG_lower_h = "";
    public static final String CONFIG_lower_i = "";
    public static final String CONFIG_lower_k = "";
    /**
     * This is the only boolean in the CONFIG_ block. Like the other primitive constants, it is
     * inlined into callers.
     */
    public static final boolean CONFIG_lower_l = false;
    public static final String CONFIG_lower_m = "";
    public static final String CONFIG_lower_n = "";
    public static final String CONFIG_lower_o = "";
    public static final String CONFIG_lower_p = "";
    public static final String CONFIG_lower_q = "";
    public static final String CONFIG_lower_r = "";
    public static final String CONFIG_lower_u = "";
    public static final String CONFIG_lower_v = "";
    public static final String CONFIG_lower_w = "";
    public static final String CONFIG_lower_x = "";
    public static final String CONFIG_lower_y = "";
    /**
     * This is boxed like CHANNEL_CODE. The value 2500000 is about 2.4 MiB if it is read as bytes.
     */
    public static final Integer MAX_CACHE_BYTES = 2500000;

}
