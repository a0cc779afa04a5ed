/*
 * Runs one tier of ad loaders on the main looper and reports one outcome to its Callback. load()
 * starts all bidding loaders at once under a shared deadline and keeps the rest as a waterfall,
 * which starts one loader at a time in insertion order, each with its own timer. Results arrive
 * through onLoaderLoaded and onLoaderFailed; when bidding ends the top eCPM wins, or the waterfall
 * takes over if no bidder loaded. The finished flag lets at most one of onSucceeded or onAllFailed
 * fire, and once success, exhaustion or cancel() sets it, the group acts on nothing further.
 */
package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AdLogger;

/**
 * 一层广告加载器。竞价（bidding）加载器先同时加载，价高者胜出，其余收到竞价失败；
 * 没有竞价胜出者时，其余加载器按配置顺序逐个加载，一个失败或超时就换下一个，直到有一个加载成功或全部失败。
 */
public class AdLoaderStratifyGroup {

    /** 结果回调 */
    public interface Callback {
        /** 加载器开始加载 */
        void onLoaderStart(AdLoader loader);

        /** 采用的加载器 */
        void onSucceeded(AdLoader loader);

        /** 全部失败 */
        void onAllFailed(String lastMessage);
    }

    private static final String TAG = "AdLoaderStratifyGroup";

    private final List<AdLoader> loaders = new ArrayList<>();
    private final List<AdLoader> waterfallLoaders = new ArrayList<>();
    private final Set<AdLoader> biddingPending = new HashSet<>();
    private final List<AdLoader> biddingLoaded = new ArrayList<>();
    private final Callback callback;
    /**
     * One handler carries the bidding deadline, the waterfall timeouts and the posted steps, and
     * removeCallbacksAndMessages(null) drops all of them at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index = -1;
    private AdLoader current;
    private AdLoader succeeded;
    private boolean biddingPhase;
    private boolean timeOut;
    private boolean finished;

    public AdLoaderStratifyGroup(Callback callback) {
        this.callback = callback;
    }

    public void addLoader(AdLoader loader) {
        loader.setParentAdLoaderStratifyGroup(this);
        loaders.add(loader);
    }

    public List<AdLoader> getLoaders() {
        return Collections.unmodifiableList(loaders);
    }

    public boolean isEmpty() {
        return loaders.isEmpty();
    }

    /** 当前加载器是否已超时 */
    public boolean isTimeOut() {
        return timeOut;
    }

    public void load() {
        long biddingWaiting = 0;
        for (AdLoader loader : loaders) {
            if (loader.isBiddingMode()) {
                biddingPending.add(loader);
                // The shared deadline is the longest best-waiting, so bidders with 1000 and 3000
                // ms get one 3000 ms window.
                biddingWaiting = Math.max(biddingWaiting, loader.getBestWaiting());
            } else {
                waterfallLoaders.add(loader);
            }
        }
        // With no bidders the waterfall starts at once, and with no loaders at all this ends
        // straight away in onAllFailed.
        if (biddingPending.isEmpty()) {
            loadNextLoader();
            return;
        }
        // This is set before any executeLoad, so a loader that reports synchronously is already
        // routed to the bidding sets.
        biddingPhase = true;
        handler.postDelayed(this::finishBidding, biddingWaiting);
        for (AdLoader loader : new ArrayList<>(biddingPending)) {
            AdLogger.debug(TAG, "bidding load " + loader);
            callback.onLoaderStart(loader);
            loader.executeLoad();
        }
    }

    private void finishBidding() {
        if (!biddingPhase || finished) {
            return;
        }
        biddingPhase = false;
        handler.removeCallbacksAndMessages(null);
        // Bidders still pending at the deadline get onTimeOut. Because biddingPhase is already
        // false, anything they report later fails the loader != current check.
        for (AdLoader loader : new ArrayList<>(biddingPending)) {
            loader.onTimeOut();
        }
        biddingPending.clear();
        if (biddingLoaded.isEmpty()) {
            loadNextLoader();
            return;
        }
        // Highest eCPM comes first, so bids of 12.5, 30.0 and 8.0 give a winner at 30.0 and a
        // runner-up at 12.5.
        Collections.sort(biddingLoaded, (a, b) -> Double.compare(b.getEcpmByProperty(), a.getEcpmByProperty()));
        AdLoader winner = biddingLoaded.get(0);
        AdLoader second = biddingLoaded.size() > 1 ? biddingLoaded.get(1) : null;
        for (int i = 1; i < biddingLoaded.size(); i++) {
            biddingLoaded.get(i).biddingECPMLoss(winner);
        }
        winner.biddingECPMWin(second);
        succeed(winner);
    }

    private void loadNextLoader() {
        handler.removeCallbacksAndMessages(null);
        if (finished) {
            return;
        }
        index++;
        if (index >= waterfallLoaders.size()) {
            finished = true;
            current = null;
            callback.onAllFailed("all " + loaders.size() + " ad sources failed");
            return;
        }
        timeOut = false;
        final AdLoader loader = waterfallLoaders.get(index);
        current = loader;
        AdLogger.debug(TAG, "load " + (index + 1) + "/" + waterfallLoaders.size() + " " + loader);
        callback.onLoaderStart(loader);
        // This timer only marks the loader as timed out. In the waterfall the group moves to the
        // next loader only through onLoaderFailed for the current one.
        handler.postDelayed(() -> {
            if (current == loader && !finished) {
                timeOut = true;
                loader.onTimeOut();
            }
        }, loader.getBestWaiting());
        loader.executeLoad();
    }

    /** 加载器失败（loadNext） */
    void onLoaderFailed(AdLoader loader) {
        if (finished) {
            return;
        }
        if (biddingPhase) {
            // Only a bidder that is still pending counts here, and the last one out ends bidding
            // early through a posted finishBidding.
            if (biddingPending.remove(loader) && biddingPending.isEmpty()) {
                handler.post(this::finishBidding);
            }
            return;
        }
        if (loader != current) {
            return;
        }
        handler.post(this::loadNextLoader);
    }

    /**
     * 加载器加载成功；超时或已结束后的结果不采用。
     */
    public void onLoaderLoaded(AdLoader loader) {
        if (finished) {
            return;
        }
        if (biddingPhase) {
            if (biddingPending.remove(loader)) {
                biddingLoaded.add(loader);
                if (biddingPending.isEmpty()) {
                    // When the last pending bidder loads, bidding ends at once instead of waiting
                    // for the deadline.
                    finishBidding();
                }
            }
            return;
        }
        // This checks the loader's own isTimeOut field, not this group's timeOut.
        if (loader != current || loader.isTimeOut) {
            return;
        }
        succeed(loader);
    }

    private void succeed(AdLoader loader) {
        handler.removeCallbacksAndMessages(null);
        // finished is set before the loader and callback are notified, so any report they trigger
        // is ignored.
        finished = true;
        succeeded = loader;
        loader.onLoadSucceed();
        callback.onSucceeded(loader);
    }

    /** 停止：不再换下一个，也不再采用结果 */
    public void cancel() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }
}
