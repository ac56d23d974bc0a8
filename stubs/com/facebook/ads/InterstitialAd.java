// Stand-in for the Facebook Audience Network SDK: no ad network is reached here. loadAd makes the ad
// ready at once; show of a ready ad displays it and closes it at once, of any other ad reports an error.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {

    private static final String TAG = "FacebookAds";
    private final String placementId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        ready = true;
        Log.i(TAG, "loaded interstitial " + placementId);
        if (listener != null)
            listener.onAdLoaded(this);
    }

    public void show() {
        if (!ready) {
            Log.i(TAG, "interstitial " + placementId + " not ready");
            if (listener != null)
                listener.onError(this, new AdError());
            return;
        }
        ready = false;
        Log.i(TAG, "showed interstitial " + placementId);
        if (listener != null) {
            // Both callbacks fire at once here; the real SDK calls onInterstitialDismissed only
            // when the user closes the ad.
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
    }
}
