// Stand-in for the StartApp SDK: no ad network is reached here.
package com.startapp.android.publish;

import android.content.Context;
import android.util.Log;

public class StartAppSDK {

    /**
     * Context and returnAds are ignored here; the real init uses both to set up the SDK.
     */
    public static void init(Context context, String appId, boolean returnAds) {
        Log.i("StartApp", "init " + appId);
    }
}
