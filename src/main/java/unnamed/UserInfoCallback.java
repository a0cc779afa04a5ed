/*
 * The two outcomes of a user-info request: the parsed UserInfo, or an error message.
 */
package unnamed;

/**
 * 用户信息回调
 */
public interface UserInfoCallback {

    void onSuccess(UserInfo userInfo);

    void onFailure(String message);
}
