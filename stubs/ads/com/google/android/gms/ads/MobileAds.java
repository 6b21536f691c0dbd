/* Stand-in for the Google Mobile Ads (AdMob) SDK (not served here): only what the app calls. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i("MobileAds", "initialized");
        post(() -> listener.onInitializationComplete(new InitializationStatus()));
    }

    /** Every SDK callback goes through here, never inside the call that causes it. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** An ad loads for a non-empty ad unit id only. */
    static boolean loads(String adUnitId) {
        return adUnitId != null && !adUnitId.isEmpty();
    }
}
