/*
 * Handles a package broadcast: when its action equals one fixed string, it tells the
 * install-related helpers that a package has been installed. The package name is the
 * scheme-specific part of the intent's data URI, so "package:com.example.app" gives
 * "com.example.app". The work is handed to MainThreadHelper.execute as a Runnable. It restarts
 * InstallTracker checking, shows an install notice only for packages InstalledAppRegistry has
 * recorded, then informs DownloadManagerHelper and MustangInstallHandler in that order.
 */
package com.telmeno.core.adcore.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.adsources.mustang.MustangInstallHandler;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import unnamed.DownloadManagerHelper;
import unnamed.InstallNoticeHelper;
import unnamed.InstalledAppRegistry;
import unnamed.InstallTracker;
import unnamed.MainThreadHelper;

public class AppInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {
        long ssssSS = System.currentTimeMillis();
        // Called before the checks below, so every broadcast is passed to the analytics helper,
        // including ones this receiver ignores.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        // The package name can only come from the data URI, so broadcasts lacking context, intent
        // or data are dropped.
        if (context == null || intent == null || intent.getData() == null) {
            long elapsed = System.currentTimeMillis() - ssssSS;
            if (elapsed > 1662453551411L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Any other action falls through and does nothing beyond the analytics call.
        if (StringDecoder.decode(new byte[]{},
                new byte[]{})
                .equals(intent.getAction())) {
            // The Runnable captures the final context and intent; when it actually runs is up to
            // MainThreadHelper.
            MainThreadHelper.execute(new Runnable() {
                public void run() {
                    long ssssSS = System.currentTimeMillis();
                    String pkg = intent.getData().getSchemeSpecificPart();
                    InstallTracker.getInstance().startCheck();
                    // Only the notice depends on the registry; the two onAppInstalled calls below
                    // run for every package.
                    if (InstalledAppRegistry.getInstance().isRecorded(pkg)) {
                        InstallNoticeHelper.showInstallNotice(context, pkg);
                    }
                    DownloadManagerHelper.getInstance(context).onAppInstalled(pkg);
                    MustangInstallHandler.getInstance(context).onAppInstalled(pkg);
                    long elapsed = System.currentTimeMillis() - ssssSS;
                    if (elapsed > 1662453551411L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - ssssSS;
        if (elapsed > 1662453551411L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
