/*
 * Holds runnables back while an intercept switch is on and runs them once the switch is turned
 * off. interceptRun does not use its own instance's state. It fetches the callback registered in
 * AppSettings and, only when that callback is an ADSdkPageLaunchChecker, delegates to that
 * object's check. Otherwise it returns false and queues nothing.
 */
package com.syvetor.business.scenead;

import java.util.ArrayList;
import java.util.List;

import unnamed.RunInterceptor;

//负责拦截并缓存需要启动页面的需求。
public class ADSdkPageLaunchChecker implements RunInterceptor<Runnable> {
    private boolean mIsIntercept = false;
    private List<Runnable> mAdSdkPageLauncherCache;
    @Override
    public boolean interceptRun(Runnable runnable) {
        RunInterceptor<Runnable> callback = com.syvetor.business.utils.AppSettings.getInstance().getCallback();
        if (callback != null && callback instanceof ADSdkPageLaunchChecker){
            RunInterceptor<Runnable> adSdkPageLaunchChecker = callback ;
            return ((ADSdkPageLaunchChecker)adSdkPageLaunchChecker).check(runnable);
        }
        return false;
    }

    /**
     * Turning interception off flushes the queue at once on the calling thread; turning it on only
     * affects later check calls.
     */
    public void setIsIntercept(boolean isIntercept){
        mIsIntercept = isIntercept;
        if (!mIsIntercept) {
            run();
        }
    }

    /**
     * Returns true when the runnable was queued instead of left to the caller.
     */
    public boolean check(Runnable runnable){
        if (mIsIntercept){
            add(runnable);
            return true ;
        }
        return false ;
    }

    /**
     * The list is created lazily under the same lock that run uses, so adding and flushing do not
     * interleave.
     */
    private void add(Runnable runnable){
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null){
                mAdSdkPageLauncherCache = new ArrayList<>();
            }
            mAdSdkPageLauncherCache.add(runnable);
        }
    }
    /**
     * Runs the queued items under the lock in insertion order, skips null entries, then empties
     * the list.
     */
    private void run(){
        synchronized (this) {
            if (mAdSdkPageLauncherCache == null){
                return;
            }
            for (Runnable item : mAdSdkPageLauncherCache) {
                if (item == null){
                    continue;
                }
                item.run();
            }
            mAdSdkPageLauncherCache.clear();
        }
    }

}
