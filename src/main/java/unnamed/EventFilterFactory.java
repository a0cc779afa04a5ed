/*
 * Supplies the filter for statistic events: an upload-list filter with no further filter chained
 * behind it.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public class EventFilterFactory {
    public com.telmeno.core.statistics.support.StatFilter createFilter() {
        long startTime = System.currentTimeMillis();
        // With a null delegate, UploadEventFilter's own rules decide alone.
        UploadEventFilter uploadEventFilter = new UploadEventFilter(null);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return uploadEventFilter;
    }
}
