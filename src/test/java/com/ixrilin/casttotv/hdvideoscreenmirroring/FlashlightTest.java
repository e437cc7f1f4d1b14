/*
 * Tests the flashlight hub and the blink, siren, colour and SOS screens. Timed effects are checked
 * by advancing the paused main looper's clock with idle. Only SOS is waited on with real
 * Thread.sleep loops, because its progress is not driven by idle alone. setUp gives every
 * MediaPlayer data source a playable length and registers accelerometer and proximity sensors, so
 * the screens can find default sensors and sense can reach their listeners. color reads a view's
 * background as a ColorDrawable, so it throws if the background is null or another drawable type.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_BlinkScreen;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ColorScreen;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_FlashLight;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_PoliceSiren;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_SOSScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Flashlight screen, blink, police siren, colour screen and SOS. */
@RunWith(RobolectricTestRunner.class)
public class FlashlightTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SensorManager sensors;

    @Before
    public void setUp() {
        // MediaInfo(1000, 0) means a 1000 ms duration and no preparation delay, so prepare
        // completes immediately and the siren can start playing during setup.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Without these, getDefaultSensor returns null for both types, and sense would have no
        // sensor to build its events with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static int color(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void flashLightShowsBatteryAndTemperatureAndOpensTheFourScreens() {
        // The broadcast is sticky, so the screen gets it when it registers during setup: level 45
        // of scale 50 shows as 90.0%. The later non-sticky update, 7 of 100, shows as 7.0%.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        HD_Activity_FlashLight light = Robolectric.buildActivity(HD_Activity_FlashLight.class).setup().get();
        idle(0);
        assertEquals("90.0%", light.batteryText.getText().toString());
        // No temperature extra is sent, so only the format is checked: digits, a dot, digits, then
        // " C".
        assertTrue(light.temperatureText.getText().toString().matches("\\d+\\.\\d+ C"));
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 7).putExtra("scale", 100));
        idle(0);
        assertEquals("7.0%", light.batteryText.getText().toString());

        // Parallel arrays: tile i must open screen i, and each started intent is taken off the
        // queue as it is checked.
        int[] tiles = {R.id.llBlink, R.id.llPolice, R.id.llColor, R.id.llSOS};
        Class<?>[] screens = {HD_Activity_BlinkScreen.class, HD_Activity_PoliceSiren.class,
                HD_Activity_ColorScreen.class, HD_Activity_SOSScreen.class};
        for (int i = 0; i < tiles.length; i++) {
            light.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void blinkSwitchesWhiteAndBlackEvery400msUntilClosed() {
        HD_Activity_BlinkScreen blink = Robolectric.buildActivity(HD_Activity_BlinkScreen.class).setup().get();
        // Starts white, then toggles every 400 ms of looper time: white, black, white.
        assertEquals(Color.WHITE, color(blink.strobeView));
        idle(400);
        assertEquals(Color.BLACK, color(blink.strobeView));
        idle(400);
        assertEquals(Color.WHITE, color(blink.strobeView));
        blink.findViewById(R.id.tvClose).performClick();
        assertTrue(blink.isFinishing());
        idle(400);
        // After close, another 400 ms leaves the colour white, so the posted toggle no longer
        // runs.
        assertEquals(Color.WHITE, color(blink.strobeView));

        // Destroyed without the back key, as on rotation: the loop stops too.
        ActivityController<HD_Activity_BlinkScreen> rotated = Robolectric.buildActivity(HD_Activity_BlinkScreen.class).setup();
        rotated.pause().stop().destroy();
        // Destroying without close must also remove blinkRunnable from the handler.
        assertFalse(rotated.get().handler.hasCallbacks(rotated.get().blinkRunnable));
    }

    @Test
    public void policeSirenPlaysSoundAndSwapsBlueRedEveryFourSeconds() {
        HD_Activity_PoliceSiren siren = Robolectric.buildActivity(HD_Activity_PoliceSiren.class).setup().get();
        assertTrue(siren.player.isPlaying());
        // The first screen is black at 125 ms and becomes blue by 250 ms, with the second screen
        // red. The two then swap every 4000 ms: red/blue at 4250 and blue/red again at 8500.
        idle(125);
        assertEquals(Color.BLACK, color(siren.firstScreen));
        idle(125);
        assertEquals(Color.BLUE, color(siren.firstScreen));
        assertEquals(Color.RED, color(siren.secondScreen));
        idle(4000);
        assertEquals(Color.RED, color(siren.firstScreen));
        assertEquals(Color.BLUE, color(siren.secondScreen));
        idle(4250);
        assertEquals(Color.BLUE, color(siren.firstScreen));
        assertEquals(Color.RED, color(siren.secondScreen));
        siren.findViewById(R.id.tvStop).performClick();
        // Stop both stops the sound and finishes the screen.
        assertFalse(siren.player.isPlaying());
        assertTrue(siren.isFinishing());

        ActivityController<HD_Activity_PoliceSiren> left = Robolectric.buildActivity(HD_Activity_PoliceSiren.class).setup();
        MediaPlayer sound = left.get().player;
        left.pause().stop().destroy();
        // Destroying without stop must release the player; END is the shadow state after release.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    /**
     * Sends only DOWN at (200, 300) and UP 50 ms later, offset by dx and dy, with no MOVE events
     * between them.
     */
    private static void swipe(Activity activity, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200 + dx, 300 + dy, 0));
    }

    @Test
    public void colourScreenSwipesStepColoursWithWrapAndBrightness() {
        HD_Activity_ColorScreen screen = Robolectric.buildActivity(HD_Activity_ColorScreen.class).setup().get();
        String[] colors = screen.getResources().getStringArray(R.array.colorArray);
        int last = Color.parseColor(colors[colors.length - 1]);
        // A right swipe from the start shows the last colour. Each left swipe then steps one entry
        // back through the array down to index 0, and a further left wraps to the last entry.
        swipe(screen, 150, 0);
        assertEquals(last, color(screen.screenLightLayout));
        for (int i = colors.length - 2; i >= 0; i--) {
            swipe(screen, -150, 0);
            assertEquals(Color.parseColor(colors[i]), color(screen.screenLightLayout));
        }
        swipe(screen, -150, 0);
        assertEquals(last, color(screen.screenLightLayout));
        swipe(screen, -150, 0);
        assertEquals(Color.parseColor(colors[colors.length - 2]), color(screen.screenLightLayout));
        // The chosen colour is saved under the "Color" key as its int value.
        assertEquals(Color.parseColor(colors[colors.length - 2]), screen.appPrefs.getInt("Color", 0));
        swipe(screen, 90, 0);
        // A 90 px swipe changes nothing, so the horizontal threshold lies above 90 px and at most
        // 150 px.
        assertEquals(Color.parseColor(colors[colors.length - 2]), color(screen.screenLightLayout));

        swipe(screen, 0, 150);
        swipe(screen, 0, 150);
        // Each 150 px vertical swipe moves brightness by 0.1: two downward swipes reach 0.2, and
        // one upward swipe lowers it to 0.1.
        assertEquals(0.2f, screen.getWindow().getAttributes().screenBrightness, 0.01f);
        swipe(screen, 0, -150);
        assertEquals(0.1f, screen.getWindow().getAttributes().screenBrightness, 0.01f);
    }

    @Test
    public void colourScreenLeftDarkComesBackLitInItsColour() {
        ActivityController<HD_Activity_ColorScreen> controller = Robolectric.buildActivity(HD_Activity_ColorScreen.class).setup();
        HD_Activity_ColorScreen screen = controller.get();
        swipe(screen, -150, 0);
        int chosen = color(screen.screenLightLayout);
        controller.pause().stop();
        // Stopping the screen turns it black. Restart and resume bring back the chosen colour at
        // full brightness, 1.
        assertEquals(Color.BLACK, color(screen.screenLightLayout));
        controller.restart().resume();
        assertEquals(chosen, color(screen.screenLightLayout));
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0f);
    }

    private void sense(int type, float... values) {
        // Events go to every listener registered for that sensor type; the timestamp is a constant
        // 1.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(type)).setValues(values).setTimestamp(1).build());
    }

    private void shake() {
        // Three x-axis readings of +40, -40 and +40 make one shake.
        sense(Sensor.TYPE_ACCELEROMETER, 40, 0, 0);
        sense(Sensor.TYPE_ACCELEROMETER, -40, 0, 0);
        sense(Sensor.TYPE_ACCELEROMETER, 40, 0, 0);
    }

    @Test
    public void shakeTogglesDimOnlyAfterTheDelayAndCoveredProximityDims() {
        HD_Activity_ColorScreen screen = Robolectric.buildActivity(HD_Activity_ColorScreen.class).setup().get();
        swipe(screen, -150, 0);
        int chosen = color(screen.screenLightLayout);
        shake();
        assertEquals(chosen, color(screen.screenLightLayout));
        // The first shake just after start is ignored. Moving prevShakeTime back 2500 ms makes the
        // next shake count, so the required gap is at most 2500 ms.
        screen.prevShakeTime -= 2500;
        shake();
        // A counted shake dims the screen to black with brightness 0 and shows the shake toast.
        // The next immediate shake is ignored again, and the one after the gap restores the colour
        // at brightness 1.
        assertEquals(Color.BLACK, color(screen.screenLightLayout));
        assertEquals(0f, screen.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(screen.getString(R.string.shake), ShadowToast.getTextOfLatestToast());
        shake();
        assertEquals(Color.BLACK, color(screen.screenLightLayout));
        screen.prevShakeTime -= 2500;
        shake();
        assertEquals(chosen, color(screen.screenLightLayout));
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0f);

        sense(Sensor.TYPE_PROXIMITY, 5);
        sense(Sensor.TYPE_PROXIMITY, 0);
        // Covering the sensor (5, then 0) dims only after 2000 ms: still the chosen colour at 1999
        // ms, black at 2000 ms.
        idle(1999);
        assertEquals(chosen, color(screen.screenLightLayout));
        idle(1);
        assertEquals(Color.BLACK, color(screen.screenLightLayout));
        assertEquals(screen.getString(R.string.proximity), ShadowToast.getTextOfLatestToast());
        // Uncovering restores the colour and full brightness at once, without a delay.
        sense(Sensor.TYPE_PROXIMITY, 5);
        assertEquals(chosen, color(screen.screenLightLayout));
        assertEquals(1f, screen.getWindow().getAttributes().screenBrightness, 0f);
    }

    @Test
    public void sosStartsBlackAndStopsAfterTheLastEntry() throws Exception {
        HD_Activity_SOSScreen sos = Robolectric.buildActivity(HD_Activity_SOSScreen.class).setup().get();
        // Polls up to 100 times, 5 ms each, until the SOS loop has set a background; it starts
        // black.
        for (int i = 0; i < 100 && sos.lightLayout.getBackground() == null; i++) {
            Thread.sleep(5);
            idle(0);
        }
        assertEquals(Color.BLACK, color(sos.lightLayout));
        // Jumping to the last entry makes the loop finish within one entry. It is waited on for up
        // to 300 × 10 ms; when it ends, running is false and patternIndex is reset to 0.
        sos.patternIndex = sos.pattern.length - 1;
        for (int i = 0; i < 300 && sos.running; i++) {
            Thread.sleep(10);
        }
        assertFalse(sos.running);
        assertEquals(0, sos.patternIndex);
        idle(0);
        int end = color(sos.lightLayout);
        // A further second with no colour change shows the loop has stopped and not restarted.
        Thread.sleep(1000);
        idle(0);
        assertEquals(end, color(sos.lightLayout));
        assertEquals(0, sos.patternIndex);

        // Entry i is dark when i is even (the loop starts black and flips on every entry).
        // All four repeats flash the same S-O-S: light for 3 short, 3 long, 3 short.
        String sos3 = "dark900 light300 dark300 light300 dark300 light300 dark900 light900 dark900 light900 dark900"
                + " light900 dark900 light300 dark300 light300 dark300 light300 ";
        StringBuilder flashes = new StringBuilder();
        for (int i = 0; i < sos.pattern.length; i++) {
            flashes.append(i % 2 == 0 ? "dark" : "light").append(sos.pattern[i]).append(' ');
        }
        // 18 entries per S-O-S, each opening with a 900 ms dark gap; repeated four times, they
        // make up the whole 72-entry pattern.
        assertEquals(sos3.repeat(4), flashes.toString());
    }
}
