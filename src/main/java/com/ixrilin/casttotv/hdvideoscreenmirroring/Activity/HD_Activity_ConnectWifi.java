/*
 * Lists nearby Wi-Fi networks and joins one with a password the user types. onResume creates a
 * WifiScanReceiver with the WifiManager and list view, registers it for scan-result broadcasts,
 * and starts a scan once coarse location is granted; onPause unregisters it. The results live in
 * the static WifiScanReceiver.scanResults, which the item click, connectToNetwork and
 * submitPassword all read by index. Tapping a network opens a password dialog whose button is
 * bound to a ConnectWifiClickListener given the index and dialog. The connect card turns Wi-Fi on,
 * or opens the system connectivity panel on newer releases, and both it and onResume switch
 * between the no-Wi-Fi views and the list.
 */
package com.ixrilin.casttotv.hdvideoscreenmirroring.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.LocationRequest;
import com.ixrilin.casttotv.hdvideoscreenmirroring.R;

import com.google.android.gms.location.SettingsClient;
import ads.AdManager;
import app.ads.core.WifiHelper;
import app.listeners.ConnectWifiClickListener;
import app.util.AppUtils;
import app.util.WifiScanReceiver;

import java.util.ArrayList;

public class HD_Activity_ConnectWifi extends HD_Activity_Base {
    /**
     * Fallback position in scanResults used whenever a tapped index lies outside the list.
     */
    public static final int DEFAULT_INDEX = 0;
    public CardView connectCardView;

    /**
     * Set anew each time a network dialog opens, so submitPassword reads the field of the most
     * recent dialog.
     */
    public EditText passwordEditText;

    public LinearLayout noWifiLayout;
    public TextView connectTextView;

    public TextView waitingText;
    public ListView wifiListView;
    /**
     * Created in onResume and unregistered in onPause, so each resume works with a fresh instance.
     */
    public WifiScanReceiver wifiScanReceiver;
    /**
     * Taken from the application context in onCreate; onResume uses it to start scans and to check
     * whether Wi-Fi is on.
     */
    public WifiManager wifiManager;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hd_act_wifi_connection);

        AdManager.getInstance(this).showNativeBanner(findViewById(R.id.ad_native_banner));
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());

        // The extra icon is shown and opens the stored link only when the flag is 1; otherwise it
        // keeps the visibility set in the layout.
        if (AdManager.qurekaFlag==1){
            findViewById(R.id.ivQureka).setVisibility(View.VISIBLE);
            findViewById(R.id.ivQureka).setOnClickListener(v->{ AppUtils.openStoredLink(this); });
        }

        noWifiLayout=findViewById(R.id.llNoWifi);
        connectTextView=findViewById(R.id.connect_wifi_textView);

        wifiListView=findViewById(R.id.wifiList);
        connectCardView=findViewById(R.id.connect_wifi_cardView);

        waitingText=findViewById(R.id.wifi_waiting_text);
        waitingText.setText(getResources().getString(R.string.waiting_text));
        connectTextView.setText(getResources().getString(R.string.connect_wifi_text));

        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        ArrayList<LocationRequest> requests = new ArrayList<>();
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        requests.add(request);

        // The SettingsClient below is not kept; the line only runs its constructor.
        new SettingsClient(this);

        wifiListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView , View view, int index, long id) {
                // Each tap builds a new dialog rather than reusing one.
                Dialog dialog = new Dialog(HD_Activity_ConnectWifi.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.hd_dialog_check_pass);
                // In the platform Dialog, setCanceledOnTouchOutside(true) also turns cancelable
                // back on, so after this line both an outside touch and the back key close the
                // dialog.
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setTitle("Connect to Network");
                TextView ssidText=dialog.findViewById(R.id.textSSID1);
                TextView enterPasswordButton=dialog.findViewById(R.id.enter_password_btn);
                // Points the shared field at this dialog's input, replacing the one from any
                // earlier dialog.
                passwordEditText=dialog.findViewById(R.id.enter_password_editText);

                // Example: with 3 results, index 2 is kept, while index 5 or -1 shows entry 0;
                // with an empty list, get(0) on the next line throws IndexOutOfBoundsException.
                int shown = index > -1 && index < WifiScanReceiver.scanResults.size()? index : DEFAULT_INDEX;
                String networkSSID = WifiScanReceiver.scanResults.get(shown).SSID;

                ssidText.setText(networkSSID);
                // The listener gets the clamped index of the network shown; the list may change
                // again before the password is sent, so submitPassword checks the bounds again.
                enterPasswordButton.setOnClickListener(new ConnectWifiClickListener(HD_Activity_ConnectWifi.this, shown, dialog));
                dialog.show();
            }
        });

        // Reads the Wi-Fi state at tap time through the shared WifiHelper.wifiManager, filling it
        // from the application context when it is still null.
        connectCardView.setOnClickListener(view -> {

            if (WifiHelper.wifiManager == null)
                WifiHelper.wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

            if (!WifiHelper.wifiManager.isWifiEnabled()){

                if (WifiHelper.wifiManager == null)
                    WifiHelper.wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);

                // Up to Android 9 (API 28) the app switches Wi-Fi on directly; from API 29 it
                // opens the Internet connectivity settings panel instead, with request code 123.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P){
                    WifiHelper.wifiManager.setWifiEnabled(true);
                }else{
                    Intent panelIntent = new Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY);
                    startActivityForResult(panelIntent, 123);
                }

                // The views stay in the no-Wi-Fi state even after enabling; onResume checks again
                // when the activity comes back to the front, for example after the panel closes.
                noWifiLayout.setVisibility(View.VISIBLE);
                connectCardView.setVisibility(View.VISIBLE);
                wifiListView.setVisibility(View.GONE);
                waitingText.setVisibility(View.VISIBLE);

            }
            else{


                // Wi-Fi is already on, so the prompt is hidden and the list shown.
                noWifiLayout.setVisibility(View.GONE);
                connectCardView.setVisibility(View.GONE);
                wifiListView.setVisibility(View.VISIBLE);
                waitingText.setVisibility(View.GONE);

            }


        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so scan-result broadcasts reach this screen only
        // while it is in the foreground.
        wifiScanReceiver = new WifiScanReceiver(wifiManager,wifiListView);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        registerReceiver(wifiScanReceiver, intentFilter);

        // Before API 23 permissions are granted at install, so the scan starts at once; otherwise
        // it waits for coarse location, and request code 1 is handled in
        // onRequestPermissionsResult, which starts the scan on grant.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(HD_Activity_ConnectWifi.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            wifiManager.startScan();
        }else{
            ActivityCompat.requestPermissions(HD_Activity_ConnectWifi.this,new String[] {Manifest.permission.ACCESS_COARSE_LOCATION},1);
        }

        // Uses the same view states as the connect card, so the screen reflects a Wi-Fi change
        // made while it was away.
        if(!wifiManager.isWifiEnabled()){
            noWifiLayout.setVisibility(View.VISIBLE);
            connectCardView.setVisibility(View.VISIBLE);
            wifiListView.setVisibility(View.GONE);
            waitingText.setVisibility(View.VISIBLE);
        }
        else if(wifiManager.isWifiEnabled()){
            noWifiLayout.setVisibility(View.GONE);
            connectCardView.setVisibility(View.GONE);
            wifiListView.setVisibility(View.VISIBLE);
            waitingText.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a PSK network entry and switches to it; indexes outside scanResults are ignored
     * silently, and a network the system won't add throws, leaving the current one connected.
     */
    public void connectToNetwork(String networkPass,int index) {
        if (index > -1 && index < WifiScanReceiver.scanResults.size()) {
            WifiConfiguration wifiConfiguration = new WifiConfiguration();
            // WifiConfiguration takes text SSIDs and passphrases wrapped in double quotes; for
            // example, SSID Home with password abc123 become "Home" and "abc123".
            wifiConfiguration.SSID = String.format("\"%s\"", WifiScanReceiver.scanResults.get(index).SSID);
            wifiConfiguration.preSharedKey = String.format("\"%s\"",networkPass);

            WifiManager systemWifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            // addNetwork returns -1 when it fails.
            int networkId = systemWifiManager.addNetwork(wifiConfiguration);
            if (networkId == -1) {
                throw new IllegalStateException("Network not added: " + wifiConfiguration.SSID);
            }
            // Drop the current link, enable the new network with disableOthers set to true so it
            // is preferred, then reconnect.
            systemWifiManager.disconnect();
            systemWifiManager.enableNetwork(networkId, true);
            systemWifiManager.reconnect();

        }
    }

    /**
     * Reads the password, connects, and closes the dialog; when the network can't be used or
     * connecting throws, nothing else is joined and a toast says so.
     */
    public void submitPassword(int index,Dialog dialog){
        String networkPass = passwordEditText.getText().toString();
        try {
            // Only a connect that does not throw returns early; for example, if the results shrink
            // from 5 to 2 while the dialog is open, index 3 fails this check and reaches the
            // toast.
            if (index > -1 && index < WifiScanReceiver.scanResults.size()) {
                connectToNetwork(networkPass,index);
                dialog.dismiss();
                return;
            }
        }catch (Exception e){}
        Toast.makeText(HD_Activity_ConnectWifi.this,"Could not connect to this network",Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onPause() {
        // The receiver registered by onResume goes here; the next resume registers a new one.
        unregisterReceiver(wifiScanReceiver);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Back goes through an interstitial, and the screen finishes only in the callback's
        // onComplete.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdCallback() { @Override public void onComplete() { finish(); } }, "", AdManager.backPressAdType);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the location request made in onResume; an empty grantResults, as from an
        // interrupted request, counts as denied.
        if (requestCode==1){
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(HD_Activity_ConnectWifi.this,"permission granted",Toast.LENGTH_SHORT).show();
                wifiManager.startScan();
            } else {
                Toast.makeText(HD_Activity_ConnectWifi.this,"permission not granted",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onSupportNavigateUp(){
        // Returns true so the up action counts as handled.
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
