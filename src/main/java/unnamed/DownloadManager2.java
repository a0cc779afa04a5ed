/*
 * Runs APK downloads. start gathers up to two progress listeners on the calling thread, then
 * download runs on a pool thread: it streams the HTTP body into a temporary file, renames it onto
 * the target, and posts every listener call through a main-looper Handler so callbacks arrive on
 * the main thread. On success the chain's Installer records the file and, when no notification
 * listener was made, the install prompt is raised here. Failures after start, including a missing
 * URL or file storage, reach listeners as onError.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * APK 下载：后台线程下载到文件存放处给出的文件，进度在主线程回调；完成后按配置提示安装
 */
public class DownloadManager2 {

    private static volatile DownloadManager2 instance;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared client: 20 s to connect and 60 s per read, so a stalled transfer fails instead of
     * holding the pool thread.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Double-checked locking; the field is volatile so another thread never sees a partly built
     * instance.
     */
    public static DownloadManager2 getInstance() {
        if (instance == null) {
            synchronized (DownloadManager2.class) {
                if (instance == null) {
                    instance = new DownloadManager2();
                }
            }
        }
        return instance;
    }

    /**
     * A null request or config returns with no callback at all. The notification listener is
     * created only for a non-silent request with a top activity; the other listener is created
     * even with a null activity.
     */
    public void start(final DownloadRequest request, final DownloadListenerChain config) {
        if (request == null || config == null) {
            return;
        }
        final List<DownloadProgressListener> listeners = new ArrayList<>();
        Activity activity = ActivityUtils.getTopActivity();
        if (config.getNotificationFactory() != null && !request.isSilent() && activity != null) {
            listeners.add(config.getNotificationFactory().createListener(request, activity));
        }
        if (config.getDownloadListener() != null) {
            listeners.add(config.getDownloadListener().createListener(request, activity));
        }
        // Listener creation stays on the caller's thread; only the update task, network and file
        // work move to the pool.
        ThreadPoolHelper.getInstance().execute(() -> download(request, config, listeners));
    }

    private void download(DownloadRequest request, DownloadListenerChain config, List<DownloadProgressListener> listeners) {
        try {
            // The update task runs first, before the URL check, and an exception from it is
            // reported as a download error.
            if (config.getUpdateTask() != null) {
                config.getUpdateTask().runIfNeeded();
            }
            if (TextUtils.isEmpty(request.getUrl())) {
                throw new IOException("empty download url");
            }
            if (config.getFileStorage() == null) {
                throw new IOException("no file storage");
            }
            // The file storage chooses the target path; onStart is posted only after that
            // succeeds, so onError can come without onStart.
            File file = config.getFileStorage().createApkFile(request);
            post(() -> {
                for (DownloadProgressListener l : listeners) {
                    l.onStart();
                }
            });
            Request httpRequest = new Request.Builder().url(request.getUrl()).build();
            try (Response response = client.newCall(httpRequest).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("download failed: HTTP " + response.code());
                }
                // OkHttp reports -1 when the server sends no length; progress then passes -1 as
                // the total until the final update.
                final long total = body.contentLength();
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // Bytes go to a sibling ".download" file first so the target only ever holds a
                // complete file; e.g. app.apk is written as app.apk.download and renamed at the
                // end.
                File tmp = new File(file.getPath() + ".download");
                long read = 0;
                long lastPost = 0;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        long now = System.currentTimeMillis();
                        // Progress posts are throttled to one per 200 ms; the first chunk always
                        // posts because lastPost starts at 0.
                        if (now - lastPost > 200) {
                            lastPost = now;
                            // Copied into a final local because the lambda runs later on the main
                            // thread while read keeps growing.
                            final long soFar = read;
                            post(() -> {
                                for (DownloadProgressListener l : listeners) {
                                    l.onProgress(soFar, total);
                                }
                            });
                        }
                    }
                }
                if (file.exists()) {
                    file.delete();
                }
                // A failed rename throws and reaches listeners as onError, leaving the temporary
                // file in place.
                if (!tmp.renameTo(file)) {
                    throw new IOException("cannot move download to " + file);
                }
                final long soFar = read;
                // The final update always posts, bypassing the throttle; with an unknown length it
                // reports total as the bytes read, e.g. 5000 of 5000, so listeners can show
                // completion.
                post(() -> {
                    for (DownloadProgressListener l : listeners) {
                        l.onProgress(soFar, total > 0 ? total : soFar);
                    }
                });
            }
            // Recorded before onComplete is posted, so a listener can call getInstaller().install
            // from inside that callback.
            config.getInstaller().setDownloaded(request, file);
            post(() -> {
                for (DownloadProgressListener l : listeners) {
                    l.onComplete(file);
                }
                // 没有进度通知时（静默下载或开始时没有前台界面），由这里提示安装
                int otherListeners = config.getDownloadListener() != null ? 1 : 0;
                // listeners.size() <= otherListeners means no notification listener was added:
                // e.g. a download listener but no top activity at start gives size 1 against 1, so
                // the prompt is raised here with whatever activity is on top now.
                if (config.getNotificationFactory() == null || request.isSilent() || listeners.size() <= otherListeners) {
                    config.getInstaller().install(ActivityUtils.getTopActivity());
                }
            });
        } catch (final Throwable e) {
            post(() -> {
                for (DownloadProgressListener l : listeners) {
                    l.onError(e);
                }
            });
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
