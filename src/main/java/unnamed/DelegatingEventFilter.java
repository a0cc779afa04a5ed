/*
 * Passes each filtering decision to an optional wrapped filter, and keeps the event when there is
 * none.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONObject;

class DelegatingEventFilter implements com.telmeno.core.statistics.support.StatFilter {
    private final com.telmeno.core.statistics.support.StatFilter delegate;

    DelegatingEventFilter(com.telmeno.core.statistics.support.StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override // com.telmeno.core.statistics.support.StatFilter
    public boolean shouldFilter(String event, JSONObject extra) {
        long startTime = System.currentTimeMillis();
        com.telmeno.core.statistics.support.StatFilter filter = this.delegate;
        // A null delegate gives false, so the event is kept; otherwise the delegate's answer is
        // returned as is.
        boolean result = filter != null && filter.shouldFilter(event, extra);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
