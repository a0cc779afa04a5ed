/*
 * Public fields with no accessors; a field the answer leaves out keeps null, or 0 for level.
 */
package unnamed;

/**
 * App 信息（服务器返回，fastjson 解析）：游戏页地址及随之下发的配置
 */
public class AppInfoBean {

    public String linkUrl;

    public String code;

    public String name;

    public String type;

    public String extra;

    public String tag;

    public int level;
}
