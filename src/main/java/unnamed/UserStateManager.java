/*
 * A stateless singleton whose one action posts a new LoginEvent of type 3 on the default EventBus.
 * Each call posts a fresh event, and every subscriber registered at that moment receives it.
 */
package unnamed;

import com.syvetor.business.router.account.LoginEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户状态管理：用户信息更新后通知页面（EventBus {@link LoginEvent}，CommonWebViewFragment 接收）
 */
public class UserStateManager {

    /** 登录后用户信息已更新：页面按需重新加载 */
    private static final int TYPE_USER_INFO_CHANGED = 3;

    private static volatile UserStateManager instance;

    private UserStateManager() {
    }

    public static UserStateManager getInstance() {
        // Double-checked locking on the volatile field creates exactly one instance.
        if (instance == null) {
            synchronized (UserStateManager.class) {
                if (instance == null) {
                    instance = new UserStateManager();
                }
            }
        }
        return instance;
    }

    public void onUserInfoChanged() {
        EventBus.getDefault().post(new LoginEvent(TYPE_USER_INFO_CHANGED));
    }
}
