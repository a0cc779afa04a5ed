/*
 * Handles action JSON in stages. Known fields of an action object are applied directly, then the
 * whole string is offered to two static methods found by reflection, and ActionDispatcher takes it
 * when neither claims it. The class also copies values into Intent extras and builds a two-field
 * JSON string. The reflected methods are looked up once at class load and stay null if their class
 * or method is absent, which skips that stage.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.lang.reflect.Method;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DeepLinkHelper {

    /**
     * Each must be a public static method taking (Context, String) and returning boolean, because
     * it is invoked with a null receiver and its result is cast to boolean.
     */
    private static Method primaryHandler;
    private static Method secondaryHandler;

    static {
        // Each lookup has its own try, so failing to find the first class still lets the second
        // one be resolved.
        try {
            Class strategy = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            primaryHandler = strategy.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {}
        try {
            Class fallback = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            secondaryHandler = fallback.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
        } catch (Exception e) {
        }
    }

    public static void handleJsonAction(Context context, String json) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any parse or launch failure is swallowed here, so the reflected handlers and the
        // dispatcher still receive the raw string afterwards.
        try {
            JSONObject root = new JSONObject(json);
            JSONObject action = root.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (action != null) {
                String url = action.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!TextUtils.isEmpty(url)) {
                    // Only a non-empty value replaces the stored URL; an absent field gives
                    // optString's empty string and is skipped.
                    AdCoreManager.updateUrl(url);
                }
                StatisticsHelper.updateValue(action.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
                boolean launchWithdraw = action.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                // The activity launches only when the flag is true and params with a target class
                // are set. FLAG_ACTIVITY_NEW_TASK lets it start from a non-Activity context.
                if (launchWithdraw && AdCoreManager.getParams() != null && AdCoreManager.getParams().getTargetActivityClass() != null) {
                    Intent intent = new Intent(context, AdCoreManager.getParams().getTargetActivityClass());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception e) {}
        boolean handled = false;
        try {
            if (primaryHandler != null) {
                handled = (boolean) primaryHandler.invoke(null, context, json);
            }
        } catch (Exception e) {}
        // The secondary handler runs only when the primary is missing, threw or returned false.
        // The dispatcher runs only when both declined, so later stages never see a string an
        // earlier one claimed.
        if (!handled) {
            try {
                if (secondaryHandler != null) {
                    handled = (boolean) secondaryHandler.invoke(null, context, json);
                }
            } catch (Exception e) {}
        }
        if (!handled) {
            ActionDispatcher.dispatch(context, json);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtrasFromJson(Intent i, JSONObject params) {
        long currentTimeMillis = System.currentTimeMillis();
        if (i != null && params != null) {
            i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), params.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtras(Intent i, String key, String s2) {
        long currentTimeMillis = System.currentTimeMillis();
        // Without an intent or a non-empty key nothing is written. The second extra is added only
        // when s2 is non-empty.
        if (i == null || TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1692871374212L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        if (!TextUtils.isEmpty(s2)) {
            i.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), s2);
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static String buildJson(String key, String value) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject root = new JSONObject();
        try {
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            // value must itself be a JSON object string. If parsing fails, the exception is
            // printed and the result holds only the key field, since that field was put first.
            root.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(value));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = root.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1692871374212L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }
}
