/*
 * Follow-up screen opened after a password has been copied. Yes opens the about screen and no
 * opens a new main screen, and both close this screen. The store row and icon only show the shared
 * interstitial. The next icon opens the about screen but leaves this screen on the back stack.
 */
package com.brisalia.pass.wifi.free.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brisalia.pass.wifi.free.R;

public class CheckActivity extends AppCompatActivity {

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        MainActivity.showAd();
        findViewById(R.id.btn_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new MainActivity runs onCreate again, which sets up the ad SDKs once more and
                // replaces the static ads.
                startActivity(new Intent(CheckActivity.this, MainActivity.class));
                finish();
            }
        });
        findViewById(R.id.btn_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(CheckActivity.this, AboutActivity.class));
                finish();
            }
        });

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
                // Unlike the yes button, this does not call finish, so pressing back on the about
                // screen returns here.
                startActivity(new Intent(CheckActivity.this, AboutActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        MainActivity.showAd();
        finish();
    }
}
