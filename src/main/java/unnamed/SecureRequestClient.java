/*
 * Posts JSON bodies to several service paths in two styles. Plain calls fill one object and send
 * it with requestBuilder().request(). Encrypted calls gather their fields into an inner object,
 * add a value from nextSequence, AES-encrypt the inner object's text, place that text under one
 * outer key, and send the result with NetRequest.builder(requestMethod)...requestPlain(). Every
 * encrypted call advances the per-instance sequence field, so calls on one instance depend on each
 * other's order. Optional Double arguments are added only when they are non-null, and some of them
 * are first rounded to three decimals by roundToScale.
 */
package unnamed;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.telmeno.core.base.net.BaseNetController;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.encode.AESUtils;
import com.syvetor.vipgift.StringDecoder;

import java.math.BigDecimal;
import java.util.UUID;

import org.json.JSONObject;

public class SecureRequestClient extends BaseNetController {
    /**
     * The start value is the current time in milliseconds plus the hash of a random UUID, so two
     * instances rarely share a start. The int hash can be negative; for example, 1000 plus -200
     * gives 800.
     */
    private long sequence = System.currentTimeMillis() + UUID.randomUUID().hashCode();

    /**
     * Adds System.nanoTime() to the stored value, writes the sum back and returns it. For example,
     * from 800 with nanoTime 5000 it returns 5800, and a later call with nanoTime 5100 returns
     * 10900. The long addition wraps on overflow without any error.
     */
    private long nextSequence() {
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.sequence + System.nanoTime();
        // The sum is stored before it is returned, so the next call builds on this value rather
        // than on the original start.
        this.sequence = j;
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return j;
    }

    protected SecureRequestClient(Context context) {
        super(context);
    }

    /**
     * Returns a newly decoded name on every call. The timing check only prints when the elapsed
     * milliseconds pass the fixed threshold.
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
     * Posts an object with no fields, so the body serialises as {}.
     */
    public void postEmpty(Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject paramObject = new JSONObject();
            requestBuilder()
                    .url(baseUrl)
                    .json(paramObject)
                    .success(successListener)
                    .fail(errorListener)
                    .method(Request.Method.POST)
                    .build()
                    .request();
        } catch (Exception e) {
            // Here a failure is only printed; no listener is called from this method.
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Posts the single string argument under one key through the plain builder.
     */
    public void postWithKey(String param,Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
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
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The inner object holds the int, the optional rounded value as a string, the string argument
     * and a new sequence number. For example, d = 2.5 becomes "2.500" after roundToScale.
     */
    public void postEncryptedAmount(String param, int i, Double d, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject paramObject = new JSONObject();
            JSONObject innerObject = new JSONObject();
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            // When d is null the key is left out entirely instead of being sent as null.
            if (d != null) {
                innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToScale(d.doubleValue()).toString());
            }
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());

            // The verbose log is written before encryption, so it contains the unencrypted inner
            // text.
            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + innerObject.toString());
            // the inner object is sent AES-encrypted inside the outer one
            String encrypted = AESUtils.encrypt(innerObject.toString());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            // The outer object holds only the encrypted string. It goes through NetRequest.builder
            // with the inherited requestMethod and requestPlain, not through
            // requestBuilder().request().
            NetRequest.builder(requestMethod).url(baseUrl).json(paramObject).success(successListener).fail(errorListener).method(Request.Method.POST).build().requestPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * This method builds the same kind of encrypted payload as postEncryptedAmount, with six more
     * fields. Note that d is rounded and sent as a string, while money is sent as a raw double.
     */
    public void postEncryptedOrder(String param,int i, Double d, String label, Double money, String extra, String step, String note, String arg, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject paramObject = new JSONObject();
            JSONObject innerObject = new JSONObject();
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            if (d != null) {
                innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToScale(d.doubleValue()).toString());
            }
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), label);
            // Android's JSONObject.put(String, double) throws for NaN or an infinite money value.
            // The catch then ends the call before anything is sent.
            if (money != null) {
                innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), money.doubleValue());
            }
            // For these String puts, a null value makes org.json remove the key, so null arguments
            // are omitted from the payload.
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), note);
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), arg);
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), step);
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            // The sequence number is added last, just before the inner object is logged and
            // encrypted.
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());

            LogUtils2.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + innerObject.toString());
            String encrypted = AESUtils.encrypt(innerObject.toString());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            NetRequest.builder(requestMethod).url(baseUrl).json(paramObject).success(successListener).fail(errorListener).method(Request.Method.POST).build().requestPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the same fields as postEncryptedAmount, minus the verbose log, and sends them
     * encrypted the same way.
     */
    public void postEncryptedNoKey(String param, int i, Double locationDouble, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject paramObject = new JSONObject();
            JSONObject innerObject = new JSONObject();
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
            if (locationDouble != null) {
                innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), roundToScale(locationDouble.doubleValue()).toString());
            }
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), nextSequence());

            // A failure in AESUtils.encrypt also lands in the catch below, so nothing is sent.
            String encrypted = AESUtils.encrypt(innerObject.toString());
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), encrypted);
            NetRequest.builder(requestMethod).url(baseUrl).json(paramObject).success(successListener).fail(errorListener).method(Request.Method.POST).build().requestPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * Posts the int and the string as two top-level fields through the plain builder.
     */
    public void postWithKeyAndCount(String param, int i,Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i);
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
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The single-field object is sent as it is, without AES, but through the NetRequest path with
     * requestPlain.
     */
    public void postEncryptedWithKey(String param, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
            JSONObject innerObject = new JSONObject();
            innerObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), param);
            NetRequest.builder(requestMethod).url(baseUrl).json(innerObject).success(successListener).fail(errorListener).method(Request.Method.POST).build().requestPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same shape as postWithKey: one string field, sent through the plain builder.
     */
    public void postWithValue(String param, Listener<JSONObject> successListener, ErrorListener errorListener) {
        long currentTimeMillis = System.currentTimeMillis();
        String baseUrl = getUrl(StringDecoder.decode(new byte[]{}, new byte[]{}));

        try {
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
            e.printStackTrace();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Converts the exact binary value of the double and rounds it to three decimals; mode 4 is
     * BigDecimal.ROUND_HALF_UP. For example, 1.23456 becomes 1.235. Because the exact binary
     * expansion is used, a decimal that looks like a tie can round down. A NaN or infinite input
     * makes the BigDecimal constructor throw NumberFormatException, which the calling methods
     * catch.
     */
    public BigDecimal roundToScale(double income) {
        long currentTimeMillis = System.currentTimeMillis();
        BigDecimal bigDecimal = new BigDecimal(income);
        BigDecimal scale = bigDecimal.setScale(3, 4);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if (currentTimeMillis2 > 1692871374406L) {
            System.out.println(currentTimeMillis2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return scale;
    }





}
