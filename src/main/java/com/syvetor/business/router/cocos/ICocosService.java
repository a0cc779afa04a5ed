package com.syvetor.business.router.cocos;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Cocos 模块服务：在 Cocos 的 JS 环境里执行脚本、派发事件
 */
public interface ICocosService extends IProvider {

    void runScript(String script);

    void dispatchEvent(String event);
}
