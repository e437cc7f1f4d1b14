package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

/**
 * Last screen, opened by the exit buttons of the first and skip screens once the user chose Exit.
 * It says goodbye, then closes every screen of the app's task, so Exit leaves the app.
 */
public class HD_Activity_Exit extends HD_Activity_Base {

    /**
     * How long the goodbye stays on screen before the task closes, in milliseconds.
     */
    public static final long CLOSE_DELAY = 1000;

    public Handler handler;

    /**
     * Finishes this screen and every screen below it in the task.
     */
    public Runnable closeTask = new Runnable() {
        @Override
        public void run() {
            finishAffinity();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView goodbyeText = new TextView(this);
        goodbyeText.setGravity(Gravity.CENTER);
        goodbyeText.setTextSize(22);
        goodbyeText.setText("Thank you for using " + getString(R.string.app_name));
        setContentView(goodbyeText);

        handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(closeTask, CLOSE_DELAY);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the screen that chose Exit; it closes the app at once.
        handler.removeCallbacks(closeTask);
        finishAffinity();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(closeTask);
        super.onDestroy();
    }
}
