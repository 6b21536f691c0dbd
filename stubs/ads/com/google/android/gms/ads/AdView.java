/* Stand-in for the Google Mobile Ads (AdMob) SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A plain view of the ad size in dp; it loads for a non-empty ad unit id. */
public class AdView extends View {
    private String adUnitId;
    private AdListener listener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.loads(adUnitId)) listener.onAdLoaded();
            else listener.onAdFailedToLoad(new LoadAdError());
        });
    }
}
