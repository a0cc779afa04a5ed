/*
 * Sets up SDKs for any process that is not the app's main process; VipgiftApplication.onCreate
 * picks this class in that case. initSdk turns debug mode off and pre-initialises the Umeng
 * analytics SDK with an app key read from manifest meta-data and the app channel. It then switches
 * Umeng to automatic page collection and installs an error-log filter built from a config with
 * logging disabled.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.blankj.utilcode.util.MetaDataUtils;
import com.syvetor.vipgift.StringDecoder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import unnamed.AppContextHolder;
import unnamed.ChannelUtils;
import unnamed.ErrorFilter;
import unnamed.ErrorLogConfig;
import unnamed.ErrorLogger;

public class SubProcessProxy extends ApplicationProxy {
    private final boolean mainProcess;

    public SubProcessProxy(Application _application) {
        super(_application);
        mainProcess = false;
    }

    @Override
    public void initSdk() {
        // Debug is set to false just before the next line reads it, so Umeng logging is always off
        // in these processes.
        AppContextHolder.setDebugEnabled(false);
        UMConfigure.setLogEnabled(AppContextHolder.isDebugEnabled());

        String appKey = MetaDataUtils.getMetaDataInApp(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // String.valueOf makes the channel a String whatever type getChannel returns.
        String channel = String.valueOf(ChannelUtils.getChannel(application));
        UMConfigure.preInit(application, appKey, channel);

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        ErrorLogConfig errorLogConfig = ErrorLogConfig.builder()
                .setEnabled(false)
                .setLevel(0)
                .setRetryCount(7)
                .setTag(StringDecoder.decode(new byte[]{}, new byte[]{}))
                .build();
        ErrorLogger.setFilter(new ErrorFilter(errorLogConfig) {
            @Override
            public boolean filter(int level, String tag) {
                // Answers false for every level and tag, ignoring both arguments and the config
                // passed to the superclass constructor.
                return false;
            }
        });
    }
}
