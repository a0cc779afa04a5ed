package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * Sigmob 服务端竞价（OpenRTB）的应答，AdRequestClient 用 fastjson 解析，SigmobAdLoader 读取第一个出价。
 */
public class BidResponse2 {
    @JSONField(name = "id")
    public String id;
    @JSONField(name = "nbr")
    public String code;
    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;

    public static class SeatBid {
        @JSONField(name = "bid")
        public List<Bid> bids;

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String winUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
        }
    }
}
