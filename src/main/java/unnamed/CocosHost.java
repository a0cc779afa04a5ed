/*
 * A bridge reaches the activity, the ad container and the game thread only through these calls;
 * the two boolean methods switch host behaviours on or off.
 */
package unnamed;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

/**
 * 承载 Cocos 游戏的页面对桥接对象提供的能力
 */
public interface CocosHost {

    Activity getActivity();

    /** 广告视图的容器 */
    FeedAdContainerView getAdContainer();

    /** 在游戏（GL）线程执行 */
    void runOnGameThread(Runnable runnable);

    void enableOnBackPressed(boolean enable);

    void callbackWhenResumAndPause(boolean enable);
}
