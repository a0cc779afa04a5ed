/*
 * Carries one payment outcome for the event bus: errCode holds a PayCode value, alongside message
 * and extra text.
 */
package com.syvetor.business.pay;

import unnamed.BaseEvent;

/**
 * 用户支付状态通知
 */

public class PayEvent extends BaseEvent {
    public int errCode;
    public String errMsg;
    public String extra;

    public interface PayCode {
        int SUCCESS = 0;        //成功
        int CANCEL = 1;         //取消
        int UNKNOWN = 2;        //未知
        int FAIL = 3;           //失败
    }
}
