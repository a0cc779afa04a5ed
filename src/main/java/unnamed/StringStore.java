/*
 * Reads and writes one string value in a PrefsStore opened on the AdCoreManager context under a
 * single key, while each call times itself and prints the elapsed milliseconds only past a fixed
 * threshold.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class StringStore {

    private final PrefsStore store;

    public StringStore() {
        store = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getValue() {
        long start = System.currentTimeMillis();

        // Returns whatever PrefsStore.getString gives for this key, and setValue overwrites the
        // same entry.
        String str = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374296L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return str;
    }

    public void setValue(String value) {
        long start = System.currentTimeMillis();

        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), value);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374296L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
