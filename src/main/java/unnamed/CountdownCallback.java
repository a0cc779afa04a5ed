package unnamed;

/**
 * 倒数回调：收到剩余数值（小于 0 表示倒数结束），见 CountdownTextBinder。
 */
public interface CountdownCallback {
    void setCountdown(int count);
}
