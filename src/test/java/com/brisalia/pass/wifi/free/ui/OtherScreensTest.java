/*
 * Covers the screens after the main one: the About screen's rate and store actions, and the ads
 * that every other screen shows from its two store views and back. It also covers the next arrow
 * to About, and that About and Check still finish on back when the static ad fields are null. Each
 * test first starts MainActivity so the shared ad objects exist, and it puts a network in
 * Session.selected for the screens built here.
 */
package com.brisalia.pass.wifi.free.ui;

import static com.brisalia.pass.wifi.free.ui.MainActivityTest.SHOWN;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.logged;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;

import com.brisalia.pass.wifi.free.R;
import com.brisalia.pass.wifi.free.data.Session;
import com.brisalia.pass.wifi.free.data.WifiNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    @Before
    public void startApp() {
        MainActivityTest.startApp();
        Session.selected = new WifiNetwork("Home", "-40", "aa:01", "WPA");
    }

    @Test
    public void aboutRatesAndGoesToStoreBanner() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.btn_rate).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.brisalia.pass.wifi.free", next(about));
        about.findViewById(R.id.linear_play_store).performClick();
        about.findViewById(R.id.img_play_store).performClick();
        // The store layout and its image each log one GappShot store banner, so two clicks give 2,
        // with no Facebook interstitial on About.
        assertEquals(2, logged("GappShot", "store banner"));
    }

    @Test
    public void everyOtherScreenShowsAdOnStoreAndBackAndNextOpensAbout() {
        for (Class<? extends AppCompatActivity> screen : new Class[]{WifiListActivity.class,
                SecurityActivity.class, PasswordActivity.class, CheckActivity.class, AboutActivity.class}) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            // Baseline taken after setup, because counts accumulate across the screens in this
            // loop.
            long shown = logged("FacebookAds", SHOWN);
            // About's store views go to the GappShot banner instead, so only its back press is
            // counted.
            if (screen != AboutActivity.class) {
                activity.findViewById(R.id.linear_play_store).performClick();
                activity.findViewById(R.id.img_play_store).performClick();
                // Each store click shows one interstitial, for baseline b to b + 2; the message
                // names the failing screen.
                assertEquals(screen.getName(), shown + 2, logged("FacebookAds", SHOWN));
                activity.findViewById(R.id.img_next).performClick();
                assertEquals(".ui.AboutActivity", next(activity));
                // Moving the baseline to b + 2 makes the back check below expect b + 3.
                shown += 2;
            }
            assertFalse(activity.isFinishing());
            activity.onBackPressed();
            assertEquals(screen.getName(), shown + 1, logged("FacebookAds", SHOWN));
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void restoredAboutAndCheckOpenWithoutMainActivity() {
        // With both static ads null, back must still finish these two screens rather than stop on
        // a missing ad.
        MainActivity.interstitialAd = null;
        MainActivity.startAppAd = null;
        for (Class<? extends AppCompatActivity> screen : new Class[]{AboutActivity.class, CheckActivity.class}) {
            AppCompatActivity activity = Robolectric.buildActivity(screen).setup().get();
            activity.onBackPressed();
            assertTrue(activity.isFinishing());
        }
    }
}
