/*
 * Both values are fixed at construction and may be null, since the constructor checks neither.
 */
package unnamed;

/**
 * 通知渠道的配置：渠道 id 与渠道名（分组名）
 */
public class ChannelConfig {

    public final String channelId;
    public final String channelName;

    public ChannelConfig(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }
}
