package unnamed;

import com.syvetor.business.push.PushStringList;
import com.syvetor.business.router.account.AccountEvent;
import com.syvetor.web.CommonWebViewActivity;
import com.syvetor.web.CommonWebViewFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

public class WebSubscriberIndex implements SubscriberIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();
        putSubscriberInfo(new SimpleSubscriberInfo(CommonWebViewFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), PushStringList.class, ThreadMode.MAIN)
        }));
        putSubscriberInfo(new SimpleSubscriberInfo(CommonWebViewActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), AccountEvent.class, ThreadMode.MAIN)
        }));
    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        return info;
    }
}
