/*
 * Immutable once built: an int result code meant to be compared with the three constants, plus a
 * message.
 */
package com.telmeno.core.base.beans.wx;

/**
 * Result of a WeChat authorization: {@link #CODE_SUCCESS} (0) when the user authorized.
 */
public class WxLoginResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_FAIL = -1;
    public static final int CODE_NOT_INSTALLED = -2;

    private int resultCode;
    private String message;

    /**
     * Leaves resultCode at 0, which equals CODE_SUCCESS, and message null.
     */
    public WxLoginResult() {
    }

    public WxLoginResult(int resultCode, String message) {
        this.resultCode = resultCode;
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }
}
