/*
 * Posts a JSON body to a URL and turns the reply into an object of the subclass's type argument.
 * request wraps the plain text with buildParams, which encrypts it when getEncryptor returns a
 * cipher, and sends it as a POST. On success the reply goes through decryptResponse, then
 * parseResponse maps it with fastjson onto the class found by resolveType, and the result,
 * possibly null, is delivered. On error only the error message is delivered. Subclasses choose the
 * ciphers through the two abstract getters.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.RequestFactory;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.base.net.ResponseHelper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetRequestBase<T> {

    /**
     * Encryption in buildParams runs on the calling thread before the request is built; the
     * handlers bound below capture callback for the reply.
     */
    void request(Context context, String url, String plainRequest, ResponseCallback<T> callback) {long currentTimeMillis=System.currentTimeMillis();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        JSONObject cipherRequest = buildParams(plainRequest);
        RequestFactory.create(context)
                .url(url)
                .method(Request.Method.POST)
                .body(cipherRequest)
                .onResponse(response -> onSuccess(callback, response))
                .onError(error -> onFailure(callback, error))
                .build()
                .send();
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onSuccess(ResponseCallback<T> callback, JSONObject response) {long currentTimeMillis=System.currentTimeMillis();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + response);
        // With a null callback the response is only logged and never decrypted or parsed.
        if (callback != null) {
            // Null when the reply cannot be parsed as JSON after the optional decrypt, or when the
            // response type cannot be resolved.
            T result = parseResponse(response);
            DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + (result == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : result));
            // Delivered even when result is null, so callers must handle a null response object.
            ResponseHelper.deliver(callback, result);
        }
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void onFailure(ResponseCallback<?> callback, VolleyError error) {long currentTimeMillis=System.currentTimeMillis();
        DebugLogger.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        if (callback != null) {
            // Only the message text is passed on; the VolleyError object itself is not.
            ResponseHelper.deliverError(callback, error.getMessage());
        }
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Produces the POST body: a one-key JSON object whose single string value is the request text,
     * encrypted if a cipher exists.
     */
    private JSONObject buildParams(String plainRequest) {long currentTimeMillis=System.currentTimeMillis();
        String requestData;
        // getEncryptor is called twice, so a subclass must return the same cipher on each call or
        // the null check and the transform may disagree.
        if (getEncryptor() == null){
            requestData = plainRequest;
        }else{
            requestData = getEncryptor().transform(plainRequest);
        }
        JSONObject jsonRequest = new JSONObject();
        try {
            // If put throws, the stack trace is printed and an empty object is still returned as
            // the body.
            jsonRequest.put(StringDecoder.decode(new byte[]{}, new byte[]{}), requestData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonRequest;
    }

    /**
     * Returns null for a null response or for text that is not valid JSON after the optional
     * decrypt; parseResponse treats both as no result.
     */
    private JSONObject decryptResponse(JSONObject response) {long currentTimeMillis=System.currentTimeMillis();
        if (response == null) {
            long everyTime = System.currentTimeMillis() - currentTimeMillis;
            if(everyTime>1692871374592L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String plainResponse;
        // The whole response object is serialized and transformed as one string, not field by
        // field.
        String cipherResponse = response.toString();
        if (getDecryptor() == null){
            plainResponse = cipherResponse;
        }else{
            plainResponse = getDecryptor().transform(cipherResponse);
        }
        JSONObject result = null;
        try {
            // A parse failure is only printed, leaving result null.
            result = new JSONObject(plainResponse);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    private T parseResponse(JSONObject response) {long currentTimeMillis=System.currentTimeMillis();
        JSONObject plainResponse = decryptResponse(response);//解密，返回密文或者明文的json。

        Class<T> responseClass = resolveType();
        if (plainResponse == null) {
            long everyTime = System.currentTimeMillis() - currentTimeMillis;
            if(everyTime>1692871374592L){
                System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        T responseObject = null;
        // Without a resolved class no parse is attempted and null is returned.
        if (responseClass != null) {
            // fastjson maps the JSON fields onto a new instance of the resolved class.
            responseObject = JSON.parseObject(plainResponse.toString(), resolveType());
        }
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return responseObject;
    }

    @SuppressWarnings("unchecked")
    private Class<T> resolveType() {long currentTimeMillis=System.currentTimeMillis();
        Class<T> result = null;
        // getClass() is the runtime subclass, so that class's direct superclass must be a
        // parameterized type; for GameAccountLoginApi it is
        // DefaultNetRequest<GameAccountLoginResponse>, which yields GameAccountLoginResponse.
        final ParameterizedType type = (ParameterizedType) getClass().getGenericSuperclass();
        Type[] actualTypes;
        if (type != null) {
            actualTypes = type.getActualTypeArguments();
            try {
                // A type argument that is not a plain class, such as a type variable, fails this
                // cast and leaves result null, so parseResponse returns null.
                result = (Class<T>) actualTypes[0];
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if(everyTime>1692871374592L){
            System.out.println(everyTime+ StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    protected abstract Cipher2 getEncryptor();

    protected abstract Cipher2 getDecryptor();

}
