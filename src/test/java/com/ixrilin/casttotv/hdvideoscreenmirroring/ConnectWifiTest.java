/*
 * Drives HD_Activity_ConnectWifi against Robolectric's shadow WifiManager. scan fakes the networks
 * in range and turns Wi-Fi on, and start builds the screen and drains the main looper. join taps a
 * row and submits a password through the dialog, and assertJoined checks both the last configured
 * network and the last network enabled. Every test except the permission one grants coarse
 * location first, because without it the list gets no adapter. Shrinking the scan after the screen
 * is up is done with scan plus startScan and an idle, so the screen sees the new results before
 * the next tap.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixrilin.casttotv.hdvideoscreenmirroring.Activity.HD_Activity_ConnectWifi;

import app.ads.core.WifiHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The Wi-Fi screen (started by intent, as nothing in the app opens it) lists a scan and joins the network tapped. */
@RunWith(RobolectricTestRunner.class)
public class ConnectWifiTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static WifiManager wifi() {
        return (WifiManager) app().getSystemService(Context.WIFI_SERVICE);
    }

    /** Wi-Fi on, and the given networks in range. */
    private static void scan(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            // The row index is appended so each fake result gets its own BSSID.
            r.BSSID = "02:00:00:00:00:0" + results.size();
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            results.add(r);
        }
        wifi().setWifiEnabled(true);
        // These results are what getScanResults returns from now on. Wi-Fi is enabled because the
        // wifi-off test shows the list hidden when it is off.
        shadowOf(wifi()).setScanResults(results);
    }

    private static HD_Activity_ConnectWifi start() {
        HD_Activity_ConnectWifi a = Robolectric.buildActivity(HD_Activity_ConnectWifi.class).setup().get();
        // Drains work the screen posted during setup, so the list adapter is filled before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** Taps the list row, types the password into the dialog and submits it; returns the dialog. */
    private static void join(HD_Activity_ConnectWifi a, int row, String password, String ssidShown) {
        ((ListView) a.findViewById(R.id.wifiList)).performItemClick(null, row, row);
        // The dialog the tap opened is the latest one. The SSID check proves which network the
        // screen chose for that row, which can differ from the row tapped (see the shrunk-scan
        // test).
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(ssidShown, ((TextView) dialog.findViewById(R.id.textSSID1)).getText().toString());
        ((EditText) dialog.findViewById(R.id.enter_password_editText)).setText(password);
        dialog.findViewById(R.id.enter_password_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * WifiConfiguration keeps SSID and key in quotes, so Office and secret-1 must read as "Office"
     * and "secret-1". The shadow records enableNetwork as a pair of networkId and the boolean
     * passed; both must match the newly added network.
     */
    private static void assertJoined(String ssid, String password) {
        List<WifiConfiguration> added = wifi().getConfiguredNetworks();
        WifiConfiguration last = added.get(added.size() - 1);
        assertEquals('"' + ssid + '"', last.SSID);
        assertEquals('"' + password + '"', last.preSharedKey);
        assertEquals(last.networkId, (int) shadowOf(wifi()).getLastEnabledNetwork().first);
        assertTrue(shadowOf(wifi()).getLastEnabledNetwork().second);
    }

    @Test
    public void scanListTapAsksThePasswordAndJoinsTheNetwork() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scan("Home", "Office");
        HD_Activity_ConnectWifi a = start();
        ListView list = a.findViewById(R.id.wifiList);
        assertEquals(View.VISIBLE, list.getVisibility());
        // Two results give two rows, and row 1 holding Office shows the adapter keeps the scan
        // order.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Office", list.getAdapter().getItem(1));
        join(a, 1, "secret-1", "Office");
        assertJoined("Office", "secret-1");
    }

    @Test
    public void rowPastTheShrunkScanFallsBackToTheFirstNetwork() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scan("Home", "Office", "Cafe");
        HD_Activity_ConnectWifi a = start();
        // A new scan finds only one network before the user's tap on the third row lands.
        scan("Home");
        // After this rescan the list has one entry, so row 2 is out of range; the dialog showing
        // Home proves the screen used the first network instead.
        wifi().startScan();
        shadowOf(Looper.getMainLooper()).idle();
        join(a, 2, "pw", "Home");
        assertJoined("Home", "pw");
    }

    @Test
    public void aNetworkThatCantBeJoinedIsReportedAndNothingElseIsJoined() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scan("Home", "Office");
        HD_Activity_ConnectWifi a = start();
        // The tapped network leaves the scan while its password is typed.
        ((ListView) a.findViewById(R.id.wifiList)).performItemClick(null, 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Office", ((TextView) dialog.findViewById(R.id.textSSID1)).getText().toString());
        scan("Home");
        wifi().startScan();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) dialog.findViewById(R.id.enter_password_editText)).setText("office-pw");
        dialog.findViewById(R.id.enter_password_btn).performClick();
        assertFalse(dialog.isShowing());
        // No network was added at all, not even the remaining Home network, and the failure is
        // reported by toast.
        assertTrue(wifi().getConfiguredNetworks().isEmpty());
        assertEquals("Could not connect to this network", ShadowToast.getTextOfLatestToast());

        // The system refuses to add the network: the current one is left alone.
        shadowOf(wifi()).setAddNetworkFailure();
        // Cleared so the toast assertion below can only pass on a toast from this second join, not
        // on the earlier one.
        ShadowToast.reset();
        join(a, 0, "pw", "Home");
        assertNull(shadowOf(wifi()).getLastEnabledNetwork());
        assertEquals("Could not connect to this network", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachResumeKeepsOneScanReceiver() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        scan("Home");
        ActivityController<HD_Activity_ConnectWifi> screen = Robolectric.buildActivity(HD_Activity_ConnectWifi.class).setup();
        // Two pause/resume cycles leaving exactly one scan-results receiver means each pause
        // unregisters what the matching resume registered.
        screen.pause().resume().pause().resume();
        assertEquals(1, shadowOf(app()).getReceiversForIntent(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)).size());
    }

    @Test
    public void withoutLocationPermissionTheScanWaitsForTheGrant() {
        scan("Home");
        HD_Activity_ConnectWifi a = start();
        ListView list = a.findViewById(R.id.wifiList);
        // Without the grant no adapter is set at all, not even an empty one.
        assertNull(list.getAdapter());
        // Request code 1 is the code the screen handles; the denial only toasts and leaves the
        // list without an adapter.
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("permission not granted", ShadowToast.getTextOfLatestToast());
        a.onRequestPermissionsResult(1, new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The grant starts a scan whose result is posted, so the looper is drained before the
        // single Home row is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("permission granted", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void wifiOffShowsTheConnectCardWhichOpensTheInternetPanel() {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        wifi().setWifiEnabled(false);
        // The screen keeps a shared static manager; clearing it makes the screen fetch a fresh one
        // that sees Wi-Fi off.
        WifiHelper.wifiManager = null; // the screens' shared manager, as in a fresh process
        HD_Activity_ConnectWifi a = start();
        assertEquals(View.VISIBLE, a.findViewById(R.id.llNoWifi).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.wifiList).getVisibility());
        a.findViewById(R.id.connect_wifi_cardView).performClick();
        // With Wi-Fi off, the card starts the system internet panel for a result rather than a
        // plain activity.
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY,
                shadowOf(a).getNextStartedActivityForResult().intent.getAction());

        wifi().setWifiEnabled(true);
        // Clicking the same card with Wi-Fi on swaps the card for the list instead of opening the
        // panel.
        a.findViewById(R.id.connect_wifi_cardView).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.llNoWifi).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.wifiList).getVisibility());
    }
}
