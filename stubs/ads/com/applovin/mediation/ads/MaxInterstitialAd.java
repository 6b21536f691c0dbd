/* Stand-in for the AppLovin MAX SDK (not served here): only what the app calls. */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

/**
 * Loads for a non-empty ad unit id. A shown ad reports displayed, then hidden. Each callback is
 * posted to the main looper and goes to the listener set when it runs.
 */
public class MaxInterstitialAd {
    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private boolean ready;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> {
            ready = adUnitId != null && !adUnitId.isEmpty();
            if (ready) listener.onAdLoaded(new MaxAd());
            else listener.onAdLoadFailed(adUnitId, new MaxError());
        });
    }

    public void showAd() {
        MaxAd ad = new MaxAd();
        if (!ready) {
            main.post(() -> listener.onAdDisplayFailed(ad, new MaxError()));
            return;
        }
        ready = false;
        main.post(() -> listener.onAdDisplayed(ad));
        main.post(() -> listener.onAdHidden(ad));
    }
}
