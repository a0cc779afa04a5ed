/*
 * On each broadcast it receives, reads the active network and posts a NetworkChangeEvent on the
 * default EventBus. The event carries 0 when a network exists and is available, and 1 when there
 * is none or it is unavailable.
 */
package com.syvetor.business.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.NetworkChangeEvent;

/**
 * 网络状态变化广播接收
 */
public class NetWorkChangeBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The analytics hook runs before any other work, so it sees every broadcast, including
        // ones with no network.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isAvailable()) {
            // 广播网络变化
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkChangeEvent(0));
        } else {
            org.greenrobot.eventbus.EventBus.getDefault().post(new NetworkChangeEvent(1));
        }
    }
}
