/*
 * Listens for app download progress events but acts on only one of them: onInstalled logs the
 * installed file and app names at error level. The idle, active, paused, failed and finished
 * events run nothing beyond a timing check. No state is kept between calls, so callbacks can
 * arrive in any order or repeat without effect.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

public class AppDownloadTracker implements TTAppDownloadListener {

    /**
     * The AdLoader argument is neither stored nor used, so passing null changes nothing here.
     */
    public AppDownloadTracker(AdLoader adLoader) {
    }

    @Override
    public void onIdle() {
        // Each callback wraps its body in the same timing check. The difference of two clock reads
        // is compared to a fixed threshold and printed only if it exceeds it, which has no effect
        // on the callback's outcome.
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871376174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871376174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871376174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871376174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871376174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
        long start = System.currentTimeMillis();
        // fileName and appName are joined by string concatenation, so a null argument appears as
        // the text null rather than throwing.
        LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1692871376174L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
