package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Sigmob 服务端竞价（OpenRTB）的应答，AdRequestClient 用 fastjson 解析，SigmobAdLoader 读取第一个出价
 * （seatbid / nurl / lurl 见 {@link BidResponse}）。
 */
public class BidResponse2 extends BidResponse {
    @JSONField(name = "id")
    public String id;
}
