/*
 * Checks the start hub screen under Robolectric. Each test saves the promo flag and link into the
 * package-named preferences, builds the hub through its lifecycle, clicks a view and reads back
 * the intent that the click started. start() must run before each hub is built, so that the screen
 * sees this test's values. next() takes started intents off the queue one at a time, in the order
 * they were started.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Home;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PlayerHome;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Start;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_StreamHome;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_WhatsappDirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;

/** The start hub's tiles, back and promo icon. */
@RunWith(RobolectricTestRunner.class)
public class StartHubTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private HD_Activity_Start start(int promoIcon) {
        AdManager.prefs = app.getSharedPreferences(app.getPackageName(), 0); // not the last test's
        // commit rather than apply, so the flag and link are stored before setup() takes the
        // activity through create, start and resume; 0 hides the promo icon and 1 shows it.
        AdManager.prefs.edit().putInt("app_qurekaIcon", promoIcon)
                .putString("app_qurekaLink", "https://promo.example/play").commit();
        return Robolectric.buildActivity(HD_Activity_Start.class).setup().get();
    }

    private Intent next() {
        // Runs whatever the click posted to the main looper first; the returned intent is null
        // when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void eachTileOpensItsScreen() {
        HD_Activity_Start hub = start(0);
        int[] tiles = {R.id.llProjector, R.id.llPlay, R.id.llFlash, R.id.llWhatsapp, R.id.llStreaming};
        Class<?>[] screens = {HD_Activity_Home.class, HD_Activity_PlayerHome.class, HD_Activity_FlashLight.class,
                HD_Activity_WhatsappDirect.class, HD_Activity_StreamHome.class};
        // tiles and screens are parallel arrays, so tile i must open screen i; each next() removes
        // one intent, so a click that started none or two would misalign every later pair.
        for (int i = 0; i < tiles.length; i++) {
            hub.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
    }

    @Test
    public void promoIconByFlagAndBackLeaves() {
        // Each start() builds a new hub, so this hidden icon (flag 0) and the visible one below
        // (flag 1) come from separate screens.
        assertEquals(View.GONE, start(0).findViewById(R.id.ivQureka).getVisibility());
        HD_Activity_Start hub = start(1);
        View promo = hub.findViewById(R.id.ivQureka);
        assertEquals(View.VISIBLE, promo.getVisibility());
        promo.performClick();
        assertEquals("https://promo.example/play", next().getDataString());

        hub.findViewById(R.id.ivBack).performClick();
        assertTrue(hub.isFinishing());
    }
}
