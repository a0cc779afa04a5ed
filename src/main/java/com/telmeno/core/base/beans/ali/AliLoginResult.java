package com.telmeno.core.base.beans.ali;

/**
 * Result of an Alipay login: the Alipay user id.
 */
public class AliLoginResult {
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
