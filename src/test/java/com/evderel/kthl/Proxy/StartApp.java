/*
 * A manual launch run rather than an assertion test. It resolves the launcher activity and steps
 * the main looper in short slices with real sleeps so background work can progress. It taps the
 * privacy agree button when that appears, then follows the first started activity and dumps that
 * activity's visible texts and a PNG of its window. Each page is started by class name through
 * Robolectric, and native graphics mode is what lets the window draw into a real bitmap.
 */
package com.evderel.kthl.Proxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import com.third.niubility.proxy.R;

/**
 * The README's start: launches the manifest's launcher activity as a user does, agrees to the
 * privacy terms, runs the main looper until home shows, then prints the texts on screen and writes
 * target/home.png. Run with -Dtest=StartApp; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // Takes the first activity that answers the launcher intent; the intent is then pointed at
        // that activity explicitly.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        Activity page = start(launcher.setClassName(app, info.activityInfo.name));

        Intent next;
        // Polls in 100 ms steps until the first page starts another activity. The agree button is
        // clicked only while shown, after a further 600 ms of looper time.
        while ((next = shadowOf(app).getNextStartedActivity()) == null) {
            run(100);
            View agree = page.findViewById(R.id.btn_privacy_agree);
            if (agree != null && agree.isShown()) {
                run(600);
                agree.performClick();
            }
        }
        Activity home = start(next);
        // Three seconds of looper time lets home's start-up work reach the screen before its texts
        // are read.
        run(3000);
        print(home.getWindow().getDecorView());

        View screen = home.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect; the path is relative to the
            // working directory.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/home.png");
    }

    static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent's component and throws if that class is not an
        // Activity.
        Class<? extends Activity> page = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== " + page.getSimpleName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    /** Runs the main looper for the given time while background work goes on. */
    static void run(long millis) throws InterruptedException {
        // Runs in 50 ms slices, so run(100) does two slices and run(600) does twelve; the 5 ms
        // real sleep between slices lets other threads make progress.
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
    }

    static void print(View view) {
        // A hidden view is skipped with its whole subtree, so only on-screen texts are printed,
        // depth first.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
