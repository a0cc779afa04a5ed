/*
 * Runs APK downloads through the system DownloadManager, opens each finished file for installation
 * and, for downloads flagged visible, launches the app once its package is installed.
 * startDownload hands work to a background thread that enqueues the request and records the
 * caller's id; two broadcast receivers, registered when the singleton is built, react to download
 * completion and package installs. Caller ids sit in shared synchronized lists and are compared
 * with installed package names, so an id only triggers a launch if it equals a package name. When
 * both lists drain, the receivers are unregistered and the singleton is discarded, so the next
 * getInstance starts fresh.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.config.CommonConfig;
import com.telmeno.core.base.utils.toast.ToastUtil;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadManagerHelper {
    /**
     * Fetched lazily in enqueueDownload, so it stays null until the first download is enqueued.
     */
    private DownloadManager downloadManager;
    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built helper to
     * another thread.
     */
    private static volatile DownloadManagerHelper instance;
    private Context context;
    /**
     * Ids of downloads not yet completed; while non-empty the receivers stay registered.
     */
    private List<String> fileNames;
    /**
     * Ids whose app should be launched after installation, matched against installed package
     * names.
     */
    private List<String> visibleFileNames;
    /**
     * Maps the id returned by enqueue to the caller's id so the completion broadcast can find
     * which entry to drop.
     */
    private ConcurrentHashMap<Long, String> downloadIdToName;
    private BroadcastReceiver packageReceiver;
    private BroadcastReceiver downloadReceiver;

    private DownloadManagerHelper(Context context) {
        // The application context is kept because the singleton outlives any caller's activity.
        this.context = context.getApplicationContext();
        this.fileNames = Collections.synchronizedList(new ArrayList<>());
        this.visibleFileNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadIdToName = new ConcurrentHashMap<>();
        registerReceivers();
    }

    public static DownloadManagerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper(context);
                }
            }
        }
        return instance;
    }

    private void registerReceivers() {
        // Launches and forgets a flagged package when an install broadcast arrives, then
        // unregisters if nothing is pending.
        packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent); if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (visibleFileNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        visibleFileNames.remove(packageName);
                        unregisterIfIdle();
                    }
                }
            }
        };

        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageFilter.addDataScheme(StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageReceiver, packageFilter);

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                if (intent.getAction().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra gives -1, which matches no download, so apkPath stays null
                    // and the lookup below finds no id.
                    long downloadId = intent.getLongExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);

                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = null;
                    String apkPath = null;

                    try {
                        cursor = downloadManager.query(query);
                        if (cursor.moveToFirst()) {
                            // Up to Android M one column is read directly as a file path; later
                            // versions read another column as a URI string and take its path
                            // component instead.
                            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                                apkPath = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                            } else {
                                String localFileUri = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, new byte[]{})));
                                if (localFileUri != null) {
                                    Uri uri = Uri.parse(localFileUri);
                                    apkPath = uri.getPath();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (apkPath != null) {
                        AppUtils2.startFileIntent(DownloadManagerHelper.this.context, new File(apkPath));
                    }

                    // If the download had no id, the lookup is null and removing null from the
                    // list changes nothing.
                    String id = downloadIdToName.get(downloadId);
                    fileNames.remove(id);
                    unregisterIfIdle();
                }
            }
        };

        context.registerReceiver(downloadReceiver, new IntentFilter(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    public void startDownload(String name, String url, String id, boolean isVisible) {
        // A new thread per call keeps the DownloadManager work off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                enqueueDownload(name, url, id, isVisible);
            }
        }).start();
    }

    private void enqueueDownload(String name, String url, String id, boolean isVisible) {
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri uri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(uri);
            String fileName = name;
            if (fileName == null) {
                // With no name, the current time in milliseconds becomes the file name.
                fileName = String.valueOf(System.currentTimeMillis());
            }

            // The suffix is appended only when missing, so a name already ending with it is not
            // doubled.
            if (!fileName.endsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += StringDecoder.decode(new byte[]{}, new byte[]{});
            }
            request.setDestinationInExternalPublicDir(CommonConfig.PUBLIC_DIR_TYPE, fileName);
            // A null name becomes an empty string here, so the description never starts with
            // "null".
            request.setDescription((name != null ? name : "") + StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

            request.setMimeType(StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // The returned id is what the completion broadcast carries, which is why it is mapped
            // below.
            long downloadId = downloadManager.enqueue(request);

            // 只有在传入id不为空时才处理id相关的逻辑
            if (!TextUtils.isEmpty(id)) {
                downloadIdToName.put(downloadId, id);
                fileNames.add(id);
                if (isVisible) {
                    visibleFileNames.add(id);
                }
            }
        } catch (Exception e) {
            // This method runs on a background thread, so the toast is posted to the main looper.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.makeText(context, name + StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * 安装广播 (AppInstallReceiver): 下载时要求安装后打开的应用, 装好后打开
     */
    public void onAppInstalled(String packageName) {
        // remove returns true only when the id was present, so the app is launched at most once
        // even if the package receiver also sees the install.
        if (visibleFileNames.remove(packageName)) {
            AppUtils2.launchApp(context, packageName);
            unregisterIfIdle();
        }
    }

    private void unregisterIfIdle() {
        // Downloads enqueued with an empty id were never added, so they do not keep the receivers
        // alive.
        if (fileNames.isEmpty() && visibleFileNames.isEmpty()) {
            unregister();
        }
    }

    private void unregister() {
        context.unregisterReceiver(packageReceiver);
        context.unregisterReceiver(downloadReceiver);
        fileNames.clear();
        visibleFileNames.clear();
        downloadIdToName.clear();
        // Clearing the singleton lets the next getInstance build a new helper and register fresh
        // receivers.
        instance = null;
    }

    /**
     * Does nothing when no helper currently exists.
     */
    public static void release() {
        if (instance != null) {
            instance.unregister();
        }
    }
}
