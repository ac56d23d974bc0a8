/*
 * Shows the selected network's name next to a random key, whose length depends on that network's
 * security label. The user can make a new key, or copy it and jump to the system Wi-Fi settings.
 * generateKey builds the key from secure random numbers, so nothing in it comes from the network.
 * After a copy, the next onResume opens CheckActivity and closes this screen, and every third key
 * also shows the shared interstitial.
 */
package com.brisalia.pass.wifi.free.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.brisalia.pass.wifi.free.R;
import com.brisalia.pass.wifi.free.data.Session;

import java.math.BigInteger;
import java.security.SecureRandom;

public class PasswordActivity extends AppCompatActivity {

    private TextView nameView, passwordView;
    private Toolbar toolbar;
    /**
     * The copy button sets this flag, and onResume reads it when the user comes back from the
     * settings screen.
     */
    private boolean copyClicked = false;
    /**
     * Counts generations since the last ad: it goes 1, 2, 3, then resets to 0 when it reaches 3.
     */
    private int generateCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.app_name);
        toolbar.setTitleTextColor(Color.WHITE);
        MainActivity.showAd();
        setSupportActionBar(toolbar);
        nameView = findViewById(R.id.label_name);
        passwordView = findViewById(R.id.label_pass);
        // The list screen must set Session.selected before this activity starts.
        nameView.setText(Session.selected.getName());
        // This first call counts toward the every-third ad, so the second press of generate shows
        // it.
        generatePassword();
        findViewById(R.id.btn_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the older android.text clipboard API, which takes plain text directly.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(passwordView.getText().toString());
                // Copying also opens the system Wi-Fi settings, and copyClicked is set before this
                // screen resumes.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                copyClicked = true;
            }
        });
        findViewById(R.id.btn_generate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                generatePassword();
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
                startActivity(new Intent(PasswordActivity.this, AboutActivity.class));
            }
        });
    }

    public void generatePassword() {
        // Show an ad on every third generation
        generateCount++;
        if (generateCount == 3) {
            MainActivity.showAd();
            generateCount = 0;
        }
        // The label is matched by substring, checking WEP first, so "WEP" gets 20 characters and
        // "WPA" gets 35; a label containing neither, such as "Open", leaves the password text
        // unchanged.
        if (Session.selected.getSecurity().toLowerCase().contains("wep"))
            passwordView.setText(generateKey(20));
        else if (Session.selected.getSecurity().toLowerCase().contains("wpa"))
            passwordView.setText(generateKey(35));
    }

    public static String generateKey(int passwordLength) {
        // Each 128-bit random number written in base 36 gives up to 25 characters from 0-9 and
        // a-z; three are joined so that the first passwordLength characters can be taken.
        String allChar = new BigInteger(128, new SecureRandom()).toString(36) +
                new BigInteger(128, new SecureRandom()).toString(36) +
                new BigInteger(128, new SecureRandom()).toString(36);
        String key = allChar.substring(0, passwordLength);

        String finalKey = "";

        // Upper-case every character at an even index
        for (int i = 0; i < key.length(); i++) {
            if (i % 2 == 0) {
                finalKey = finalKey + String.valueOf(key.charAt(i)).toUpperCase();
            } else {
                finalKey = finalKey + key.charAt(i);
            }
        }
        return finalKey;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is only true after a copy, so coming back from settings moves on to
        // CheckActivity; any other resume, including the first one, does nothing.
        if (copyClicked) {
            Log.e("Is copy clicked : ", String.valueOf(copyClicked));
            startActivity(new Intent(this, CheckActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        MainActivity.showAd();
        finish();
    }
}
