/*
 * Stores string key/value pairs in a Java properties file on external storage, and only acts when
 * AdCoreManager reports debug mode and a permission check passes. A lazily created singleton
 * offers putProperty and getProperty, which both append AdCoreManager's key suffix to the caller's
 * key. putProperty makes sure the directory and file exist, then hands off to storeProperty, which
 * reloads the whole file and rewrites it with the new entry. Each method times itself and prints
 * the elapsed milliseconds when a fixed threshold is exceeded.
 */
package com.telmeno.core.debug;

import android.os.Environment;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ExternalPropertyStore {

    public interface Constants {
        String FIRST_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});
        String SECOND_VALUE = StringDecoder.decode(new byte[]{}, new byte[]{});

    }

    /**
     * Volatile so that threads passing the unlocked null check in getInstance see a fully
     * constructed instance.
     */
    private static volatile ExternalPropertyStore instance;

    private String storageDirectory = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Built from storageDirectory, so this field must stay declared after it.
     */
    private String storageFilePath = storageDirectory + File.separator + StringDecoder.decode(new byte[]{}, new byte[]{});

    public static ExternalPropertyStore getInstance() {
        long startTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (ExternalPropertyStore.class) {
                // Second check inside the lock stops two threads that both saw null from creating
                // separate instances.
                if (instance == null) {
                    instance = new ExternalPropertyStore();
                }
            }
        }
        ExternalPropertyStore result = instance;
        // reports calls slower than the threshold
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private ExternalPropertyStore() {
    }

    /**
     * Expects the file to exist already; if it cannot be opened for reading, the IOException is
     * caught and nothing is written.
     */
    private void storeProperty(String fileName, String key, String value) {
        long startTime = System.currentTimeMillis();
        // Same debug-and-permission guard as the public methods, checked again here.
        if (AdCoreManager.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            Properties props = new Properties();
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(fileName);
                props.load(is);
                // the file is rewritten with the loaded entries plus the new one
                os = new FileOutputStream(fileName);
                // Replaces any entry already stored under this key; other loaded entries are
                // written back unchanged.
                props.setProperty(key, value);

                props.store(os, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));

            } catch (IOException e) {
            } finally {
                // Both streams are closed here, and a failure while closing is caught so the
                // finally block does not throw.
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (Exception ex) {

                }
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized void putProperty(String key, String value) {
        long startTime = System.currentTimeMillis();

        if (AdCoreManager.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            File dirFile = new File(storageDirectory);
            if (!dirFile.exists()) {
                // mkdir creates only the last path level, not missing parents.
                dirFile.mkdir();
            }

            File file = new File(storageFilePath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                }
            }

            // The stored key carries the suffix, so getProperty must add the same suffix to find
            // it; with suffix "_x", key "a" is saved as "a_x".
            storeProperty(storageFilePath, key + AdCoreManager.getKeySuffix(), value);
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374266L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public synchronized String getProperty(String key, String defaultValue) {
        long startTime = System.currentTimeMillis();

        // When the guard fails, the file is not touched and defaultValue is returned.
        if (AdCoreManager.isDebugMode() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            String rtnValue = null;
            try {
                Properties props = new Properties();

                // Try-with-resources closes the stream even if load throws.
                try (InputStream is = new FileInputStream(storageFilePath)) {
                    props.load(is);
                    rtnValue = props.getProperty(key + AdCoreManager.getKeySuffix(), defaultValue);
                }
            } catch (Exception ex) {
                // Any failure, including a missing file, falls back to defaultValue, just as an
                // absent key does.
                rtnValue = defaultValue;
            }

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return rtnValue;

        } else {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374266L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return defaultValue;
        }

    }


}
