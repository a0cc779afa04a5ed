package com.telmeno.core.support.net.decode;

/**
 * Body of a game-account login (GameAccountLoginApi, serialized with fastjson): the user name with either its
 * password (login by password) or the stored token (login by token); the other one stays null and is left out.
 */
public class GameAccountLoginRequest {
    private String userName;
    private String password;
    private String token;

    public GameAccountLoginRequest() {
    }

    public GameAccountLoginRequest(String userName, String password, String token) {
        this.userName = userName;
        this.password = password;
        this.token = token;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
