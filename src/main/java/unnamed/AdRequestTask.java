/*
 * Network controller on top of BaseNetController that supplies a request path and posts JSON
 * payloads to a URL built by getUrl. Outcomes go to Volley success and error listeners. AdReporter
 * creates one per instance with the application context and reaches doRequest through sendRequest.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

public class AdRequestTask extends BaseNetController {
    private final String endpoint = StringDecoder.decode(new byte[]{}, new byte[]{});

    protected AdRequestTask(Context context) {
        super(context);
    }

    /**
     * Override consulted by BaseNetController; it returns a decoded constant path.
     */
    @Override
    protected String getRequestPath() {
        long startTime = System.currentTimeMillis();
        String path = StringDecoder.decode(new byte[]{}, new byte[]{});
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return path;
    }

    /**
     * Builds the URL from two decoded parts, then issues a POST with params as the JSON body; both
     * listeners are attached before build() and request() send it.
     */
    protected void sendPayload(JSONObject params, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        long startTime = System.currentTimeMillis();
        String url = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        requestBuilder().url(url).json(params).success(onSuccess).fail(onError).method(Request.Method.POST).build().request();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Entry used by AdReporter.sendRequest, whose arguments arrive here in the same order,
     * followed by the two logging callbacks.
     */
    protected void doRequest(int actionType, String userId, String sceneId, String adSource, String extra,
            Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374500L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
