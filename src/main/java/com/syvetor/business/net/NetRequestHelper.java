/*
 * Base for request helpers that share a Volley RequestQueue obtained from RequestQueueFactory with
 * the application context. Subclasses supply the endpoint, which getUrl returns by default.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

public abstract class NetRequestHelper {

	protected Context context;
    protected RequestQueue requestQueue;

    protected NetRequestHelper(Context context) {
    	// Keeping the application context means the helper does not hold on to a passed Activity.
    	this.context = context.getApplicationContext();
        requestQueue = RequestQueueFactory.getCpuQueue(this.context);
    }

    /**
     * 构建Url
     */
    protected abstract String getEndpoint();
    
    protected String getUrl() {
        return getEndpoint();
    }

    public void release() {
        if (requestQueue != null) {
            requestQueue = null;
        }
        context = null;
    }

    /**
     * 取消网络请求
     */
    public void cancelRequests(Object tag) {
        if (requestQueue != null)
            requestQueue.cancelAll(tag);
    }


}
