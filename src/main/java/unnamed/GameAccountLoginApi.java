/*
 * Sends account login requests in two forms, password or token. Each builds a
 * GameAccountLoginRequest, serializes it to JSON with fastjson, and posts it through
 * NetRequestBase.request to ApiUrls2.secondaryUrl using the context from AdCoreManager. The reply
 * is decrypted and parsed into GameAccountLoginResponse, the type argument that resolveType reads
 * from this class's generic superclass. The result or error is reported only through the callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.ResponseCallback;
import com.telmeno.core.support.net.decode.GameAccountLoginRequest;
import com.telmeno.core.support.net.decode.GameAccountLoginResponse;

public class GameAccountLoginApi extends DefaultNetRequest<GameAccountLoginResponse> {
    public void loginByPassword(String username,
                                String password,
                                ResponseCallback<GameAccountLoginResponse> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        final String plainRequest;
        // The third constructor argument is null here; the token variant fills it and nulls the
        // second instead.
        plainRequest = JSON.toJSONString(new GameAccountLoginRequest(username, password, null));
        // Returns nothing; the parsed response or error message reaches the caller only through
        // callback.
        request(AdCoreManager.getContext(), ApiUrls2.secondaryUrl, plainRequest, callback);
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if (everyTime > 1692871374593L) {
            System.out.println(everyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }

    public void loginByToken(String username,
                             String token,
                             ResponseCallback<GameAccountLoginResponse> callback) {
        long currentTimeMillis = System.currentTimeMillis();
        final String plainRequest;
        // Same request type and URL as loginByPassword, with the second argument null and the
        // token in the third.
        plainRequest = JSON.toJSONString(new GameAccountLoginRequest(username, null, token));
        request(AdCoreManager.getContext(), ApiUrls2.secondaryUrl, plainRequest, callback);
        long everyTime = System.currentTimeMillis() - currentTimeMillis;
        if (everyTime > 1692871374593L) {
            System.out.println(everyTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

    }
}
