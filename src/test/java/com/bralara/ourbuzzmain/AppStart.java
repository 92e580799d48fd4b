package com.bralara.ourbuzzmain;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralara.ourbuzzmain.helper.UtilHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.DataServiceStandIn;

/**
 * The README's start command (not part of the test run: the class name does not end in Test).
 * Starts the data-service stand-in, launches the manifest's launcher activity under Robolectric
 * with the application class, runs the main looper until the screen settles and prints that
 * screen with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The data service starts first, so the launcher's first requests reach it.
        System.out.println("Data service stand-in: " + DataServiceStandIn.start());
        Application app = RuntimeEnvironment.getApplication();
        // The device parts Robolectric lacks: named networks and the manifest's started providers.
        TestSupport.online();
        TestSupport.startProviders();
        // Uses the launcher intent, so the manifest decides the first screen, not a class named
        // here.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = build(intent);

        // Settled: nothing newly started and no progress dialog for two seconds (at most a minute).
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60_000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 2_000) {
            // Each step advances the paused main looper by 50 ms, so posted and delayed callbacks
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Each started activity is built in turn, so a splash that forwards to sign-up leaves
            // sign-up as screen.
            if (next != null) {
                screen = build(next);
            }
            if (next != null || UtilHelpers.isProgressbarShowing()) {
                // A new screen or a showing progress dialog restarts the two-second quiet window.
                quietSince = System.currentTimeMillis();
            }
            // The real sleep gives background threads time to post their results to the main
            // looper.
            Thread.sleep(50);
        }

        System.out.println("Screen now showing: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top:");
            printTexts(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static Activity build(Intent intent) throws ClassNotFoundException {
        // The intent must name a component; an implicit intent has none and fails here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Prints each shown TextView's text, leaving out icon-font glyphs (private-use characters). */
    private static void printTexts(View view, String indent) {
        // A hidden view is skipped together with all its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            // Text that mixes glyphs with ordinary characters is still printed in full.
            if (!text.isEmpty() && !text.codePoints().allMatch(c -> c >= 0xE000 && c <= 0xF8FF)) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
