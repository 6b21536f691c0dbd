/*
 * Shows AppLovin MAX banners and interstitials for the ad units App.applovinBanner and
 * App.applovinInterstitial. showBanner builds a new MaxAdView on each call and adds it to the
 * layout only after it loads, so a failed load leaves the layout empty. showInterstitial puts a
 * fresh MaxInterstitialAd into the shared interstitialAd field, loads it, and on the first
 * successful load hands off to show. show displays the ad and swaps in a listener that reports
 * completion. show relies on interstitialAd having been set by showInterstitial.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign.Ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.EvteMex.TocaBoca.TocaRoomDesign.App;
import com.EvteMex.TocaBoca.TocaRoomDesign.R;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.concurrent.TimeUnit;

/**
 * The context must be an Activity, because the interstitial code casts it to Activity.
 */
public class Applovin {
    Context context;

    public interface isComplete{
        public void finish();
    }

    public Applovin(Context context){
        this.context = context;
    }

    public void showBanner(RelativeLayout layout){
        final MaxAdView adView = new MaxAdView(App.applovinBanner, context);
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                // The view spans the parent's width, takes its height from R.dimen.banner_height,
                // and gets these params before it is added.
                int height = context.getResources().getDimensionPixelSize(R.dimen.banner_height);
                adView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
                adView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                // Add ad view to view.
                layout.addView(adView);
            }

            // Banner load failures are ignored, with no retry.
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {

            }
        });

        // Load the ad
        adView.loadAd();
    }

    private MaxInterstitialAd interstitialAd;
    /**
     * Counts consecutive failed interstitial loads to size the retry delay; any successful load
     * resets it to 0.
     */
    private int retryAttempt;
    public void showInterstitial(isComplete isComplete){
        interstitialAd = new MaxInterstitialAd(App.applovinInterstitial, (Activity) context);
        interstitialAd.setListener(new MaxAdListener() {
            // Set once a failed load has called finish: a later retry then neither shows the ad
            // nor calls finish again.
            boolean finished;

            @Override
            public void onAdLoaded(MaxAd ad) {
                retryAttempt = 0;
                if(!finished){
                    show(isComplete);
                }
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Only the first failure reports finish, so the caller moves on at once while
                // loads keep retrying in the background.
                if(!finished){
                    isComplete.finish();
                }
                finished = true;
                retryAttempt++;
                // The delay doubles with each failure and the exponent is capped at 6: attempt 1
                // gives 2^1 = 2 s, attempt 3 gives 8 s, and attempt 6 or later stays at 64 s.
                long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                // new Handler() posts to the Looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, delayMillis);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                interstitialAd.loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                interstitialAd.loadAd();
            }
        });
        // The first load starts here; the listener above decides whether the ad is shown or the
        // load is retried.
        interstitialAd.loadAd();
    }

    /**
     * After showAd, this listener replaces the loading one, so its reload handlers stop applying.
     * finish fires once, when the ad is hidden or fails.
     */
    public void show(isComplete isComplete){
        interstitialAd.showAd();

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {
                // Completion is reported when the ad is dismissed, not when it starts displaying.
                isComplete.finish();
            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                isComplete.finish();
            }

            @Override
            public void onAdLoaded(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                isComplete.finish();
            }
        });
    }
}
