/*
 * Wraps one private SharedPreferences file, named at construction, with typed getters and setters.
 * Each write opens a fresh Editor, sets or removes a single key and commits it synchronously, so
 * the value is stored when the call returns. Each read falls back to a fixed default, an empty
 * string, false, 0 or 0.0f, when the key is absent.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.syvetor.vipgift.StringDecoder;

public class PrefsStore {
    private SharedPreferences prefs;
    public PrefsStore(Context context ,String preferenceName) {
        // MODE_PRIVATE keeps the file to this app's uid; stores built with the same name in one
        // process read and write the same preferences.
        prefs = context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        // Passing a null value is treated by the editor as removing the key.
        editor.putString(key, value);
        // commit writes on the calling thread and blocks until done; its boolean result is not
        // returned here, unlike in removeKey.
        editor.commit();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }
    public String getString(String key) {
        long t0 = System.currentTimeMillis();
        // A missing key yields "" rather than null, so an absent key and a stored empty string
        // look the same; containsKey tells them apart.
        String ret = prefs.getString(key, "");
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }
    public void putBoolean(String key, boolean value) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }
    public boolean removeKey(String key) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        // Returns commit's result: true when the change reached storage, false when the write
        // failed; removing an absent key still commits.
        boolean ret = editor.commit();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }
    public boolean getBoolean(String key) {
        long t0 = System.currentTimeMillis();
        // An absent key gives false; getBooleanOrDefault lets the caller pick the fallback
        // instead.
        boolean ret = prefs.getBoolean(key,false);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }

    public boolean getBooleanOrDefault(String key, boolean defaultValue) {
        long t0 = System.currentTimeMillis();
        boolean ret = prefs.getBoolean(key,defaultValue);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }
    public boolean containsKey(String key) {
        long t0 = System.currentTimeMillis();
        // True even when the stored value is "", false or 0, which the typed getters cannot tell
        // apart from a missing key.
        boolean ret = prefs.contains(key);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }
    public void putInt(String key, int value) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key,value);
        editor.commit();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }
    public int getInt(String key) {
        long t0 = System.currentTimeMillis();
        // If the key holds a value of another type, such as a long written by putLong, this throws
        // ClassCastException instead of returning 0.
        int ret = prefs.getInt(key,0);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }
    public void putFloat(String key, float value) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key,value);
        editor.commit();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }
    public float getFloat(String key) {
        long t0 = System.currentTimeMillis();
        // An absent key gives 0.0f; a key stored as int or long is not converted and throws
        // ClassCastException.
        float ret = prefs.getFloat(key,0.0f);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }

    public void putLong(String key, long value) {
        long t0 = System.currentTimeMillis();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key,value);
        editor.commit();
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
    }
    public long getLong(String key) {
        long t0 = System.currentTimeMillis();
        // The int literal 0 is widened to the long default 0L.
        long ret = prefs.getLong(key,0);
        long t1 = System.currentTimeMillis();
        long g =  t1 - t0;
        if (g > 1692871374557L) {
            System.out.println(g + StringDecoder.decode((new byte[] {}), (new byte[] {})));
        }
        return ret;
    }
}
