/*
 * A holder of public string fields, each null until the code that builds it fills it in; none is
 * checked or required.
 */
package unnamed;

/**
 * 第三方（微信）授权结果
 */
public class AuthResult {

    public String openId;

    public String nickname;

    public String avatarUrl;

    public String accessToken;

    public String city;

    public String unionId;

    public String gender;

    public String eighthValue;

    public String ninthValue;

    public String tenthValue;

    public String eleventhValue;
}
