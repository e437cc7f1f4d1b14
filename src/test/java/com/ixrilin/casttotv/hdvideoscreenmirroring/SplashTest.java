/*
 * Tests for the splash run it against a local AppDataServer that serves settings.json. The URL
 * goes to the splash through a system property. setUp writes a default answer with first_screen 1
 * and starts the server on a free port. launch builds the splash and calls await, which polls
 * until a screen is started or a dialog shows. Tests rewrite the answer between launches and check
 * the chosen screen, the sync_status and package parameters the server last received, the saved
 * ids, the update and redirect dialogs, and the retry dialog.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_First;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Skip;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_Splash;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_Application;
import com.pesonal.adsdk.ADS_SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import appdata.AppDataServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private File settings;
    private AppDataServer server;

    @Before
    public void setUp() throws Exception {
        settings = tmp.newFile("settings.json");
        answer("\"first_screen\":1");
        // Port 0 lets the server pick a free port; getPort gives the real one for the URL.
        serve(0);
    }

    @After
    public void tearDown() {
        server.stop();
        // appOpenEnabled is static and one test sets it to 1, so it goes back to 0 for the next
        // test.
        ADS_SplashActivity.appOpenEnabled = 0;
    }

    private void serve(int port) throws Exception {
        server = new AppDataServer(port, settings);
        server.start();
        System.setProperty(ADS_SplashActivity.APP_DATA_URL_PROPERTY,
                "http://127.0.0.1:" + server.getPort() + "/v1/get_app.php");
    }

    private void answer(String fields) throws Exception {
        // For "\"first_screen\":0" the file holds {"status":true,"first_screen":0}; a later launch
        // sees the new contents.
        Files.writeString(settings.toPath(), "{\"status\":true," + fields + "}");
    }

    /** Starts the splash; returns the screen it opens, or null once a dialog shows. */
    private Intent launch() throws Exception {
        Robolectric.buildActivity(HD_Activity_Splash.class).setup();
        return await();
    }

    private Intent await() throws Exception {
        // The request runs off the main thread, so one idle is not enough: the loop idles, checks,
        // and sleeps 20 ms for up to 10 s of real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // A showing dialog ends the wait with whatever was started, usually null.
            if (next != null || dialog != null && dialog.isShowing()) {
                return next;
            }
            Thread.sleep(20);
        }
        fail("the splash neither routed nor showed a dialog");
        return null;
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The dialog's button: its text, then the link it opens. */
    private String[] press(int id) {
        TextView button = ShadowDialog.getLatestDialog().findViewById(id);
        button.performClick();
        // Pressing a button that starts nothing fails here with a NullPointerException.
        return new String[]{button.getText().toString(), shadowOf(app).getNextStartedActivity().getDataString()};
    }

    @Test
    public void routesByFlagAndSendsSyncState() throws Exception {
        assertEquals(HD_Activity_First.class.getName(), screen(launch()));
        // sync_status differs on each launch: 13421 on the first, 87332 on the second, and 26894
        // once the stored date changes.
        assertEquals("13421", server.lastParams.get("sync_status"));
        assertEquals(app.getPackageName(), server.lastParams.get("package"));

        answer("\"first_screen\":0");
        assertEquals(HD_Activity_Skip.class.getName(), screen(launch()));
        assertEquals("87332", server.lastParams.get("sync_status"));

        // Stores an old "date" in the app's preferences, which changes the next launch's
        // sync_status.
        app.getSharedPreferences(app.getPackageName(), 0).edit().putString("date", "01-Jan-2000").commit();
        launch();
        assertEquals("26894", server.lastParams.get("sync_status"));
    }

    @Test
    public void newAppOpenIdReloadsThenIdsAreSaved() throws Exception {
        answer("\"first_screen\":1,\"app_open_status\":true,\"app_open_id\":\"open-1\",\"one_signal_app_id\":\"os-1\"");
        // A new app_open_id makes the first launch restart the splash itself; only the second goes
        // on to the first screen.
        assertEquals(HD_Activity_Splash.class.getName(), screen(launch()));
        assertEquals(HD_Activity_First.class.getName(), screen(launch()));
        assertEquals("open-1", HD_Application.prefs.getString("app_open_ad", ""));
        assertEquals("os-1", HD_Application.prefs.getString("app_one_signal_id", ""));
        assertEquals(1, ADS_SplashActivity.appOpenEnabled);
    }

    @Test
    public void updateAndRedirectDialogs() throws Exception {
        answer("\"version_code\":4,\"update_url\":\"https://u.example/app\",\"redirect_url\":\"https://r.example/new\"");
        // A version_code of 4 yields the update dialog, and no screen is started.
        assertNull(launch());
        String[] update = press(R.id.update);
        assertEquals("Update Now", update[0]);
        assertEquals("https://u.example/app", update[1]);
        answer("\"version_code\":4");
        assertNull(launch());
        // Without update_url, the button falls back to the package's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), press(R.id.update)[1]);

        // The installed version (3) is not older: the redirect wins.
        answer("\"version_code\":3,\"redirect_url\":\"https://r.example/new\"");
        assertNull(launch());
        String[] install = press(R.id.update);
        assertEquals("Install Now", install[0]);
        assertEquals("https://r.example/new", install[1]);
    }

    @Test
    public void serverDownShowsRetryAndRetrySendsAgain() throws Exception {
        // The port is kept so the restarted server is reachable at the URL the splash already
        // holds.
        int port = server.getPort();
        server.stop();
        assertNull(launch());
        serve(port);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_buttton).performClick();
        assertEquals(HD_Activity_First.class.getName(), screen(await()));
        // The failed launch never reached this new server, so its one request is the retry.
        assertEquals(1, server.requestCount);
    }

    @Test
    public void badAnswerShowsRetry() throws Exception {
        // Written directly because answer always sets status to true.
        Files.writeString(settings.toPath(), "{\"status\":false,\"first_screen\":1}");
        assertNull(launch());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.retry_buttton));
    }

    @Test
    public void offlineWithInternetRequiredShowsRetry() throws Exception {
        answer("\"first_screen\":1,\"need_internet\":true");
        // The first launch stores need_internet from the answer; the second launch then runs with
        // no active network.
        launch();
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        shadowOf(manager).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HD_Activity_Splash.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The saved need_internet makes this launch wait: its connection check shows the retry dialog.
        Dialog retry = ShadowDialog.getLatestDialog();
        assertTrue(retry.isShowing());
        assertNotNull(retry.findViewById(R.id.retry_buttton));
        // The request still goes out, but its answer routes nowhere while loading has stopped.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Both launches reached the server, the second despite the retry dialog.
        assertEquals(2, server.requestCount);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(retry.isShowing());
    }
}
