/*
 * Routes each coin and withdrawal request through one shared, lazily created instance: first make
 * sure a user session exists, then send the request through one of two network clients, then
 * return the parsed result on a deferred callback. Every public entry point wraps a private
 * request method in runWithLogin. That method runs the request at once if a user id is already
 * known. Otherwise it starts an asynchronous login and runs the request when the login finishes,
 * whether it succeeded or not. Response handlers read a field from the response JSON and turn it
 * into a bean, a JSONArray or a CommonResp. They then pass it to dispatchSuccess, while network
 * errors go to dispatchError; both defer the listener call through MainThreadHandler. Withdrawals
 * can also need a WeChat or Alipay authorization before the request is sent.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.cache.RewardOrderCache;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.ali.AliLoginResult;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.support.functions.coin.bean.CoinConfig;
import com.telmeno.core.support.functions.coin.bean.OperateCoinInfo;
import com.telmeno.core.support.functions.coin.bean.UserCoinInfo;
import com.telmeno.core.support.functions.common.CallBackErrorListener;
import com.telmeno.core.support.functions.common.CallBackListener;
import com.telmeno.core.support.functions.common.CommonResp;
import com.telmeno.core.support.functions.withdraw.controller.WithdrawNetController;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoinManager implements CoinService {

    /**
     * Client for coin configuration, coin operations and user coin info. It is built once in the
     * constructor from the AdCoreManager context and shared by every request this instance sends.
     */
    private final SecureRequestClient netController;
    /**
     * Client for withdrawals and for coin record and coin history queries. It is also built from
     * the AdCoreManager context.
     */
    private final WithdrawNetController withdrawNetController;

    // 使用静态内部类实现单例并发安全和懒加载
    private static class SingletonHolder {
        /**
         * The JVM creates this the first time SingletonHolder is touched, which is the first
         * getInstance call. Class initialization is serialized by the JVM, so concurrent first
         * calls all get the same object without explicit locking.
         */
        private static final CoinManager INSTANCE = new CoinManager();
    }

    /**
     * Returns the shared instance. The first call pays for building both network clients, because
     * that is when the holder class is initialized.
     */
    public static CoinManager getInstance() {
        long startTime = System.currentTimeMillis();
        // Reading the holder field triggers its lazy initialization. Later calls only read an
        // already published static final reference.
        CoinManager instance = SingletonHolder.INSTANCE;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return instance;
    }

    /**
     * The constructor is public, so code that calls it directly gets its own pair of clients and
     * does not share the singleton's. Both clients need AdCoreManager to already hold a context
     * when this runs.
     */
    public CoinManager() {
        // 初始化基础请求处理器
        netController = new SecureRequestClient(AdCoreManager.getContext());
        // Created right after netController, using the same context lookup.
        withdrawNetController = new WithdrawNetController(AdCoreManager.getContext());
    }

    /**
     * Runs task once a user session is known, or after trying to create one. When a user id is
     * present the task runs synchronously on the caller's thread. When it is missing the task runs
     * later from a login callback. The public methods return before any response arrives in either
     * case.
     */
    private void runWithLogin(Runnable task) {
        long startTime = System.currentTimeMillis();
        IUserService userService = ServiceManager.getService(IUserService.class);
        // If no IUserService is registered, the method returns without running the task. The
        // request is never sent, and neither the success listener nor the error listener of that
        // call is invoked.
        if (userService == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374408L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A missing user info object and a user info object without an id are treated the same
        // way: both trigger loginByAdHead before the task runs.
        WxUserLoginResult userInfo = userService.getWxUserInfo();
        if (userInfo == null || userInfo.getUserId() == null) {
            // 异步触发登录流程，完成后（无论成功与否）执行后续任务
            userService.loginByAdHead(
                    loginResult -> runOnLoginSuccess(task, loginResult),
                    error -> runOnLoginError(task, error)
            );
        } else {
            // 已登录，直接执行后续任务
            task.run();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 登录失败时的回调处理，同样需要继续执行后续网络请求
     */
    private static void runOnLoginError(Runnable task, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // The login error is not inspected. The task still runs, so the caller gets its answer
        // from the request's own success or error path rather than from the failed login.
        task.run();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 登录成功后的回调处理，继续执行后续网络请求
     */
    private static void runOnLoginSuccess(Runnable task, WxUserLoginResult result) {
        long startTime = System.currentTimeMillis();
        // The login result is not read here. The task is only sequenced after the login finishes,
        // so the session data it set up is in place when the request is built.
        task.run();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the whole coin config list with a request that has no body parameters. It parses the
     * result as a list of CoinConfig and hands it to dispatchSuccess, or hands a network failure
     * to dispatchError.
     */
    private void requestCoinConfigList(CallBackErrorListener errorListener, CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // postEmpty takes the success listener first and the error listener second. The two
        // anonymous classes below supply them in that order.
        netController.postEmpty(
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        parseResponse(response);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374407L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // A helper inside the anonymous listener, not part of the Volley interface.
                    // onResponse delegates all parsing to it.
                    public void parseResponse(JSONObject response) {
                        long startTime = System.currentTimeMillis();
                        // optString returns an empty string when the key is missing, so a
                        // malformed response still reaches parseArray rather than failing here.
                        String jsonResult = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        // The field holds a JSON array encoded as a string. fastjson maps each
                        // element to a CoinConfig, so the listener receives List<CoinConfig> as
                        // the public signature declares.
                        List<CoinConfig> configList = JSON.parseArray(jsonResult, CoinConfig.class);
                        dispatchSuccess(configList, errorListener, successListener);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374407L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        long startTime = System.currentTimeMillis();
                        // Network and HTTP failures are forwarded unchanged. dispatchError
                        // converts them into a CommonResp before the listener sees them.
                        dispatchError(error, errorListener);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374407L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinConfigList(CallBackListener<List<CoinConfig>> successListener,
                                  CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Only the order of the listeners changes here. The request method takes the error
        // listener first, and the request is deferred until runWithLogin decides the session is
        // ready.
        runWithLogin(() -> requestCoinConfigList(errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like requestCoinConfigList, but it sends key through postWithKey and expects a single object
     * instead of an array.
     */
    private void requestCoinConfig(String key, CallBackErrorListener errorListener, CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        netController.postWithKey(key, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                parseResponse(response);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374407L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            public void parseResponse(JSONObject response) {
                long startTime = System.currentTimeMillis();
                String jsonResultStr = response.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Parses the result string as one CoinConfig object. The local name says list, but
                // the value is a single bean, matching CallBackListener<CoinConfig> in
                // getCoinConfig.
                CoinConfig configList = JSON.parseObject(jsonResultStr, CoinConfig.class);
                dispatchSuccess(configList, errorListener, successListener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374407L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                long startTime = System.currentTimeMillis();
                dispatchError(error, errorListener);
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374407L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinConfig(String key, CallBackListener<CoinConfig> successListener,
                              CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // key is captured by the lambda, so the value passed in is the one sent, even if the
        // request goes out later after a login.
        runWithLogin(() -> requestCoinConfig(key, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses between two kinds of coin operation request. If outerOrderId matches a cached
     * reward-ad record, the ad details go with the request through postEncryptedOrder. Otherwise
     * only key, type and quantity are sent through postEncryptedAmount.
     */
    @Override
    public void operateCoinWithAd(String key, int type, Double quantity, String outerOrderId,
                                  CallBackListener<OperateCoinInfo> successListener,
                                  CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The cache lookup runs before the null check on outerOrderId. When the id is null, the
        // lookup result is discarded by the condition below, and the plain request path is taken.
        StatisticsAdBean adParamsBean = RewardOrderCache.getInstance().get(outerOrderId);
        // Both the id and the cache hit are needed for the ad path. For example, a non-null id
        // with no cached entry still falls back to requestOperateCoin.
        if (outerOrderId != null && adParamsBean != null) {
            String placeId = adParamsBean.getPlacementId();
            String posType = String.valueOf(adParamsBean.getAdPositionType());
            double ecpm = adParamsBean.getTrueEcpm();
            String provider = adParamsBean.getSourceId();
            String posId = adParamsBean.getAdPosId();
            // The five ad fields are copied into locals before the login step. The deferred
            // request therefore uses the values read now, not whatever the cache holds when a
            // login callback fires later.
            runWithLogin(() -> requestOperateCoinWithAd(key, type, quantity, outerOrderId, ecpm, placeId,
                    posType, provider, posId, errorListener, successListener));
        } else {
            // Without ad data, the same key, type and quantity go through the plain encrypted
            // amount request.
            runWithLogin(() -> requestOperateCoin(key, type, quantity, errorListener, successListener));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a coin operation without ad data. The success path goes through parseEncryptResponse
     * and the failure path through onOperateCoinError.
     */
    private void requestOperateCoin(String key, int type, Double quantity,
                                    CallBackErrorListener errorListener,
                                    CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // The lambdas only forward to named methods, so all response parsing stays in
        // parseEncryptResponse.
        netController.postEncryptedAmount(key, type, quantity,
                response -> {
                    parseEncryptResponse(response, errorListener, successListener);
                },
                error -> {
                    onOperateCoinError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds an OperateCoinInfo from two parts of the response. The main bean comes from a string
     * field parsed with fastjson. The actual coin amount is read separately from a nested JSON
     * object when that object is present.
     */
    private void parseEncryptResponse(org.json.JSONObject jsonObject,
                                      CallBackErrorListener errorListener,
                                      CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // optString yields an empty string instead of throwing when the field is absent.
        String jsonResultStr = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo resultBeanBak = JSON.parseObject(jsonResultStr, OperateCoinInfo.class);
        // optJSONObject returns null when the key is missing or holds something other than an
        // object. In that case the bean keeps whatever actualCoin fastjson gave it.
        JSONObject jsonObjBak = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonObjBak != null) {
            // The default of -1 marks a missing or non-numeric amount. For example, a nested
            // object without the amount key sets actualCoin to -1.0, while a value of 5 sets it to
            // 5.0.
            double actualCoin = jsonObjBak.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            resultBeanBak.setActualCoin(actualCoin);
        }
        // The bean reaches the success listener even when actualCoin is -1. Callers must check
        // that value themselves.
        dispatchSuccess(resultBeanBak, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 网络请求发生错误时的处理逻辑
     *
     * @param error 异常信息
     */
    private void onOperateCoinError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        // Same forwarding as every other error path: dispatchError converts the VolleyError and
        // defers the listener call.
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a coin operation tied to a rewarded ad order. Along with key, type and quantity, it
     * includes the order id, eCPM, placement id, position type, source id and SDK position id
     * captured in operateCoinWithAd.
     */
    private void requestOperateCoinWithAd(String key, int type, Double quantity, String outerOrderId, double ecpm,
                                          String placementId, String positionType, String provider,
                                          String sdkPositionId, CallBackErrorListener errorListener,
                                          CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // The argument order here must match postEncryptedOrder's parameter order. In particular,
        // positionType is the String form of the cached ad position type, and provider is the
        // cached source id.
        netController.postEncryptedOrder(key, type, quantity, outerOrderId, ecpm, placementId, positionType, provider,
                sdkPositionId,
                response -> {
                    onOperateCoinWithAdResponse(errorListener, successListener, response);
                },
                error -> {
                    onOperateCoinWithAdError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Parses the response the same way parseEncryptResponse does, so both coin operation paths
     * give the listener an OperateCoinInfo of the same shape.
     */
    private void onOperateCoinWithAdResponse(CallBackErrorListener errorListener,
                                             CallBackListener successListener,
                                             org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        String jsonResultStr = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo resultBean = JSON.parseObject(jsonResultStr, OperateCoinInfo.class);
        // When the nested object is missing, setActualCoin is skipped and the parsed bean is
        // passed on as it is.
        JSONObject jsonObjBak = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonObjBak != null) {
            double actualCoin = jsonObjBak.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            resultBean.setActualCoin(actualCoin);
        }
        dispatchSuccess(resultBean, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 网络请求发生错误时的处理逻辑
     *
     * @param error 异常信息
     */
    private void onOperateCoinWithAdError(CallBackErrorListener errorListener,
                                          VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Backs operateCoin. It sends key, type and quantity through postEncryptedNoKey, which differs
     * from the postEncryptedAmount used by operateCoinWithAd's fallback path.
     */
    private void requestCoinOperation(String key, int type, Double quantity, CallBackErrorListener errorListener,
                                      CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // The success and failure lambdas delegate to onCoinOperationResponse and
        // onCoinOperationError.
        netController.postEncryptedNoKey(key, type, quantity,
                response -> {
                    onCoinOperationResponse(errorListener, successListener, response);
                },
                error -> {
                    onCoinOperationError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void operateCoin(String key, int type, Double quantity,
                            CallBackListener<OperateCoinInfo> successListener,
                            CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // Never looks at RewardOrderCache. Callers that want ad data attached must use
        // operateCoinWithAd instead.
        runWithLogin(() -> requestCoinOperation(key, type, quantity, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The third copy of the OperateCoinInfo parsing. The result field becomes the bean, and a
     * nested object, when present, supplies actualCoin, with -1 if its amount key is missing.
     */
    private void onCoinOperationResponse(CallBackErrorListener errorListener,
                                         CallBackListener successListener,
                                         org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        String jsonResultStr = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        OperateCoinInfo resultBean = JSON.parseObject(jsonResultStr, OperateCoinInfo.class);
        JSONObject jsonObjBak = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (jsonObjBak != null) {
            double actualCoin = jsonObjBak.optDouble(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
            resultBean.setActualCoin(actualCoin);
        }
        dispatchSuccess(resultBean, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinOperationError(CallBackErrorListener errorListener,
                                      VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Queries coin info by infoType. The timeout argument is passed to postWithKeyAndCount as its
     * count parameter.
     */
    private void requestCoinInfoByType(String infoType, int timeout,
                                       CallBackErrorListener errorListener,
                                       CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // Unlike the other requests, the success path does no parsing. onCoinInfoResponse passes
        // the raw response object through.
        netController.postWithKeyAndCount(infoType, timeout,
                response -> {
                    onCoinInfoResponse(errorListener, successListener, response);
                },
                error -> {
                    onCoinInfoError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Delivers request failures through the same deferred error path as every other request.
     */
    private void onCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Hands the whole response JSONObject to the listener as it is. The caller gets every field
     * and must pick out what it needs, which matches the CallBackListener<JSONObject> in
     * getCoinInfo.
     */
    private void onCoinInfoResponse(CallBackErrorListener errorListener,
                                    CallBackListener successListener,
                                    org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        dispatchSuccess(jsonObject, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void getCoinInfo(String infoType, int timeout,
                            CallBackListener<JSONObject> successListener,
                            CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // infoType and timeout are captured for the deferred request and sent unchanged.
        runWithLogin(() -> requestCoinInfoByType(infoType, timeout, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Fetches the user's coin info with postEncryptedWithKey. The response is parsed into a
     * UserCoinInfo bean.
     */
    private void requestUserCoinInfo(String key,
                                     CallBackErrorListener errorListener,
                                     CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // The error path goes through onUserCoinInfoError, which only forwards to dispatchError.
        netController.postEncryptedWithKey(key,
                response -> {
                    onUserCoinInfoResponse(errorListener, successListener, response);
                },
                error -> {
                    onUserCoinInfoError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener receives a UserCoinInfo parsed from the response, or a CommonResp error from a
     * failed request.
     */
    @Override
    public void getUserCoinInfo(String key,
                                CallBackListener<UserCoinInfo> successListener,
                                CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWithLogin(() -> requestUserCoinInfo(key, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onUserCoinInfoError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the string result field is parsed. Any other parts of the response are not copied into
     * the bean.
     */
    private void onUserCoinInfoResponse(CallBackErrorListener errorListener,
                                        CallBackListener successListener,
                                        org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // A missing field gives an empty string here, which is then passed straight to fastjson.
        String jsonResultStr = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        UserCoinInfo baseBean = JSON.parseObject(jsonResultStr, UserCoinInfo.class);
        dispatchSuccess(baseBean, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Requests an array keyed by key through postWithValue. The array field of the response is
     * returned without mapping it to beans.
     */
    private void requestCoinArray(String key,
                                  CallBackErrorListener errorListener,
                                  CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // The response lambda hands off to onCoinArrayResponse, which extracts the array.
        netController.postWithValue(key,
                response -> {
                    onCoinArrayResponse(errorListener, successListener, response);
                },
                error -> {
                    onCoinArrayError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener receives a raw JSONArray. The element format depends entirely on the server
     * response.
     */
    @Override
    public void getCoinArray(String key,
                             CallBackListener<JSONArray> successListener,
                             CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWithLogin(() -> requestCoinArray(key, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinArrayError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The array extraction shared in shape with the coin records and coin history handlers.
     */
    private void onCoinArrayResponse(CallBackErrorListener errorListener,
                                     CallBackListener successListener,
                                     org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // optJSONArray returns null when the key is missing or holds a non-array value. That null
        // is still delivered through the success listener, so callers must handle a null
        // JSONArray.
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchSuccess(array, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the withdraw client for coin records, passing serverTime through unchanged.
     */
    private void requestCoinRecords(String serverTime,
                                    CallBackErrorListener errorListener,
                                    CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // This request goes through withdrawNetController, not netController, even though it is a
        // coin query.
        withdrawNetController.getCoinRecords(serverTime,
                response -> {
                    onCoinRecordsResponse(errorListener, successListener, response);
                },
                error -> {
                    onCoinRecordsError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like getCoinHistory, it yields a JSONArray that may be null when the response has no usable
     * array field.
     */
    @Override
    public void getCoinRecords(String serverTime,
                               CallBackListener<JSONArray> successListener,
                               CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWithLogin(() -> requestCoinRecords(serverTime, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinRecordsError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Extracts the array field from the records response and delivers it through the success path.
     * It does not check whether the array is null or empty.
     */
    private void onCoinRecordsResponse(CallBackErrorListener errorListener,
                                       CallBackListener successListener,
                                       org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // A null result from optJSONArray becomes a successful callback with null data, not an
        // error.
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchSuccess(array, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks the withdraw client for coin history with serverTime. It uses the same array-extracting
     * handler pattern as requestCoinRecords.
     */
    private void requestCoinHistory(String serverTime,
                                    CallBackErrorListener errorListener,
                                    CallBackListener successListener) {
        long startTime = System.currentTimeMillis();
        // getCoinHistory and getCoinRecords are separate methods on WithdrawNetController, so each
        // query has its own request.
        withdrawNetController.getCoinHistory(serverTime,
                response -> {
                    onCoinHistoryResponse(errorListener, successListener, response);
                },
                error -> {
                    onCoinHistoryError(errorListener, error);
                });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The listener receives the history array, or null when the response lacks it.
     */
    @Override
    public void getCoinHistory(String serverTime,
                               CallBackListener<JSONArray> successListener,
                               CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        runWithLogin(() -> requestCoinHistory(serverTime, errorListener, successListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void onCoinHistoryError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same extraction as onCoinRecordsResponse: the array field, or null, is delivered as a
     * success.
     */
    private void onCoinHistoryResponse(CallBackErrorListener errorListener,
                                       CallBackListener successListener,
                                       org.json.JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        JSONArray array = jsonObject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
        dispatchSuccess(array, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void submitWithdraw(String value, String extra, CallBackListener<CommonResp> successListener,
                               CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // value and extra are passed on in that order. In submitWithdrawWithLogin they arrive as
        // the parameters named key and value.
        runWithLogin(() -> submitWithdrawWithLogin(value, extra, successListener, errorListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提现请求，未绑定微信时先发起微信授权
     */
    private void submitWithdrawWithLogin(String key, String value, CallBackListener successListener, CallBackErrorListener errorListener) {
        // Withdraws after making sure a WeChat binding exists. If one is already bound, the
        // request is sent at once. Otherwise a WeChat authorization runs first, and the request is
        // sent only if that authorization reports result code 0.
        long startTime = System.currentTimeMillis();
        // This method only runs from runWithLogin, which stops when no IUserService is registered.
        // So a service was present when that check ran.
        IUserService userService = ServiceManager.getService(IUserService.class);
        // The WeChat binding check decides between sending the request directly and going through
        // authorization first.
        if (userService.hasBindWxInfo()) {
            requestWithdraw(key, value, successListener, errorListener);
        } else {
            // The callback decides what happens next. Only onWxLoginAuthorizeResult leads to a
            // request or an error; the other two callback methods do no work.
            AdCoreManager.wxLogin(AdCoreManager.getContext(), new IWxCallback() {
                @Override
                public void onWxLoginAuthorizeResult(WxLoginResult result) {
                    long startTime = System.currentTimeMillis();
                    // A null result and any non-zero result code are both treated as a failed
                    // authorization. For example, code 0 sends the withdrawal and code -1 reports
                    // an error.
                    if (result != null && result.getResultCode() == 0) {
                        requestWithdraw(key, value, successListener, errorListener);
                    } else {
                        // A failed authorization is reported through the same error listener as
                        // network failures, using a VolleyError built from a decoded message. The
                        // caller sees it as a CommonResp like any other error.
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    }
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871374408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Does nothing, so completing the authorization is enough to continue the
                // withdrawal. No login result is needed here.
                @Override
                public void loginCallback(WxUserLoginResult userLoginResult) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871374408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                // Also does nothing, so the generic WeChat response callback has no effect on the
                // withdrawal flow.
                @Override
                public void onResp(BaseResp baseResp) {
                    long startTime = System.currentTimeMillis();
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871374408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWithdraw(String key, String value, CallBackListener<CommonResp> successListener,
                                 CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The withdraw client receives key and value as it is given them. Both outcomes are
        // forwarded to the named handlers.
        withdrawNetController.withdraw(key, value, response -> {
            onWithdrawResponse(errorListener, successListener, response);
        }, error -> {
            onWithdrawError(errorListener, error);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提现请求的异常回调响应
     */
    private void onWithdrawError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 提现请求的响应结果回传处理
     */
    private void onWithdrawResponse(CallBackErrorListener errorListener,
                                    CallBackListener successListener,
                                    org.json.JSONObject response) {
        long startTime = System.currentTimeMillis();
        // -2 is the code used when the response has no integer at that key. For example, a
        // response without the field becomes CommonResp(-2, "").
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        // The message is always empty. Only the numeric code carries the server's result.
        CommonResp baseResp = new CommonResp(code, "");
        // Every parsed response goes to the success listener, including ones whose code signals a
        // failed withdrawal. Callers must inspect the code in the CommonResp to tell the two
        // apart.
        dispatchSuccess(baseResp, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按提现类型提现，类型 1 需绑定微信，类型 2 需绑定支付宝
     */
    @Override
    public void submitWithdrawByType(int withdrawType, String id, String remark, CallBackListener<CommonResp> successListener,
                                     CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // withdrawType values other than 1 and 2 pass through runWithLogin but match no branch in
        // submitWithdrawByTypeWithLogin. The request is then never sent, and neither listener is
        // called.
        runWithLogin(() -> submitWithdrawByTypeWithLogin(withdrawType, id, remark, successListener, errorListener));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Chooses the authorization needed for the withdrawal type, then sends requestWithdrawByType
     * with the same type, id and param it received.
     */
    private void submitWithdrawByTypeWithLogin(int withdrawType, String id, String param, CallBackListener successListener,
                                               CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The service lookup is repeated here instead of being passed in. The non-null guarantee
        // comes from the earlier check in runWithLogin.
        IUserService userService = ServiceManager.getService(IUserService.class);
        // Type 1 follows the same WeChat binding flow as submitWithdrawWithLogin, but ends in
        // requestWithdrawByType.
        if (withdrawType == 1) {
            if (userService.hasBindWxInfo()) {
                requestWithdrawByType(withdrawType, id, param, successListener, errorListener);
            } else {
                AdCoreManager.wxLogin(AdCoreManager.getContext(), new IWxCallback() {
                    @Override
                    public void onWxLoginAuthorizeResult(WxLoginResult wxLoginResult) {
                        long startTime = System.currentTimeMillis();
                        // The condition is the same as in the untyped withdrawal: a non-null
                        // result with code 0 is the only case that proceeds.
                        if (wxLoginResult != null && wxLoginResult.getResultCode() == 0) {
                            requestWithdrawByType(withdrawType, id, param, successListener, errorListener);
                        } else {
                            // A failed or cancelled WeChat authorization ends this withdrawal with
                            // an error callback. The request is not sent.
                            dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                        }
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374408L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    // Like the untyped flow, loginCallback and onResp do nothing, so only the
                    // authorization result decides the outcome.
                    @Override
                    public void loginCallback(WxUserLoginResult wxUserLoginResult) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374408L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onResp(BaseResp baseResp) {
                        long startTime = System.currentTimeMillis();
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374408L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        } else if (withdrawType == 2) {
            // Type 2 checks for an Alipay binding instead. With a binding, the request is sent
            // directly without any authorization step.
            if (userService.hasBindAliInfo()) {
                requestWithdrawByType(withdrawType, id, param, successListener, errorListener);
            } else {
                // Alipay login needs a visible activity. Without one, the caller gets an error
                // right away and the method returns before any login is attempted.
                if (ActivityUtils.getTopActivity() == null) {
                    dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{})), errorListener);
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1692871374409L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
                // getTopActivity is called again here rather than reused from the check above. The
                // activity passed to aliLogin is whatever is on top at this moment.
                AdCoreManager.aliLogin(ActivityUtils.getTopActivity(), new IAliCallback() {

                    @Override
                    public void onLoginSuccessful(AliLoginResult loginResult) {
                        long startTime = System.currentTimeMillis();
                        // Any successful Alipay login leads straight to the withdrawal request.
                        // The login result's fields are not examined.
                        requestWithdrawByType(withdrawType, id, param, successListener, errorListener);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374408L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }

                    @Override
                    public void onLoginFailure(String errorMsg) {
                        long startTime = System.currentTimeMillis();
                        // The error text is a decoded prefix followed by the failure message from
                        // the Alipay callback, so the caller can see why the login failed.
                        dispatchError(new VolleyError(StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg), errorListener);
                        long elapsed = System.currentTimeMillis() - startTime;
                        if (elapsed > 1692871374408L) {
                            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                    }
                });
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void requestWithdrawByType(int withdrawType, String id, String param, CallBackListener<CommonResp> successListener,
                                       CallBackErrorListener errorListener) {
        long startTime = System.currentTimeMillis();
        // The withdraw client receives type, id and param in that order. The response and failure
        // are handled by the two typed handlers.
        withdrawNetController.withdrawByType(withdrawType, id, param, response -> {
            onWithdrawByTypeResponse(errorListener, successListener, response);
        }, error -> {
            onWithdrawByTypeError(errorListener, error);
        });
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按类型提现的异常回调响应
     */
    private void onWithdrawByTypeError(CallBackErrorListener errorListener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        dispatchError(error, errorListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 按类型提现的响应结果回调
     */
    private void onWithdrawByTypeResponse(CallBackErrorListener errorListener,
                                          CallBackListener successListener,
                                          org.json.JSONObject response) {
        long startTime = System.currentTimeMillis();
        // Parsed like the untyped withdrawal: a missing or non-integer code becomes -2, and the
        // result always goes out as a success carrying that code.
        int code = response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -2);
        CommonResp baseResp = new CommonResp(code, "");
        dispatchSuccess(baseResp, errorListener, successListener);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every error path in this class ends here. The listener call is wrapped in a Runnable and
     * handed to MainThreadHandler instead of running on the network callback's stack.
     */
    private void dispatchError(VolleyError error, CallBackErrorListener listener) {
        long startTime = System.currentTimeMillis();
        // listener and error are captured by the lambda. The conversion to CommonResp happens
        // later, inside notifyError, when the posted task runs.
        MainThreadHandler.postToMainThread(()-> notifyError(listener, error));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener is allowed. The error is then dropped without being converted.
     */
    private static void notifyError(CallBackErrorListener listener, VolleyError error) {
        long startTime = System.currentTimeMillis();
        if (listener != null) {
            // CommonResp.dealByVolleyError turns the VolleyError into the CommonResp type that
            // CallBackErrorListener expects. Both network failures and the authorization errors
            // built in this class go through this conversion.
            listener.onError(CommonResp.dealByVolleyError(error));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Every success path ends here. The result is delivered only through callBackListener, via a
     * task posted to MainThreadHandler, and null data is passed on like any other value.
     */
    private <T> void dispatchSuccess(T data,
                                     CallBackErrorListener errorListener,
                                     CallBackListener<T> callBackListener) {
        long startTime = System.currentTimeMillis();
        // The data reference is captured as it is now. The listener receives that same object when
        // the posted task runs.
        MainThreadHandler.postToMainThread(() -> notifySuccess(callBackListener, data));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null listener is allowed, and the response is then silently discarded.
     */
    private static <T> void notifySuccess(CallBackListener<T> listener, T response) {
        long startTime = System.currentTimeMillis();
        // The null check runs when the posted task executes, not when it is queued.
        if (listener != null) {
            listener.onSuccess(response);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
