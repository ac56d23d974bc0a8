/*
 * Screen where the user picks WEP, WPA2 or WPA; each choice opens the password screen the same way
 * and closes this one. The pressed button is not passed on, so the key length there follows the
 * scanned label in Session.selected. The store row and icon only show the shared interstitial. The
 * next icon opens the about screen, and back shows the ad before closing.
 */
package com.brisalia.pass.wifi.free.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.brisalia.pass.wifi.free.R;

public class SecurityActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_security);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        MainActivity.showAd();
        findViewById(R.id.btn_wep).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // finish removes this screen from the back stack, so pressing back on the password
                // screen does not return here.
                startActivity(new Intent(SecurityActivity.this, PasswordActivity.class));
                finish();
            }
        });
        findViewById(R.id.btn_wpa2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecurityActivity.this, PasswordActivity.class));
                finish();
            }
        });
        findViewById(R.id.btn_wpa).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SecurityActivity.this, PasswordActivity.class));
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
               // This does not call finish, so pressing back on the about screen returns here.
               startActivity(new Intent(SecurityActivity.this,AboutActivity.class));
           }
       });
    }
    @Override
    public void onBackPressed() {
        MainActivity.showAd();
        finish();
    }
}
