/*
 * Turns a JSON command into an Intent for one of two web view activities. Once the action field
 * matches and a params object exists, it copies many params fields into extras under decoded keys,
 * each with its own default. It then adds scene and placement, plus a source id computed from url
 * and that scene path, and merges further extras through DeepLinkHelper. webStyle picks the
 * activity, which is started with NEW_TASK. Errors are printed and return false so later handlers
 * can try.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.web.CommonWebViewActivity;
import com.telmeno.core.adcore.web.CommonWebViewStyle1Activity;
import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.statistics.StatisticsHelper;

import org.json.JSONObject;

public class OpenWebPageHandler extends ChainedCommandHandler {
    @Override
    public boolean handleInternal(Context context, String cmd) {
        long d = System.currentTimeMillis();

        try {
            JSONObject joData = new JSONObject(cmd);
            String action = joData.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // params is read before the action check but used only after the action matches; a
            // matching action without params returns false.
            JSONObject joParams = joData.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!TextUtils.isEmpty(action) && action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                if (joParams != null) {
                    // optInt yields 0 when the key is absent or cannot be converted, which sends
                    // the command to the CommonWebViewActivity branch below.
                    int webStyle = joParams.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    Intent intent = new Intent();
                    // The target class is set only after webStyle is examined, so these extras are
                    // shared by both activity branches.
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), webStyle);
                    String isNeedParseUrlParam = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), isNeedParseUrlParam);
                    String url = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    // Each boolean flag passes its own default to optBoolean, so an absent key
                    // yields that default; for example, a missing key here puts true into the
                    // extra.
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    // String fields use optString, which puts an empty string, not null, into the
                    // extra when the key is missing.
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), true));
                    // scene and placement are read once and reused both as extras and for the
                    // source id, so the stored values and the values used for statistics match.
                    String scene = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String placement = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), placement);
                    // getSourceId receives the url and a SceneAdPath built from the same scene and
                    // placement; its result becomes one more extra.
                    String firstSrcId = StatisticsHelper.getSourceId(url, new SceneAdPath(scene, placement));
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), firstSrcId);
                    // setFlags replaces any existing flags, and no flags have been set on this new
                    // Intent yet; NEW_TASK lets a non-Activity context start the page.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the calls above, this optBoolean has no explicit default, so a
                    // missing key gives false.
                    intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), joParams.optBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})));
                    // Any extra that DeepLinkHelper writes under a key already used above replaces
                    // the earlier value, since an Intent keeps one value per key.
                    DeepLinkHelper.putExtrasFromJson(intent, joParams);
                    DeepLinkHelper.putExtras(intent, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), url);
                    // Only webStyle 1 selects CommonWebViewStyle1Activity and writes two false
                    // extras. Every other value, including the default 0, goes to
                    // CommonWebViewActivity.
                    if (webStyle == 1) {
                        intent.setClass(context, CommonWebViewStyle1Activity.class);
                        // These writes come after the generic extras, so for style 1 they are the
                        // final values of their keys.
                        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                        intent.putExtra(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
                    } else {
                        String webStyle2 = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                        intent.setClass(context, CommonWebViewActivity.class);
                    }

                    // If startActivity throws, for example when no activity matches, the catch
                    // below prints the exception and the method returns false, passing the command
                    // on.
                    context.startActivity(intent);
                    long dd = System.currentTimeMillis() - d;
                    if (dd > 1692871374213L) {
                        System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374213L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
