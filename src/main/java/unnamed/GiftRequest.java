/*
 * Sends two kinds of JSON POST request through the builder inherited from BaseNetController: one
 * body carries a single string field, the other carries three numeric fields. Each method asks
 * getUrl for the address, fills a JSONObject, attaches the caller's listeners and calls request().
 * The methods return nothing, so callers see results only through those listeners. If building the
 * body or the request throws, the exception is only logged, and this class then calls neither
 * listener itself.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class GiftRequest extends BaseNetController  {
    /**
     * Tag that both catch blocks pass to LogUtils2.error.
     */
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Only postWithIds uses this path; postWithParam decodes its own path inline.
     */
    private static final String endpointPath = StringDecoder.decode(new byte[]{}, new byte[]{});


    protected GiftRequest(Context context) {
        super(context);
    }

    /**
     * Returns a freshly decoded string on each call. The elapsed-time check around it prints only
     * when the measured milliseconds exceed the fixed threshold, and the method returns the same
     * value either way.
     */
    @Override
    protected String getServiceName() {
        long currentTimeMillis = System.currentTimeMillis();
        String s = StringDecoder.decode(new byte[]{}, new byte[]{});
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * 通过参数请求数据
     *
     */
    void postWithParam(String param,Listener<JSONObject> successListener, ErrorListener errorListener) {
        // Posts one string under one key. The timing around the body does not change what is sent
        // or returned.
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            // A JSONException from put lands in the catch below, before any request is built.
            JSONObject paramObject = new JSONObject();
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            requestBuilder()
                    .url(baseUrl)
                    .json(paramObject)
                    .success(successListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils2.error(logTag, e);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts amount, type and number as three separate top-level fields. The order of the put calls
     * does not matter to a JSONObject. Type is a long, so it is stored as a Long rather than an
     * Integer.
     */
    void postWithIds(long type, int amount, int number, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(endpointPath);
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), amount);
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), number);
            requestBuilder()
                    .url(baseUrl)
                    .json(paramObject)
                    .success(successListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            LogUtils2.error(logTag, e);
            // Unlike postWithParam, this also prints the stack trace after logging it.
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}
