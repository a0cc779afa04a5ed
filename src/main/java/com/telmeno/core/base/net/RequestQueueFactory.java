package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/** The SDK's Volley queue: the app's default queue of {@link com.syvetor.business.net.RequestQueueFactory}. */
public class RequestQueueFactory {

    public static RequestQueue getRequestQueue(Context context) {
        return com.syvetor.business.net.RequestQueueFactory.getDefaultQueue(context.getApplicationContext());
    }
}
