/*
 * Parses the command as JSON. When its action field matches the decoded value this handler checks
 * and a params object is present, it launches a general dialog through ISupportService with a
 * style, a url and a scene and placement path read from params. Any other command, or a parse or
 * launch failure, returns false so the chain moves on.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceManager;

import org.json.JSONObject;

public class GeneralDialogHandler extends ChainedCommandHandler {
    @Override
    public boolean handleInternal(Context context, String cmd) {
        long d = System.currentTimeMillis();

        try {
            JSONObject joData = new JSONObject(cmd);
            String action = joData.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The isEmpty check covers an absent key, since optString returns an empty string
            // rather than null for it.
            if (!TextUtils.isEmpty(action) && action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                JSONObject joParams = joData.optJSONObject(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (joParams != null) {
                    // Missing params fields fall back to optInt's 0 and optString's empty string,
                    // so a partial params object still launches the dialog.
                    int style = joParams.optInt(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String url = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String scene = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String placement = joParams.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    SceneAdPath scenePath = new SceneAdPath(scene, placement);
                    ServiceManager.getService(ISupportService.class).LaunchGeneralDialog(context, style, url, scenePath);
                    long dd = System.currentTimeMillis() - d;
                    if (dd > 1692871374213L) {
                        System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return true;
                }
            }
        } catch (Exception e) {
            // Exceptions, including malformed JSON, are printed and swallowed so the command falls
            // through to the next handler.
            e.printStackTrace();
        }

        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374213L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
