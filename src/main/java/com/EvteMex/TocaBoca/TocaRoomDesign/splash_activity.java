package com.EvteMex.TocaBoca.TocaRoomDesign;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.EvteMex.TocaBoca.TocaRoomDesign.Ads.AdsController;

/**
 * Waits a fixed time, then shows an interstitial and opens Activity1_idea.
 */
public class splash_activity extends AppCompatActivity {
    private Handler handler = new Handler();
    private AdsController adsController;


    /**
     * 5000 ms gives App's config request time to finish before isParsed is read.
     */
    private static final int SPLASH_DELAY_TIME = 5000; // 5 seconds

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        adsController = new AdsController(splash_activity.this);


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // While the config request is pending (state 0) this callback checks again
                // shortly. After a failed request (state 2) it navigates nowhere.
                if (App.isParsed == 1) {
                    // The splash finishes after starting Activity1_idea, so back does not return
                    // to it.
                    adsController.showInterstitial(new AdsController.isComplete() {
                        @Override
                        public void finish() {
                            Intent intent = new Intent(splash_activity.this, Activity1_idea.class);
                            startActivity(intent);
                            splash_activity.this.finish();
                        }
                    });

                } else if (App.isParsed == 0) {
                    handler.postDelayed(this, 500);
                }

            }
        }, SPLASH_DELAY_TIME);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left before navigating must not show an ad or open the next screen.
        handler.removeCallbacksAndMessages(null);
    }

}
