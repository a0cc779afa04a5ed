/*
 * Base for bridge objects that reach the game page's activity through a host they hold until
 * destroy().
 */
package com.syvetor.business.cocos.bridge_interface;

import android.app.Activity;

import unnamed.CocosHost;

/**
 * Cocos 桥接对象的基类：持有游戏页面
 */
public abstract class CocosBridgeBase {

    protected CocosHost mGamePage;

    public CocosBridgeBase(CocosHost host) {
        this.mGamePage = host;
    }

    public Activity getActivity() {
        return mGamePage != null ? mGamePage.getActivity() : null;
    }

    /**
     * After destroy, getActivity returns null instead of the page's activity.
     */
    public void destroy() {
        mGamePage = null;
    }
}
