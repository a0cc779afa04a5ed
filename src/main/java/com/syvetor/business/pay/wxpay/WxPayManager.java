/*
 * Holds a single PayCallback in a lazily created singleton, shared by the code that starts a
 * WeChat pay and the activity that receives its result.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 支付回调管理
 */

public class WxPayManager {

    private PayCallback callback;

    public static WxPayManager getInstance() {
        return WxPayManager.SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final WxPayManager INSTANCE = new WxPayManager();
    }

    public PayCallback getCallback() {
        return callback;
    }

    public void setCallback(PayCallback callback) {
        this.callback = callback;
    }
}
