/*
 * Fills a ListView with network names whenever a Wi-Fi scan-results broadcast arrives and ignores
 * other actions. Each result replaces the static scanResults list shared by all instances and sets
 * a fresh adapter, so the list shows only the latest scan.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import java.util.ArrayList;
import java.util.List;

public class WifiScanReceiver extends BroadcastReceiver {
    public ListView lvDevice;
    public StringBuilder sb;
    public static List<ScanResult> scanResults = new ArrayList<>();
    public WifiManager wifiManager;

    public WifiScanReceiver(WifiManager wifiManager, ListView listView) {
        this.wifiManager = wifiManager;
        this.lvDevice = listView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            this.sb = new StringBuilder();
            scanResults = this.wifiManager.getScanResults();
            ArrayList<String> ssids = new ArrayList<>();
            for (ScanResult result : scanResults) {
                // The StringBuilder is filled only on API 23 and up and feeds just the debug log;
                // the list gets every SSID regardless, including repeated or empty names.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    this.sb.append("\n").append(result.SSID);
                }
                ssids.add(result.SSID);
            }
            Log.d("ContentValues", "onReceive1: " + this.sb.toString());
            this.lvDevice.setAdapter(new ArrayAdapter(context, R.layout.hd_item_wifi_list, ssids.toArray()));
        }
    }
}
