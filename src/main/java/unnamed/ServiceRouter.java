package unnamed;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.router.cocos.ICocosService;
import com.syvetor.business.router.main.IMainService;
import com.syvetor.business.router.push.IPushService;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;

/**
 * 模块间调用路由辅助类
 * 提供跟App相关的各种服务
 * 提供缓存、双重检查锁的工厂方法。
 */
public class ServiceRouter {

    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile ServiceRouter instance;

    /**
     * Keyed by route path. A path whose navigation returned null is cached as null, so later calls
     * return null without navigating again.
     */
    private HashMap<String, IProvider> providerCache = new HashMap<>();

    public static ServiceRouter getInstance() {
        // The outer check skips locking once the instance exists. The inner check, under the lock,
        // stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (ServiceRouter.class) {
                if (instance == null) {
                  
                    instance = new ServiceRouter();
                }
            }
        }
        return instance;
    }

    public IAccountService getAccountService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    public com.syvetor.business.router.app.IAppService getAppService() {
        //路由名称
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public IPushService getPushService() {
        IPushService pushService = getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (pushService == null) {//提供一个空实现
            pushService = new IPushService() {
                @Override
                public void register(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void preInit(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void initPush(Application application) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void detachActivity(Activity activity) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void showNotification(Context context, int notificationId, PendingIntent pendingIntent, String contentTitle, String contentText, String tickText, String channelId, int type, String groupNumber, String PushData) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void start() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void stop() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void reset() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushToken() {
                    // Returns an empty string, not null, so callers can use the token without a
                    // null check.
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void bindAccount(String accountId) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void init(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void registerPush(Context context) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void handlePayload(String payload) {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public String getPushData() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return "";
                }

                @Override
                public void updateUser() {
                    LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            };
        }
        return pushService;
    }

    /**
     * 用户服务：即账号服务（访问令牌、微信渠道）
     */
    public IAccountService getUserService() {
        // Same provider as getAccountService, reached under another name.
        return getAccountService();
    }

    public IMainService getMainService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public ICocosService getCocosService() {
        return getProvider(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * The cast is unchecked: the caller's expected type chooses T, so a provider of the wrong type
     * fails with ClassCastException where the result is assigned, not inside this method.
     */
    public <T extends IProvider> T getProvider(String path) {
        T service = null;

        // A null or empty path returns null before the cache is consulted.
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        if (providerCache.containsKey(path)) {
            return (T) providerCache.get(path);
        }

        try {
            // If navigation throws, nothing is cached and null is returned, so the next call tries
            // the route again.
            service = (T) ARouter.getInstance().build(path).navigation();
            providerCache.put(path, service);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return service;
    }
    /**
     * Null until setAppService is called, and readable directly since the field is public.
     */
    public com.syvetor.business.router.app.AppDelegate appService;

    public com.syvetor.business.router.app.AppDelegate getAppServiceImpl() {
        return appService;
    }

    public void setAppService(com.syvetor.business.router.app.AppDelegate appService) {
        this.appService = appService;
    }

}
