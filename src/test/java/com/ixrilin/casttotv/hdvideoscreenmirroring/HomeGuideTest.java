/*
 * Checks where each tap on the home, guide, stream and settings screens leads, by clicking a view
 * and reading the activity intent Robolectric recorded for it. The promo rows read a link from the
 * preferences that promo() installs into AdManager.prefs, so that call must come before the screen
 * is built. Tests assert target classes, intent actions, data and package, which how-to section is
 * shown, and how the settings slider ties to the music stream volume.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;

/** Home, guide home, how-to-use sections, stream home, settings; the promo "play" rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeGuideTest {
    private static final String LINK = "https://promo.example/play";

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Saves the promo link and icon flag where the splash puts the app-data answer. */
    private static void promo(String link) {
        // Replaces the static prefs with the preferences file named after the package. commit()
        // writes before returning, so a screen built right after reads the new values.
        AdManager.prefs = app().getSharedPreferences(app().getPackageName(), Context.MODE_PRIVATE);
        AdManager.prefs.edit().putString("app_qurekaLink", link).putInt("app_qurekaIcon", 1).commit();
    }

    private static <T extends Activity> T start(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** Clicks the view and returns the activity it started (null when none). */
    private static Intent click(Activity a, int id) {
        a.findViewById(id).performClick();
        return shadowOf(app()).getNextStartedActivity();
    }

    private static void assertOpens(Activity a, int id, Class<?> target) {
        assertEquals(target.getName(), click(a, id).getComponent().getClassName());
    }

    @Test
    public void homeTilesOpenTheirScreens() {
        promo(LINK);
        HD_Activity_Home home = start(HD_Activity_Home.class, null);
        // The Theme tile leads to the Miracast connect screen and the Gallery tile to the player
        // home, so the tile ids do not name their targets.
        assertOpens(home, R.id.llGuide, HD_Activity_GuideHome.class);
        assertOpens(home, R.id.llTheme, HD_Activity_ConnectMiracast.class);
        assertOpens(home, R.id.llGallery, HD_Activity_PlayerHome.class);
        assertOpens(home, R.id.llSettings, HD_Activity_Settings.class);
        home.findViewById(R.id.ivBack).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void everyPlayRowAndPromoIconOpensTheStoredLink() {
        promo(LINK);
        Class<?>[] screens = {HD_Activity_Home.class, HD_Activity_GuideHome.class, HD_Activity_StreamHome.class,
                HD_Activity_ConnectMode.class, HD_Activity_AfterProgress.class, HD_Activity_Miracast.class,
                HD_Activity_Mirroring.class, HD_Activity_ScreenGuide.class};
        // Eight screens with two promo views each; the simple class name, passed as the assertion
        // message, shows which screen failed. Every click must open the stored link with a view
        // intent bound to one fixed browser package.
        for (Class<?> c : screens) {
            Activity a = start(c.asSubclass(Activity.class), null);
            for (int id : new int[] {R.id.llPlay, R.id.ivQureka}) {
                Intent i = click(a, id);
                assertEquals(c.getSimpleName(), Intent.ACTION_VIEW, i.getAction());
                assertEquals(LINK, i.getDataString());
                assertEquals("com.android.chrome", i.getPackage());
            }
        }
    }

    @Test
    public void promoLinkFallsBackToAnyBrowserAndEmptyLinkOpensNothing() {
        promo(LINK);
        HD_Activity_Home home = start(HD_Activity_Home.class, null);
        // No Chrome installed: the plain VIEW intent goes to whatever browser there is.
        shadowOf(app()).checkActivities(true);
        // With checkActivities(true) a started intent must resolve to an activity. Only the plain
        // view intent for the link is registered here, so the package-bound intent cannot open,
        // and the started intent is expected to carry no package.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "some.browser";
        browser.activityInfo.name = "some.browser.Main";
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(LINK)), browser);
        Intent i = click(home, R.id.llPlay);
        assertEquals(LINK, i.getDataString());
        assertNull(i.getPackage());

        // An empty stored link must start no activity at all, so click returns null.
        promo("");
        home = start(HD_Activity_Home.class, null);
        assertNull(click(home, R.id.llPlay));
    }

    @Test
    public void guideHomeOpensTheThreeHowToSectionsAndGuideLeavesOnBack() {
        HD_Activity_GuideHome guide = start(HD_Activity_GuideHome.class, null);
        int[] rows = {R.id.rlLCD, R.id.rlDLP, R.id.rlDifference};
        int[] sections = {R.id.guide1, R.id.guide2, R.id.guide3};
        int[] texts = {R.id.tvGuide1, R.id.tvGuide2, R.id.tvGuide3};
        String[] which = {"LCD", "DLP", "Difference"};
        // For each guide row, the which extra names the section and only that one of the three
        // sections is visible. Its text must be over 20 characters with no '<' left in it.
        for (int n = 0; n < 3; n++) {
            Intent i = click(guide, rows[n]);
            assertEquals(HD_Activity_HowToUse.class.getName(), i.getComponent().getClassName());
            assertEquals(which[n], i.getStringExtra("which"));
            HD_Activity_HowToUse how = start(HD_Activity_HowToUse.class, i);
            for (int s = 0; s < 3; s++) {
                assertEquals(which[n] + s, s == n ? View.VISIBLE : View.GONE,
                        how.findViewById(sections[s]).getVisibility());
            }
            String shown = ((TextView) how.findViewById(texts[n])).getText().toString();
            assertTrue(shown, !shown.contains("<") && shown.length() > 20);
        }
        HD_Activity_Guide plain = start(HD_Activity_Guide.class, null);
        plain.findViewById(R.id.ivBack).performClick();
        assertTrue(plain.isFinishing());
    }

    @Test
    public void streamHomeOpensMirroringSettingsAndMiracast() {
        HD_Activity_StreamHome stream = start(HD_Activity_StreamHome.class, null);
        assertOpens(stream, R.id.llMirror, HD_Activity_Mirroring.class);
        assertOpens(stream, R.id.llSettings, HD_Activity_Settings.class);
        assertOpens(stream, R.id.llMiracast, HD_Activity_Miracast.class);
    }

    @Test
    public void settingsSharesTheAppAndItsSliderSetsTheMusicVolume() {
        AudioManager audio = (AudioManager) app().getSystemService(Context.AUDIO_SERVICE);
        // Volume 4 is set before the screen is built so the slider's starting progress can be
        // checked against it; setting progress 9 must then write straight through to the music
        // stream.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        HD_Activity_Settings settings = start(HD_Activity_Settings.class, null);
        SeekBar bar = settings.findViewById(R.id.seekBar1);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        assertEquals(4, bar.getProgress());
        bar.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        Intent chooser = click(settings, R.id.llShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with an id query naming this app's package.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app().getPackageName()));
    }
}
