/*
 * Connects the app to the WeChat pay SDK. startWxPay stores the caller's PayCallback in the
 * WxPayManager singleton, then sends a PayReq built from the bean; if the request cannot go out,
 * it reports failure to the callback at once and clears it. When the SDK answers later, parseResp
 * maps the response to a PayCode and message, and postPayEvent broadcasts them as a PayEvent.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.pay.wxpay.PayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class PayManager {
    public static void startWxPay(Activity activity, AppWXPayBean appWXPayBean, PayCallback payCallback) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, appWXPayBean.appId, false);
        int wxSdkVersion = api.getWXAppSupportAPI();
        // 微信客户端需达到此版本才发起支付
        if(wxSdkVersion >= 570425345){
            // The callback is stored before sendReq, so WXPayEntryActivity can find it when the
            // asynchronous result arrives.
            WxPayManager.getInstance().setCallback(payCallback);
            PayReq req = new PayReq();
            req.appId = appWXPayBean.appId;
            req.partnerId = appWXPayBean.partnerId;
            req.prepayId = appWXPayBean.prepayId;
            req.packageValue = appWXPayBean.packageStr;
            req.nonceStr = appWXPayBean.nonceStr;
            req.timeStamp = appWXPayBean.timestamp;
            req.sign = appWXPayBean.sign;
            // This only tells whether the request was handed to WeChat; the payment outcome comes
            // later through WXPayEntryActivity.onResp.
            boolean success = api.sendReq(req);
            if(!success) {
                // 未成功唤起微信支付页面，回调支付失败
                WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
                WxPayManager.getInstance().setCallback(null);
            }
        }else{
            // 微信支付失败回调
            if (payCallback != null) {
                payCallback.onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{}, new byte[]{})));
            }
            // This path never stored a callback, so the clear drops any callback left over from an
            // earlier attempt.
            WxPayManager.getInstance().setCallback(null);
            ToastUtils2.show(activity, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 解析微信支付结果
     */
    public static Pair<Integer, String> parseResp(BaseResp baseResp) {
        // The defaults are UNKNOWN plus a decoded message; ERR_COMM keeps the UNKNOWN code and
        // only swaps the message.
        int code = PayEvent.PayCode.UNKNOWN;
        String msg = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                code = PayEvent.PayCode.CANCEL;
            }else if(baseResp.errCode == BaseResp.ErrCode.ERR_COMM){
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
            }else if (baseResp.errCode == BaseResp.ErrCode.ERR_OK){
                msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                code = PayEvent.PayCode.SUCCESS;
            }else{
                // 其它错误
                if(baseResp.errStr != null && !"".equals(baseResp.errStr)){
                    msg = baseResp.errStr;
                }else{
                    msg = StringDecoder.decode(new byte[]{}, new byte[]{});
                }
                code = PayEvent.PayCode.FAIL;
            }
        } else {
            // Responses of any other command type become FAIL but keep the default message.
            code = PayEvent.PayCode.FAIL;
        }
        return Pair.create(code, msg);
    }

    /**
     * Every subscriber on the default EventBus receives this event; extra stays null.
     */
    public static void postPayEvent(int errCode, String errMsg) {
        PayEvent event = new PayEvent();
        event.errCode = errCode;
        event.errMsg = errMsg;
        EventBus.getDefault().post(event);
    }
}
