/*
 * Serializable holder of an ad's download details, so it can travel as an intent extra between the
 * builder and the confirm pages.
 */
package com.telmeno.core.common;

import java.io.Serializable;

/**
 * 直客广告下载信息: 应用名、下载地址、包名、是否通知 (AdPlanDto.makeDownLoadLaunch builds it,
 * the two ConfirmDownloadActivity pages read it from their intent).
 */
public class CommonAdDownloadInfo implements Serializable {

    private String appName;
    private String downloadUrl;
    private String packageName;
    /**
     * False until setNeedNotify is called; the string fields stay null until set.
     */
    private boolean needNotify;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public void setNeedNotify(boolean needNotify) {
        this.needNotify = needNotify;
    }
}
