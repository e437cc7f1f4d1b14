/*
 * Tests the first, skip and exit screens, each built after preference keys have been saved into
 * AdManager.prefs. start writes the given key/value pairs and then builds the activity. next
 * drains the main looper and takes the next started intent off the shadow application's queue, so
 * each call consumes one intent and returns null when none is left. The saved keys choose which
 * start button shows, whether the promoted-apps grid appears, which exit sheet back opens, and
 * whether back simply finishes the skip screen.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Exit;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_More;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import ads.AdManager;

/** The first screen, the skip screen and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class FirstSkipTest {

    /**
     * Two entries with empty icons. The tests rely on the count of 2 and on the first entry's name
     * and package.
     */
    private static final String APPS = "[{\"name\":\"Alpha\",\"package\":\"com.a.alpha\",\"icon\":\"\"},"
            + "{\"name\":\"Beta\",\"package\":\"com.b.beta\",\"icon\":\"\"}]";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Saves the splash's answer keys as the ad stand-in reads them; then starts the screen. */
    private <T extends Activity> T start(Class<T> type, Object... keysAndValues) {
        AdManager.prefs = app.getSharedPreferences(app.getPackageName(), 0); // not the last test's
        SharedPreferences.Editor e = AdManager.prefs.edit();
        // Pairs alternate a String key with an Integer or String value. An odd count throws
        // ArrayIndexOutOfBoundsException, and any other value type fails the String cast.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] instanceof Integer) {
                e.putInt((String) keysAndValues[i], (Integer) keysAndValues[i + 1]);
            } else {
                e.putString((String) keysAndValues[i], (String) keysAndValues[i + 1]);
            }
        }
        // commit writes synchronously, so onCreate during setup already reads these values.
        e.commit();
        return Robolectric.buildActivity(type).setup().get();
    }

    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstStartButtonByModeOpensSkip() {
        // With app_startMode 0 only llStart shows; with 1 only llStart1 shows. Both routes open
        // the skip screen.
        HD_Activity_First first = start(HD_Activity_First.class, "app_startMode", 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.llStart).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.llStart1).getVisibility());
        first.findViewById(R.id.llStart).performClick();
        assertEquals(HD_Activity_Skip.class.getName(), next().getComponent().getClassName());

        first = start(HD_Activity_First.class, "app_startMode", 1);
        assertEquals(View.GONE, first.findViewById(R.id.llStart).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.llStart1).getVisibility());
        first.findViewById(R.id.llStart1).performClick();
        assertEquals(HD_Activity_Skip.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void firstPromotedAppsGridShownOnlyWithApps() {
        HD_Activity_First first = start(HD_Activity_First.class, "app_adApps", APPS);
        RecyclerView grid = first.findViewById(R.id.adsRecycler);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(2, grid.getAdapter().getItemCount());

        // An empty JSON array counts as no apps and hides the grid rather than showing it empty.
        first = start(HD_Activity_First.class, "app_adApps", "[]");
        assertEquals(View.GONE, first.findViewById(R.id.adsRecycler).getVisibility());
    }

    @Test
    public void firstBackOpensPlainSheetWhoseExitReachesExitScreen() {
        // With app_qurekaNative and app_exitAd both 0, back opens the plain sheet with its tv_ad
        // label visible. A second back closes the sheet instead of leaving the screen.
        HD_Activity_First first = start(HD_Activity_First.class, "app_qurekaNative", 0, "app_exitAd", 0);
        View sheet = first.findViewById(R.id.ll_exit);
        first.onBackPressed();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.tv_ad).getVisibility());
        first.onBackPressed();
        assertEquals(View.GONE, sheet.getVisibility());

        // The sheet is reopened so that tvExit is clicked while it is visible; the click hides the
        // sheet and starts the exit screen.
        first.onBackPressed();
        sheet.findViewById(R.id.tvExit).performClick();
        assertEquals(View.GONE, sheet.getVisibility());
        assertEquals(HD_Activity_Exit.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void firstBackOpensPromoSheet() {
        HD_Activity_First first = start(HD_Activity_First.class, "app_qurekaNative", 1, "app_exitAd", 1,
                "app_qurekaLink", "https://promo.example/play");
        first.onBackPressed();
        View sheet = first.findViewById(R.id.ll_exit);
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // With both keys 1, the sheet loads an image into gif_inter_round, and the play view opens
        // app_qurekaLink as the intent data.
        assertNotNull(((ImageView) sheet.findViewById(R.id.gif_inter_round)).getDrawable());
        sheet.findViewById(R.id.qurekaAdsPlay).performClick();
        assertEquals("https://promo.example/play", next().getDataString());
        View exit = sheet.findViewById(R.id.tvExit);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        assertEquals(HD_Activity_Exit.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void skipStartNeedsStoragePermission() {
        HD_Activity_Skip skip = start(HD_Activity_Skip.class);
        skip.findViewById(R.id.llStart).performClick();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next().getAction());
        // Only the permission request was started; the screen does not also open the next screen
        // while waiting.
        assertNull(next());
        // The request uses code 111, and both results are delivered with that code. Denied starts
        // nothing; granted opens the start screen.
        assertEquals(111, shadowOf(skip).getLastRequestedPermission().requestCode);
        skip.onRequestPermissionsResult(111, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(next());
        skip.onRequestPermissionsResult(111, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(HD_Activity_Start.class.getName(), next().getComponent().getClassName());

        // Once the permissions are already held, the click skips the request and goes straight to
        // the start screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        skip.findViewById(R.id.llStart).performClick();
        assertEquals(HD_Activity_Start.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void skipShareMorePrivacyAndRate() {
        HD_Activity_Skip skip = start(HD_Activity_Skip.class, "app_adApps", APPS, "app_moreApps", "[]");
        skip.findViewById(R.id.llShare).performClick();
        // Share starts a chooser; the ACTION_SEND intent is wrapped inside it as EXTRA_INTENT. Its
        // text ends with the store details path for this app's own package.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + app.getPackageName()));

        skip.findViewById(R.id.llMore).performClick();
        // An empty app_moreApps list starts nothing and only toasts.
        assertNull(next());
        assertEquals("No Apps Available.", ShadowToast.getTextOfLatestToast());

        skip.findViewById(R.id.llPrivacy).performClick();
        assertEquals("https://policy.example/home", next().getDataString());

        // The rate tile is labelled with the first promoted app, and rate opens the store page of
        // that app's package.
        assertEquals("Alpha", ((TextView) skip.findViewById(R.id.tvAdName)).getText().toString());
        skip.findViewById(R.id.llRate).performClick();
        assertEquals("market://details?id=com.a.alpha", next().getDataString());

        // When app_adApps is empty, rate falls back to a fixed package id. A non-empty
        // app_moreApps makes More open HD_Activity_More.
        skip = start(HD_Activity_Skip.class, "app_adApps", "[]", "app_moreApps", APPS);
        skip.findViewById(R.id.llMore).performClick();
        assertEquals(HD_Activity_More.class.getName(), next().getComponent().getClassName());
        skip.findViewById(R.id.llRate).performClick();
        assertEquals("market://details?id=com.example.featuredapp", next().getDataString());
    }

    @Test
    public void skipExitPanel() {
        // With app_firstScreen 0, back opens the exit panel and toggles it like the first screen's
        // sheet. Here app_exitAd 1 with app_qurekaNative 0 still shows tv_ad.
        HD_Activity_Skip skip = start(HD_Activity_Skip.class, "app_firstScreen", 0, "app_qurekaNative", 0,
                "app_exitAd", 1);
        View panel = skip.findViewById(R.id.ll_exit);
        skip.onBackPressed();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, panel.findViewById(R.id.tv_ad).getVisibility());
        skip.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        skip.onBackPressed();
        panel.findViewById(R.id.tvExit).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(HD_Activity_Exit.class.getName(), next().getComponent().getClassName());

        skip = start(HD_Activity_Skip.class, "app_firstScreen", 0, "app_qurekaNative", 1, "app_exitAd", 0,
                "app_qurekaLink", "https://promo.example/play");
        skip.onBackPressed();
        panel = skip.findViewById(R.id.ll_exit);
        assertNotNull(((ImageView) panel.findViewById(R.id.gif_inter_round)).getDrawable());
        // In the promo variant the clickable area is qurekaAdLayout, not the qurekaAdsPlay view
        // used on the first screen.
        panel.findViewById(R.id.qurekaAdLayout).performClick();
        assertEquals("https://promo.example/play", next().getDataString());
        panel.findViewById(R.id.tvExit).performClick();
        assertEquals(HD_Activity_Exit.class.getName(), next().getComponent().getClassName());

        // With the first screen on, back leaves the skip screen instead.
        skip = start(HD_Activity_Skip.class, "app_firstScreen", 1);
        skip.onBackPressed();
        // With app_firstScreen 1, back finishes the skip screen and never opens the panel.
        assertTrue(skip.isFinishing());
        assertEquals(View.GONE, skip.findViewById(R.id.ll_exit).getVisibility());
    }

    @Test
    public void exitScreenClosesTaskAfterGoodbyeOrAtBack() {
        HD_Activity_Exit exit = start(HD_Activity_Exit.class);
        // The paused looper's clock only moves here. Still open at 900 ms and finishing by 1100 ms
        // means the delayed finish falls between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertFalse(exit.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(exit.isFinishing());

        exit = start(HD_Activity_Exit.class);
        // Back finishes at once, without waiting for the delay.
        exit.onBackPressed();
        assertTrue(exit.isFinishing());
    }
}
