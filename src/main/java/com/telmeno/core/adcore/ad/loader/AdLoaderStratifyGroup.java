package com.telmeno.core.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AdLogger;

/**
 * 一层广告加载器：按配置顺序逐个加载，一个失败或超时就换下一个，直到有一个加载成功或全部失败。
 */
public class AdLoaderStratifyGroup {

    /** 结果回调 */
    public interface Callback {
        /** 加载器开始加载 */
        void onLoaderStart(AdLoader loader);

        /** 全部失败 */
        void onAllFailed(String lastMessage);
    }

    private static final String TAG = "AdLoaderStratifyGroup";

    private final List<AdLoader> loaders = new ArrayList<>();
    private final Callback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index = -1;
    private AdLoader current;
    private AdLoader succeeded;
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

    public AdLoader getSucceededLoader() {
        return succeeded;
    }

    public void load() {
        loadNextLoader();
    }

    private void loadNextLoader() {
        handler.removeCallbacksAndMessages(null);
        if (finished) {
            return;
        }
        index++;
        if (index >= loaders.size()) {
            finished = true;
            current = null;
            callback.onAllFailed("all " + loaders.size() + " ad sources failed");
            return;
        }
        timeOut = false;
        final AdLoader loader = loaders.get(index);
        current = loader;
        AdLogger.debug(TAG, "load " + (index + 1) + "/" + loaders.size() + " " + loader);
        callback.onLoaderStart(loader);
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
        if (finished || loader != current) {
            return;
        }
        handler.post(this::loadNextLoader);
    }

    /**
     * 加载器加载成功；超时或已结束后的结果不采用。
     *
     * @return 是否采用
     */
    public boolean onLoaderSucceeded(AdLoader loader) {
        if (finished || loader != current || loader.isTimeOut) {
            return false;
        }
        handler.removeCallbacksAndMessages(null);
        finished = true;
        succeeded = loader;
        loader.onLoadSucceed();
        return true;
    }

    /** 停止：不再换下一个，也不再采用结果 */
    public void cancel() {
        finished = true;
        handler.removeCallbacksAndMessages(null);
    }
}
