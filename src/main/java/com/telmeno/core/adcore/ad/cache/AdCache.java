/*
 * Keeps at most one preloaded ad loader per ad id, stamped with its load time, so later callers
 * can take a ready loader instead of loading again. preload checks in order for a cached unexpired
 * loader, then an in-flight request for the same id, then a cap of five in-flight requests; past
 * the cap, requests wait in a FIFO queue. Each finished load, success or failure, clears its id
 * from the in-flight set, starts the next queued request on the current top activity, and may call
 * refreshCache, which reloads expired entries once nothing is loading or waiting. getLoader and
 * pollLoader hand out only unexpired loaders; pollLoader also removes what it returns.
 */
package com.telmeno.core.adcore.ad.cache;

import android.app.Activity;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.LoggingAdListener;
import unnamed.LogUtils2;

/***
 * 用于广告预加载，用于广告加载成功后缓存Loader，以便一些下次加载判断广告是否是否已预加载
 */
public class AdCache {

    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Volatile so that the double-checked locking in getInstance never lets another thread see a
     * partly constructed instance.
     */
    private static volatile AdCache instance = null;
    //最大预加载个数
    private static final int MAX_PENDING_REQUESTS = 5;

    //缓存过期时间
    private static long cacheExpireMillis = TimeUnit.MINUTES.toMillis(45);

    //预加载池，用于缓存广告loader，广告位作为key
    private ConcurrentMap<String, AdLoader> loaders = new ConcurrentHashMap<>();
    //缓存key的加载时间用于判断是否过期
    private ConcurrentMap<String, Long> loadTimes = new ConcurrentHashMap<>();

    //上次检查刷新缓存的时间
    private volatile long lastCheckTime;
    //可用于判断是否正在预加载的广告位
    private volatile Set<SceneAdRequest> activeRequests = new HashSet<>();
    /**
     * Guards activeRequests, a plain HashSet: containsRequest takes the read lock, while
     * addRequest and removeRequests take the write lock.
     */
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    //超出最大预加载个数时等待预加载的请求
    private Queue<SceneAdRequest> waitingQueue = new LinkedBlockingQueue<>();


    /**
     * The second null check inside the synchronized block stops two threads that both saw null
     * from each creating an instance.
     */
    public static AdCache getInstance() {
        // Every method here records a start time and, before each return, prints the elapsed
        // milliseconds only when they exceed this fixed constant; the pattern does not affect any
        // result.
        long startTime = System.currentTimeMillis();
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        AdCache ret = instance;
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private AdCache() {

    }
    /**
     * cacheExpireMillis is static and isExpired compares against it at read time, so a change
     * applies at once to entries already cached and also to the refreshCache throttle. For
     * example, 45 gives 2,700,000 ms, while 0 makes every entry count as expired, since elapsed
     * time is always at least 0.
     */
    public void setExpireMinutes(int minutes) {
        long startTime = System.currentTimeMillis();
        cacheExpireMillis = TimeUnit.MINUTES.toMillis(minutes);
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A key with no recorded time counts as expired. Otherwise it expires at the boundary itself:
     * with 45 minutes, an entry loaded at time t is expired from t + 2,700,000 ms on.
     */
    private boolean isExpired(String key) {
        long startTime = System.currentTimeMillis();
        Long time = loadTimes.get(key);
        boolean ret = time == null || System.currentTimeMillis() - time >= cacheExpireMillis;
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Matches by ad id, not by request equality, so a different request object for the same id
     * still counts as already in flight.
     */
    private boolean containsRequest(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        boolean ret = false;
        lock.readLock().lock();
        try {
            for (SceneAdRequest sceneAdRequest : activeRequests) {
                if (sceneAdRequest.getAdId().equals(request.getAdId())) {
                    ret = true;
                    break;
                }
            }
        } finally {
            lock.readLock().unlock();
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    private void addRequest(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            activeRequests.add(request);
        } finally {
            lock.writeLock().unlock();
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Matches are collected first and removed afterwards because removing from a HashSet inside
     * its for-each loop would throw ConcurrentModificationException. Every in-flight request with
     * this id is removed, not just one.
     */
    private void removeRequests(String adId) {
        long startTime = System.currentTimeMillis();
        lock.writeLock().lock();
        try {
            List<SceneAdRequest> sceneAdRequest = new ArrayList<>();
            for (SceneAdRequest request : activeRequests) {
                if (request.getAdId().equals(adId)) {
                    sceneAdRequest.add(request);
                }
            }
            activeRequests.removeAll(sceneAdRequest);
        } finally {
            lock.writeLock().unlock();
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as the three-argument form with cacheFirst set to false.
     */
    public void preload(Activity context, SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        preload(context, request, false);
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null activity, or one without an application context, only logs a warning; nothing is
     * queued or tracked.
     */
    public void preload(Activity context, SceneAdRequest request, boolean cacheFirst) {
        long startTime = System.currentTimeMillis();
        if (context == null || context.getApplicationContext() == null) {
            LogUtils2.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        String adId = request.getAdId();
        if (loaders.get(adId) != null) {
            // An expired loader is left in the map and the reload goes ahead; a successful reload
            // overwrites it and its timestamp.
            if (isExpired(adId)) {
            } else {
                LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                long endTime = System.currentTimeMillis()-startTime;
                if(endTime > 1692871374017L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
        }

        if (containsRequest(request)) {
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // With five requests in flight, a sixth is queued for preloadNext instead. The queue does
        // not deduplicate, but a duplicate that is dequeued later is stopped by the cached or
        // in-flight checks above.
        if (activeRequests.size() >= MAX_PENDING_REQUESTS) {
            enqueue(request);
            LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        LogUtils2.verbose(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);

        final AdWorkerParams params = new AdWorkerParams();
        params.setUseCache(true);
        // The caller's cacheFirst flag is passed straight through as forceCache; useCache is
        // always on for preloads.
        params.setForceCache(cacheFirst);
        final AdWorker adWorker = new AdWorker(context, request, params);
        adWorker.setAdListener(new LoggingAdListener() {
            @Override
            public void onAdLoaded() {
                long startTime = System.currentTimeMillis();
                // If the worker has no loader, none of the bookkeeping below runs for this id.
                AdLoader loader = adWorker.getLoader();
                if (loader != null) {
                    // Stores the result of toCache rather than the worker's loader, and stamps the
                    // time that isExpired later measures from.
                    AdCache.this.loaders.put(adId, loader.toCache());
                    AdCache.this.loadTimes.put(adId, System.currentTimeMillis());
                    LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                    // The order matters: the id leaves the in-flight set first, preloadNext then
                    // fills the freed slot, and refreshCache runs last because it does nothing
                    // while anything is in flight or queued.
                    removeRequests(adId);
                    preloadNext();
                    refreshCache();
                }
                long endTime = System.currentTimeMillis()-startTime;
                if(endTime > 1692871374017L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onAdFailed(String reason) {
                long startTime = System.currentTimeMillis();
                // A failed load caches nothing but frees its slot and advances the queue exactly
                // as a success does.
                removeRequests(adId);
                preloadNext();
                LogUtils2.error(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adId);
                refreshCache();
                long endTime = System.currentTimeMillis()-startTime;
                if(endTime > 1692871374017L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });

        // Registered before load() so that, even if a callback fires during load(), its
        // removeRequests finds the entry to remove.
        addRequest(request);
        adWorker.load();
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * LinkedBlockingQueue created without a capacity is effectively unbounded, so add does not
     * reject requests here.
     */
    private void enqueue(SceneAdRequest request) {
        long startTime = System.currentTimeMillis();
        waitingQueue.add(request);
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts at most one queued request per finished load. Without a top activity nothing is
     * polled, so the request stays queued; a polled request with an empty ad id is dropped.
     */
    private void preloadNext() {
        long startTime = System.currentTimeMillis();
        Activity activity = AdCoreManager.getTopActivity();
        if (activity != null) {
            SceneAdRequest sceneAdRequest = waitingQueue.poll();
            if (sceneAdRequest != null && !TextUtils.isEmpty(sceneAdRequest.getAdId())) {
                preload(activity, sceneAdRequest);
            }
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Each id is wrapped in a new SceneAdRequest and goes through the full preload checks, so ids
     * beyond the first five to start are queued. A null or empty list does nothing.
     */
    public void preloadAll(Activity context, List<String> positionIds) {
        long startTime = System.currentTimeMillis();
        if (positionIds == null || positionIds.isEmpty()) {
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        for (String positionId : positionIds) {
            preload(context, new SceneAdRequest(positionId));
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the cached loader without removing it. An expired loader yields null but stays in
     * the map until it is overwritten or removed.
     */
    public AdLoader getLoader(String adId) {
        long startTime = System.currentTimeMillis();
        AdLoader loader = loaders.get(adId);
        if (loader != null) {
            if (isExpired(adId)) {
                long endTime = System.currentTimeMillis()-startTime;
                if(endTime > 1692871374017L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            } else {
                long endTime = System.currentTimeMillis()-startTime;
                if(endTime > 1692871374017L){
                    System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return loader;
            }
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Checks for null first because getLoader would pass the id to ConcurrentHashMap.get, which
     * throws on a null key. The value returned is whatever remove finds, which is the one
     * getLoader checked unless another thread replaced it in between.
     */
    public AdLoader pollLoader(String adId) {
        long startTime = System.currentTimeMillis();
        if (adId == null) {
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        AdLoader loader = getLoader(adId);
        if (loader != null) {
            AdLoader ret = loaders.remove(adId);
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Compares by reference, so a newer loader stored under the same id is left alone. loadTimes
     * keeps its stamp either way.
     */
    public void removeLoader(String adId, AdLoader loader) {
        long startTime = System.currentTimeMillis();
        if (loaders.get(adId) == loader) {
            loaders.remove(adId);
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    //空闲且距上次检查超过过期时间时，重新预加载已过期的缓存
    private void refreshCache() {
        // Throttled to at most one pass per cacheExpireMillis. Because lastCheckTime starts at 0,
        // the first call passes; with 45 minutes, a call 30 minutes after the last pass returns
        // early.
        long startTime = System.currentTimeMillis();
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastCheckTime < cacheExpireMillis) {
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if (activeRequests.size() != 0 || waitingQueue.size() != 0) {
            long endTime = System.currentTimeMillis()-startTime;
            if(endTime > 1692871374017L){
                System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        LogUtils2.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Set before the loop, so refreshCache calls made from load callbacks that the loop starts
        // are throttled rather than starting another pass.
        lastCheckTime = currentTime;

        // The iterator over a ConcurrentHashMap key set is weakly consistent, so puts from
        // finishing loads do not break it. A key removed after being reached gives a null loader,
        // and nothing reloads it. Expired entries are reloaded from their own stored request, and
        // those beyond the in-flight cap are queued.
        Iterator<String> iterator = loaders.keySet().iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            if (loaders.get(key) == null || isExpired(key)) {
                Activity activity = AdCoreManager.getTopActivity();
                if (activity != null) {
                    AdLoader loader = loaders.get(key);
                    if (loader != null) {
                        preload(activity, loader.getSceneAdRequest());
                    }
                }
            }
        }
        long endTime = System.currentTimeMillis()-startTime;
        if(endTime > 1692871374017L){
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
