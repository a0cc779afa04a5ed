/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this handler. onResp takes the
 * PayCallback that PayManager.startWxPay stored in WxPayManager, reports the parsed result to it,
 * shows a toast and posts a PayEvent, then clears the callback and closes. With no stored
 * callback, it only toasts the raw error text of pay responses.
 */
package com.syvetor.business.pay.wxpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.PayManager;
import com.syvetor.business.utils.AppHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import unnamed.SettingKeys;

public abstract class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is created once per instance; onNewIntent reuses it, because onCreate has already
        // run by then.
        api = WXAPIFactory.createWXAPI(this, SettingKeys.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        PushAutoTrackHelper.onNewIntent(this, intent);
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest intent before that intent is handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    //微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
    }

    //第三方应用发送到微信的请求处理后的响应结果，会回调到该方法
    @Override
    public void onResp(BaseResp resp) {
        // 微信支付结果回调
        PayCallback callback = WxPayManager.getInstance().getCallback();
        // A null callback means no pay was started through startWxPay or its result was already
        // delivered; in that branch the activity is not finished.
        if(callback != null){
            // 解析支付结果
            Pair<Integer, String> payResult = PayManager.parseResp(resp);
            callback.onPayResult(payResult);
            ToastUtils2.show(AppHelper.getApplication(), payResult.second);
            // The event is posted after the direct callback, so both callback and bus listeners
            // see the same code and message.
            PayManager.postPayEvent(payResult.first, payResult.second);
            // 释放回调，关闭页面
            WxPayManager.getInstance().setCallback(null);
            finish();
        }else{
            if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                ToastUtils2.show(this, resp.errStr);
            }
        }

    }
}
