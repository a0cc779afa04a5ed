/*
 * Mutable bean for the server's account answer; every field has a plain getter and setter with no
 * checks, so unset strings read as null and the attribution time reads as 0.
 */
package com.telmeno.core.base.beans.wx;

/**
 * The account the SDK's server gives this device, with its WeChat and Alipay bindings and where the user is.
 */
public class WxUserLoginResult {
    /**
     * The server's account id, held apart from openId and aliUserId.
     */
    private String userId;
    private String openId;
    private String nickName;
    private String iconUrl;
    /**
     * Stays null until set, so null can mean no Alipay binding was filled in.
     */
    private String aliUserId;
    /**
     * Where the user is, as the server reported it, held as text.
     */
    private String currentIp;
    private String currentCity;
    /**
     * A long, not a string; it is 0 until setUserAttributionTime is called, and no unit is
     * converted here.
     */
    private long userAttributionTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getAliUserId() {
        return aliUserId;
    }

    public void setAliUserId(String aliUserId) {
        this.aliUserId = aliUserId;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public long getUserAttributionTime() {
        return userAttributionTime;
    }

    public void setUserAttributionTime(long userAttributionTime) {
        this.userAttributionTime = userAttributionTime;
    }
}
