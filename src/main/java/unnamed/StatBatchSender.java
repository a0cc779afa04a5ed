/*
 * Turns a batch of cached statistics into one JSON payload and hands it to the configured
 * uploader. The time base is read once, when the sender is built, and passed with every batch to
 * the payload builder, so all batches from one sender share it.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

final class StatBatchSender {
    /**
     * Monotonic time since boot, read at construction; it keeps counting in deep sleep and is not
     * moved by wall-clock changes.
     */
    private final long baseTime;
    private final StatConfig uploader;

    StatBatchSender(StatConfig uploader) {
        this.uploader = uploader;
        this.baseTime = SystemClock.elapsedRealtime();
    }

    void sendBatch(List<Stat> stats) {
        long startTime = System.currentTimeMillis();
        // A null or empty batch sends nothing.
        if (stats == null || stats.isEmpty()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        JSONObject payload = StatUtils.buildPayload(stats, this.baseTime);
        // If the payload builder returns null, nothing is uploaded.
        if (payload == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374495L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        this.uploader.upload(payload);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374495L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
