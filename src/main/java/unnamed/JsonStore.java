/*
 * Persists one JSONObject as its string form in a PrefsStore: getJson parses the stored text back
 * into an object and setJson overwrites it.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonStore {

    private final PrefsStore store;

    public JsonStore() {
        store = new PrefsStore(AdCoreManager.getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public JSONObject getJson() {
        long start = System.currentTimeMillis();

        String s = store.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject res = null;
        // Missing or empty text yields a fresh empty object rather than null, so a first read can
        // be filled in and passed to setJson.
        if (TextUtils.isEmpty(s)) {
            JSONObject json = new JSONObject();
            res = json;
        } else {
            try {
                JSONObject json = new JSONObject(s);
                res = json;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374297L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return res;
    }

    public void setJson(JSONObject json) {
        long start = System.currentTimeMillis();

        // json must be non-null, because toString is called on it directly.
        store.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), json.toString());

        long cost = System.currentTimeMillis() - start;
        if (cost > 1692871374297L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
