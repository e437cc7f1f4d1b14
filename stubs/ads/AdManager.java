// Stand-in for the ad SDK's AdManager (com.pesonal.adsdk), which no registry serves: no ad ever fills; flags, ids, promo link and app lists are what the splash saved from the app-data server.
package ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import com.google.android.gms.ads.nativead.NativeAd;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The one ad object every screen asks for ads. Interstitials run their callback at once, native
 * and banner slots stay empty. The static flags are read from the preferences that
 * {@code app.ads.AppDataResponseListener} fills from the app-data server's answer, on every
 * {@link #getInstance(Context)}.
 */
public class AdManager {

    /** Runs once the interstitial is closed; here at once, as none is ever shown. */
    public interface AdCallback {
        void onComplete();
    }

    /** Preferences named after the package, where the splash saves the server's answer. */
    public static SharedPreferences prefs;

    /** Ads are shown at all when not 0 (key {@code app_adShowStatus}). */
    public static int adStatus;
    /** 1 routes the splash to the first screen, else to the skip screen (key {@code app_firstScreen}). */
    public static int firstScreenEnabled;
    /** Which start button the first screen shows: 0 the first, else the second (key {@code app_startMode}). */
    public static int START_MODE_FLAG;
    /** 1 shows the promo icon that opens {@link #qurekaLink} (key {@code app_qurekaIcon}). */
    public static int qurekaFlag;
    /** 1 fills the exit sheet with the promo when no native ad is ready (key {@code app_qurekaNative}). */
    public static int qurekaNativeEnabled;
    /** 1 shows an interstitial before the exit screen (key {@code app_exitAd}). */
    public static int exitAdFlag;
    /** Not 0: the fallback dialog shows on return when no app-open ad is ready (key {@code app_appOpenDialog}). */
    public static int appOpenDialogEnabled;
    /** App-open ad unit id (key {@code AppOpenID}). */
    public static String appOpenAdId = "";
    /** OneSignal app id (key {@code app_oneSignalAppId}). */
    public static String oneSignalAppId = "";
    /** Promo link the promo icons and "play" rows open (key {@code app_qurekaLink}). */
    public static String qurekaLink = "";

    /** Placement: a back press leaving a screen. */
    public static final int backPressAdType = 1;
    /** Placement: a button that opens the next screen. */
    public static final int clickAdType = 2;
    /** Placement: a tap on a list or grid item. */
    public static final int itemPlacement = 3;
    /** Placement: the exit button of the exit sheet. */
    public static final int exitPlacement = 4;

    /** Resumes of the banner screen while ads are on; picks the alternate banner platform. */
    public static int bannerCounter;
    /** How banner platforms are picked, as the banner screen sets it ("random"). */
    public String bannerMode;
    /** How interstitial platforms are picked, as the banner screen sets it ("random"). */
    public String interstitialMode;
    /** Banner platforms in the order to try, rebuilt by the banner screen. */
    public ArrayList<String> bannerPlatforms = new ArrayList<>();

    public static AdManager instance;

    /** The one instance, with the flags re-read from the saved answer. */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        if (context != null) {
            prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        if (prefs != null) {
            adStatus = prefs.getInt("app_adShowStatus", 0);
            firstScreenEnabled = prefs.getInt("app_firstScreen", 0);
            START_MODE_FLAG = prefs.getInt("app_startMode", 0);
            qurekaFlag = prefs.getInt("app_qurekaIcon", 0);
            qurekaNativeEnabled = prefs.getInt("app_qurekaNative", 0);
            exitAdFlag = prefs.getInt("app_exitAd", 0);
            appOpenDialogEnabled = prefs.getInt("app_appOpenDialog", 0);
            appOpenAdId = prefs.getString("AppOpenID", "");
            oneSignalAppId = prefs.getString("app_oneSignalAppId", "");
            qurekaLink = prefs.getString("app_qurekaLink", "");
        }
        return instance;
    }

    /** No interstitial ever fills: the callback runs at once. */
    public void showInterstitial(Activity activity, AdCallback callback, String platform, int placement) {
        callback.onComplete();
    }

    /** No native ad fills: the slot is left as it is. */
    public void showNativeAd(ViewGroup container) {
    }

    /** No native banner fills: the slot is left as it is. */
    public void showNativeBanner(ViewGroup container) {
    }

    /** No banner of the given platform fills: the slot is left as it is. */
    public void showBanner(String platform, ViewGroup container) {
    }

    /** The loaded native ad; none ever loads. */
    public NativeAd getNativeAd() {
        return null;
    }

    /** Promoted apps of the saved answer (key {@code app_adApps}). */
    public List<AppInfo> getAdAppList() {
        return readApps("app_adApps");
    }

    /** Apps of the more-apps screen of the saved answer (key {@code app_moreApps}). */
    public List<AppInfo> getMoreAppList() {
        return readApps("app_moreApps");
    }

    /** Reads a saved JSON array of {@code {"name", "package", "icon"}} objects; empty when none. */
    public static ArrayList<AppInfo> readApps(String key) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        if (prefs == null) {
            return apps;
        }
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                apps.add(new AppInfo(app.optString("name"), app.optString("package"), app.optString("icon")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apps;
    }
}
