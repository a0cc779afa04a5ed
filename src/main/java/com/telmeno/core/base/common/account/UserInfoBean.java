/*
 * Mutable bean of three strings with plain getters and setters and no validation, so any field
 * left unset reads as null.
 */
package com.telmeno.core.base.common.account;

/**
 * The SDK user's account, as user-info listeners receive it.
 */
public class UserInfoBean {
    private String userId;
    private String nickName;
    private String avatarUrl;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Holds the avatar only as a URL string; nothing here loads the image.
     */
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
