/*
 * Tests the network list by loading fixed scan results into Robolectric's WifiManager shadow
 * before the screen is built. It then idles the main looper so the scan broadcast is delivered. It
 * checks the security label taken from each capabilities string, and the toast and missing adapter
 * on an empty scan. It also checks the rate dialog shown while "rate" is not "ok", and the path
 * from a picked network through SecurityActivity to the key screen.
 */
package com.brisalia.pass.wifi.free.ui;

import static com.brisalia.pass.wifi.free.ui.MainActivityTest.SHOWN;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.dialogView;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.latestDialog;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.logged;
import static com.brisalia.pass.wifi.free.ui.MainActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.brisalia.pass.wifi.free.R;
import com.brisalia.pass.wifi.free.data.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WifiListActivityTest {

    @Before
    public void startApp() {
        MainActivityTest.startApp();
    }

    private static void scanFinds(ScanResult... results) {
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Set before the activity is built, so the scan it starts on creation returns these
        // results.
        shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(results)));
    }

    private static void rated() {
        // Writes the value the rate dialog's OK stores, so this screen shows no rate dialog.
        // commit() writes at once, before the activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("dialog", Context.MODE_PRIVATE)
                .edit().putString("rate", "ok").commit();
    }

    @Test
    public void scanListsNetworksWithTheirSecurity() {
        scanFinds(ShadowScanResult.newInstance("Home", "aa:01", "[WPA2-PSK-CCMP][ESS]", -40, 2412),
                ShadowScanResult.newInstance("Old", "aa:02", "[WEP][ESS]", -60, 2412),
                ShadowScanResult.newInstance("Both", "aa:03", "[WEP][WPA-PSK]", -65, 2412),
                ShadowScanResult.newInstance("Cafe", "aa:04", "[ESS]", -70, 2412));
        rated();
        // Only create() runs, so the progress bar is seen while the scan result is still
        // undelivered.
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).create().get();
        View progress = activity.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());

        // Delivering the scan broadcast fills the list and hides the bar as INVISIBLE, not GONE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, progress.getVisibility());
        ListView list = activity.findViewById(R.id.list_wifis);
        // Labels come from the capabilities: WPA2 gives "WPA", WEP alone gives "WEP", WEP together
        // with WPA-PSK gives "WPA" so WPA wins, and neither gives "Open".
        String[] rows = {"Home WPA", "Old WEP", "Both WPA", "Cafe Open"};
        assertEquals(rows.length, list.getAdapter().getCount());
        for (int i = 0; i < rows.length; i++) {
            // A null convertView makes the adapter build a fresh row for each position.
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(rows[i], ((TextView) row.findViewById(R.id.txt_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txt_security)).getText());
        }
        // No toast for a non-empty scan, and no dialog because the rating is stored.
        assertNull(ShadowToast.getLatestToast());
        assertNull(latestDialog());
    }

    @Test
    public void emptyScanShowsToastAndNoList() {
        scanFinds();
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        // Robolectric's startScan sends no broadcast for an empty scan; Android does.
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.no_network_error), ShadowToast.getTextOfLatestToast());
        // With no networks the list is never given an adapter.
        assertNull(((ListView) activity.findViewById(R.id.list_wifis)).getAdapter());
    }

    @Test
    public void rateDialogCancelShowsAdsAndStays() {
        // Nothing is rated here, so setup already shows the rate dialog.
        scanFinds();
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        Dialog dialog = latestDialog();
        assertTrue(dialog.isShowing());
        long shown = logged("FacebookAds", SHOWN);
        dialogView(dialog, R.id.btn_n).performClick();
        assertFalse(dialog.isShowing());
        // Unlike the main screen's rate dialog, cancelling here also asks GappShot, whose stub
        // closes at once, and then shows one Facebook interstitial.
        assertEquals(1, logged("GappShot", "no interstitial"));
        assertEquals(shown + 1, logged("FacebookAds", SHOWN));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickingNetworkOpensSecurityThenEachTypeOpensKeyScreen() {
        scanFinds(ShadowScanResult.newInstance("Home", "aa:01", "[WPA2-PSK]", -40, 2412),
                ShadowScanResult.newInstance("Old", "aa:02", "[WEP]", -60, 2412));
        rated();
        WifiListActivity activity = Robolectric.buildActivity(WifiListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_wifis);
        // Position 1 with id 1 picks the second row, "Old", which must become Session.selected
        // with its WEP label.
        list.performItemClick(null, 1, 1);
        assertEquals("Old", Session.selected.getName());
        assertEquals("WEP", Session.selected.getSecurity());
        assertEquals(".ui.SecurityActivity", next(activity));
        assertTrue(activity.isFinishing());

        // Each button gets a new SecurityActivity because a button press finishes the previous
        // one.
        for (int button : new int[]{R.id.btn_wep, R.id.btn_wpa, R.id.btn_wpa2}) {
            SecurityActivity security = Robolectric.buildActivity(SecurityActivity.class).setup().get();
            security.findViewById(button).performClick();
            assertEquals(".ui.PasswordActivity", next(security));
            assertTrue(security.isFinishing());
        }
    }
}
