package unnamed;

/**
 * 竞价上报时把赢家的广告源类型转成上报用的广告源名称（RewardVideoBidLoader 的 tracking url 里替换 source 占位符）。
 * 广告源类型本身就是广告源名称（AdSource.getSourceType()），原样上报；没有赢家来源时为空串。
 */
public final class BiddingSourceMapper {

    private BiddingSourceMapper() {
    }

    public static String toSourceName(String sourceType) {
        return sourceType == null ? "" : sourceType;
    }
}
