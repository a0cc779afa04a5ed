/*
 * Turns the configuration loaded for one named ad position into a single ad id for an
 * AdLoadCallbackAdapter. onConfigLoaded takes the id of the first entry in the config list. An
 * empty config or a call to onError becomes a failure through notifyFailure. Each result is posted
 * via MainThreadHandler rather than called directly. The optional override string is read when the
 * posted failure task runs, and it turns a failure into a successful onAdIdLoaded with that string
 * as the id.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsManager;

/**
 * 内部使用，通过名字对应的广告位，请求广告配置回调，再通过{@link AdLoadCallbackAdapter#onAdIdLoaded(String)}获取到广告id
 */
public final class PositionAdLoader implements AdPositionCallback {

    private final String positionName;
    private final AdLoadCallbackAdapter callback;
    /**
     * When this is non-empty at the moment a failure is delivered, it is handed to onAdIdLoaded in
     * place of onError.
     */
    private String overrideMessage;

    // log tag
    private String tag;

    /**
     * Neither argument is checked. A null callback makes every outcome silent, and tag stays null
     * until setTag is called and is passed to the logger unchanged.
     */
    public PositionAdLoader(String positionName, AdLoadCallbackAdapter callback){
        this.positionName = positionName;
        this.callback = callback;
    }


    @Override
    public void onConfigLoaded(final PositionConfigBean positionConfigBean) {
        final long currentTimeMillis = System.currentTimeMillis();
        // A null bean, a null list or an empty list all count as a failure with code -1; this
        // check also guarantees that get(0) below has an element.
        if (positionConfigBean == null || positionConfigBean.getAdConfig() == null || positionConfigBean.getAdConfig().isEmpty()) { //请求失败
            LogUtils2.error(tag, positionName + StringDecoder.decode(new byte[]{}, new byte[]{}));
            notifyFailure(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else {
                return;
            }
        }
        LogUtils2.debug(tag, positionName + StringDecoder.decode(new byte[]{}, new byte[]{}));
        //取最顶上的adId
        final String adId = positionConfigBean.getAdConfig().get(0).getAdId();
        if (callback != null) {
            // adId is captured as a final local, so the posted task delivers exactly the value
            // read here even if the bean changes later.
            MainThreadHandler.postToMainThread(new Runnable() { 
                @Override
                public void run() {
                    final long currentTimeMillis = System.currentTimeMillis();
                    callback.onAdIdLoaded(adId);
                    long elapsed = System.currentTimeMillis() - currentTimeMillis;
                    if (elapsed > 1692871374092L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onError(int code, String msg) {
        long currentTimeMillis = System.currentTimeMillis();
        LogUtils2.error(tag, positionName + msg);
        // Besides logging, errors from the config request are reported to statistics with the
        // position name and the message, with empty strings in the two middle slots.
        StatisticsManager.getInstance(AdCoreManager.getContext()).report(3, positionName, "", "", msg);
        notifyFailure(code, msg);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns at once when there is no callback. Otherwise the choice between onError and
     * onAdIdLoaded(overrideMessage) is made inside the posted task, so a setOverrideMessage call
     * made after posting but before the task runs still takes effect. TextUtils.isEmpty treats
     * null and empty strings alike as no override.
     */
    private void notifyFailure(final int code, final String msg) {
        final long currentTimeMillis = System.currentTimeMillis();
        if (callback == null) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            } else {
                return;
            }
        }
        MainThreadHandler.postToMainThread(new Runnable() {
            @Override
            public void run() {
                final long currentTimeMillis = System.currentTimeMillis();
                if (TextUtils.isEmpty(overrideMessage)) {
                    callback.onError(code, msg);
                } else {
                    callback.onAdIdLoaded(overrideMessage);
                }
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1692871374092L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTag(String tag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setOverrideMessage(String overrideMessage) {
        long currentTimeMillis = System.currentTimeMillis();
        this.overrideMessage = overrideMessage;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374092L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Base class for receivers of the resolved ad id. onConfigLoaded is final and empty, so
     * subclasses cannot see the raw config. onError does nothing by default, which leaves
     * onAdIdLoaded as the only method a subclass must write.
     */
    public static abstract class AdLoadCallbackAdapter implements AdPositionCallback {
        @Override
        @Deprecated
        public final void onConfigLoaded(PositionConfigBean data) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * The default swallows failures; override it to react to codes such as the -1 sent for an
         * empty config.
         */
        @Override
        public void onError(int code, String msg) {
            long currentTimeMillis = System.currentTimeMillis();
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374092L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * 获取到广告id时的回调
         */
        public abstract void onAdIdLoaded(String adId);

    }
}
