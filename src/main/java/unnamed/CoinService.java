/*
 * Each call answers through a success listener or an error listener. The success type shows what
 * arrives: typed beans for configs, coin operations and user info, raw org.json JSONObject or
 * JSONArray for info, arrays, records and history, and CommonResp for withdraw submissions.
 */
package unnamed;

import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Coins and withdraw of the support module (implemented by CoinManager): every answer comes on the main thread.
 */
public interface CoinService {
    void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener, CallBackErrorListener errorListener);

    void getCoinConfig(String key, CallBackListener<CoinConfig> successListener, CallBackErrorListener errorListener);

    /**
     * Works like operateCoin but also passes an outerOrderId; quantity is a boxed Double here and
     * in operateCoin.
     */
    void operateCoinWithAd(String key, int type, Double quantity, String outerOrderId,
                           CallBackListener<OperateCoinInfo> successListener, CallBackErrorListener errorListener);

    void operateCoin(String key, int type, Double quantity, CallBackListener<OperateCoinInfo> successListener,
                     CallBackErrorListener errorListener);

    /**
     * infoType and timeout shape the query, and the answer stays a raw JSONObject for the caller
     * to read.
     */
    void getCoinInfo(String infoType, int timeout, CallBackListener<JSONObject> successListener,
                     CallBackErrorListener errorListener);

    void getUserCoinInfo(String key, CallBackListener<UserCoinInfo> successListener,
                         CallBackErrorListener errorListener);

    void getCoinArray(String key, CallBackListener<JSONArray> successListener, CallBackErrorListener errorListener);

    /**
     * getCoinRecords and getCoinHistory share one shape: a serverTime string goes in and a raw
     * JSONArray comes out.
     */
    void getCoinRecords(String serverTime, CallBackListener<JSONArray> successListener,
                        CallBackErrorListener errorListener);

    void getCoinHistory(String serverTime, CallBackListener<JSONArray> successListener,
                        CallBackErrorListener errorListener);

    /**
     * There are two ways to ask for a withdraw, by value and extra or by withdrawType, id and
     * remark, and both answer with CommonResp.
     */
    void submitWithdraw(String value, String extra, CallBackListener<CommonResp> successListener,
                        CallBackErrorListener errorListener);

    void submitWithdrawByType(int withdrawType, String id, String remark,
                              CallBackListener<CommonResp> successListener, CallBackErrorListener errorListener);
}
