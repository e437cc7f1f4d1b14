/*
 * Ad callback that opens the how-to screen with "which" set to "DLP", starting it from the
 * activity held by the guide screen's DLP click listener.
 */
package app.listeners;

import android.content.Intent;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_GuideHome;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_HowToUse;

import ads.AdManager;

public final class DlpGuideAction implements AdManager.AdCallback {
    public final HD_Activity_GuideHome.DlpClickListener guideListener;

    public DlpGuideAction(HD_Activity_GuideHome.DlpClickListener listener) {
        this.guideListener = listener;
    }

    @Override 
    public final void onComplete() {
        Intent intent = new Intent(this.guideListener.activity, HD_Activity_HowToUse.class);
        intent.putExtra("which", "DLP");
        this.guideListener.activity.startActivity(intent);
    }
}
