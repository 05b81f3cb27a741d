/*
 * Sets up one level screen and answers whether it is busy. initialize builds sizes for three HUD
 * sprites from screen fractions, makes a static chain wall body on the left edge and stores it in
 * bodies2, obtains pooled segments and pieces 1 to 4, and registers one object as both contact
 * listener and contact filter. isBusy folds many overlay, texture and session flags into one
 * boolean. The ad helpers only post runnables to the UI thread when ads are enabled.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ArrayMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.ball.Ball;
import com.game.enemy.Enemy;
import com.game.facebook.FacebookHelper;
import com.game.friends.EscapeOverlay;
import com.game.friends.PauseScreen;
import com.game.ground.SegmentPool;
import com.game.ground.TileTable;
import com.game.level2.BackgroundPool;
import com.game.level2.ItemGroupMap;
import com.game.obstacles.ChainSegment;
import com.game.ui.CreditsButton;
import com.game.util.ContactFilterListener;
import com.game.util.TutorialGuide;

import java.util.ArrayList;
import java.util.List;

public final class GameScreen implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {
    public int bodyCount;
    public Body body;
    public ArrayMap<Integer, Body> bodies2;
    public Enemy bodySpawner;
    public TutorialGuide assets;
    public Ball chassis;
    public int level;
    public List<Integer> frameIndices;
    public ItemGroupMap emoteSet;
    Game game;
    public World world;
    public SegmentPool context;
    public BackgroundPool frontAxle;
    public EscapeOverlay attackProfile;
    public PauseScreen commandRunner;
    public TileTable levelData;
    public List<Boolean> flagHistory;
    public CreditsButton hudLayer;
    private int blockCount;
    private int score;
    private float scrollOffset;
    public boolean enabled;
    public boolean active;
    public short escapeCount;
    public boolean configured;
    private boolean finished;
    private com.badlogic.gdx.graphics.g2d.Animation easing;
    private List<ChainSegment> activeEntities;
    private List<ChainSegment> hitList;
    private List<com.game.world.effects.MovingPlatform> contacts;
    private List<com.game.world.coin.Coin> bodies;
    private Sprite rubberBand;
    private Sprite shadowRegion;
    private StringBuilder nameBuilder;
    private Sprite frameRegion;
    private Sprite idleRegion;
    private ContactFilterListener spriteSheet;
    private StringBuilder nitroText;
    private StringBuilder distanceText2;
    private StringBuilder levelLabel;
    private StringBuilder infoBuilder;


    /**
     * Expects game, world, context, frontAxle, chassis and bodies2 to be set before the call,
     * since they are used here but never assigned here.
     */
    public final void initialize() {
        postToUiThread();
        emoteSet = new ItemGroupMap();
        levelData = new TileTable();
        // Reads the group stored under key 1 of the TileTable just created.
        frameIndices = levelData.tileGroups.get(1);
        shadowRegion = new Sprite(game.gameState.atlasRegions.findRegion(
                "distanceEnemy"));
        frameRegion = new Sprite(game.gameState.atlasRegions.findRegion(
                "ruler"));
        idleRegion = new Sprite(game.gameState.atlasRegions.findRegion(
                "coins"));
        // Sizes come from screen fractions, so an 800 by 480 screen gives 104 by 57.6 here.
        shadowRegion.aPfvDQKvfmvAkEADQyjh(
                game.gameState.screenWidth * 0.13f,
                game.gameState.screenHeight * 0.12f
        );
        frameRegion.aPfvDQKvfmvAkEADQyjh(
                game.gameState.screenWidth * 0.143f,
                game.gameState.screenHeight * 0.06f
        );
        idleRegion.aPfvDQKvfmvAkEADQyjh(
                game.gameState.screenWidth * 0.0375f,
                game.gameState.screenHeight * 0.0625f
        );
        flagHistory = new ArrayList<Boolean>();
        // Adds one true entry for each index from 0 to 3.
        for (int i = 0; i < 4; i++) {
            flagHistory.add(i, true);
        }
        activeEntities = new ArrayList<ChainSegment>();
        hitList = new ArrayList<ChainSegment>();
        contacts = new ArrayList<com.game.world.effects.MovingPlatform>();
        bodies = new ArrayList<com.game.world.coin.Coin>();
        // Loads the atlas on demand because the Animation built below reads game.gameState.atlas.
        if (game.gameState.atlas == null) {
            game.gameState.loadAtlas();
        }
        rubberBand = new Sprite();
        // Each frame of this animation lasts 0.08 seconds.
        easing = new com.badlogic.gdx.graphics.g2d.Animation(0.08f, game.gameState.atlas);
        easing.bmkdaYBWvkYJEvbMhGDJ(2);
        rubberBand = new Sprite(easing.bmkdaYBWvkYJEvbMhGDJ(0.0f, false));
        com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
        com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
        bodyDef.bmkdaYBWvkYJEvbMhGDJ = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
        bodyDef.aPfvDQKvfmvAkEADQyjh_3.aPfvDQKvfmvAkEADQyjh(0.0f, 0.0f);
        // static wall along the left edge of the screen
        ChainShape shape = new ChainShape();
        // The four floats are two points, (0, 0) and (0, screenHeight), so the chain is a vertical
        // line as tall as the screen.
        shape.bmkdaYBWvkYJEvbMhGDJ(
                new float[]{0.0f,
                        0.0f,
                        0.0f,
                        game.gameState.screenHeight});
        fixtureDef.bmkdaYBWvkYJEvbMhGDJ = shape;
        fixtureDef.aPfvDQKvfmvAkEADQyjh = 0.5f;
        fixtureDef.qOSkNpuxyPLCinzBWxQP = 0.5f;
        fixtureDef.ZaMyxnvgjCVVnDZvbCOr.bmkdaYBWvkYJEvbMhGDJ = 2;
        fixtureDef.ZaMyxnvgjCVVnDZvbCOr.aPfvDQKvfmvAkEADQyjh = -1;

        Body body = world.bmkdaYBWvkYJEvbMhGDJ(bodyDef);
        body.bmkdaYBWvkYJEvbMhGDJ(fixtureDef);
        // Stores the wall under the current bodyCount and then increments it, so with bodyCount at
        // 0 the wall goes under key 0 and the next body under key 1.
        bodies2.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(bodyCount++), body);

        shape.uTFSGkkkfochfNPznzVq();
        bodySpawner = new Enemy(game, this);
        // Slots 1 to 4 are obtained in both pools, and frontAxle slots are configured only after
        // they are obtained; blockCount below records those four.
        context.obtainSegment(1);
        context.obtainSegment(2);
        context.obtainSegment(3);
        context.obtainSegment(4);
        frontAxle.obtainSegment(1);
        frontAxle.obtainSegment(2);
        frontAxle.obtainSegment(3);
        frontAxle.obtainSegment(4);
        frontAxle.configureSegment(1, false, (short) 0);
        frontAxle.configureSegment(2, false, (short) 0);
        frontAxle.configureSegment(3, false, (short) 0);
        frontAxle.configureSegment(4, false, (short) 0);
        context.obtainPiece(1);
        context.obtainPiece(2);
        context.obtainPiece(3);
        context.obtainPiece(4);
        blockCount = 4;
        spriteSheet = new ContactFilterListener(game, chassis, this);
        // The same object is passed twice, and each cast selects a different overload, so it
        // receives contact events and also decides which pairs collide.
        world.bmkdaYBWvkYJEvbMhGDJ((com.badlogic.gdx.physics.box2d.ContactListener) spriteSheet);
        world.bmkdaYBWvkYJEvbMhGDJ((com.badlogic.gdx.physics.box2d.ContactFilter) spriteSheet);
        commandRunner = new PauseScreen(game, this);
        attackProfile = new EscapeOverlay(game, this);
        chassis.loadEffects();
        // Builds the localized "labelLevel" text, a space, and the level number, so level 3 ends
        // with " 3".
        levelLabel = new StringBuilder(new StringBuilder(
                String.valueOf(game.messages.getString("labelLevel"))).append(
                " ").append(level).toString());
        infoBuilder = new StringBuilder();
        distanceText2 = new StringBuilder();
        nameBuilder = new StringBuilder();

        // The tutorial guide is created and started only when the stored region equals "N";
        // otherwise assets keeps its earlier value.
        if (Game.preferences.getRegion().equals("N")) {
            assets = new TutorialGuide(game, this);
            assets.start();
        }

        // scrollOffset starts at half the screen height, so 480 gives 240. score becomes the last
        // index of friendEntries, so 5 entries give 4, and it keeps its prior value when the array
        // is null.
        if (Game.loaded && !FacebookHelper.dialogsDisabled && game.session.isOpened()) {
            finished = false;
            nitroText = new StringBuilder();
            scrollOffset = game.gameState.screenHeight / 2.0f;
            if (FacebookHelper.friendEntries != null) {
                score = FacebookHelper.friendEntries.length - 1;
            }
        }
    }

    /**
     * Returns true as soon as any condition holds. Each texture check first needs Game.loaded and
     * a non-null spriteCache, and the null tests come before each field read so short-circuiting
     * stops a null dereference. The last four objects are read without null checks, so they must
     * exist before this is called.
     */
    public final boolean isBusy() {
        return (hazardLayer != null && hazardLayer.exitRequested) || (Game.loaded &&
                game.spriteCache != null &&
                game.spriteCache.ballTexture != null &&
                game.spriteCache.ballTexture.ready) ||
                Game.loaded && game.spriteCache != null && game.spriteCache.flagTexture != null && game.spriteCache.flagTexture.ready ||
                Game.loaded && game.spriteCache != null && game.spriteCache.coinTexture != null && game.spriteCache.coinTexture.ready ||
                (hudLayer != null && hudLayer.creditsScreen != null && hudLayer.creditsScreen.visible) ||
                FacebookHelper.shareDialogShown ||
                FacebookHelper.loginInProgress ||
                FacebookHelper.sessionClosed ||
                cloudLayerB.pressed ||
                dashController.enabled ||
                cloudLayerC.enabled ||
                ballActor.shown;
    }

    private void showViewIfNeeded() {
        // A visibility of 0 is Android's visible state, so the runnable is posted only when ads
        // are on, flagged is false and the view is not already shown. The change is posted to the
        // UI thread because views are changed there.
        if (GameConfig.showAds && !flagged && Game.activity.adView.getVisibility() != 0) {
            Game.activity.runOnUiThread(new ShowViewRunnable(this));
        }
    }

    private void postToUiThread() {
        // Posts the hide task only when ads are enabled and does nothing otherwise.
        if (GameConfig.showAds)
            Game.activity.runOnUiThread(new HideViewTask(this));
    }

    // shows the interstitial with the configured probability
    public static void sampleDebugEnabled(){
        // Math.random returns a value in [0, 1), so a remoteScale of 0.25 shows the ad on about a
        // quarter of calls, and any value of 1 or more shows it on every call. debugEnabled is set
        // before show is called.
        if (GameConfig.showAds && Math.random() <= GameConfig.remoteScale) {
            GameScreen.debugEnabled = true;
            Game.activity.interstitialAd.show();
        }
    }


}
