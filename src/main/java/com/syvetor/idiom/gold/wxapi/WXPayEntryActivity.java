package com.syvetor.idiom.gold.wxapi;

/**
 * The WeChat pay callback screen under the name the WeChat SDK opens it by: {@code <applicationId>.wxapi.WXPayEntryActivity}
 * (applicationId com.syvetor.idiom.gold). All its work is in the app's
 * {@link com.syvetor.business.pay.wxpay.WXPayEntryActivity}.
 */
public class WXPayEntryActivity extends com.syvetor.business.pay.wxpay.WXPayEntryActivity {
}
