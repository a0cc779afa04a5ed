/*
 * Runs the app's start in Robolectric and records the screen it ends on. The launcher intent is
 * built from the package manager and can be changed by system properties. The test then builds
 * each activity, advances the main looper's simulated clock, and follows the next intent that
 * activity started, for at most ten activities. The last activity's window is laid out at a fixed
 * size, drawn into a bitmap, written as a PNG, and printed as an indented view tree by `dump` and
 * `safeName`.
 */
package com.syvetor.vipgift;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.syvetor.stubserver.StubServer;
import com.syvetor.vipgift.application.VipgiftApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app as Android would under Robolectric. The manifest's Application is
 * created first, then the launcher activity from its launcher intent; each activity it starts is followed, and the
 * main looper runs the app's timers; the app's server is the local stand-in (StubServer). Writes
 * target/start/screen.png and target/start/view-tree.txt of the screen it ends on. -Dstart.uri=... starts from a
 * deep link instead; -Dstart.extras=k=v,k2=v2 adds string extras.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = VipgiftApplication.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start();
        System.out.println("start: app server stand-in at " + server.url() + ", app pointed there: " + server.pointAppHere());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(AppConfig.APPLICATION_ID);
        // With the property unset, the launcher intent stays as it is; otherwise its action
        // becomes VIEW with the URI as data, and its component still names the launcher activity.
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        // An unset property splits into one empty string with no '=', so no extra is added. Each
        // pair is split at its first '=', so "a=b=c" gives key "a" with value "b=c", and pairs
        // without '=' are skipped.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            if (pair.contains("=")) {
                intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        System.out.println("start: application " + RuntimeEnvironment.getApplication().getClass().getName());
        Activity current = null;
        // The walk stops after ten activities or as soon as an activity starts nothing further.
        for (int step = 0; step < 10 && intent != null; step++) {
            // The intent's component must name an Activity class that can be loaded here.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("start: activity " + cls.getName() + " " + intent);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            current = controller.get();
            // Advances the paused main looper by start.seconds (10 when unset or not a number) and
            // runs everything that falls due, so delayed posts such as start timers fire before
            // the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("start.seconds", 10)));
            // Takes only the first pending started intent, which becomes the next step.
            intent = shadowOf(current).getNextStartedActivity();
            // An intent without a component is not resolved to an app activity, so the walk ends
            // on the current one.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("start: leaves the app with " + intent);
                intent = null;
            }
        }
        // The directory is relative to the working directory the tests run in.
        File dir = new File("target/start");
        dir.mkdirs();
        View root = current.getWindow().getDecorView().getRootView();
        // Measuring and laying out at exactly 1080×1920 pixels makes the view tree match the
        // bitmap drawn below.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // Because the class sets the NATIVE graphics mode, drawing here produces real pixels.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, "screen.png"))) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (PrintWriter out = new PrintWriter(new File(dir, "view-tree.txt"), "UTF-8")) {
            dump(root, "", out);
        }
        System.out.println("start: ends on " + current.getClass().getName()
                + (current.isFinishing() ? " (finishing)" : "") + "; wrote " + dir + "/screen.png and view-tree.txt");
    }

    /**
     * Writes the tree depth-first, indenting two spaces per level; a view that is INVISIBLE or
     * GONE is marked "(hidden)" either way, and a view without a positive id prints no name.
     */
    private static void dump(View view, String indent, PrintWriter out) {
        String id = view.getId() > 0 ? safeName(view) : "";
        out.println(indent + view.getClass().getName() + " " + id + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * An id that has no resource entry makes the lookup throw, so the view is named by its hex id
     * instead: for example, id 255 gives "#ff".
     */
    private static String safeName(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "#" + Integer.toHexString(view.getId());
        }
    }
}
