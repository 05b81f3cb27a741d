/*
 * Hosts a libGDX game inside an Android activity, with Facebook login, in-app billing and
 * TapForTap ads around it. onCreate works in a fixed order. It first creates the billing helper
 * when GameConfig.fullscreenEnabled is set. It then opens the local database and stores it and the
 * main user in static fields of Game. Next it restores or creates a Facebook session and builds
 * Game with the session and billing helper. Last, it stacks the game view and a hidden banner
 * container in one RelativeLayout. The other lifecycle callbacks forward to the Facebook
 * UiLifecycleHelper, and onActivityResult offers each result to billing before Facebook.
 */
package com.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.game.billing.BillingHelper;
import com.game.billing.util.IabHelper;
import com.game.ball2.Config;
import com.game.ball2.DeviceInfo;
import com.game.ball2.GameDatabase;
import com.game.ball2.Record;
import com.game.ball2.User;
import com.game.facebook.FacebookHelper;
import com.game.level.GameScreen;
import com.game.level.ShopScreen;
import com.game.util.ErrorReporter;
import com.game.util.ProfileNameReader;
import com.game.util.ServerApi;
import com.tapfortap.Banner;
import com.tapfortap.InterstitialAd;
import com.tapfortap.TapForTap;

public class AndroidActivity extends AndroidApplication {

    /**
     * Created in onCreate; onPause, onResume, onDestroy and onSaveInstanceState call it without a
     * null check, so none of them may run before onCreate has set it.
     */
    public UiLifecycleHelper facebookUiHelper;
    /**
     * The one callback passed to the lifecycle helper, restoreSession and openForRead, so every
     * session state change arrives here.
     */
    private Session.StatusCallback sessionCallback = new SessionCallback(this,(byte)0);
    /**
     * Never null once onCreate finishes; the same object is handed to Game and checked in
     * onActivityResult.
     */
    private Session facebookSession;
    private RelativeLayout rootLayout;
    public Banner adBanner;
    /**
     * Starts as GONE, so the banner stays hidden until some other code changes this container's
     * visibility.
     */
    public LinearLayout bannerContainer;
    public InterstitialAd interstitialAd;
    private View gameView;
    /**
     * Null when fullscreenEnabled is false, and set back to null by onDestroy after dispose.
     */
    private IabHelper iabHelper;
    private static final String billingPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any other setup.
        Game.loaded = true;

        //crear el vinculo para facturación inApp
        if (GameConfig.fullscreenEnabled) {
            // Billing exists only under this flag, so Game may receive a null helper.
            iabHelper = new IabHelper(this, billingPublicKey);


            BillingHelper.installItemGroups( iabHelper );
        }

        //Crear preferencias de usuario en la base de datos
        GameDatabase storage = new GameDatabase( this );
        // The static storage and user are assigned before Game is constructed below.
        Game.storage = storage;
        User userConfig;
        // The device MAC address identifies the installation; if it is not registered yet, this is
        // a first run.
        if (!storage.isMacRegistered(ServerApi.getMacAddress(this))) {
            storage.createUser(new User(ServerApi.getMacAddress(this), ProfileNameReader.getProfileName(this), "S"));
            // Reads the user back so the Record, DeviceInfo and Config rows below are keyed to the
            // stored user's id.
            userConfig = storage.getMainUser();
            //crear puntación para nuevo usuario
            storage.saveGameData(new Record(userConfig.getId()), new DeviceInfo(userConfig.getId()), new Config(userConfig.getId(), "en", "on", "on"));
        } else {
            userConfig = storage.getMainUser();
        }
        // Must be set before new Game is built further down, alongside Game.storage.
        Game.user = userConfig;

        //Juego libgdx
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        // Forces landscape; the banner math below divides the screen width by 1920.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


        // Facebook cargando los datos iniciales
        facebookUiHelper = new UiLifecycleHelper(this, sessionCallback);
        // The helper's onCreate runs before getActiveSession is read.
        facebookUiHelper.onCreate(savedInstanceState);
        facebookSession = Session.getActiveSession();
        // Only when no session is active: restore from the saved bundle, else make a fresh one,
        // and make it active either way.
        if (facebookSession == null) {
            GameConfig.logDebug("Sessión de facebook null");
            if (savedInstanceState != null) {
                GameConfig.logDebug("Restoring facebook session");
                facebookSession = Session.restoreSession(this, null, sessionCallback, savedInstanceState);
            }
            if (facebookSession == null) {
                facebookSession = new Session(this);
            }
            Session.setActiveSession(facebookSession);
            // A session that loaded a cached token is opened for reading at once, so a returning
            // user is logged in without a prompt.
            if (facebookSession.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {
                GameConfig.logDebug("Open for read facebook session with token loaded");
                facebookSession.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
            }
        }


        // initializeForView returns the libGDX view, which is placed in the root layout below.
        gameView = initializeForView(new Game(facebookSession, this,iabHelper), config);

        // A RelativeLayout lets the banner container sit on top of the game view.
        rootLayout = new RelativeLayout(this);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        rootLayout.addView(gameView);


        // Any failure in the ad setup is only printed, and the game still runs without ads.
        try {
            TapForTap.enableTestMode();
            TapForTap.initialize(this, "YOUR_TAPFORTAP_API_KEY");
            adBanner = Banner.create(this, new BannerCallbacks(this));
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // Scales a 960 by 150 banner from a 1920-wide design. For widthPixels 1280 the factor
            // is about 0.667, giving 640 + 1 = 641 wide and 100 + 1 = 101 high. The + 1 offsets
            // the cast's truncation.
            int bannerWidth = (int) (960 * (metrics.widthPixels / 1920f)) + 1;
            int bannerHeight = (int) (150 * (metrics.widthPixels / 1920f)) + 1;

            //LinearLayout con el tamaño del banner
            bannerContainer = new LinearLayout(this);
            bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            bannerContainer.setVisibility(View.GONE);
            bannerContainer.setOrientation(LinearLayout.HORIZONTAL);

            //El ancho y alto del Banner
            LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
            adBanner.setLayoutParams(bannerParam);
            adBanner.setX(0f);
            // Places the banner 1.1 banner heights above the bottom edge. With a height of 720 and
            // a banner of 101, y = 720 - 111.1 = 608.9, which leaves a gap of about 10 pixels
            // below it.
            adBanner.setY(metrics.heightPixels - bannerHeight * 1.1f);

            //Publicidad pantalla completa
            interstitialAd = InterstitialAd.load(this, new InterstitialAdListener(this));

            //Ensamblar el contenido
            bannerContainer.addView(adBanner);
            // Added after the game view, so it draws over it.
            rootLayout.addView(bannerContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The root layout is set as content only after both children are in place.
        setContentView(rootLayout);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        GameConfig.logDebug("onActivityResult(" + requestCode + "," + resultCode + "," + data);
        boolean done = false;
        boolean superCalled = false;
        // Billing gets the first chance at the result when enabled.
        if (GameConfig.fullscreenEnabled) {
            // After onDestroy the helper is null, and the method returns without calling super or
            // the Facebook helper.
            if (iabHelper == null) {
                // iabHelper may have been disposed, don't process onActivityResult
                return;
            }
            if (iabHelper.handleActivityResult(requestCode, resultCode, data)) {
                done = true;
                GameConfig.logDebug("onActivityResult handled by IABUtil of Google");
            } else {
                done = false;
                // superCalled records that super ran here, so the Facebook branch will not call it
                // a second time.
                super.onActivityResult(requestCode, resultCode, data);
                superCalled = true;
            }
        }

        if (GameConfig.trialMode && !done) {
        }

        /**
         Ahora para la sesion de facebook
         **/
        if (facebookSession != null && !done) {
            // When billing is disabled, super has not run yet, so it is called here.
            if( !superCalled )
                super.onActivityResult(requestCode, resultCode, data);
            GameConfig.logDebug("OnActivityResult for facebook");
            facebookUiHelper.onActivityResult(requestCode, resultCode, data);
            // Clears the flag that onPause checks, since any result means the invite panel has
            // returned.
            FacebookHelper.invitePanelOpening = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        facebookUiHelper.onDestroy();
        if (iabHelper != null) {
            // Nulling the helper after dispose makes any later onActivityResult return early.
            iabHelper.dispose();
            iabHelper = null;
        }
    }

    @Override
    protected void onPause() {
        facebookUiHelper.onPause();
        // While the shop, a Facebook login, the invite panel or an interstitial is active, it
        // calls onResume in place of super.onPause, so the game and the Facebook helper are
        // resumed again.
        if( ShopScreen.shopEnabled || FacebookHelper.loginInProgress || FacebookHelper.invitePanelOpening ||
                GameScreen.interstitialShowing)
            onResume();
        else
            super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            facebookUiHelper.onResume();

            // Requests the logged-in user's own picture again on each resume.
            if (FacebookHelper.facebookId != null) {
                FacebookHelper.addFriendPicture(FacebookHelper.facebookId, true, 0);
            }

            // Once friends are loaded, DelayedStartTask runs on a new thread, off the UI thread.
            if( FacebookHelper.friendsLoaded ) {
                (new Thread(new DelayedStartTask(this))).start();
            }
        } catch (Exception e) {
            // Exceptions from resuming are reported instead of propagating.
            ErrorReporter.reportException(e);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the session into the bundle that onCreate later passes to Session.restoreSession.
        facebookUiHelper.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Creates the billing helper under the same flag and in the same way as onCreate.
     */
    private void setupBilling() {
        if (GameConfig.fullscreenEnabled) {
            iabHelper = new IabHelper(this, billingPublicKey);

            BillingHelper.installItemGroups( iabHelper );
        }
    }

    /**
     * Runs the same first-run user setup as onCreate. It must run before Game is built, because
     * Game reads storage and user from static fields.
     */
    private void setupPurchaseStore() {
        GameDatabase storage = new GameDatabase( this );
        Game.storage = storage;
        User userConfig;
        if (!storage.isMacRegistered(ServerApi.getMacAddress(this))) {
            storage.createUser(new User(ServerApi.getMacAddress(this), ProfileNameReader.getProfileName(this), "S"));
            userConfig = storage.getMainUser();
            //crear puntación para nuevo usuario
            storage.saveGameData(new Record(userConfig.getId()), new DeviceInfo(userConfig.getId()), new Config(userConfig.getId(), "en", "on", "on"));
        } else {
            userConfig = storage.getMainUser();
        }
        Game.user = userConfig;
    }

    /**
     * Runs the same restore-or-create session logic as onCreate. It builds a new UiLifecycleHelper
     * each time it runs.
     */
    private void initFacebookSession(Bundle savedInstanceState) {
        // Facebook cargando los datos iniciales
        facebookUiHelper = new UiLifecycleHelper(this, sessionCallback);
        facebookUiHelper.onCreate(savedInstanceState);
        facebookSession = Session.getActiveSession();
        if (facebookSession == null) {
            GameConfig.logDebug("Sessión de facebook null");
            if( savedInstanceState != null ) {
                GameConfig.logDebug("Restoring facebook session");
                facebookSession = Session.restoreSession(this, null, sessionCallback, savedInstanceState);
            }
            if( facebookSession == null ) {
                facebookSession = new Session(this);
            }
            Session.setActiveSession(facebookSession);
            if( facebookSession.getState().equals(SessionState.CREATED_TOKEN_LOADED) ) {
                GameConfig.logDebug("Open for read facebook session with token loaded");
                facebookSession.openForRead(new Session.OpenRequest(this).setCallback(sessionCallback));
            }
        }
    }

    /**
     * Builds the same scaled banner and interstitial as onCreate.
     */
    private void setupAds() {

        try {
            TapForTap.enableTestMode();
            TapForTap.initialize(this, "YOUR_TAPFORTAP_API_KEY");
            adBanner = Banner.create(this, new BannerCallbacks(this));
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int bannerWidth = (int) (960 * (metrics.widthPixels / 1920f)) + 1;
            int bannerHeight = (int) (150 * (metrics.widthPixels / 1920f)) + 1;

            //LinearLayout con el tamaño del banner
            bannerContainer = new LinearLayout(this);
            bannerContainer.setLayoutParams(new LinearLayout.LayoutParams(bannerWidth, LinearLayout.LayoutParams.MATCH_PARENT));
            bannerContainer.setVisibility(View.GONE);
            bannerContainer.setOrientation(LinearLayout.HORIZONTAL);

            //El ancho y alto del Banner
            LinearLayout.LayoutParams bannerParam = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
            adBanner.setLayoutParams(bannerParam);
            adBanner.setX(0f);
            adBanner.setY(metrics.heightPixels - bannerHeight * 1.1f);

            //Publicidad pantalla completa
            interstitialAd = InterstitialAd.load(this, new InterstitialAdListener(this));

            //Ensamblar el contenido
            bannerContainer.addView(adBanner);
            // Requires rootLayout to exist already; if it is null, the exception is caught and the
            // ads are skipped.
            rootLayout.addView(bannerContainer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Besides returning the config, this also forces landscape orientation on the activity.
     */
    private AndroidApplicationConfiguration createGameConfig() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        config.useCompass = false;
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        return config;
    }

}
