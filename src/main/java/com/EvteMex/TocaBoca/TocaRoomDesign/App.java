/*
 * Fetches a JSON config once per process start and publishes it through public static fields that
 * the activities read. onCreate queues a Volley GET to the URL held in the json string resource
 * and returns at once. The response is handled later on the main thread, where the fields are
 * copied and the chosen ad SDK is initialized. isParsed tells readers whether the fields are ready
 * (1), still pending (0), or failed (2). Code should check it before trusting the other fields.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign;

import android.app.Application;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends Application {
    // parse state: initial -> 0 , Done -> 1 , Error -> 2
    public static int isParsed=0;

    /**
     * Only the fields that parseData reads from the response change. The rest keep their initial
     * values for the life of the process.
     */
    public static String adNetwork="", appURLsuspand ="" ,applovinBanner="",unityBanner="" ,applovinInterstitial="",unityInterstitial="",admobBanner="",
            admobInterstitial="",unityGameId="",admobNative;
    public  static String hiderValue ="";
    public static boolean testMode;
    RequestQueue requestQueue;
    public static boolean modeads;

    public static String IMG1_URL = "";
    public static String TEXT1_URL = "";
    public static String IMG2_URL = "";
    public static String TEXT2_URL = "";
    public static String IMG3_URL = "";
    public static String TEXT3_URL = "";
    public static String IMG4_URL = "";
    public static String TEXT4_URL = "";
    public static boolean ratingActive;


    @Override
    public void onCreate() {
        super.onCreate();

        // The queue must exist before parseData, which adds the request to it.
        requestQueue = Volley.newRequestQueue(this);
        parseData();



    }
    public void parseData(){
        JsonObjectRequest jsonObjectRequest =  new JsonObjectRequest(Request.Method.GET, getString(R.string.json), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // getString/getBoolean throw when a key is missing. Fields assigned before the
                // missing key keep their new values, later ones keep their old values, and the
                // state becomes 2.
                try {
                    // If the AdsController object itself is missing, this throws before any field
                    // is assigned, so every field keeps its old value.
                    JSONObject adsControllerJson = response.getJSONObject("AdsController");

                    adNetwork= adsControllerJson.getString("adNetwork");
                    Log.d("testa","okay");
                    unityGameId=adsControllerJson.getString("unityGameId");
                    testMode= adsControllerJson.getBoolean("testMode");
                    unityBanner=adsControllerJson.getString("unityBanner");
                    unityInterstitial= adsControllerJson.getString("unityInterstitial");
                    admobBanner=adsControllerJson.getString("admobBanner");
                    admobInterstitial= adsControllerJson.getString("admobInterstitial");
                    applovinBanner=adsControllerJson.getString("applovinBanner");
                    applovinInterstitial= adsControllerJson.getString("applovinInterstitial");
                    modeads= adsControllerJson.getBoolean("modeads");

                    IMG1_URL = adsControllerJson.getString("IMG1_URL");
                    TEXT1_URL = adsControllerJson.getString("TEXT1_URL");

                    IMG2_URL = adsControllerJson.getString("IMG2_URL");
                    TEXT2_URL = adsControllerJson.getString("TEXT2_URL");
                    ratingActive= adsControllerJson.getBoolean("ratingActive");



                    // The adNetwork value picks the SDK. "admob" initializes MobileAds, and
                    // "applovin" sets the max mediation provider and initializes AppLovin. Any
                    // other value initializes neither SDK, yet the state still becomes 1.
                    if(adNetwork.equals("admob")){
                        MobileAds.initialize(App.this, new OnInitializationCompleteListener() {
                            @Override
                            public void onInitializationComplete(InitializationStatus initializationStatus) {

                            }
                        });

                    }else if(adNetwork.equals("applovin")){
                        AppLovinSdk.getInstance(App.this).setMediationProvider("max");

                        AppLovinSdk.initializeSdk(App.this, new AppLovinSdk.SdkInitializationListener() {
                            @Override
                            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {

                            }
                        });


                    }
                    // The state is set right after the SDK init calls are started, not in their
                    // completion callbacks, which are empty. So ads may be requested before an SDK
                    // has finished initializing.
                    isParsed=1;


                }catch (JSONException e){
                    isParsed=2;
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors end in state 2 with no retry. The splash screen stops
                // polling and navigates nowhere.
                isParsed=2;

            }
        });
        // Caching is disabled, so each process start fetches the config from the network instead
        // of reusing a stored response.
        jsonObjectRequest.setShouldCache(false);
        requestQueue.add(jsonObjectRequest);

    }
}
