/*
 * Static Android helpers built around the application object from ServiceRouter: permission-style
 * checks, confirmation dialogs, intents that open a settings-style screen or a file, and device
 * and app data collection. The has*Permission methods pass decoded names to isPermissionGranted,
 * which in debug builds may take an override from PropertiesStore and otherwise asks AppUtils2
 * whether a package of that name is installed. showDialog's positive button leads into
 * startPackageIntent. getOrCreateRandomId keeps one generated id in secondary SharedPreferences so
 * that later calls return it.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.AppConfig;
import unnamed.ServiceRouter;

/**
 * Holds only static methods; the private constructor stops it from being instantiated.
 */
public class AppHelper {

    private AppHelper() {
    }
    /**
     * Every check and intent below that takes no caller context goes through this application
     * object, so ServiceRouter must have its app service ready before any of them run.
     */
    public static Application getApplication() {
        return ServiceRouter.getInstance().getAppServiceImpl().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * Checks against the application context with a decoded name; the answer comes from
     * isPermissionGranted, so a debug override can change it.
     */
    public static boolean hasPrimaryPermission() {
        return isPermissionGranted(getApplication(),StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean hasSecondaryPermission() {
        return isPermissionGranted(getApplication(),StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * 始终使用Application检查，传入的context不参与检查
     */
    public static boolean hasCorePermission(Context context) {
        return isPermissionGranted(getApplication(),StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    public static boolean hasExtraPermission() {
        return isPermissionGranted(getApplication(),StringDecoder.decode(new byte[]{},new byte[]{}));
    }

    /**
     * The result is not a runtime permission check. Outside debug builds it is only the AppUtils2
     * package-installed test on the given string. In debug builds a stored status can force true
     * or false first. A null permission throws in debug builds when hashCode is called.
     */
    public static boolean isPermissionGranted(Context context, String permission) {
        if (AppConfig.isDebug()) {
        // 调试模式下可通过配置覆盖权限结果
        String status = "";
            // The switch on hashCode picks a candidate quickly, and the equals call inside each
            // case confirms the match so a different string with the same hash reads no override.
            // Unmatched names leave status empty.
            switch (permission.hashCode()){
                case -973170826:
                    if (permission.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        status = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    break;
                case 2049668591:
                    if (permission.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        status = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    break;
                case 1855462465:
                    if (permission.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        status = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    break;
                case -69877540:
                    if (permission.equals(StringDecoder.decode(new byte[]{},new byte[]{}))) {
                        status = PropertiesStore.getInstance().getValue(StringDecoder.decode(new byte[]{},new byte[]{}),StringDecoder.decode(new byte[]{},new byte[]{}));
                    }
                    break;
                default:
                    break;
            }
            // A status equal to neither decoded value, including the empty default, falls through
            // to the normal check below.
            if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(status)) {
                return true;
            } else if (StringDecoder.decode(new byte[]{},new byte[]{}).equals(status)) {
                return false;
            }
        }

        // Uses the caller's context here, but every has*Permission method above passes the
        // application.
        return AppUtils2.isPackageInstalled(context, permission);
    }

    /**
     * 弹出一个权限请求说明对话框，结果回调给PermissionUtils.OnRationaleListener.ShouldRequest
     */
    public static void showRationaleDialog(Activity activity,String msg, PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // Positive calls again(true) and negative calls again(false), each before the click is
        // reported to SensorsData. The dialog stays cancelable, and dismissing it by back press or
        // outside touch calls neither listener.
        new AlertDialog.Builder(activity)
                .setTitle(StringDecoder.decode(new byte[]{},new byte[]{}))
                .setMessage(msg)
                .setPositiveButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).show();
    }

    /**
     * Same dialog as showDialog, but neither button finishes the activity.
     */
    public static void showAlertDialog(Context context, String message){
        showDialog(context, message, false);
    }

    /**
     * Both buttons dismiss and may finish the hosting activity, but only the positive one goes on
     * to startPackageIntent.
     */
    public static void showDialog(final Context context, String message, final boolean finishActivity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(StringDecoder.decode(new byte[]{},new byte[]{}));
        builder.setMessage(message);
        builder.setNegativeButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (finishActivity) {
                        // The context may not resolve to an Activity, for example when it is the
                        // application, so finish is skipped when the lookup gives null.
                        Activity activity = ActivityUtils.getActivityByContext(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            builder.setPositiveButton(StringDecoder.decode(new byte[]{},new byte[]{}), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (finishActivity) {
                        Activity activity = ActivityUtils.getActivityByContext(context);
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                    // Runs after the activity may have finished; this is fine because
                    // startPackageIntent uses the application context rather than the activity.
                    startPackageIntent();
                    SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                }
            });
            // Forces a button choice, so the finish and intent logic cannot be bypassed by back
            // press.
            builder.setCancelable(false);
            builder.show();

    }

    /**
     * The data URI is a decoded prefix joined to this app's package name. FLAG_ACTIVITY_NEW_TASK
     * is required because the activity is started from a non-Activity context.
     */
    public static void startPackageIntent() {
        Context context =getApplication();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        intent.setData(Uri.parse(StringDecoder.decode(new byte[]{},new byte[]{}) + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * FileUriUtils sets the data and a decoded type on the intent for the file, which is never
     * checked for existence here. Starting goes through AppUtils2.startActivitySafely instead of a
     * direct startActivity.
     */
    public static void openFile(String filePath, Context context) {
        Intent installIntent = new Intent(StringDecoder.decode(new byte[]{},new byte[]{}));
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(filePath);
        FileUriUtils.setFileDataAndType(context, installIntent, StringDecoder.decode(new byte[]{},new byte[]{}), apkFile, false);
        AppUtils2.startActivitySafely(context, installIntent);
    }

    /**
     * 获取用户软件应用名
     */
    public static Map<String, String> getUserAppNames(Context ctx) {
        // A null context returns an empty map, not null.
        Map<String, String> appNames = new HashMap<>();
        // 遍历已安装的应用，只保留非系统应用
        if (null != ctx) {
            PackageManager pm = ctx.getPackageManager();
            List<PackageInfo> appInfos = pm.getInstalledPackages(0);
            for (int i = 0; i < appInfos.size(); i++) {
                PackageInfo pack = appInfos.get(i);
                // flags & FLAG_SYSTEM is either 0 or the positive flag value, so <= 0 keeps only
                // packages without the system flag.
                if ((pack.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    String packageName = pack.packageName;
                    CharSequence lable = pm.getApplicationLabel(appInfos.get(i).applicationInfo);
                    // Apps whose label is just their package name are left out. Keys are package
                    // names, so each package appears at most once.
                    if (!lable.equals(packageName)) {
                        appNames.put(packageName, String.valueOf(lable));
                    }
                }
            }
        }
        return appNames;
    }

    /**
     * 获取设备id和mac地址
     */
    public static String[] getDeviceIdAndMac(Context context) {
        // Index 0 holds the device id and index 1 the MAC. Both stay null when the context is
        // null.
        String[] deviceInfo = new String[2];
        if (null != context) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceId(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }

    /**
     * 获取保存的随机id，没有则生成并保存
     */
    public static String getOrCreateRandomId() {
        SharedPrefsHelper spHelper = SharedPrefsHelper.getSecondary(AppHelper.getApplication());
        // An empty string default means both a missing value and an empty stored value lead to
        // generating a new id.
        String randomId = spHelper.getString(StringDecoder.decode(new byte[]{},new byte[]{}), "");
        if (TextUtils.isEmpty(randomId)) {
            randomId = generateRandomId();
            spHelper.putString(StringDecoder.decode(new byte[]{},new byte[]{}), randomId);
            // apply writes asynchronously. The returned id is already final even if the write has
            // not reached disk.
            spHelper.apply();
        }
        return randomId;
    }

    /**
     * 生成随机id
     */
    private static String generateRandomId() {
        // Builds the current time in milliseconds followed by five random decimal digits, e.g.
        // 1234567890123 plus 4,0,7,1,9 gives "123456789012340719". Only digits appear. The random
        // part lowers the chance that two ids made in the same millisecond match, but cannot rule
        // it out.
        StringBuilder sb = new StringBuilder();
        //时间戳
        sb.append(String.valueOf(System.currentTimeMillis()));
        //五位随机数
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
