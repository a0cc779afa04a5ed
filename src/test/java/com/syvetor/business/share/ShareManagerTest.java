/*
 * Drives ShareManager the way a web page's share call does and records each listener callback as a
 * string. The share JSON is fixed and holds a percent-encoded web link, a title, a content text
 * and an empty icon. UMStandIn's answer is set per test and cleared afterward. With the answer set
 * to GRANTED, a WeChat share reaches onResult, while a QQ share reaches onError with no platform.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.UMStandIn;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareManagerTest {
    /**
     * webUrl is percent-encoded, as a page passes it; iconUrl is empty.
     */
    private static final String SHARE_JSON =
            "{\"webUrl\":\"https%3A%2F%2Fexample.org%2Fgame\",\"title\":\"t\",\"content\":\"c\",\"iconUrl\":\"\"}";
    /**
     * Entries read like "result WEIXIN": the callback kind, a space, then the platform, which
     * prints as null when none was set.
     */
    private final List<String> answers = new ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        unnamed.ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Cleared so the granted answer does not carry into other tests.
        UMStandIn.setAnswer(null);
    }

    /** A share as the page's share call asks it (BaseWebInterface.share). */
    private void share(int type) {
        // Every builder call goes to the singleton, so each share sets context, JSON, type and
        // source again.
        ShareManager.getInstance().setContext(activity).setShareJson(SHARE_JSON).setShareType(type).setSource("page")
                .share(new UMShareListener() {
                    // onStart is not recorded: the assertion compares only outcomes.
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        answers.add("result " + platform);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        answers.add("error " + platform);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        answers.add("cancel " + platform);
                    }
                });
    }

    @Test
    public void shareReachesItsListenerAndAPlatformWithoutItsAppGetsNone() {
        UMStandIn.setAnswer(UMStandIn.Answer.GRANTED);
        share(ShareManager.TYPE_WEIXIN);
        // QQ is not installed: no platform is set, the share fails
        share(ShareManager.TYPE_QQ);
        // The order is checked too: the WeChat outcome must be recorded before the QQ one.
        assertEquals(Arrays.asList("result WEIXIN", "error null"), answers);
    }
}
