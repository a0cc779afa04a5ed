package com.telmeno.core.support.commonsdk.aliapi;

import java.util.Map;

/**
 * {@link AliAuthResult} under its obfuscated name and getters (AlipayLoginHelper): {@link #a()} result status,
 * {@link #e()} result code, {@link #g()} Alipay open id, {@link #b()} Alipay user id.
 */
public class a extends AliAuthResult {
    public a(Map<String, String> rawResult, boolean removeBrackets) {
        super(rawResult, removeBrackets);
    }

    public String a() {
        return getResultStatus();
    }

    public String b() {
        return getUserId();
    }

    public String e() {
        return getResultCode();
    }

    public String g() {
        return getAlipayOpenId();
    }
}
