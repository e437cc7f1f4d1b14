// Stand-in for the app's app-data server (the POST the splash sends to ADS_SplashActivity.baseUrl), which can't be had.
/*
 * Answers every POST with the JSON settings file it was given, re-read on each request, so a test
 * can change it between requests. Start: java appdata.AppDataServer [port] [settings.json]
 * (defaults 8765 and stubs/appdata/appdata-settings.json); the app finds it through the
 * "appdata.url" system property, default http://127.0.0.1:8765/v1/get_app.php.
 *
 * The app POSTs form fields: package (its package name), sync_status (13421 first run, 26894 a
 * new day, 87332 the same day), token.
 *
 * Answer fields (missing ones count as 0, false or empty):
 *   status             boolean  false: a bad answer, the splash shows its retry dialog
 *   version_code       int      newer than the installed version code: the update dialog
 *   update_url         string   where the update dialog leads (default: the app's store page)
 *   redirect_url       string   not empty: the app has moved, the install dialog leads there
 *   need_internet      boolean  later launches wait for a connection (ad_pref: need_internet)
 *   ads_enabled        int      not 0: ads and the banner rotation are on (AdManager.adStatus)
 *   first_screen       int      1: the splash opens HD_Activity_First, else HD_Activity_Skip
 *   start_mode         int      which start button the first screen shows (AdManager.START_MODE_FLAG)
 *   promo_icon         int      1: the promo icons show (AdManager.qurekaFlag)
 *   promo_native       int      1: the exit sheet shows the promo when no native ad is ready
 *   exit_ad            int      1: an interstitial step before the exit screen (AdManager.exitAdFlag)
 *   promo_link         string   what promo icons and "play" rows open (AdManager.qurekaLink)
 *   app_open_status    boolean  app-open ads on (prefs app_AppOpenAdStatus); a change reloads the splash
 *   app_open_id        string   app-open ad unit id (prefs AppOpenID); a change reloads the splash
 *   app_open_dialog    int      not 0: the fallback dialog shows on return when no app-open ad is ready
 *   one_signal_app_id  string   OneSignal app id, recorded only
 *   banner_how_show    int      0: banners in banner_sequence order, 1: alternate by banner_alternate
 *   banner_sequence    string   comma-separated banner platforms
 *   banner_alternate   string   comma-separated banner platforms to alternate
 *   ad_apps            array    promoted apps: {"name", "package", "icon"}
 *   more_apps          array    apps of the more-apps screen, same shape
 *   extra_data         object   not empty: handed to the splash instead of going on
 */
package appdata;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * A small HTTP server on 127.0.0.1 answering the app's app-data POST from a settings file.
 */
public class AppDataServer {

    public static final int DEFAULT_PORT = 8765;
    public static final String DEFAULT_SETTINGS = "stubs/appdata/appdata-settings.json";

    public final HttpServer server;
    public volatile File settings;
    /** Form fields of the last POST. */
    public volatile Map<String, String> lastParams = new HashMap<>();
    /** POSTs answered so far. */
    public volatile int requestCount;

    public AppDataServer(int port, File settings) throws IOException {
        this.settings = settings;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::answer);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void answer(HttpExchange exchange) throws IOException {
        byte[] body;
        int code;
        if ("POST".equals(exchange.getRequestMethod())) {
            lastParams = parseForm(readAll(exchange.getRequestBody()));
            requestCount++;
            body = Files.readAllBytes(settings.toPath());
            code = 200;
        } else {
            body = "{\"status\":false}".getBytes(StandardCharsets.UTF_8);
            code = 405;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static Map<String, String> parseForm(String form) {
        Map<String, String> params = new HashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return params;
    }

    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toString(StandardCharsets.UTF_8.name());
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File settings = new File(args.length > 1 ? args[1] : DEFAULT_SETTINGS);
        AppDataServer appDataServer = new AppDataServer(port, settings);
        appDataServer.start();
        System.out.println("App-data server on http://127.0.0.1:" + appDataServer.getPort() + "/ answering from " + settings);
    }
}
