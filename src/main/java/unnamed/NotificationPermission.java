/*
 * Checks whether the app may post notifications and opens a system screen where the user can
 * change that. isNotificationAllowed picks one of three strategies by API level: it assumes
 * allowed before KitKat, queries AppOpsManager through reflection up to Marshmallow, and asks
 * NotificationManagerCompat from Nougat on. openNotificationSettings builds a settings Intent
 * whose action, data and extras depend on isSpecificModel and the API level, and launches it as a
 * new task.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermission {
    /**
     * The method and field names that isNotificationAllowed looks up by reflection; the method
     * must accept (int, int, String).
     */
    private static final String CHECK_OP_METHOD = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String OP_FIELD_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    public static boolean isNotificationAllowed(Context context) {

        long startTime = System.currentTimeMillis();
        // Below API 19 this code has no per-app setting to read, so it reports true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean ret = false;
        // This branch covers API 19 through 23.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // If the service lookup gives null, the reflective invoke below throws, and the catch
            // turns that into false.
            AppOpsManager manager = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The op check needs the app's uid and its package name together.
            int uid = appInfo.uid;

            Class<?> appOpsClass;
            int value;
            try {
                // Looks up the op check through reflection on AppOpsManager
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = appOpsClass.getMethod(CHECK_OP_METHOD, int.class, int.class, String.class);
                Field opField = appOpsClass.getDeclaredField(OP_FIELD_NAME);

                // Reading this way works only if the field is static, because the argument to get
                // is then ignored; any failure falls into the catch.
                int opValue = (int) opField.get(Integer.class);
                value = (int) checkMethod.invoke(manager, opValue, uid, pkg);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1692871374227L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Only MODE_ALLOWED counts as allowed, so every other mode gives false.
            ret = value == AppOpsManager.MODE_ALLOWED;

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        } else {
            // From API 24 the compat library's answer is returned directly.
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            boolean allow = notification.areNotificationsEnabled();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1692871374227L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return allow;
        }
    }

    public static void openNotificationSettings(Context context) {

        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK is needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Branch order matters: the model check wins at any API level, then API 26 and up, then
        // API 22 to 25 (the > test excludes LOLLIPOP, 21), and everything else falls to the last
        // branch.
        if (isSpecificModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Uri.fromParts builds a URI with the package name as the scheme-specific part and no
            // fragment.
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These two extras carry the package name and the uid, and the API 22 to 25 branch
            // supplies the same pair.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        // startActivity throws ActivityNotFoundException when no activity handles the intent, and
        // nothing here catches it.
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Exact, case-sensitive match of Build.MODEL against a single decoded model string.
     */
    public static boolean isSpecificModel() {

        long startTime = System.currentTimeMillis();
        boolean isMatch = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1692871374227L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isMatch;
    }

}
