package app.ads.core;

import android.net.wifi.WifiManager;

/**
 * Holds the Wi-Fi manager shared across screens; the Wi-Fi connect screen fills it on first use.
 */
public class WifiHelper {
    public static WifiManager wifiManager;
}
