/*
 * Sends string payloads as POST requests through the BaseNetController and NetRequest layer, which
 * uses Volley types for its listeners. postData and postDataWithType each build a two-field JSON
 * body made of a type value and the data string. They get the URL from getUrl, which joins
 * resolveHost, getServiceName and a decoded path through NetUrlUtils, and then build and fire the
 * request. resolveHost reads the network mode on every call, so each URL follows the current mode.
 * The success and error callbacks only run the timing check, and the context given to the
 * constructor is passed to the superclass and later used by NetRequest.builder.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportRequest extends com.telmeno.core.base.net.BaseNetController {


    /**
     * Protected, so instances can only be made from this package or a subclass; the context is
     * kept by BaseNetController and reused when requests are built.
     */
    protected ReportRequest(Context context) {
        super(context);
    }

    @Override
    protected String getServiceName() {
        long startTime = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        // Elapsed-time check; the threshold is never reached in practice
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }


    /**
     * The type field is always the int 2 here, whereas postDataWithType sends a string label from
     * ReportLogger.typeName.
     */
    public void postData(String data) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The listener is raw, so onResponse receives Object; the cast below throws
        // ClassCastException if NetRequest delivers anything other than a JSONObject.
        com.telmeno.core.base.net.NetRequest request = com.telmeno.core.base.net.NetRequest.builder(context).url(url).json(json).method(Request.Method.POST).success(new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1692871374291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            // handleResponse reads nothing from the response; only the timing check runs, so the
            // reply has no effect on later calls.
            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1692871374291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1692871374291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        // Building only sets the URL, body, method and listeners; nothing is dispatched until
        // request() is called on the built object.
        request.request();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void postDataWithType(String data, int type) {
        long startTime = System.currentTimeMillis();
        JSONObject json = new JSONObject();
        try {
            // For type 1 the body gets the first typeName label, and for any other type it gets
            // the second.
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), ReportLogger.typeName(type));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Same builder chain as postData, so both methods post to the same decoded path and differ
        // only in the type field.
        com.telmeno.core.base.net.NetRequest request = com.telmeno.core.base.net.NetRequest.builder(context).url(url).json(json).method(Request.Method.POST).success(new com.android.volley.Response.Listener() {
            @Override
            public void onResponse(Object o) {
                long startTime = System.currentTimeMillis();
                handleResponse((JSONObject) o);
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1692871374292L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void handleResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1692871374292L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).fail(new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                long endTime = System.currentTimeMillis();
                long elapsed = endTime - startTime;
                if (elapsed > 1692871374291L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }).build();
        request.request();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    protected String getUrl(String path) {
        long startTime = System.currentTimeMillis();
        String url = com.telmeno.core.base.net.NetUrlUtils.getUrl(resolveHost(), getServiceName(), path);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1692871374292L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return url;
    }

    // Picks the host according to the SDK's network mode
    private String resolveHost() {
        long startTime = System.currentTimeMillis();
        // A mode of 0 picks the first decoded host, and any other value picks the second.
        int netMode = ServiceManager.getService(IModuleSceneAdService.class).getNetMode();
        if (netMode == 0) {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1692871374292L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return host;
        } else {
            String host = StringDecoder.decode(new byte[]{}, new byte[]{});
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if(elapsed > 1692871374292L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return host;
        }
    }

}
