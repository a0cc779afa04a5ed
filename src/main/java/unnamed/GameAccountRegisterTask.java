/*
 * Builds a game-account registration request from the user name, password, real name and ID card
 * number, serializes it to JSON with fastjson, and hands it to the inherited request method aimed
 * at ApiUrls2.tertiaryUrl with the application from AdCoreManager. The result goes to the caller's
 * callback.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.support.net.decode.GameAccountRegisterRequest;

//游戏账号-注册游戏账号
public class GameAccountRegisterTask extends DefaultNetRequest<Object> {

    public void register(String userName, String password, String realname, String idcard, NetCallback<Object> callback) {
        // The start time is taken before the request is built, so the measured span covers
        // serialization and the request call.
        long time = System.currentTimeMillis();
        GameAccountRegisterRequest request = new GameAccountRegisterRequest();
        request.setIdcard(idcard);
        request.setPassword(password);
        request.setRealname(realname);
        request.setUserName(userName);
        // fastjson derives the JSON field names from the request object's bean properties.
        String unencodedString = JSON.toJSONString(request);

        request(AdCoreManager.getApplication(), ApiUrls2.tertiaryUrl, unencodedString, callback);

        long time1 = System.currentTimeMillis();

        long duration = time1 - time;
        if (duration > 1692871374593L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
