/*
 * Converts a loader's eCPM into an amount and hands it to a listener, for position types 4 and 6
 * only. The conversion runs through ArpuTracker, whose callback logs the position id and value
 * before notifying the listener. report does nothing beyond the timing check, and getId identifies
 * this tracker as 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmReporter implements EcpmTracker {

    private static final String tag = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void reportLoader(AdLoader adLoader, EcpmListener ecpmListener) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null loader returns at once without calling the listener.
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374210L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // Any other position type leaves the listener uncalled. Whether the callback runs
            // synchronously depends on ArpuTracker.
            ArpuTracker.getInstance().convertEcpm(adLoader.getEcpm(), decimal -> logEcpm(adLoader, ecpmListener, decimal));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logEcpm(AdLoader adLoader, EcpmListener ecpmListener, BigDecimal ecpm) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adLoader.getPositionId());
        LogUtils2.debug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm.toString());
        // ecpmListener must be non-null here. It receives BigDecimal.toString(), which can use
        // exponent notation; for example, a value with negative scale prints as 1E+3.
        ecpmListener.onEcpm(ecpm.toString());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void report(EcpmListener ecpmListener) {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getId() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374210L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
