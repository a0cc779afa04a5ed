/*
 * Supplies EventBus with a fixed lookup table of MainActivity's event handler methods. A static
 * block builds the table once, when the class is initialized, and getSubscriberInfo only reads it
 * afterwards. Each entry pairs a handler method name with the event type it receives and delivers
 * it on the main thread. The RewardRefreshEvent entry also passes priority 0 and sticky true.
 */
package unnamed;

import com.syvetor.main.MainActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MainSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class and written only during class initialization, so later lookups
     * never change it.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<>();
        // The true flag asks EventBus to check MainActivity's superclasses for subscriber info as
        // well; AdStateEvent is the event that RewardAdManager.postAdState sends.
        putSubscriberInfo(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), LaunchStatusEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), RewardRefreshEvent.class, ThreadMode.MAIN, 0, true),
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), RewardUploadEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), SplashFinishEvent.class, ThreadMode.MAIN),
                new SubscriberMethodInfo(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), AdStateEvent.class, ThreadMode.MAIN)
        }));
    }

    private static void putSubscriberInfo(SubscriberInfo subscriberInfo) {
        // Keyed by the info's own subscriber class, so a second entry for the same class would
        // replace the first.
        SUBSCRIBER_INDEX.put(subscriberInfo.getSubscriberClass(), subscriberInfo);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed here.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        return info;
    }
}
