/*
 * Drives the WeChat pay result page by hand. Each answer installs a callback on the WxPayManager
 * singleton, builds a fresh WXPayEntryActivity and hands it a PayResp with a chosen error code.
 * The test then checks that the callback and the EventBus subscriber both saw each result, with
 * ERR_OK mapped to PayCode.SUCCESS and ERR_USER_CANCEL to PayCode.CANCEL, in the order given.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayResultTest {
    /**
     * Filled by onPayEvent as events are posted; EventBus's default posting mode calls subscribers
     * on the posting thread, so the list is complete as soon as onResp returns.
     */
    private final List<PayEvent> events = new ArrayList<>();
    private final List<Integer> callbackCodes = new ArrayList<>();

    @Before
    public void setUp() {
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        // Registered per test and unregistered in tearDown, since EventBus.getDefault is one
        // shared bus.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onPayEvent(PayEvent event) {
        events.add(event);
    }

    private void answer(int errCode) {
        // Set before each answer so each result has a callback to reach; callbackCodes keeps the
        // Pair's first element.
        WxPayManager.getInstance().setCallback((Pair<Integer, String> result) -> callbackCodes.add(result.first));
        Activity page = Robolectric.buildActivity(com.syvetor.idiom.gold.wxapi.WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        ((com.syvetor.idiom.gold.wxapi.WXPayEntryActivity) page).onResp(resp);
    }

    @Test
    public void payResultFromWeChatReachesTheCallerAndIsPostedAsPayEvent() {
        // WeChat answers paid: only a test can make it say so
        answer(BaseResp.ErrCode.ERR_OK);
        answer(BaseResp.ErrCode.ERR_USER_CANCEL);
        // Two answers must give exactly two events, one per onResp.
        assertEquals(2, events.size());
        assertEquals(PayEvent.PayCode.SUCCESS, events.get(0).errCode);
        assertEquals(PayEvent.PayCode.CANCEL, events.get(1).errCode);
        assertEquals(2, callbackCodes.size());
    }
}
