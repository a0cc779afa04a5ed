/*
 * Implements the app service hooks. init does nothing, requestConfig sends a device-info config
 * request, ignores its response and only logs a failure, and requestUserInfo hands the fetch to
 * UserInfoManager.
 */
package com.syvetor.vipgift.router;

import android.content.Context;

import com.syvetor.business.router.app.IAppService;
import com.syvetor.business.utils.LogUtils;

import unnamed.RequestManager;
import unnamed.UserInfoManager;

public class AppInitializer implements IAppService {

    @Override
    public void init(Context context) {
    }

    /**
     * 按设备信息向服务器请求本设备的配置（调试菜单“更新配置”用的同一个请求）
     */
    @Override
    public void requestConfig() {
        // Anything thrown while the request is built or sent is caught and printed here, so the
        // caller never sees an exception.
        try {
            RequestManager.getInstance().fetchWithDeviceInfo(response -> {
            }, error -> LogUtils.log(error.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 向服务器拉取用户信息并缓存
     */
    @Override
    public void requestUserInfo() {
        UserInfoManager.getInstance().requestUserInfo(null);
    }

}
