package com.telmeno.core.support.net.decode;

/**
 * The game-account login answer of the server (fastjson bean, NetRequestBase.parseResponse): the session token, the
 * device id the server keeps for the account, whether the account holder is an adult, and how long a minor may play.
 */
public class GameAccountLoginResponse {
    private String token;
    private String deviceId;
    private boolean isAdult;
    private double juvenilesPlayGameMaxHour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public double getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(double juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }

    @Override
    public String toString() {
        return "GameAccountLoginResponse{deviceId=" + deviceId + ", isAdult=" + isAdult
                + ", juvenilesPlayGameMaxHour=" + juvenilesPlayGameMaxHour + "}";
    }
}
