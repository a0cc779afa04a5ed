/*
 * Chooses where downloaded update APK and patch files go: a named subdirectory of the external
 * cache, or of the internal cache when the external one is null. Each create call returns the
 * target file. It queues a background task that deletes every plain file in that directory except
 * the one with the target's name.
 */
package com.syvetor.business.download.update;

import java.io.File;

import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import unnamed.BaseFileStorage;
import unnamed.DownloadRequest;
import unnamed.ThreadPoolHelper;

public class CachedUpdateFileStorage extends BaseFileStorage {
    private final String dirName;

    public CachedUpdateFileStorage(String dirName) {
        this.dirName = dirName;
    }

    public static File getCacheFile(String dirName) {
        File externalCacheDir = AppHelper.getApplication().getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = AppHelper.getApplication().getCacheDir();
        }
        return new File(externalCacheDir.getAbsolutePath() + StringDecoder.decode(new byte[]{}, new byte[]{}), dirName);
    }

    public static String getApkFileName(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
    }

    public static String getPatchFileName(String name) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + name;
    }

    @Override
    public File createApkFile(DownloadRequest updateInfo) {
        File cacheDir = prepareCacheDir(getApkFileName(updateInfo.getName()));
        // The cleanup task may run before mkdirs has created the directory. In that case listFiles
        // returns null and deleteOtherFiles does nothing.
        cacheDir.mkdirs();
        return new File(cacheDir, getApkFileName(updateInfo.getName()));
    }

    @Override
    public File createPatchFile(DownloadRequest updateInfo) {
        File cacheDir = prepareCacheDir(getPatchFileName(updateInfo.getName()));
        cacheDir.mkdirs();
        return new File(cacheDir, getPatchFileName(updateInfo.getName()));
    }

    // Removes, in the background, every file in the directory except the one about to be used
    private File prepareCacheDir(String name) {
        File downloadDir = getCacheFile(dirName);
        ThreadPoolHelper.getInstance().execute(() -> deleteOtherFiles(downloadDir, name));
        return downloadDir;
    }

    /**
     * Subdirectories are kept, and the kept file's name must match exactly.
     */
    private static void deleteOtherFiles(File root, String name) {
        File[] files = root.listFiles();
        if (files != null) {
            for (File child : files) {
                if (!child.isDirectory() && !child.getName().equals(name)) {
                    child.delete();
                }
            }
        }
    }
}
