/*
 * A plain bean with a no-argument constructor and a getter and setter for each of its four fields,
 * so a serializer can read and fill them.
 */
package com.telmeno.core.support.net.decode;

/** Body of a game-account registration with the holder's real name and ID card (GameAccountRegisterTask). */
public class GameAccountRegisterRequest {
    /**
     * All four fields stay null until their setters are called; nothing here checks them for empty
     * or malformed values.
     */
    private String userName;
    private String password;
    private String realname;
    private String idcard;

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

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
