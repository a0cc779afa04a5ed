/*
 * VolleyError carrying a server status, error code and server message, all set after construction
 * through the setters.
 */
package com.syvetor.business.net;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/**
 * 服务器统一异常类，携带返回的Status和ErrorCode
 *
 */
public class StarbabaServerError extends VolleyError {

    public StarbabaServerError() {
        super();
    }

    public StarbabaServerError(NetworkResponse response) {
        super(response);
    }

    public StarbabaServerError(Throwable cause) {
        super(cause);
    }

    public StarbabaServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public StarbabaServerError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
    }

    /**
     * All three default to 0 or null when the setters are never called.
     */
    private int mStatus; //请求状态
    private int mErrorCode; //错误码
    private String mMessage; //服务端描述

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    /**
     * Returns only the value from setMessage, so a message given to a constructor is not returned
     * here, and the result is null until setMessage runs.
     */
    @Override
    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

}
