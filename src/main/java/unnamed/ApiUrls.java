/*
 * Builds request and page URLs for the app and starts two ARouter routes. Nearly every getter asks
 * NetRequestParams.getAccountIdOrDefault for the current account id, passing
 * AppConfig.isEnabled(), on every call instead of caching it. It appends one of the path constants
 * below plus any arguments, runs the result through URLEncoder and puts a decoded prefix in front,
 * so the whole target travels as one encoded value. Text constants come from StringDecoder: the
 * fields are decoded once at class load, the inline ones on each call. A few methods branch on
 * NetRequestParams.isFirstMode().
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds only static members and keeps no mutable state of its own, so methods can be called in any
 * order without setup; results change only as the account id, AppConfig or the network mode
 * change.
 */
public class ApiUrls {
    /**
     * Path and parameter fragments decoded once when the class initialises. Each getter joins one
     * of them after the account id, and the public ones can also be read from outside.
     */
    private static final String loginPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String logParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String tokenPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rechargePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String helpPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String feedbackPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String itemPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String sharePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String signPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String infoPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Used only as a path fragment in getCharsetEncodedUrl; the charset name that method passes to
     * URLEncoder is a separate inline decode.
     */
    private static final String encodingCharset = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String giftPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String filterPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String profilePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String locationKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String vipPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String memberPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String couponPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String pointsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String cartPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String messagePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String settingsPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tabPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String searchPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String tabParam = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String accountPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String contactPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String orderDetailPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String articlePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String topicPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String mapPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String defaultPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Serves both as the path in getCategoryUrl and as the substring isSpecialUrl searches for.
     */
    public static final String specialKeyword = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String rankPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String bannerPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String activityPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String queryPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String noticePath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String redirectPath = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String timestampPath = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getNetType() {
        // Picks one of two decoded strings by calling equals on the current account id, so the
        // match is exact and case-sensitive.
        return NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()).equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getConnectionUrl() {
        // The mode is read on each call, so switching it at runtime changes the returned URL
        // without reloading the class.
        if (NetRequestParams.isFirstMode()) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    public static String getAccountUrl() {
        // Single-argument URLEncoder.encode uses the platform default charset and escapes reserved
        // characters, e.g. a slash becomes %2F and a space becomes +, so the id-plus-path target
        // fits after the prefix as one value.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + accountPath);
    }

    public static String getOrderUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + orderPath);
    }

    public static String getDebugUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + logParam;
        // Logs the finished URL at error level before returning it; the encode runs twice on the
        // same input and gives the same text both times.
        Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + prefix + URLEncoder.encode(target));
        return prefix + URLEncoder.encode(target);
    }

    public static String getShareUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + sharePath);
    }

    public static String getPageUrl(int i) {
        // The index is appended as decimal text after a decoded separator, e.g. i = 12 adds 12; a
        // negative index keeps its minus sign, which URLEncoder leaves as is.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + pagePath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
    }

    // The full prefixed URL is appended once more, encoded, as an extra parameter.
    public static String getSignedPageUrl(int i) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Kept unencoded so it can be used twice: encoded alone for the main part, and joined to
        // the prefix and then encoded for the suffix.
        String target = NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + signPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + suffix;
    }

    /**
     * Same shape as getSignedPageUrl: prefix, encoded target ending in the index, then a separator
     * with the encoded prefix plus target. Only the decoded constants can make the two results
     * differ.
     */
    public static String getSignedListUrl(int i) {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + signPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + i;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + suffix;
    }

    public static String getRechargeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + rechargePath);
    }

    public static String getEncodedBaseUrl() {
        // Wraps getBaseUrl, so the info target is assembled in one place and only encoded here.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(getBaseUrl());
    }

    public static String getBaseUrl() {
        // Returns id plus path with no prefix and no encoding, for callers that need the raw
        // address.
        return NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + infoPath;
    }

    public static String getCharsetEncodedUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String encoded;
        try {
            // The two-argument encode takes a decoded charset name and throws the checked
            // UnsupportedEncodingException if the platform does not know it, hence the catch.
            encoded = URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + encodingCharset, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encoded = null;
        }
        return prefix + encoded;
    }

    public static String getGiftUrl() {
        // SettingKeys.urlParam sits inside the encoded part after the path, so it is escaped along
        // with the rest.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + giftPath + SettingKeys.urlParam);
    }

    public static String getPolicyUrl() {
        // Unlike most getters, the encoded target starts from a decoded constant, not the account
        // id, with SettingKeys.urlParam between two decoded pieces.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + SettingKeys.urlParam + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getAgreementUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + profilePath);
    }

    public static String getLocationUrl(double value) {
        // The double is appended in its Double.toString form, e.g. 31.5 adds 31.5, while 1.0E7 and
        // larger appear in scientific notation.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + locationKey + value);
    }

    public static String getHelpUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + helpPath);
    }

    public static String getFeedbackUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + feedbackPath);
    }

    public static String getItemUrl(String str, int i) {
        // str is placed right after the prefix and is not escaped here, so any escaping is up to
        // the caller; only the id, item path and index after the two decoded pieces are encoded.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + itemPath + i)).toString();
    }

    public static String getFilterUrl(String str, int i, int i2, boolean flag) {
        // Four values follow filterPath, each behind its own decoded separator. For example, ("x",
        // 2, 20, true) ends the target with x, 2, 20 and true in that order, all inside one
        // encoded value.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled())).append(filterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(i2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String getNearbyUrl(String str, double d, double d2, boolean flag) {
        // Same layout and same filterPath as getFilterUrl, but the two middle values are doubles
        // written via Double.toString, e.g. 0.5 stays 0.5.
        return new StringBuffer(StringDecoder.decode(new byte[]{}, new byte[]{})).append(URLEncoder.encode(new StringBuffer(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled())).append(filterPath).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(str).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(d2).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(flag).toString())).toString();
    }

    public static String getVipUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + vipPath);
    }

    public static String getMemberUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + memberPath);
    }

    public static String getCouponUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + couponPath);
    }

    public static String getPointsUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + pointsPath);
    }

    public static String getSearchUrl(String str) {
        // Builds on pointsPath, the same field getPointsUrl uses, and appends a separator and the
        // search text before encoding, so spaces in str become +.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + pointsPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String getHomeUrl() {
        // Appends searchPath; getDetailUrl extends the same path with a separator and str.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + searchPath);
    }

    public static String getDetailUrl(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + searchPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String getCartUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + cartPath);
    }

    public static String getMessageUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + messagePath);
    }

    public static String getProfileUrl() {
        // Appends settingsPath, while getSettingsUrl below appends tabPath; changing either field
        // moves the URL of the method that uses it.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + settingsPath);
    }

    public static String getSettingsUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + tabPath);
    }

    public static String getTabUrl(int i, boolean flag) {
        // The flag is sent as 1 or 0 instead of true or false, e.g. (3, true) ends the target with
        // 3, a separator and 1.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + tabParam + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + (flag ? 1 : 0));
    }

    public static String getContactUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + contactPath);
    }

    public static String getOrderDetailUrl(int i) {
        // The id follows orderDetailPath directly with no separator, e.g. 42 is joined straight
        // onto the path.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + orderDetailPath + i);
    }

    public static String getTopicUrl(String str) {
        // str is joined straight onto topicPath with no separator before encoding.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + topicPath + str);
    }

    public static String getArticleUrl(String str) {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + articlePath + str);
    }

    public static String getSafeUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Encodes a fixed decoded target without the account id; isFirstMode picks which of the
        // two targets follows the shared prefix.
        return NetRequestParams.isFirstMode() ? prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{})) : prefix + URLEncoder.encode(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public static String getDefaultUrl() {
        // TextUtils.isEmpty treats null as empty, so the default path gets neither a separator nor
        // an extra segment.
        return getFormattedUrl(null);
    }

    public static String getFormattedUrl(String str) {
        // An empty or null str drops the separator together with the value, so the target never
        // ends in a dangling separator.
        String encode = TextUtils.isEmpty(str) ? URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + defaultPath) : URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + defaultPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
        String formatted = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), encode);
        // formatted appears twice: once as is and once encoded again after a decoded separator. In
        // that second copy the target is escaped twice, e.g. a slash becomes %2F and then %252F.
        return formatted + StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(formatted);
    }

    public static String getCategoryUrl() {
        // The path is specialKeyword, the same fragment isSpecialUrl looks for.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + specialKeyword);
    }

    public static void navigateToPage(int i, int i2) {
        // Builds a postcard for a decoded route, adds two int extras under decoded keys and calls
        // navigation() without a context argument.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i).withInt(StringDecoder.decode(new byte[]{}, new byte[]{}), i2).navigation();
    }

    public static String getRankUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + rankPath);
    }

    public static String getBannerUrl() {
        // Same signed shape as getSignedPageUrl, built on bannerPath and without an index.
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        String target = NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + bannerPath;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + suffix;
    }

    public static String getActivityUrl() {
        String prefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        // Same signed shape again, built on activityPath.
        String target = NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + activityPath;
        String suffix = StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(prefix + target);
        return prefix + URLEncoder.encode(target) + suffix;
    }

    public static String getQueryUrl(String str, String str2) {
        // str2 comes before str in the target even though it is the second parameter; each sits
        // behind its own decoded separator.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + queryPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + str2 + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
    }

    public static String getNoticeUrl() {
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + noticePath);
    }

    public static void navigateToWebView(String str) {
        // Sends three boolean extras, true, false and true, plus str unencoded, to a decoded
        // route.
        ARouter.getInstance().build(StringDecoder.decode(new byte[]{}, new byte[]{})).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false).withBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true).withString(StringDecoder.decode(new byte[]{}, new byte[]{}), str).navigation();
    }

    public static boolean isSpecialUrl(String str) {
        // Plain case-sensitive substring test; a null str throws NullPointerException from
        // contains.
        return str.contains(specialKeyword);
    }

    public static String getRedirectUrl(String str) {
        // Returns raw text with no prefix and no encoding, unlike most getters here; str is joined
        // on directly.
        return NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + redirectPath + str;
    }

    public static String getEncodedTimedUrl(String str, String str2, long time) {
        // Uri.encode escapes a space as %20 where URLEncoder uses +, and it is applied to the
        // whole formatted string. The pattern gets five arguments: id, timestampPath, str, str2
        // and the boxed time.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + Uri.encode(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()), timestampPath, str, str2, Long.valueOf(time)));
    }

    public static String getFaqUrl() {
        // Appends rechargePath, the same field getRechargeUrl uses, so the two can differ only in
        // their decoded prefixes.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + rechargePath);
    }

    public static String getTaskUrl() {
        // The path is decoded inline on each call instead of being held in a field.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + URLEncoder.encode(NetRequestParams.getAccountIdOrDefault(AppConfig.isEnabled()) + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
