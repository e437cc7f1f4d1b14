/*
 * Runs the whole app under Robolectric from its launcher intent, using a local AppDataServer that
 * is started with port argument 0 and read back through getPort(). Each launched activity is
 * built, set up, drained and printed. The loop keeps following newly started intents while they
 * land on ADS_SplashActivity, and it ends at the first other activity or when the 20-second
 * wall-clock deadline passes. Dialogs are printed once each as they appear. The server is stopped
 * in a finally block, so a launch that throws still releases it.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pesonal.adsdk.ADS_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import appdata.AppDataServer;

/**
 * The start command (README): runs the app in Robolectric as a device would. The application comes
 * from the manifest, the launcher activity starts, the app-data server stand-in answers on
 * 127.0.0.1, and the main looper runs until the app has routed on; each activity reached is printed
 * with its visible texts. Run with {@code mvn -q test -Dtest=AppStart}; the settings file the server
 * answers from is {@code -Dappdata.settings=FILE} (default stubs/appdata/appdata-settings.json).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDataServer server = new AppDataServer(0,
                new File(System.getProperty("appdata.settings", AppDataServer.DEFAULT_SETTINGS)));
        server.start();
        // Set before the first activity is built, so the splash finds this address when it starts;
        // the URL carries the port the server actually bound, not the 0 it was given.
        System.setProperty(ADS_SplashActivity.APP_DATA_URL_PROPERTY,
                "http://127.0.0.1:" + server.getPort() + "/v1/get_app.php");
        try {
            Application app = RuntimeEnvironment.getApplication();
            System.out.println("Application: " + app.getClass().getName());
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity current = launch(intent);
            Dialog shown = null;
            // The deadline is real time, not looper time. The main looper only runs queued work
            // when idle() is called, and the 50 ms sleep gives other threads (such as the server's
            // replies) time to post results between passes.
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(app).getNextStartedActivity();
                if (next != null) {
                    current = launch(next);
                    // A splash that starts another splash keeps the loop going; any other activity
                    // ends it, and that activity's texts have already been printed by launch.
                    if (!(current instanceof ADS_SplashActivity)) {
                        break;
                    }
                }
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Comparing with shown stops the same dialog from being printed on every 50 ms
                // pass. Only the latest dialog is looked at, so one opened and replaced within a
                // single pass is never printed.
                if (dialog != null && dialog != shown && dialog.isShowing()) {
                    shown = dialog;
                    System.out.println("  dialog:");
                    printTexts(dialog.getWindow().getDecorView());
                }
                Thread.sleep(50);
            }
            // When the deadline ends the loop, current is whichever activity was launched last,
            // which may still be the splash.
            System.out.println("Reached " + current.getClass().getSimpleName());
        } finally {
            server.stop();
        }
    }

    /**
     * The intent needs an explicit component; getComponent() returns null for an implicit one, and
     * the class lookup then throws. Setup runs the full create, start and resume sequence before
     * the texts are read.
     */
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Activity " + type.getSimpleName() + ":");
        printTexts(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * Walks the view tree depth-first and skips whole subtrees that are INVISIBLE or GONE. Buttons
     * and EditTexts extend TextView, so their text is printed too; empty texts are left out.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
