package app.ads;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.pesonal.adsdk.ADS_SplashActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * The splash's POST to the app-data server: the package name, the sync status (13421 first run,
 * 26894 a new day, 87332 the same day) and the token, as form fields {@code package},
 * {@code sync_status} and {@code token}.
 */
public class AppDataRequest extends StringRequest {

    public final ADS_SplashActivity splash;
    public final Context context;
    public final int syncStatus;
    public final String token;

    public AppDataRequest(ADS_SplashActivity splash, int method, String url, Response.Listener<String> listener,
                          Response.ErrorListener errorListener, Context context, int syncStatus, String token) {
        super(method, url, listener, errorListener);
        this.splash = splash;
        this.context = context;
        this.syncStatus = syncStatus;
        this.token = token;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package", context.getPackageName());
        params.put("sync_status", String.valueOf(syncStatus));
        params.put("token", token);
        return params;
    }
}
