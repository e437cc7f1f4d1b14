/*
 * Shows a 10-second animated progress bar that checks four checkboxes at quarter marks and then
 * reveals a next button. onCreate wires the views, builds ProgressAnimation from 0 to 100 and
 * starts it on the bar. Each frame of the animation writes its value to the bar and, through the
 * outer instance, to the checkboxes and button. Both the next button and back go through an
 * interstitial before moving on or finishing.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hanks.library.AnimateCheckBox;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.listeners.OpenAfterProgressAction;
import ads.AdManager;
import app.util.AppUtils;

public class HD_Activity_Progress extends HD_Activity_Base {
    public AnimateCheckBox checkBox1;
    public AnimateCheckBox checkBox2;
    public AnimateCheckBox checkBox3;
    public AnimateCheckBox checkBox4;
    public TextView nextButton;

    public class ProgressAnimation extends Animation {
        public float endValue;
        public ProgressBar progressBar;
        public float startValue;

        public ProgressAnimation(ProgressBar progressBar, float startValue, float endValue) {
            this.progressBar = progressBar;
            this.startValue = startValue;
            this.endValue = endValue;
        }

        public void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);
            // interpolatedTime runs from 0 to 1 after the animation's interpolator, so value runs
            // from startValue to endValue. With 0 and 100, a time of 0.6 gives 60, which falls in
            // the over-50 branch and checks checkBox2.
            float value = this.startValue + (this.endValue - this.startValue) * interpolatedTime;
            // The cast truncates: 99.5 shows as 99 on the bar, yet it is already over 99, so the
            // button appears.
            this.progressBar.setProgress((int) value);
            // Each frame handles only the band the value is in; lower boxes were checked on
            // earlier frames while the value passed through their bands.
            if (value > 99.0f) {
                HD_Activity_Progress.this.checkBox4.setChecked(true);
                HD_Activity_Progress.this.nextButton.setVisibility(View.VISIBLE);
            } else if (value > 75.0f) {
                HD_Activity_Progress.this.checkBox3.setChecked(true);
            } else if (value > 50.0f) {
                HD_Activity_Progress.this.checkBox2.setChecked(true);
            } else if (value > 25.0f) {
                HD_Activity_Progress.this.checkBox1.setChecked(true);
            }
        }
    }

    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_Progress.this.onBackPressed();
        }
    }

    class PromoClickListener implements OnClickListener {
        PromoClickListener() {
        }

        public void onClick(View view) {
            AppUtils.openStoredLink(HD_Activity_Progress.this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_progress);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new PromoClickListener());
        }

        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());

        ProgressBar progressBar = findViewById(R.id.progressBar1);
        this.checkBox1 = findViewById(R.id.checkBox1);
        this.checkBox2 = findViewById(R.id.checkBox2);
        this.checkBox3 = findViewById(R.id.checkBox3);
        this.checkBox4 = findViewById(R.id.checkBox4);
        this.nextButton = findViewById(R.id.nextbtn);
        // The fields are assigned before the animation starts because its frames touch the
        // checkboxes and nextButton.
        ProgressAnimation progressAnimation = new ProgressAnimation(progressBar, 0.0f, 100.0f);
        progressAnimation.setDuration(10000);
        progressBar.startAnimation(progressAnimation);

        findViewById(R.id.nextbtn).setOnClickListener(new AfterProgressClickListener() {
            public void onClick(View view) {
                // The click shows a click-type interstitial, and OpenAfterProgressAction then runs
                // with this listener, whose activity field is the screen.
                AdManager.getInstance(HD_Activity_Progress.this).showInterstitial(HD_Activity_Progress.this, new OpenAfterProgressAction(this), "", AdManager.clickAdType);
            }
        });
    }

    public void onPause() {
        super.onPause();
    }

    public void onBackPressed() {
        // Back waits for the interstitial callback before finishing, so the screen stays until the
        // ad flow completes.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                HD_Activity_Progress.this.finish();
            }
        }, "", AdManager.backPressAdType);
    }

    /** Click listener of the next button; its action reads this screen as {@code activity}. */
    public abstract class AfterProgressClickListener implements View.OnClickListener {
        public final HD_Activity_Progress activity = HD_Activity_Progress.this;
    }
}
