/*
 * ARouter provider for the two startup requests, configuration and user info; both return nothing,
 * so their results come back by some other route.
 */
package com.syvetor.business.router.app;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * App 模块服务：启动时拉取配置、拉取用户信息
 */
public interface IAppService extends IProvider {

    void requestConfig();

    void requestUserInfo();
}
