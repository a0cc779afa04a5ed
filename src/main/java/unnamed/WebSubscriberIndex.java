/*
 * Gives EventBus a fixed lookup table for CommonWebViewFragment's two event handlers, one for
 * LoginEvent and one for PushStringList, both delivered on the main thread. The table is built
 * once in a static block and only read afterwards by getSubscriberInfo.
 */
package unnamed;

import com.syvetor.business.push.PushStringList;
import com.syvetor.business.router.account.LoginEvent;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class WebSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Written only during class initialization, with one entry keyed by the subscriber class.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();
        // The true flag asks EventBus to check CommonWebViewFragment's superclasses for subscriber
        // info as well.
        putSubscriberInfo(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), LoginEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), PushStringList.class, ThreadMode.MAIN)
        }));
    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // Adding the same subscriber class again would replace its earlier entry.
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class other than CommonWebViewFragment.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        return info;
    }
}
