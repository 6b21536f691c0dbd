/* Stand-in for the Google Mobile Ads (AdMob) SDK (not served here): only what the app calls. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
