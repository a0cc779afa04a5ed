package com.telmeno.core.base.beans.ali;

/**
 * Result of an Alipay login (obfuscated name of {@link AliLoginResult}): the Alipay user id.
 */
public class a {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
