/*
 * Runs an Alipay account login and reports the outcome to an IAliCallback. If the user service
 * already holds a bound Alipay id, it reports success with that id and makes no network call.
 * Otherwise it asks AliLoginNetController for a signed auth string, Base64-decodes it and runs
 * AuthTask.authV2 inside a task given to ThreadUtils.execute. On a matching result status it binds
 * the auth code and user id on the server, saves the id and reports success. Each outcome is also
 * sent to EventTracker as a JSON event, and init must run before any login call because it builds
 * the controller.
 */
package com.telmeno.core.support.commonsdk.aliapi;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.EventTracker;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.services.IAliLoginService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLocator;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.BaseService;
import unnamed.Base64Util;
import unnamed.Logger;
import unnamed.ThreadUtils;

public class AliLoginService extends BaseService implements IAliLoginService {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    /**
     * Created in init and used for both the sign request and the bind request, so it stays null
     * until init has run.
     */
    private AliLoginNetController aliLoginNetController;
    /**
     * Time in milliseconds when getAiLoginSign last sent a sign request; 0 means none has been
     * sent yet.
     */
    private long aiLoginTime;

    @Override
    public void init(Application app){
        long start = System.currentTimeMillis();
        super.init(app);
        aliLoginNetController = new AliLoginNetController(mApplication);
        // Elapsed milliseconds for this method; the line is printed only when they exceed the
        // constant. The same check closes the other methods and callbacks below.
        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    @Override
    public void callAliLoginAuthorize(Activity activity, IAliCallback iAliCallback) {
        long start = System.currentTimeMillis();
        IUserService userService = ServiceLocator.getService(IUserService.class);
        // Already-bound shortcut: it tracks a binding success with no auth code and hands back the
        // stored id without contacting Alipay or the server.
        if(userService.hasBindAliInfo()){
            bindingAliUserIdTrack(true,StringDecoder.decode(new byte[]{},new byte[]{}),userService.getWxUserInfo().getAliUserId(),null);
            AliLoginResult result = new AliLoginResult();
            result.setUserId(userService.getWxUserInfo().getAliUserId());
            iAliCallback.onLoginSuccessful(result);
            long localTaskDurationMills = System.currentTimeMillis()-start;
            if(localTaskDurationMills>1662453551172L){
                System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
            // Returning here keeps a bound user from also starting a new sign request below.
            return;
        }
        getAiLoginSign(activity,iAliCallback);
        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    // 向服务端请求登录签名（AuthInfo），再调起支付宝授权
    private void getAiLoginSign(Activity activity,IAliCallback iAliCallback){
        long start = System.currentTimeMillis();
        // 1 秒内的重复调用直接忽略
        if(aiLoginTime == 0 || System.currentTimeMillis() - aiLoginTime >= 1000){
            // The stamp is taken before the request is sent, so the one-second window counts from
            // sending, not from the response.
            aiLoginTime = System.currentTimeMillis();
            aliLoginNetController.requestLoginSign(response -> {
                long startNet = System.currentTimeMillis();
                try{
                    // A null response or a response without the expected key both count as a sign
                    // failure, and no authorization is attempted.
                    if(response == null || !response.has(StringDecoder.decode(new byte[]{},new byte[]{}))){
                        loginSignFailure(StringDecoder.decode(new byte[]{},new byte[]{}),iAliCallback);
                    }else{
                        String authBase64 = response.getString(StringDecoder.decode(new byte[]{},new byte[]{}));
                        // The server sends the auth info Base64-encoded; the decoded text is
                        // passed as the authInfo argument of AuthTask.authV2.
                        String implode = Base64Util.decode(authBase64);
                        aliLogin(activity,implode,iAliCallback);
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                    // A JSONException from getString takes the same failure path as a missing key.
                    loginSignFailure(StringDecoder.decode(new byte[]{},new byte[]{}),iAliCallback);
                }
                long localTaskDurationMills = System.currentTimeMillis()-startNet;
                if(localTaskDurationMills>1662453551172L){
                    System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            }, error -> {
                long startNet = System.currentTimeMillis();
                // A network error from the sign request ends the flow with a fixed failure
                // message.
                loginSignFailure(StringDecoder.decode(new byte[]{},new byte[]{}),iAliCallback);
                long localTaskDurationMills = System.currentTimeMillis()-startNet;
                if(localTaskDurationMills>1662453551172L){
                    System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
                }
            });
        } else {
            // A dropped call is only logged, so its IAliCallback gets neither success nor failure.
            // For example, with a request sent at t=0, a call at t=400 ms lands here, while a call
            // at t=1000 ms or later sends a new request.
            Logger.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{}));
        }

        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Tells the caller first and then tracks step 3 with no user id or auth code.
     */
    private void loginSignFailure(String message,IAliCallback iAliCallback){
        long start = System.currentTimeMillis();
        iAliCallback.onLoginFailure(message);
        aliLoginTrack(3,message,null,null);
        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    private void aliLogin(final Activity activity,final String authInfo, final IAliCallback iAliCallback){
        long start = System.currentTimeMillis();
        // Everything from the SDK check through the authorization call and result handling runs
        // inside the task passed to ThreadUtils.execute, so callbacks from this branch are made
        // from wherever that task runs.
        ThreadUtils.execute(() -> {
            long startRun = System.currentTimeMillis();
            try{
                // 确认支付宝 SDK 可用
                Class.forName(StringDecoder.decode(new byte[]{},new byte[]{}));
                // Both branches track step 1 and differ only in the message, so whether the app is
                // installed never changes the flow.
                if(AppUtils.isAppInstalled(activity.getApplicationContext())){
                    aliLoginTrack(1,StringDecoder.decode(new byte[]{},new byte[]{}),null,null);
                }else {
                    aliLoginTrack(1,StringDecoder.decode(new byte[]{},new byte[]{}),null,null);
                }
                // The second argument true asks the SDK to show its loading view; the returned map
                // is wrapped in AliAuthResult to read the status, memo, auth code and user id.
                Map<String, String> map = new AuthTask(activity).authV2(authInfo,true);
                AliAuthResult authResult = new AliAuthResult(map,true);
                String resultStatus = authResult.getResultStatus();
                Logger.d(TAG,StringDecoder.decode(new byte[]{},new byte[]{})+resultStatus);
                // Calling equals on the fixed string means a null resultStatus goes to the failure
                // branch instead of throwing.
                if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(resultStatus)) {
                    String aliAuthCode = authResult.getAuthCode();
                    String userId = authResult.getUserId();
                    // Step 2 is tracked with the user id and auth code before the server bind, so
                    // it records a successful authorization even if the bind later fails.
                    aliLoginTrack(2,StringDecoder.decode(new byte[]{98,119,43,7,63,123,97,77,25,5,10,107,98,126,7,5,12,115,97,105,27,12,56,111,108,92,31,11,37,111,98,127,9,6,14,66,97,122,44,4,63,114,97,77,30},new byte[]{}),userId,aliAuthCode);
                    aliLoginNetController.bindAliUser(aliAuthCode, userId, response -> {
                        long startBind = System.currentTimeMillis();
                        IUserService userService = ServiceLocator.getService(IUserService.class);
                        // The id is saved on the account before the caller hears of success.
                        userService.saveAliInfoToAccount(userId);
                        AliLoginResult result = new AliLoginResult();
                        result.setUserId(userId);
                        iAliCallback.onLoginSuccessful(result);
                        String successLog = StringDecoder.decode(new byte[]{},new byte[]{});
                        Logger.d(TAG,successLog);
                        bindingAliUserIdTrack(true,successLog,userId,aliAuthCode);
                        long localTaskDurationMills = System.currentTimeMillis()-startBind;
                        if(localTaskDurationMills>1662453551172L){
                            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    }, error -> {
                        // A bind failure passes the error text to the caller and is tracked only
                        // as a binding event with false, not as a step 3 event.
                        long startRun1 = System.currentTimeMillis();
                        String bindErrorLog = StringDecoder.decode(new byte[]{},new byte[]{})+error.toString();
                        Logger.d(TAG,bindErrorLog);
                        iAliCallback.onLoginFailure(bindErrorLog);
                        bindingAliUserIdTrack(false,bindErrorLog,userId,aliAuthCode);
                        long localTaskDurationMills1 = System.currentTimeMillis()-startRun1;
                        if(localTaskDurationMills1>1662453551172L){
                            System.out.println(localTaskDurationMills1+StringDecoder.decode(new byte[]{},new byte[]{}));
                        }
                    });
                    //失败分支2
                } else {
                    // The tracked message is formatted from both the result status and the memo,
                    // while the caller below gets a shorter message with only the status appended.
                    String authFailLog = String.format(StringDecoder.decode(new byte[]{106,34,35,82,55,46,105,24,17,80,2,62,106,43,15,83,40,7,100,2,41,-106,-2,-45,-1,-61,-32,-62,-33,-62,-19,-62,-7,-59,-84,-117,-84,-109,-1,-106,-84,-37,-23,-37,-29,-106,-79,-106,-87,-59},new byte[]{}), resultStatus, authResult.getResultMemo());
                    iAliCallback.onLoginFailure(StringDecoder.decode(new byte[]{-49,22,-122,102,-110,26,-52,44,-76,100,-89,10,-49,31,-86,103,-115,51,-63,54,-116,-94,91,-25,90,-9,69,-10,122,-10,72,-10,92,-15,9,-65,9},new byte[]{}) + resultStatus);
                    aliLoginTrack(3,authFailLog,null,null);
                }
            } catch (ClassNotFoundException e) {
                String classLog = StringDecoder.decode(new byte[]{},new byte[]{});
                iAliCallback.onLoginFailure(classLog);
                aliLoginTrack(3,classLog,null,null);
            }
            long localTaskDurationMills = System.currentTimeMillis()-startRun;
            if(localTaskDurationMills>1662453551172L){
                System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
            }
        });


        // This measures only the time taken to schedule the task, because the task itself runs
        // through ThreadUtils.execute.
        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }


    /**
     * Builds a JSON event with the success flag and message, adding user id and auth code only
     * when they are non-empty. If put throws, the trace is printed and the partly filled object is
     * still tracked.
     */
    private void bindingAliUserIdTrack(boolean isSuccess,String msg,String userId,String authCode){
        long start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),isSuccess);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),msg);

            if(!TextUtils.isEmpty(userId)){
                obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),userId);
            }
            if(!TextUtils.isEmpty(authCode)){
                obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.track(StringDecoder.decode(new byte[]{},new byte[]{}),obj);
        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

    /**
     * Same pattern as bindingAliUserIdTrack with a step number and one fixed extra field. Step 1
     * is tracked before authorization, step 2 after a matching status, and step 3 on sign,
     * authorization and missing-class failures.
     */
    private void aliLoginTrack(int step, String msg, String userId, String authCode){
        long start = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),step);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),msg);
            obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));

            if(!TextUtils.isEmpty(userId)){
                obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),userId);
            }
            if(!TextUtils.isEmpty(authCode)){
                obj.put(StringDecoder.decode(new byte[]{},new byte[]{}),authCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.track(StringDecoder.decode(new byte[]{},new byte[]{}),obj);
        long localTaskDurationMills = System.currentTimeMillis()-start;
        if(localTaskDurationMills>1662453551172L){
            System.out.println(localTaskDurationMills+StringDecoder.decode(new byte[]{},new byte[]{}));
        }
    }

}
