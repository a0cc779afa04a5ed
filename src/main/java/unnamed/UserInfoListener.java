/*
 * Callback for a user-info request: success receives the bean, and failure receives an error
 * message.
 */
package unnamed;

import com.telmeno.core.base.common.account.UserInfoBean;

public interface UserInfoListener {
    void onSuccess(UserInfoBean userInfoBean);

    void onFail(String errorMsg);
}
