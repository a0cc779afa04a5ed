/*
 * Sends a server-to-server bid request for one ad position and hands the result to a
 * caller-supplied NetCallback. postBidRequest reads AdLoaderConfig to pick one of two paths. One
 * path posts a protobuf request through ProtoRequestBuilder and passes the parsed response
 * straight on. The other path posts a JSON body through the shared Volley queue and converts the
 * JSON reply into the same protobuf Resp, so callers see one response type either way. The single
 * instance is shared process-wide, and both paths finish asynchronously, reporting success or
 * failure only through the callback.
 */
package unnamed;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.AdLoaderConfig;
import com.telmeno.core.adcore.core.SdkContext;
import com.telmeno.core.base.net.BaseNetModel;
import com.telmeno.core.base.net.NetCallback;
import com.telmeno.core.base.net.NetUrlHelper;
import com.telmeno.core.base.net.RequestQueueHolder;
import com.telmeno.core.base.utils.StringUtils;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class KuaiShouBidClient extends BaseNetModel {

	// Lazy-loaded singleton, thread-safe via class initialization on demand
	private static class SingletonHolder {
		/**
		 * Created on the first getInstance call, when the holder class is first touched.
		 */
		private static final KuaiShouBidClient INSTANCE = new KuaiShouBidClient();
	}

	/**
	 * 获取KuaiShouBidClient单例实例
	 * 
	 * @return KuaiShouBidClient单例实例
	 */
	public static KuaiShouBidClient getInstance() {
		long startTime = System.currentTimeMillis();
		KuaiShouBidClient kuaishoubidclient;
		kuaishoubidclient = SingletonHolder.INSTANCE;
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1692871374632L)
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return kuaishoubidclient;
	}

	protected KuaiShouBidClient() {
		// The instance is built from the application obtained through SdkContext; sendBidRequest
		// later hands the inherited mContext to the request builder.
		super(SdkContext.getApplication());
	}

	// ============================================================================
	// Public API
	// ============================================================================

	/**
	 * 发送快手竞价请求
	 * 
	 * @param sdkToken SDK token
	 * @param posId 广告位ID
	 * @param exchangeLLSID 仅在JSON请求中使用的参数
	 * @param callback 请求回调
	 */
	public final void postBidRequest(String sdkToken, String posId, String exchangeLLSID, NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
		AdLoaderConfig config;
		long startTime = System.currentTimeMillis();
		config = AdLoaderConfig.getInstance();
		// 开关打开时发送JSON竞价请求，否则发送protobuf竞价请求
		if (config.isDirectBidding()) {
			// Only the JSON path reads the configured bidding id and uses exchangeLLSID; the
			// protobuf path ignores exchangeLLSID entirely.
			String directBiddingId = AdLoaderConfig.getInstance().getDirectBiddingId();
			requestBidding(sdkToken, posId, directBiddingId, exchangeLLSID, callback);
		} else {
			sendBidRequest(sdkToken, posId, callback);
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1692871374632L)
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return;
	}

	// ============================================================================
	// Bidding Flow
	// ============================================================================

	/**
	 * 发送protobuf竞价请求
	 * 
	 * @param sdkToken SDK token
	 * @param posId 广告位ID
	 * @param callback 响应回调
	 */
	private void sendBidRequest(String sdkToken, String posId, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
		long startTime = System.currentTimeMillis();
		// Long.parseLong throws NumberFormatException for a null or non-numeric posId, and nothing
		// here catches it, so it reaches the caller of postBidRequest and the callback is never
		// invoked; the request carries exactly one AdImpInfo.
		KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.newBuilder()
				.setSdkToken(StringUtils.safeValue(sdkToken)).addAdImpInfo(
						KuaiShouS2SBiddingBean.AdImpInfo.newBuilder().setPosId(Long.parseLong(posId))
								.build()).build();
		((ProtoRequestBuilder) ProtoRequestBuilder.create(mContext,
				KuaiShouS2SBiddingBean.Resp.getDefaultInstance()).setMessage(req)
				.setUrl(NetUrlHelper.buildUrl(
						NetUrlHelper.getHost(),
						StringDecoder.decode(new byte[]{}, new byte[]{}),
						StringDecoder.decode(new byte[]{}, new byte[]{})))
				.setMethod(Request.Method.POST).setSuccessListener(new Response.Listener<KuaiShouS2SBiddingBean.Resp>() {

					@Override
					public void onResponse(KuaiShouS2SBiddingBean.Resp obj) {
						// The success listener forwards the already-parsed protobuf response
						// unchanged.
						deliverResponse(callback, obj);
					}

				}).setErrorListener(new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError volleyerror) {
						// Only the error's message reaches the callback, so status codes and other
						// error details are dropped, and the message may be null.
						deliverError(callback, volleyerror);
					}

				}).build()).send();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1692871374632L)
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return;
	}

	/**
	 * 投递竞价响应
	 * 
	 * @param callback 请求回调
	 * @param resp 响应对象
	 */
	private static void deliverResponse(NetCallback callback, KuaiShouS2SBiddingBean.Resp resp) {
		long startTime = System.currentTimeMillis();
		// The JSON dump of the response is built only when logging is enabled, which skips the
		// printToString cost otherwise.
		if (AdLogger.isEnabled()) {
			StringBuilder stringbuilder = (new StringBuilder(StringDecoder.decode(new byte[]{}, new byte[]{})))
					.append(JsonFormat.printToString(resp));
			AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), stringbuilder.toString());
		}
		// The callback gets the response object exactly as received, with no checks on its
		// contents.
		callback.onSuccess(resp);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1692871374632L)
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return;
	}

	/**
	 * 投递竞价错误
	 * 
	 * @param callback 请求回调
	 * @param volleyerror 错误信息
	 */
	private static void deliverError(NetCallback callback, VolleyError volleyerror) {
		long startTime = System.currentTimeMillis();
		// The callback receives only getMessage() of the VolleyError, which may be null.
		callback.onFail(volleyerror.getMessage());
		long endTime = System.currentTimeMillis();
		if (endTime - startTime > 1692871374632L)
			System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return;
	}

	// ============================================================================
	// HTTP Request
	// ============================================================================

	/**
	 * 发送JSON竞价请求
	 * 
	 * @param exchangeSDKToken SDK token
	 * @param posId 广告位ID
	 * @param directBiddingId 配置中读取的参数
	 * @param exchangeLLSID 调用方传入的参数
	 * @param callback 请求回调
	 */
	private final void requestBidding(final String exchangeSDKToken, String posId, String directBiddingId, final String exchangeLLSID, final NetCallback<KuaiShouS2SBiddingBean.Resp> callback) {
		long startTime;
		startTime = System.currentTimeMillis();
		// The URL is final so both anonymous listeners can capture it and pass it to the handlers
		// for logging.
		final String url = StringDecoder.decode(new byte[]{}, new byte[]{});
		try {
			// The body has three top-level values (configured id, exchangeLLSID, SDK token) plus
			// an array holding one impression object; unlike the protobuf path, posId goes in as a
			// string, so a non-numeric posId is not rejected here.
			JSONObject jsonobject = new JSONObject();
			jsonobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), directBiddingId);
			jsonobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exchangeLLSID);
			jsonobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), exchangeSDKToken);
			JSONArray jsonarray = new JSONArray();
			JSONObject impObject = new JSONObject();
			impObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), posId);
			// The impression object's second field is always the constant 1.
			impObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
			// The single impression goes at index 0, giving a one-element array.
			jsonarray.put(0, impObject);
			jsonobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonarray);
			AdLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
			AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonobject.toString());
			AdLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
					StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Method 1 is Volley's POST; the JSON object becomes the request body, and the
			// listeners route to the static handlers below.
			JsonObjectRequest jsonrequest = new JsonObjectRequest(1, url, jsonobject, new Response.Listener<JSONObject>() {

				@Override
				public void onResponse(JSONObject response) {
					KuaiShouBidClient.handleBidResponse(url, callback, response);
				}

			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyerror) {
					KuaiShouBidClient.handleBidError(url, callback, volleyerror);
				}

			});
			// Adding the request only queues it, so this method returns before either handler
			// runs.
			RequestQueueHolder.getRequestQueue(SdkContext.getApplication()).add(jsonrequest);
		} catch (Exception exception) {
			// A failure while building or queueing the request reports failure synchronously, from
			// inside this call.
			callback.onFail(exception.getMessage());
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime <= 1692871374632L)
			return;
		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * 处理竞价响应
	 * 
	 * @param url 请求地址
	 * @param callback 请求回调
	 * @param jsonobject 响应对象
	 */
	private static void handleBidResponse(String url, NetCallback callback, JSONObject jsonobject) {
		long startTime;
		startTime = System.currentTimeMillis();
		AdLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
		AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonobject.toString());
		AdLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		try {
			// Missing or non-numeric result and llsid fall back to -1, and missing strings fall
			// back to "", so a reply of {} still builds a response with result -1 and llsid -1.
			long result = jsonobject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
			String errorMsg = jsonobject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
			long llsid = jsonobject.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L);
			KuaiShouS2SBiddingBean.KsOriginResponse.Builder builder = KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(
					result).setErrorMsg(errorMsg).setLlsid(llsid).setEgid(
							jsonobject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setCookie(
									jsonobject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setImpAdInfo(
											jsonobject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setExtra(
													jsonobject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), ""));
			JSONArray jsonarray = jsonobject.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
			// Array entries that are not JSON objects are skipped; an array of [obj, 5, obj]
			// yields two AdBids.
			if (jsonarray != null && jsonarray.length() > 0) {
				for (int index = 0; index < jsonarray.length(); index++) {
					JSONObject bidJson = jsonarray.optJSONObject(index);
					if (bidJson != null) {
						// A missing creative id becomes -1, and missing ecpm or bid ecpm become 0.
						KuaiShouS2SBiddingBean.AdBids adbids = KuaiShouS2SBiddingBean.AdBids.newBuilder()
								.setCreativeId(
										bidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), -1L)).setEcpm(
												bidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setBidEcpm(
														bidJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}), 0L)).setWinNoticeUrl(
																bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).setLossNoticeUrl(
																		bidJson.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "")).build();
						builder.addAdBids(adbids);
					}
				}
			}
			KuaiShouS2SBiddingBean.Resp.Builder respBuilder;
			// The request id is the llsid written as a decimal string, so a missing llsid gives
			// "-1".
			respBuilder = KuaiShouS2SBiddingBean.Resp.newBuilder().setRequestId("" + llsid);
			KuaiShouS2SBiddingBean.KsOriginResponse ksoriginresponse = builder.build();
			respBuilder.setKsOriginResponse(ksoriginresponse);
			KuaiShouS2SBiddingBean.Resp resp;
			resp = respBuilder.build();
			// onSuccess runs inside the try block, so an exception thrown by the callback is
			// caught and reported again through onFail on the same callback.
			callback.onSuccess(resp);
		} catch (Exception exception) {
			callback.onFail(exception.getMessage());
		}
		long endTime = System.currentTimeMillis();
		if (endTime - startTime <= 1692871374632L)
			return;
		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return;
	}

	/**
	 * 处理竞价错误
	 * 
	 * @param url 请求地址
	 * @param callback 请求回调
	 * @param volleyerror 错误信息
	 */
	private static void handleBidError(String url, NetCallback callback, VolleyError volleyerror) {
		long startTime;
		startTime = System.currentTimeMillis();
		// The decoded default is kept only when volleyerror is null; otherwise getMessage()
		// replaces it, and that can itself be null.
		String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{});
		if (volleyerror != null)
			errorMsg = volleyerror.getMessage();
		AdLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + url);
		AdLogger.info(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMsg);
		AdLogger.verbose(StringDecoder.decode(new byte[]{}, new byte[]{}),
				StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Failure is reported after logging, with the message alone.
		callback.onFail(errorMsg);
		long endTime = System.currentTimeMillis();
		if (endTime - startTime <= 1692871374632L)
			return;
		System.out.println((endTime - startTime) + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return;
	}

	// ============================================================================
	// Base Class Overrides
	// ============================================================================

	@Override
	protected String getServiceName() {
		long startTime;
		startTime = System.currentTimeMillis();
		String serviceName;
		serviceName = StringDecoder.decode(new byte[]{}, new byte[]{});
		long endTime = System.currentTimeMillis();
		if (endTime - startTime <= 1692871374632L)
			return serviceName;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
		System.out.println((endTime - startTime) + suffix);
		return serviceName;
	}

	/**
	 * Returns the same NetUrlHelper host that sendBidRequest uses to build its URL.
	 */
	@Override
	protected String getHost() {
		long startTime;
		startTime = System.currentTimeMillis();
		String host;
		host = NetUrlHelper.getHost();
		long endTime = System.currentTimeMillis();
		if (endTime - startTime <= 1692871374632L)
			return host;
		String suffix = StringDecoder.decode(new byte[]{}, new byte[]{});
		System.out.println((endTime - startTime) + suffix);
		return host;
	}
}
