/*
 * Tests for the more-apps screen seed its app list as JSON in AdManager.prefs under app_moreApps,
 * then build the screen and idle the main looper. The first six apps fill the top grid and the
 * rest go to the bottom one, whose container MoreLLHVP is visible only when it has apps. Tapping a
 * row opens the app's store page, read back as the started intent's data string.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_More;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdManager;

/** The more-apps grids, split at six, whose rows open the store pages. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The more-apps screen with apps named App0.. of packages com.example.app0.. */
    private HD_Activity_More open(int count) {
        // For count 2 the value is
        // [{"name":"App0","package":"com.example.app0","icon":""},{"name":"App1",…}]; count 0
        // gives "[]".
        StringBuilder apps = new StringBuilder("[");
        for (int i = 0; i < count; i++) {
            apps.append(i == 0 ? "" : ",").append("{\"name\":\"App").append(i)
                    .append("\",\"package\":\"com.example.app").append(i).append("\",\"icon\":\"\"}");
        }
        AdManager.prefs = app.getSharedPreferences(app.getPackageName(), 0); // not the last test's
        // commit writes synchronously, so the list is stored before the activity reads it.
        AdManager.prefs.edit().putString("app_moreApps", apps.append("]").toString()).commit();
        HD_Activity_More more = Robolectric.buildActivity(HD_Activity_More.class).setup().get();
        // Idling lets the grids lay out, so view holders exist when the test looks them up.
        shadowOf(Looper.getMainLooper()).idle();
        return more;
    }

    /** Taps the row at position and returns the address it opened. */
    private String tap(RecyclerView grid, int position) {
        // A position that is not laid out has no holder and fails with a NullPointerException.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(app).getNextStartedActivity().getDataString();
    }

    @Test
    public void rowsOpenStorePagesAndAppsPastSixGoToTheSecondGrid() {
        HD_Activity_More more = open(8);
        RecyclerView top = more.findViewById(R.id.adsRecycler1);
        RecyclerView bottom = more.findViewById(R.id.adsRecycler2);
        assertEquals(6, top.getAdapter().getItemCount());
        assertEquals(2, bottom.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, more.findViewById(R.id.MoreLLHVP).getVisibility());
        TextView name = top.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.tvAppName);
        assertEquals("App5", name.getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app5", tap(top, 5));
        // Bottom position 1 is the eighth app, App7, since the second grid starts at index 6.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.app7", tap(bottom, 1));
    }

    @Test
    public void sixAppsFillTheFirstGridOnly() {
        HD_Activity_More more = open(6);
        assertEquals(6, ((RecyclerView) more.findViewById(R.id.adsRecycler1)).getAdapter().getItemCount());
        assertEquals(View.GONE, more.findViewById(R.id.MoreLLHVP).getVisibility());
    }
}
