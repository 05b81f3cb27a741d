/*
 * Connects the game's menu to a Facebook session. It builds the login, invite, ranking and share
 * buttons, reacts to session changes, and loads profile, friend and picture data on worker
 * threads. Most state lives in static fields, so the static loaders, the worker tasks started here
 * and the menu can read and write it without a helper reference. Session changes arrive through
 * statusCallback: when the session opens, the helper starts MeRequestTask, queues the window
 * atlases and adds the buttons to menuStage; when it closes, it makes a fresh Session. The
 * constructor must run first, because it sets the static game and stage that most methods use.
 */
package com.game.facebook;

import android.os.Bundle;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.FacebookDialog;
import com.game.Game;
import com.game.GameConfig;
import com.game.friends.BorderFrame;
import com.game.friends.FriendInviteWindow;
import com.game.friends.RankingScreen;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import com.badlogic.gdx.utils.Align;

/**
 * Fields marked static are shared by every instance and by the worker threads started below, so a
 * second helper overwrites the values the first one set.
 */
public final class FacebookHelper {

    /**
     * Set by requestReadPermissions before a login is sent, and cleared when the session opens,
     * closes or is reset.
     */
    public static boolean loginInProgress = false;
    public static boolean friendsLoaderStarted = false;
    public static boolean profileLoaded = false;
    static Game game;
    public static GameScreen stage;
    public static String facebookId;
    public static String statusMessage;
    public static String userFullName;
    public static String facebookEmail;
    public static String userEmail;
    public static String searchQuery;
    public static ResizableFrame myPicture;
    public static ResizableFrame myPictureSmall;
    public static TextButton loginButton;
    public static TextButton inviteButton;
    public static TextButton shareButton;
    public static TextButton rankingButton;
    /**
     * How long drawErrorDialog keeps the error box on screen, in the same units as the delta it is
     * given.
     */
    public float popupDuration = 2;
    public static List<GraphUser> facebookFriends;
    public static List<JSONObject> friendsJson;
    public static List<ResizableFrame> friendSprites;
    public static List<ResizableFrame> inviteSprites;
    public static boolean friendsLoaded = false;
    /**
     * Holds one record per friend in list order, plus the player's own record as the last element;
     * it is null until sortFriendsByScore fills it, and stays null when there are no friends.
     */
    public static PlayerRecord[] friendEntries;
    /**
     * Stored paging requests; loadInvitableFriends reuses one of them in place of a new request
     * when its matching page flag is set.
     */
    public static Request previousPageRequest;
    public static Request nextPageRequest;
    public static boolean previousPageRequested = false;
    public static boolean dialogsDisabled = false;
    public BorderFrame invitePanel;
    public boolean loginFailed;
    public FriendInviteWindow friendInviteWindow;
    public static boolean friendsLoading;
    public static boolean sorting;
    public static boolean invitePanelOpening;
    public static boolean rankingOpening;
    public static boolean rankingSynced = true;
    public static boolean rankingFailed;
    public static boolean friendsSynced = true;
    public static boolean nextPageRequested;
    public static boolean friendsSorted;
    public static boolean invitableFriendsReady;
    public RankingScreen rankingScreen;
    /**
     * Read by onSessionStateChanged and onSessionClosed, so it must be set before either one runs,
     * or the state checks throw.
     */
    SessionState sessionState;
    /**
     * Built during field initialisation, before the constructor body runs. The same callback goes
     * to the UiLifecycleHelper and to each open request, so every session change reaches a
     * SessionStateCallback bound to this helper.
     */
    final Session.StatusCallback statusCallback = new SessionStateCallback(this);


    /**
     * Sets the shared game and stage, builds the login button, and registers the lifecycle helper
     * on the activity with statusCallback. If any step throws, the rest is skipped and the error
     * is reported, not thrown.
     */
    public FacebookHelper(final Game game,final GameScreen stage) {
    	try {
	        FacebookHelper.game = game;
	        FacebookHelper.stage = stage;

	        // The button styles below read generalAtlas, so it must be built before
	        // createLoginButton runs.
	        if(game.assets.generalAtlas == null)
	            game.assets.loadGeneral();

	        createLoginButton();

	        // Built after the login button exists, so a state change routed through this helper
	        // can already update loginButton's text.
	        Game.activity.facebookUiHelper = new UiLifecycleHelper(Game.activity, statusCallback);
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    /**
     * Crea los botones de acuerdo al estado de la sesión
     */
    public final void createLoginButton(){

    	// Repeats the constructor's atlas check so the method also works when called on its own
    	// later.
    	if(game.assets.generalAtlas == null)
    		game.assets.loadGeneral();
    	
        TextButtonStyle textButtonStyle = new TextButtonStyle();
        textButtonStyle.up = new SpriteDrawable(
                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookUp")));
        textButtonStyle.down = new SpriteDrawable(
                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookDown")));
        textButtonStyle.font = game.assets.font;

        // The logout label is chosen only when dialogs are enabled and an opened session exists; a
        // null session, a closed one or disabled dialogs all give the login label.
        if(dialogsDisabled || game.session == null || !game.session.isOpened())
    	    loginButton = new TextButton(game.messages.getString("labelLogin"), textButtonStyle);
        else
            loginButton = new TextButton(game.messages.getString("labelLogout"), textButtonStyle);

        // Sizes scale by screen width over 1920, so at a width of 1920 the factor is 1 and the
        // button is 350 by 71. Height is scaled by width as well, which keeps the button's aspect
        // ratio on every screen.
        loginButton.setSize(350*(game.assets.screenWidth/1920), 71*(game.assets.screenWidth/1920));

        // colocar en el lugar que va
        loginButton.setPosition(1505 * (game.assets.screenWidth / 1920),
                815 * (game.assets.screenHeight / 1080));

        // Each call makes a new button and replaces the static reference; the earlier button is
        // not removed from any stage here.
        bindLoginButton();
    }

    /**
     * Acción del botón de login
     */
    public final void bindLoginButton() {
        loginButton.addListener(new LoginClickListener(this));
    }

    /**
     * Builds the button only once: while inviteButton is non-null, or while dialogs are disabled,
     * the call does nothing. It sits 85 units below the login button at the reference height of
     * 1080.
     */
    public final void createInviteButton(){
    	try {
	    	if(!dialogsDisabled) {
		    	if(inviteButton == null) {

		        TextButtonStyle textButtonStyle = new TextButtonStyle();
		        textButtonStyle.up = new SpriteDrawable(
		                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookUp")));
		        textButtonStyle.down = new SpriteDrawable(
		                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookDown")));
		        textButtonStyle.font = game.assets.font;

		        inviteButton = new TextButton(game.messages.getString("labelInvite"), textButtonStyle);
		        inviteButton.setSize(350*(game.assets.screenWidth/1920), 71*(game.assets.screenWidth/1920));

		        // colocar en el lugar que va
		        inviteButton.setPosition(1505 * (game.assets.screenWidth / 1920),
		                730 * (game.assets.screenHeight / 1080));

		        bindInviteButton();
		
			}
		}
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}

    }

    /**
     * Acción del botón invitar
     */
    public final void bindInviteButton() {
        inviteButton.addListener(new FriendsClickListener(this));
    }

    /**
     * Marks a login as in progress, then opens the shared session for reading with the email and
     * user_friends permissions. The result comes back through statusCallback, not as a return
     * value.
     */
    void requestReadPermissions() { 
        loginInProgress = true;
        Session.OpenRequest request = new Session.OpenRequest(Game.activity);
        request.setPermissions("email", "user_friends");
        game.session.openForRead(request.setCallback(statusCallback));
    }

    /**
     * Follows the same build-once rule as the invite button, one step further down, at 645 on the
     * 1080 reference.
     */
    public final void createRankingButton(){
    	try {
	    	if(!dialogsDisabled) {
		    	if(rankingButton == null) {
		        TextButtonStyle textButtonStyle = new TextButtonStyle();
		        textButtonStyle.up = new SpriteDrawable(
		                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookUp")));
		        textButtonStyle.down = new SpriteDrawable(
		                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookDown")));
		        textButtonStyle.font = game.assets.font;

		        rankingButton = new TextButton(game.messages.getString("labelRanking"), textButtonStyle);
		        rankingButton.setSize(350*(game.assets.screenWidth/1920), 71*(game.assets.screenWidth/1920));

		        // colocar en el lugar que va
		        rankingButton.setPosition(1505 * (game.assets.screenWidth / 1920),
		                645 * (game.assets.screenHeight / 1080));

		        bindRankingButton();
			
			}
		}
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    /**
     * Acción del botón ranking
     */
    public final void bindRankingButton() {
        // The ranking button receives an InviteClickListener, and the invite button receives a
        // FriendsClickListener.
        rankingButton.addListener(new InviteClickListener(this));
    }

    /**
     * Logs out fully. It clears the cached token, drops the active session and takes the invite,
     * ranking and share buttons off their stage. The button objects are kept, so the open branch
     * later re-adds them through the getStage() == null path. inviteButton and rankingButton must
     * already exist, because they are removed without a null check.
     */
    static void resetSession() {
    	loginInProgress = false;
        profileLoaded = false;
        friendsLoaderStarted = false;
        game.session.closeAndClearTokenInformation();
        Session.setActiveSession(null);
        inviteButton.remove();
        rankingButton.remove();
        // The share button exists only once a session opened while this helper was listening.
        if (shareButton != null)
            shareButton.remove();
        facebookId = null;
        statusMessage = null;
        myPicture = null;
        myPictureSmall = null;
        facebookEmail = null;
        friendsSorted = false;
        friendsLoaded = false;
    }

    /**
     * Create a new session in FacebookHelper game
     */
    static void createActiveSession() {
        // The new session is both the SDK's active session and game.session, so later checks on
        // either one see the same object.
        Session.setActiveSession(new Session(Game.activity));
        game.session = Session.getActiveSession();
    }

    /**
     * Action when session closed
     */
    private void onSessionClosed() {
    	// Same steps as the closed branch of onSessionStateChanged: clear the login flags, restore
    	// the login label, and make a fresh Session so the next login does not reuse the closed
    	// one.
    	loginInProgress = false;
        profileLoaded = false;
        loginButton.setText(game.messages.getString("labelLogin"));
        createActiveSession();
        // Only a failed login sets loginFailed; drawErrorDialog clears it again once its display
        // time has passed.
        if(sessionState == SessionState.CLOSED_LOGIN_FAILED)
            loginFailed = true;
    }

    /**
     * Follows the build-once rule of the other buttons, but is placed apart from them at 1120 by
     * 380 on the 1920 by 1080 reference.
     */
    public final void createShareButton(){
    	try {
	    	if(!dialogsDisabled) {
		    	if(shareButton == null) {
		        TextButtonStyle textButtonStyle = new TextButtonStyle();
		        textButtonStyle.up = new SpriteDrawable(
		                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookUp")));
		        textButtonStyle.down = new SpriteDrawable(
		                new Sprite(game.assets.generalAtlas.findRegion("buttonFacebookDown")));
		        textButtonStyle.font = game.assets.font;

		        shareButton = new TextButton(game.messages.getString("labelShare"), textButtonStyle);
		        shareButton.setSize(350*(game.assets.screenWidth/1920), 71*(game.assets.screenWidth/1920));

		        shareButton.setPosition(1120*(game.assets.screenWidth/1920), 380*(game.assets.screenHeight/1080));

		        bindShareButton();
		        }
			
		}
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    public final void bindShareButton() {
        shareButton.addListener(new ProfileLoadTimer(this));
    }

    /**
     * Handles one session state change. When the state is open, it resets the friend and ranking
     * flags and starts the profile request. When it is closed, it returns to logged-out state. A
     * state that is neither open nor closed changes nothing apart from the log lines.
     */
    void onSessionStateChanged() {
        GameConfig.logDebug("State: " + sessionState.toString() + " >> " + sessionState.isOpened() + " >> " + sessionState.isClosed());
        GameConfig.logDebug("Facebook session: " + game.session.getState() + " >> " + game.session.isOpened() + "|" + game.session.isClosed());
        GameConfig.logInfo("Facebook session: " + game.session.getState() + " >> " + game.session.isOpened() + "|" + game.session.isClosed());

        // dialogsDisabled is cleared first, so the create calls below do build any button that is
        // still missing.
        if (sessionState.isOpened()) {
        	// Reset the flag for loading the friends
        	dialogsDisabled = false;
            loginInProgress = false;
            invitePanelOpening = false;
            friendsSorted = false;
            friendsLoaded = false;
            rankingSynced = true;
            rankingFailed = false;
            friendsSynced = true;

            // Starts the profile request on its own thread, so this handler returns before any
            // profile data arrives.
            runSessionTask(game.session);

            loginButton.setText(game.messages.getString("labelLogout"));

            // assetManager2.load only queues the two window atlases; they are loaded when the
            // asset manager is updated later.
            game.assets.assetManager2.load(game.assets.imageDirectory + "/windows/windowInviteFriends.pack", TextureAtlas.class);
            game.assets.assetManager2.load(game.assets.imageDirectory + "/windows/windowRanking.pack", TextureAtlas.class);

            // createInviteButton builds a button only when inviteButton is null. If the button
            // exists but the check fails, the same instance is passed to menuStage.
            if(inviteButton != null && inviteButton.getStage() == null)
                stage.menuStage.addActor(inviteButton);
            else {
            	createInviteButton();
                stage.menuStage.addActor(inviteButton);
            }

            if(rankingButton != null && rankingButton.getStage() == null)
                stage.menuStage.addActor(rankingButton);
            else {
            	createRankingButton();
                stage.menuStage.addActor(rankingButton);
            }

            if(shareButton != null && shareButton.getStage() == null)
                stage.menuStage.addActor(shareButton);
            else {
            	createShareButton();
                stage.menuStage.addActor(shareButton);
            }

        } else if (sessionState.isClosed()) {
            loginInProgress = false;
            profileLoaded = false;
            loginButton.setText(game.messages.getString("labelLogin"));
            createActiveSession();
            if(sessionState == SessionState.CLOSED_LOGIN_FAILED)
                loginFailed = true;
        }
    }

    /**
     * Runs the same steps as the open branch of onSessionStateChanged, with two differences:
     * rankingFailed is left as it is, and the share button is only re-added when it already
     * exists, never created.
     */
    private void onSessionOpened() {
    	// Reset the flag for loading the friends
    	dialogsDisabled = false;
        loginInProgress = false;
        invitePanelOpening = false;
        friendsSorted = false;
        friendsLoaded = false;
        rankingSynced = true;
        friendsSynced = true;

        runSessionTask(game.session);

        loginButton.setText(game.messages.getString("labelLogout"));

        game.assets.assetManager2.load(game.assets.imageDirectory + "/windows/windowInviteFriends.pack", TextureAtlas.class);
        game.assets.assetManager2.load(game.assets.imageDirectory + "/windows/windowRanking.pack", TextureAtlas.class);

        if(inviteButton != null && inviteButton.getStage() == null)
            stage.menuStage.addActor(inviteButton);
        else {
        	createInviteButton();
            stage.menuStage.addActor(inviteButton);
        }

        if(rankingButton != null && rankingButton.getStage() == null)
            stage.menuStage.addActor(rankingButton);
        else {
        	createRankingButton();
            stage.menuStage.addActor(rankingButton);
        }

        if(shareButton != null && shareButton.getStage() == null)
            stage.menuStage.addActor(shareButton);
    }

    /**
     * Lanza en un hilo la tarea de la sesión
     */
    public static void runSessionTask(Session session) {
        // Each call starts a new thread, and nothing stops two profile requests from running at
        // once.
        new Thread(new MeRequestTask(session)).start();
    }

    /**
     * Busca los datos de todos los amigos del usuario
     */
    public static void readFriends(final Session session) {
    	// friendsLoading works as a one-at-a-time guard. It is set here and not cleared in this
    	// method, so while it stays true, later calls only write a log line.
    	try {
	        if(!friendsLoading) {
	    		friendsLoading = true;
	        	friendsLoaded = false;
	            friendSprites = null;
	                
	            GameConfig.logDebug("Reading friends...");
	            
	            final String log = "Reading friends of " + statusMessage;
	
	            // executeAndWait blocks the calling thread until the response and
	            // FriendsListCallback have run, so this should not be called on the UI thread.
	            Request.newMyFriendsRequest(session, new FriendsListCallback(session, log)).executeAndWait();
	        } else
	            GameConfig.logDebug("No se pudo leer debido a que actualmente se están leyendo los amigos de Facebook");
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    /**
     * Lee los amigos invitables
     */
    public static void loadInvitableFriends(final Session session){
    	try {
	    	// Runs only while friendsJson is null; once a page of invitable friends is stored
	    	// there, later calls do nothing.
	    	if(friendsJson == null) {
		        invitableFriendsReady = false;
		
		        Request request = null;
		
		        Bundle params = new Bundle();
		        // A non-empty search query switches the request to a user search with q and type.
		        // Otherwise the page size is limited to 20.
		        if (searchQuery != null && !searchQuery.equals("")) {
		
		            params.putString("q", searchQuery);
		            params.putString("type", "user");
		
		            GameConfig.logDebug("Buscando a " + searchQuery);
		
		        } else {
		            params.putString("limit", "20");
		        }
		
		        InvitableFriendsCallback invitableFriendsCallback = new InvitableFriendsCallback(session);
		
		        // Picks the request. With neither page flag set, a new /me/invitable_friends
		        // request is made. With a flag set, the stored page request is reused, and next
		        // wins if both flags are set and nextPageRequest exists. If the flagged stored
		        // request is null, request stays null and nothing is sent.
		        if(!nextPageRequested && !previousPageRequested) {
		            request = Request.newGraphPathRequest(session, "/me/invitable_friends", invitableFriendsCallback);
		        } else if(nextPageRequested && nextPageRequest != null) {
		            request = nextPageRequest;
		            request.setCallback(invitableFriendsCallback);
		        } else if(previousPageRequested && previousPageRequest != null) {
		            request = previousPageRequest;
		            request.setCallback(invitableFriendsCallback);
		        }
		
		        if(request != null) {
		            // setParameters replaces the stored request's parameters with the ones built
		            // above, and executeAndWait blocks until the callback has run.
		            request.setParameters(params);
		            request.executeAndWait();
		        }
		    }
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    /**
     * Add a frame in memory using a given profile picture
     */
    public static void addFriendPicture(String id, boolean ownPicture, int row){
    	try {
	        ResizableFrame entry = null;
	        
	        // Returns quietly when no game or assets are present yet, for example before the
	        // helper has been constructed.
	        if(game == null || game.assets == null)
	        	return;
	
	        if(game.assets.loaderAtlas == null)
	            game.assets.loadLoader();
	
	        // The own picture is built twice: once as a large frame for the menu and once as a
	        // small one for ranking rows. For a friend, a placeholder frame is inserted into
	        // friendSprites at index row, which needs friendSprites to be non-null and row to be
	        // no greater than its size.
	        if(ownPicture) {
	        	myPicture = null;
	            // Built aside and put in place whole: the menu draws myPicture on the render thread.
	            ResizableFrame picture = new ResizableFrame(true, new Sprite(game.assets.loaderAtlas.findRegion("1")), new Sprite(game.assets.generalAtlas.findRegion("defaultPictureFacebook")));
	            picture.setSize(180 * (game.assets.screenWidth / 1920), 180 * (game.assets.screenWidth / 1920));
	
	            // The position is measured from the centre of the screen. At 1920 by 1080 this
	            // gives x = 1300 - 960 = 340 and y = 672 - 540 = 132.
	            picture.setPosition(1300 * (game.assets.screenWidth / 1920) - game.assets.screenWidth/2,
	                    672 * (game.assets.screenHeight / 1080) - game.assets.screenHeight/2);
	            picture.setBorderImage(new Sprite(game.assets.generalAtlas.findRegion("borderPicture")));
	            picture.setBorderWidth(8 * (game.assets.screenWidth / 1920));
	            myPicture = picture;
	            
	            myPictureSmall = null;
	            myPictureSmall = new ResizableFrame(false, new Sprite(game.assets.loaderAtlas.findRegion("1")), new Sprite(game.assets.generalAtlas.findRegion("defaultPictureFacebook")));
	            myPictureSmall.setBorderWidth(8 * (game.assets.screenWidth / 1920));
	            // Devices with ldpi density get a 150-unit frame instead of 100 at the reference
	            // width.
	            if (!game.assets.densityName.equals("ldpi"))
		            myPictureSmall.setSize(100 * (game.assets.screenWidth / 1920), 100 * (game.assets.screenWidth / 1920));
	            else
			        myPictureSmall.setSize(150 * (game.assets.screenWidth / 1920), 150 * (game.assets.screenWidth / 1920));
	
	        } else {
	        	entry = new ResizableFrame(true, new Sprite(game.assets.loaderAtlas.findRegion("1")), new Sprite(game.assets.generalAtlas.findRegion("defaultPictureFacebook")));
	            if (!game.assets.densityName.equals("ldpi"))
		            entry.setSize(100 * (game.assets.screenWidth / 1920), 100 * (game.assets.screenWidth / 1920));
	            else
			        entry.setSize(150 * (game.assets.screenWidth / 1920), 150 * (game.assets.screenWidth / 1920));
	            
	            friendSprites.add(row, entry);
	        }
	
	        // A download thread starts only when the new frame's active flag is false. row is
	        // passed along so the downloader can find the friend frame; for the own picture it is
	        // not used to index friendSprites here.
	        if((ownPicture && !myPicture.active)
	        		|| (!ownPicture && entry != null && !entry.active)) {
	
	            Thread downloadThread = new Thread(new PictureDownloader(id, ownPicture, row));
	            downloadThread.start();
	        }
    	} catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    /**
     * Inserts a placeholder frame into inviteSprites at index row, then loads the real picture
     * from pictureUrl on its own thread. Unlike addFriendPicture, there is no try/catch, so a null
     * inviteSprites or an out-of-range row throws to the caller.
     */
    public static void addFriendEntry(int row, String pictureUrl) {
        if(game.assets.loaderAtlas == null)
            game.assets.loadLoader();

        ResizableFrame entry = new ResizableFrame(true, new Sprite(game.assets.loaderAtlas.findRegion("1")), new Sprite(game.assets.generalAtlas.findRegion("defaultPictureFacebook")));
        if (!game.assets.densityName.equals("ldpi"))
            entry.setSize(100 * (game.assets.screenWidth / 1920), 100 * (game.assets.screenWidth / 1920));

        else
	        entry.setSize(150 * (game.assets.screenWidth / 1920), 150 * (game.assets.screenWidth / 1920));
        inviteSprites.add(row, entry);

        new Thread(new FriendPictureLoader(pictureUrl, row)).start();
    }

    // Mensaje de error si no se puede conectar a Facebook para el usuario
	public float elapsedTime;
	private Sprite boxBackground;
	private LabelStyle errorLabelStyle;
	public Label errorLabel;
    /**
     * Builds the box and label on the first call, then draws them on each call until the
     * accumulated time passes popupDuration. With popupDuration 2 and deltas of 0.5, calls
     * reaching 0.5 through 2.0 draw, and the next call only clears loginFailed.
     */
    public final void drawErrorDialog(SpriteBatch batch, float delta) {

        if (boxBackground == null) {
            boxBackground = new Sprite(game.assets.generalAtlas.findRegion("boxError"));
            boxBackground.setSize(900 * (game.assets.screenWidth / 1920),
                    420 * (game.assets.screenWidth / 1920));
            // The box is centred on the origin, so the batch it is drawn with must use
            // centre-based coordinates.
            boxBackground.setPosition(-boxBackground.getWidth() / 2,
                    -boxBackground.getHeight() / 2);

            errorLabelStyle = new LabelStyle();
            errorLabelStyle.font = game.assets.mediumFont;

            errorLabel = new Label(game.messages.getString("labelConnectionError"), errorLabelStyle);
            // The label is 90% of the box width and is centred in it, so its left edge is 5% of
            // the box width in from the box's left edge.
            errorLabel.setSize(boxBackground.getWidth() * 0.9f, boxBackground.getHeight());
            errorLabel.setPosition(boxBackground.getX() + boxBackground.getWidth() / 2 - errorLabel.getWidth() / 2,
                    boxBackground.getY() + boxBackground.getHeight() / 2 - errorLabel.getHeight() / 2);
            errorLabel.setAlignment(Align.center);
            errorLabel.setWrap(true);

        }

        elapsedTime += delta;
        if(elapsedTime <= popupDuration) {
            boxBackground.draw(batch);
            errorLabel.draw(batch, 1);
        } else
            loginFailed = false;
    }

    /**
     * Envía la lista de los amigos y el score del usuario para obtener la lista de posiciones de los amigos
     */
    public static void sortFriendsByScore() {
        // Runs only when ranking is synced, friends are loaded and no ranking failure is recorded.
        // It then sets rankingSynced to false, so a second call before RecordSorter finishes only
        // logs.
        try {
        	if (game != null && game.assets != null ) {
		        if(game.assets.generalAtlas == null)
		            game.assets.loadGeneral();
		
		        if(rankingSynced && friendsLoaded && !rankingFailed) {
		            GameConfig.logDebug("Ordenando...");
		            final String log = "Ordenando amigos del usuario " + userFullName;
		            sorting = true;
		            friendsSorted = false;
		            rankingSynced = false;
		            friendsSynced = true;
		            friendEntries = null;
		
		            if(facebookFriends.size() > 0) {
		
		                // Makes one slot per friend plus one for the player. With 3 friends the
		                // array holds 4 records: friends at 0 to 2, and the player at 3.
		                friendEntries = new PlayerRecord[facebookFriends.size() + 1];
		                StringBuilder friendsIds = new StringBuilder();
		
		                for(int i = 0; i < facebookFriends.size(); i++) {
		                    friendsIds.append(facebookFriends.get(i).getId());
		                    friendsIds.append("|");
		
		                    friendEntries[i] = new PlayerRecord();
		                    friendEntries[i].setId(facebookFriends.get(i).getId());
		                    friendEntries[i].setName(facebookFriends.get(i).getName());
		                    addFriendPicture(facebookFriends.get(i).getId(), false, i);
		
		                    // Reads the frame that addFriendPicture just inserted at index i. If
		                    // that insertion failed, this line throws and the outer catch reports
		                    // it.
		                    ResizableFrame frame = friendSprites.get(i);
		                    frame.hasBorder = true;
		                    frame.setBorderImage(new Sprite(game.assets.generalAtlas.findRegion("borderPicture")));
		                    friendEntries[i].setPicture(frame);
		                }
		
		                // Removes the trailing separator, so ids a, b and c become "a|b|c". The
		                // list is non-empty here, so at least one character exists to delete.
		                friendsIds.deleteCharAt(friendsIds.length() - 1);
		
		                friendEntries[facebookFriends.size()] = new PlayerRecord();
		                friendEntries[facebookFriends.size()].setId(facebookId);
		                friendEntries[facebookFriends.size()].setName(userFullName);
		                friendEntries[facebookFriends.size()].setScore(Game.scoreData.getScore());
		                // Rebuilds myPicture and myPictureSmall, and the small frame becomes the
		                // player's ranking picture.
		                addFriendPicture(facebookId, true, 0);
		                ResizableFrame frame = myPictureSmall;
		                frame.hasBorder = true;
		                frame.setBorderImage(new Sprite(game.assets.generalAtlas.findRegion("borderPicture")));
		                friendEntries[facebookFriends.size()].setPicture(frame);
		
		                String friendsList = friendsIds.toString();
		
		                Thread thread = new Thread(new RecordSorter(friendsList, log));
		                thread.start();
		
		            } else {
		                // With no friends, the sort is marked finished at once, no thread starts
		                // and friendEntries stays null.
		                sorting = false;
		                friendsSorted = true;
		                rankingFailed = false;
		                GameConfig.logDebug("No se encontraron amigos");
		                GameConfig.logInfo(log + "\nNo se encontraron amigos");
		            }
	
		        } else {
		            GameConfig.logDebug("No se pudo ordenar: Sincronización de ranking(" + rankingSynced + "), Amigos cargados (" + friendsLoaded + ") Leyendo puntajes del servidor (" + rankingFailed + ")");
		            GameConfig.logInfo("No se pudo ordenar: Sincronización de ranking(" + rankingSynced + "), Amigos cargados (" + friendsLoaded + ") Leyendo puntajes del servidor (" + rankingFailed + ")");
		        }
        	}

        } catch (Exception ex) {
    		ErrorReporter.reportException(ex);
    	}
    }

    /**
     * Envía un mensaje a un amigo por iniciativa del usuario
     */
    public static void sendInviteMessage(String id){

        // Fills in the message and recipient, then shows the request dialog on the Android UI
        // thread, so this may be called from any thread.
        Bundle params = new Bundle();
        params.putString("message",game.messages.getString("labelInviteFacebook"));
        params.putString("to", id);

        Game.activity.runOnUiThread(new RequestDialogShower(params));
    }

    /**
     * Presenta el dialog de Facebook para el envío de invitaciones a amigos
     */
    private static void presentInviteDialog() {
        // Does nothing when the native share dialog cannot be shown on the device.
        if (FacebookDialog.canPresentShareDialog(Game.activity.getApplicationContext(),
                FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {

            List<String> to = new ArrayList<String>();
            to.add("100000000000000");

            String message = game.messages.getString("labelInviteFacebook");
            String picture = Game.settings.getLanguage().equals("en")
            		? "http://studio.example/escapedball/Invite-Friends-En.png" 
            		: "http://studio.example/escapedball/Invite-Friends-Es.png";
            
            FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(Game.activity)
                    .setLink("http://studio.example/escapedball")
                    .setName("Escaped Ball")
                    .setDescription(message)
                    .setPicture(picture)
                    .build();
            // Tracking the pending call lets the UiLifecycleHelper match the dialog's result when
            // it returns to the activity.
            Game.activity.facebookUiHelper.trackPendingDialogCall(shareDialog.present());

        }
    }

    public static void postScore(Session session, String friendIds) {

        // If publish_actions is missing, this only asks for it and returns without posting, so the
        // caller must call again once the permission is granted. The check reads the session
        // argument, but the request goes through game.session.
        if (!session.getPermissions().contains("publish_actions")) {
            game.session.requestNewPublishPermissions(new Session.NewPermissionsRequest(Game.activity, "publish_actions"));
        } else {
            JSONObject audience = new JSONObject();

            try {
                // A JSONException is only logged, and the post is still sent with whatever fields
                // were added to the audience object.
                audience.put("value", "CUSTOM");
                // The friendIds argument becomes the "allow" value of the custom privacy setting.
                audience.put("allow", friendIds);
            } catch (JSONException e) {
                GameConfig.logDebug("Unknown error while preparing params");
            }

            Bundle postParams = new Bundle();
            postParams.putString("privacy", audience.toString());
            postParams.putString("name", "Escaped Ball");
            postParams.putString("message", "I'm happy... I reached a new record in Escaped Ball! and I want to share this achievement with you, " +
                    "after many games I could reach this wonderful distance... " + Game.scoreData.getScore() + " meters!");

            postParams.putString("link","https://play.google.com/store/apps/details?id=com.example.game");
            postParams.putString("picture", "http://studio.example/escapedball/Invite-Friends.png");

            Request.Callback callback= new WallPostCallback(session);

            // Posts to the user's feed and blocks until WallPostCallback has run.
            Request request = new Request(session, "/me/feed", postParams, HttpMethod.POST, callback);
            request.executeAndWait();
        }
    }

	/**
	 * Shows the share dialog with the current score in its description, and only when the device
	 * can present it; otherwise nothing happens.
	 */
	private static void presentShareDialog() {
	    if (FacebookDialog.canPresentShareDialog(Game.activity.getApplicationContext(),
	            FacebookDialog.ShareDialogFeature.SHARE_DIALOG)) {

	        String title = "I'm happy... I reached a new record in Escaped Ball!";
	        String description = "I want to share this achievement with you, after many games I could reach this wonderful distance... " + Game.scoreData.getScore() + " meters!";
	        String link = "https://play.google.com/store/apps/details?id=com.example.game";
	        String picture = "http://studio.example/escapedball/Invite-Friends.png";

	        FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(Game.activity)
	                .setLink(link)
	                .setName(title)
	                .setDescription(description)          
	                .setPicture(picture)
	                .build();
	        Game.activity.facebookUiHelper.trackPendingDialogCall(shareDialog.present());
	    }
	}

    
}
