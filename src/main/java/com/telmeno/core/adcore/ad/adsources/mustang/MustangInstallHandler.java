/*
 * Process-wide singleton that starts downloads for direct-ad plans and tracks them until the app
 * is installed. startDownload first stores a MustangDownloadBean keyed by package name in a
 * concurrent map. It then saves the app in the installed-app registry, logs a click for install
 * attribution and hands the link to the download manager. onAppInstalled removes the package's
 * entry. A second download for the same package replaces the earlier bean.
 */
package com.telmeno.core.adcore.ad.adsources.mustang;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.adcore.installReminder.data.InstallAppData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.ClickRecord;
import unnamed.DownloadManagerHelper;
import unnamed.InstallTracker;
import unnamed.InstalledAppRegistry;

/**
 * 直投(mustang)广告的下载与安装: ConfirmDownloadActivity 确认后开始下载, AppInstallReceiver 收到安装广播后结束记录.
 */
public class MustangInstallHandler {

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile MustangInstallHandler instance;

    private final Context context;
    /**
     * The map is keyed by package name. ConcurrentHashMap lets puts and removes run without extra
     * locking, and it rejects null keys and values.
     */
    private final Map<String, MustangDownloadBean> downloads = new ConcurrentHashMap<>();

    private MustangInstallHandler(Context context) {
        // The application context is held so that the long-lived singleton does not keep an
        // activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first caller's context is used; contexts passed on later calls are ignored.
     */
    public static MustangInstallHandler getInstance(Context context) {
        if (instance == null) {
            synchronized (MustangInstallHandler.class) {
                if (instance == null) {
                    instance = new MustangInstallHandler(context);
                }
            }
        }
        return instance;
    }

    /**
     * 开始下载广告计划的应用: 记下下载, 记录点击(安装归因), 交给系统下载, 安装后提醒打开
     */
    public void startDownload(AdPlanDto adPlanDto) {
        // A null plan, or one not marked as an effective download, is dropped before anything is
        // recorded, tracked or downloaded.
        if (adPlanDto == null || !adPlanDto.effectiveDownload()) {
            return;
        }
        // The package name must not be null: downloads.put would throw NullPointerException,
        // because ConcurrentHashMap rejects null keys.
        String packageName = adPlanDto.getPackageName();
        MustangDownloadBean bean = new MustangDownloadBean();
        bean.setAppName(adPlanDto.getAppName());
        bean.setPackageName(packageName);
        bean.setDownloadUrl(adPlanDto.getDownloadLink());
        bean.setLastUpdateTime(System.currentTimeMillis());
        bean.setAdPlanDto(adPlanDto);
        downloads.put(packageName, bean);

        InstallAppData appData = new InstallAppData();
        appData.setPackageName(packageName);
        appData.setAppName(adPlanDto.getAppName());
        InstalledAppRegistry.getInstance().saveApp(packageName, appData);

        InstallTracker.getInstance().track(ClickRecord.create(adPlanDto.getStatisticsAdBean()));
        DownloadManagerHelper.getInstance(context).startDownload(adPlanDto.getAppName(), adPlanDto.getDownloadLink(), packageName, false);
    }

    /**
     * 应用已安装: 结束这个包的下载记录
     */
    public void onAppInstalled(String packageName) {
        // Null or empty names return early, which also keeps a null key away from
        // ConcurrentHashMap.remove, since that call throws on null.
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        downloads.remove(packageName);
    }
}
