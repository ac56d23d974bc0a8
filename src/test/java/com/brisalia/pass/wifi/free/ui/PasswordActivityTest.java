/*
 * Tests the key screen, which takes the network from Session.selected when it is built. It covers
 * key length by security type, the letter-case pattern of generated keys, and an interstitial on
 * every third key. It also covers copying to the clipboard, the return from Wi-Fi settings to the
 * check screen, and the check screen's buttons. Every test starts MainActivity first so the ad
 * objects exist.
 */
package com.brisalia.pass.wifi.free.ui;

import static com.brisalia.pass.wifi.free.ui.MainActivityTest.SHOWN;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.logged;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.provider.Settings;
import android.widget.TextView;

import com.brisalia.pass.wifi.free.R;
import com.brisalia.pass.wifi.free.data.Session;
import com.brisalia.pass.wifi.free.data.WifiNetwork;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    @Before
    public void startApp() {
        MainActivityTest.startApp();
    }

    private static ActivityController<PasswordActivity> keyScreen(String security) {
        // Must be set before building, since the screen reads the selected network during setup.
        Session.selected = new WifiNetwork("Home", "-40", "aa:01", security);
        return Robolectric.buildActivity(PasswordActivity.class).setup();
    }

    private static String key(PasswordActivity activity) {
        return ((TextView) activity.findViewById(R.id.label_pass)).getText().toString();
    }

    @Test
    public void keyLengthFollowsSecurityLabel() {
        PasswordActivity wep = keyScreen("WEP").get();
        assertEquals("Home", ((TextView) wep.findViewById(R.id.label_name)).getText().toString());
        // WEP gives a 20-character key and WPA a 35-character one.
        assertEquals(20, key(wep).length());
        assertEquals(35, key(keyScreen("WPA").get()).length());
        PasswordActivity open = keyScreen("Open").get();
        // An open network shows no key, and Generate keeps it empty.
        assertEquals("", key(open));
        open.findViewById(R.id.btn_generate).performClick();
        assertEquals("", key(open));
    }

    @Test
    public void keyHasUpperCaseAtEvenPositions() {
        String key = PasswordActivity.generateKey(35);
        assertEquals(35, key.length());
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            // Digits may sit anywhere; letters must be upper case at even indexes (0, 2, 4…) and
            // lower case at odd ones.
            assertTrue(key, Character.isDigit(c) || (i % 2 == 0 ? Character.isUpperCase(c) : Character.isLowerCase(c)));
        }
        // Two different keys show that generation is random; an equal pair would be a chance
        // collision.
        assertNotEquals(key, PasswordActivity.generateKey(35));
    }

    @Test
    public void generateMakesNewKeyWithAdOnEveryThirdGeneration() {
        PasswordActivity activity = keyScreen("WPA").get();
        StringBuilder ads = new StringBuilder();
        // Numbering starts at 2 because the key made on opening counts as the first, so the
        // expected ads fall on 3, 6 and 9.
        for (int generation = 2; generation <= 9; generation++) {
            String before = key(activity);
            long shown = logged("FacebookAds", SHOWN);
            activity.findViewById(R.id.btn_generate).performClick();
            assertNotEquals(before, key(activity));
            // A higher count after this click means this generation showed an ad.
            if (logged("FacebookAds", SHOWN) > shown)
                ads.append(generation).append(' ');
        }
        assertEquals("3 6 9 ", ads.toString());
    }

    @Test
    public void copyPutsKeyOnClipboardOpensSettingsThenCheckScreen() {
        ActivityController<PasswordActivity> controller = keyScreen("WEP");
        PasswordActivity activity = controller.get();
        activity.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key(activity), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The settings intent carries no data, so next() yields the action followed by "null".
        assertEquals(Settings.ACTION_WIFI_SETTINGS + " null", next(activity));
        assertFalse(activity.isFinishing());

        // Coming back from settings runs restart, start and resume, which is when the screen must
        // start CheckActivity and finish.
        controller.pause().stop().restart().start().resume();
        assertEquals(".ui.CheckActivity", next(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void checkScreenYesNoAndNext() {
        CheckActivity check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        // The next arrow opens About but leaves the check screen open, unlike Yes.
        check.findViewById(R.id.img_next).performClick();
        assertEquals(".ui.AboutActivity", next(check));
        assertFalse(check.isFinishing());
        check.findViewById(R.id.btn_yes).performClick();
        assertEquals(".ui.AboutActivity", next(check));
        assertTrue(check.isFinishing());

        // A fresh screen is built because the first one is already finishing.
        check = Robolectric.buildActivity(CheckActivity.class).setup().get();
        check.findViewById(R.id.btn_no).performClick();
        assertEquals(".ui.MainActivity", next(check));
        assertTrue(check.isFinishing());
    }
}
