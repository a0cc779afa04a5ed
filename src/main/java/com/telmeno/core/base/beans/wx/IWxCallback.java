package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Answers of a WeChat login started by the SDK: WeChat's raw answer, the authorization result and, once the
 * SDK's server bound the account, the account.
 */
public interface IWxCallback {
    void onResp(BaseResp resp);

    void onWxLoginAuthorizeResult(WxLoginResult result);

    void loginCallback(WxUserLoginResult result);
}
