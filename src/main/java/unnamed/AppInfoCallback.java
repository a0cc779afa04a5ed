/*
 * A request reports either the parsed bean through onSuccess or a failure text through onFailure.
 */
package unnamed;

/**
 * App 信息请求回调
 */
public interface AppInfoCallback {

    void onSuccess(AppInfoBean appInfoBean);

    void onFailure(String msg);
}
