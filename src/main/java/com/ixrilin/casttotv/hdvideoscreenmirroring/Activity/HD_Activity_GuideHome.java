/*
 * Menu of guide topics. The LCD, DLP and Difference rows each open behind a click-type
 * interstitial, while the play tile opens the stored link directly. Each topic listener is an
 * anonymous subclass of one of the inner abstract classes, whose activity field holds this screen.
 * Its onClick passes the listener itself to the matching action, which is handed to
 * showInterstitial as the completion callback. Back uses the back-press ad type and calls finish
 * in its callback.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Bundle;
import android.view.View;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.listeners.DlpGuideAction;
import app.listeners.LcdGuideAction;
import app.listeners.OpenHowToUseAction;
import app.util.AppUtils;

public class HD_Activity_GuideHome extends HD_Activity_Base {

    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_guide_home);


        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));
        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));

        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (AdManager.qurekaFlag == 1) {
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppUtils.openStoredLink(HD_Activity_GuideHome.this);
                }
            });
        }


        // Unlike the topic rows, the play tile opens the stored link with no interstitial first.
        findViewById(R.id.llPlay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AppUtils.openStoredLink(HD_Activity_GuideHome.this);

            }
        });



        findViewById(R.id.rlLCD).setOnClickListener(new LcdClickListener() {
            @Override
            public void onClick(View v) {


                // Inside the anonymous listener, this is the LcdClickListener itself, not the
                // activity, so the action is built from the listener.
                AdManager.getInstance(HD_Activity_GuideHome.this).showInterstitial(HD_Activity_GuideHome.this, new LcdGuideAction(this), "", AdManager.clickAdType);

            }
        });
        findViewById(R.id.rlDLP).setOnClickListener(new DlpClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern for the DLP row: the DlpClickListener, passed as this, is what
                // DlpGuideAction is built with.
                AdManager.getInstance(HD_Activity_GuideHome.this).showInterstitial(HD_Activity_GuideHome.this, new DlpGuideAction(this), "", AdManager.clickAdType);



            }
        });
        findViewById(R.id.rlDifference).setOnClickListener(new HowToUseClickListener() {
            @Override
            public void onClick(View v) {

                // The Difference row uses HowToUseClickListener and OpenHowToUseAction. Every
                // topic row uses clickAdType, and only leaving the screen uses backPressAdType.
                AdManager.getInstance(HD_Activity_GuideHome.this).showInterstitial(HD_Activity_GuideHome.this, new OpenHowToUseAction(this), "", AdManager.clickAdType);




            }
        });

    }

    /** Click listener of the DLP option; its action reads this screen as {@code activity}. */
    public abstract class DlpClickListener implements View.OnClickListener {
        /**
         * Assigned when the listener is constructed during onCreate. Being final, it always names
         * the instance that wired the row.
         */
        public final HD_Activity_GuideHome activity = HD_Activity_GuideHome.this;
    }

    /** Click listener of the Difference option; its action reads this screen as {@code activity}. */
    public abstract class HowToUseClickListener implements View.OnClickListener {
        public final HD_Activity_GuideHome activity = HD_Activity_GuideHome.this;
    }

    /** Click listener of the LCD option; its action reads this screen as {@code activity}. */
    public abstract class LcdClickListener implements View.OnClickListener {
        public final HD_Activity_GuideHome activity = HD_Activity_GuideHome.this;
    }
}
