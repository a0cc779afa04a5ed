/*
 * Obtains a device id from the FMAgent SDK and hands it to callers through ResultCallback. init
 * builds the agent options and runs agent setup on a worker thread; ids arrive through the
 * options' onEvent callback or from FMAgent.onEvent, are kept in cachedResult or liveResult, and
 * are offered to deliverResult. requestDeviceId answers a caller at once from those results or
 * KeyValueStore, or queues it and flushes after the delay stored by saveTime. All state is static,
 * so the whole process shares one id, queue and set of flags.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import cn.tongdun.android.shell.FMAgent;
import cn.tongdun.android.shell.TDOption;
import cn.tongdun.android.shell.inter.FMCallback;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.controller.BlackPkgNetController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeviceIdProvider {

    public final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static final int SOURCE_NONE = -1;

    /**
     * SOURCE_CACHE tags ids from the option callback, while SOURCE_SDK tags the value
     * FMAgent.onEvent returns in initAgent.
     */
    public static final int SOURCE_CACHE = 0;
    public static final int SOURCE_SDK = 1;


    private static String deviceId;
    /**
     * Base for the elapsed times that are logged and reported; init resets it so that the timings
     * measure from agent setup.
     */
    public static long startTime = SystemClock.elapsedRealtime();
    /**
     * CopyOnWriteArrayList iterates over a snapshot, so requestDeviceId can add a callback while
     * deliverResult or flushPendingCallbacks loops over the list on the worker thread.
     */
    private static final List<ResultCallback> pendingCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Set once callbacks have been answered; requestDeviceId clears it for each new request, and
     * while it is set neither a later result nor the delayed flush answers again.
     */
    private static final AtomicBoolean resultDelivered = new AtomicBoolean(false);
    /**
     * Limits the logLongEvent report in deliverResult to the first delivery attempt, whatever id
     * it carries.
     */
    private static final AtomicBoolean fallbackRequested = new AtomicBoolean(false);


    public static void init(Context context) {
        long start = System.currentTimeMillis();

        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        startTime = SystemClock.elapsedRealtime();

        // The agent runs in production mode without the installed-package list or sensor data, and
        // reports the id through the callback below.
        TDOption tdOption = new FMAgent.Builder().production(true).disableInstallPackageList().disableSensor()
                .callback(new FMCallback() {
                    @Override
                    public void onEvent(String s) {
                        long start = System.currentTimeMillis();

                        AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - DeviceIdProvider.startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

                        // Stored before delivery so that resolveCachedId prefers this value over
                        // liveResult for every later request.
                        cachedResult = new Pair<>(s, SOURCE_CACHE);
                        deliverResult(s, SOURCE_CACHE, DeviceIdProvider.startTime);

                        // Only a non-empty id is persisted, so an empty callback leaves any
                        // previously saved id in KeyValueStore.
                        if (!TextUtils.isEmpty(s)) {
                            KeyValueStore.setValue(s);
                        }

                        new BlackPkgNetController(context).request(s,null,null);

                        long end = System.currentTimeMillis();

                        long cost2 = end - start;
                        if (cost2 > 1692871374292L) {
                            System.out.println(cost2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }).build();

        // Setup runs off the calling thread, so init returns before any id is known and every
        // result arrives asynchronously.
        MainThreadHandler.postToWorkerThread(() -> initAgent(context, tdOption));

        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long end = System.currentTimeMillis();

        long cost = end - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void initAgent(Context context, TDOption tdOption) {
        long start = System.currentTimeMillis();

        // An exception from FMAgent.init is logged and swallowed, and FMAgent.onEvent below is
        // still called.
        try {
            FMAgent.init(context, tdOption);
        } catch (Exception e) {
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            e.printStackTrace();
        }

        String s = FMAgent.onEvent(context);
        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + (SystemClock.elapsedRealtime() - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);

        liveResult = new Pair<>(s, SOURCE_SDK);
        deliverResult(s, SOURCE_SDK, startTime);

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    /**
     * Stores the delay in milliseconds that requestDeviceId reads back with
     * KeyValueStore.getCounter; with 0 stored, requests are answered at once.
     */
    public static void saveTime(long cachedTime) {
        long start = System.currentTimeMillis();

        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedTime);
        KeyValueStore.setCounter(cachedTime);

        long end = System.currentTimeMillis();
        long cost = end - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A result that arrives while no callback is queued changes nothing here except the one-time
     * report below; it is picked up later through cachedResult or liveResult by resolveCachedId.
     */
    private static void deliverResult(String id, int source, long start) {
        long start1 = System.currentTimeMillis();
        // Answer waiting callbacks once, with the first non-empty id
        if (!TextUtils.isEmpty(id) && pendingCallbacks.size() > 0 && !resultDelivered.get()) {
            resultDelivered.set(true);
            deviceId = id;
            for (ResultCallback callback : pendingCallbacks) {
                callback.onResult(id);
            }
            pendingCallbacks.clear();
            ReportLogger.logIntEvent(!TextUtils.isEmpty(id), SOURCE_NONE, SystemClock.elapsedRealtime() - start);
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + id + StringDecoder.decode(new byte[]{}, new byte[]{}) + source);
        }

        // The first call, from either path, sets the flag and falls through to logLongEvent with
        // its source; every later call returns here.
        if (fallbackRequested.get()) {
            long cost = System.currentTimeMillis() - start1;
            if (cost > 1692871374293L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        } else {
            fallbackRequested.set(true);
        }
        ReportLogger.logLongEvent(false, SystemClock.elapsedRealtime() - start, source);
        long cost = System.currentTimeMillis() - start1;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Written by the onEvent callback and by initAgent respectively, each pairs an id with its
     * SOURCE_ code and stays null until its path has run.
     */
    public static Pair<String, Integer> cachedResult;
    public static Pair<String, Integer> liveResult;

    public interface ResultCallback {
        void onResult(String deviceId);
    }

    /**
     * Each request resets resultDelivered, so a result reaching deliverResult afterwards can
     * answer the callbacks queued by this request.
     */
    public static void requestDeviceId(ResultCallback callback) {
        long start = System.currentTimeMillis();
        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + callback);
        resultDelivered.set(false);
        // A null callback marks the result delivered and returns, which also stops deliverResult
        // and a pending flush from answering anything already queued.
        if (callback == null) {
            resultDelivered.set(true);

            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374293L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        String cachedDeviceId = resolveCachedId();

        if (TextUtils.isEmpty(cachedDeviceId)) {
            // Use the stored value only if it was saved within the last seven days
            long cachedTime = KeyValueStore.getValueTime();
            // 1000 * 60 * 60 * 24 * 7 gives 604 800 000 ms, which still fits in an int; a value
            // saved eight days ago exceeds it and is ignored.
            long cacheTtl = 1000 * 60 * 60 * 24 * 7;
            if (System.currentTimeMillis() - cachedTime < cacheTtl) {
                cachedDeviceId = KeyValueStore.getValue();
                AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + cachedDeviceId);
            } else {
                AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        long counter = KeyValueStore.getCounter();
        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + counter);
        // Example: with no id and a counter of 3000, the callback is queued and answered after
        // 3000 ms unless a non-empty result reaches deliverResult first; with a counter of 0 the
        // else branch answers at once, possibly with an empty id.
        if (TextUtils.isEmpty(cachedDeviceId) && counter != 0) {
            // No id yet: answer after the configured delay
            pendingCallbacks.add(callback);
            MainThreadHandler.postToWorkerThreadDelayed(() -> {
                flushPendingCallbacks();
            }, counter);
        } else {
            // Marking delivery here also keeps the flush and deliverResult from answering
            // callbacks queued earlier, until the next request resets the flag.
            resultDelivered.set(true);
            deviceId = cachedDeviceId;
            callback.onResult(deviceId);
            ReportLogger.logIntEvent(!TextUtils.isEmpty(cachedDeviceId), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);
            AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId);
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    private static void flushPendingCallbacks() {
        long start = System.currentTimeMillis();
        if (resultDelivered.get() || pendingCallbacks.size() < 1) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374293L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resultDelivered.set(true);
        // Only the in-memory results are checked after the delay, so if neither has arrived every
        // waiting callback receives an empty string.
        String dId = resolveCachedId();
        deviceId = dId;
        for (ResultCallback callback : pendingCallbacks) {
            callback.onResult(dId);
        }
        AdLogger.info(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + dId + StringDecoder.decode(new byte[]{}, new byte[]{}) + pendingCallbacks.size());
        pendingCallbacks.clear();
        ReportLogger.logIntEvent(!TextUtils.isEmpty(dId), SOURCE_NONE, SystemClock.elapsedRealtime() - startTime);

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Prefers cachedResult over liveResult, reporting the chosen pair's source and the time since
     * startTime each time one is found, and returns "" when neither is set.
     */
    private static String resolveCachedId() {
        long start = System.currentTimeMillis();

        if (cachedResult != null) {
            ReportLogger.logIntEvent(true, cachedResult.second, SystemClock.elapsedRealtime() - startTime);

            String cachedDeviceId = cachedResult.first;

            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374293L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedDeviceId;
        } else if (liveResult != null) {
            ReportLogger.logIntEvent(true, liveResult.second, SystemClock.elapsedRealtime() - startTime);

            String liveDeviceId = liveResult.first;

            long cost = System.currentTimeMillis() - start;
            if (cost > 1692871374293L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            return liveDeviceId;
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return "";
    }

    public static String getDeviceId() {
        long start = System.currentTimeMillis();

        String id = deviceId;

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return id;
    }

    /**
     * True after an answer has gone out or after a null request, and false from the reset in
     * requestDeviceId until the next answer.
     */
    public static boolean isResultReady() {
        long start = System.currentTimeMillis();

        boolean flag = resultDelivered.get();

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374293L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return flag;
    }


}
