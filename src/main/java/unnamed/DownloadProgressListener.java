/*
 * onError can arrive without a prior onStart when setup fails.
 */
package unnamed;

import java.io.File;

/**
 * 下载进度回调（主线程）
 */
public interface DownloadProgressListener {

    void onStart();

    void onProgress(long bytesRead, long totalBytes);

    void onComplete(File file);

    void onError(Throwable error);
}
