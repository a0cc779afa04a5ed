/*
 * Wraps PackageManager and ActivityManager calls for a Context: checking whether a package is
 * installed, reading its version, label and icon, and launching it. It also inspects running tasks
 * and processes, moves this app's task to the front and posts a short-lived notification. Most
 * methods catch exceptions and return a fallback of false, 0, an empty string or null. The task
 * and process methods do not catch. No state is shared between calls apart from the fixed
 * notification channel id.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

public class AppUtils2 {

    /**
     * The same id is used to create the channel on Android 8.0 and later and to build the
     * notification, so the two always match.
     */
    private static final String NOTICE_CHANNEL_ID = "notice";

    /**
     * 判断App是否安装
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        // A null context or an empty name returns false without a lookup. A failed lookup leaves
        // packageInfo null, which also gives false.
        if(context != null && !TextUtils.isEmpty(packageName)) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception e) {
            }
            if (packageInfo != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * 打开指定包名的android程序
     */
    public static boolean launchApp(Context context, String packageName) {
        try {
            // Any exception from the launch-intent lookup or the start is printed and reported as
            // false.
            PackageManager packageManager = context.getPackageManager();
            Intent intent = packageManager.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Activity跳转
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. The
            // flag is added to the caller's own intent object.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception exception) {
            exception.printStackTrace();
            return false;
        }
    }

    public static void showNotification(int smallIconId, final Context context, String contentTitle, String contentText) {
        try {
            // The service name comes from the decode call, and the result is cast to
            // NotificationManager. Any failure in this method, including that cast, is swallowed
            // by the empty catch at the end.
            final NotificationManager manager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android 8.0. This one is named after the app, and
                // creating it again with the same id on each call is allowed.
                manager.createNotificationChannel(new NotificationChannel(NOTICE_CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
            }
            Notification notification = new NotificationCompat.Builder(context, NOTICE_CHANNEL_ID)
                    .setSmallIcon(smallIconId)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .build();
            String tag = context.getString(R.string.app_name);
            // Every call uses this fixed tag and id. A newer notification therefore replaces the
            // one on screen, and the cancel thread from an earlier call can remove it before its
            // own two seconds have passed.
            int id = 65670;
            manager.notify(tag, id, notification);
            // Reports the posted notification to the Sensors Analytics push tracking helper, using
            // the same manager, tag and id.
            PushAutoTrackHelper.onNotify(manager, tag, id, notification);
            // 2秒后自动取消通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The cancel must use the same tag and id as notify. The tag is read again
                    // from resources, so both resolve to the app name.
                    manager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception e) {

        }
    }

    public static int getVersionCode(Context context, String packageName) {
        // Stays 0 when the package is missing or the lookup throws.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名
     *
     * @param context     上下文
     * @param packageName 包名
     * @return 版本名
     */
    public static String getVersionName(Context context, String packageName) {
        // Stays the empty string when the lookup throws.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppInfoString(Context context) {
        return unnamed.AppUtils2.getProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName))
            return null;
        PackageManager pm = context.getPackageManager();
        try {
            // Null is returned both for null or empty input and when the package cannot be found.
            return pm.getApplicationInfo(packageName, 0).loadIcon(pm);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppLabel(Context context, String packgeName) {
        // Stays null when the lookup fails, so callers must check the result.
        String label = null;
        try {
            PackageManager pm = context.getPackageManager();
            label = pm.getApplicationInfo(packgeName, 0).loadLabel(pm).toString();
        } catch (Exception e) {
        }
        return label;
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Looks at up to 10 tasks and takes the first one whose top or base activity belongs to
        // this app. If none matches, flag stays 0 and the top activity of the first listed task is
        // returned, which may belong to another package. Null is returned only when the list is
        // null or empty.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (taskList != null && !taskList.isEmpty()) {
            int flag = 0;
            int size = taskList.size();
            for (int i = 0; i < size; i++) {
                ActivityManager.RunningTaskInfo info = taskList.get(i);
                String topPKgName = info.topActivity.getPackageName();
                String botPkgName = info.baseActivity.getPackageName();
                if (topPKgName.equals(packageName) || botPkgName.equals(packageName)) {
                    flag = i;
                    break;
                }
            }
            return taskList.get(flag).topActivity.getClassName();
        }
        return null;
    }

    /**
     * APP任务是否正在前台运行
     */
    public static boolean isAppTaskRunning(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Only each task's top activity is compared. A task of this app whose top activity comes
        // from another package is not counted.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            String packageName = task.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 切换至APP
     */
    public static void bringAppToFront(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(50);
        for (ActivityManager.RunningTaskInfo task : taskList) {
            String packageName = task.topActivity.getPackageName();
            if (packageName.equals(context.getPackageName())) {
                // Moves the first of up to 50 listed tasks whose top activity belongs to this app.
                // If none matches, nothing happens.
                am.moveTaskToFront(task.id, 0);
                break;
            }
        }
    }

    /**
     * APP是否正在前台运行
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // True only when a process with foreground importance has the same name as this
            // application's process name.
            if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否为APK文件
     *
     * @param context      上下文
     * @param apkFilePath  文件路径
     * @return  {@link Boolean}
     */
    public static Boolean isApkFile(Context context, String apkFilePath) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo info = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);

            // An unreadable archive gives null info and therefore an empty name. Any exception,
            // such as one from a null applicationInfo, is caught and reported as false.
            String packageName = info != null ? info.applicationInfo.packageName : "";
            return !TextUtils.isEmpty(packageName);
        }catch (Exception e) {
        }
        return false;
    }
}
