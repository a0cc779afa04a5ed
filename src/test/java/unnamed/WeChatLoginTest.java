/*
 * Robolectric tests of the WeChat login through its two entry points: UserInfoManager.login with a
 * ViewContract, and LoginManager.loginWithCallback with a LoginCallback. Before each login, a test
 * sets UMStandIn's answer to GRANTED, CANCELLED or UNREACHABLE, then checks which callbacks
 * arrived and in what order. Setup registers the app's router service and builds a running
 * Activity. Teardown clears the answer.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.syvetor.business.router.account.other.LoginCallback;
import com.umeng.socialize.UMStandIn;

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
public class WeChatLoginTest {
    private Activity activity;

    @Before
    public void setUpAsTheApplicationDoes() {
        // Registers an AppRouterService, built on the Robolectric application, with the router
        // before any login runs.
        ServiceRouter.getInstance().setAppService(
                new com.syvetor.vipgift.router.AppRouterService(RuntimeEnvironment.getApplication()));
        // setup() takes the Activity through create, start and resume, so the logins run against a
        // live activity.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The answer is set through a static call, so clearing it keeps one test's setting from
        // carrying into the next.
        UMStandIn.setAnswer(null);
    }

    /** The account service's WeChat login, as the page's bind and the debug page call it. */
    private List<Object> accountServiceLogin() {
        // Records showLoading and showMessage as marker strings and showResult as the AuthResult
        // itself. The list is returned when login returns, so it holds only the callbacks that
        // arrived by then.
        List<Object> seen = new ArrayList<>();
        UserInfoManager.getInstance().login(activity, new ViewContract() {
            @Override
            public void showLoading() {
                seen.add("loading");
            }

            @Override
            public void showMessage(String message) {
                seen.add("message");
            }

            @Override
            public void showResult(AuthResult result) {
                seen.add(result);
            }
        });
        return seen;
    }

    @Test
    public void weChatAnswerReachesTheCallerAsAnAuthResultAndACancelAsLoading() {
        UMStandIn.setAnswer(UMStandIn.Answer.GRANTED);
        List<Object> answered = accountServiceLogin();
        assertEquals(1, answered.size());
        // The cast throws ClassCastException unless the single entry is an AuthResult.
        assertNotNull((AuthResult) answered.get(0));

        UMStandIn.setAnswer(UMStandIn.Answer.CANCELLED);
        // A cancelled authorization shows up only as showLoading, with no message and no result.
        assertEquals(Arrays.asList("loading"), accountServiceLogin());

        UMStandIn.setAnswer(UMStandIn.Answer.UNREACHABLE);
        assertEquals(Arrays.asList("message"), accountServiceLogin());
    }

    @Test
    public void loginWithCallbackTellsTheStartAndOnlyAFailedOrCancelledLogin() {
        List<String> calls = new ArrayList<>();
        LoginCallback callback = new LoginCallback() {
            @Override
            public void onLogin(LOGIN_STYLE loginStyle) {
                calls.add("start " + loginStyle);
            }

            @Override
            public void onLoginSuccess() {
                calls.add("success");
            }

            @Override
            public void onLoginFail() {
                calls.add("fail");
            }
        };
        // A granted login reports only its start, with style WEIXIN, and onLoginSuccess is never
        // called.
        UMStandIn.setAnswer(UMStandIn.Answer.GRANTED);
        LoginManager.getInstance().loginWithCallback("", activity, callback);
        assertEquals(Arrays.asList("start WEIXIN"), calls);

        // The list is cleared between cases so each assertion sees only that login's calls.
        calls.clear();
        UMStandIn.setAnswer(UMStandIn.Answer.CANCELLED);
        LoginManager.getInstance().loginWithCallback("", activity, callback);
        // Cancelled and unreachable logins both give the start followed by one onLoginFail.
        assertEquals(Arrays.asList("start WEIXIN", "fail"), calls);

        calls.clear();
        UMStandIn.setAnswer(UMStandIn.Answer.UNREACHABLE);
        LoginManager.getInstance().loginWithCallback("", activity, callback);
        assertEquals(Arrays.asList("start WEIXIN", "fail"), calls);
    }
}
