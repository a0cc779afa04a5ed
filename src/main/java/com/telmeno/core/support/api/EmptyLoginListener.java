/*
 * Implements LoginListener with callbacks that do nothing with their arguments and change no
 * state, so it can be passed wherever a listener is required but no reaction is wanted. Each
 * callback only reads the clock twice and prints a message if the gap between the two reads
 * exceeds a fixed threshold.
 */
package com.telmeno.core.support.api;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

/**
 * 空实现的登录监听器。
 * <p>
 * 用于作为 {@link LoginListener} 的占位实现。
 */
public class EmptyLoginListener implements LoginListener {

    /**
     * 登录响应回调。
     *
     * @param response 登录响应结果
     */
    @Override
    public void onLoginResponse(GameAccountLoginResponse response) {
        // The response argument is never read, so a null response passes through without effect;
        // the other callbacks follow the same timing-only pattern.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对话框消失回调。
     */
    @Override
    public void onDismiss() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 取消登录回调。
     */
    @Override
    public void onCancel() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 对话框显示回调。
     */
    @Override
    public void onShow() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 重试回调。
     */
    @Override
    public void onRetry() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 结果回调。
     *
     * @param result 结果字符串
     */
    @Override
    public void onResult(String result) {
        // The result string is ignored as well, so null or empty input changes nothing.
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374584L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
