/*
 * Reports an authorization through one of three outcomes: success with ids, failure with a
 * message, or cancel.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权回调
 */
public interface AlipayAuthCallback {

    void onSuccess(AlipayAuthBean authBean);

    void onFailure(String errorMsg);

    void onCancel();
}
