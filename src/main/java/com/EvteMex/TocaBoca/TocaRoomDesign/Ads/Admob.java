/*
 * Wraps Google Mobile Ads calls for three formats, and each one reads its ad unit id from a static
 * field on App when the method runs. A banner is built on each call and attached to the given
 * layout only once it loads. A native ad replaces whatever the frame holds. An interstitial is
 * loaded fresh and shown at once, and a callback lets the caller go on afterwards.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.EvteMex.TocaBoca.TocaRoomDesign.App;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The context must be an Activity, because the interstitial is shown on it.
 */
public class Admob {
    /**
     * Used to build every view and loader, and cast to Activity when an interstitial is shown.
     */
    Context context;

    /**
     * The continuation passed to showInterstitial; finish is called from the SDK callbacks below,
     * once the ad is over or has failed.
     */
    public interface isComplete{
        public void finish();
    }

    public Admob(Context context){
        this.context = context;
    }

    public void showBanner(RelativeLayout layout){
        // A new AdView is made on every call, so calling showBanner twice on one layout can leave
        // two banners in it.
        final AdView adView = new AdView(context);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(App.admobBanner);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Added only after it loads, so a failed load leaves the layout untouched.
                layout.addView(adView);
            }
        });
        // The load completes later, so the layout stays empty when this method returns.
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Every request loads a new ad before showing it. finish runs once the ad is dismissed, or
     * when loading or showing fails, so the caller always continues.
     */
    public void showInterstitial(isComplete isComplete){
        // App.admobInterstitial is read on each call, so a new value there applies to the next
        // interstitial.
        InterstitialAd.load(context, App.admobInterstitial, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                // Set before show, so both dismissal and a show failure reach finish.
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        isComplete.finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        isComplete.finish();
                    }
                });
                interstitialAd.show((Activity) context);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isComplete.finish();
            }
        });
    }

    public void showNative(FrameLayout frameLayout){
        AdLoader adLoader = new AdLoader.Builder(context, App.admobNative)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        NativeAdView adView = new NativeAdView(context);
                        adView.setNativeAd(nativeAd);
                        // Clearing first keeps only the newest native ad in the frame; if loading
                        // fails, no view is added and the old content stays.
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
