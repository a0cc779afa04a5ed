/*
 * Caches a single string value under one fixed key in a java.util.Properties loaded from the file
 * at StoragePaths.databaseDir and held by a singleton. The file is written only in debug builds
 * with a permission granted, and after a write the singleton is rebuilt from the file. setHost
 * also puts the value into the in-memory properties, so it takes effect in this process even when
 * the file write is skipped.
 */
package com.syvetor.business.net;

import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.AppConfig;
import unnamed.ErrorLogger;
import unnamed.StoragePaths;

/**
 * 本地缓存
 */

public class PropertyStore {

    private static volatile PropertyStore instance;
    private static final String propertyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private Properties properties;

    private PropertyStore() {
        properties = new Properties();
        // Any load failure, such as a missing file, is swallowed, which leaves empty properties
        // and makes getValue return "".
        try (FileInputStream fis = new FileInputStream(StoragePaths.databaseDir)) {
            properties.load(fis);
        } catch (Exception e) {
        }
    }

    public static PropertyStore getInstance() {
        if (instance == null) {
            synchronized (PropertyStore.class) {
                if (instance == null) {
                    instance = new PropertyStore();
                }
            }
        }
        return instance;
    }

    public String getValue() {
        if (properties != null) {
            // Returns "" when the key has never been stored.
            return properties.getProperty(propertyKey, "");
        }
        return "";
    }

    /** Switches the host: this process uses it at once, and it is kept in the debug file when that can be written. */
    public void setHost(String host) {
        saveValue(host);
        // Uses getInstance() instead of this because saveValue may have just replaced the
        // singleton, and the new value must land on the current instance.
        getInstance().properties.setProperty(propertyKey, host);
    }

    public void saveValue(String value) {
        // Unless both conditions hold, nothing is written and only the in-memory change from
        // setHost applies.
        if (AppConfig.isDebug() && PermissionUtils.isGranted(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            File hubDir = new File(StoragePaths.appDir);
            // Creates the directory and an empty file so that writePropertyToFile can open the
            // file for reading.
            if (!hubDir.exists()) {
                hubDir.mkdirs();
            }

            File file = new File(StoragePaths.databaseDir);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writeProperty(propertyKey, value);
            // Reloads from the file into a fresh singleton. Code still holding the previous
            // instance keeps its old properties.
            instance = new PropertyStore();
        }
    }

    private static void writeProperty(String key, String val) {
        writePropertyToFile(StoragePaths.databaseDir, key, val);
    }

    /**
     * 往Properties文件写值
     */
    public static void writePropertyToFile(String filePath, String key, String value) {
        // Read-modify-write: every existing key is kept and only the given key is replaced.
        Properties prop = new Properties();
        FileInputStream fileInputStream = null;
        FileOutputStream outputFile = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            prop.load(fileInputStream);
            //必须先读取再创建FileOutputStream，否则文件内容会被清空
            outputFile = new FileOutputStream(filePath);
            prop.setProperty(key, value);
            prop.store(outputFile, StringDecoder.decode(new byte[]{},
                                    new byte[]{}) + key +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (IOException e) {
            // An IOException, such as the file not existing yet, is logged, and in that case
            // nothing is written.
            ErrorLogger.error(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath + StringDecoder.decode(
                            new byte[]{}, new byte[]{}) + key +
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
        } finally {
            try {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (outputFile != null) {
                    outputFile.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
