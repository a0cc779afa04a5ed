/*
 * Decides whether a statistic event is dropped before upload, using the list of event names
 * returned by the scene-ad service. Three event names, each matched by equality, have their own
 * rule, and any other event is dropped when it is on the list. If no rule drops the event, the
 * optional delegate decides; with no delegate the event is kept.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.util.List;

import org.json.JSONObject;

class UploadEventFilter implements com.telmeno.core.statistics.support.StatFilter {
    private final com.telmeno.core.statistics.support.StatFilter delegate;

    UploadEventFilter(com.telmeno.core.statistics.support.StatFilter delegate) {
        this.delegate = delegate;
    }

    @Override // com.telmeno.core.statistics.support.StatFilter
    public boolean shouldFilter(String event, JSONObject extra) {
        long startTime = System.currentTimeMillis();
        // Fetched on every call, so a change to the service's list applies to the next event.
        List<String> uploadEventFilterNames = com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 when the key is absent, so a missing flag counts as zero; extra must
        // not be null.
        int flagValue = extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean filtered = false;
        boolean flagIsZero = flagValue == 0;
        // A null or empty list matches no event.
        boolean inFilterList = uploadEventFilterNames != null && uploadEventFilterNames.size() > 0 && uploadEventFilterNames.contains(event);
        // For example, a listed event whose status field is 404, or absent and so read as 0,
        // counts as not 200 and is dropped.
        boolean inFilterListNot200 = inFilterList && extra.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isListCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean isZeroCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean isStatusCheckedEvent = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        // Ordinary events are filtered when listed; the three special events each have their own condition
        if (!isZeroCheckedEvent && !isStatusCheckedEvent && !isListCheckedEvent) {
            if (inFilterList) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374499L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        } else if (isZeroCheckedEvent && flagIsZero || isStatusCheckedEvent && inFilterListNot200 || isListCheckedEvent && inFilterList) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374499L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        com.telmeno.core.statistics.support.StatFilter filter = this.delegate;
        if (filter != null && filter.shouldFilter(event, extra)) {
            filtered = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374499L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return filtered;
    }
}
