/*
 * Shows one of three guide panels, chosen by the intent's "which" extra. onCreate sets up the
 * native ad, the header arrow and the flag-gated header icon. It then renders the three HTML guide
 * strings into their text views, hides every panel, and shows only the panel matching "LCD", "DLP"
 * or "Difference". Back shows the back-press interstitial and finishes in its callback.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import ads.AdManager;
import app.util.AppUtils;

public class HD_Activity_HowToUse extends HD_Activity_Base {

    /**
     * Read once in onCreate. Only "LCD", "DLP" and "Difference" change which panel shows.
     */
    public String whichGuide;
    public LinearLayout guideLayout1, guideLayout2, guideLayout3;


    @Override
    public void onBackPressed() {
        AdManager.getInstance(this).showInterstitial(this, new ads.AdManager.AdCallback() {
            @Override
            public void onComplete() {
                finish();
            }
        }, "", AdManager.backPressAdType);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_howtoplay);



        AdManager.getInstance(this).showNativeAd(findViewById(R.id.ad_native));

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
                    AppUtils.openStoredLink(HD_Activity_HowToUse.this);
                }
            });
        }

        guideLayout1 = findViewById(R.id.guide1);
        guideLayout2 = findViewById(R.id.guide2);
        guideLayout3 = findViewById(R.id.guide3);


        whichGuide = getIntent().getStringExtra("which");

        // From API 24, fromHtml takes a mode flag, and FROM_HTML_MODE_COMPACT separates block
        // elements with single line breaks. Earlier releases use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ((TextView)findViewById(R.id.tvGuide1)).setText(Html.fromHtml(getString(R.string.guide_text1),Html.FROM_HTML_MODE_COMPACT));
            ((TextView)findViewById(R.id.tvGuide2)).setText(Html.fromHtml(getString(R.string.guide_text2),Html.FROM_HTML_MODE_COMPACT));
            ((TextView)findViewById(R.id.tvGuide3)).setText(Html.fromHtml(getString(R.string.guide_text3),Html.FROM_HTML_MODE_COMPACT));
        }else{
            ((TextView)findViewById(R.id.tvGuide1)).setText(Html.fromHtml(getString(R.string.guide_text1)));
            ((TextView)findViewById(R.id.tvGuide2)).setText(Html.fromHtml(getString(R.string.guide_text2)));
            ((TextView)findViewById(R.id.tvGuide3)).setText(Html.fromHtml(getString(R.string.guide_text3)));
        }
        // A value other than the three cases matches nothing, so no panel is hidden or shown and
        // each keeps its layout visibility.
        switch (whichGuide) {
            case "LCD":

                // Hiding all three first means exactly one panel ends up visible, whatever the
                // layout's defaults are.
                hideAllGuides();
                guideLayout1.setVisibility(View.VISIBLE);

                break;
            case "DLP":
                hideAllGuides();
                guideLayout2.setVisibility(View.VISIBLE);

                break;

            case "Difference":
                hideAllGuides();
                guideLayout3.setVisibility(View.VISIBLE);

                break;
        }


    }

    /**
     * Sets all three panels to GONE, which removes them from layout as well as from view; each
     * case then shows one panel again.
     */
    public void hideAllGuides() {
        guideLayout1.setVisibility(View.GONE);
        guideLayout2.setVisibility(View.GONE);
        guideLayout3.setVisibility(View.GONE);
    }

}
