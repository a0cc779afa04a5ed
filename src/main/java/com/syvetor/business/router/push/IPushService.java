/*
 * Declares the push module's service, which ARouter provides as an IProvider. It covers setting up
 * push with the Application and first Activity, start, stop and reset, the device push token,
 * account and user binding, showing a notification, and handling and reading back the latest push
 * payload.
 */
package com.syvetor.business.router.push;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 推送模块服务
 */
public interface IPushService extends IProvider {

    void register(Activity activity);

    void preInit(Application application);

    void initPush(Application application);

    void registerPush(Context context);

    void detachActivity(Activity activity);

    void showNotification(Context context, int notificationId, PendingIntent pendingIntent, String contentTitle, String contentText, String tickText, String channelId, int type, String groupNumber, String PushData);

    void start();

    void stop();

    void reset();

    String getPushToken();

    void bindAccount(String accountId);

    /** 处理通知/深链带来的推送内容 */
    void handlePayload(String payload);

    /** 最近一次到达的推送内容 */
    String getPushData();

    /** 用户信息变化后更新推送的用户绑定 */
    void updateUser();
}
