package com.syvetor.stubserver;

import com.syvetor.base.utils.LzCompressor;
import com.telmeno.core.support.commonsdk.aliapi.AliLoginNetController;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Answers of the account-binding and withdraw requests (part of the game's server stand-in, see {@link StubServer}):
 * <ul>
 *   <li>the SDK's Alipay login sign ({@link AliLoginNetController#PATH_LOGIN_SIGN}): the Alipay auth info, Base64;</li>
 *   <li>the SDK's Alipay binding ({@link AliLoginNetController#PATH_BIND}): accepted;</li>
 *   <li>withdrawals ({@link WithdrawNetController#PATH_WITHDRAW}, {@link WithdrawNetController#PATH_WITHDRAW_BY_TYPE})
 *       and coin records / history: accepted, result code 0, no records.</li>
 * </ul>
 * The keys the app and SDK read in these answers are hidden strings (they decode to "", see DEVELOPERS.md), so the
 * answers carry their values under the key "" as the code reads them. No payment is ever answered as paid here.
 * The app's own Alipay auth-info request (IMainService.requestAlipayAuthInfo, through RequestManager) can't be told
 * from its other account requests (same hidden path, same base body): a test enqueues {@link #appAlipayAuthInfo}.
 * Register with {@code PayAnswers.register(StubServer.start())}.
 */
public final class PayAnswers {
    /** Auth info of a stand-in Alipay app: the shape AuthTask.authV2 takes; no real app id or signature. */
    public static final String STUB_AUTH_INFO = "apiname=com.alipay.account.auth&app_id=stub&app_name=mc"
            + "&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&pid=stub"
            + "&product_id=APP_FAST_LOGIN&scope=kuaijie&target_id=stub&sign_type=RSA2&sign=stub";

    private PayAnswers() {
    }

    public static void register(StubServer server) {
        server.addHandler("support: Alipay login sign",
                request -> request.path.endsWith("/" + AliLoginNetController.PATH_LOGIN_SIGN),
                request -> sdkAlipayLoginSign(STUB_AUTH_INFO));
        server.addHandler("support: Alipay account binding",
                request -> request.path.endsWith("/" + AliLoginNetController.PATH_BIND),
                request -> StubAnswer.json("{\"code\":200}"));
        server.addHandler("support: withdraw",
                request -> request.path.endsWith("/" + WithdrawNetController.PATH_WITHDRAW)
                        || request.path.endsWith("/" + WithdrawNetController.PATH_WITHDRAW_BY_TYPE),
                request -> withdraw(0));
        server.addHandler("support: coin records / history",
                request -> request.path.endsWith("/" + WithdrawNetController.PATH_COIN_RECORDS)
                        || request.path.endsWith("/" + WithdrawNetController.PATH_COIN_HISTORY),
                request -> StubAnswer.json("{\"\":[]}"));
    }

    /** The SDK's login-sign answer (AliLoginService): the auth info, Base64, under the key it reads. */
    public static StubAnswer sdkAlipayLoginSign(String authInfo) {
        String base64 = Base64.getEncoder().encodeToString(authInfo.getBytes(StandardCharsets.UTF_8));
        return StubAnswer.json("{\"\":\"" + base64 + "\"}");
    }

    /** The app's auth-info answer (AlipayLoginHelper): {"": {"": Base64(LZ-compressed auth info)}}. */
    public static StubAnswer appAlipayAuthInfo(String authInfo) {
        byte[] packed = LzCompressor.compress(authInfo.getBytes(StandardCharsets.UTF_8), 3);
        String base64 = Base64.getEncoder().encodeToString(packed);
        return StubAnswer.json("{\"\":{\"\":\"" + base64 + "\"}}");
    }

    /** A withdraw answer with the server's result code (CoinManager reads it, -2 when absent). */
    public static StubAnswer withdraw(int resultCode) {
        return StubAnswer.json("{\"\":" + resultCode + "}");
    }
}
