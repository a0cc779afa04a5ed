package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.business.net.NetRequestParams;

import org.json.JSONObject;

/** The common parameters every request of the SDK carries: the ones the app's NetRequestParams builds. */
public final class NetParams {
    private NetParams() {
    }

    public static JSONObject getCommonHeader(Context context) {
        return NetRequestParams.buildBaseParams(context);
    }
}
