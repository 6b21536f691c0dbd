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
                // isParsed is read only once. If the config is not ready at this moment, this
                // callback navigates nowhere.
                if (App.isParsed == 1) {
                    // The splash is not finished after starting Activity1_idea, so it stays on the
                    // back stack.
                    adsController.showInterstitial(new AdsController.isComplete() {
                        @Override
                        public void finish() {
                            Intent intent = new Intent(splash_activity.this, Activity1_idea.class);
                            startActivity(intent);
                        }
                    });

                }

            }
        }, SPLASH_DELAY_TIME);

    }

}
