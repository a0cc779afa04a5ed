package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/** A scene-ad launch: its type and its parameters. */
public class SceneAdRouterData {
    public String type;
    public JSONObject param;
}
