/*
 * Entry screen that sets up the ad SDKs and the static Facebook and StartApp ads, then opens the
 * network list or the about screen. onCreate fills the static ad fields, and showAd uses them from
 * every screen, falling back to StartApp when the Facebook ad reports an error. The "rate" value
 * in the "dialog" preference file is set to "ok" when the user accepts the rate prompt. That value
 * decides whether back shows the prompt or a GappShot interstitial before closing.
 */
package com.brisalia.pass.wifi.free.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.gappshot.ads.GappShot;
import com.brisalia.pass.wifi.free.R;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * Entry screen. It initialises the ad SDKs and holds the static ads that every other screen shows
 * through showAd.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * WifiListActivity reads the same file and key, so accepting the prompt on either screen stops
     * it on both.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * These are static so other screens can reach them through showAd; each run of onCreate
     * replaces both with new instances tied to the new activity.
     */
    public static InterstitialAd interstitialAd;
    public static StartAppAd startAppAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GappShot.init(this, "YOUR_GAPPSHOT_APP_ID", "1", "0", "1");
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        prefs = getSharedPreferences("dialog", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_PLACEMENT_ID");
        // Loading starts here so an ad may be ready for the first showAd call; after that, the
        // dismissal listener loads each next ad.
        interstitialAd.loadAd();
        StartAppAd.showSplash(this, savedInstanceState);
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd();
        startAppAd.showAd();
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, WifiListActivity.class));
            }
        });

        findViewById(R.id.img_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, AboutActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A missing value reads as the empty string, so the prompt keeps appearing until OK has
        // been pressed once; CANCEL leaves the value unset.
        if (!prefs.getString("rate", "").equals("ok")) {
            showRateDialog();
        } else {
            // finish runs only inside the close callback, so this screen stays open until GappShot
            // reports that its interstitial has closed.
            GappShot.showInterstitial(new GappShot.CallbackResponse() {
                @Override
                public void onClose(boolean isAddVisible) {
                    MainActivity.showAd();
                    finish();
                }
            });
        }
    }

    /**
     * Shows the Facebook interstitial. The listener is replaced on every call, so only the latest
     * one is active. Nothing is shown while onCreate has not run in this process.
     */
    public static void showAd() {
        if (interstitialAd == null)
            return;
        // The listener reads the static fields, so it acts on whichever ads the latest onCreate
        // created.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Loads the next ad once this one is dismissed, so the following showAd has
                // something to show.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to StartApp when the Facebook ad fails
                startAppAd.showAd();
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }
        });
        interstitialAd.show();
    }

    private void showRateDialog() {
        final MaterialDialog dialog = new MaterialDialog(this);
        dialog.setTitle(getString(R.string.rate_5_stars));
        dialog.setMessage(getString(R.string.rate_body));
        dialog.setPositiveButton("OK", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String link = "market://details?id=" + getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    // No app-store app handles market links here.
                }
                // The value is saved after the store intent whether or not any app handled it, and
                // commit writes it synchronously before the handler returns.
                prefsEditor.putString("rate", "ok");
                prefsEditor.commit();
            }
        });
        dialog.setNegativeButton("CANCEL", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel shows the ad but leaves the preference unset, so the next back press
                // shows the prompt again.
                MainActivity.showAd();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
