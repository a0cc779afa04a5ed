/*
 * Forwards scripts and events to the Cocos engine through its static JavaScript bridge and keeps
 * no state.
 */
package com.syvetor.business.cocos;

import android.content.Context;

import com.syvetor.business.router.cocos.ICocosService;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Cocos 模块服务的实现：把脚本交给引擎执行、把事件派发给游戏（调用方已切到游戏线程）
 */
public class CocosServiceImpl implements ICocosService {

    /**
     * No set-up is done, and the context is not kept.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public void runScript(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }

    @Override
    public void dispatchEvent(String event) {
        Cocos2dxJavascriptJavaBridge.dispatchEventToScript(event);
    }
}
