/*
 * ARouter provider contract for the main module: start-up, building the main view, recording tab
 * actions, showing dialogs and package info, teardown, and fetching app info. The Weixin and
 * Alipay auth calls and requestByUrl use Volley, so their results arrive through a
 * Response.Listener carrying a JSONObject or through a Response.ErrorListener.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.AuthResult;
import unnamed.AppInfoCallback;
import unnamed.NetworkRefreshCallback;

public interface IMainService extends IProvider {

    void initialize();
    View createMainView(final Context context);
    void recordAction(int tabIndex);
    void showNoNetworkDialog(final Context context, final NetworkRefreshCallback callback);
    void showPackageInfo(Activity activity);

    void onDestroy();

    void requestAppInfo(AppInfoCallback listener);

    void handleEvent(AuthResult event);

    /**
     * Because this and the request methods below declare throws Exception, a caller must handle
     * failures raised directly by the call as well as those sent to the ErrorListener.
     */
    void sendWeixinAuth(AuthResult event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    boolean isVipUser();
    boolean isLoggedIn();
    void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;
    void authAlipay(AlipayAuthBean className, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;
    void requestByUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;
}
