/*
 * Drives MainActivity under Robolectric and checks it through side effects: the lines the ad stubs
 * log, the intent the screen starts next, the dialog showing, and the "dialog" shared preferences.
 * SHOWN and the static helpers are reused by the other screen tests, which also start the app here
 * first. Robolectric clears ShadowLog between tests, so every count starts from zero in each test.
 * The tests also replace MainActivity.interstitialAd, a static field shared across screens.
 */
package com.brisalia.pass.wifi.free.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.brisalia.pass.wifi.free.R;
import com.facebook.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Prefix of the Facebook stub's log line for a displayed interstitial; counting it gives the
     * number of interstitials shown.
     */
    static final String SHOWN = "showed interstitial";

    /** Starts the app from its launcher activity, which sets up the ads the other screens use. */
    static MainActivity startApp() {
        // setup() runs create, start and resume, so everything the screen does on launch has
        // happened before the test looks.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** How many lines logged under the ad SDK's tag start with the given words. */
    static long logged(String tag, String words) {
        // Matching a prefix is needed because the stubs append an id or class name, as in "loaded
        // interstitial" followed by the placement id.
        return ShadowLog.getLogsForTag(tag).stream().filter(l -> l.msg.startsWith(words)).count();
    }

    /** The class name, or else the action and data, of the next activity the screen started. */
    static String next(Activity activity) {
        // The shadow pops the intent, so each call returns the next start. If nothing was started,
        // it returns null and the next line throws.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give a class name relative to the package, like ".ui.WifiListActivity".
        // Implicit ones give the action, a space, and the data URI, or "null" when there is no
        // data.
        return intent.getComponent() != null ? intent.getComponent().getShortClassName()
                : intent.getAction() + " " + intent.getDataString();
    }

    static Dialog latestDialog() {
        // The most recently shown dialog in this test, or null if none was shown.
        return ShadowDialog.getLatestDialog();
    }

    /** A view of the rate dialog, by its id in the dialog library's layout. */
    static TextView dialogView(Dialog dialog, int id) {
        // Returns null if the dialog's layout has no view with this id.
        return dialog.findViewById(id);
    }

    @Test
    public void startSetsUpToolbarAndAds() {
        MainActivity activity = startApp();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.app_name), toolbar.getTitle().toString());
        // Each SDK step must run exactly once on launch: both inits, the Facebook load, the
        // StartApp splash, and one StartApp ad loaded and shown.
        assertEquals(1, logged("GappShot", "init"));
        assertEquals(1, logged("StartApp", "init"));
        assertEquals(1, logged("FacebookAds", "loaded interstitial"));
        assertEquals(1, logged("StartApp", "showed splash"));
        assertEquals(1, logged("StartApp", "loaded ad"));
        assertEquals(1, logged("StartApp", "showed ad"));
    }

    @Test
    public void startAndNextOpenListAndAbout() {
        MainActivity activity = startApp();
        activity.findViewById(R.id.btn_start).performClick();
        assertEquals(".ui.WifiListActivity", next(activity));
        // next() already popped the list intent, so this reads only the About one.
        activity.findViewById(R.id.img_next).performClick();
        assertEquals(".ui.AboutActivity", next(activity));
    }

    @Test
    public void backShowsRateDialogUntilOkThenLeaves() {
        MainActivity activity = startApp();
        activity.onBackPressed();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.rate_5_stars), dialogView(dialog, R.id.title).getText().toString());
        assertEquals(activity.getString(R.string.rate_body), dialogView(dialog, R.id.message).getText().toString());

        // Cancelling dismisses the dialog and shows one Facebook interstitial, but the screen
        // stays open and GappShot is not asked.
        dialogView(dialog, R.id.btn_n).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, logged("FacebookAds", SHOWN));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        dialog = latestDialog();
        assertEquals("OK", dialogView(dialog, R.id.btn_p).getText().toString());
        // OK opens the store page and stores "rate" = "ok", yet back still does not leave on this
        // press.
        dialogView(dialog, R.id.btn_p).performClick();
        assertEquals(Intent.ACTION_VIEW + " market://details?id=com.brisalia.pass.wifi.free", next(activity));
        // The default "" makes the check fail when the key was never written.
        assertEquals("ok", activity.getSharedPreferences("dialog", Context.MODE_PRIVATE).getString("rate", ""));
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // assertSame proves no new rate dialog was built once "rate" is "ok". This third back
        // press instead logs a GappShot request, which its stub closes at once, plus a second
        // Facebook show, and then finishes.
        assertSame(dialog, latestDialog());
        assertEquals(1, logged("GappShot", "no interstitial"));
        assertEquals(2, logged("FacebookAds", SHOWN));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void interstitialReloadsAfterShowingAndFallsBackToStartApp() {
        MainActivity activity = startApp();
        MainActivity.showAd();
        MainActivity.showAd();
        assertEquals(2, logged("FacebookAds", SHOWN));
        // Three loads: one at launch, plus one reload after each of the two shows, because the
        // stub's show clears its ready flag.
        assertEquals(3, logged("FacebookAds", "loaded interstitial"));

        // An ad that was never loaded makes the stub report onError, so the Facebook count stays
        // at 2 and StartApp's "showed ad" rises from the launch's 1 to 2.
        MainActivity.interstitialAd = new InterstitialAd(activity, "not loaded");
        MainActivity.showAd();
        assertEquals(2, logged("FacebookAds", SHOWN));
        assertEquals(2, logged("StartApp", "showed ad"));
    }
}
