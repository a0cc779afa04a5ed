/*
 * Keeps one boolean flag in a PrefsStore opened on the AdCoreManager context, reading it with a
 * default of true and writing it back, while each call times itself and prints the elapsed
 * milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class BooleanStore {

    private final PrefsStore store;

    public BooleanStore() {
        store = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();

        // A missing entry reads as true, so the flag counts as enabled until setEnabled(false) has
        // been stored.
        boolean flag = store.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374297L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return flag;
    }

    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();

        store.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374297L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
