package unnamed;

/**
 * 通知渠道的配置：渠道 id 与分组
 */
public class ChannelConfig {

    private final String id;
    private final String group;

    public ChannelConfig(String id, String group) {
        this.id = id;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getGroup() {
        return group;
    }
}
