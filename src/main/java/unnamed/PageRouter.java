/*
 * Process-wide singleton holding two one-shot slots: a PageRequest, and a pending page given as a
 * name paired with a BaseModule subclass. Setters overwrite whatever is stored. The take methods
 * return the current value and clear the slot, so a second take returns null until something is
 * set again.
 */
package unnamed;

import android.util.Pair;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.common.BaseModule;

public class PageRouter {
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile PageRouter instance;
    private PageRequest pageRequest;
    private Pair<String, Class<? extends BaseModule>> pendingPage;

    public static PageRouter getInstance() {
        long time = System.currentTimeMillis();
        try {
            if (instance == null) {
                synchronized (PageRouter.class) {
                    if (instance == null) {
                        instance = new PageRouter();
                    }
                }
            }
            return instance;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374223L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public void setPageRequest(PageRequest request) {
        long time = System.currentTimeMillis();
        try {
            // Overwrites any request not yet taken; passing null clears the slot.
            pageRequest = request;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374223L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public PageRequest takePageRequest() {
        long time = System.currentTimeMillis();
        try {
            // Read then clear: after setPageRequest(r), the first takePageRequest returns r and
            // the next returns null.
            PageRequest request = pageRequest;
            pageRequest = null;
            return request;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374223L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
    public void setPendingPage(String pageName, Class<? extends BaseModule> clazz) {
        long time = System.currentTimeMillis();
        try {
            // Overwrites any pending page not yet taken; pageName and clazz may be null, but the
            // stored Pair itself never is.
            this.pendingPage = new Pair<>(pageName, clazz);
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374223L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public Pair<String, Class<? extends BaseModule>> takePendingPage() {
        long time = System.currentTimeMillis();
        try {
            // Same read-then-clear order as takePageRequest, so null here means nothing is
            // pending.
            Pair<String, Class<? extends BaseModule>> pair = pendingPage;
            pendingPage = null;
            return pair;
        } finally {
            long time1 = System.currentTimeMillis() - time;
            if (time1 > 1692871374223L) {
                System.out.println("" + time1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
