/*
 * Shows one shared no-network dialog while callers are waiting for the network. The first
 * showNoNetworkDialog call opens it on the UI thread, and later calls only queue their callback. A
 * connected event or a tap on refresh runs every queued callback, empties the queue and closes the
 * dialog, and closing also unregisters its network listener.
 */
package com.syvetor.main.dialog;

import android.content.Context;

import com.blankj.utilcode.util.NetworkUtils;
import com.syvetor.business.dialog.AnimationDialog;
import com.syvetor.main.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.MainThreadHelper;
import unnamed.NetworkRefreshCallback;

public class NoNetworkDialog extends AnimationDialog implements NetworkUtils.OnNetworkStatusChangedListener {

    /**
     * Static and shared by all instances, and guarded by the class lock that both
     * showNoNetworkDialog and onConnected take. An empty list is what lets the next call open a
     * new dialog.
     */
    private static List<NetworkRefreshCallback> iNoNetworkCallBacks = Collections.synchronizedList(new ArrayList<>());

    public NoNetworkDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        NetworkUtils.registerNetworkStatusChangedListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
    }

    public static synchronized void showNoNetworkDialog(Context context, NetworkRefreshCallback noNetworkCallBack) {
        if (iNoNetworkCallBacks.isEmpty()) {
            MainThreadHelper.runOnUiThread(() -> new NoNetworkDialog(context).show());
        }
        iNoNetworkCallBacks.add(noNetworkCallBack);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_no_network_dialog;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_refresh).setOnClickListener(v -> {
            // A refresh tap runs the same path as a connected event, without checking the network
            // first.
            this.onConnected(null);
        });
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        synchronized (NoNetworkDialog.class) {
            for (NetworkRefreshCallback callback : iNoNetworkCallBacks) {
                callback.onClickRefresh();
            }
            iNoNetworkCallBacks.clear();
            MainThreadHelper.runOnUiThread(this::dismiss);
        }
    }
}
