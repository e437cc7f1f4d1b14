/*
 * Robolectric tests drive the Miracast screens through their clicks and check which screen or
 * system settings page each click starts. Three helpers carry most tests. start takes an activity
 * through setup. next pops the application's queue of started intents, one per call. assertOpens
 * clicks a view and compares the popped intent's class. Shared statics such as the shadow location
 * manager, the manufacturer and the package manager's resolve infos are set inside each test
 * before the clicks that read them.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import app.listeners.*;

/** Miracast connect flow (brand list, mode, progress, after progress), Miracast, Mirroring, Screen guide. */
@RunWith(RobolectricTestRunner.class)
public class MiracastFlowTest {
    /**
     * Action string expected once location is on and the cast settings open.
     */
    private static final String WIFI_DISPLAY = "android.settings.WIFI_DISPLAY_SETTINGS";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * setup() runs create, start, post-create, resume and makes the window visible, so click
     * listeners set in any of those are live.
     */
    private static <T extends Activity> T start(Class<T> c) {
        return Robolectric.buildActivity(c).setup().get();
    }

    /**
     * Each call removes the intent it returns, so two calls give two successive launches and an
     * empty queue gives null.
     */
    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /**
     * Only the component's class name is compared; if the click starts nothing, next() is null and
     * the check fails with a NullPointerException.
     */
    private static void assertOpens(View v, Class<?> target) {
        v.performClick();
        assertEquals(target.getName(), next().getComponent().getClassName());
    }

    @Test
    public void brandListShowsAnAdSlotAfterEveryFiveBrandsAndOpensConnectMode() {
        HD_Activity_ConnectMiracast list = start(HD_Activity_ConnectMiracast.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        // 81 positions where every p with p % 6 == 5 is an ad slot: 5, 11, …, 77 make 13 slots,
        // leaving 68 brand rows.
        assertEquals(81, adapter.getItemCount());
        for (int p = 0; p < adapter.getItemCount(); p++) {
            assertEquals("position " + p, p % 6 == 5 ? 1 : 0, adapter.getItemViewType(p));
        }
        RecyclerView.ViewHolder row = rv.findViewHolderForAdapterPosition(0);
        assertEquals("Nikai", ((TextView) row.itemView.findViewById(R.id.tvConnectName)).getText().toString());
        // In a brand row the clickable view is the one with the ad_call_to_action id, not the row
        // itself.
        assertOpens(row.itemView.findViewById(R.id.ad_call_to_action), HD_Activity_ConnectMode.class);
        // The sixth row is laid out as a native banner slot.
        rv.scrollToPosition(5);
        // Position 5 is bound only after the scroll's layout pass runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(rv.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.ad_native_banner) != null);
    }

    @Test
    public void connectModeAutoAndManualBothOpenProgress() {
        HD_Activity_ConnectMode mode = start(HD_Activity_ConnectMode.class);
        assertOpens(mode.findViewById(R.id.tvAutoMode), HD_Activity_Progress.class);
        assertOpens(mode.findViewById(R.id.tvManualMode), HD_Activity_Progress.class);
    }

    @Test
    public void progressFillsInTenSecondsTickingFourBoxesThenOffersNext() {
        // Only create() runs, and the test then advances the bar's animation by hand instead of
        // letting a looper play it.
        HD_Activity_Progress progress = Robolectric.buildActivity(HD_Activity_Progress.class).create().get();
        ProgressBar bar = progress.findViewById(R.id.progressBar1);
        CheckBox[] boxes = {progress.checkBox1, progress.checkBox2, progress.checkBox3, progress.checkBox4};
        View nextButton = progress.findViewById(R.id.nextbtn);
        // The bar's own animation, played frame by frame (16 ms) from its first frame at 0.
        Animation run = bar.getAnimation();
        int last = 0;
        // Frames at 0, 16, …, 8992 ms: progress must never fall and must stay below 99 across the
        // whole first nine seconds.
        for (long ms = 0; ms < 9000; ms += 16) {
            run.getTransformation(ms, new Transformation());
            int p = bar.getProgress();
            assertTrue(ms + " ms: " + p, p >= last && p < 99);
            // Only the first three boxes are tied to quarter marks. At exactly 25, 50 or 75 either
            // state passes: at p = 50, box 0 must be checked, box 1 is skipped and box 2 must be
            // clear.
            for (int b = 0; b < 3; b++) {
                // A box ticks once the bar passes its quarter mark, and not before.
                if (p != 25 * (b + 1)) {
                    assertEquals(ms + " ms, box " + b, p > 25 * (b + 1), boxes[b].isChecked());
                }
            }
            // The fourth box and the next button wait for the very end, not for any mark the loop
            // reaches.
            assertFalse(boxes[3].isChecked());
            assertEquals(View.GONE, nextButton.getVisibility());
            last = p;
        }
        // The last sampled frame must be above 90 yet under 99, so the final stretch to 100
        // happens only after nine seconds.
        assertTrue(last > 90);
        // A frame at 10000 ms, past the run's end per the test's ten-second claim, forces the
        // final state.
        run.getTransformation(10000, new Transformation());
        assertEquals(100, bar.getProgress());
        for (CheckBox box : boxes) {
            assertTrue(box.isChecked());
        }
        assertEquals(View.VISIBLE, nextButton.getVisibility());
        assertOpens(nextButton, HD_Activity_AfterProgress.class);
    }

    /**
     * Taps the button that checks location settings: with the device's location off it asks (request 214) to
     * open the location settings, and nothing else; with location on it opens the cast settings.
     */
    private static void assertCastAfterLocationCheck(Activity a, int button) {
        // Location is read from the shadowed LocationManager service, so toggling it here changes
        // what the screen's check sees.
        LocationManager location = app().getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(false);
        a.findViewById(button).performClick();
        // The settings check answers through a task, and its listeners run only when the main
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The resolution dialog is started for a result, which the shadow records as an intent
        // sender request rather than a started activity.
        assertEquals(214, shadowOf(a).getLastIntentSenderRequest().requestCode);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());
        // A second pop being null proves the location-off path started exactly one activity.
        assertNull(next());
        shadowOf(location).setLocationEnabled(true);
        a.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first click's settings request stays recorded, so only the started intent is checked
        // here.
        assertEquals(WIFI_DISPLAY, next().getAction());
    }

    @Test
    public void afterProgressOpensCastSettingsGuideAndPlayer() {
        HD_Activity_AfterProgress after = start(HD_Activity_AfterProgress.class);
        assertCastAfterLocationCheck(after, R.id.tvScreen);
        // Each assertOpens pops its own intent, so the cast check must already have emptied the
        // queue for these to see the right launch.
        assertOpens(after.findViewById(R.id.tvGuide), HD_Activity_Guide.class);
        assertOpens(after.findViewById(R.id.tvPlayVideo), HD_Activity_PlayerHome.class);
    }

    @Test
    public void miracastMirroringAndScreenGuideOpenCastSettingsGuidesAndGallery() {
        HD_Activity_Miracast miracast = start(HD_Activity_Miracast.class);
        assertCastAfterLocationCheck(miracast, R.id.tvConnect);
        assertOpens(miracast.findViewById(R.id.tvHowToUse), HD_Activity_ScreenGuideDetail.class);

        HD_Activity_Mirroring mirroring = start(HD_Activity_Mirroring.class);
        assertCastAfterLocationCheck(mirroring, R.id.tvScreen);
        assertOpens(mirroring.findViewById(R.id.tvGallery), HD_Activity_Gallery.class);

        HD_Activity_ScreenGuide guide = start(HD_Activity_ScreenGuide.class);
        assertCastAfterLocationCheck(guide, R.id.tvConnect);
        assertOpens(guide.findViewById(R.id.tvHowToUse), HD_Activity_ScreenGuideDetail.class);

        HD_Activity_ScreenGuideDetail detail = start(HD_Activity_ScreenGuideDetail.class);
        // The detail screen's two text views must show the two guide strings exactly.
        assertEquals(detail.getString(R.string.screenguide1), ((TextView) detail.findViewById(R.id.tvGuide1)).getText().toString());
        assertEquals(detail.getString(R.string.screenguide2), ((TextView) detail.findViewById(R.id.tvGuide2)).getText().toString());
    }

    @Test
    public void castSettingsFallBackToCastSettingsThenToAToast() {
        HD_Activity_Miracast miracast = start(HD_Activity_Miracast.class);
        HD_Activity_Mirroring mirroring = start(HD_Activity_Mirroring.class);
        HD_Activity_ScreenGuide guide = start(HD_Activity_ScreenGuide.class);
        HD_Activity_AfterProgress after = start(HD_Activity_AfterProgress.class);
        // Method references let the same four screens run through each scenario in one loop.
        Runnable[] open = {miracast::openCastSettings, mirroring::openCastSettings, guide::openCastSettings, after::openCastSettings};
        // While unresolvable intents still start, a Xiaomi device is expected to go to the
        // wireless settings.
        ShadowBuild.setManufacturer("Xiaomi");
        for (Runnable r : open) {
            r.run();
            assertEquals(Settings.ACTION_WIRELESS_SETTINGS, next().getAction());
        }
        // Only the platform's cast settings screen exists: Wi-Fi display and wireless settings fail over to it.
        shadowOf(app()).checkActivities(true);
        ResolveInfo cast = new ResolveInfo();
        cast.activityInfo = new ActivityInfo();
        cast.activityInfo.packageName = "com.android.settings";
        cast.activityInfo.name = "com.android.settings.CastSettings";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_CAST_SETTINGS), cast);
        for (String maker : new String[] {"Xiaomi", "Google"}) {
            ShadowBuild.setManufacturer(maker);
            for (Runnable r : open) {
                r.run();
                assertEquals(Settings.ACTION_CAST_SETTINGS, next().getAction());
            }
        }
        // With the cast settings entry removed, no route resolves and each screen must fall back
        // to a toast.
        shadowOf(app().getPackageManager()).removeResolveInfosForIntent(new Intent(Settings.ACTION_CAST_SETTINGS), "com.android.settings");
        for (Runnable r : open) {
            // Clearing toasts first makes the latest toast belong to this screen's call alone.
            ShadowToast.reset();
            r.run();
            // A start that throws is not recorded, so nothing is queued.
            assertNull(next());
            assertEquals("Device Not Supported", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void locationSettingsThatCantBeChangedAskNothing() {
        HD_Activity_Miracast miracast = start(HD_Activity_Miracast.class);
        HD_Activity_Mirroring mirroring = start(HD_Activity_Mirroring.class);
        HD_Activity_ScreenGuide guide = start(HD_Activity_ScreenGuide.class);
        HD_Activity_AfterProgress after = start(HD_Activity_AfterProgress.class);
        Activity[] screens = {miracast, mirroring, guide, after};
        // Each failure listener is built on its own screen, matched by index with screens.
        OnFailureListener[] failures = {new LocationFailureListener(miracast), new MirroringLocationFailure(mirroring),
                new ScreenGuideFailure(guide), new AfterProgressLocationFailure(after)};
        for (int n = 0; n < 4; n++) {
            // SETTINGS_CHANGE_UNAVAILABLE is the status for which no resolution is offered, so
            // neither a request for a result nor a started screen may follow.
            failures[n].onFailure(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            assertNull(shadowOf(screens[n]).getLastIntentSenderRequest());
            assertNull(next());
        }
    }
}
