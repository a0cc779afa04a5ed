/*
 * Activity with no UI that turns its injected type and param into a fastjson object, passes the
 * text to DeepLinkHelper.handleJsonAction with the application context, and finishes straight
 * away.
 */
package com.syvetor.business.scenead;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.business.activity.BaseActivity;
import com.syvetor.vipgift.StringDecoder;

import unnamed.DeepLinkHelper;

public class SenceAdLaunchActivity extends BaseActivity {
    /**
     * Both fields are filled from Intent extras by the generated ARouter Autowired injector.
     */
    protected String type;
    protected String param;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JSONObject jsonObject = new JSONObject();
        jsonObject.put(
                StringDecoder.decode(new byte[]{}, new byte[]{}), type);
        // A non-empty param must hold JSON object text, because parseObject turns it into a nested
        // object rather than storing it as a string.
        if (!TextUtils.isEmpty(param)) {
            jsonObject.put(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    JSONObject.parseObject(param));
        }
        DeepLinkHelper.handleJsonAction(this.getApplicationContext(), jsonObject.toString());
        finish();
    }

}
