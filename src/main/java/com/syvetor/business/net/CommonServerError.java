package com.syvetor.business.net;

/** The app server's error (status, error code, message) together with the server's answer as text. */
public class CommonServerError extends StarbabaServerError {
    private String response;

    public CommonServerError() {
        super();
    }

    public CommonServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
