/*
 * Declares a gate contract: evaluate returns an int result code for a trigger, logEvent records an
 * event, and updateTracking feeds state that later evaluations may consult.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

/**
 * 门控接口：评估、事件记录与追踪状态更新。
 */
public interface ActionGate {
    String LOG_TAG = StringDecoder.decode(
            new byte[]{},
            new byte[]{}
    );

    /**
     * 评估当前触发，返回结果码。
     */
    int evaluate(String triggerType, String logType, String key, boolean isFullscreen, boolean isSilent);

    /**
     * 记录触发事件。
     */
    void logEvent(String triggerType, String key, String timestamp);

    /**
     * 更新追踪状态。
     */
    void updateTracking(String displayCode, String triggerType, String key, int showCount, String sourceId);
}
