package unnamed;

/**
 * 互动广告（推啊 H5）的奖励标记：H5 页通过 TuiAHdWebInterface.reward 通知已发放奖励。
 */
public class RewardFlag {

    public static volatile boolean rewarded;

    private RewardFlag() {
    }
}
