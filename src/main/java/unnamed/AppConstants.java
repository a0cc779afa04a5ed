/*
 * Holds three string constants, each decoded once when the class is first initialised; two are
 * public and one stays private.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class AppConstants {
    private final static String INTERNAL_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final String PREFS_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String PREFS_VALUE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    
    
}
