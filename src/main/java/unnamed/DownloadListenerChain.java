/*
 * Fluent holder for one download's collaborators, filled through chained setters and read by
 * DownloadManager2 while the download runs. Attaching a listener factory hands it this object, so
 * the listeners it creates can later reach getInstaller(). The inner Installer keeps the finished
 * request and file and, when install is called, passes them to the install creator, which shows a
 * prompt over an activity or confirms directly when there is none.
 */
package unnamed;

import android.app.Activity;

import java.io.File;

/**
 * 一次下载的配置：文件存放、进度通知、其它进度回调、下载前任务与下载完成后的安装提示
 */
public class DownloadListenerChain {

    private BaseFileStorage fileStorage;
    private DownloadListenerFactory notificationFactory;
    private DownloadListenerFactory downloadListener;
    private BaseInstallCreator installCreator;
    private BaseUpdateTask updateTask;
    /**
     * Created once with the chain and never replaced, so every caller of getInstaller shares the
     * same last-downloaded file.
     */
    private final Installer installer = new Installer();

    public static DownloadListenerChain create() {
        return new DownloadListenerChain();
    }

    public DownloadListenerChain setFileStorage(BaseFileStorage fileStorage) {
        this.fileStorage = fileStorage;
        return this;
    }

    /**
     * Setting a factory attaches it to this chain; passing null clears the field but leaves a
     * previously set factory still pointing here.
     */
    public DownloadListenerChain setNotificationFactory(DownloadListenerFactory notificationFactory) {
        this.notificationFactory = notificationFactory;
        if (notificationFactory != null) {
            notificationFactory.attach(this);
        }
        return this;
    }

    public DownloadListenerChain setDownloadListener(DownloadListenerFactory downloadListener) {
        this.downloadListener = downloadListener;
        if (downloadListener != null) {
            downloadListener.attach(this);
        }
        return this;
    }

    public DownloadListenerChain setInstallCreator(BaseInstallCreator installCreator) {
        this.installCreator = installCreator;
        return this;
    }

    public DownloadListenerChain setUpdateTask(BaseUpdateTask updateTask) {
        this.updateTask = updateTask;
        return this;
    }

    public BaseFileStorage getFileStorage() {
        return fileStorage;
    }

    public DownloadListenerFactory getNotificationFactory() {
        return notificationFactory;
    }

    public DownloadListenerFactory getDownloadListener() {
        return downloadListener;
    }

    public BaseUpdateTask getUpdateTask() {
        return updateTask;
    }

    /** 安装刚下载完成的文件 */
    public Installer getInstaller() {
        return installer;
    }

    /**
     * Non-static inner class, so install reads the enclosing chain's installCreator as it is at
     * call time, not as it was when the download finished.
     */
    public class Installer {
        private DownloadRequest request;
        private File file;

        /**
         * Package-private; DownloadManager2 calls it once the file is fully in place, and each
         * call overwrites the previous request and file.
         */
        void setDownloaded(DownloadRequest request, File file) {
            this.request = request;
            this.file = file;
        }

        /** 显示安装提示（没有提示时直接打开安装界面） */
        public void install(Activity activity) {
            // Nothing has finished downloading yet, so there is nothing to install.
            if (file == null) {
                return;
            }
            // Without an install creator the call does nothing, even when a file is ready.
            if (installCreator != null) {
                installCreator.prepare(request, file);
                if (activity != null) {
                    installCreator.create(activity);
                } else {
                    installCreator.onConfirm();
                }
            }
        }
    }
}
