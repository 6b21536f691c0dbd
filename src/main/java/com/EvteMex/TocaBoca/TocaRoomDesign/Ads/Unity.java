/*
 * Shows Unity Ads banners and interstitials, initializing the SDK with App.unityGameId and
 * App.testMode whenever it is not yet initialized. The constructor starts an interstitial load
 * when App.adNetwork is "unity". showInterstitial loads the App.unityInterstitial placement and
 * calls show once it loads. A failure during initialization, loading or showing calls finish, and
 * so does the end of the ad. Banners come from loadBanner and are added to the layout only after
 * they load. The context is cast to Activity in show and loadBanner.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign.Ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.EvteMex.TocaBoca.TocaRoomDesign.App;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;

public class Unity {
    Context context;

    public interface isComplete{
        public void finish();
    }

    public Unity(Context context){
        this.context = context;

        // The load listener ignores both outcomes, and showInterstitial issues its own load each
        // time.
        if(App.adNetwork.equals("unity")){
            loadInter();
        }
    }

    public void showBanner(RelativeLayout layout){
        // If initialization fails, the banner is skipped with no retry and no error report.
        if(UnityAds.isInitialized()){
            loadBanner(layout);
        }else{
            UnityAds.initialize(context, App.unityGameId, App.testMode, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    loadBanner(layout);
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {

                }
            });
        }

    }

    public void loadInter(){
        IUnityAdsLoadListener listener = new IUnityAdsLoadListener() {

            @Override
            public void onUnityAdsAdLoaded(String s) {

            }

            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {

            }
        };
        UnityAds.load(App.unityInterstitial,listener);
    }

    public void showInterstitial(isComplete isComplete){
        // Both branches run the same load-then-show sequence; the second initializes the SDK first
        // and calls finish if that fails.
        if(UnityAds.isInitialized()){
            UnityAds.load(App.unityInterstitial, new IUnityAdsLoadListener() {
                @Override
                public void onUnityAdsAdLoaded(String s) {
                    show(isComplete);
                }

                @Override
                public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                    isComplete.finish();
                }
            });
        }else{
            // Here the load waits until initialization has completed.
            UnityAds.initialize(context, App.unityGameId, App.testMode, new IUnityAdsInitializationListener() {
                @Override
                public void onInitializationComplete() {
                    UnityAds.load(App.unityInterstitial, new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String s) {
                            show(isComplete);
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1) {
                            isComplete.finish();
                        }
                    });
                }

                @Override
                public void onInitializationFailed(UnityAds.UnityAdsInitializationError unityAdsInitializationError, String s) {
                    isComplete.finish();
                }
            });
        }

    }

    public void show(isComplete isComplete){
        // finish runs on a show failure or on completion in any completion state, whether the ad
        // was watched or skipped.
        UnityAds.show((Activity) context, App.unityInterstitial, new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1) {
                isComplete.finish();
            }

            @Override
            public void onUnityAdsShowStart(String s) {

            }

            @Override
            public void onUnityAdsShowClick(String s) {

            }

            @Override
            public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                isComplete.finish();
            }
        });
    }

    public void loadBanner(RelativeLayout layout){
        // Each call creates a new banner of fixed size 320 by 50, so repeated calls add more views
        // once they load.
        final BannerView bottomBanner = new BannerView((Activity) context, App.unityBanner, new UnityBannerSize(320, 50));
        bottomBanner.setListener(new BannerView.Listener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {
                // The banner is added only after it loads; the other overrides just defer to the
                // default listener, so a failed load leaves the layout unchanged.
                layout.addView(bannerView);
            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {
                super.onBannerFailedToLoad(bannerView, bannerErrorInfo);
            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                super.onBannerClick(bannerView);
            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {
                super.onBannerLeftApplication(bannerView);
            }
        });

        // Load a banner ad
        bottomBanner.load();
    }
}
