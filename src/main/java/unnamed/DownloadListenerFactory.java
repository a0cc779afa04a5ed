/*
 * Attached by DownloadListenerChain's setters, which fill downloadConfig; createListener may
 * receive a null activity when no foreground screen exists.
 */
package unnamed;

import android.app.Activity;

/**
 * 为一次下载创建进度回调（如进度通知）；downloadConfig 是这次下载的配置，下载完可由它安装
 */
public abstract class DownloadListenerFactory {

    protected DownloadListenerChain downloadConfig;

    void attach(DownloadListenerChain config) {
        this.downloadConfig = config;
    }

    public abstract DownloadProgressListener createListener(DownloadRequest request, Activity activity);
}
