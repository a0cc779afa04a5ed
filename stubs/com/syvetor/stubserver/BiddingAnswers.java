package com.syvetor.stubserver;

import com.adstandin.LocalAd;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Message;
import com.telmeno.core.csjcore.bidding.pb.CSJS2SBiddingBean;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Answers of the server-side bidding requests (the bidding part of the game's server stand-in, see {@link StubServer}):
 * <ul>
 *   <li>CSJ (BiddingClient, protobuf CSJS2SBiddingBean.Req), GDT (GdtBiddingClient, GDTS2SBiddingBean.Req) and
 *       Kuaishou (KuaiShouBidClient, KuaiShouS2SBiddingBean.Req): answered in the NetProtobuf envelope (code 0, data =
 *       the Resp message) that ProtoRequest unwraps;</li>
 *   <li>Sigmob (AdRequestClient, JSON BidRequest2): answered with the OpenRTB JSON BidResponse2 parses.</li>
 * </ul>
 * The request paths are hidden strings, so a request is told apart by the bidding token the ad-SDK stand-ins hand out
 * ({@link LocalAd#token}), which the request carries. One bid per request at {@link LocalAd#ecpmFen()} when the SDK's
 * stand-in fills ({@link LocalAd#fill}), else a no-bid answer. Win/loss notice URLs point back at this server
 * (path {@code /adstandin/notice/...}), which accepts them.
 * Register with {@code BiddingAnswers.register(StubServer.start())}.
 */
public final class BiddingAnswers {

    private BiddingAnswers() {
    }

    public static void register(final StubServer server) {
        server.addHandler("bidding: win/loss notice",
                request -> request.path.startsWith("/adstandin/notice/"),
                request -> StubAnswer.text(200, "ok"));
        server.addHandler("bidding: CSJ server-side bid",
                request -> request.isBinary() && contains(request, LocalAd.token(LocalAd.CSJ)),
                request -> envelope(csj(server)));
        server.addHandler("bidding: GDT server-side bid",
                request -> request.isBinary() && contains(request, LocalAd.token(LocalAd.GDT)),
                request -> envelope(gdt(server)));
        server.addHandler("bidding: Kuaishou server-side bid",
                request -> request.isBinary() && contains(request, LocalAd.token(LocalAd.KS)),
                request -> envelope(ks(server)));
        server.addHandler("bidding: Sigmob server-side bid",
                request -> request.isJsonObject() && contains(request, LocalAd.token(LocalAd.SIGMOB)),
                request -> StubAnswer.json(sigmob(server)));
    }

    private static boolean contains(StubRequest request, String token) {
        return new String(request.body, StandardCharsets.ISO_8859_1).contains(token);
    }

    private static String notice(StubServer server, String sdk, String kind) {
        return server.url() + "adstandin/notice/" + sdk + "/" + kind;
    }

    /** CSJ: statusCode 20000 with the ad markup, price in yuan */
    private static Message csj(StubServer server) {
        if (!LocalAd.fill(LocalAd.CSJ)) {
            return CSJS2SBiddingBean.Resp.newBuilder().setStatusCode(20001).setDesc(LocalAd.NO_FILL_MSG).build();
        }
        return CSJS2SBiddingBean.Resp.newBuilder()
                .setStatusCode(20000)
                .setAdm("adstandin-csj-adm")
                .setPrice(LocalAd.ecpmFen() / 100.0)
                .addWinNoticeUrl(notice(server, LocalAd.CSJ, "win"))
                .addLossNoticeUrl(notice(server, LocalAd.CSJ, "loss"))
                .build();
    }

    /** GDT: token plus one seat bid, price in fen; no bid = nbr set and no seat bid */
    private static Message gdt(StubServer server) {
        if (!LocalAd.fill(LocalAd.GDT)) {
            return GDTS2SBiddingBean.Resp.newBuilder().setId("adstandin-gdt").setNbr("2").build();
        }
        return GDTS2SBiddingBean.Resp.newBuilder()
                .setId("adstandin-gdt")
                .setBidid("adstandin-gdt-bid")
                .setCur("CNY")
                .setToken("adstandin-gdt-bid-token")
                .addSeatbid(GDTS2SBiddingBean.SeatBid.newBuilder()
                        .setSeat("adstandin")
                        .addBid(GDTS2SBiddingBean.Bid.newBuilder()
                                .setId("1")
                                .setImpid("1")
                                .setPrice(LocalAd.ecpmFen())
                                .setNurl(notice(server, LocalAd.GDT, "win"))
                                .setLurl(notice(server, LocalAd.GDT, "loss"))))
                .build();
    }

    /** Kuaishou: result 1 with one ad bid, ecpm in fen; no bid = result 0 */
    private static Message ks(StubServer server) {
        KuaiShouS2SBiddingBean.KsOriginResponse.Builder origin = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder()
                .setLlsid(System.currentTimeMillis());
        if (LocalAd.fill(LocalAd.KS)) {
            origin.setResult(1).addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder()
                    .setCreativeId(1)
                    .setEcpm(LocalAd.ecpmFen())
                    .setBidEcpm(LocalAd.ecpmFen())
                    .setWinNoticeUrl(notice(server, LocalAd.KS, "win"))
                    .setLossNoticeUrl(notice(server, LocalAd.KS, "loss")));
        } else {
            origin.setResult(0).setErrorMsg(LocalAd.NO_FILL_MSG);
        }
        return KuaiShouS2SBiddingBean.Resp.newBuilder()
                .setRequestId(String.valueOf(origin.getLlsid()))
                .setKsOriginResponse(origin)
                .build();
    }

    /** Sigmob: OpenRTB JSON, price as the loader reads it (Double.parseDouble) */
    private static String sigmob(StubServer server) {
        if (!LocalAd.fill(LocalAd.SIGMOB)) {
            return "{\"id\":\"adstandin-sigmob\",\"nbr\":\"2\",\"seatbid\":[]}";
        }
        return "{\"id\":\"adstandin-sigmob\",\"seatbid\":[{\"bid\":[{\"price\":\"" + LocalAd.ecpmFen() / 100.0
                + "\",\"nurl\":\"" + notice(server, LocalAd.SIGMOB, "win")
                + "\",\"lurl\":\"" + notice(server, LocalAd.SIGMOB, "loss") + "\"}]}]}";
    }

    /** NetProtobuf.Response{int32 code = 1; string msg = 2; bytes data = 3}, code 0 */
    private static StubAnswer envelope(Message data) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(bytes);
        out.writeInt32(1, 0);
        out.writeString(2, "");
        out.writeBytes(3, ByteString.copyFrom(data.toByteArray()));
        out.flush();
        return StubAnswer.bytes("application/x-protobuf", bytes.toByteArray());
    }
}
