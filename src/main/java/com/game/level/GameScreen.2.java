package com.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.billing.BillingHelper;
import com.game.ball2.DeviceInfo;
import com.game.friends.ExitDialog;
import com.game.enemy.Enemy;
import com.game.effects.pool.EffectConstants;
import com.game.effects.pool.EffectPool;
import com.game.facebook.FacebookHelper;
import com.game.ui.NewRecordBanner;
import com.game.util.ErrorReporter;
import com.game.util.NumberFormatter;
import com.game.util.ServerApi;
import com.game.util.VisionCone;

import java.util.ArrayList;

public final class GameScreen implements Screen, GestureListener {
    public static boolean debugEnabled = false;
    public Enemy bodySpawner;
    public String distanceText;
    public Stage collisionShape;
    public boolean active;
    public OrthographicCamera camera;
    public boolean active2;
    public boolean downCooldown;
    public VisionCone gameState;
    public Stage display;
    public OrthographicCamera camera2;
    public boolean pushing;
    public boolean hasShield;
    public ExitDialog hazardLayer;
    public boolean enabled;
    public boolean escapeFlag;
    public long elapsedTime2;
    Game game;
    public DeviceInfo blockWidth;
    public EffectPool backAction;
    public Body body;
    private SpriteBatch batch;
    private Sprite aimLine;
    private String bannerText;
    private float bannerOffset;
    private NewRecordBanner fadeEffect;
    private float gravity2;

    // Sets up the cameras, batch, stages and sprites, and loads the menu assets on first show.
    @Override
    public final void show() {
        // Any exception during setup is reported and ends show() early, so the billing check
        // further down is then skipped.
        try {
            // This static flag is cleared on every show, not just the first.
            debugEnabled = false;
            if (game.gameState.iconsAtlas == null) {
                game.gameState.loadIcons();
            }
            this.batch = new SpriteBatch();
            if (game.gameState.secondarySound == null) {
                game.gameState.loadAllClips();
            }
            // A camera of size scaleX by scaleY centred at half of each shows world x from 0 to
            // scaleX and y from 0 to scaleY.
            this.gravity2 = game.scaleX / 2.0F;
            this.camera = new OrthographicCamera(game.scaleX, game.scaleY);
            this.camera.position.set(this.gravity2, game.scaleY / 2.0F, 0.0F);
            this.camera.update();
            this.camera2 = new OrthographicCamera(game.gameState.screenWidth, game.gameState.screenHeight);
            // Centred at (-w/2, h/2), this camera shows x from -w to 0 and y from 0 to h.
            this.camera2.position.set(-game.gameState.screenWidth / 2.0F, game.gameState.screenHeight / 2.0F, 0.0F);
            ZaMyxnvgjCVVnDZvbCOr gl = Gdx.graphics.uTFSGkkkfochfNPznzVq();
            gl.glViewport(0, 0, (int) game.gameState.screenWidth, (int) game.gameState.screenHeight);
            Camera camera2 = this.camera2;
            // GL_PROJECTION
            gl.wOcUTORSzwwLyOOxDIvz(5889);
            gl.aPfvDQKvfmvAkEADQyjh(camera2.projection.val);
            // GL_MODELVIEW
            gl.wOcUTORSzwwLyOOxDIvz(5888);
            gl.aPfvDQKvfmvAkEADQyjh(camera2.view.val);
            // The batch draws in camera2's screen-sized units, not in the scaleX/scaleY units of
            // the first camera.
            this.batch.setProjectionMatrix(this.camera2.combined);
            // A null cranesSheet means the menu sprites and frame maps have not been built yet.
            // Later shows reuse them.
            if (game.gameState.cranesSheet == null) {
                AssetLoader assetLoader = game.gameState;
                assetLoader.cranesSheet = new Sprite(assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/menuBackground.pack").toString(), TextureAtlas.class).findRegion("background"));
                assetLoader.cranesSheet.setSize(assetLoader.screenWidth, assetLoader.screenHeight);
                assetLoader.cranesSheet.setPosition(-assetLoader.screenWidth / 2.0F, -assetLoader.screenHeight / 2.0F);
                assetLoader.heartTexture = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/menu.pack").toString(), TextureAtlas.class);
                assetLoader.basketSprite = new Sprite(assetLoader.heartTexture.findRegion("basket"));
                // The basket takes 31.25% of the width and 57% of the height. On a 1920x1080
                // screen that is 600 by 615.6.
                assetLoader.basketSprite.setSize(assetLoader.screenWidth * 0.3125F, assetLoader.screenHeight * 0.57F);
                assetLoader.basketSprite.setPosition(-assetLoader.screenWidth / 2.0F, -assetLoader.screenHeight / 2.0F);
                assetLoader.medalSprite = new Sprite(assetLoader.heartTexture.findRegion("medal"));
                assetLoader.windowSprite = new Sprite(assetLoader.heartTexture.findRegion("window"));
                assetLoader.basketBalls = new ArrayList<>();
                int i = 0;
                // There are eleven regions, and list index 0 holds "basketBall1".
                while (i < 11) {
                    assetLoader.basketBalls.add(new Sprite(assetLoader.heartTexture.findRegion("basketBall" + (i + 1))));
                    i++;
                }
                assetLoader.loadButtonPlay();
                assetLoader.fanAtlas = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/fan.pack").toString(), TextureAtlas.class);
                assetLoader.fanFrames = new ObjectMap<>();
                int i2 = 0;
                while (i2 <= 0) {
                    // This loop runs exactly once and fills key 0 with regions "1-1" through
                    // "1-n", where n is sequenceI[0]. findRegion returns null for a name the atlas
                    // lacks.
                    TextureRegion[] regions = new TextureRegion[EffectConstants.sequenceI[0]];
                    int j = 0;
                    while (j < EffectConstants.sequenceI[0]) {
                        regions[j] = assetLoader.fanAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(j + 1).toString());
                        j++;
                    }
                    assetLoader.fanFrames.put(0, regions);
                    i2++;
                }
                assetLoader.menuBallAtlas = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/menuBall.pack").toString(), TextureAtlas.class);
                assetLoader.menuBallFrames = new ObjectMap<>();
                int i3 = 0;
                // Key k holds the regions "(k+1)-1" through "(k+1)-n", where n is sequenceJ[k].
                // sequenceJ therefore needs at least four entries.
                while (i3 < 4) {
                    TextureRegion[] regions2 = new TextureRegion[EffectConstants.sequenceJ[i3]];
                    int j2 = 0;
                    while (j2 < EffectConstants.sequenceJ[i3]) {
                        regions2[j2] = assetLoader.menuBallAtlas.findRegion(new StringBuilder(String.valueOf(i3 + 1)).append("-").append(j2 + 1).toString());
                        j2++;
                    }
                    assetLoader.menuBallFrames.put(i3, regions2);
                    i3++;
                }
                assetLoader.ballGesturesAtlas = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/ballGestures.pack").toString(), TextureAtlas.class);
                assetLoader.ballGestureFrames = new ObjectMap<>();
                int i4 = 0;
                // Same layout as the menuBall frames, with lengths taken from sequenceK, which
                // also needs four entries.
                while (i4 < 4) {
                    TextureRegion[] regions3 = new TextureRegion[EffectConstants.sequenceK[i4]];
                    int j3 = 0;
                    while (j3 < EffectConstants.sequenceK[i4]) {
                        regions3[j3] = assetLoader.ballGesturesAtlas.findRegion(new StringBuilder(String.valueOf(i4 + 1)).append("-").append(j3 + 1).toString());
                        j3++;
                    }
                    assetLoader.ballGestureFrames.put(i4, regions3);
                    i4++;
                }
                assetLoader.brokenGlassAtlas = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/animations/brokenGlass.pack").toString(), TextureAtlas.class);
                assetLoader.brokenGlassFrames = new ObjectMap<>();
                int i5 = 0;
                // Runs once and stores only key 0, like the fan frames.
                while (i5 <= 0) {
                    TextureRegion[] regions4 = new TextureRegion[EffectConstants.sequenceL[0]];
                    int j4 = 0;
                    while (j4 < EffectConstants.sequenceL[0]) {
                        regions4[j4] = assetLoader.brokenGlassAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(j4 + 1).toString());
                        j4++;
                    }
                    assetLoader.brokenGlassFrames.put(0, regions4);
                    i5++;
                }
            }
            this.collisionShape = new Stage();
            this.display = new Stage();
            if (Game.loaded) {
                if (game.spriteCache == null) {
                    game.spriteCache = new FacebookHelper(game, this);
                } else {
                    game.spriteCache.screenWidth = null;
                    game.spriteCache.assetRoot = null;
                    game.spriteCache.screenConfig = null;
                    FacebookHelper.stage = this;
                }
                // When dialogs are disabled or there is no open session, only the login button is
                // set up. Invite and ranking buttons are added only for an open session.
                if (FacebookHelper.dialogsDisabled || !game.session.isOpened()) {
                    if (game.spriteCache != null) {
                        game.spriteCache.createLoginButton();
                    } else {
                        game.spriteCache = new FacebookHelper(game, this);
                    }
                    FacebookHelper.loginButton.setText(game.messages.getString("labelLogin"));
                } else {
                    game.spriteCache.createInviteButton();
                    game.spriteCache.createRankingButton();
                    FacebookHelper.loginButton.setText(game.messages.getString("labelLogout"));
                    FacebookHelper.inviteButton.setText(game.messages.getString("labelInvite"));
                    this.collisionShape.addActor(FacebookHelper.inviteButton);
                    this.collisionShape.addActor(FacebookHelper.rankingButton);
                    // The session loads on its own thread while startLoader runs on the calling
                    // thread.
                    new Thread(new SessionLoader(this)).start();
                    startLoader();
                }
            }
            if (FacebookHelper.friendEntries != null) {
                for (int i6 = 0; i6 < FacebookHelper.friendEntries.length; i6++) {
                    // Null entries and entries without a sprite are skipped.
                    if (!(FacebookHelper.friendEntries[i6] == null || FacebookHelper.friendEntries[i6].getSprite() == null)) {
                        if (!game.gameState.densityName.equals("ldpi")) {
                            // Avatar size scales with screen width from a 1920-wide reference. 100
                            // units at 1920 becomes 50 at 960. ldpi uses 150 instead.
                            FacebookHelper.friendEntries[i6].getSprite().setSize(100.0F * (game.gameState.screenWidth / 1920.0F), 100.0F * (game.gameState.screenWidth / 1920.0F));
                        } else {
                            FacebookHelper.friendEntries[i6].getSprite().setSize(150.0F * (game.gameState.screenWidth / 1920.0F), 150.0F * (game.gameState.screenWidth / 1920.0F));
                        }
                    }
                }
            }
            initComponents();
            // The banner and ranking flag are set regardless of login, but scores load in the
            // background only for an open session.
            if (this.escapeFlag) {
                this.fadeEffect.show();
                FacebookHelper.rankingSynced = true;
                if (Game.loaded && !FacebookHelper.dialogsDisabled && game.session.isOpened()) {
                    ServerApi.loadScoresInBackground(Game.preferences);
                }
            }
            // With a tap square of 0, any movement between touch down and up stops it counting as
            // a tap.
            GestureDetector gestureDetector = new GestureDetector(0.0f, this);
            // Order matters: the back-key handler sees events first, then the two stages, then
            // gestures. The first processor that returns true consumes the event.
            Gdx.input.setInputProcessor(new InputMultiplexer(new BackKeyDialogHandler(this), this.collisionShape, this.display, gestureDetector));
            Gdx.input.szStLWifHOkPDlewPIQW();
            this.hazardLayer = new ExitDialog(game, this);
            // The timer restarts each time the screen is shown.
            this.elapsedTime2 = 0;
            this.distanceText = new StringBuilder(String.valueOf(NumberFormatter.formatLong(Game.scoreData.getTotalDistance()))).append(" m").toString();
            this.bannerText = NumberFormatter.formatFloat(this.blockWidth.getDeviceMemory());
            // The banner starts one and a half screen heights below the origin. For a height of
            // 1080 this is -1620.
            this.bannerOffset = (-3.0f * game.gameState.screenHeight) / 2.0f;
        } catch (Exception ex) {
            ErrorReporter.reportException(ex);
            return;
        }
        // Failures here are swallowed so that they never stop the screen from showing.
        try {
            // Logs only when fullscreen is configured and the menu model is enabled and not
            // active, and either it has no pending response or it is not dirty.
            if (GameConfig.fullscreenEnabled && game.menuModel.enabled && (game.menuModel.pendingResponse == null || !game.menuModel.dirty) && !game.menuModel.active) {
                BillingHelper.logFriendsData(game.menuModel);
            }
        } catch (Exception e) {
        }
    }

}
