package app.util;

import com.pesonal.adsdk.AppOpenManager;
import com.ixrilin.casttotv.hdvideoscreenmirroring.Utils.HD_AppOpenManager;

import d.e.b.a.a.l;

public class AppOpenAdCallback extends l {

    public final HD_AppOpenManager hd_openManager;

    public AppOpenAdCallback(HD_AppOpenManager openManager) {
        this.hd_openManager = openManager;
    }

    @Override
    public void e() {
        // Sets the shared flag while the ad is showing.
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void b() {
        this.hd_openManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        this.hd_openManager.loadAd();
    }

    @Override
    public void c(d.e.b.a.a.a error) {
    }
}
