/*
 * Checks the direct-chat screen. It has a list of 12 countries filtered by a search box and a
 * picked country whose dialling code goes in front of the typed number. A button opens a wa.me
 * link, or shows a toast naming what is missing. search() types the text and then waits, because
 * the list's filter publishes its result from its own thread through the main looper. Toasts and
 * started intents are read from Robolectric's shadows after each click.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_WhatsappDirect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The country list with its search filter, and the number turned into a chat link. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappDirectTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Types into the search box and waits for the filter, which runs on its own thread. */
    private void search(HD_Activity_WhatsappDirect screen, String text, int expectedRows) throws Exception {
        ((EditText) screen.findViewById(R.id.etSearchCountry)).setText(text);
        ListView list = screen.findViewById(R.id.lvCountries);
        // Polls until the adapter shows expectedRows or the SystemClock deadline 5000 ms ahead
        // passes. The 10 ms sleep gives the filter thread time to finish, and idle() delivers what
        // it posted to the main looper.
        long end = SystemClock.uptimeMillis() + 5000;
        do {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        } while (list.getAdapter().getCount() != expectedRows && SystemClock.uptimeMillis() < end);
        // Checked again after the loop, so a count that never matched fails the test.
        assertEquals(expectedRows, list.getAdapter().getCount());
    }

    @Test
    public void pickedCountryAndNumberOpenTheChatLink() throws Exception {
        HD_Activity_WhatsappDirect screen = Robolectric.buildActivity(HD_Activity_WhatsappDirect.class).setup().get();
        ListView list = screen.findViewById(R.id.lvCountries);
        assertEquals(12, list.getAdapter().getCount());
        View open = screen.findViewById(R.id.btnOpenChat);
        open.performClick();
        // With no country picked, the button only shows a toast.
        assertEquals("Select a country first.", ShadowToast.getTextOfLatestToast());

        search(screen, "united k", 1);
        // Item 0 is the single match left by the filter.
        shadowOf(list).performItemClick(0);
        assertEquals("United Kingdom (+44)", ((TextView) screen.findViewById(R.id.tvSelectedCountry)).getText().toString());
        open.performClick();
        assertEquals("Enter a phone number.", ShadowToast.getTextOfLatestToast());
        // A country but no number: a toast and no intent started.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.etPhoneNumber)).setText("7911 123-456");
        open.performClick();
        // The space and hyphen are dropped and the code 44 goes in front without a plus, so 7911
        // 123-456 becomes 447911123456.
        assertEquals("https://wa.me/447911123456", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void searchFiltersByNameAndShowsNoResultsText() throws Exception {
        HD_Activity_WhatsappDirect screen = Robolectric.buildActivity(HD_Activity_WhatsappDirect.class).setup().get();
        View noResults = screen.findViewById(R.id.tvNoResults);
        search(screen, "iN", 4); // India, United Kingdom, Indonesia, Spain
        assertEquals(View.GONE, noResults.getVisibility());
        // No name contains "zz", so the list is empty and the no-results text shows.
        search(screen, "zz", 0);
        assertEquals(View.VISIBLE, noResults.getVisibility());
        // An empty query brings back all 12 countries and hides the no-results text again.
        search(screen, "", 12);
        assertEquals(View.GONE, noResults.getVisibility());
    }
}
