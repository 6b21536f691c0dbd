/*
 * Robolectric tests that drive the app's activities, App's config parsing and the ad controllers
 * against a local HTTP config server and stubbed ad SDKs. Class-level setup copies the config
 * folder into a temp directory and serves that copy, so a test can rewrite or delete the served
 * file, and restoreConfig puts it back after each test. resetApp clears App's static fields before
 * each test. App time moves only when the main looper is idled, so tests step it in exact amounts
 * through after; idleUntil also sleeps real time so network replies can arrive.
 */
package com.EvteMex.TocaBoca.TocaRoomDesign;

import static java.nio.file.StandardCopyOption.REPLACE_EXISTING;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.EvteMex.TocaBoca.TocaRoomDesign.Ads.AdsController;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.ads.UnityAds;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Each thing the app does, through its own classes, against the config stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The untouched source config: tests read it and restore from it but never write to it.
     */
    private static final File CONFIG = new File("stubs/config/config.json");
    /**
     * The network names the ad tests loop over, each set in turn as App.adNetwork.
     */
    private static final String[] NETWORKS = {"admob", "applovin", "unity"};
    /**
     * The temp copy the server serves; tests edit or delete it, and restoreConfig resets it.
     */
    private static File served;
    private static HttpServer server;

    @BeforeClass
    public static void startConfigServer() throws IOException {
        // The whole folder is copied, not just the JSON, so its other files are served as well.
        File folder = Files.createTempDirectory("config").toFile();
        for (File file : CONFIG.getParentFile().listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath());
        }
        served = new File(folder, CONFIG.getName());
        // Started once for all tests and stopped in stopConfigServer.
        server = ConfigServer.start(folder);
    }

    @AfterClass
    public static void stopConfigServer() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Before
    public void resetApp() {
        // App keeps its parse results in statics that persist from test to test, so each one is
        // reset here. isParsed 0 means pending; the tests show 1 after a good parse and 2 when a
        // key is missing or the request fails.
        App.isParsed = 0;
        App.adNetwork = "";
        App.admobNative = null;
        App.modeads = false;
        App.ratingActive = false;
    }

    @After
    public void restoreConfig() throws IOException {
        // Undoes any rewrite or deletion of the served copy. REPLACE_EXISTING is needed because
        // the copy usually still exists.
        Files.copy(CONFIG.toPath(), served.toPath(), REPLACE_EXISTING);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Polls up to 250 times with a 20 ms real sleep each, about 5 s in all, idling the main
        // looper after each sleep so posted callbacks run. On timeout it returns quietly and
        // leaves the next assertion to fail.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void parsed() throws InterruptedException {
        // App begins parsing at startup with no explicit call, so this only waits for isParsed to
        // leave 0.
        idleUntil(() -> App.isParsed != 0);
    }

    private static void reparse(String config) throws Exception {
        // The served copy is overwritten first, then isParsed is cleared so parsed() waits for
        // this parse and doesn't return on the old value.
        Files.writeString(served.toPath(), config);
        App.isParsed = 0;
        ((App) RuntimeEnvironment.getApplication()).parseData();
        parsed();
    }

    private static void after(long millis) {
        // Moves the looper clock forward and runs the tasks due within that span. No real time
        // passes, so this suits scheduled delays but not network waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static <T extends Activity> T build(Class<T> type) {
        // setup takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static Intent started() {
        // Pops the next started intent, or null if there is none. Each call consumes one intent,
        // so a second call gives the one after.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int finishes(Activity host) {
        // An array so the lambda can change the count; a captured local int could not be changed.
        int[] finished = {0};
        new AdsController(host).showInterstitial(() -> finished[0]++);
        // Rejects a controller that calls finish synchronously: the count may rise only once
        // callbacks run.
        assertEquals("finish inside the call", 0, finished[0]);
        // 3 s of looper time lets the stub callbacks and any controller delay fire; a result of 1
        // means finish ran exactly once.
        after(3000);
        return finished[0];
    }

    @Test
    public void configFillsAppAndInitializesChosenSdk() throws Exception {
        parsed();
        assertEquals(1, App.isParsed);
        assertEquals("admob", App.adNetwork);
        assertEquals("http://127.0.0.1:8731/promo2.png", App.IMG2_URL);
        assertTrue(App.modeads && App.ratingActive);
        // The MobileAds log comes from the AdMob SDK start, which shows App chose admob's
        // initialization.
        assertFalse(ShadowLog.getLogsForTag("MobileAds").isEmpty());
    }

    @Test
    public void configRulesForNetworkMissingKeyAndFailedRequest() throws Exception {
        parsed();
        String config = Files.readString(CONFIG.toPath());
        // Replacing the quoted admob value switches the network, and AppLovin's init then logs
        // under its own tag.
        reparse(config.replace("\"admob\"", "\"applovin\""));
        assertEquals(1, App.isParsed);
        assertFalse(ShadowLog.getLogsForTag("AppLovinSdk").isEmpty());

        // A marker value. The next config lacks modeads, and the checks show adNetwork updated but
        // IMG1_URL kept, so parsing stops partway through and isParsed becomes 2.
        App.IMG1_URL = "old";
        // The removal only works if the config text matches exactly, including the space and the
        // trailing comma.
        reparse(config.replace("\"admob\"", "\"unity\"").replace("\"modeads\": true,", ""));
        assertEquals(2, App.isParsed);
        assertEquals("unity", App.adNetwork);
        assertEquals("old", App.IMG1_URL);

        // With the file gone the server cannot return the config, and that failed request also
        // gives 2.
        Files.delete(served.toPath());
        App.isParsed = 0;
        ((App) RuntimeEnvironment.getApplication()).parseData();
        parsed();
        assertEquals(2, App.isParsed);
    }

    @Test
    public void splashShowsInterstitialThenOpensHome() throws Exception {
        splash_activity splash = build(splash_activity.class);
        assertNull(splash.getSupportActionBar());
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        parsed();
        // Leaving the splash needs both a parsed config and a 5 s delay: nothing has started at 4
        // s, and home starts at 5 s.
        after(4000);
        assertNull(started());
        after(1000);
        assertEquals(Activity1_idea.class.getName(), started().getComponent().getClassName());

        // Second run: with isParsed 0 the 5 s pass with no navigation. Once parsing is marked
        // done, home starts within 500 ms, so the splash keeps checking after its delay.
        App.isParsed = 0;
        build(splash_activity.class);
        after(5000);
        assertNull(started());
        App.isParsed = 1;
        after(500);
        assertEquals(Activity1_idea.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nothingIsScheduledUnlessParsed() throws Exception {
        parsed();
        // 2, the failure value, must block all three scheduled actions (splash navigation, start
        // and play) and leave both buttons enabled.
        App.isParsed = 2;
        build(splash_activity.class);
        View start = build(Activity1_idea.class).findViewById(R.id.lancer);
        start.performClick();
        View play = build(activity2.class).findViewById(R.id.image1);
        play.performClick();
        after(6000);
        assertNull(started());
        assertTrue(start.isEnabled() && play.isEnabled());
    }

    @Test
    public void crossPromoLoadsImagesAndOpensLinks() throws Exception {
        parsed();
        Activity1_idea home = build(Activity1_idea.class);
        ImageView promo1 = home.findViewById(R.id.crosspromo1);
        ImageView promo2 = home.findViewById(R.id.crosspromo2);
        assertEquals(View.VISIBLE, promo1.getVisibility());
        assertEquals(View.VISIBLE, promo2.getVisibility());
        // The promo images come over HTTP, so this waits real time for both drawables.
        idleUntil(() -> promo1.getDrawable() != null && promo2.getDrawable() != null);
        assertNotNull(promo1.getDrawable());
        assertNotNull(promo2.getDrawable());

        promo1.performClick();
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/app1", link.getDataString());
        promo2.performClick();
        assertEquals("https://example.com/app2", started().getDataString());
    }

    @Test
    public void homeWithoutModeadsOrRatingOrStore() throws Exception {
        parsed();
        // Set after parsing, because parsing sets both to the config's true values.
        App.modeads = false;
        App.ratingActive = false;
        Activity1_idea home = build(Activity1_idea.class);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.crosspromo1).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.crosspromo2).getVisibility());
        // The ssratingActive log marks a review request, and none appears when rating is off.
        assertTrue(ShadowLog.getLogsForTag("ssratingActive").isEmpty());
        home.findViewById(R.id.rateus).performClick();
        // With rating off and no app registered for market links, the rate button starts nothing.
        assertNull(started());
    }

    @Test
    public void reviewIsRequestedAndItsFailureDropped() throws Exception {
        parsed();
        Activity1_idea home = build(Activity1_idea.class);
        assertFalse(ShadowLog.getLogsForTag("ssratingActive").isEmpty());
        // After 1 s, whatever the review request returned, the home screen is not finishing and
        // has started nothing.
        after(1000);
        assertFalse(home.isFinishing());
        assertNull(started());
    }

    @Test
    public void rateOpensMarketWhenSomeAppHandlesIt() throws Exception {
        parsed();
        Activity1_idea home = build(Activity1_idea.class);
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + home.getPackageName()));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "store.Details";
        // Registering a resolver for this exact market intent makes the package manager report a
        // handler, so rate takes the market path.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(market, store);
        home.findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=com.EvteMex.TocaBoca.TocaRoomDesign", started().getDataString());
    }

    @Test
    public void startDisablesThenOpensSecondScreen() throws Exception {
        parsed();
        View start = build(Activity1_idea.class).findViewById(R.id.lancer);
        start.performClick();
        assertFalse(start.isEnabled());
        // Stepping 499 ms and then 1 ms pins the delay at exactly 500 ms, and the button stays
        // disabled until the new screen starts.
        after(499);
        assertNull(started());
        after(1);
        assertTrue(start.isEnabled());
        assertEquals(activity2.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void privacyAndTermsShowTheirDialogs() throws Exception {
        parsed();
        Activity1_idea home = build(Activity1_idea.class);
        int[][] popups = {{R.id.privacy, R.layout.privacy_popup}, {R.id.tos, R.layout.tos_popup}};
        String[] titles = {"Privacy Policy", "Terms of Service"};
        for (int i = 0; i < popups.length; i++) {
            home.findViewById(popups[i][0]).performClick();
            // getLatestDialog returns the dialog this click just opened.
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals(titles[i], ((TextView) dialog.findViewById(R.id.popupTitle)).getText().toString());
            View layout = home.getLayoutInflater().inflate(popups[i][1], null);
            // Compared with a fresh inflation of the same layout rather than a literal, so edited
            // popup text does not break the test.
            assertEquals(((TextView) layout.findViewById(R.id.popupText)).getText().toString(),
                    ((TextView) dialog.findViewById(R.id.popupText)).getText().toString());
            assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The button's dismiss is posted to the looper, so the looper must run before
            // isShowing turns false.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void secondScreenShowsComingSoonAndDeveloperPage() throws Exception {
        parsed();
        activity2 second = build(activity2.class);
        for (int image : new int[]{R.id.image2, R.id.image3}) {
            second.findViewById(image).performClick();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            // The dialog's custom view, set as a plain TextView, carries the message.
            assertEquals("Coming soon!", ((TextView) shadowOf(dialog).getView()).getText().toString());
            assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            dialog.dismiss();
        }
        second.findViewById(R.id.image4).performClick();
        Intent page = started();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=" + second.getString(R.string.developer_id),
                page.getDataString());
    }

    @Test
    public void playOpensGameScreenAfterInterstitial() throws Exception {
        parsed();
        View play = build(activity2.class).findViewById(R.id.image1);
        play.performClick();
        assertFalse(play.isEnabled());
        // Play follows the same pattern as start: it is disabled, then after 500 ms it is enabled
        // again and the next screen starts.
        after(500);
        assertTrue(play.isEnabled());
        Intent game = started();
        assertEquals(activity_game.class.getName(), game.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(activity_game.class, game).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The game layout's first content child is a TextView reading Game.
        assertEquals("Game", ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void interstitialFinishesOnceForEachNetwork() throws Exception {
        parsed();
        Activity host = build(activity_game.class);
        // Reflection clears a private static in the UnityAds stub, so the controller initializes
        // Unity again in this test and logs it.
        Field unityInitialized = UnityAds.class.getDeclaredField("initialized");
        unityInitialized.setAccessible(true);
        unityInitialized.set(null, false);
        for (String network : NETWORKS) {
            // Each finishes call builds a new controller, so it uses the network set here.
            App.adNetwork = network;
            assertEquals(network, 1, finishes(host));
        }
        // Robolectric clears logs between tests, so index 0 is this test's first UnityAds message.
        assertEquals("initialized in test mode", ShadowLog.getLogsForTag("UnityAds").get(0).msg);
    }

    @Test
    public void failedAdsStillFinishAndUnknownNetworkDoesNothing() throws Exception {
        parsed();
        Activity host = build(activity_game.class);
        // Empty ids make the stubs fail their loads, and finish must still run once for each
        // network.
        App.admobInterstitial = App.applovinInterstitial = App.unityInterstitial = "";
        for (String network : NETWORKS) {
            App.adNetwork = network;
            assertEquals(network, 1, finishes(host));
        }
        App.adNetwork = "other";
        // An unknown network shows no ad and never calls finish.
        assertEquals(0, finishes(host));
    }

    @Test
    public void bannerLandsInLayoutForEachNetwork() throws Exception {
        parsed();
        Activity host = build(activity_game.class);
        float density = host.getResources().getDisplayMetrics().density;
        for (String network : NETWORKS) {
            App.adNetwork = network;
            RelativeLayout layout = new RelativeLayout(host);
            new AdsController(host).showBanner(layout);
            // The banner arrives through a posted load callback, so the layout is empty until the
            // looper runs.
            assertEquals(0, layout.getChildCount());
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(network, 1, layout.getChildCount());
            ViewGroup.LayoutParams size = layout.getChildAt(0).getLayoutParams();
            if (network.equals("applovin")) {
                // AppLovin's banner takes its height from a dimen resource and gets a white
                // background. Unity's is 320 by 50 dp scaled by density: at density 2 that is 640
                // by 100 px.
                assertEquals(host.getResources().getDimensionPixelSize(R.dimen.banner_height), size.height);
                assertEquals(0xFFFFFFFF, ((ColorDrawable) layout.getChildAt(0).getBackground()).getColor());
            } else if (network.equals("unity")) {
                assertEquals(Math.round(320 * density), size.width);
                assertEquals(Math.round(50 * density), size.height);
            }
        }
    }

    @Test
    public void nativeAdShowsInFrameForAdmob() throws Exception {
        parsed();
        Activity host = build(activity_game.class);
        // resetApp left admobNative null, so it gets a non-empty id here that the stub will load.
        App.admobNative = "admob-native";
        FrameLayout frame = new FrameLayout(host);
        new AdsController(host).showNative(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, frame.getChildCount());
        assertTrue(frame.getChildAt(0) instanceof NativeAdView);
    }

    @Test
    public void connectivityHelpers() {
        Activity host = build(activity_game.class);
        // Robolectric's default active network counts as connected, so this holds with no setup.
        assertTrue(Conecction.isNetworkConnected(host));
        Conecction.showAlert(host, "No internet", "Offline");
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("No internet", shadowOf(alert).getMessage().toString());
        assertEquals("Offline", shadowOf(alert).getTitle().toString());
        // Back and outside taps cannot dismiss the alert; it has only the negative OK button.
        assertFalse(shadowOf(alert).isCancelable());
        assertEquals("OK", alert.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void notConnectedWithoutActiveOrConnectedNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both cases must count as offline: no active network, and an active network that is
        // disconnected.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(Conecction.isNetworkConnected(app));
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(Conecction.isNetworkConnected(app));
    }
}
