package com.telmeno.core.support.functions.coin.bean;

/**
 * A coin configuration entry of the support module's coin server (parsed with fastjson by CoinManager and handed
 * to the caller as it stands; no field of it is read in the app).
 */
public class CoinConfig {
}
