// Stand-in for DSBridge-Android 2.0 (wendu.dsbridge.DWebView, not served by any registry): an android.webkit.WebView
// that carries JS-interface objects registered by namespace ("" = the default one, set by setJavascriptInterface).
// A call from the page arrives through the "_dsbridge" channel as call(methodName, argsJson): "ns.method" picks the
// object of namespace "ns"; the Java method is `m(JSONObject)` or `m(JSONObject, CompletionHandler)` (looked up as
// DSBridge 2.0 does); the handler's answers go back to the page as script (cb(value)). Scripts sent to the page and the
// last POST load are kept so that a run can read them back.
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DWebView extends WebView {

    /** Name of the channel object the page's dsbridge script talks to. */
    public static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final List<String> evaluatedScripts = Collections.synchronizedList(new ArrayList<>());
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String args) {
                return DWebView.this.call(methodName, args);
            }
        }, BRIDGE_NAME);
    }

    /** DSBridge 2.0: sets the JS-interface object of the default namespace. */
    public void setJavascriptInterface(Object object) {
        addJavascriptObject(object, "");
    }

    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        } else {
            javaScriptNamespaceInterfaces.remove(namespace);
        }
    }

    public Object getJavascriptObject(String namespace) {
        return javaScriptNamespaceInterfaces.get(namespace == null ? "" : namespace);
    }

    /**
     * The page-side entry (what `dsBridge.call(method, args, cb)` reaches). args is the JSON text of the argument
     * object; if it holds "_dscbstub" the call is asynchronous and the named page function receives the answers.
     * Returns the synchronous return value as text ("" for none).
     */
    public String call(String methodName, String args) {
        String namespace = "";
        String name = methodName == null ? "" : methodName;
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            namespace = name.substring(0, dot);
            name = name.substring(dot + 1);
        }
        Object jsb = javaScriptNamespaceInterfaces.get(namespace);
        if (jsb == null) {
            return "";
        }
        try {
            JSONObject argsJson = args == null || args.isEmpty() ? new JSONObject() : new JSONObject(args);
            String callbackName = null;
            if (argsJson.has(CALLBACK_KEY)) {
                callbackName = argsJson.optString(CALLBACK_KEY);
                argsJson.remove(CALLBACK_KEY);
            }
            Class<?> cls = jsb.getClass();
            Method method = null;
            boolean async = false;
            try {
                method = cls.getMethod(name, JSONObject.class, CompletionHandler.class);
                async = true;
            } catch (NoSuchMethodException e) {
                try {
                    method = cls.getMethod(name, JSONObject.class);
                } catch (NoSuchMethodException ignored) {
                }
            }
            if (method == null || method.getAnnotation(JavascriptInterface.class) == null) {
                return "";
            }
            method.setAccessible(true);
            Object ret;
            if (async) {
                ret = method.invoke(jsb, argsJson, new PageCompletionHandler(callbackName));
            } else {
                ret = method.invoke(jsb, argsJson);
            }
            return ret == null ? "" : String.valueOf(ret);
        } catch (InvocationTargetException e) {
            e.getCause().printStackTrace();
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** Runs script in the page, on the main thread (DSBridge 2.0 evaluateJavascript(String)). */
    public void evaluateJavascript(final String script) {
        evaluatedScripts.add(script);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    private String lastPostUrl;
    private byte[] lastPostData;

    @Override
    public void postUrl(String url, byte[] postData) {
        lastPostUrl = url;
        lastPostData = postData;
        super.postUrl(url, postData);
    }

    /** URL of the last POST load (what a run can read back). */
    public String getLastPostUrl() {
        return lastPostUrl;
    }

    /** Body of the last POST load. */
    public byte[] getLastPostData() {
        return lastPostData;
    }

    /** Scripts sent to the page so far, oldest first (what a run can read back). */
    public List<String> getEvaluatedScripts() {
        synchronized (evaluatedScripts) {
            return new ArrayList<>(evaluatedScripts);
        }
    }

    private class PageCompletionHandler implements CompletionHandler {
        private final String callbackName;
        private boolean closed;

        PageCompletionHandler(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void complete(String retValue) {
            answer(retValue, true);
        }

        @Override
        public void complete() {
            answer("", true);
        }

        @Override
        public void setProgressData(String value) {
            answer(value, false);
        }

        private void answer(String value, boolean complete) {
            if (closed || callbackName == null || callbackName.isEmpty()) {
                return;
            }
            closed = complete;
            try {
                String encoded = URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20");
                String script = "try{" + callbackName + "(decodeURIComponent(\"" + encoded + "\"));"
                        + (complete ? "delete window." + callbackName + ";" : "") + "}catch(e){};";
                evaluateJavascript(script);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
