/*
 * Base screen for the activities here: each creation clears HD_Application.skipAppOpenAd and, from
 * API 23 up, hides the navigation bar in sticky immersive mode.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_Application;

public class HD_Activity_Base extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HD_Application.skipAppOpenAd = false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Subclasses may widen these flags later, as on window focus.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

}
