/*
 * Three public string fields with no behaviour; a field missing from the response stays null.
 */
package unnamed;

/**
 * 用户信息（服务器返回，fastjson 解析）
 */
public class UserInfo {

    public String userId;

    public String token;

    public String nickname;
}
