package com.telmeno.core.support.functions.coin.bean;

/**
 * The user's coin account as the coin server answers it (parsed with fastjson by CoinManager and handed to the
 * caller as it stands; no field of it is read in the app).
 */
public class UserCoinInfo {
}
