/*
 * Keeps string key/value pairs in a Properties file at StoragePaths.exportDir, through one lazily
 * created instance. saveValue first makes sure the directories and the file exist; storeToFile
 * then reads the whole file, sets one key and writes it all back. getValue reads the file and
 * returns the stored value or the default. Every public operation first checks
 * AppContextHolder.isAvailable and a runtime permission, and does nothing or returns the default
 * when either check fails. The public methods are synchronized on the instance, so a
 * read-modify-write cannot interleave with another call.
 */
package com.syvetor.business.utils;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import unnamed.AppContextHolder;
import unnamed.StoragePaths;

public class PropertiesStore {
    /**
     * Marked volatile so the double-checked locking in getInstance hands out a fully constructed
     * instance.
     */
    private static volatile PropertiesStore instance;

    private PropertiesStore() {}
    public static PropertiesStore getInstance() {
        if (instance == null) {
            synchronized (PropertiesStore.class) {
                if (instance == null) {
                    instance = new PropertiesStore();
                }
            }
        }
        return instance;
    }

    /**
     * Called only from saveValue, which holds the lock and has already tried to create the file.
     */
    private void storeToFile(String filePath, String key, String value) {
        if (!AppContextHolder.isAvailable()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        Properties properties = new Properties();
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            // The existing content must be loaded before the output stream opens, because
            // FileOutputStream truncates the file. Reversing the two steps would drop every other
            // key.
            inputStream = new FileInputStream(filePath);
            properties.load(inputStream);
            outputStream = new FileOutputStream(filePath);
            properties.setProperty(key, value);
            // store rewrites every loaded property, not just this one, with a header comment built
            // around the key.
            properties.store(outputStream, StringDecoder.decode(new byte[]{}, new byte[]{}) + key + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void saveValue(String key, String value) {
        if (!AppContextHolder.isAvailable()) {
            return;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return;
        }
        File basePathFile = new File(StoragePaths.baseDir);
        if (!basePathFile.exists()) {
            // mkdir creates only one level, which is why baseDir is made before appDir. If a level
            // cannot be made, createNewFile throws, that error is caught, and storeToFile then
            // fails to open the file.
            basePathFile.mkdir();
        }
        File dirFile = new File(StoragePaths.appDir);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }

        File configFile = new File(StoragePaths.exportDir);
        if (!configFile.exists()) {
            try {
                configFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        storeToFile(StoragePaths.exportDir, key, value);
    }

    public synchronized String getValue(String key, String defaultValue) {
        if (!AppContextHolder.isAvailable()) {
            return defaultValue;
        }
        if (!PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return defaultValue;
        }
        Properties properties = new Properties();
        // A missing or unreadable file throws here and falls through to the default.
        try (FileInputStream inputStream = new FileInputStream(StoragePaths.exportDir)) {
            properties.load(inputStream);
            return properties.getProperty(key, defaultValue);
        } catch (Exception e) {
            // unreadable file: fall back to the default
        }
        return defaultValue;
    }

}
