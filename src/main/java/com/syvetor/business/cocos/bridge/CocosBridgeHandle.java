/*
 * Routes calls from the Cocos script side to a bound Java object by reflection. bindBridge stores
 * the target and GL surface in static fields, so only one bridge is bound at a time. call looks up
 * a method by name that takes a JSONObject, and optionally a CompletionHandler. Callback results
 * become scripts queued on the GL thread. After recycle clears the state, every call returns an
 * empty string until bindBridge runs again.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private final static String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    public static void bindBridge(Object bridgeObj, GLSurfaceView cocos2dxGLSurfaceView) {
        sCocosBridgeObj = bridgeObj;
        sCocos2dxGLSurfaceView = cocos2dxGLSurfaceView;
    }


    /**
     * Returns an empty string rather than null on every failure path: no bound object, empty
     * method name, unparsable params, or a lookup or invocation error.
     */
    public static String call(String methodName, String params, String callbackName) {
        if (sCocosBridgeObj == null) {
            return "";
        }

        if (TextUtils.isEmpty(methodName)) {
            return "";
        }

        Class<?> bridgeClass = sCocosBridgeObj.getClass();

        boolean withCallback = !TextUtils.isEmpty(callbackName);


        try {
            Method method;
            JSONObject paramsJson = new JSONObject(params);

            // getDeclaredMethod only sees methods declared on the concrete class, not inherited
            // ones. If the two-argument form is missing, the lookup falls back to the one-argument
            // form and drops the callback, so the script side never hears back.
            if (withCallback) {
                try {
                    method = bridgeClass.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    withCallback = false;
                    method = bridgeClass.getDeclaredMethod(methodName, JSONObject.class);
                }
            } else {
                method = bridgeClass.getDeclaredMethod(methodName, JSONObject.class);
            }


            // Lets non-public bridge methods be invoked.
            method.setAccessible(true);


            Object result;

            if (withCallback) {
                result = method.invoke(sCocosBridgeObj, paramsJson, new CompletionHandler() {
                    @Override
                    public void complete(String p0) {
                        // Final results and progress updates take the same path: each is encoded
                        // and sent to the named script callback.
                        this.sendResult(p0, true);
                    }

                    @Override
                    public void complete() {
                        this.sendResult("", true);
                    }

                    @Override
                    public void setProgressData(String p0) {
                        this.sendResult(p0, false);
                    }

                    private void sendResult(String result, boolean isComplete) {
                        try {
                            if (result == null) {
                                result = "";
                            }
                            // A null result becomes empty before URL encoding, so encode never
                            // sees null.
                            String encodeResult = URLEncoder.encode(result, StringDecoder.decode(new byte[]{}, new byte[]{})).replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String script = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), callbackName, encodeResult);


                            // Queued so the script runs on the surface's GL thread; if recycle has
                            // already cleared the view, the result is silently dropped.
                            if (sCocos2dxGLSurfaceView != null) {
                                sCocos2dxGLSurfaceView.queueEvent(() -> evaluateScript(script));
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    private void evaluateScript(final String script) {
                        ServiceRouter.getInstance().getCocosService().runScript(script);
                    }

                });
            } else {
                result = method.invoke(sCocosBridgeObj, paramsJson);
            }

            if (result == null) {
                result = "";
            }
            // A void bridge method yields null from invoke, which is reported as an empty string.
            return result.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
