/*
 * Builds a debug tools model of four buttons that start test flows, and returns it without showing
 * it. The flows are opening a routed native page, account login, Alipay login followed by
 * server-side authorisation, and the ad display test screen. Every button holds the activity
 * passed to buildDebugModel for as long as the model exists, and uses it for toasts and
 * navigation. Results appear only as toasts. The Alipay chain reports each failure as the string
 * form of a small JSON object.
 */
package com.syvetor.main.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.syvetor.base.utils.ToastUtils2;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.syvetor.business.utils.AppHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.debugtools.model.DebugModel;
import com.telmeno.core.debugtools.model.subitem.DebugModelItem;
import com.telmeno.core.debugtools.model.subitem.DebugModelItemButtonFac;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AuthCallback;
import unnamed.AuthResult;
import unnamed.ServiceRouter;

public class DebugPageBuilder {
    /**
     * The buttons are created in one order and appended in another: the model lists native page,
     * login, Alipay login, then the ad test.
     */
    public DebugModel buildDebugModel(Activity activity) {
        DebugModelItem goNativePage = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Routes through ARouter to a decoded path with one decoded string extra; the
                // context given to onClick is not used.
                ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})).navigation();
            }
        });

        DebugModelItem alipayAuth = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Login runs against the captured activity, not the click context. Each outcome
                // first calls the AuthCallback base handling and then shows a short toast of its
                // own.
                ServiceRouter.getInstance().getAccountService().login(activity, new AuthCallback() {
                    @Override
                    public void onSuccess(AuthResult authResult) {
                        super.onSuccess(authResult);
                        Toast.makeText(activity, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        super.onFailure(errorInfo);
                        Toast.makeText(activity, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                        Toast.makeText(activity, StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        DebugModelItem adTimeLoggerDebug =
                new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(
                        new byte[]{},
                        new byte[]{})) {
                    @Override
                    public void onClick(Context context) {
                        // Started from the captured activity, which opens DebugAdShowActivity and
                        // its delayed ad test.
                        Intent intent = new Intent(activity,DebugAdShowActivity.class);
                        activity.startActivity(intent);
                    }
                });


        DebugModelItem alipayGroupAuth = new DebugModelItemButtonFac().createItem(new DebugModelItemButtonFac.MISettingButton(StringDecoder.decode(
                new byte[]{},
                new byte[]{})) {
            @Override
            public void onClick(Context context) {
                // Unlike the login button, this passes the click context to loginWithAlipay, while
                // every toast still uses the captured activity.
                ServiceRouter.getInstance().getAccountService().loginWithAlipay(context, new AlipayAuthCallback() {
                    @Override
                    public void onSuccess(AlipayAuthBean authBean) {
                        try {
                            // On Alipay success, the received auth bean goes straight to the main
                            // service's authAlipay call, with Volley listeners for the server's
                            // answer.
                            ServiceRouter.getInstance().getMainService().authAlipay(authBean, new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}), 1);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // If the Volley error has no message, org.json removes the key
                                    // on put(name, null), so the toast shows only the field set to
                                    // 0.
                                    JSONObject data = new JSONObject();
                                    try {
                                        data.put(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}), error.getMessage());
                                        data.put(StringDecoder.decode(
                                                new byte[]{},
                                                new byte[]{}), 0);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    ToastUtils2.show(activity, data.toString());
                                }
                            });
                        } catch (Exception exception) {
                            exception.printStackTrace();
                            JSONObject data = new JSONObject();
                            try {
                                data.put(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}), StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}));
                                data.put(StringDecoder.decode(
                                        new byte[]{},
                                        new byte[]{}), 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The stack trace goes to the log and the JSON goes to a toast, so
                            // this failure is visible on screen as well.
                            ToastUtils2.show(activity, data.toString());
                        }
                    }

                    @Override
                    public void onFailure(String errorInfo) {
                        // Same shape as the Volley error report: the failure text plus a field set
                        // to 0. A null errorInfo leaves only that field.
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), errorInfo);
                            data.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.show(activity, data.toString());
                    }

                    @Override
                    public void onCancel() {
                        // Cancellation is reported like a failure, with a decoded message in place
                        // of an error text.
                        JSONObject data = new JSONObject();
                        try {
                            data.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}));
                            data.put(StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}), 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ToastUtils2.show(activity, data.toString());
                    }
                });
            }
        });

        // The model is created with the application from AppHelper and a decoded title; the caller
        // decides when and where to show it.
        return DebugModel.newDebugModel(AppHelper.getApplication(),StringDecoder.decode(new byte[]{}, new byte[]{}))
                .appendItem(goNativePage).appendItem(alipayAuth).appendItem(alipayGroupAuth)
                .appendItem(adTimeLoggerDebug);
    }
}
