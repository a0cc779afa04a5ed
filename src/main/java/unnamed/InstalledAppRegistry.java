/*
 * Keeps a process-wide map from package name to InstallAppData behind a lazily created singleton.
 * saveApp and removeApp change the map, while isRecorded and getApp query it. All four ignore null
 * or empty package names. The map is a static ConcurrentHashMap, so every caller sees the same
 * entries.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstalledAppRegistry {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile InstalledAppRegistry instance;
    private static Map<String, InstallAppData> apps = new ConcurrentHashMap<>();
    private static Map<String, InstallAppData> cache = new ConcurrentHashMap<>();

    private InstalledAppRegistry() {
    }

    public static InstalledAppRegistry getInstance() {
        long time = System.currentTimeMillis();
        try {
            // The second null check inside the lock stops two threads that both saw null from
            // creating two instances.
            if (instance == null) {
                synchronized (InstalledAppRegistry.class) {
                    if (instance == null) {
                        instance = new InstalledAppRegistry();
                    }
                }
            }
            return instance;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374220L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public void saveApp(String pkgName, InstallAppData data) {
        long time = System.currentTimeMillis();
        try {
            // Null data is dropped instead of stored; ConcurrentHashMap would reject a null value.
            // A repeated pkgName replaces the earlier entry.
            if (TextUtils.isEmpty(pkgName) || data == null) {
                return;
            }
            apps.put(pkgName, data);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374220L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void recordApp(InstallAppData data) {
        long time = System.currentTimeMillis();
        try {
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374220L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    public void removeApp(String key) {
        long time = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(key)) {
                apps.remove(key);
            }
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374220L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isRecorded(String pkgName) {
        // Null or empty names yield false without touching the map, since ConcurrentHashMap throws
        // on null keys.
        return !TextUtils.isEmpty(pkgName) && apps.containsKey(pkgName);
    }

    public InstallAppData getApp(String pkgName) {
        // Returns null both for empty names and for names never saved.
        return TextUtils.isEmpty(pkgName) ? null : apps.get(pkgName);
    }
}
