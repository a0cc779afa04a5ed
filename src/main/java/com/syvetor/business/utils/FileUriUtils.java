/*
 * Builds Uris for local files and attaches them to Intents, choosing by Android release. On API 24
 * (N) and later it uses a content Uri from VipGiftFileProvider and adds a read grant flag, plus a
 * write grant when requested. Below N it uses a plain file Uri and adds no flags. getOrCreateFile
 * makes sure a file and its parent directories exist before such a Uri is built.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    /**
     * Private constructor, since every member is a static helper.
     */
    private FileUriUtils() {

    }

    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getProviderUri(context, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getProviderUri(Context context, File file) {
		 // The authority is the package name followed by a decoded suffix, so it changes with the
		 // application id.
		 String authority = context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{});
		return VipGiftFileProvider.getUriForFile(context,authority,file);
    }

    public static void setFileDataAndType(Context context, Intent intent, String type, File file, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getProviderUri(context, file);
            intent.setDataAndType(uri, type);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            Uri uri = Uri.fromFile(file);
            intent.setDataAndType(uri, type);
        }
    }

    /**
     * The caller supplies the Uri here, so nothing is converted. Grant flags are added only on N
     * and later, while data and type are set on every release.
     */
    public static void setUriDataAndType(Intent intent, String type, Uri uri, boolean isWrite) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * Adds the same flags as setUriDataAndType without touching the data, for intents whose Uri is
     * set elsewhere.
     */
    public static void addGrantFlags(Intent intent, boolean isWrite){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (isWrite) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    public static File getOrCreateFile(String basePath, String fileName) {
        // The parts are joined with the separator. For example, "/a" and "b.txt" give "/a/b.txt",
        // and a basePath ending in a separator gives a doubled one.
        File file = new File(basePath + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null && !parentFile.exists()) {
                    // The mkdirs result is ignored. If it fails, createNewFile throws an
                    // IOException that is caught below.
                    parentFile.mkdirs();
                }
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The file is returned even when creating it failed, so callers cannot assume it exists.
        return file;
    }

}
