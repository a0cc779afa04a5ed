/*
 * Tracks whether a fragment is prepared and visible to the user. It turns visibility changes into
 * onVisible2 and onInvisible2 callbacks plus a single lazyLoad call.
 */
package com.syvetor.business.fragment;

import androidx.fragment.app.Fragment;

public abstract class LazyLoadHelper {

    private Fragment fragment;
    // 标志位，标志已经初始化完成，
    // isPrepared 是否已经初始化完成
    protected Boolean prepared = false;
    private Boolean userVisible = false;

    // 是否第一次加载，第一次为 true，加载后为 false
    protected Boolean first = true;


    public LazyLoadHelper(Fragment fragment) {
        this.fragment = fragment;
    }

    abstract public void lazyLoad();
    abstract public void onVisible2();
    abstract public void onInvisible2();

    public void markPrepared() {
        prepared = true;
    }

    public void onUserVisibilityChanged() {
        if (fragment.getUserVisibleHint()) {
            userVisible = true;
            if (prepared) {
                onVisible2();
            }
            dispatchLazyLoad();
        } else {
            userVisible = false;
            // Hiding reports onInvisible2 even before markPrepared, unlike the visible branch.
            onInvisible2();
        }
    }

    public void dispatchVisibleHint() {
        if (fragment.getUserVisibleHint()) {
            fragment.setUserVisibleHint(true);
        }
    }

    private void dispatchLazyLoad() {
        // All three must hold, so becoming visible before preparation only records userVisible.
        // first is cleared only after lazyLoad returns, so a throw there allows a retry.
        if (prepared && userVisible && first) {
            lazyLoad();
            first = false;
        }
    }


}
