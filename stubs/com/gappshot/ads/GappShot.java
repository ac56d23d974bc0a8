// Stand-in for the GappShot ad SDK: no ad network is reached here. It has no interstitial to show, so
// showInterstitial reports it closed at once.
package com.gappshot.ads;

import android.content.Context;
import android.util.Log;

public class GappShot {

    private static final String TAG = "GappShot";

    public interface CallbackResponse {
        void onClose(boolean isAddVisible);
    }

    public static void init(Context context, String appId, String interstitial, String banner, String video) {
        Log.i(TAG, "init " + appId);
    }

    public static void showInterstitial(CallbackResponse callback) {
        Log.i(TAG, "no interstitial to show");
        callback.onClose(false);
    }

    public static void bannerDirectToStore() {
        Log.i(TAG, "store banner");
    }
}
