/*
 * Checks whether the app may post notifications and opens the matching system settings screen.
 * Below KitKat notifications count as allowed. From KitKat until Android 7.0, it reads an int op
 * code from an AppOpsManager field by reflection and passes it with the uid and package to a
 * reflected check, where a result of 0 means allowed. From 7.0 on, NotificationManagerCompat
 * answers. openSettings chooses its Intent by device model first and then by SDK level, falling
 * back to the app details screen.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {

    /**
     * Both reflective names are decoded once, when the class loads.
     */
    private static final String checkMethodName = StringDecoder.decode(new byte[]{}, new byte[]{});

    //反射读取的操作码字段名
    private static final String opFieldName = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * 判断是否打开了允许通知权限
     * ，兼容不同Android版本，针对4.4以下的一律认为是允许的，不做处理
     */
    public static boolean areNotificationsEnabled2(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            Class appOpsClass = null;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkMethod = appOpsClass.getMethod(checkMethodName,
                        Integer.TYPE, Integer.TYPE, String.class);
                Field opField = appOpsClass.getDeclaredField(opFieldName);

                // The field is static, so the argument to get is ignored.
                int value = (Integer) opField.get(Integer.class);
                return ((Integer) checkMethod.invoke(mAppOps, value, uid, pkg) == 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(context);
            boolean areNotificationsEnabled = manager.areNotificationsEnabled();
            return areNotificationsEnabled;
        }
        // This is reached only when the reflective path above throws.
        return false;
    }

    public static boolean isChannelEnabled(Context context, String channel_id) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        } else {
            NotificationManager mNotificationManager = (NotificationManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(channel_id);
            // A missing channel counts as enabled. Only importance NONE counts as disabled.
            return mChannel == null || mChannel.getImportance() != NotificationManager.IMPORTANCE_NONE;
        }
    }

    /**
     * 打开设置页面，失败时打开应用详情设置页
     */
    public static void openSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK lets the intent be started from a non-Activity Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The model check wins over every SDK branch.
        if (isTargetModel()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //8.0 及以上
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            //5.1 - 7.1
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
        } else {
            //5.0 及以下
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // This fallback start is not inside a try, so a failure here propagates to the caller.
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    public static boolean isTargetModel() {
        String target_model = StringDecoder.decode(new byte[]{}, new byte[]{});
        // The model must match exactly, case included.
        return (target_model.equals(Build.MODEL));
    }

    //通过反射调用系统服务上的方法
    public static void invokeServiceMethod(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (service == null) {
            return;
        }
        try {
            Class<?> serviceClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method;
            // SDK 16 and below look up one decoded method name, and newer versions look up
            // another. Both methods take no arguments.
            if (Build.VERSION.SDK_INT <= 16) {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                method = serviceClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Reflection failures, including a missing class or method, are printed and swallowed.
            method.setAccessible(true);
            method.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
