/*
 * Places update APK and patch files in a subdirectory of the external cache, falling back to the
 * internal cache when the external one is null. Each create call deletes that whole subdirectory,
 * recreates it and returns a file named by the decoded prefix plus the request's name. As a result
 * at most one downloaded file is kept.
 */
package com.syvetor.business.download.update;

import android.content.Context;

import com.syvetor.base.utils.FileUtils;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import unnamed.BaseFileStorage;
import unnamed.DownloadRequest;

public class UpdatePluginFileStorage extends BaseFileStorage {

    private File getCacheDir() {
        Context context = org.lzh.framework.updatepluginlib.util.a.a().c();
        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir == null) {
            externalCacheDir = context.getCacheDir();
        }
        return new File(externalCacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    @Override
    public File createApkFile(DownloadRequest updateInfo) {
        File downloadCacheDir = getCacheDir();
        // Deleting before mkdirs clears any earlier APK or patch. The two getCacheDir calls build
        // separate File objects for the same path.
        FileUtils.deleteFileOrDir(getCacheDir().getAbsolutePath());
        downloadCacheDir.mkdirs();
        return new File(downloadCacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getName());
    }

    @Override
    public File createPatchFile(DownloadRequest updateInfo) {
        File downloadCacheDir = getCacheDir();
        // Same reset as createApkFile, so creating a patch file also removes a downloaded APK.
        FileUtils.deleteFileOrDir(getCacheDir().getAbsolutePath());
        downloadCacheDir.mkdirs();
        return new File(downloadCacheDir, StringDecoder.decode(new byte[]{}, new byte[]{}) + updateInfo.getName());
    }
}
