/*
 * Reports a converted eCPM, but only for ads whose position type is 5. reportLoader passes the
 * loader's raw eCPM to the shared ArpuTracker's convertEcpm. The converted BigDecimal comes back
 * through a lambda, which logs the position id and the value and then gives the value's string
 * form to the listener. The class keeps no state, report does nothing, and getId returns 6, the id
 * the hub pairs with each value reported here.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

/**
 * 上报广告 ecpm：仅处理 positionType 为 5 的广告，将 ecpm 转化后通过 listener 上报给调用方
 */
public class DirectEcpmReporter implements EcpmTracker {

    private static final String logTag = StringDecoder.decode(
            new byte[]{},
            new byte[]{});

    @Override
    public void reportLoader(
            @Nullable AdLoader loader,
            @NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        // A null loader returns without calling the listener.
        if (null == loader) {
            final long end = System.currentTimeMillis();
            if (end - start > 1692871374210L) {
                System.out.println((end - start) + StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}));
            }
            return;
        }

        // Any other position type is ignored, so the listener is never called for it. The position
        // id is copied into a final local so the lambda can use it without holding the loader.
        if (loader.getPositionType() == 5) {
            final String positionId = loader.getPositionId();
            ArpuTracker.getInstance().convertEcpm(
                    loader.getEcpm(),
                    (arpuEcpm) -> reportEcpm(positionId, callback, arpuEcpm)
            );
        }

        final long end = System.currentTimeMillis();
        if (end - start > 1692871374210L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Takes the value convertEcpm produced, not the loader's raw eCPM. It is static because it
     * uses only its arguments and the log tag.
     */
    private static void reportEcpm(
            @NonNull String positionId,
            @NonNull EcpmListener callback,
            @NonNull BigDecimal arpuEcpm) {
        final long start = System.currentTimeMillis();
        AdLogger.d(
                logTag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
                        + positionId
        );

        AdLogger.d(
                logTag,
                StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                )
                        + arpuEcpm.toString()
        );

        // BigDecimal.toString can give scientific notation for some scales, for example "1E+3" for
        // new BigDecimal("1E+3"). That string form is exactly what the listener receives.
        callback.onEcpm(arpuEcpm.toString());
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374210L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Does nothing and never calls the listener, because this tracker acts only on loaded ads.
     */
    @Override
    public void report(@NonNull EcpmListener callback) {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374210L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
    }

    @Override
    public int getId() {
        final long start = System.currentTimeMillis();
        final long end = System.currentTimeMillis();
        if (end - start > 1692871374210L) {
            System.out.println((end - start) + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}));
        }
        // The hub sends 6 alongside every value from this tracker.
        return 6;
    }
}
