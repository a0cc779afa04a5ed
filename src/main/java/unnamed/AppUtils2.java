/*
 * Static Android helpers that query PackageManager for installed packages, versions, labels, icons
 * and launch intents, work out the current process name, and start activities from decoded actions
 * and URIs. Several launch paths hand their Intent to startActivitySafely, which turns any start
 * failure into false. openForPackage and openForOwnPackage first probe with resolveActivity, and
 * startFileIntent builds its Intent with createFileIntent before passing it on. getProcessName
 * tries several sources in turn and reaches readCurrentProcessName only as its last fallback. The
 * only shared state is the static firstInstallTime cache, and every method times itself and prints
 * the elapsed time only past a fixed threshold.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AppUtils2 {

    /**
     * Cached result of getFirstInstallTime, where 0 means not yet loaded. A failed lookup leaves
     * it at 0, so the next call queries the package manager again; being static, it is shared by
     * all callers for the life of the process.
     */
    private static long firstInstallTime = 0L;

    /**
     * 判断是否有Activity可以处理预设的Uri
     * @param context
     * @return 有则返回true
     */
    public static boolean hasPresetUriHandler(Context context) {
        boolean bResult = false;
        // Start time for the elapsed-time check that closes this and every other method; each exit
        // path repeats the same subtraction and threshold test just before returning.
        long currentTimeMillis = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}),uri);

        // resolveActivity returns null when no installed activity matches the decoded action and
        // URI, so a non-null component means at least one handler exists; nothing is started.
        // There is no null check on context, so a null context throws here rather than returning
        // false.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        if (componentName != null) {
            bResult = true;
        }

        // Elapsed milliseconds for this call; a line is printed only when it exceeds the fixed
        // threshold, and either way the return value is unaffected.
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bResult;
    }

    /**
     * 根据包名判断是否安装了该App
     *
     * @param packageName 包名
     * @return ture是安装了
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean bResult = false;
        long currentTimeMillis = System.currentTimeMillis();
        // Null arguments return false without touching the package manager.
        if((context == null) || (packageName == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 request only basic package data. getPackageInfo throws NameNotFoundException
            // for a package that is not installed, and the empty catch turns that into false, so
            // "not installed" and "lookup failed" look the same to the caller.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
        }
        if (packageInfo != null) {
            bResult = true;
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bResult;
    }

    /**
     * 通过Uri启动对应的Activity
     * @param url
     */
    public static boolean openUrl(Context context, String url) {
        boolean bResult = false;
        long currentTimeMillis = System.currentTimeMillis();

        // A null url returns false before it reaches Uri.parse.
        if(url == null){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri = Uri.parse(url);
        if (uri != null) {
            // 创建Intent意图
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK is what startActivity requires when context is an Application
            // or Service rather than an Activity. Any failure, such as no activity handling the
            // URI, is caught and reported as false.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                bResult = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bResult;
    }

    /**
     * 获取应用的VersionCode
     * @param context
     * @param packageName 包名
     * @return 成功：大于0，否则表示获取失败
     */
    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Any exception, including a missing package, leaves versionCode at 0, which is why
            // the caller treats only a positive value as success.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionCode;
    }

    /**
     * 获取应用的VersionName
     * @param context
     * @param packageName 包名
     * @return 版本名，获取失败时为空字符串
     */
    public static String getVersionName(Context context, String packageName) {
        // The empty string survives only when the lookup throws.
        String versionName = "";
        long currentTimeMillis = System.currentTimeMillis();
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // PackageInfo.versionName is null when the package declares no version name, so the
            // result can be null as well as the empty failure value.
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return versionName;
    }

    /**
     * 启动Activity如果没有这个Activity返回false
     * @param context
     * @param intent
     * @return
     */
    public static boolean startActivitySafely(Context context, Intent intent) {
        boolean bResult = false;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The intent is started as given, with no flags added, so a caller passing a
            // non-Activity context must have set FLAG_ACTIVITY_NEW_TASK itself. Any exception,
            // including ActivityNotFoundException when nothing handles the intent, is printed and
            // turned into false.
            context.startActivity(intent);
            bResult = true;
        } catch (Exception e) {
            e.printStackTrace();
            bResult = false;
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bResult;
    }

    public static String getProcessName(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Three sources are tried in order and the first usable one wins:
        // Application.getProcessName on API 28 and later, then the first line of a file whose path
        // is the decoded prefix, this process's pid and the decoded suffix, then the
        // ActivityManager process list. An empty name from either of the first two falls through
        // to the next source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if(currentTimeMillis2 > 1692871374553L){
                    System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }

        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(StringDecoder.decode
                    (new byte[]{}, new byte[]{})
                            + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // trim strips surrounding whitespace from the line. If the file is empty, readLine
            // returns null and trim throws; that exception, like a missing file, is caught below,
            // and control moves on to the ActivityManager lookup.
            String processName = reader.readLine().trim();
            reader.close();
            if (!TextUtils.isEmpty(processName)) {
                long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                if(currentTimeMillis2 > 1692871374553L){
                    System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This pid is matched against RunningAppProcessInfo.pid to pick this process's own entry
        // from the list.
        int pid = android.os.Process.myPid();
        //从进程中获取进程名
        ActivityManager manager = (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
        // When the list is null, the reflective readCurrentProcessName is used instead. When the
        // list is present but holds no entry with this pid, control falls through and the method
        // returns null.
        if (runningAppProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    String processName = processInfo.processName;
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if(currentTimeMillis2 > 1692871374553L){
                        System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return processName;
                }
            }

        } else {
            String processName = readCurrentProcessName();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // null means none of the sources yielded a name.
        return null;
    }

    public static String readCurrentProcessName() {
        String name = null;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // Loads the class named by the decoded string through the class loader that loaded
            // Application. initialize is false, so this lookup does not run the class's static
            // initializers.
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}), false, Application.class.getClassLoader());
            // getDeclaredMethod with no parameter types finds a no-argument method by the decoded
            // name, including a non-public one; setAccessible lifts the access check so it can be
            // called.
            Method method = clazz.getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            method.setAccessible(true);
            // A null receiver invokes it as a static method. Only a String result is kept; any
            // other type, or any Throwable from lookup or invocation, leaves name null.
            Object result = method.invoke(null);
            if (result instanceof String) {
                name = (String) result;
            }
        } catch (Throwable e) {
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return name;
    }

    /**
     * 获取手机的sdcard存储路径.
     *
     * @return String 路径
     */
    public static String getExternalStorageRoot() {

        long currentTimeMillis = System.currentTimeMillis();
        String str = Environment.getExternalStorageState();
        // The storage state is compared with the decoded string ignoring case. Only on a match is
        // the external storage directory returned as a path string; otherwise the result is null.
        if (str.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String result = Environment.getExternalStorageDirectory().toString();
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;

    }

    /**
     * 以包名拼接的Uri启动页面，第一个Uri无法处理时尝试第二个
     * @param context
     * @param packageName
     */
    public static void openForPackage(Context context, String packageName) {

        long currentTimeMillis = System.currentTimeMillis();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName;
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        // The same Intent object is reused for the fallback, with only its data replaced, so the
        // action set above stays. setFlags replaces all flags rather than adding, so the repeat
        // below still leaves exactly FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //检查是否有可以启动的Activity
        if(intent.resolveActivity(context.getPackageManager())!=null){
            //可以启动
            startActivitySafely(context,intent);
        } else {
            //尝试另一个Uri
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + packageName;
            // The second URI is another decoded prefix with the same package name. If neither URI
            // resolves, nothing is started and the method returns silently. The boolean from
            // startActivitySafely is ignored in both branches, so callers cannot tell whether a
            // page opened.
            uri = Uri.parse(url);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(context.getPackageManager())!=null) {
                startActivitySafely(context, intent);
            }
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void openForOwnPackage(Context context) {

        long currentTimeMillis = System.currentTimeMillis();
        // Follows the same two-step fallback as openForPackage, with this app's own package name
        // from context.getPackageName in place of a caller-supplied one.
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        //检查是否有可以启动的Activity
        if(intent.resolveActivity(context.getPackageManager())!=null){
            //可以启动
            startActivitySafely(context,intent);
        } else {
            //尝试另一个Uri
            url = StringDecoder.decode(new byte[]{}, new byte[]{}) + context.getPackageName();
            uri = Uri.parse(url);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(context.getPackageManager())!=null) {
                startActivitySafely(context, intent);
            }
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 通过包名启动app
     * @param context
     * @param packageName
     * @return 启动成功了返回true，否则false
     */
    public static boolean launchApp(Context context, String packageName) {
        boolean bResult = false;
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launcher entry. That null is passed straight to startActivity, and the resulting
            // exception, like any other, is caught and reported as false.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
            bResult = true;
        } catch (Exception e) {
            e.printStackTrace();
            bResult = false;
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bResult;
    }

    /**
     * 比较是否有该activity
     * @param context
     * @param intentName
     * @return 存在返回ture，否则false
     */
    public static boolean isActivityResolvable(Context context, ComponentName intentName) {
        boolean bResult = false;
        long currentTimeMillis = System.currentTimeMillis();
        if((context == null) || (intentName == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            Intent intent = new Intent();
            // Setting the component makes this an explicit intent, so queryIntentActivities can
            // match only that exact activity. A non-empty list is the only case that yields true.
            intent.setComponent(intentName);
            List<ResolveInfo> list = packageManager.queryIntentActivities(intent, 0);
            if ((list != null) && !list.isEmpty()) {
                bResult = true;
            } else {
                bResult = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            bResult = false;
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        return bResult;
    }

    /**
     * 获取应用程序图标
     * @param context
     * @param packageName 包名
     * @return 图标drawable
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        if((context == null) || (packageName == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            PackageManager pm = context.getPackageManager();
            // getApplicationInfo throws NameNotFoundException for a missing package, which is
            // caught below. loadIcon falls back to the system default icon when the app declares
            // none, so a non-null result does not prove the app has its own icon.
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            Drawable drawable = info.loadIcon(pm);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return drawable;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oe) {

        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * 获得activity图标
     * @param context
     * @param activityName
     * @return drawable，如果为空，说明出故障了
     */
    public static Drawable getActivityIcon2(Context context, ComponentName activityName) {
        Drawable bResult = null;
        long currentTimeMillis = System.currentTimeMillis();
        if((context == null) || (activityName == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        try {
            // getActivityIcon loads the named activity's icon, falling back to the application
            // icon and then the default one. It throws NameNotFoundException when the component
            // does not exist, which yields null here.
            Drawable icon = context.getPackageManager().getActivityIcon(activityName);
            bResult = icon;
        } catch (Exception e) {
            e.printStackTrace();
            bResult = null;
        } catch (OutOfMemoryError e) {
            bResult = null;
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bResult;
    }

    /**
     * 获取应用程序Icon ID
     * @param context
     * @param packageName 包名
     * @return 图标的ResourceID
     */
    public static int getAppIconResId(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        if((context == null) || (packageName == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // ApplicationInfo.icon is the icon resource id, or 0 when none is declared. The
            // failure paths also return 0, so 0 covers both "no icon" and "lookup failed". The id
            // refers to that package's resources, not this app's.
            return info.icon;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError oe) {

        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    /**
     * 获取应用程序名称
     * @param context
     * @param packageName 包名
     * @return 当前应用的名称
     */
    public static String getAppLabel(Context context, String packageName) {
        long currentTimeMillis = System.currentTimeMillis();
        String bResult = "";
        try {
            // There are no null checks. A null context throws NullPointerException here, and the
            // catch turns it into an empty string, just as it does for a missing package.
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence sequence = pm.getApplicationLabel(info);
            bResult = sequence.toString();
        } catch (Exception e) {
            e.printStackTrace();
            bResult = "";
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bResult;
    }

    /**
     * 通过包名获取 internent
     * @param packageName 包名
     * @param context 提供上下文
     * @return 返回 intent，否则为null
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        if((packageName == null) || (context == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        // Returns null when the package is missing or has no launcher activity. Unlike launchApp,
        // this only builds the intent and starts nothing.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * 以预设的action启动界面，失败时不抛出异常
     * @param context
     */
    public static void openPresetScreen(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Failures are absorbed by startActivitySafely and its result is dropped, so the caller
        // learns nothing about whether a screen opened.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 获取第一次安装的时间
     * @param context
     * @return
     */
    public static long getFirstInstallTime(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Any non-zero cached value is returned without a package-manager lookup, so once loaded,
        // later calls never query again.
        if(firstInstallTime != 0L){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }

        PackageManager packageManager = context.getPackageManager();
        try {
            // This queries the app's own package. firstInstallTime and lastUpdateTime are both
            // epoch milliseconds; they are equal on a fresh install and differ after an update.
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            long firstInstallTimeLocal = packageInfo.firstInstallTime;
            long lastUpdateTimeLocal = packageInfo.lastUpdateTime;
            // Both times are passed to LogUtils2.debug with a decoded tag and decoded separators,
            // but only the install time is cached.
            LogUtils2.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + firstInstallTimeLocal + StringDecoder.decode(new byte[]{}, new byte[]{}) + lastUpdateTimeLocal);
            firstInstallTime = firstInstallTimeLocal;
        } catch (Exception e) {
            e.printStackTrace();
        }

        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return firstInstallTime;
    }

    /**
     * 得到app name
     * @param context
     * @param aInfo
     * @return
     */
    public static String getAppName(Context context, ApplicationInfo aInfo) {
        long currentTimeMillis = System.currentTimeMillis();
        // Null arguments give an empty string, the same value returned for a null label.
        if((context == null) || (aInfo == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String bResult = "";
        PackageManager pm = context.getPackageManager();
        // loadLabel falls back to the package name when the app sets no label, so the null check
        // below is only a guard.
        CharSequence charAppName = aInfo.loadLabel(pm);
        if(null != charAppName) {
            bResult = charAppName.toString();
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bResult;
    }

    /**
     * 获取app图标
     * @param context
     * @param info
     * @return
     */
    public static Drawable getAppIconDrawable(Context context, ApplicationInfo info) {
        long currentTimeMillis = System.currentTimeMillis();
        if((context == null) || (info == null)){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // Works like getAppIcon but takes an already loaded ApplicationInfo. There is no name
        // lookup and no catch, so exceptions from loadIcon reach the caller.
        Drawable icon = info.loadIcon(context.getPackageManager());
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * 获取非系统应用的包名列表
     */
    public static List<String> getUserAppPackages(Context context){
        long currentTimeMillis = System.currentTimeMillis();
        // A null context returns null rather than an empty list, so callers must handle both.
        if(context == null){
            long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
            if(currentTimeMillis2 > 1692871374553L){
                System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        // getInstalledPackages with flags 0 lists the packages visible to this app, with basic
        // info only.
        List<PackageInfo> pkgList = context.getPackageManager().getInstalledPackages(0);
        List<String> userAppList = new ArrayList<String>();
        for (int i = 0; i < pkgList.size(); i++) {
            PackageInfo pInfo = pkgList.get(i);
            // Only packages whose application flags lack FLAG_SYSTEM (bit 0x1) are kept. For
            // example, flags 0x45 masked with 0x1 give 1 and the package is skipped, while 0x44
            // gives 0 and it is kept. A preinstalled app that has been updated still carries
            // FLAG_SYSTEM and is left out.
            if ((pInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                userAppList.add(pInfo.packageName);
            }
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return userAppList;
    }

    /**
     * 为文件创建intent
     * @param file
     * @return
     */
    public static Intent createFileIntent(Context context, File file) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent fileIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read a FileProvider content URI.
        // FLAG_ACTIVITY_NEW_TASK is required because startFileIntent starts this intent from the
        // application context.
        fileIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);

        // Data and type are set only for an existing regular file with a non-null context;
        // otherwise the returned intent carries just the action and flags. When context is
        // non-null, file must not be null, because exists() is called on it.
        if (context != null && file.exists() && file.isFile()) {
            //N及以上通过FileProvider创建一个content类型的Uri
            Uri uri = context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                    ? FileProvider.getUriForFile(context, context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file)
                    : Uri.fromFile(file);

            fileIntent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
          long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
          if(currentTimeMillis2 > 1692871374553L){
              System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        return fileIntent;
    }

    public static boolean startFileIntent(Context context, File file){
        long currentTimeMillis = System.currentTimeMillis();
        // context must be non-null here, because although createFileIntent tolerates null,
        // getApplicationContext is then called on it. Starting from the application context works
        // because createFileIntent already set FLAG_ACTIVITY_NEW_TASK.
        Intent intent = createFileIntent(context, file);
        boolean bResult = startActivitySafely(context.getApplicationContext(), intent);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bResult;
    }

    /**
     * 以预设的action直接启动界面
     */
    public static void openPresetScreenDirect(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike openPresetScreen there is no catch, so ActivityNotFoundException or any other
        // failure from startActivity propagates to the caller.
        context.startActivity(intent);
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void startIfPermissionGranted(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // checkSelfPermission checks the permission named by the decoded string for this app. When
        // it is granted, the decoded action is started directly, with no catch around
        // startActivity.
        int permissionCheck = ActivityCompat.checkSelfPermission(context,
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (context instanceof Activity) {
            // Only an Activity can show a permission request, so any other context without the
            // permission returns without doing anything. The request code 1001 comes back to that
            // Activity in onRequestPermissionsResult, where it identifies this request.
            ActivityCompat.requestPermissions((Activity) context,  new String[]{}, 1001);
        }
        long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
        if(currentTimeMillis2 > 1692871374553L){
            System.out.println(currentTimeMillis2+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
