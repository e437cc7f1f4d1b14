/*
 * Turns the screen into a full-screen light whose colour and window brightness the user changes by
 * swiping, and which dims or restores itself in response to shake and proximity readings. One
 * ShakeProximityListener is registered for both the accelerometer and the proximity sensor. It
 * reduces raw readings to near, far and shake events, which ScreenActionHandler turns into calls
 * to dimScreen, restoreBrightness and the register and unregister methods. The two share the
 * activity's public fields as state: the dimmed, shake and proximity flags, prevShakeTime and the
 * Handler. Settings are read from the "Settings" preferences, and the chosen colour is saved there
 * under "Color" so restoreBrightness can bring it back. Sensors are registered in onResume and
 * dropped in onPause; onStop dims the screen and onRestart restores it.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.util.AppUtils;

import ads.AdManager;

import java.util.Calendar;

public class HD_Activity_ColorScreen extends HD_Activity_Base {
    /**
     * Index into colorValues of the colour shown; it starts one past the end (see onCreate).
     */
    public int colorIndex;
    /**
     * Colour strings from R.array.colorArray, parsed with Color.parseColor each time one is shown.
     */
    public String[] colorValues;
    /**
     * Touch position saved on ACTION_DOWN and compared with the ACTION_UP position to classify the
     * swipe.
     */
    public float downX;
    public float downY;
    public ImageView handOne;
    public ImageView handTwo;
    public Handler handler;
    public RelativeLayout screenLightLayout;
    /**
     * Set to true by every near reading and set to false only in onCreate, so only the first near
     * reading after onCreate skips the restore in onNearObjectDetected.
     */
    public Boolean screenDimmedFlag;
    /**
     * True while a shake has the screen dimmed; the next accepted shake restores it and clears the
     * flag.
     */
    public Boolean shakeActiveFlag;
    public SensorManager sensorManager;
    /**
     * Cleared by each far reading and set by a near reading that restores brightness; the delayed
     * proximity task dims only while it is still false.
     */
    public Boolean proximityFlag;
    /**
     * Set by registerProximity and cleared by unregisterSensors; registerShake leaves it alone.
     */
    public Boolean proximityRegisteredFlag;
    public ShakeProximityListener sensorListener;
    public SharedPreferences appPrefs;
    public SharedPreferences.Editor prefEditor;
    public float upX;
    /**
     * Time in ms of the last accepted shake, or of onCreate before any shake; shakes closer to it
     * than shakeDelay are ignored.
     */
    public long prevShakeTime;
    public long shakeTimeDiff;
    /**
     * Minimum gap in ms between accepted shakes, parsed from the string preference
     * "ShakePausaValue".
     */
    public int shakeDelay;
    /**
     * Delay in ms between the last far reading and the proximity task, parsed from the string
     * preference "DelayValue".
     */
    public int proxDelay;
    /**
     * Window brightness set by vertical swipes, kept between 0.0 and 1.0 in steps of 0.1; it
     * starts at the field default of 0.0.
     */
    public float brightnessDimLevel;

    /**
     * Receives the listener's events and drives the activity's sensor registration and brightness
     * through its public fields and methods.
     */
    public class ScreenActionHandler implements ShakeProximityListener.ScreenEventCallback {
        public final HD_Activity_ColorScreen activity;

        /**
         * Runs proxDelay ms after the last far reading. It shows the toast and dims only if no
         * near reading set proximityFlag in the meantime.
         */
        public class ProximityToastTask implements Runnable {
            @Override
            public void run() {
                if (!ScreenActionHandler.this.activity.proximityFlag) {
                    Toast.makeText(ScreenActionHandler.this.activity, ScreenActionHandler.this.activity.getString(R.string.proximity), Toast.LENGTH_SHORT).show();
                    ScreenActionHandler.this.activity.dimScreen();
                }
            }
        }

        public ScreenActionHandler(HD_Activity_ColorScreen activity) {
            this.activity = activity;
        }

        /**
         * The first near reading only sets screenDimmedFlag. Each later one registers the
         * accelerometer again, restores brightness, and sets proximityFlag so that a pending
         * ProximityToastTask does nothing.
         */
        public void onNearObjectDetected() {
            if (this.activity.screenDimmedFlag) {
                this.activity.registerShake();
                this.activity.restoreBrightness();
                this.activity.proximityFlag = true;
            }
            this.activity.screenDimmedFlag = true;
        }

        public void onFarObjectDetected() {
            // Far readings are ignored when the "Proximity" preference is off; it defaults to on.
            if (this.activity.appPrefs.getBoolean("Proximity", true)) {
                this.activity.proximityFlag = false;
                // If proximity is not registered, this drops every listener and registers
                // proximity alone, so shake detection stops until a near reading or onResume
                // registers the accelerometer again.
                if (!this.activity.proximityRegisteredFlag) {
                    this.activity.unregisterSensors();
                    this.activity.registerProximity();
                }
                // The handler is made on the first far reading; a later one cancels the task
                // that an earlier reading posted, so the delay counts from the last reading.
                if (this.activity.handler == null) {
                    this.activity.handler = new Handler();
                }
                this.activity.handler.removeCallbacksAndMessages(null);
                this.activity.handler.postDelayed(new ProximityToastTask(), this.activity.proxDelay);
            }
        }

        /**
         * Shakes toggle the light. The first accepted shake dims it and leaves only the
         * accelerometer registered; the next one restores it and adds proximity back. In both
         * states, a shake within shakeDelay of prevShakeTime is dropped; with the default 2000, a
         * shake 1500 ms after the last accepted one changes nothing.
         */
        public void onShakeDetected() {
            if (this.activity.appPrefs.getBoolean("Shake", true)) {
                this.activity.shakeTimeDiff = Calendar.getInstance().getTimeInMillis() - this.activity.prevShakeTime;
                if (!this.activity.shakeActiveFlag && this.activity.shakeTimeDiff > this.activity.shakeDelay) {
                    Toast.makeText(this.activity, this.activity.getString(R.string.shake), Toast.LENGTH_SHORT).show();
                    // Unregistering also drops proximity, so near and far readings cannot undo a
                    // shake-dim; only the accelerometer is put back.
                    this.activity.unregisterSensors();
                    this.activity.registerShake();
                    this.activity.dimScreen();
                    this.activity.prevShakeTime = Calendar.getInstance().getTimeInMillis();
                    this.activity.shakeActiveFlag = true;
                } else if (this.activity.shakeActiveFlag && this.activity.shakeTimeDiff > this.activity.shakeDelay) {
                    this.activity.registerProximity();
                    this.activity.restoreBrightness();
                    this.activity.prevShakeTime = Calendar.getInstance().getTimeInMillis();
                    this.activity.shakeActiveFlag = false;
                }
            }
        }
    }

    /**
     * The flag records that proximity events are being received.
     */
    public void registerProximity() {
        // Uses the same listener object as the accelerometer, so one unregisterSensors call
        // removes both.
        this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
        this.proximityRegisteredFlag = true;
    }

    public void unregisterSensors() {
        // unregisterListener with only a listener removes it from every sensor it was registered
        // for, accelerometer and proximity alike.
        this.sensorManager.unregisterListener(this.sensorListener);
        this.proximityRegisteredFlag = false;
    }

    /**
     * This does not touch proximityRegisteredFlag.
     */
    public void registerShake() {
        // Registered at the faster UI rate, because shake steps are timed against a 200 ms gap.
        this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    public void dimScreen() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // This overrides brightness for this window only, with 0.0f as the lowest level.
        attributes.screenBrightness = 0.0f;
        getWindow().setAttributes(attributes);
        // Black, so the dimmed screen gives no light.
        this.screenLightLayout.setBackgroundColor(Color.BLACK);
    }

    public void restoreBrightness() {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // Full brightness ignores brightnessDimLevel and leaves it unchanged, so the next vertical
        // swipe steps from its old value, not from 1.0.
        attributes.screenBrightness = 1.0f;
        getWindow().setAttributes(attributes);
        // getInt throws ClassCastException if "Color" holds another type; the catch then keeps the
        // current background.
        try {
            // Falls back to white when no color has been saved yet.
            this.screenLightLayout.setBackgroundColor(this.appPrefs.getInt("Color", Color.WHITE));
        } catch (Exception ignored) {
        }
    }


    /**
     * One listener serves both sensors. Every event goes to callback.
     */
    public static class ShakeProximityListener implements SensorEventListener {
        /**
         * Receives every near, far and shake event; onSensorChanged calls it directly.
         */
        public ScreenEventCallback callback;
        /**
         * Time the current shake attempt began; 0 means no attempt is running.
         */
        public long shakeStartTime = 0L;

        public interface ScreenEventCallback {
            /** A proximity reading changed to a nonzero value. */
            void onNearObjectDetected();

            /** A proximity reading changed to zero. */
            void onFarObjectDetected();

            /** Three quick accelerometer steps made a shake. */
            void onShakeDetected();
        }

        /**
         * Smallest change in x+y+z between readings that counts as a step, taken from the
         * "ShakeSpeed" preference (default 30).
         */
        public int shakeThreshold;
        /**
         * Holds 0 before any reading, 1 after far and 2 after near. Because it starts at 0, the
         * first reading of either kind is always reported.
         */
        public int proxState;
        /**
         * Last reading accepted as a step, reset to zero when an attempt ends, so the first step
         * of an attempt is measured from (0,0,0).
         */
        public float prevX = 0.0f;
        public float prevY = 0.0f;
        public float prevZ = 0.0f;
        /**
         * Steps counted in the current attempt; three fire a shake.
         */
        public int shakeStepCount = 0;

        /**
         * Time of the last counted step; 0 when no attempt is running.
         */
        public long lastStepTimestamp = 0;

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            // Proximity sensor: report only changes of state
            if (sensorEvent.sensor.getType() == Sensor.TYPE_PROXIMITY) {

                if (sensorEvent.values[0] != 0.0f) {
                    if (this.proxState != 2) {
                        this.callback.onNearObjectDetected();
                    }
                    this.proxState = 2;
                } else if (this.proxState != 1) {
                    this.callback.onFarObjectDetected();
                    this.proxState = 1;
                }
            }
            // Accelerometer: three quick movements within 400 ms count as a shake
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                float[] values = sensorEvent.values;
                float x = values[0];
                float y = values[1];
                float z = values[2];
                // Compares the sums of the axes, not each axis. From (0,0,0), a reading of
                // (20,15,0) gives 35, which beats the default threshold of 30; changes that cancel
                // across axes add little.
                float axisChange = Math.abs(x + y + z - this.prevX - this.prevY - this.prevZ);

                // A reading under the threshold leaves all state as it was, including the previous
                // values.
                if (axisChange > this.shakeThreshold) {
                    long currentTimeMillis = System.currentTimeMillis();

                    // A new attempt sets lastStepTimestamp to now, so sinceLastStep is 0 and this
                    // first reading counts as a step.
                    if (this.shakeStartTime == 0) {
                        this.shakeStartTime = currentTimeMillis;
                        this.lastStepTimestamp = currentTimeMillis;
                    }
                    long sinceLastStep = currentTimeMillis - this.lastStepTimestamp;

                    // Each step must come less than 200 ms after the last one. Three steps at 0,
                    // 150 and 300 ms fire a shake on the third. A gap of 200 ms or more ends the
                    // attempt without counting that reading.
                    if (sinceLastStep < 200) {
                        this.lastStepTimestamp = currentTimeMillis;

                        int stepCount = this.shakeStepCount + 1;
                        this.shakeStepCount = stepCount;

                        // The previous values move only on counted steps, so each step is measured
                        // from the last step, not from the last reading.
                        this.prevX = x;

                        this.prevY = y;

                        this.prevZ = z;
                        if (stepCount >= 3 && currentTimeMillis - this.shakeStartTime < 400) {
                            Log.i("POMERAJ", "POMERAJ " + axisChange);
                            this.callback.onShakeDetected();
                            // After a shake, everything returns to its idle state, so the next
                            // shake needs three fresh steps measured from zero.
                            this.shakeStartTime = 0L;
                            this.shakeStepCount = 0;
                            this.lastStepTimestamp = 0L;
                            this.prevX = 0.0f;
                            this.prevY = 0.0f;
                            this.prevZ = 0.0f;
                        }
                    } else {
                        // The late reading is dropped and the baseline goes back to (0,0,0), so
                        // the next reading above the threshold starts a new attempt.
                        this.shakeStartTime = 0L;
                        this.shakeStepCount = 0;
                        this.lastStepTimestamp = 0L;
                        this.prevX = 0.0f;
                        this.prevY = 0.0f;
                        this.prevZ = 0.0f;
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Stops sensor events before the interstitial, so no dim or restore happens while it is
        // shown.
        unregisterSensors();
        // finish runs only from onComplete, after the ad flow ends.
        AdManager.getInstance(this).showInterstitial(HD_Activity_ColorScreen.this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.hd_act_color_screen);
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The extra link button is shown only when AdManager.qurekaFlag is 1; otherwise it keeps
        // its layout visibility.
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.openStoredLink(HD_Activity_ColorScreen.this);
                }
            });
        }

        findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        this.appPrefs = getSharedPreferences("Settings", Context.MODE_PRIVATE);
        this.prefEditor = this.appPrefs.edit();
        this.screenDimmedFlag = false;
        this.shakeActiveFlag = false;
        // Both delays are stored as strings and parsed with Integer.parseInt; the default "2000"
        // gives 2000 ms.
        this.shakeDelay = Integer.parseInt(this.appPrefs.getString("ShakePausaValue", "2000"));

        this.proxDelay = Integer.parseInt(this.appPrefs.getString("DelayValue", "2000"));
        this.sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        this.screenLightLayout = findViewById(R.id.activity_screenlight);
        this.sensorListener = new ShakeProximityListener();
        this.sensorListener.shakeThreshold = this.appPrefs.getInt("ShakeSpeed", 30);
        this.colorValues = getResources().getStringArray(R.array.colorArray);
        // Starting one past the end makes the first swipe either way show the last colour. With
        // five colours, index 5 fails the right-swipe test and is set to 4, and a left swipe steps
        // 5 to 4.
        this.colorIndex = this.colorValues.length;
        // Starting the shake clock now means any shake in the first shakeDelay ms after onCreate
        // is ignored.
        this.prevShakeTime = Calendar.getInstance().getTimeInMillis();
        this.handTwo = findViewById(R.id.handtwo);
        this.handOne = findViewById(R.id.handone);
        Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.my_vid_zoominout);
        Animation blinkAnimation = AnimationUtils.loadAnimation(this, R.anim.my_vid_blink);
        this.handOne.startAnimation(zoomAnimation);
        this.handTwo.startAnimation(blinkAnimation);
        // Must be set before any sensor registration, since onSensorChanged calls callback without
        // a null check. onResume registers after onCreate.
        this.sensorListener.callback = new ScreenActionHandler(this);
    }

    @Override
    public void onPause() {
        // Sensors are released before the activity leaves the foreground; onResume registers them
        // again.
        unregisterSensors();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When shake is off, unregisterSensors also drops proximity; the check below registers it
        // again if it is enabled.
        if (this.appPrefs.getBoolean("Shake", true)) {
            registerShake();
        } else {
            unregisterSensors();
        }
        if (this.appPrefs.getBoolean("Proximity", true)) {
            registerProximity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The light is dimmed whenever the screen stops being visible; onRestart restores it.
        dimScreen();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back after onStop: the light returns at full brightness in its saved colour.
        restoreBrightness();
    }

    // Horizontal swipes change the color, vertical swipes change the brightness
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        // getActionMasked strips the pointer index, so the checks below work on multi-touch events
        // too.
        int action = motionEvent.getActionMasked();
        try {
            if (action == MotionEvent.ACTION_DOWN) {
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
            } else if (action == MotionEvent.ACTION_UP) {
                float x = motionEvent.getX();
                this.upX = x;
                float y = motionEvent.getY();
                // A rightward move of more than 100 px moves forward through the colours and stays
                // on the last one once it is reached.
                if (this.downX < x && x - this.downX > 100.0f) {
                    int index = this.colorIndex;
                    if (index < this.colorValues.length - 1) {
                        int next = index + 1;
                        this.colorIndex = next;
                        try {
                            this.screenLightLayout.setBackgroundColor(Color.parseColor(this.colorValues[next]));
                        } catch (Exception ignored) {
                        }
                        // Each colour change is saved immediately; commit writes it synchronously
                        // before the swipe handling ends.
                        this.prefEditor.remove("Color");
                        this.prefEditor.putInt("Color", Color.parseColor(this.colorValues[this.colorIndex]));
                    } else {
                        this.colorIndex = this.colorValues.length - 1;
                        try {
                            this.screenLightLayout.setBackgroundColor(Color.parseColor(this.colorValues[this.colorValues.length - 1]));
                        } catch (Exception ignored) {
                        }
                        this.prefEditor.remove("Color");
                        this.prefEditor.putInt("Color", Color.parseColor(this.colorValues[this.colorValues.length - 1]));
                    }
                    this.prefEditor.commit();
                } else if (this.downX <= x || this.downX - x <= 100.0f) {
                    float brightness;
                    WindowManager.LayoutParams attributes;
                    // y grows downward, so a downward swipe of more than 100 px raises brightness
                    // by 0.1, up to 1.0. For example, 0.85 goes to 0.95, and the next swipe finds
                    // 0.95 is not below 0.9 and sets 1.0.
                    if (this.downY < y && y - this.downY > 100.0f) {
                        Log.e("mylog", "onTouchEvent: brightness");
                        if (this.brightnessDimLevel < 0.9d) {
                            this.brightnessDimLevel = (float) (this.brightnessDimLevel + 0.1d);
                            attributes = getWindow().getAttributes();
                            brightness = this.brightnessDimLevel;
                        } else {
                            this.brightnessDimLevel = 1.0f;
                            attributes = getWindow().getAttributes();
                            brightness = 1.0f;
                        }
                        attributes.screenBrightness = brightness;
                        getWindow().setAttributes(attributes);
                    } else if (this.downY > y && this.downY - y > 100.0f) {
                        // An upward swipe of more than 100 px lowers brightness by 0.1 to a floor
                        // of 0.0. For example, 0.15 goes to about 0.05, and the next swipe sets
                        // 0.0.
                        if (this.brightnessDimLevel > 0.1d) {
                            this.brightnessDimLevel = (float) (this.brightnessDimLevel - 0.1d);
                            attributes = getWindow().getAttributes();
                            attributes.screenBrightness = this.brightnessDimLevel;
                        } else {
                            this.brightnessDimLevel = 0.0f;
                            attributes = getWindow().getAttributes();
                            brightness = this.brightnessDimLevel;
                            attributes.screenBrightness = brightness;
                        }
                        getWindow().setAttributes(attributes);
                    }
                } else {
                    // A leftward swipe of more than 100 px steps back one colour; at index 0 it
                    // wraps to the last colour.
                    int index = this.colorIndex;
                    if (index > 0) {
                        int previous = index - 1;
                        this.colorIndex = previous;
                        try {
                            this.screenLightLayout.setBackgroundColor(Color.parseColor(this.colorValues[previous]));
                        } catch (Exception ignored) {
                        }
                        this.prefEditor.remove("Color");
                        this.prefEditor.putInt("Color", Color.parseColor(this.colorValues[this.colorIndex]));
                    } else {
                        this.colorIndex = this.colorValues.length - 1;
                        try {
                            this.screenLightLayout.setBackgroundColor(Color.parseColor(this.colorValues[this.colorValues.length - 1]));
                        } catch (Exception ignored) {
                        }
                        this.prefEditor.remove("Color");
                        this.prefEditor.putInt("Color", Color.parseColor(this.colorValues[this.colorValues.length - 1]));
                    }
                    this.prefEditor.commit();
                }
                // Redraws the light layout after any ACTION_UP, whether or not a colour changed.
                findViewById(R.id.activity_screenlight).invalidate();
            }
        } catch (Exception ignored) {
        }
        // The superclass result is returned, so this handling does not mark the event as consumed.
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Immersive full screen on devices without hardware back/home keys
        if (hasFocus && (!KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK) || !KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME))) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
