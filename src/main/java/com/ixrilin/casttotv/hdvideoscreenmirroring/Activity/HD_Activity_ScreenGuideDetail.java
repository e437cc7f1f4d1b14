/*
 * Static help screen that shows a native ad, wires back and the optional promo icon, and fills two
 * text views from string resources. Back finishes only after the interstitial callback completes.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import app.util.AppUtils;
import ads.AdManager;

public class HD_Activity_ScreenGuideDetail extends HD_Activity_Base {
    class BackClickListener implements OnClickListener {
        BackClickListener() {
        }

        public void onClick(View view) {
            HD_Activity_ScreenGuideDetail.this.onBackPressed();
        }
    }

    class PromoClickListener implements OnClickListener {
        PromoClickListener() {
        }

        public void onClick(View view) {
            AppUtils.openStoredLink(HD_Activity_ScreenGuideDetail.this);
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_screen_guide_detail);
        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        findViewById(R.id.ivBack).setOnClickListener(new BackClickListener());
        // The promo icon is shown and wired only when the ad manager's flag equals 1; otherwise it
        // keeps the visibility set in the layout.
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new PromoClickListener());
        }
        ((TextView) findViewById(R.id.tvGuide1)).setText(getString(R.string.screenguide1));
        ((TextView) findViewById(R.id.tvGuide2)).setText(getString(R.string.screenguide2));
    }

    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                HD_Activity_ScreenGuideDetail.this.finish();
            }
        }, "", AdManager.backPressAdType);

    }
}
