/*
 * Queues file downloads through the system DownloadManager and reacts to two broadcasts. When a
 * tracked download completes, it opens the stored file and drops that download's nickname. When a
 * matching package broadcast names a package held in the install list, it asks AppUtils2 to launch
 * it, so a nickname is matched directly against a package name. download hands the work to a
 * background thread, which enqueues the request and records the id and nickname in synchronized
 * collections that both receivers read. Once no names or ids remain, releaseIfIdle unregisters
 * both receivers, clears all state and resets the singleton, so the next getInstance builds and
 * registers a fresh helper.
 */
package unnamed;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.utils.AppHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadHelper {

    private Context context;
    private DownloadManager downloadManager;
    /**
     * Maps each enqueued download id that has a non-empty nickname to that nickname, so the
     * completion receiver can find which name to drop; entries are removed only by release.
     */
    private ConcurrentHashMap<Long, String> downloadNamesById;
    /**
     * Ids enqueued by this helper. The completion receiver ignores any id it cannot remove from
     * here, which also makes a repeated broadcast for the same id do nothing.
     */
    private Set<Long> enqueuedIds;
    /**
     * Nicknames of downloads still running. The same nickname can appear more than once, and each
     * completion removes one occurrence.
     */
    private List<String> downloadingNames;
    /**
     * Nicknames whose app should be launched when the package broadcast names them, so a nickname
     * must equal the package name for the launch to happen.
     */
    private List<String> installNames;
    private BroadcastReceiver packageRemovedReceiver;
    private BroadcastReceiver downloadCompleteReceiver;

    /**
     * Volatile so the double-checked locking in getInstance never sees a partly built helper;
     * release sets it back to null.
     */
    private static volatile DownloadHelper instance;

    /**
     * Relative directory under the app's external files dir where every download is written, built
     * once when the class loads.
     */
    private static final String downloadDirectory = Environment.DIRECTORY_DOWNLOADS + File.separator+ com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Only the first call's context is used; later calls return the same helper, whatever context
     * they pass, until release clears it.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper(context);
                }
            }
        }
        return instance;
    }

    private DownloadHelper(Context context) {
        // Keeps the application context so the singleton holds no Activity and its receivers stay
        // on a long-lived context.
        this.context = context.getApplicationContext();
        this.downloadingNames = Collections.synchronizedList(new ArrayList<>());
        this.installNames = Collections.synchronizedList(new ArrayList<>());
        this.downloadNamesById = new ConcurrentHashMap<>();
        this.enqueuedIds = Collections.synchronizedSet(new HashSet<Long>());

        // Registration happens in the constructor, so each new instance created after a release
        // registers its receivers again.
        registerReceivers();
    }

    private void registerReceivers() {
        packageRemovedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // The package name comes from the scheme-specific part of the intent's data
                    // URI, as in a package URI.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    if (installNames.contains(packageName)) {
                        AppUtils2.launchApp(context, packageName);
                        installNames.remove(packageName);
                        // Removing the launched name may leave every collection empty, which tears
                        // the helper down.
                        releaseIfIdle();
                    }
                }
            }
        };
        IntentFilter packageRemovedFilter = new IntentFilter();
        packageRemovedFilter.addAction(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        packageRemovedFilter.addDataScheme(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        context.registerReceiver(packageRemovedReceiver, packageRemovedFilter);

        downloadCompleteReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

                if (intent.getAction().equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    // A missing extra yields -1, which is never in enqueuedIds, so the check below
                    // drops it.
                    long downloadId = intent.getLongExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
                    // remove both tests for the id and consumes it, so only downloads started here
                    // are handled, each at most once; a null manager means no download was ever
                    // started.
                    if (!DownloadHelper.this.enqueuedIds.remove(downloadId) || downloadManager == null) {
                        return;
                    }
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    String uriString = null;
                    Cursor cursor = null;
                    try {
                        cursor = downloadManager.query(query);
                        // The first row, if any, supplies the column read as the file URI; a
                        // failed query leaves uriString null, and opening is skipped.
                        if (cursor.moveToFirst()) {
                            uriString = cursor.getString(cursor.getColumnIndex(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                    }

                    if (uriString != null) {
                        AppHelper.openFile(uriString, DownloadHelper.this.context);
                    }

                    // For a download without a nickname, get returns null and removing null
                    // changes nothing, so only the id's earlier removal counts toward idleness.
                    String nickname = DownloadHelper.this.downloadNamesById.get(downloadId);
                    DownloadHelper.this.downloadingNames.remove(nickname);
                    releaseIfIdle();
                }
            }
        };
        context.registerReceiver(downloadCompleteReceiver, new IntentFilter(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
    }

    /**
     * Returns at once; each call starts a new thread for request setup and enqueueing, so a
     * main-thread caller is not blocked.
     */
    public void download(final String name, final String url, final String nickname, final boolean installAfterDownload) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                startDownload(name, url, nickname, installAfterDownload);
            }
        }).start();
    }

    private void startDownload(final String name, String url, String nickname, boolean installAfterDownload) {
        // The manager is fetched lazily on the first download and kept for later downloads and for
        // the completion receiver.
        if (downloadManager == null) {
            downloadManager = (DownloadManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        try {
            Uri downloadUri = Uri.parse(url);
            DownloadManager.Request request = new DownloadManager.Request(downloadUri);

            // A null name becomes the current millisecond time; the fixed suffix is then appended
            // unless it is already present, so the name "a" becomes "a" followed by that suffix.
            String fileName = name == null ? String.valueOf(System.currentTimeMillis()) : name;
            if (!fileName.endsWith(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                fileName += com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            // Deletes any leftover file at the same path before the request targets it.
            File oldFile = context.getExternalFilesDir(downloadDirectory + File.separator + fileName);
            if (oldFile.exists()) {
                oldFile.delete();
            }

            request.setDestinationInExternalFilesDir(context, downloadDirectory, fileName);
            String title = name == null ? "" : name;
            String description = title + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            request.setDescription(description);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setMimeType(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            request.allowScanningByMediaScanner();
            request.setVisibleInDownloadsUi(true);

            // The id is recorded before the nickname bookkeeping so the completion receiver
            // accepts it; a download without a nickname is tracked only by its id.
            long downloadId = downloadManager.enqueue(request);
            enqueuedIds.add(downloadId);
            if (!TextUtils.isEmpty(nickname)) {
                downloadNamesById.put(downloadId, nickname);
                downloadingNames.add(nickname);
                if (installAfterDownload) {
                    installNames.add(nickname);
                }
            }

        } catch (Exception e) {
            // Failures, such as a URL the Request rejects, are reported by a toast posted to the
            // main looper, because this code runs on the worker thread; a failed request leaves
            // nothing tracked.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils2.makeText(context, name + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    private void releaseIfIdle() {
        // All three collections must be empty; downloadNamesById is not checked, since release
        // clears it anyway.
        if (downloadingNames.isEmpty() && installNames.isEmpty() && enqueuedIds.isEmpty()) {
            release();
        }
    }

    /**
     * Unregistering a receiver that is no longer registered throws, so release must run once per
     * instance; resetting instance lets getInstance build and register a new one.
     */
    private void release() {
        context.unregisterReceiver(packageRemovedReceiver);
        context.unregisterReceiver(downloadCompleteReceiver);
        downloadingNames.clear();
        installNames.clear();
        downloadNamesById.clear();
        enqueuedIds.clear();
        instance = null;
    }

    /**
     * Releases the current helper if one exists, whatever downloads are still pending.
     */
    public static void destroy() {
        if (instance != null) {
            instance.release();
        }
    }
}
