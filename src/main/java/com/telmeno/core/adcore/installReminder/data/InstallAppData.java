package com.telmeno.core.adcore.installReminder.data;

import java.io.Serializable;

/**
 * 安装提醒: 一个已下载、待安装/待打开的应用 (kept by unnamed.InstalledAppRegistry, keyed by package name;
 * InstallNoticeHelper shows it when the package is added).
 */
public class InstallAppData implements Serializable {

    private String packageName;
    private String appName;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
