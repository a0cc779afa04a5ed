/*
 * Opens the target activity set in the AdCoreManager config when the command's action field
 * matches the decoded value this handler checks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.telmeno.core.adcore.core.AdCoreManager;

import org.json.JSONObject;

public class OpenActivityHandler extends ChainedCommandHandler {
    @Override
    public boolean handleInternal(Context context, String cmd) {
        long d = System.currentTimeMillis();

        try {
            JSONObject joData = new JSONObject(cmd);
            String action = joData.optString(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A matching action returns true even when no config or target class exists, so the
            // command is consumed without starting anything.
            if (! TextUtils.isEmpty(action) && action.equals(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})) ) {
                if(AdCoreManager.getConfig() != null && AdCoreManager.getConfig().getTargetActivityClass() != null ) {
                    Intent intent = new Intent(context, AdCoreManager.getConfig().getTargetActivityClass());
                    // NEW_TASK is needed because context may not be an Activity, and starting an
                    // activity from a non-Activity context requires it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                long dd = System.currentTimeMillis() - d;
                if (dd > 1692871374213L) {
                    System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
        }
        catch (Exception e){
            //ignore;

        }

        // Parse failures are silently ignored and the command falls through with false.
        long dd = System.currentTimeMillis() - d;
        if (dd > 1692871374213L) {
            System.out.println(dd + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;

    }
}
