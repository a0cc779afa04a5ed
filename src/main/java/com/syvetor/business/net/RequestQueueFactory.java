/*
 * Builds and caches Volley request queues whose HTTP work goes through OkHttp with a Stetho
 * network interceptor. Three synchronized getters each create their own queue on first use and
 * return it afterwards. The two sized queues take their thread counts from the CPU count, and
 * createQueue makes and starts a new queue on every call.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.AppConfig;
import unnamed.OkHttpStack;

public class RequestQueueFactory {
    private static RequestQueue defaultQueue;
    private static RequestQueue cpuQueue;
    private static RequestQueue appQueue;
    private RequestQueueFactory() {
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {

        if (defaultQueue == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());
            OkHttpClient client = builder.build();
            // Volley.newRequestQueue supplies its own cache and default pool and starts the queue.
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(client));
        }

        return defaultQueue;
    }

    /**
     * 使用cpu数量的queue
     */
    public static synchronized RequestQueue getCpuQueue(Context context) {
        int cpuCount = Runtime.getRuntime().availableProcessors();

        if (cpuQueue == null) {
            // Gives at least 6 threads: 4 CPUs give max(6, 3) = 6 and 12 CPUs give 11. The CPU
            // count and context matter only on the first call.
            cpuQueue = createQueue(context, Math.max(6, cpuCount - 1));
        }

        return cpuQueue;
    }

    public static synchronized RequestQueue getAppQueue() {
        int cpuCount = Runtime.getRuntime().availableProcessors();

        if (appQueue == null) {
            Application context = AppHelper.getApplication();
            // Clamps the count to 1 through 4: 1 CPU gives max(1, min(4, 0)) = 1, and 8 CPUs give
            // 4.
            appQueue = createQueue(context, Math.max(1, Math.min(4, cpuCount - 1)));
        }

        return appQueue;
    }

    /**
     * create queue
     */
    public static RequestQueue createQueue(Context context, int threadPoolSize) {
        // The disk cache lives in a subdirectory of the app's cache directory.
        File cacheDir = new File(context.getCacheDir(),
                StringDecoder.decode(new byte[]{},
                        new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(new StethoInterceptor());

        AppConfig.isDebug();

        OkHttpClient client = builder.build();
        OkHttpStack okHttpStack = new OkHttpStack(client);
        BasicNetwork network = new BasicNetwork(okHttpStack);
        // Responses are delivered through AsyncTask's serial executor, one at a time on a
        // background thread rather than the main thread.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network, threadPoolSize,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // The queue is started before it is returned. Each call creates new threads, so shared use
        // should go through the getters.
        queue.start();
        return queue;
    }
}
