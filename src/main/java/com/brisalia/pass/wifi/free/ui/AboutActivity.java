/*
 * About screen with a rate button and two store views. The rate button opens the app's store page
 * through a market link, and the store row and icon both go to the GappShot store banner. The
 * shared interstitial is shown when the screen opens and again when back is pressed.
 */
package com.brisalia.pass.wifi.free.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.gappshot.ads.GappShot;
import com.brisalia.pass.wifi.free.R;

public class AboutActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // Shows nothing when MainActivity.onCreate has not set the static ads in this process.
        MainActivity.showAd();
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The link is built from the running package name, so it matches whatever id the
                // app is installed under.
                String link = "market://details?id=" + getApplication().getPackageName();
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
                } catch (ActivityNotFoundException e) {
                    // No app-store app handles market links here.
                }
            }
        });
        findViewById(R.id.linear_play_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text row and the icon call the same GappShot store action.
                GappShot.bannerDirectToStore();
            }
        });
        findViewById(R.id.img_play_store).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GappShot.bannerDirectToStore();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // finish runs right after showAd and does not wait for the ad's dismissal callback.
        MainActivity.showAd();
        finish();
    }
}
