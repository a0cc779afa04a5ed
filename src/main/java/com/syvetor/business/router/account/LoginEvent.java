/*
 * EventBus event with one int type fixed at construction; its values are given meaning by the code
 * that posts and receives it.
 */
package com.syvetor.business.router.account;

/**
 * 账号登录状态变化事件（EventBus）
 */
public class LoginEvent {

    private final int type;

    public LoginEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
