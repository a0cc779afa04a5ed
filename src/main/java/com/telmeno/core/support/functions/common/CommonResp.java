package com.telmeno.core.support.functions.common;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * Result code and message of a support-module request: the server's code for an answer, or the failure of a request
 * that got none (see {@link #dealByVolleyError}).
 */
public class CommonResp {
    /** A request that got no answer from the server (no network, timeout, no response). */
    public static final int CODE_NET_ERROR = -1;

    private int resultCode;
    private String resultMsg;

    public CommonResp() {
    }

    public CommonResp(int resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    /** The failure of a request: the HTTP status when the server answered, else {@link #CODE_NET_ERROR}. */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error == null) {
            return new CommonResp(CODE_NET_ERROR, "");
        }
        NetworkResponse response = error.networkResponse;
        int code = response != null ? response.statusCode : CODE_NET_ERROR;
        String message = error.getMessage();
        if (message == null && error.getCause() != null) {
            message = error.getCause().toString();
        }
        return new CommonResp(code, message == null ? error.toString() : message);
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    @Override
    public String toString() {
        return "CommonResp{resultCode=" + resultCode + ", resultMsg='" + resultMsg + "'}";
    }
}
