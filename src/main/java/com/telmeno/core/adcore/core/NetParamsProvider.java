package com.telmeno.core.adcore.core;

import org.json.JSONObject;

/**
 * Supplies the app's common request parameters, which the ad core adds to its own server requests.
 */
public interface NetParamsProvider {
    JSONObject getNetParams();
}
