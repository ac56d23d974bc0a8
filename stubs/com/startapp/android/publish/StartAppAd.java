// Stand-in for the StartApp SDK: no ad network is reached here; each call only logs what it did.
package com.startapp.android.publish;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class StartAppAd {

    private static final String TAG = "StartApp";

    /**
     * The context is dropped here; the real StartAppAd uses it to load and show ads.
     */
    public StartAppAd(Context context) {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "showed splash on " + activity.getLocalClassName());
    }

    public void loadAd() {
        Log.i(TAG, "loaded ad");
    }

    public void showAd() {
        Log.i(TAG, "showed ad");
    }
}
