package com.syvetor.business.pay;

/**
 * A WeChat pay order as the app's server hands it (fastjson / Gson bean): the fields of the WeChat SDK's PayReq,
 * which {@link PayManager#startWxPay} copies one by one.
 */
public class AppWXPayBean {
    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
