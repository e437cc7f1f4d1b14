package app.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.TextView;

import com.android.volley.Response;
import com.pesonal.adsdk.ADS_SplashActivity;

import ads.AdManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the app-data server's answer (fields listed in {@code stubs/appdata/AppDataServer.java}),
 * saves it where the app reads it, then tells the splash what to do: update, redirect, reload,
 * extra data or go on. A bad answer shows the retry dialog.
 */
public class AppDataResponseListener implements Response.Listener<String> {

    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public final ADS_SplashActivity splash;
    /** Editor of the {@code ad_pref} preferences, where {@code need_internet} goes. */
    public final SharedPreferences.Editor adEditor;
    public final Activity activity;
    public final Dialog dialog;
    public final TextView retry;
    public final AppDataListener listener;
    /** App-open status and id saved before this answer. */
    public final boolean appOpenStatus;
    public final String appOpenId;
    /** Installed version code. */
    public final int versionCode;

    public AppDataResponseListener(ADS_SplashActivity splash, SharedPreferences.Editor adEditor, Activity activity,
                                   Dialog dialog, TextView retry, AppDataListener listener, boolean appOpenStatus,
                                   String appOpenId, int versionCode) {
        this.splash = splash;
        this.adEditor = adEditor;
        this.activity = activity;
        this.dialog = dialog;
        this.retry = retry;
        this.listener = listener;
        this.appOpenStatus = appOpenStatus;
        this.appOpenId = appOpenId;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(String response) {
        // Loading has stopped (offline with internet required): the retry dialog stays, nothing routes on.
        if (!splash.continueLoading) {
            return;
        }
        JSONObject answer;
        try {
            answer = new JSONObject(response);
        } catch (JSONException e) {
            Log.e("AppDataResponseListener", "bad app data answer", e);
            showRetry();
            return;
        }
        if (!answer.optBoolean("status", false)) {
            showRetry();
            return;
        }

        adEditor.putBoolean("need_internet", answer.optBoolean("need_internet", false)).apply();

        boolean serverAppOpenStatus = answer.optBoolean("app_open_status", false);
        String serverAppOpenId = answer.optString("app_open_id", "");
        SharedPreferences.Editor editor =
                activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putBoolean("app_AppOpenAdStatus", serverAppOpenStatus);
        editor.putString("AppOpenID", serverAppOpenId);
        editor.putInt("app_appOpenDialog", answer.optInt("app_open_dialog", 0));
        editor.putInt("app_adShowStatus", answer.optInt("ads_enabled", 0));
        editor.putInt("app_firstScreen", answer.optInt("first_screen", 0));
        editor.putInt("app_startMode", answer.optInt("start_mode", 0));
        editor.putInt("app_qurekaIcon", answer.optInt("promo_icon", 0));
        editor.putInt("app_qurekaNative", answer.optInt("promo_native", 0));
        editor.putInt("app_exitAd", answer.optInt("exit_ad", 0));
        editor.putString("app_qurekaLink", answer.optString("promo_link", ""));
        editor.putString("app_oneSignalAppId", answer.optString("one_signal_app_id", ""));
        editor.putInt("app_howShowAdBanner", answer.optInt("banner_how_show", 0));
        editor.putString("app_adPlatformSequenceBanner", answer.optString("banner_sequence", ""));
        editor.putString("app_alernateAdShowBanner", answer.optString("banner_alternate", ""));
        editor.putString("app_adApps", arrayOrEmpty(answer.optJSONArray("ad_apps")));
        editor.putString("app_moreApps", arrayOrEmpty(answer.optJSONArray("more_apps")));
        editor.commit();

        ADS_SplashActivity.appOpenEnabled = serverAppOpenStatus ? 1 : 0;
        // Re-reads the flags the screens use from what was just saved.
        AdManager.getInstance(activity);

        String updateUrl = answer.optString("update_url", "");
        String redirectUrl = answer.optString("redirect_url", "");
        JSONObject extraData = answer.optJSONObject("extra_data");
        if (answer.optInt("version_code", 0) > versionCode) {
            // Without an address of its own the update leads to this app's store page.
            listener.onUpdate(updateUrl.isEmpty() ? STORE_URL + activity.getPackageName() : updateUrl);
        } else if (!redirectUrl.isEmpty()) {
            listener.onRedirect(redirectUrl);
        } else if (appOpenStatus != serverAppOpenStatus || !appOpenId.equals(serverAppOpenId)) {
            listener.onReload();
        } else if (extraData != null && extraData.length() > 0) {
            listener.onExtraData(extraData);
        } else {
            listener.onSuccess();
        }
    }

    /** The splash stops and waits for Retry. */
    public void showRetry() {
        splash.continueLoading = false;
        dialog.show();
    }

    public static String arrayOrEmpty(JSONArray array) {
        return array == null ? "[]" : array.toString();
    }
}
