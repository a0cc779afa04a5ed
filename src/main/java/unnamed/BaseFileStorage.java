/*
 * Subclasses return the target file for a full APK or for a patch from the same request.
 */
package unnamed;

import java.io.File;

/**
 * 决定下载的文件存到哪里
 */
public abstract class BaseFileStorage {

    public abstract File createApkFile(DownloadRequest updateInfo);

    public abstract File createPatchFile(DownloadRequest updateInfo);
}
