package unnamed;

import com.android.volley.Response;
import com.syvetor.business.net.RequestHandle;

import org.json.JSONObject;

/**
 * The signed requests to the app's server under the names the account and debug code use; each is a request of
 * {@link RequestManager}.
 */
public class SignedRequestManager {
    private static final SignedRequestManager INSTANCE = new SignedRequestManager();

    private SignedRequestManager() {
    }

    public static SignedRequestManager getInstance() {
        return INSTANCE;
    }

    /** The request that carries the account (and device) of the user. */
    public RequestHandle requestWithAccount(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        return RequestManager.getInstance().fetchWithSession(listener, errorListener);
    }

    /** The request with the common parameters only. */
    public RequestHandle requestSimple(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        return RequestManager.getInstance().fetch(listener, errorListener);
    }

    /** The request that carries a code. */
    public RequestHandle request(int code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        return RequestManager.getInstance().fetchWithCode(code, listener, errorListener);
    }
}
