package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * Outcome of a WeChat pay started by PayManager: first = PayEvent.PayCode (0 success, 1 cancel, 2 unknown, 3 fail),
 * second = the message.
 */
public interface PayCallback {
    void onPayResult(Pair<Integer, String> result);
}
