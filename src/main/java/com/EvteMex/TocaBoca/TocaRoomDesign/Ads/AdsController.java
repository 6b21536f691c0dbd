/*
 * Forwards ad requests to one of three network wrappers, chosen on every call by comparing the
 * string App.adNetwork with "admob", "applovin" and "unity". The constructor builds all three
 * wrappers up front, whichever network is active. Interstitial callers pass one isComplete, which
 * is wrapped in the chosen wrapper's own isComplete so the caller resumes through a single
 * callback. When App.adNetwork matches none of the names, nothing is shown and finish is not
 * called.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign.Ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.EvteMex.TocaBoca.TocaRoomDesign.App;

public class AdsController {
    Context context;
    Admob admob;
    Applovin applovin;
    Unity unity;

    public interface isComplete{
        public void finish();
    }

    /**
     * Building Unity here also starts an interstitial load when App.adNetwork is "unity".
     */
    public AdsController(Context context){
        this.context = context;

        admob = new Admob(context);
        applovin = new Applovin(context);
        unity = new Unity(context);
    }

    /**
     * Only Admob offers native ads here; with any other network the frame is left as is.
     */
    public void showNative(FrameLayout frameLayout){
        if(App.adNetwork.equals("admob")){
            admob.showNative(frameLayout);
        }
    }

    public void showBanner(RelativeLayout layout){
        if(App.adNetwork.equals("admob")){
            admob.showBanner(layout);
        }else if(App.adNetwork.equals("applovin")){
            applovin.showBanner(layout);
        }else if(App.adNetwork.equals("unity")){
            unity.showBanner(layout);
        }
    }

    public void showInterstitial(isComplete isComplete){
        if(App.adNetwork.equals("admob")){
            admob.showInterstitial(new Admob.isComplete() {
                @Override
                public void finish() {
                    isComplete.finish();
                }
            });
        }else if(App.adNetwork.equals("applovin")){
            applovin.showInterstitial(new Applovin.isComplete() {
                @Override
                public void finish() {
                    isComplete.finish();
                }
            });
        }else if(App.adNetwork.equals("unity")){
            unity.showInterstitial(new Unity.isComplete() {
                @Override
                public void finish() {
                    isComplete.finish();
                }
            });
        }
    }
}
