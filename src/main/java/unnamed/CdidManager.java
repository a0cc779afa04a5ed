/*
 * Obtains a device query id from the Main SDK, makes it the ad core's cdid and sends it to the
 * user service. init first restores a stored value from PrefsStore, then sets up Main and calls
 * requestQueryId, whose asynchronous callback runs handleQueryId. A usable id goes through
 * saveCdid, which uploads it with uploadCdid or, while no wx user info exists, parks it in
 * pendingCdid until flushPendingCdid is called. A successful upload writes the id back to
 * PrefsStore, so the next init restores the last value the server accepted.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.shuzilm.core.Main;

import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ProcessUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.toast.ToastUtil;

import org.json.JSONObject;

public class CdidManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference to a
     * partly built object.
     */
    private static volatile CdidManager instance = null;
    /**
     * Set only by init after the key check; the query, the toast and the prefs write after upload
     * all read it.
     */
    private Context context;
    /**
     * Holds a changed id that could not be uploaded yet because no wx user info existed; cleared
     * by flushPendingCdid.
     */
    private String pendingCdid;
    /**
     * Counts failed query results for the life of the instance and is never reset, so at most one
     * retry happens per process.
     */
    private int retryCount = 0;

    public static CdidManager getInstance() {
        long time = System.currentTimeMillis();
        if (instance == null) {
            synchronized (CdidManager.class) {
                if (instance == null) {
                    instance = new CdidManager();
                }
            }
        }
        CdidManager cdidManager = instance;
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374291L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cdidManager;
    }

    /**
     * Needs a non-empty Shuzilm key; without one the config's callback gets (false, null) and
     * nothing else is set up, leaving context null.
     */
    public void init(Application app, AdCoreConfig config) {
        long time = System.currentTimeMillis();
        String key = config.getShuzilmKey();
        if (TextUtils.isEmpty(key)) {
            CdidCallback listener = config.getCdidCallback();
            if (listener != null) {
                listener.onResult(false, null);
            }
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long end = System.currentTimeMillis() - time;
            if (end > 1692871374291L) {
                System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        this.context = app;
        // Restoring the saved id first lets AdCoreManager hold a cdid before the asynchronous
        // query returns.
        String cdid = new PrefsStore(app, StringDecoder.decode(new byte[]{}, new byte[]{})).getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(cdid)) {
            AdCoreManager.setCdid(cdid);
        }
        // Main is initialised before setConfig and getQueryID so that both calls act on a set-up
        // SDK.
        Main.init(app, key);
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Main.setConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestQueryId();
        long end2 = System.currentTimeMillis() - time;
        if (end2 > 1692871374291L) {
            System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestQueryId() {
        long time = System.currentTimeMillis();
        // The result arrives later through the lambda, so this method returns before handleQueryId
        // runs.
        Main.getQueryID(this.context, AdCoreManager.getAndroidId(), null, 1, queryId -> handleQueryId(queryId));
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374291L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void handleQueryId(String cdid) {
        long time = System.currentTimeMillis();
        // a query id made only of zeros counts as a failure
        boolean success = false;
        // Scans the trimmed id for its first non-'0' character: "000" stays false, "00a1" becomes
        // true at index 2, and null, empty or whitespace-only input never enters the loop or finds
        // a character.
        if (!TextUtils.isEmpty(cdid)) {
            char[] charArray = cdid.trim().toCharArray();
            int length = charArray.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (charArray[i] != '0') {
                    success = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + cdid);
        if (!success) {
            String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), msg);
            // The toast shows only in debug builds and in the main process.
            if (AdCoreManager.isDebug() && ProcessUtils.isMainProcess()) {
                ToastUtil.show(this.context, msg, true);
            }
            // First failure gives attempts 1, so the query is re-sent and the listener is not told
            // yet; a second failure gives 2, falls through, and the listener gets false.
            int attempts = this.retryCount + 1;
            this.retryCount = attempts;
            if (attempts <= 1) {
                requestQueryId();
                long end = System.currentTimeMillis() - time;
                if (end > 1692871374291L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        } else {
            LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            saveCdid(cdid);
        }
        // The listener comes from AdCoreManager's params, not from the config object given to
        // init.
        CdidCallback listener = AdCoreManager.getParams().getCdidCallback();
        if (listener != null) {
            // Reports the cdid held by the device ids, not the raw query id; after a failure this
            // may be the value restored in init.
            listener.onResult(success, AdCoreManager.getDeviceIds().getCdid());
        }
        long end2 = System.currentTimeMillis() - time;
        if (end2 > 1692871374291L) {
            System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * An id equal to the current cdid is only logged and neither uploaded nor stored; a new one
     * becomes the cdid at once and is uploaded only if wx user info exists.
     */
    private void saveCdid(String queryId) {
        long time = System.currentTimeMillis();
        if (!queryId.equals(AdCoreManager.getDeviceIds().getCdid())) {
            AdCoreManager.setCdid(queryId);
            if (ServiceManager.getService(IUserService.class).getWxUserInfo() == null) {
                this.pendingCdid = queryId;
                LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis() - time;
                if (end > 1692871374291L) {
                    System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            uploadCdid(queryId);
        } else {
            LogUtils2.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long end2 = System.currentTimeMillis() - time;
        if (end2 > 1692871374291L) {
            System.out.println(end2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uploads a parked id once and clears it, so further calls do nothing until saveCdid parks
     * another.
     */
    public void flushPendingCdid() {
        long time = System.currentTimeMillis();
        if (!TextUtils.isEmpty(this.pendingCdid)) {
            uploadCdid(this.pendingCdid);
            this.pendingCdid = null;
        }
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374291L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadCdid(String cdid) {
        long time = System.currentTimeMillis();
        // Success persists the id through onCdidUpdated; failure only logs, so the id is not
        // stored and not re-queued.
        ServiceManager.getService(IUserService.class).updateUserCdid(cdid, jsonObject -> onCdidUpdated(cdid, jsonObject), volleyError -> onUpdateError(volleyError));
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374291L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCdidUpdated(String cdid, JSONObject jsonObject) {
        long time = System.currentTimeMillis();
        new PrefsStore(this.context, StringDecoder.decode(new byte[]{}, new byte[]{})).putString(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374291L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onUpdateError(VolleyError error) {
        long time = System.currentTimeMillis();
        LogUtils2.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + error.networkResponse);
        long end = System.currentTimeMillis() - time;
        if (end > 1692871374291L) {
            System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
