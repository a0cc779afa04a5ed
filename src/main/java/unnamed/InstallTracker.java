/*
 * Watches apps whose ads were clicked and reports an app once it shows up as installed, giving up
 * after three days. track turns a ClickRecord into an InstallRecord in a concurrent map keyed by
 * package name. The map is loaded from MMKV at construction and written back after each check
 * pass. Passes run on one lazily started HandlerThread, and each pass drops expired or installed
 * packages, reporting the installed ones, then reposts itself a minute later while any remain.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InstallTracker {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String PENDING_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String MMKV_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private CheckThread checkThread;

    /**
     * Keyed by package name, so a second click on the same package replaces the first record and
     * restarts its three-day window. ConcurrentHashMap lets track add entries while the check
     * thread iterates the map and the executor serializes it.
     */
    private final Map<String, InstallRecord> pending = new ConcurrentHashMap<>();

    private final MMKV kv = MmkvStorage.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));


    /**
     * The holder idiom builds INSTANCE, and loads the stored map, the first time getInstance
     * touches this class, and the JVM's class initialization keeps it from being built twice.
     */
    private static class InstanceHolder {
        private static final InstallTracker INSTANCE = new InstallTracker();

    }

    private InstallTracker() {
        // Restores records left from an earlier run. An empty or missing string, or JSON that
        // parses to null, leaves the map empty. Restored entries are not checked until startCheck
        // or track schedules a pass.
        String json = kv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(json)) {
            Map<String, InstallRecord> map = GsonUtils.fromJson(json, new TypeToken<Map<String, InstallRecord>>() {
            }.getType());
            if (map != null) {
                pending.putAll(map);
            }
        }
    }

    public static InstallTracker getInstance() {
        long vmD718 = System.currentTimeMillis();
        InstallTracker result = InstanceHolder.INSTANCE;
        long costD718 = System.currentTimeMillis() - vmD718;
        if (costD718 > 1692871374087L) {System.out.println(costD718 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        return result;
    }

    /**
     * 开关开启且有待检测的记录时启动检测
     */
    public void startCheck() {
        long vmD222 = System.currentTimeMillis();
        if (!AdCoreManager.getInstance().isInstallCheckEnabled()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costD222 = System.currentTimeMillis() - vmD222;
            if (costD222 > 1692871374087L) {System.out.println(costD222 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }

        if (pending.isEmpty()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costD22 = System.currentTimeMillis() - vmD222;
            if (costD22 > 1692871374087L) {System.out.println(costD22 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        // Calling this while a pass is queued cancels the queued one and runs a pass at once,
        // because postCheck clears the handler first.
        scheduleCheck();
        long costD952 = System.currentTimeMillis() - vmD222;
        if (costD952 > 1692871374087L) {System.out.println(costD952 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * 记录点击的应用并启动安装检测
     */
    public void track(ClickRecord clickRecord) {
        long vmD714 = System.currentTimeMillis();
        // The flag is read on every call, so turning it off stops new records but leaves passes
        // that are already scheduled running.
        if (!AdCoreManager.getInstance().isInstallCheckEnabled()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costD714 = System.currentTimeMillis() - vmD714;
            if (costD714 > 1692871374087L) {System.out.println(costD714 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        if (clickRecord == null) {
            long costD310 = System.currentTimeMillis() - vmD714;
            if (costD310 > 1692871374087L) {System.out.println(costD310 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        saveRecord(clickRecord);
        long costD413 = System.currentTimeMillis() - vmD714;
        if (costD413 > 1692871374087L) {System.out.println(costD413 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void saveRecord(ClickRecord clickRecord) {
        long vmD12 = System.currentTimeMillis();
        InstallRecord record = new InstallRecord();
        String packageName = clickRecord.getPackageName();
        // An app that is already installed at click time is not tracked, so only installs that
        // appear after the click lead to a report.
        if (AppUtils.isAppInstalled(packageName)) {
            AdLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costD12 = System.currentTimeMillis() - vmD12;
            if (costD12 > 1692871374087L) {System.out.println(costD12 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        record.setPackageName(packageName);
        record.setClickTime(clickRecord.getClickTime());
        record.setBeanJson(GsonUtils.toJson(clickRecord.adBean));

        // The record is not persisted here; the map reaches storage when the pass started by
        // scheduleCheck calls schedulePersist.
        pending.put(packageName, record);

        scheduleCheck();
        long costD300 = System.currentTimeMillis() - vmD12;
        if (costD300 > 1692871374087L) {System.out.println(costD300 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void scheduleCheck() {
        long vmD557 = System.currentTimeMillis();
        // Creation is lazy, and startLooper returns only once the handler exists, so postCheck
        // below always has one.
        if (checkThread == null) {
            checkThread = new CheckThread(this::checkInstalled);
            checkThread.startLooper();
        }
        if (!pending.isEmpty()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            checkThread.postCheck(0);
        }
        long costD557 = System.currentTimeMillis() - vmD557;
        if (costD557 > 1692871374087L) {System.out.println(costD557 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    /**
     * Runs only on CheckThread. Example: if A is expired, B is now installed and C is not, then A
     * and B are dropped, B's rebuilt bean is reported with install set to true, and C keeps the
     * loop going for another 60,000 ms.
     */
    private void checkInstalled() {
        long vmD816 = System.currentTimeMillis();
        if (pending.isEmpty()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long costD816 = System.currentTimeMillis() - vmD816;
            if (costD816 > 1692871374087L) {System.out.println(costD816 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
            return;
        }
        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (AdCoreManager.isDebug()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + pending);
        }
        // Removals are collected and applied after the loop. The map's iterator is weakly
        // consistent, so records that track adds during the pass may or may not be visited.
        Iterator<String> iterator = pending.keySet().iterator();
        List<String> remove = new ArrayList<>();
        while (iterator.hasNext()) {
            String packageName = iterator.next();
            // Expiry is tested first, so a package installed after three days is dropped without a
            // report.
            if (pending.get(packageName).isExpired()) {
                AdLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                remove.add(packageName);
                continue;
            }

            if (AppUtils.isAppInstalled(packageName)) {
                AdLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
                String beanJson = pending.get(packageName).getBeanJson();
                // A record with no beanJson is still removed once installed, but nothing is
                // reported for it.
                if (beanJson != null) {
                    StatisticsAdBean bean = GsonUtils.fromJson(beanJson, StatisticsAdBean.class);
                    bean.setInstall(true);
                    StatisticsReporter.reportClickNoSame(bean);
                }
                remove.add(packageName);
            } else {
                AdLogger.info(TAG, packageName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

        }
        for (String packageName : remove) {
            pending.remove(packageName);
        }

        // Runs on every pass, even when nothing was removed, and on CachedExecutor, so the check
        // thread does not wait on storage.
        schedulePersist();
        if (!pending.isEmpty()) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Re-arms one pass per minute until the map empties. After that no pass is posted
            // until scheduleCheck runs again.
            checkThread.postCheck(60 * 1000);
        } else {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long costD62 = System.currentTimeMillis() - vmD816;
        if (costD62 > 1692871374087L) {System.out.println(costD62 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void schedulePersist() {
        long vmD178 = System.currentTimeMillis();
        CachedExecutor.getInstance().execute(this::persist);
        long costD178 = System.currentTimeMillis() - vmD178;
        if (costD178 > 1692871374087L) {System.out.println(costD178 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }

    private void persist() {
        long vmD540 = System.currentTimeMillis();
        // Writes the whole map, even an empty one, so removed packages are not restored on the
        // next load.
        kv.encode(MMKV_KEY, GsonUtils.toJson(pending));
        long costD540 = System.currentTimeMillis() - vmD540;
        if (costD540 > 1692871374087L) {System.out.println(costD540 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
    }


    /**
     * HandlerThread that runs one fixed task through a Handler on its own looper. startLooper must
     * run before postCheck, because handler stays null until then.
     */
    private static class CheckThread extends HandlerThread {

        private final Runnable task;

        private Handler handler;

        public CheckThread(Runnable task) {
            super(StringDecoder.decode(new byte[]{}, new byte[]{}));
            this.task = task;
        }


        private void startLooper() {
            long vmD580 = System.currentTimeMillis();
            // getLooper waits until the started thread has prepared its looper, so the handler is
            // bound to this thread and not to the caller's.
            start();
            if (handler == null) {
                handler = new Handler(getLooper());
            }
            long costD580 = System.currentTimeMillis() - vmD580;
            if (costD580 > 1692871374087L) {System.out.println(costD580 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }


        private void postCheck(long delay) {
            long vmD316 = System.currentTimeMillis();
            // Clearing every callback first keeps at most one pass queued, so repeated calls never
            // stack passes.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(task, delay);
            long costD316 = System.currentTimeMillis() - vmD316;
            if (costD316 > 1692871374087L) {System.out.println(costD316 + StringDecoder.decode(new byte[]{}, new byte[]{}));}
        }

    }

}
