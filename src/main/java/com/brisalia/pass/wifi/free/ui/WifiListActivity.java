/*
 * Scans for nearby Wi-Fi networks, lists them with a security label, and passes the tapped network
 * to the security screen through Session. onCreate registers a receiver and starts a scan. The
 * first results broadcast turns each scan result into a WifiNetwork, unregisters the receiver,
 * hides the progress bar and fills the list. The rate prompt appears each time the screen opens
 * until the shared "rate" value is "ok".
 */
package com.brisalia.pass.wifi.free.ui;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gappshot.ads.GappShot;
import com.brisalia.pass.wifi.free.R;
import com.brisalia.pass.wifi.free.data.NetworkAdapter;
import com.brisalia.pass.wifi.free.data.Session;
import com.brisalia.pass.wifi.free.data.WifiNetwork;

import java.util.ArrayList;

import me.drakeet.materialdialog.MaterialDialog;

public class WifiListActivity extends AppCompatActivity {

    /**
     * Static copy of the tapped network; it is also stored in Session.selected, which the password
     * screen reads.
     */
    public static WifiNetwork selectedNetwork;
    private ListView listView;
    private NetworkAdapter adapter;
    private WifiManager wifiManager;
    private Toolbar toolbar;
    /**
     * Set to null once results arrive, which tells onDestroy to skip unregistering.
     */
    private ScanReceiver receiver;
    private MaterialDialog rateDialog;
    private ProgressBar progressBar;
    private ArrayList<ScanResult> scanResults;
    /**
     * Only ScanReceiver adds to this list; it starts empty in onCreate, so until results arrive
     * showNetworks would show the empty-list toast.
     */
    private ArrayList<WifiNetwork> networks;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_list);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        listView = findViewById(R.id.list_wifis);
        progressBar = findViewById(R.id.progressBar);
        prefs = getSharedPreferences("dialog", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The interstitial opens as the screen starts, and so does the rate prompt whenever the
        // value is not "ok".
        MainActivity.showAd();
        if (!prefs.getString("rate","").equals("ok"))
            showRateDialog();

        networks = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        receiver = new ScanReceiver();
        // The receiver is registered before startScan so the results broadcast cannot arrive
        // before anything is listening.
        registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
        findViewById(R.id.linear_play_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.showAd();
            }
        });
        findViewById(R.id.img_play_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainActivity.showAd();
            }
        });
        findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WifiListActivity.this,AboutActivity.class));
            }
        });
    }

    private void showRateDialog() {
        rateDialog = new MaterialDialog(this);
        rateDialog.setTitle(getString(R.string.rate_5_stars));
        rateDialog.setMessage(getString(R.string.rate_body));
        rateDialog.setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rateDialog.dismiss();
                String link = "market://details?id=" + getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    // No app-store app handles market links here.
                }
                // Written to the same file and key that MainActivity reads, so accepting here also
                // stops the prompt on its back press.
                prefsEditor.putString("rate", "ok");
                prefsEditor.commit();
            }
        });
        rateDialog.setNegativeButton("CANCEL", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel shows the GappShot interstitial and then, once it closes, the Facebook
                // one; the dialog is dismissed without waiting for either.
                GappShot.showInterstitial(new GappShot.CallbackResponse() {
                    @Override
                    public void onClose(boolean isAddVisible) {
                        MainActivity.showAd();
                    }
                });
                rateDialog.dismiss();

            }
        });
        rateDialog.show();
    }

    private void showNetworks() {
        // With an empty list, only a toast appears and no click listener is set.
        if (networks.size() > 0) {
            adapter = new NetworkAdapter(this, networks);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // getItemAtPosition goes through the adapter's getItem, which returns the
                    // WifiNetwork at that index.
                    selectedNetwork = (WifiNetwork) adapterView.getItemAtPosition(i);
                    Session.selected = selectedNetwork;
                    startActivity(new Intent(WifiListActivity.this, SecurityActivity.class));
                    // Finishing here means the screens opened after this one return to
                    // MainActivity rather than to this list.
                    finish();
                }
            });
        } else
            Toast.makeText(this, getString(R.string.no_network_error), Toast.LENGTH_SHORT).show();
    }
    @Override
    public void onBackPressed() {
        MainActivity.showAd();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Still registered when the screen closes before the scan results arrive.
        if (receiver != null)
            unregisterReceiver(receiver);
        super.onDestroy();
    }

    class ScanReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            scanResults = (ArrayList<ScanResult>) wifiManager.getScanResults();
            for (ScanResult result : scanResults) {
                // Capabilities are lowercased and checked for WPA before WEP, so a string naming
                // both gets "WPA", and anything else, open networks included, gets "Open".
                // Example: "[WPA2-PSK-CCMP][ESS]" contains "wpa", so it becomes WPA, and a level
                // of -65 is stored as "-65".
                if (result.capabilities.toLowerCase().contains("wpa"))
                    networks.add(new WifiNetwork(result.SSID, String.valueOf(result.level), result.BSSID, "WPA"));
                else if (result.capabilities.toLowerCase().contains("wep"))
                    networks.add(new WifiNetwork(result.SSID, String.valueOf(result.level), result.BSSID, "WEP"));
                else
                    networks.add(new WifiNetwork(result.SSID, String.valueOf(result.level), result.BSSID, "Open"));

            }
            // Unregistering after the first broadcast means later scans cannot add duplicates to
            // networks, and setting the field to null stops onDestroy from unregistering a second
            // time.
            unregisterReceiver(receiver);
            receiver = null;
            progressBar.setVisibility(View.INVISIBLE);
            // A receiver registered without a Handler runs on the main thread, so it can update
            // the views directly.
            showNetworks();
        }
    }
}
