/*
 * Runs one screen of a side-scrolling ball game built on libGDX and Box2D, from its menu through a
 * run. The constructor checks saved progress, loads it into the static GameConfig, and builds the
 * world, pools and ball; show() builds the cameras, menu assets and input, and initialize() must
 * build the level state (lists, sprites, wall, enemy, contact listener) before the first enabled
 * frame. render() draws the ground and the menu until a start request scrolls the menu away and
 * sets enabled. After that, each frame updates timers and power requests, draws pooled bodies, the
 * HUD and gauges, recycles chunks and spawns obstacles, coins and powers in updateWorld, and steps
 * the world. Drags reach launch() through pan and panStop, which push the ball, and gameOver()
 * stores the best distance and the coins.
 */
package com.game.level;

import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.input.GestureDetector.GestureListener;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.ArrayMap;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.ball.Ball;
import com.game.ball2.DeviceInfo;
import com.game.billing.BillingHelper;
import com.game.coin.CoinActor;
import com.game.coin.MovingPlatform;
import com.game.coin.PowerConstants;
import com.game.coin.PowerDestruction;
import com.game.coin.PowerGem;
import com.game.coin.PowerMagnet;
import com.game.coin.PowerManager;
import com.game.coin.PowerPlume;
import com.game.coin.PowerWeight;
import com.game.coin.PowerWind;
import com.game.coin.PropulsionPower;
import com.game.effects.pool.EffectConstants;
import com.game.effects.pool.EffectPool;
import com.game.effects.pool.Magnet;
import com.game.effects.pool.PowerLauncher;
import com.game.effects.pool.PropulsionUnit;
import com.game.effects.pool.Roulette;
import com.game.effects.pool.ScaleActor;
import com.game.effects.pool.SmokePlume;
import com.game.enemy.Enemy;
import com.game.facebook.FacebookHelper;
import com.game.friends.EscapeOverlay;
import com.game.friends.ExitDialog;
import com.game.friends.PauseScreen;
import com.game.ground.SegmentPool;
import com.game.ground.TileTable;
import com.game.level2.BackgroundPool;
import com.game.level2.ItemGroupMap;
import com.game.obstacles.AirBalloonObstacle;
import com.game.obstacles.CarsObstacle;
import com.game.obstacles.ChainSegment;
import com.game.obstacles.CraneObstacle;
import com.game.obstacles.GameConstants;
import com.game.obstacles.KinematicWallObstacle;
import com.game.obstacles.ObstacleManager;
import com.game.obstacles.StageWallObstacle;
import com.game.obstacles.TireObstacle;
import com.game.obstacles.TrafficConeObstacle;
import com.game.obstacles.TrafficSignal;
import com.game.obstacles.UfoObstacle;
import com.game.ui.AnimatedBanner;
import com.game.ui.AvatarButton;
import com.game.ui.Bird;
import com.game.ui.Cloud;
import com.game.ui.CreditsButton;
import com.game.ui.ExitOption;
import com.game.ui.Flicker;
import com.game.ui.FloatingSprite;
import com.game.ui.LanguageMenu;
import com.game.ui.MusicButtons;
import com.game.ui.NewRecordBanner;
import com.game.ui.PowersOption;
import com.game.ui.ShopButton;
import com.game.ui.SoundOption;
import com.game.util.ContactFilterListener;
import com.game.util.ErrorReporter;
import com.game.util.MusicPlayer;
import com.game.util.NumberFormatter;
import com.game.util.ServerApi;
import com.game.util.ShapeScaler;
import com.game.util.SoundManager;
import com.game.util.TutorialGuide;
import com.game.util.VisionCone;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Holds one run's physics world, object pools and ball; construction also loads saved progress and
 * writes it into the static GameConfig. As the Screen and GestureListener it shows the menu,
 * scrolls into a run and plays it.
 */
public final class GameScreen implements Screen, GestureListener {
    /** Set while the interstitial ad is showing; cleared on every show. */
    public static boolean interstitialShowing = false;
    /**
     * Scratch body reference reused by the draw loops in this class; each loop assigns it before
     * reading it.
     */
    private Body currentBody;
    public boolean gameOver;
    public boolean started;
    private boolean isDead;
    public boolean touched;
    public boolean finished;
    public boolean dialogShown;
    /**
     * Seconds of live play since the last launch. render ends the run once this exceeds
     * GameConfig.SecondsLimit, and launch() clears it, so a ball that is not flicked again in time
     * ends the run.
     */
    private float timeSinceLaunch;
    public boolean resumed;
    public boolean startRequested = false;
    public boolean autoStart = false;
    public boolean boost = false;
    public boolean braking = false;
    public boolean shaking = false;
    public boolean slowMotion = false;
    private float speedLimit = 15.0f;
    public boolean collided = false;
    public boolean isTutorial = false;
    private short targetFps = 60;
    /**
     * Starts at 1. updateLevel recomputes it from distanceMeters and only acts on frames where the
     * value changes.
     */
    public int level = 1;
    public short destroyedBlocks = 0;
    public int coinCount = 0;
    public short escaped = 0;
    public long time = 0L;
    public int destroyedCoins = 0;
    private float cooldownStart = 0.01f;
    private float cooldownMax = 0.1f;
    private short tickCounter = 0;
    public int totalScore = 0;
    public int slot = 0;
    /**
     * Next key for bodies. initialize stores the left wall under the current value and then
     * increments it, so with the default 1 the wall is stored under key 1.
     */
    public int bodyCount = 1;
    Game game;
    public DeviceInfo gameData;
    public World world;
    private com.badlogic.gdx.physics.box2d.Box2DDebugRenderer debugRenderer;
    /**
     * drawBallAndEnemy looks bodies up by key, from bodies.size down to 1, so the keys are
     * expected to run without gaps from 1 upward.
     */
    public ArrayMap<Integer, Body> bodies;
    public ObstacleManager blockFactory;
    public PowerManager powerManager;
    public EffectPool effectPool;
    public BackgroundPool backgroundPool;
    public SegmentPool segmentPool;
    public Ball ball;
    /**
     * The same Body as ball.body, copied in the constructor. The HUD distance, the launch force,
     * the launch rings and updateWorld's camera all read it.
     */
    public Body body;

    // menu and HUD
    public Enemy enemy;
    /**
     * The best stored distance followed by " m", built in show() and drawn on the menu.
     */
    public String distanceText;
    public Stage menuStage;
    public Stage overlayStage;
    public OrthographicCamera camera;
    public OrthographicCamera camera2;
    public ExitDialog exitDialog;
    public CreditsButton creditsButton;
    public EscapeOverlay escapeOverlay;
    public PauseScreen pauseScreen;
    public TutorialGuide tutorialGuide;
    /**
     * Coins gathered in this run. show() resets it, the HUD shows it, magnet pickups in
     * updateActors raise it, and gameOver adds it to the stored total.
     */
    public long collectedCoins;
    /**
     * Distance in metres, written by drawHud from how far the camera has moved. updateLevel and
     * gameOver read it.
     */
    public long distanceMeters;
    private SpriteBatch batch;
    private Sprite connectingSpinner;
    private String totalCoinsText;
    /**
     * Menu background y in camera2 units. show() starts it 1.5 screen heights low and renderMenu
     * raises it each frame until the menu is in place.
     */
    private float bannerOffset;
    private NewRecordBanner newRecordBanner;
    private float cameraStartX;
    /**
     * Menu ball x in camera2 units. It grows each frame after a start request, and when it crosses
     * scrollEnd in renderMenu the run starts.
     */
    private float menuBallX;
    private float connectingSpinnerAngle;
    /**
     * Gap to the enemy in HUD metres, clamped at 0 by drawHud.
     */
    private long enemyGap;
    /**
     * Index into FacebookHelper.friendEntries of the avatar shown during the run. initialize sets
     * it to the last index and drawHud counts it down.
     */
    private int friendIndex;
    /**
     * y of the friend avatar in camera2 units, slid down and back up by drawHud.
     */
    private float scrollOffset;
    private Sprite sprite;
    private Sprite enemyDistanceIcon, rulerIcon, coinsIcon;
    /**
     * Reused text buffers. Each frame they are cleared with delete and refilled, so the HUD does
     * not build new strings for its numbers.
     */
    private StringBuilder levelLabel, distanceText2, infoBuilder, friendGapText, runCoinsText;
    private AnimatedBanner playButton;
    private Flicker menuBall;
    private ShopButton shopButton;
    private PowersOption powersOption;
    private Cloud leftButton;
    private AvatarButton avatarButton;
    private Bird bird;
    private Cloud attackTimer;
    private ExitOption exitOption;
    private List<FloatingSprite> floatingSprites;
    private SoundOption soundOption;
    private MusicButtons musicButtons;
    private LanguageMenu languageFlag;
    /**
     * initComponents creates maxBulletIndex + 1 floating sprites, so the default of 0 gives one.
     */
    private short maxBulletIndex;
    public boolean exitDialogShown;
    public boolean newRecord;
    public boolean recordTextShown;

    // level and spawning
    public TileTable levelData;
    public ItemGroupMap backgroundGroups;
    public List<Integer> allowedTileIds;
    /**
     * Four slot flags, true while the slot is free. initialize fills them and acquireSlot takes
     * them.
     */
    public List<Boolean> freeSlots;
    public short escapeCount;
    public boolean configured;
    private MovingPlatform candidate;
    private com.game.effects.pool.MovingPlatform animation;
    /**
     * Per-frame lists. The draw and update steps fill them with objects to retire, and
     * releaseExpired hands those objects back later in the same frame.
     */
    private List<com.game.effects.pool.MovingPlatform> expiredEffects;
    private List<MovingPlatform> powerBodies;
    private List<ChainSegment> expiredSegments;
    private List<ChainSegment> expiredMirroredSegments;
    /**
     * activeWave is the block the next spawn position is measured from. currentBlock is the block
     * just spawned, or the scratch block while updateEntities loops.
     */
    private ChainSegment activeWave, currentBlock;
    /**
     * Number of ground chunks created so far. Chunk n is treated as starting at scaleX * (n - 1);
     * getNextSpawnX and the power and coin placement use that value as the start of the newest
     * chunk.
     */
    private int blockCount;
    /**
     * spawnX is where the next obstacle goes, and spawnGap is the random space left after the
     * previous block. getNextSpawnX rewrites both.
     */
    private float spawnX;
    private float spawnGap;
    /**
     * Blocks spawned in the current group. canSpawnNext increments it, and updateWorld resets it
     * before each obstacle type.
     */
    private short ammo;
    /**
     * Number of spawns in this chunk that advanceSpawn had to shift right. hasRoomFor and
     * canSpawnNext stop the chunk's spawning once it reaches 3.
     */
    private short attemptCount;
    public int destructionCount;
    public boolean powerSpawned;
    public boolean stopped;
    /**
     * Time since the last launch, used to pick the rubber band's key frame.
     */
    private float elapsedTime;
    /**
     * Also counts from the last launch; drawLaunchEffect hides the rings once it passes 0.8
     * seconds.
     */
    private float launchEffectTime;
    /**
     * Delta built up while the escape label shows. updateEscapeLabel stops drawing once it reaches
     * 1 second.
     */
    private float escapeLabelTime;
    private Animation<TextureRegion> rubberBandAnimation;
    private Sprite rubberBand;
    private ContactFilterListener contactFilter;
    public Body enemyBody;

    /**
     * Pairs of request and latch: destructionRequested/destructionStarted, magnetRequested/magnetStarted, propulsionRequested/propulsionStarted,
     * weightRequested/weightStarted, plumeRequested/plumeStarted, windRequested/windStarted. A request only
     * fires while its latch is false. Firing clears the request and sets the latch, so each effect
     * is obtained once until the latch is cleared again.
     */
    public boolean destructionStarted;
    public boolean magnetStarted;
    public boolean propulsionStarted;
    public boolean destructionRequested;
    public boolean weightStarted;
    public boolean magnetRequested;
    public boolean propulsionRequested;
    public boolean windRequested;
    public boolean plumeRequested;
    public boolean plumeStarted;
    public boolean weightRequested;
    public boolean windStarted;
    /** Pause flag: set by the back key, cleared by resume(). */
    public boolean paused;
    /** Set once the run is over. */
    public boolean runOver;
    /**
     * Set when the menu scroll finishes. render runs the level branch only while it is true.
     */
    public boolean enabled;
    /**
     * While set, updateEscapeLabel shows the escape message and updateWorld spawns no more
     * PowerGem actors.
     */
    public boolean gemCollected;
    /**
     * While set, launch() applies no force.
     */
    public boolean locked;
    /** Set while the escape countdown of the trapped window runs. */
    public boolean escapeCountdown;
    public boolean falling, revived;
    /** The ball's density, set by Ball; obstacles scale their own density from it. */
    public float ballDensity;
    public boolean ready;
    public boolean cleared;
    public boolean needsRefresh;
    public boolean touchEnabled;
    public boolean bossFight;
    public short hitCount;

    // power effects
    public boolean weightActive, destructionActive, magnetActive, propulsionActive, plumeActive, windActive;
    /**
     * Each gauge is drawn by drawPowerGauges while its matching *Active flag above is set.
     * isPowerActive reads those six flags to block new power spawns and to pause the invincibility
     * timer.
     */
    public VisionCone destructionGauge, magnetGauge, propulsionGauge, weightGauge, plumeGauge, windGauge;
    public boolean destructionRestart, magnetRestart, propulsionRestart, weightRestart, windRestart, plumeRestart;

    // launch
    private float aimDegrees, panStartX, panEndX, ringsRotation, dragDeltaX, dragDeltaY, panEndY, powerY;
    /**
     * pan starts a drag only once cooldown has reached minCooldown, and zeroes cooldown when it
     * does.
     */
    private float minCooldown;
    private float cooldown;
    /**
     * True between the pan event that records panStartX and panStartY and the panStop that
     * launches. Both y values are flipped so they count up from the bottom of the screen.
     */
    private boolean dragging;
    private boolean launchEffectShown;
    /**
     * Set by pinch. The next panStop then ends the drag without launching and clears this flag
     * again.
     */
    private boolean cancelled;
    /**
     * Horizontal force multiplier, chosen in launch() from the drag length; it ranges from 0.8 to
     * 1.5.
     */
    private float knockback;
    /**
     * Launch angle in degrees, the same value as aimDegrees. The rubber band is rotated by it.
     */
    public float dropX;
    /**
     * accumulatedTime holds the horizontal force component and velocityY the vertical one.
     * launch() computes both from launchForce and launchAngle, which is in radians.
     */
    private double accumulatedTime, velocityY, launchAngle;
    private float panStartY;
    /**
     * A value from 1 to 4, chosen from the drag direction in launch(). drawLaunchEffect uses it to
     * decide how far the rings spin.
     */
    private int launchQuadrant;

    /**
     * Loads the user's game, score and preference records. Any stored value that fails
     * validateSecureValue is replaced with its default and written back. Then the settings and
     * power times are copied into GameConfig, and the world and pools are built. The validation
     * blocks must run before the GameConfig copies so that the copies see the corrected values.
     */
    public GameScreen(Game game) {
        this.game = game;
        // gameData, Game.scoreData and Game.settings are read once here. Later methods change them
        // in memory and write them back through Game.storage.
        gameData = Game.storage.getGame(Game.user);    // coins and upgrade levels
        Game.scoreData = Game.storage.getScore(Game.user);
        Game.settings = Game.storage.getPreferences(Game.user);       // settings data

        // initializing coins
        if (!Game.storage.validateSecureValue(Game.user, "a", gameData.getCoins())) {
            // Each block below follows the same steps. When validateSecureValue rejects the stored
            // value, it is replaced by a default and saved with updateSecureValue under its key
            // and field name. Coins fall back to 0.
            gameData.setCoins(0L);
            Game.storage.updateSecureValue(Game.user, "a", gameData.getCoins(), "coins", true);
        }
        // time destruction level
        if (!Game.storage.validateSecureValue(Game.user, "b", gameData.getTimeDestruction())) {
            gameData.setTimeDestruction(GameConfig.destructionLevelTimes[0]);
            Game.storage.updateSecureValue(Game.user, "b", gameData.getTimeDestruction(), "time_destruction", true);
        }
        // time magnet level
        if (!Game.storage.validateSecureValue(Game.user, "c", gameData.getTimeMagnet())) {
            gameData.setTimeMagnet(GameConfig.magnetLevelTimes[0]);
            Game.storage.updateSecureValue(Game.user, "c", gameData.getTimeMagnet(), "time_magnet", true);
        }
        // time propulsion level
        if (!Game.storage.validateSecureValue(Game.user, "d", gameData.getTimePropulsion())) {
            gameData.setTimePropulsion(GameConfig.propulsionLevelTimes[0]);
            Game.storage.updateSecureValue(Game.user, "d", gameData.getTimePropulsion(), "time_propulsion", true);
        }
        // time wind level
        if (!Game.storage.validateSecureValue(Game.user, "e", gameData.getTimeWind())) {
            gameData.setTimeWind(GameConfig.windLevelTimes[0]);
            Game.storage.updateSecureValue(Game.user, "e", gameData.getTimeWind(), "time_wind", true);
        }
        // For the power times, the default is the first entry of the matching level-times table in
        // GameConfig.
        if (!Game.storage.validateSecureValue(Game.user, "f", gameData.getTimeWeight())) {
            gameData.setTimeWeight(GameConfig.weightLevelTimes[0]);
            Game.storage.updateSecureValue(Game.user, "f", gameData.getTimeWeight(), "time_weight", true);
        }
        if (!Game.storage.validateSecureValue(Game.user, "g", gameData.getTimePlume())) {
            gameData.setTimePlume(GameConfig.plumeLevelTimes[0]);
            Game.storage.updateSecureValue(Game.user, "g", gameData.getTimePlume(), "time_plume", true);
        }
        // Escapes fall back to 0, like coins.
        if (!Game.storage.validateSecureValue(Game.user, "h", gameData.getEscapes())) {
            gameData.setEscapes(0);
            Game.storage.updateSecureValue(Game.user, "h", gameData.getEscapes(), "escapes", true);
        }

        // Only the exact text "on" turns music or sound on; any other stored value leaves it off.
        GameConfig.musicOn = Game.settings.getMusic().equals("on");
        GameConfig.soundsOn = Game.settings.getSounds().equals("on");
        // The power durations are copied after validation, so GameConfig holds either the checked
        // values or the defaults.
        GameConfig.destructionTime = gameData.getTimeDestruction();
        GameConfig.magnetTime = gameData.getTimeMagnet();
        GameConfig.plumeTime = gameData.getTimePlume();
        GameConfig.propulsionTime = gameData.getTimePropulsion();
        GameConfig.weightTime = gameData.getTimeWeight();
        GameConfig.windTime = gameData.getTimeWind();

        // Gravity acts on y only. The second argument lets resting bodies sleep.
        world = new World(new Vector2(0.0f, GameConfig.gravity), true);
        debugRenderer = new com.badlogic.gdx.physics.box2d.Box2DDebugRenderer();
        // Stays empty until initialize adds the left wall.
        bodies = new ArrayMap<>();

        // Each pool and the ball receive the game and this screen. The ball is built last, after
        // the pools.
        blockFactory = new ObstacleManager(game, this);
        powerManager = new PowerManager(game, this);
        effectPool = new EffectPool(game, this);
        backgroundPool = new BackgroundPool(game, this);
        segmentPool = new SegmentPool(game, this);
        ball = new Ball(game, this);
        // Must follow the Ball constructor, which is where ball.body comes from.
        body = ball.body;
    }

    /**
     * this(game) finishes all loading and pool setup first, so newRecord is still false while the
     * pools and ball are constructed.
     */
    public GameScreen(Game game, boolean newRecord) {
        this(game);
        this.newRecord = newRecord;
    }

    /**
     * The byte argument only selects this overload. Its value is not read, and isTutorial is set
     * to true for any value.
     */
    public GameScreen(Game blockGame, boolean newRecord, byte tutorial) {
        this(blockGame);
        this.newRecord = newRecord;
        isTutorial = true;
    }

    // Sets up the cameras, batch, stages and sprites, and loads the menu assets on first show.
    @Override
    public final void show() {
        // There are two try blocks. A failure in this first one is reported and ends show() before
        // the billing step runs.
        try {
            interstitialShowing = false;
            // Icons and fonts are loaded only while their fields in game.assets are still null, so
            // later shows reuse them.
            if (game.assets.iconsAtlas == null) {
                game.assets.loadIcons();
            }
            this.batch = new SpriteBatch();
            if (game.assets.largeFont == null) {
                game.assets.loadFonts();
            }
            // camera works in world units, scaleX by scaleY, and is centred so its left edge
            // starts at x 0. cameraStartX records that centre so drawHud can measure travel from
            // it.
            this.cameraStartX = game.scaleX / 2.0F;
            this.camera = new OrthographicCamera(game.scaleX, game.scaleY);
            this.camera.position.set(this.cameraStartX, game.scaleY / 2.0F, 0.0F);
            this.camera.update();
            // camera2 is sized in screen pixels and placed at (-screenWidth / 2, screenHeight /
            // 2). batch takes its combined matrix for drawing the menu and the HUD.
            this.camera2 = new OrthographicCamera(game.assets.screenWidth, game.assets.screenHeight);
            this.camera2.position.set(-game.assets.screenWidth / 2.0F, game.assets.screenHeight / 2.0F, 0.0F);
            GL20 gl = Gdx.graphics.getGL20();
            // The viewport covers the whole screen in pixels.
            gl.glViewport(0, 0, (int) game.assets.screenWidth, (int) game.assets.screenHeight);
            this.batch.setProjectionMatrix(this.camera2.combined);
            // A null menuBackgroundSprite means the menu sprites and frame maps have not been built yet.
            // Later shows reuse them.
            if (game.assets.menuBackgroundSprite == null) {
                AssetLoader assetLoader = game.assets;
                // Each atlas path is imageDirectory followed by a fixed file name. The atlas is
                // read from assetManager2, whose get call throws if the asset is not loaded yet.
                assetLoader.menuBackgroundSprite = new Sprite(assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/menuBackground.pack").toString(), TextureAtlas.class).findRegion("background"));
                assetLoader.menuBackgroundSprite.setSize(assetLoader.screenWidth, assetLoader.screenHeight);
                assetLoader.menuBackgroundSprite.setPosition(-assetLoader.screenWidth / 2.0F, -assetLoader.screenHeight / 2.0F);
                assetLoader.menuAtlas = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/menu.pack").toString(), TextureAtlas.class);
                assetLoader.basketSprite = new Sprite(assetLoader.menuAtlas.findRegion("basket"));
                // The basket covers 31.25% of the width and 57% of the height, from the
                // bottom-left corner. At 1920 by 1080 that is 600 by 615.6 pixels.
                assetLoader.basketSprite.setSize(assetLoader.screenWidth * 0.3125F, assetLoader.screenHeight * 0.57F);
                assetLoader.basketSprite.setPosition(-assetLoader.screenWidth / 2.0F, -assetLoader.screenHeight / 2.0F);
                assetLoader.medalSprite = new Sprite(assetLoader.menuAtlas.findRegion("medal"));
                assetLoader.windowSprite = new Sprite(assetLoader.menuAtlas.findRegion("window"));
                // Loads eleven regions, basketBall1 to basketBall11, in that order.
                assetLoader.basketBalls = new ArrayList<>();
                int i = 0;
                while (i < 11) {
                    assetLoader.basketBalls.add(new Sprite(assetLoader.menuAtlas.findRegion("basketBall" + (i + 1))));
                    i++;
                }
                assetLoader.loadButtonPlay();
                assetLoader.fanAtlas = assetLoader.assetManager2.get(new StringBuilder(String.valueOf(assetLoader.imageDirectory)).append("/menu/fan.pack").toString(), TextureAtlas.class);
                assetLoader.fanFrames = new ObjectMap<>();
                int i2 = 0;
                // This loop runs once, with i2 at 0. It loads sequenceI[0] frames named "1-1",
                // "1-2" and so on, and stores them under key 0.
                while (i2 <= 0) {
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
                // Builds four animations keyed 0 to 3. Animation k gets sequenceJ[k] frames named
                // "(k+1)-1", "(k+1)-2" and so on; for example, key 2 reads "3-1" onward.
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
                // Uses the same naming as the menu ball frames, with frame counts taken from
                // sequenceK.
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
                // Runs once, like the fan loop, storing sequenceL[0] frames under key 0.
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
            // Both stages are rebuilt on each show. initComponents below adds actors to menuStage,
            // so it has to come after this.
            this.menuStage = new Stage();
            this.overlayStage = new Stage();
            if (Game.loaded) {
                if (game.facebookHelper == null) {
                    game.facebookHelper = new FacebookHelper(game, this);
                } else {
                    // An existing helper keeps its buttons but drops its panels, and the static
                    // FacebookHelper.stage is pointed at this screen.
                    game.facebookHelper.invitePanel = null;
                    game.facebookHelper.rankingScreen = null;
                    game.facebookHelper.friendInviteWindow = null;
                    FacebookHelper.stage = this;
                }
                // When dialogs are disabled or there is no open session, only the login button is
                // set up. Invite, ranking and share buttons are added only for an open session.
                if (FacebookHelper.dialogsDisabled || game.session == null || !game.session.isOpened()) {
                    if (game.facebookHelper != null) {
                        game.facebookHelper.createLoginButton();
                    } else {
                        game.facebookHelper = new FacebookHelper(game, this);
                    }
                    FacebookHelper.loginButton.setText(game.messages.getString("labelLogin"));
                } else {
                    game.facebookHelper.createInviteButton();
                    game.facebookHelper.createRankingButton();
                    game.facebookHelper.createShareButton();
                    FacebookHelper.loginButton.setText(game.messages.getString("labelLogout"));
                    FacebookHelper.inviteButton.setText(game.messages.getString("labelInvite"));
                    this.menuStage.addActor(FacebookHelper.inviteButton);
                    this.menuStage.addActor(FacebookHelper.rankingButton);
                    this.menuStage.addActor(FacebookHelper.shareButton);
                    // ShowPanelTask runs on a new thread. startLoader then starts the friend
                    // loader, at most once.
                    new Thread(new ShowPanelTask(this)).start();
                    startLoader();
                }
            }
            if (FacebookHelper.friendEntries != null) {
                for (int i6 = 0; i6 < FacebookHelper.friendEntries.length; i6++) {
                    if (!(FacebookHelper.friendEntries[i6] == null || FacebookHelper.friendEntries[i6].getPicture() == null)) {
                        if (!game.assets.densityName.equals("ldpi")) {
                            // Picture sizes use a 1920-wide reference: 100 units, or 150 on the
                            // "ldpi" density. A 1280-wide screen therefore gives 66.7 or 100.
                            FacebookHelper.friendEntries[i6].getPicture().setSize(100.0F * (game.assets.screenWidth / 1920.0F), 100.0F * (game.assets.screenWidth / 1920.0F));
                        } else {
                            FacebookHelper.friendEntries[i6].getPicture().setSize(150.0F * (game.assets.screenWidth / 1920.0F), 150.0F * (game.assets.screenWidth / 1920.0F));
                        }
                    }
                }
            }
            initComponents();
            // A new record shows the banner and marks the ranking as synced. With an open session,
            // it also saves in the background.
            if (this.newRecord) {
                this.newRecordBanner.show();
                FacebookHelper.rankingSynced = true;
                if (Game.loaded && !FacebookHelper.dialogsDisabled && game.session != null && game.session.isOpened()) {
                    ServerApi.saveInformationInBackground(Game.user);
                }
            }
            // The arguments are a tap square half size of 0, a tap interval of 0.4 s, a long press
            // of 1.1 s and no limit on fling delay. With a tap square of 0, any finger movement
            // counts as a pan.
            GestureDetector gestureDetector = new GestureDetector(0.0f, 0.4f, 1.1f, Integer.MAX_VALUE, this);
            // The multiplexer passes each event to its processors in order and stops at the first
            // one that handles it. So the back key handler comes first, and the gesture detector,
            // which drives launches, comes last.
            Gdx.input.setInputProcessor(new InputMultiplexer(new BackKeyDialogHandler(this), this.menuStage, this.overlayStage, gestureDetector));
            // Catching BACK keeps the system from acting on the key, so it reaches the handlers
            // above.
            Gdx.input.setCatchKey(Input.Keys.BACK, true);
            this.exitDialog = new ExitDialog(game, this);
            this.collectedCoins = 0;
            this.distanceText = new StringBuilder(String.valueOf(NumberFormatter.formatLong(Game.scoreData.getScore()))).append(" m").toString();
            this.totalCoinsText = NumberFormatter.formatFloat(this.gameData.getCoins());
            this.bannerOffset = (-3.0f * game.assets.screenHeight) / 2.0f;
        } catch (Exception ex) {
            ErrorReporter.reportException(ex);
            return;
        }
        try {
            // Friends data is logged only when fullscreen and menuModel are both enabled, the
            // model is not active, and there is either no pending response or the model is not
            // dirty. Any exception thrown here is dropped.
            if (GameConfig.fullscreenEnabled && game.menuModel.enabled && (game.menuModel.pendingResponse == null || !game.menuModel.dirty) && !game.menuModel.active) {
                BillingHelper.logFriendsData(game.menuModel);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Runs only while enabled and not paused. The level block runs once per level change.
     * Everything after it runs every frame.
     */
    private void updateLevel(float delta) {
        // render calls this before drawHud, so it works from the distanceMeters of the previous
        // frame.
        if (this.enabled && !this.paused) {
            // The level goes up by one for every full level length of distance covered.
            if (this.level != (int) (this.distanceMeters / GameConfig.levelLength) + 1) {
                // For example, levelLength 1000 and distanceMeters 2500 give 2.5, which truncates
                // to 2, plus 1: level 3. If the level jumps several steps in one frame, the block
                // below still runs only once.
                this.level = (int) (this.distanceMeters / GameConfig.levelLength) + 1;
                this.levelLabel.delete(0, this.levelLabel.length());
                this.levelLabel.append(new StringBuilder(String.valueOf(game.messages.getString("labelLevel"))).append(" ").append(this.level).toString());
                // Queues assets one level ahead. The check after this block calls initStage for
                // that level once assetManager2 reports that everything is loaded.
                game.assets.loadStageAssets(this.level + 1);

                // Levels without a tile group add nothing. Groups from earlier levels stay in
                // allowedTileIds, since nothing here clears it.
                if (levelData.tilesByLevel.get(this.level) != null) {
                    allowedTileIds.addAll(levelData.tilesByLevel.get(this.level));
                }

                // The enemy gets faster at each level change.
                this.enemy.increaseSpeed();

                // Past each threshold level, chances grow towards 1 and speed factors shrink towards their floors.
                if (this.level > GameConstants.carUnlockLevel &&  GameConfig.chanceA < 1f)  {
                     // Once its unlock level is passed, each type gains 0.02 per level change, so
                     // 0.9 reaches 1.0 after about five changes. chanceG gains 0.01 instead.
                     GameConfig.chanceA += 0.02;
                }

                if (this.level > GameConstants.ufoUnlockLevel &&  GameConfig.chanceB < 1f)  {
                     GameConfig.chanceB += 0.02;
                }

                if (this.level > GameConstants.tireUnlockLevel &&  GameConfig.chanceH < 1f)  {
                     GameConfig.chanceH += 0.02;
                }

                if (this.level > GameConstants.signalUnlockLevel &&  GameConfig.chanceI < 1f)  {
                     GameConfig.chanceI += 0.02;
                }

                if (this.level > GameConstants.balloonUnlockLevel &&  GameConfig.chanceC < 1f)  {
                     GameConfig.chanceC += 0.02;
                }

                if (this.level > GameConstants.mistUnlockLevel &&  GameConfig.chanceE < 1f)  {
                     GameConfig.chanceE += 0.02;
                }

                if (this.level > GameConstants.craneUnlockLevel &&  GameConfig.chanceD < 1f)  {
                     GameConfig.chanceD += 0.02;
                }

                if (this.level > GameConstants.stageUnlockLevel &&  GameConfig.chanceG < 1f)  {
                     GameConfig.chanceG += 0.01;
                }

                if (this.level > GameConstants.coneUnlockLevel &&  GameConfig.chanceF < 1f)  {
                     GameConfig.chanceF += 0.02;
                }

                // The floor is checked before subtracting, so 0.16 can end at 0.14. propulsionSpawnChance
                // stops near 0.1 instead of 0.15.
                if (this.level > PowerConstants.destructionUnlockLevel && GameConfig.destructionSpawnChance > 0.15f) {
                     GameConfig.destructionSpawnChance -= 0.02;
                }

                if (this.level > PowerConstants.magnetUnlockLevel && GameConfig.magnetSpawnChance > 0.15f) {
                     GameConfig.magnetSpawnChance -= 0.02;
                }

                if (this.level > PowerConstants.propulsionUnlockLevel && GameConfig.propulsionSpawnChance > 0.1f) {
                     GameConfig.propulsionSpawnChance -= 0.02;
                }
            }

            // assetManager2.update() returns true once every queued asset is loaded. From then on,
            // initStage runs on every frame rather than once.
            if (game.assets.assetManager2.update()) {
                game.assets.initStage(this.level + 1);
            }

            // Both timers use the global frame delta rather than the delta argument.
            this.launchEffectTime += Gdx.graphics.getDeltaTime();

            this.elapsedTime += Gdx.graphics.getDeltaTime();

            // Destruction also waits while the roulette spins or while destruction is already
            // active on the ball. Its effect is placed from camera2's position plus Roulette's
            // constants, scaled to a 1920-wide reference.
            if (this.destructionRequested && !this.destructionStarted && !this.ball.rouletteSpinning && !this.ball.destructionActive) {
                this.animation = this.effectPool.obtain(Roulette.class,
                    this.camera2.position.x + game.assets.screenWidth - (Roulette.startAngle / 2.0f) * (game.assets.screenWidth / 1920.0f),
                    this.camera2.position.y - game.assets.screenHeight + (Roulette.defaultAngle / 2.0f) * (game.assets.screenWidth / 1920.0f));
                this.animation.onReset();
                this.destructionRequested = false;
                this.destructionStarted = true;
            }

            // The magnet, propulsion, weight, plume and wind effects all use the same position,
            // derived from Magnet's radius constants.
            if (this.magnetRequested && !this.magnetStarted) {
                this.animation = this.effectPool.obtain(Magnet.class,
                    this.camera2.position.x + (Magnet.defaultRadius / 2.0f) * (game.assets.screenWidth / 1920.0f),
                    this.camera2.position.y - game.assets.screenHeight + (Magnet.maxRadius / 2.0f) * (game.assets.screenWidth / 1920.0f));
                this.animation.onReset();
                this.magnetRequested = false;
                this.magnetStarted = true;
            }

            if (this.propulsionRequested && !this.propulsionStarted) {
                this.animation = this.effectPool.obtain(PropulsionUnit.class,
                    this.camera2.position.x + (Magnet.defaultRadius / 2.0f) * (game.assets.screenWidth / 1920.0f),
                    this.camera2.position.y - game.assets.screenHeight + (Magnet.maxRadius / 2.0f) * (game.assets.screenWidth / 1920.0f));
                this.animation.onReset();
                this.propulsionRequested = false;
                this.propulsionStarted = true;
            }

            if (this.weightRequested && !this.weightStarted) {
                this.animation = this.effectPool.obtain(ScaleActor.class,
                    this.camera2.position.x + (Magnet.defaultRadius / 2.0f) * (game.assets.screenWidth / 1920.0f),
                    this.camera2.position.y - game.assets.screenHeight + (Magnet.maxRadius / 2.0f) * (game.assets.screenWidth / 1920.0f));
                this.animation.onReset();
                this.weightRequested = false;
                this.weightStarted = true;
            }

            if (this.plumeRequested && !this.plumeStarted) {
                this.animation = this.effectPool.obtain(SmokePlume.class,
                    this.camera2.position.x + (Magnet.defaultRadius / 2.0f) * (game.assets.screenWidth / 1920.0f),
                    this.camera2.position.y - game.assets.screenHeight + (Magnet.maxRadius / 2.0f) * (game.assets.screenWidth / 1920.0f));
                this.animation.onReset();
                this.plumeRequested = false;
                this.plumeStarted = true;
            }

            if (this.windRequested && !this.windStarted) {
                this.animation = this.effectPool.obtain(PowerLauncher.class,
                    this.camera2.position.x + (Magnet.defaultRadius / 2.0f) * (game.assets.screenWidth / 1920.0f),
                    this.camera2.position.y - game.assets.screenHeight + (Magnet.maxRadius / 2.0f) * (game.assets.screenWidth / 1920.0f));
                this.animation.onReset();
                this.windRequested = false;
                this.windStarted = true;
            }

            if (this.enabled) {
                // follow comes before update, so the spawner updates against the ball as it is
                // this frame.
                this.enemy.followBall(this.ball);
                this.enemy.updateAnimation(delta);
            }

            // resetContacts is called on each frame once the time reaches the duration. The fire
            // region is only reapplied when the current region is not already "b8".
            if (this.ball.destructionActive) {
                this.ball.destructionTime += Gdx.graphics.getDeltaTime();
                if (this.ball.destructionTime >= this.ball.destructionDuration) {
                    this.ball.resetContacts();
                }
                if (!this.ball.regionName.equals("b8")) {
                    this.ball.showFireRegion();
                }
            }

            // On expiry, magnet only clears its flag; the gravity scale and the region are left as
            // they are.
            if (this.ball.magnetActive) {
                this.ball.magnetTime += Gdx.graphics.getDeltaTime();
                if (this.ball.magnetTime >= this.ball.magnetDuration) {
                    this.ball.magnetActive = false;
                }
            }

            if (this.ball.weightActive) {
                this.ball.weightTime += Gdx.graphics.getDeltaTime();
                if (this.ball.weightTime >= this.ball.weightDuration) {
                    this.ball.weightActive = false;
                    // Each timed effect, on expiry, calls the body with 1.0 and returns the
                    // ball to idle.
                    this.ball.body.setGravityScale(1.0f);
                    this.ball.showIdleRegion();
                }
            }

            if (this.ball.plumeActive) {
                this.ball.plumeTime += Gdx.graphics.getDeltaTime();
                if (this.ball.plumeTime >= this.ball.plumeDuration) {
                    this.ball.plumeActive = false;
                    this.ball.body.setGravityScale(1.0f);
                    this.ball.showIdleRegion();
                }
            }

            // Wind is tracked by isShaking. On expiry it also stops the wind sound.
            if (this.ball.isShaking) {
                this.ball.windTime += Gdx.graphics.getDeltaTime();
                if (this.ball.windTime >= this.ball.windDuration) {
                    this.ball.isShaking = false;
                    this.ball.body.setGravityScale(1.0f);
                    this.ball.showIdleRegion();
                    SoundManager.stopWind(game);
                }
            }

            // isExiting carries the propulsion timer. On expiry, propulsion also stops its sound.
            if (this.ball.isExiting) {
                this.ball.propulsionTime += Gdx.graphics.getDeltaTime();

                if (!this.ball.regionName.equals("b6")) {
                    this.ball.showFlashRegion();
                }
                if (this.ball.propulsionTime >= this.ball.propulsionDuration) {
                    this.ball.isExiting = false;
                    this.ball.body.setGravityScale(1.0f);
                    this.ball.showIdleRegion();
                    SoundManager.stopPropulsion(game);
                }

                // While exiting, the ball moves forward by scaleX * spawnRateB every frame,
                // including the frame it expires on. For example, scaleX 10 and spawnRateB 0.05
                // give 0.5 units per frame.
                this.ball.body.setTransform(this.ball.body.getPosition().x + game.scaleX * GameConfig.spawnRateB,
                    this.ball.body.getPosition().y, 0.0f);
            }

            // The invincibility timer stands still while any power effect is active, so those
            // effects lengthen invincibility.
            if (this.ball.isInvincible && !this.isPowerActive()) {
                this.ball.invincibleTime += Gdx.graphics.getDeltaTime();
                if (this.ball.invincibleTime >= this.ball.invincibleDuration) {
                    // Idle is skipped while destructionStarted, so the Roulette launch state is not
                    // overwritten.
                    if (!this.destructionStarted) {
                        this.ball.showIdleRegion();
                    }
                    this.ball.isInvincible = false;
                }
            }

            // The run ends once the ball falls behind the spawner's body.
            if (!this.runOver && this.ball.body.getPosition().x < this.enemy.body.getPosition().x) {
                gameOver();
            }
        }
    }

	/**
	 * Draws the HUD through batch, which has its own begin and end, so render calls this after
	 * game.batch.end(). It also writes distanceMeters, draws the pooled effects and fills
	 * expiredEffects for releaseExpired.
	 */
	private void drawHud(float deltaTime) {
		batch.begin();

		ball.drawShake(batch);
		ball.drawBonusPopup(batch);

		// slide the HUD label off to the left
		if (game.assets.basketSprite.getX() > -1.5f * game.assets.screenWidth) {
			// The basket moves 80 pixels left each frame while it is right of -1.5 screen widths,
			// and is no longer drawn after that. From -640 on a 1280-wide screen, it takes 16
			// frames to reach -1920.
			game.assets.basketSprite.setPosition(
					game.assets.basketSprite.getX() - 80,
					game.assets.basketSprite.getY());
			game.assets.basketSprite.draw(batch);
		}

		// One scaleX of world distance counts as 30 metres, measured from the enemy's right edge
		// to the ball's centre. With scaleX 10, a gap of 20 units shows as 60.
		enemyGap = (long) ((body.getPosition().x
				- enemy.body.getPosition().x
				- enemy.scaledWidth / 2.0f)
				/ game.scaleX * 30);

		// A ball overlapping or behind the enemy's edge shows 0 rather than a negative gap.
		if (enemyGap < 0) {
			enemyGap = 0;
		}

		infoBuilder.delete(0, infoBuilder.length());
		infoBuilder.append(enemyGap);

		enemyDistanceIcon.setPosition(camera2.position.x,
				camera2.position.y
						- enemyDistanceIcon.getHeight() * 1.35f);
		enemyDistanceIcon.draw(batch);

		// draw distance to the enemy
		if (enemy.body.getPosition().x > ball.body
				.getPosition().x - enemy.maxDistance * game.scaleX) {
			// The number is shown only while the enemy is within maxDistance screen widths behind
			// the ball. Farther back, the HUD shows "--".
			game.assets.font.draw(batch, infoBuilder,
					camera2.position.x
							+ enemyDistanceIcon.getWidth() * 0.55f,
					camera2.position.y
							- rulerIcon.getHeight());
		} else {
			game.assets.font.draw(batch, "--",
					camera2.position.x
							+ enemyDistanceIcon.getWidth() * 0.55f,
					camera2.position.y
							- rulerIcon.getHeight());
		}

		// draw distance meter
		distanceMeters = (long) ((camera.position.x - cameraStartX)
				/ game.scaleX * 30);
		// distanceMeters above uses the same 30 metres per scaleX, measured from cameraStartX. A
		// camera that has moved 5 scaleX to the right gives 150.
		distanceText2.delete(0, distanceText2.length());
		distanceText2.append(distanceMeters);

		rulerIcon.setPosition(camera2.position.x
				+ game.assets.screenWidth - rulerIcon.getWidth(),
				camera2.position.y
						- rulerIcon.getHeight() * 2.7f);
		rulerIcon.draw(batch);

		// The distance is right-aligned in a box three ruler widths wide that ends near the ruler;
		// the level label sits below it.
		game.assets.font.draw(batch, distanceText2,
				camera2.position.x + game.assets.screenWidth
						- rulerIcon.getWidth() * 3.1f,
				camera2.position.y
						- rulerIcon.getHeight(),
				rulerIcon.getWidth() * 3.0f,
				Align.right, false);
		game.assets.font.draw(batch, levelLabel,
				camera2.position.x + game.assets.screenWidth
						- rulerIcon.getWidth() * 2.1f,
				camera2.position.y
						- rulerIcon.getHeight() * 2.7f,
				rulerIcon.getWidth() * 2.0f,
				Align.right, false);

		coinsIcon.setPosition(camera2.position.x
				+ game.assets.screenWidth - coinsIcon.getWidth() * 1.2f,
				camera2.position.y
						- coinsIcon.getHeight() * 4.7f);
		coinsIcon.draw(batch);

		runCoinsText.delete(0, runCoinsText.length());
		runCoinsText.append(collectedCoins);

		game.assets.font.draw(batch, runCoinsText,
				camera2.position.x + game.assets.screenWidth
						- coinsIcon.getWidth() * 10,
				camera2.position.y
						- coinsIcon.getHeight() * 3.7f,
				coinsIcon.getWidth() * 8.5f,
				Align.right, false);

		// Refilled here each frame and consumed by releaseExpired later in render.
		expiredEffects.clear();

		for (int i = 0; i < effectPool.effects.size; ++i) {
			animation = effectPool.effects.get(i);
			// Only effects in use are handled. A layer 1 effect more than maxDistance screen
			// widths behind the camera is retired without being drawn. Any other effect is drawn,
			// then retired if horizontalDone is set, or otherwise stepped through its update
			// calls.
			if (animation.inUse) {
				if (animation.layer == 1
						&& animation.body.getPosition().x < camera
								.position.x
								- game.scaleX * enemy.maxDistance) {
					expiredEffects.add(animation);
				} else {
					currentBody = effectPool.effects.get(i).body;
					if (currentBody.getUserData() instanceof Sprite) {
						sprite = (Sprite) currentBody.getUserData();
						sprite.setPosition(
								currentBody.getPosition().x
										- sprite.getWidth() / 2,
								currentBody.getPosition().y
										- sprite.getHeight() / 2);

						// radians to degrees
						sprite.setRotation(
								currentBody.getAngle() * 57.295776f);
						sprite.draw(batch);
					}
					if (animation.horizontalDone) {
						expiredEffects.add(animation);
					} else {
						animation.updateVerticalAnimation(deltaTime);
						animation.bounceAtLimits();
						animation.onStart();
						animation.onCollide(batch);
					}

				}
			}
		}

		// show the next friend whose score is still ahead of the current distance
		if (Game.loaded && !FacebookHelper.dialogsDisabled && game.session != null && game.session.isOpened()
				&& FacebookHelper.friendsLoaded && FacebookHelper.friendEntries != null
				&& FacebookHelper.friendEntries.length > 0 && !finished) {
			// friendIndex indexes friendEntries and must be a valid index. While the entry there is
			// still ahead of distanceMeters and is not the player's own id, its avatar is shown.
			// Otherwise the avatar slides back up, then friendIndex counts down toward 0.
			if (FacebookHelper.friendEntries[friendIndex] != null
					&& FacebookHelper.friendEntries[friendIndex].getScore() - distanceMeters > 0
					&& FacebookHelper.friendEntries[friendIndex].getId() != null && !FacebookHelper.friendEntries[friendIndex].getId()
							.equals(FacebookHelper.facebookId)) {
				// The avatar is drawn at 170 units on a 1920-wide reference.
				FacebookHelper.friendEntries[friendIndex].getPicture().setSize(
						170.0f * (game.assets.screenWidth / 1920.0f),
						170.0f * (game.assets.screenWidth / 1920.0f));

				// The avatar slides down 20 reference units per frame until scrollOffset is no
				// higher than screenHeight / 2 minus 1.1 picture heights. At 1920 wide, that is 20
				// pixels per frame.
				if (scrollOffset > game.assets.screenHeight / 2.0f
						- FacebookHelper.friendEntries[friendIndex].getPicture().getHeight()
								* 1.1f) {
					scrollOffset -= 20.0f * (game.assets.screenWidth / 1920.0f);
				}
				FacebookHelper.friendEntries[friendIndex].getPicture()
						.setPosition(game.assets.screenWidth * -0.25f / 2, scrollOffset);
				FacebookHelper.friendEntries[friendIndex].getPicture().draw(batch, 1.0f);

				friendGapText.delete(0, friendGapText.length());

				friendGapText.append(NumberFormatter
						.formatLong(FacebookHelper.friendEntries[friendIndex].getScore() - distanceMeters));

				game.assets.whiteOutlineFont.draw(batch, friendGapText,
						FacebookHelper.friendEntries[friendIndex].getPicture().getX()
								+ FacebookHelper.friendEntries[friendIndex].getPicture().getWidth()
										* 1.2f,
						FacebookHelper.friendEntries[friendIndex].getPicture().getY()
								+ FacebookHelper.friendEntries[friendIndex].getPicture().getHeight()
										* .66f);
			} else {
				// Once the entry no longer qualifies, the avatar slides back up to screenHeight /
				// 2 at the same speed, and only then does friendIndex move to the previous entry.
				// A null entry skips the slide.
				if (scrollOffset < game.assets.screenHeight / 2.0f && FacebookHelper.friendEntries[friendIndex] != null) {
					scrollOffset += 20.0f * (game.assets.screenWidth / 1920.0f);
					FacebookHelper.friendEntries[friendIndex].getPicture().setPosition(
							game.assets.screenWidth * -0.25f / 2,
							scrollOffset);
					FacebookHelper.friendEntries[friendIndex].getPicture().draw(batch, 1.0f);
				} else if (friendIndex > 0) {
					// Entries are visited from the last index down to 0.
					--friendIndex;
				} else {
					// Set once friendIndex reaches 0 with the avatar back up. It turns off this whole
					// friend block, and nothing in this method clears it.
					finished = true;
				}
			}
		}
		batch.end();
	}

    /**
     * Draws the gauge of every active power and keeps the propulsion sound running. While
     * propulsion is off, it also keeps the weight and plume gravity scales applied to the ball.
     */
    private void drawPowerGauges(float deltaTime) {
        // A paused screen draws nothing and skips the propulsion update.
        if (paused)
            return;
        if (destructionActive) {
            destructionGauge.draw();
        }
        if (magnetActive) {
            magnetGauge.draw();
        }
        if (propulsionActive) {
            propulsionGauge.draw();
            SoundManager.updatePropulsion(deltaTime, game);
        }
        if (weightActive) {
            weightGauge.draw();
            // While propulsionActive is set this branch leaves the ball body's state alone; otherwise it
            // sets weightGravityScale only when the visible ball is not already in it, so an unchanged state
            // is never rewritten.
            if (!propulsionActive && ball.weightActive && ball.body.getGravityScale() != GameConfig.weightGravityScale) {
                ball.body.setGravityScale(GameConfig.weightGravityScale);
                }
            }
        if (plumeActive) {
            plumeGauge.draw();
            // Same rule for a paused ball: state 0 is written only without propulsionActive and only when
            // it differs.
            if (!propulsionActive && ball.plumeActive && ball.body.getGravityScale() != 0) {
                ball.body.setGravityScale(0);
                }
            }
        if (windActive) {
            windGauge.draw();
        }
    }

    // Deactivates all platforms and hands finished chain segments back to the obstacle manager.
    private void releaseExpired() {
        // A paused frame releases nothing. Each list is cleared at its next refill, and the same
        // objects are collected again while they still qualify.
        if (paused)
            return;
        for (com.game.effects.pool.MovingPlatform platform : expiredEffects) {
            platform.inUse = false;
            platform.body.setActive(false);
        }
        // Retired power actors are switched off along with their bodies, but they stay in
        // powerManager.powers.
        for (MovingPlatform body : powerBodies) {
            body.active = false;
            body.body.setActive(false);
        }
        // From expiredSegments only inUse segments go back to the manager, while every expiredMirroredSegments
        // segment is released.
        for (ChainSegment platform : expiredSegments) {
            if (platform.inUse) {
                blockFactory.release(platform);
            }
        }
        for (ChainSegment platform : expiredMirroredSegments) {
            blockFactory.release(platform);
        }
    }

    /**
     * Rebuilds powerBodies, draws each active power actor at its body's position and angle, and
     * steps its animation. Collected actors play their second animation and are retired once it
     * finishes.
     */
    private void updateActors(float dt) {
        powerBodies.clear();
        for (int i = 0; i < powerManager.powers.size; i++) {
            candidate = powerManager.powers.get(i);
            if (candidate.active) {
                // actors left behind the camera are collected
                if (candidate.body.getPosition().x < camera.position.x - game.scaleX * enemy.maxDistance) powerBodies.add(candidate);
                else {
                    currentBody = powerManager.powers.get(i).body;
                    if (currentBody.getUserData() instanceof Sprite) {
                        sprite = (Sprite) currentBody.getUserData();
                        sprite.setPosition(currentBody.getPosition().x - sprite.getWidth() / 2, currentBody.getPosition().y - sprite.getHeight() / 2);
                        sprite.setRotation(currentBody.getAngle() * 57.295776f);
                        sprite.draw(game.batch);
                    }
                    // hiddenOnStart marks a collected actor. It is queued once secondAnimDone is
                    // set, and the second animation still steps on that frame.
                    if (candidate.hiddenOnStart) {
                        if (candidate.secondAnimDone) powerBodies.add(candidate);
                        candidate.updateSecondAnimation(dt);
                        if (magnetActive) candidate.reset();
                    } else {
                        candidate.updateAnimation(dt);
                        candidate.updateMovement();
                    }
                }
            }
            // coins the ball has passed count as collected
            if (magnetActive && candidate instanceof CoinActor && !candidate.hiddenOnStart && ball.body.getPosition().x - ball.radius > candidate.body.getPosition().x && candidate.body.getPosition().x > camera.position.x - game.scaleX / 2) {
                // For example, a ball at x 20 with radius 0.5 passes a coin at 19, since 19.5 >
                // 19, as long as the coin is right of the camera's left edge.
                candidate.hiddenOnStart = true;
                candidate.secondAnimActive = true;
                collectedCoins++;
            }
        }
    }

    private void drawTutorial() {
        //Tutorial nur zeichnen, wenn die Einstellung "N" ist
        if (Game.user.getGuide().equals("N")) {
            // tutorialGuide is created only by initialize, under this same check, so the guide
            // flag must not change to "N" after initialize.
            tutorialGuide.render(batch);
        }
    }

    /**
     * After a gem is collected, shows the escape message for about one second of total delta.
     */
    private void updateEscapeLabel(float delta) {
        if (gemCollected) {
            // The escape message is drawn each frame only until about one second of delta has
            // built up. escapeLabelTime is never reset in this method.
            if (escapeLabelTime < 1f) {
                escapeLabelTime = escapeLabelTime + delta;

                batch.begin();

                // A new style and a new Label are built on every drawn frame, centred on the
                // origin of batch's projection.
                Label.LabelStyle style = new Label.LabelStyle();
                style.font = game.assets.font;
                Label escapeLabel = new Label(game.messages.getString("labelWinEscape"), style);
                escapeLabel.setPosition(-escapeLabel.getWidth() / 2, -escapeLabel.getHeight() / 2);
                escapeLabel.draw(batch, 1);

                batch.end();
            }
        }
    }

	   /**
	    * Places a segment that was just spawned, and returns count plus one if the segment had to
	    * be shifted. A null or unbuilt segment is left alone. With placeFixed false and spawnX
	    * below the segment's x plus half its width plus spawnGap, the segment moves to half its
	    * width right of spawnX. Otherwise, and whenever placeFixed is true, it sits at spawnX.
	    * Example: spawnX 30, a segment at 30, width 2 and gap 1 give 30 < 32, so the segment moves
	    * to 31 and the count goes up.
	    */
	   private short advanceSpawn(ChainSegment segment, short count, boolean placeFixed) {
	        if (segment != null && segment.built) {
	            if (!placeFixed) {
	                if (spawnX < segment.body.getPosition().x + segment.scaledWidth / 2f + spawnGap) {
	                    segment.setPosition(spawnX + (segment.scaledWidth / 2), segment.body.getPosition().y);
	                    count++;
	                } else {
	                    segment.setPosition(spawnX, segment.body.getPosition().y);
	                }
	            } else {
	                segment.setPosition(spawnX, segment.body.getPosition().y);
	            }
	        }
	        return count;
	    }

	   /**
	    * True when the level has reached minLevel, fewer than three spawns were shifted, and the
	    * next spawn x is no farther than the start of the newest chunk. getNextSpawnX runs only if
	    * the first two checks pass, and it rewrites spawnX and spawnGap, so this call also sets
	    * where the first block goes. With scaleX 10 and blockCount 6, x may go up to 50.
	    */
	   private boolean hasRoomFor(short minLevel) {
	        return level >= minLevel && attemptCount < 3
	                && getNextSpawnX() <= game.scaleX * (blockCount - 1);
	    }

	   /**
	    * Allows one more block of the same type in a group. With maxGroupSize 3, ammo becomes 1
	    * and 2 on the first two checks and 3 on the third, which fails, so a group has at most
	    * three blocks. The room limit here is scaleX * blockCount, one chunk beyond the limit in
	    * hasRoomFor.
	    */
	   private boolean canSpawnNext() {
	        if (currentBlock != null) {
	            activeWave = currentBlock;
	        }
	        // Order matters: ammo is only incremented once the block collides and passes the
	        // random check. getNextSpawnX runs last because it rewrites spawnX and spawnGap.
	        return currentBlock != null && currentBlock.spawnsInGroup
	                && Math.random() < currentBlock.groupChance
	                && ++ammo < currentBlock.maxGroupSize
	                && attemptCount < 3
	                && getNextSpawnX() <= game.scaleX * blockCount;
	    }

	   /**
	    * With no activeWave, spawnX is only clamped. The clamp keeps spawns from landing before
	    * the newest chunk: with scaleX 10 and blockCount 6, a spawnX of 42 becomes 50.
	    */
	   private float getNextSpawnX() {
	        if (activeWave != null) {
	            // The gap lies between minSpawnGap and minSpawnGap + spawnGapRange widths. For example,
	            // width 2, minSpawnGap 1 and spawnGapRange 0.5 give a gap in [2, 3).
	            spawnGap = activeWave.minSpawnGap * activeWave.scaledWidth + (float) Math.random() * (activeWave.spawnGapRange * activeWave.scaledWidth);
	            spawnX = activeWave.body.getPosition().x + activeWave.scaledWidth / 2f + spawnGap;
	        }
	        if (spawnX < game.scaleX * (blockCount - 1)) {
	            spawnX = game.scaleX * (blockCount - 1);
	        }
	        return spawnX;
	    }

	/**
	 * True while any of the six screen-level power flags is set.
	 */
	private boolean isPowerActive() {
		return destructionActive||magnetActive||propulsionActive || weightActive|| windActive ||  plumeActive;
	}

	@Override
	public final void resize(int width, int height) {
		
	}

    /**
     * Expects game, world, bodies, segmentPool, backgroundPool and ball to be set already, since they
     * are used here but never created.
     */
    public final void initialize() {
        // When ads are on, HideViewTask is posted to the activity's UI thread.
        postToUiThread();
        backgroundGroups = new ItemGroupMap();
        levelData = new TileTable();
        // Level 1's tile ids start the allowed list, and updateLevel appends each later level's
        // ids.
        allowedTileIds = levelData.tilesByLevel.get(1);
        enemyDistanceIcon = new Sprite(game.assets.generalAtlas.findRegion(
                "distanceEnemy"));
        rulerIcon = new Sprite(game.assets.generalAtlas.findRegion(
                "ruler"));
        coinsIcon = new Sprite(game.assets.generalAtlas.findRegion(
                "coins"));
        // Icon sizes are fixed fractions of the screen; for example, the enemy icon is 13% of the
        // width by 12% of the height.
        enemyDistanceIcon.setSize(
                game.assets.screenWidth * 0.13f,
                game.assets.screenHeight * 0.12f
        );
        rulerIcon.setSize(
                game.assets.screenWidth * 0.143f,
                game.assets.screenHeight * 0.06f
        );
        coinsIcon.setSize(
                game.assets.screenWidth * 0.0375f,
                game.assets.screenHeight * 0.0625f
        );
        // All four slots start free.
        freeSlots = new ArrayList<Boolean>();
        for (int i = 0; i < 4; i++) {
            freeSlots.add(i, true);
        }
        expiredSegments = new ArrayList<ChainSegment>();
        expiredMirroredSegments = new ArrayList<ChainSegment>();
        expiredEffects = new ArrayList<com.game.effects.pool.MovingPlatform>();
        powerBodies = new ArrayList<MovingPlatform>();
        // The hit and ring frames are loaded only if not loaded yet; rubberBandAnimation below
        // needs hitFrames.
        if (game.assets.hitFrames == null) {
            game.assets.loadHitAndRings();
        }
        rubberBand = new Sprite();
        // Frames last 0.08 s and loop. The sprite starts on the first key frame, and
        // drawLaunchEffect advances it using elapsedTime.
        rubberBandAnimation = new Animation<TextureRegion>(0.08f, game.assets.hitFrames);
        rubberBandAnimation.setPlayMode(Animation.PlayMode.LOOP);
        rubberBand = new Sprite(rubberBandAnimation.getKeyFrame(0.0f, false));
        com.badlogic.gdx.physics.box2d.BodyDef bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
        com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
        bodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody;
        bodyDef.position.set(0.0f, 0.0f);
        // static wall along the left edge of the screen
        ChainShape shape = new ChainShape();
        // A two-point chain from (0, 0) to (0, screenHeight) forms a wall at x 0.
        shape.createChain(
                new float[]{0.0f,
                        0.0f,
                        0.0f,
                        game.assets.screenHeight});
        fixtureDef.shape = shape;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0.5f;
        // Category bit 2 with mask -1, which has every bit set, so the wall can collide with
        // fixtures of any category, subject to the contact filter.
        fixtureDef.filter.categoryBits = 2;
        fixtureDef.filter.maskBits = -1;

        Body body = world.createBody(bodyDef);
        body.createFixture(fixtureDef);
        bodies.put(Integer.valueOf(bodyCount++), body);

        // Box2D copies the shape into the fixture, so the shape can be disposed once the fixture
        // exists.
        shape.dispose();
        // drawBallAndEnemy creates another Enemy only while this field is null.
        enemy = new Enemy(game, this);
        // Slots 1 to 4 are obtained in both pools before backgroundPool configures them and the pieces
        // are taken. blockCount matches these four.
        segmentPool.obtainSegment(1);
        segmentPool.obtainSegment(2);
        segmentPool.obtainSegment(3);
        segmentPool.obtainSegment(4);
        backgroundPool.obtainSegment(1);
        backgroundPool.obtainSegment(2);
        backgroundPool.obtainSegment(3);
        backgroundPool.obtainSegment(4);
        backgroundPool.obtainBackground(1, false, (short) 0);
        backgroundPool.obtainBackground(2, false, (short) 0);
        backgroundPool.obtainBackground(3, false, (short) 0);
        backgroundPool.obtainBackground(4, false, (short) 0);
        segmentPool.obtainPiece(1);
        segmentPool.obtainPiece(2);
        segmentPool.obtainPiece(3);
        segmentPool.obtainPiece(4);
        blockCount = 4;
        // Needs ball set. The same object is registered with the world under both interfaces.
        contactFilter = new ContactFilterListener(game, ball, this);
        world.setContactListener((com.badlogic.gdx.physics.box2d.ContactListener) contactFilter);
        world.setContactFilter((com.badlogic.gdx.physics.box2d.ContactFilter) contactFilter);
        pauseScreen = new PauseScreen(game, this);
        escapeOverlay = new EscapeOverlay(game, this);
        ball.initFire();
        // Built from level as it stands now, which is 1 unless it has already changed. updateLevel
        // rebuilds the label at each change.
        levelLabel = new StringBuilder(new StringBuilder(
                String.valueOf(game.messages.getString("labelLevel"))).append(
                " ").append(level).toString());
        infoBuilder = new StringBuilder();
        distanceText2 = new StringBuilder();
        runCoinsText = new StringBuilder();

        // The tutorial starts only for guide flag "N". getGuide() must not return null here.
        if (Game.user.getGuide().equals("N")) {
            tutorialGuide = new TutorialGuide(game, this);
            tutorialGuide.start();
        }

        // With an open session, the friend display restarts: finished is cleared, the avatar
        // starts at screenHeight / 2, and the index goes to the last entry. Without friend
        // entries, friendIndex keeps its previous value.
        if (Game.loaded && !FacebookHelper.dialogsDisabled && game.session != null && game.session.isOpened()) {
            finished = false;
            friendGapText = new StringBuilder();
            scrollOffset = game.assets.screenHeight / 2.0f;
            if (FacebookHelper.friendEntries != null) {
                friendIndex = FacebookHelper.friendEntries.length - 1;
            }
        }
    }

    /**
     * True while any menu dialog, panel, login, loading step or button press is in progress.
     * powersOption, playButton, avatarButton and shopButton are read without null checks, so
     * show() must already have run initComponents.
     */
    public final boolean isBusy() {
        return (exitDialog != null && exitDialog.exitRequested) || (Game.loaded &&
                game.facebookHelper != null &&
                game.facebookHelper.invitePanel != null &&
                game.facebookHelper.invitePanel.isActive) ||
                Game.loaded && game.facebookHelper != null && game.facebookHelper.rankingScreen != null && game.facebookHelper.rankingScreen.ready ||
                Game.loaded && game.facebookHelper != null && game.facebookHelper.friendInviteWindow != null && game.facebookHelper.friendInviteWindow.animating ||
                (creditsButton != null && creditsButton.creditsScreen != null && creditsButton.creditsOpen) ||
                FacebookHelper.invitePanelOpening ||
                FacebookHelper.loginInProgress ||
                FacebookHelper.rankingOpening ||
                powersOption.pressed ||
                playButton.pressed ||
                avatarButton.pressed ||
                shopButton.shown;
    }

    private void postToUiThread() {
        if (GameConfig.showAds)
            Game.activity.runOnUiThread(new HideViewTask(this));
    }

    // shows the interstitial with the configured probability
    public static void maybeShowInterstitial(){
        // Math.random() is in [0,1), so a adProbability of 1 or more always shows the ad. A value of
        // 0.25 shows it about a quarter of the time.
        if (GameConfig.showAds && Math.random() <= GameConfig.adProbability) {
            // The flag is set before the ad shows, and show() clears it when this screen is shown
            // again.
            GameScreen.interstitialShowing = true;
            Game.activity.interstitialAd.show();
        }
    }

	private void startLoader() {
		// friendsLoaderStarted is static and is set before friendsLoaded is checked. So at most
		// one PlaceOrderTask thread starts while it stays set, and none starts if the friends are
		// already loaded.
		if (!com.game.facebook.FacebookHelper.friendsLoaderStarted) {
			com.game.facebook.FacebookHelper.friendsLoaderStarted = true;
			if (!com.game.facebook.FacebookHelper.friendsLoaded) {
				new Thread(new PlaceOrderTask(this)).start();
			}
		}
	}

	/**
	 * Draws the launch rings and the rubber band at the ball on game.batch while the effect lasts.
	 * render calls this between game.batch.begin and end.
	 */
	private void drawLaunchEffect() {
		// The whole drive runs only while launchEffectShown and neither paused nor runOver; other jump
		// counts skip the extra turn but still reposition the sprites.
		if (launchEffectShown && !paused && !runOver) {
			// Keep spinning until the angle passes the aim plus the extra turn for this jump count
			if (launchQuadrant == 1 || launchQuadrant == 2) {
				// The check takes the rotation minus the number of whole turns it contains (370
				// gives 369) and compares it with aim + 270. With an aim of 30 the limit is 300;
				// starting from 0, the rings turn 10 degrees a frame and stop at 300 after 30
				// frames.
				if (game.assets.ringsB
						.getRotation() - (int) (game.assets.ringsB
								.getRotation() / 360f) < aimDegrees + 180f + 90f) {
					// ringsRotation grows by 10 on every call below the threshold, so the value
					// handed to the spinner keeps climbing, e.g. 10, 20, 30 over three calls.
					ringsRotation += 10f;
					game.assets.ringsB.setRotation(ringsRotation);
				}
			}
			// Quadrants 3 and 4 spin only up to aim + 90, so an aim of 200 stops the rings at 290.
			if (launchQuadrant == 3 || launchQuadrant == 4) {
				if (game.assets.ringsB
						.getRotation() - (int) (game.assets.ringsB
								.getRotation() / 360f) < aimDegrees + 90f) {
					ringsRotation += 10f;
					game.assets.ringsB.setRotation(ringsRotation);
				}
			}
			// Both spinner sprites sit twice the ball radius left of and below the body; radius
			// 0.5 gives a 1 unit offset.
			game.assets.ringsA
					.setPosition(body.getPosition().x
							- ball.radius * 2f, body.getPosition().y
							- ball.radius * 2f);
			game.assets.ringsA.draw(game.batch);
			game.assets.ringsB
					.setPosition(body.getPosition().x
							- ball.radius * 2f, body.getPosition().y
							- ball.radius * 2f);
			game.assets.ringsB.draw(game.batch);
			// The rubber band picks its frame from elapsedTime, which launch() zeroes.
			rubberBand.setRegion(rubberBandAnimation.getKeyFrame(elapsedTime, false));
			rubberBand.setPosition(body.getPosition().x
					- ball.radius * 2.5f, body.getPosition().y
					- ball.radius * 2.5f);
			rubberBand.draw(game.batch);
			// launch() zeroes launchEffectTime and updateLevel adds each frame's delta to it, so
			// the effect ends about 0.8 s after a launch.
			if (launchEffectTime > 0.8f) {
				launchEffectShown = false;
			}
		}
	}

	// ------------------------------------------------
	// SYNC FRONT BODIES
	// ------------------------------------------------
	private void syncFrontBodies() {
		// FRONT BODIES
		for (int i = 0; i < segmentPool.pieces.size; i++) {
			// Active ground pieces are drawn with the sprite's bottom at y 0 and centred on the
			// body's x. The body's y and angle are not used.
			if (segmentPool.pieces.get(i).active) {
				currentBody = segmentPool.pieces.get(i).body;
				if (currentBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) currentBody.getUserData();
					sprite.setPosition(currentBody.getPosition().x
							- sprite.getWidth() / 2f, 0);
					sprite.draw(game.batch);
				}
			}
		}
	}

	// ------------------------------------------------
	// SYNC SIDE BODIES
	// ------------------------------------------------
	private void syncSideBodies() {
		// SIDE BODIES
		for (int i = 0; i < backgroundPool.segmentPool.size; i++) {
			// Background segments in use are drawn the same way: bottom at y 0, centred on x.
			if (backgroundPool.segmentPool.get(i).inUse) {
				currentBody = backgroundPool.segmentPool.get(i).body;
				if (currentBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) currentBody.getUserData();
					sprite.setPosition(currentBody.getPosition().x
							- sprite.getWidth() / 2f, 0);
					sprite.draw(game.batch);
				}
			}
		}
	}

	// ------------------------------------------------
	// SYNC ROTATED
	// ------------------------------------------------
	private void syncRotatedBodies() {
		// ROTATED
		for (int i = 0; i < backgroundPool.backgroundPool.size; i++) {
			// Unlike the other two loops, these sprites use the body's y as their bottom, still
			// centred on x.
			if (backgroundPool.backgroundPool.get(i).inUse) {
				currentBody = backgroundPool.backgroundPool.get(i).body;
				if (currentBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) currentBody.getUserData();
					sprite.setPosition(currentBody.getPosition().x
							- sprite.getWidth() / 2f, currentBody.getPosition()
							.y);
					sprite.draw(game.batch);
				}
			}
		}
	}

	private void drawBallAndEnemy(float od) {
		// Nothing is advanced or drawn unless the sync is enabled and not runOver; od is the
		// frame delta passed to the ball's fire and death effects.
		if (enabled && runOver == false) {

			// Keys run from bodies.size down to 1, so the highest key is drawn first. Only bodies
			// whose user data is a Sprite are drawn, and the ball's fire, trail, exit and flame
			// effects all run inside that check.
			for (int i = bodies.size; i > 0; i--) {
				if (bodies.get(i).getUserData() instanceof Sprite) {

					ball.updateFire(od);

					// flame trail that points along the ball's velocity
					SpriteBatch trailBatch = game.batch;
					// The trail is drawn only when the ball has fire or a fire bonus, and not
					// while it is exiting.
					if (!ball.isExiting && (ball.hasFire || ball.hasFireBonus)) {
						float vx = ball.body.getLinearVelocity().x;
						float vy = ball.body.getLinearVelocity().y;
						// The angle depends on the velocity's quadrant. Example: vx 10 and vy 10
						// give atan(1) = 45°, so 90 + 45 = 135; vx 10 and vy -10 give 90 - 45 =
						// 45. With vx exactly 0, no branch matches and the angle stays 0.
						double angle = 0.0;
						if (vx > 0.0F && vy >= 0.0F) {
							angle = Math.toDegrees(Math.PI / 2 + Math.atan(Math.abs(vy / vx)));
						} else if (vx < 0.0F && vy >= 0.0F) {
							angle = -Math.toDegrees(Math.PI / 2 + Math.atan(Math.abs(vy / vx)));
						} else if (vx < 0.0F && vy <= 0.0F) {
							angle = -Math.toDegrees(Math.PI / 2 - Math.atan(Math.abs(vy / vx)));
						} else if (vx > 0.0F && vy <= 0.0F) {
							angle = Math.toDegrees(Math.PI / 2 - Math.atan(Math.abs(vy / vx)));
						}
						// Guards against the result of dividing vy by vx.
						if (Double.isNaN(angle) || Double.isInfinite(angle)) {
							angle = 0.0;
						}
						// When both speeds are below 5, the trail is a fixed 2.3 by 4 radii.
						// Otherwise its length grows with |vx|: vx 20 and radius 0.5 give 20 * 0.5
						// * 0.4 = 4 units.
						if (Math.abs(vx) < 5.0F && Math.abs(vy) < 5.0F) {
							// nearly at rest: short trail, no rotation
							angle = 0.0;
							ball.fireSprite.setSize(ball.radius * 2.3F, ball.radius * 4.0F);
						} else {
							Math.abs(vx);
							Math.abs(vy);
							float speedX = Math.abs(vx);
							ball.fireSprite.setSize(ball.radius * 2.3F, speedX * ball.radius * 0.4F);
						}
						// The trail is centred on the body's x, with its base at the bottom of the
						// ball.
						ball.fireSprite.setPosition(ball.body.getPosition().x - ball.fireSprite.getWidth() / 2.0F,
								ball.body.getPosition().y - ball.radius);
						ball.fireSprite.setRotation((float) angle);
						ball.fireSprite.draw(trailBatch);
					}

					ball.drawExit(game.batch, od);
					
					
					 // the body's user data holds its sprite
					sprite = (Sprite) bodies.get(i).getUserData();

					sprite.setPosition(bodies.get(i).getPosition().x - (sprite.getWidth() / 2),
							bodies.get(i).getPosition().y - (sprite.getHeight() / 2));

					sprite.setRotation(bodies.get(i).getAngle() * 57.295776F);
					sprite.draw(game.batch);
					
					// overlay layers keep their origin on the body sprite's origin
					if (ball.layer0Sprite!=null) {
						// When layer 0 is present, it is the only layer drawn; otherwise layers 1
						// to 4 are each drawn if not null. Each layer is shifted so its origin
						// lands on the body sprite's origin. For example, a body origin of (0.5,
						// 0.5) and a layer origin of (0.7, 0.7) put the layer 0.2 left of and
						// below the sprite.
						ball.layer0Sprite.setPosition(sprite.getX() - (ball.layer0Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer0Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer0Sprite.setRotation(bodies.get(i).getAngle() * 57.295776F);
						ball.layer0Sprite.draw(game.batch);
					} 
					else {
					if (ball.layer1Sprite!=null) {
						ball.layer1Sprite.setPosition(sprite.getX() - (ball.layer1Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer1Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer1Sprite.setRotation(bodies.get(i).getAngle() * 57.295776F);
						ball.layer1Sprite.draw(game.batch);
					}
					if (ball.layer2Sprite!=null) {
						ball.layer2Sprite.setPosition(sprite.getX() - (ball.layer2Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer2Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer2Sprite.setRotation(bodies.get(i).getAngle() * 57.295776F);
						ball.layer2Sprite.draw(game.batch);
					}
					if (ball.layer3Sprite!=null) {
						ball.layer3Sprite.setPosition(sprite.getX() - (ball.layer3Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer3Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer3Sprite.setRotation(bodies.get(i).getAngle() * 57.295776F);
						ball.layer3Sprite.draw(game.batch);
					}
					if (ball.layer4Sprite!=null) {
						ball.layer4Sprite.setPosition(sprite.getX() - (ball.layer4Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer4Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer4Sprite.setRotation(bodies.get(i).getAngle() * 57.295776F);
						ball.layer4Sprite.draw(game.batch);
					}
					}
					
					//BEGIN FIRE
					for (int nrn = 0; nrn < 4; nrn++) {
						// The four flames are spaced 90° apart and turned back by flameRotation.
						// They are centred at a point left of the body by the sprite width / 1.7.
						// Their positions update even on frames where they are not drawn.
						ball.flameSprites.get(nrn).setPosition(
								bodies.get(i).getPosition().x - ((sprite.getWidth() / 1.7f)) - (ball.flameSprites.get(nrn).getWidth() / 2),
								bodies.get(i).getPosition().y - (sprite.getHeight() / 2));
						ball.flameSprites.get(nrn).setRotation(nrn * 90 - ball.flameRotation);
					}
					SpriteBatch flameBatch = game.batch;
					if (!ball.isExiting && (ball.hasFire || ball.hasFireBonus)) {
						// The turn grows by 25° a frame and wraps: 350 becomes 375, which becomes
						// 15.
						ball.flameRotation += 25.0F;
						if (ball.flameRotation >= 360.0F) {
							ball.flameRotation -= 360.0F;
						}
						for (int nrn = 0; nrn < 4; nrn++) {
							ball.flameSprites.get(nrn).draw(flameBatch);
						}
					}
					//END FIRE
					
				}
			}
						
			// The enemy sprite is drawn from the enemyBody field, using the same position and
			// angle rules as the bodies above.
			if (enemy!=null && enemyBody!=null && enemyBody.getUserData()!=null) {
				
				if (enemyBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) enemyBody.getUserData();

					sprite.setPosition(enemyBody.getPosition().x - (sprite.getWidth() / 2),
							enemyBody.getPosition().y - (sprite.getHeight() / 2));

					sprite.setRotation(enemyBody.getAngle() * 57.295776F);
					sprite.draw(game.batch);
				}
				
			}
			else if (enemy == null) {
			// Runs only while there is no spawner yet.
			enemy = new Enemy(game, this);
			}
		}

	}

  /**
   * Runs once the ball is past half a screen width and stopped is false. When the camera reaches
   * recycleX, it adds a ground chunk, spawns that chunk's obstacles, coin line and power, and
   * retires the oldest chunk. In every case it then moves the camera to the ball.
   */
  private void updateWorld() {
    if (!stopped && body.getPosition().x
        > game.scaleX / 2f) {
      // 1) Verifica se a cabeça da bola já passou do ponto de reciclagem
      float recycleX = (blockCount - 1) * game.scaleX - game.scaleX / 2f;
      // With blockCount 4 and scaleX 10, recycleX is 3 * 10 - 5 = 25, and a camera at 25 creates
      // chunk 5.
      if (camera.position.x >= recycleX) {
        // 2) --- Reciclagem de GROUND, PIECE e BACKGROUND ---
        blockCount++;
        // The new chunk takes the next blockCount in each pool.
        backgroundPool.obtainSegment(blockCount);
        segmentPool.obtainPiece(blockCount);
        segmentPool.obtainSegment(blockCount);
        //Solos
        if (segmentPool.pieces.get(segmentPool.lastIndex).hasDecor) {
          // When the newest piece has decor, its tile id is passed on so the background matches
          // it.
          backgroundPool.obtainBackground(blockCount, true, (short) segmentPool.lastTileId);
        } else {
          backgroundPool.obtainBackground(blockCount, false, (short) 0);
        }
        // 3) Spawna UM bloco de obstáculos (se a bola estiver viva)
        if (!ball.isExiting) {
          // lastDepth and lastWidth come from the pools' last picks and are passed to every spawn
          // in this chunk. The counters are reset so each chunk starts fresh.
          int lastDepth = segmentPool.lastTileId;
          int lastWidth = backgroundPool.lastTextureId;
          currentBlock = null;
          ammo = 0;
          attemptCount = 0;
          float total = 0;

          // Two passes build cumulative thresholds. The first pass counts the unlocked types; the
          // second gives the nth unlocked type, in this fixed order, a threshold of n / total.
          // Example: with car, ufo and cone unlocked, the thresholds are 1/3, 2/3 and 1. Locked
          // types keep whatever their entries already held, and the level check in hasRoomFor
          // refuses them.
          if (level >= GameConstants.carUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[0] = 99;
          }
          if (level >= GameConstants.ufoUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[1] = 99;
          }
          if (level >= GameConstants.balloonUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[2] = 99;
          }
          if (level >= GameConstants.craneUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[3] = 99;
          }
          if (level >= GameConstants.mistUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[4] = 99;
          }
          if (level >= GameConstants.coneUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[5] = 99;
          }
          if (level >= GameConstants.stageUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[6] = 99;
          }
          if (level >= GameConstants.tireUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[7] = 99;
          }
          if (level >= GameConstants.signalUnlockLevel) {
            total += 1;
            GameConfig.comboWeights[8] = 99;
          }

          // With no type unlocked, total is 0 and peso is infinite. No threshold is written, and
          // hasRoomFor refuses every type.
          float peso = 1f / total;
          short index = 1;
          if (level >= GameConstants.carUnlockLevel) {
            GameConfig.comboWeights[0] = index * peso;
            index++;
          }
          if (level >= GameConstants.ufoUnlockLevel) {
            GameConfig.comboWeights[1] = index * peso;
            index++;
          }
          if (level >= GameConstants.balloonUnlockLevel) {
            GameConfig.comboWeights[2] = index * peso;
            index++;
          }
          if (level >= GameConstants.craneUnlockLevel) {
            GameConfig.comboWeights[3] = index * peso;
            index++;
          }
          if (level >= GameConstants.mistUnlockLevel) {
            GameConfig.comboWeights[4] = index * peso;
            index++;
          }
          if (level >= GameConstants.coneUnlockLevel) {
            GameConfig.comboWeights[5] = index * peso;
            index++;
          }
          if (level >= GameConstants.stageUnlockLevel) {
            GameConfig.comboWeights[6] = index * peso;
            index++;
          }
          if (level >= GameConstants.tireUnlockLevel) {
            GameConfig.comboWeights[7] = index * peso;
            index++;
          }
          if (level >= GameConstants.signalUnlockLevel) {
            GameConfig.comboWeights[8] = index * peso;
          }

          // All nine types share one random draw, and every unlocked type whose threshold is at
          // least the draw tries to spawn. With thresholds 1/3, 2/3 and 1, a draw of 0.5 lets the
          // second and third types try.
          double prob = Math.random();

          // a) CARROS
          if (prob <= GameConfig.comboWeights[0] && hasRoomFor(GameConstants.carUnlockLevel))
            do {
              // Each type spawns one block, places it with advanceSpawn, and repeats while
              // canSpawnNext agrees; ammo is reset after each type. activeWave carries over
              // between types, so the next type is measured from the last block of the previous
              // one.
              currentBlock = blockFactory.spawn(CarsObstacle.class, spawnX,
                  segmentPool.pieces.get(segmentPool.lastIndex).surfaceY * 1.25f, lastDepth, lastWidth);
              attemptCount = advanceSpawn(currentBlock, attemptCount, false);
            } while (canSpawnNext());
          ammo = 0;
          // b) UFO
          if (prob <= GameConfig.comboWeights[1] && hasRoomFor(GameConstants.ufoUnlockLevel)) do {
            currentBlock = blockFactory.spawn(UfoObstacle.class, spawnX, -1,
                lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // d) AIR BALLOON
          if (prob <= GameConfig.comboWeights[2] && hasRoomFor(GameConstants.balloonUnlockLevel)) do {
            currentBlock = blockFactory.spawn(AirBalloonObstacle.class, spawnX, -2,
                lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // e) CRANE
          if (prob <= GameConfig.comboWeights[3] && hasRoomFor(GameConstants.craneUnlockLevel)) do {
            currentBlock = blockFactory.spawn(CraneObstacle.class, spawnX,
                segmentPool.pieces.get(segmentPool.lastIndex).surfaceY * 1.25f, lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // i) KINEMATIC WALL
          if (prob <= GameConfig.comboWeights[4] && prob < GameConfig.comboWeights[4] && hasRoomFor(
              GameConstants.mistUnlockLevel)) do {
            // This wall spawns at half the screen height and uses placeFixed, so it stays at
            // spawnX and never raises attemptCount.
            currentBlock = blockFactory.spawn(KinematicWallObstacle.class, spawnX,
                game.scaleY / 2f, lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, true);
          } while (canSpawnNext());
          ammo = 0;

          // n) TRAFFIC CONE
          if (prob <= GameConfig.comboWeights[5] && hasRoomFor(GameConstants.coneUnlockLevel)) do {
            currentBlock = blockFactory.spawn(TrafficConeObstacle.class, spawnX,
                segmentPool.pieces.get(segmentPool.lastIndex).surfaceY, lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // p) STAGE WALL
          if (prob <= GameConfig.comboWeights[6] && hasRoomFor(GameConstants.stageUnlockLevel)) do {
            currentBlock = blockFactory.spawn(StageWallObstacle.class, spawnX,
                segmentPool.pieces.get(segmentPool.lastIndex).surfaceY, lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // s) TIRE
          if (prob <= GameConfig.comboWeights[7] && hasRoomFor(GameConstants.tireUnlockLevel)) do {
            currentBlock = blockFactory.spawn(TireObstacle.class, spawnX, -1,
                lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // m) TRAFFIC SIGNAL
          if (prob <= GameConfig.comboWeights[8] && hasRoomFor(GameConstants.signalUnlockLevel)) do {
            currentBlock = blockFactory.spawn(TrafficSignal.class, spawnX,
                segmentPool.pieces.get(segmentPool.lastIndex).surfaceY, lastDepth, lastWidth);
            attemptCount = advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());

          // 5a) Power-up de linha de moedas
          candidate = null;
          // A coin line appears when a random draw exceeds CoinActor.baseScale, which for 0.7
          // means about 30% of chunks, once the unlock level is reached. The line starts at the
          // start of the newest chunk.
          if (CoinActor.baseScale < Math.random() && level >= PowerConstants.coinPatternUnlockLevel) {
            float minY = 0, minX = game.scaleX * (blockCount - 1);
            float aux = 0, main = 0;
            // This picks a uniform index from 0 to coinPatterns.length - 1.
            short power = (short) (Math.random() * PowerConstants.coinPatterns.length);
            short def = 0;
            // Each pattern entry gives {row, column}: x is minX plus column coin widths, and y is
            // aux minus row coin heights. After each group, minX moves one coin width past the
            // rightmost coin, so a coin at 53 with width 1 starts the next group at 54.
            for (int i = 0; i < PowerConstants.coinPatterns[power].length; i++) {
              for (int j = 0; j < PowerConstants.coinPatterns[power][i].length; j++) {
                candidate = powerManager.obtain(CoinActor.class, minX);

                if (candidate != null) {
                  candidate.moveTimer = 0;
                  if (minY == 0) {
                    // primeira moeda da linha fixa o chao que todas as outras seguirao em seguida
                    minY = game.scaleY * 4 / 5f
                        - (candidate.worldHeight * PowerConstants.patternRowCounts[power]);

                    // The first coin of a line picks a random top row. For example, with
                    // worldHeight 10, coin height 1 and patternRowCounts 2, minY is 8 - 2 = 6 and aux
                    // falls in [4, 10). Rows then step downward from aux, which keeps the pattern
                    // below worldHeight.
                    aux = (float) (game.scaleY * 1 / 5f + (Math.random() * minY))
                        + (candidate.worldHeight * PowerConstants.patternRowCounts[power]);
                  }

                  float nextX = minX + (PowerConstants.coinPatterns[power][i][j][1]
                      * candidate.worldWidth);

                  float nextY = aux - (PowerConstants.coinPatterns[power][i][j][0]
                      * candidate.worldHeight);

                  candidate.body.setTransform(nextX, nextY, 0);

                  if (main < nextX) main = nextX;
                  if (PowerConstants.coinPatterns[power][i][j][1] > def)
                    def = PowerConstants.coinPatterns[power][i][j][1];
                }
              }
              // If the pool returned null for the group's last coin, minX stays where it was.
              if (candidate != null) minX = main + candidate.worldWidth;
            }
          }

          // 5b) Power-up (outro tipo)
          powerSpawned = false;
          // Powers spawn only when there is no tutorial, or once the tutorial has been released.
          if (tutorialGuide == null || tutorialGuide != null && tutorialGuide.released) {
            float anterior = 0;
            float atual = 0;
            prob = Math.random();
            short power = 1;   // default when no interval of probabilityTable matches

            // probabilityTable holds one weight per power index. Index i wins when the draw falls
            // in [sum of the weights before i, that sum plus weight i). The last interval is
            // stretched to 1.1, so with a non-empty table some index always matches. Example:
            // weights 0.2, 0.3 and 0.5 with a draw of 0.35 pick index 1.
            for (int i = 0; i < GameConfig.probabilityTable.length; i++) {
              if (i > 0) anterior += GameConfig.probabilityTable[i - 1];
              atual += GameConfig.probabilityTable[i];
              if (i == GameConfig.probabilityTable.length - 1) atual = 1.1f;
              if (prob >= anterior && prob < atual) {
                power = (short) i;
                break;
              }
            }

            // a) PowerDestruction
            if (power == 0 && !isPowerActive() && level >= PowerConstants.destructionUnlockLevel) {
              // Each power needs no active power effect, nothing spawned yet in this chunk, and
              // its unlock level reached. It is placed at the start of the newest chunk, and
              // powerSpawned takes the actor's initialized flag.
              candidate = powerManager.obtain(PowerDestruction.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }
            // b) Magnet
            if (power == 1 && !isPowerActive() && !powerSpawned && level >= PowerConstants.magnetUnlockLevel) {
              candidate = powerManager.obtain(PowerMagnet.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }
            // c) PropulsionPower
            if (power == 2 && !isPowerActive() && !powerSpawned && level >= PowerConstants.propulsionUnlockLevel) {
              candidate = powerManager.obtain(PropulsionPower.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }
            // d) PowerWeight
            if (power == 3 && !isPowerActive() && !powerSpawned && level >= PowerConstants.weightUnlockLevel) {
              candidate = powerManager.obtain(PowerWeight.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }
            // e) PowerWind
            if (power == 4 && !isPowerActive() && !powerSpawned && level >= PowerConstants.windUnlockLevel) {
              candidate = powerManager.obtain(PowerWind.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }

            // f) PowerPlume
            if (power == 5 && !isPowerActive() && !powerSpawned && level >= PowerConstants.plumeUnlockLevel) {
              candidate = powerManager.obtain(PowerPlume.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }

            // g) PowerGem
            if (!gemCollected && power == 6 && !isPowerActive() && !powerSpawned && level >= PowerConstants.gemUnlockLevel) {
              // The gem is skipped once gemCollected is set.
              candidate = powerManager.obtain(PowerGem.class, game.scaleX * (blockCount - 1));
              if (candidate != null) powerSpawned = candidate.initialized;
            }
          }
          // 5c) Tutorial pontual
          if (powerSpawned && Game.user.getGuide().equals("N")) {
            // candidate here is the power just spawned, so the tutorial points at it.
            if (tutorialGuide != null && tutorialGuide.released) {
              if (!tutorialGuide.finished) {
                tutorialGuide.attachTo(candidate);
              }
            }
          }
        }

        // 6) Descarte do primeiro conjunto de chunks
        if (blockCount > 4) {
          // --- descarta Ground ---
          int idx = -1, ini = 0;
          // Once there are more than four chunks, each recycle retires, in each of the four pools,
          // the active entry with the lowest slot or index, so four of each stay active. If no
          // entry is active, idx stays -1 and entry 0 is retired.
          for (int i = 0; i < segmentPool.segments.size; i++) {
            if (segmentPool.segments.get(i).active && (idx == -1 || segmentPool.segments.get(i).slot < idx)) {
              idx = segmentPool.segments.get(i).slot;
              ini = i;
            }
          }
          segmentPool.segments.get(ini).active = false;
          segmentPool.segments.get(ini).body.setActive(false);
          // --- descarta Piece ---
          idx = -1;
          ini = 0;
          for (int i = 0; i < segmentPool.pieces.size; i++) {
            if (segmentPool.pieces.get(i).active && (idx == -1 || segmentPool.pieces.get(i).groundIndex < idx)) {
              idx = segmentPool.pieces.get(i).groundIndex;
              ini = i;
            }
          }
          segmentPool.pieces.get(ini).active = false;
          segmentPool.pieces.get(ini).body.setActive(false);
          // --- descarta segmento do Background ---
          idx = -1;
          ini = 0;
          for (int i = 0; i < backgroundPool.segmentPool.size; i++) {
            if (backgroundPool.segmentPool.get(i).inUse && (idx == -1 || backgroundPool.segmentPool.get(i).index < idx)) {
              idx = backgroundPool.segmentPool.get(i).index;
              ini = i;
            }
          }
          backgroundPool.segmentPool.get(ini).inUse = false;
          backgroundPool.segmentPool.get(ini).body.setActive(false);
          // --- descarta Background ---
          idx = -1;
          ini = 0;
          for (int i = 0; i < backgroundPool.backgroundPool.size; i++) {
            if (backgroundPool.backgroundPool.get(i).inUse && (idx == -1 || backgroundPool.backgroundPool.get(i).index < idx)) {
              idx = backgroundPool.backgroundPool.get(i).index;
              ini = i;
            }
          }
          backgroundPool.backgroundPool.get(ini).inUse = false;
          backgroundPool.backgroundPool.get(ini).body.setActive(false);
        }
      }

      // 7) --- Câmera segue a bola ---
      camera.position.x = body.getPosition().x;
      camera.update();
    }
  }

  /**
   * Draws the menu through batch while render chooses the menu branch. After a start request it
   * scrolls the menu away and sets enabled on the frame the scroll ends. It also draws open
   * dialogs and keeps the asset manager and the friend loader going.
   */
  private void renderMenu(float delta) throws JSONException {
    MusicPlayer.playMenuMusic(game);
    MusicPlayer.updateFade(delta, game);
    // The enemy's mask bits are zeroed on every menu frame.
    GameConfig.enemyMaskBits = 0;
    batch.begin();

    final float scrollEnd = 0.86f * game.assets.screenWidth / 2;
    if (startRequested) {
      // Each frame while startRequested, menuBallX advances by 70 units scaled to a 1920-wide reference,
      // e.g. 46.67 at 1280 wide. At 1920 it reaches 825.6 after 12 frames.
      final float chunk = game.assets.screenWidth / 1920f * 70;
      menuBallX += chunk;
      // Level start runs once: startRequested is cleared in the same block, so later frames skip it even
      // though menuBallX stays at or above scrollEnd.
      if (menuBallX >= scrollEnd) {
        // On that frame the background also moves 70 unscaled pixels, on top of the scaled step
        // further below.
        game.assets.menuBackgroundSprite.setPosition(
            game.assets.menuBackgroundSprite.getX() - 70,
            game.assets.menuBackgroundSprite.getY());
        enabled = true;
        startRequested = false;
        // The ball starts one screen width into the world, at mid height, moving right at 1.2
        // times launchForce.
        ball.body.setTransform(game.scaleX,
            game.scaleY / 2, 0);
        ball.body.setLinearVelocity(GameConfig.launchForce * 1.2f, 0);
        enemy.reset();
        ball.showIdleRegion();
        MusicPlayer.playGameMusic(game);
      }
      // The bird starts animating once menuBallX is within 60 of scrollEnd, slightly before the
      // level begins.
      if (menuBallX + 60 > scrollEnd) {
        bird.animating = true;
      }
      // recordTextShown survives the scroll only when newRecord is also set.
      if (newRecord && recordTextShown) {
      } else if (recordTextShown) {
        recordTextShown = false;
      }
    }
    // The frame that crosses scrollEnd already scrolls here. Every layer shifts left by the same
    // per-frame step as menuBallX so they move together.
    if (!(menuBallX < scrollEnd)) {
      // scroll everything to the left
      game.assets.menuBackgroundSprite.setPosition(game.assets.menuBackgroundSprite.getX()
          - game.assets.screenWidth / 1920f * 70, game.assets.menuBackgroundSprite.getY());
      game.assets.menuBackgroundSprite.draw(batch);
      playButton.moveX(-(game.assets.screenWidth / 1920f * 70));
      powersOption.shiftX(-(game.assets.screenWidth / 1920f * 70));
      avatarButton.moveX(-(game.assets.screenWidth / 1920f * 70));
      exitOption.shiftX(-(game.assets.screenWidth / 1920f * 70));
      shopButton.shiftX(-(game.assets.screenWidth / 1920f * 70));
      leftButton.shiftAndDraw(batch, -(game.assets.screenWidth / 1920f * 70));
      attackTimer.shiftAndDraw(batch, -(game.assets.screenWidth / 1920f * 70));
      for (int i = 0; i < floatingSprites.size(); i++) {
        floatingSprites.get(i).moveAndDraw(batch, -(game.assets.screenWidth / 1920f * 70));
      }
      game.assets.basketSprite.setPosition(game.assets.basketSprite.getX()
          - game.assets.screenWidth / 1920f * 70, game.assets.basketSprite.getY());
      game.assets.basketSprite.draw(batch);
      bird.draw(batch);
    } else {
      // The background rises 5% of the screen height per frame. Going from -1.5 to -0.5 screen
      // heights takes 20 frames.
      if (bannerOffset < -camera2.viewportHeight / 2) {
        bannerOffset += game.assets.screenHeight * 0.05f;
      }
      game.assets.menuBackgroundSprite.setPosition(-game.assets.screenWidth / 2,
          bannerOffset);
      game.assets.menuBackgroundSprite.draw(batch);

      // Menu content is drawn only once the background has reached its place.
      if (bannerOffset >= -camera2.viewportHeight / 2) {
        menuBall.render(
            batch,
            menuBallX,
            -0.17037037f * game.assets.screenHeight);
        leftButton.draw(batch);
        attackTimer.draw(batch);
        if (!startRequested) {
          newRecordBanner.draw(batch);
        }
        for (int i = 0; i < floatingSprites.size(); i++) {
          floatingSprites.get(i).draw(batch);
        }

        game.assets.basketSprite.setPosition(-game.assets.screenWidth / 2,
            -game.assets.screenHeight / 2);
        game.assets.basketSprite.draw(batch);

        bird.draw(batch);
        final float x = game.assets.screenWidth
            * 0.435f - game.assets.screenWidth / 2;
        game.assets.whiteOutlineFont.draw(batch, totalCoinsText, x, camera2.position.y
            - 20f * (game.assets.screenWidth / 1920f), game.assets.screenWidth / 2,
            Align.right, false);
        game.assets.xLargeFont.draw(batch, distanceText,
            camera2.position.x + 1120f * (game.assets.screenWidth / 1920f),
            camera2.position.y
                - ShapeScaler.applyScaleY(530f), 600f
                * (game.assets.screenWidth / 1920f),
            Align.left, false);
        // The autoStart set by skipIntro becomes a start request on the first frame the menu is in
        // place.
        if (autoStart) {
          startRequested = true;
        }
        // When ads are on, no start is pending and the banner view is not already visible, the
        // view is made visible on the UI thread.
        if (GameConfig.showAds && !startRequested
            && Game.activity.bannerContainer.getVisibility() != View.VISIBLE) {
          Game.activity.runOnUiThread(new ShowViewRunnable(this));
        }
      }
    }
    batch.end();
    // While not enabled, menuStage acts and draws. On the frame that sets enabled it is disposed
    // instead, and render stops calling this method after that frame.
    if (enabled == false && bannerOffset >= -camera2.viewportHeight / 2) {
      menuStage.act();
      menuStage.draw();
    } else if (bannerOffset >= -camera2.viewportHeight / 2) {
      menuStage.dispose();
    }

    // The play button, the login error and the player's own picture are drawn only while the menu
    // is in place and has not yet scrolled.
    if (bannerOffset >= -camera2.viewportHeight / 2 & menuBallX < scrollEnd) {
      batch.begin();

      playButton.update();
      if (Game.loaded && game.facebookHelper != null
          && game.facebookHelper.loginFailed) {
        game.facebookHelper.drawErrorDialog(batch, delta);
      }
      if (Game.loaded && (game.session != null && game.session.isOpened())
          && FacebookHelper.myPicture != null) {
        FacebookHelper.myPicture.draw(batch, 1f);
      }
      batch.end();

    }

    // Any open dialog, panel, credits screen or login draws on top, and overlayStage is refreshed
    // along with it.
    if (exitDialogShown
        || Game.loaded
        && game.facebookHelper != null
        && game.facebookHelper.invitePanel != null
        && game.facebookHelper.invitePanel.isActive
        || Game.loaded
        && game.facebookHelper != null
        && game.facebookHelper.rankingScreen != null
        && game.facebookHelper.rankingScreen.ready
        || Game.loaded
        && game.facebookHelper != null
        && game.facebookHelper.friendInviteWindow != null
        && game.facebookHelper.friendInviteWindow.animating || creditsButton.creditsOpen
        || FacebookHelper.loginInProgress) {
      batch.begin();
      if (exitDialogShown) {
        exitDialog.draw(batch);
      }
      if (Game.loaded && game.facebookHelper != null
          && game.facebookHelper.invitePanel != null
          && game.facebookHelper.invitePanel.isActive) {
        game.facebookHelper.invitePanel.render(batch);
      }
      if (Game.loaded && game.facebookHelper != null
          && game.facebookHelper.rankingScreen != null
          && game.facebookHelper.rankingScreen.ready) {
        game.facebookHelper.rankingScreen.render(batch);
      }
      if (Game.loaded && game.facebookHelper != null
          && game.facebookHelper.friendInviteWindow != null
          && game.facebookHelper.friendInviteWindow.animating) {
        game.facebookHelper.friendInviteWindow.draw(batch);
      }
      if (creditsButton.creditsOpen) {
        creditsButton.draw(batch);
      }
      if (FacebookHelper.loginInProgress) {
        // The spinner is built once, on the first frame a login is in progress.
        if (connectingSpinner == null) {
          if (game.assets.loaderAtlas == null) {
            game.assets.loadLoader();
          }
          connectingSpinner = new Sprite(game.assets.loaderAtlas.findRegion("1"));
          connectingSpinner.setSize(100 * (game.assets.screenWidth / 1920f),
              100 * (game.assets.screenWidth / 1920f));
          connectingSpinner.setOrigin(connectingSpinner.getWidth() / 2, connectingSpinner.getHeight() / 2);
        }

        // The info box is 800 by 400 on a 1920 by 1080 reference, centred on the origin.
        float x = -(800 * (game.assets.screenWidth / 1920f)) / 2;
        float y = -(400 * (game.assets.screenHeight / 1080f)) / 2;
        batch.draw(game.assets.iconsAtlas.findRegion("boxInfo"), x,
            y, (800 * (game.assets.screenWidth / 1920f)),
            (400 * (game.assets.screenHeight / 1080f)));

        x = -(700 * (game.assets.screenWidth / 1920f)) / 2;
        y = 100 * (game.assets.screenWidth / 1920f);
        game.assets.whiteOutlineFont.draw(batch, game.messages.getString("labelConnecting"), x, y,
            (700 * (game.assets.screenWidth / 1920f)),
            Align.center, false);
        // The spinner turns 5° clockwise per frame.
        connectingSpinnerAngle -= 5;
        if (!game.assets.densityName.equals("ldpi")) {
          connectingSpinner.setPosition(-(800 * (game.assets.screenWidth / 1920f)) / 2
              + connectingSpinner.getWidth() * 0.25f, (400f * (game.assets.screenHeight / 1080f) / 2)
              - connectingSpinner.getHeight() * 1.25f);
        } else {
          connectingSpinner.setPosition(-(800 * (game.assets.screenWidth / 1920f)) / 2
              + connectingSpinner.getWidth() * 0.25f, y - connectingSpinner.getHeight() / 2);
        }
        connectingSpinner.setRotation(connectingSpinnerAngle);
        connectingSpinner.draw(batch);
      }
      batch.end();
      overlayStage.act();
      overlayStage.draw();
    }

    // The asset manager keeps loading during the menu, and the friend loader starts once a session
    // is open.
    game.assets.assetManager2.update();
    if ((game.session != null) && game.session.isOpened() && !FacebookHelper.friendsLoaded) {
      startLoader();
    }

  }

    private void updateEntities(float delta) {
        // Both lists are rebuilt on every call and hold only this frame's segments; segments that
        // are not inUse are never drawn or updated here.
        expiredSegments.clear();

        // Non-mirrored segments: collect those left of the camera, update and draw the rest
        for (int i = 0; i < blockFactory.pool.size; i++) {
            currentBlock = blockFactory.pool.get(i);
            if (currentBlock.inUse && !currentBlock.mirrored) {
                // Non-mirrored blocks are retired when they are maxDistance screen widths behind
                // the camera; mirrored blocks, when one screen width behind.
                float left = camera.position.x
                        - (game.scaleX * enemy.maxDistance);
                if (currentBlock.body.getPosition().x < left) expiredSegments.add(currentBlock);
                else {
                    currentBody = blockFactory.pool.get(i).body;
                    if (currentBody.getUserData() instanceof Sprite) {
                        sprite = (Sprite) currentBody.getUserData();
                        sprite.setPosition(
                                currentBody.getPosition().x - sprite.getWidth() / 2.0F,
                                currentBody.getPosition().y - sprite.getHeight() / 2.0F);
                        // radians to degrees
                        sprite.setRotation(currentBody.getAngle() * 57.295776F);
                        sprite.draw(game.batch);
                    }
                    currentBlock.render(game.batch);

                    // A destroyed block plays its explosion. Once it is finished, it is moved to x
                    // 0 at the top of the world, which puts it behind the retire line once the
                    // camera is far enough along, so releaseExpired returns it.
                    if (currentBlock.destroyed) {
                        if (currentBlock.finished)
                            currentBlock.body.setTransform(0.0f,
                                    game.scaleY, 0.0f);
                        currentBlock.updateExplosion(delta);
                    } else {
                        currentBlock.updateAnimation(delta);
                        currentBlock.updateSwing();
                    }
                }
            }
        }
        // The mirrored pass only draws and animates; it skips render and the explosion steps.
        expiredMirroredSegments.clear();
        for (int i = 0; i < blockFactory.pool.size; i++) {
            currentBlock = blockFactory.pool.get(i);
            if (currentBlock.inUse && currentBlock.mirrored) {
                if (currentBlock.body.getPosition().x < camera.position.x - game.scaleX) expiredMirroredSegments.add(currentBlock);
                else {
                    currentBody = blockFactory.pool.get(i).body;
                    if (currentBody.getUserData() instanceof Sprite) {
                        sprite = (Sprite) currentBody.getUserData();
                        sprite.setPosition(
                                currentBody.getPosition().x - sprite.getWidth() / 2.0F,
                                currentBody.getPosition().y - sprite.getHeight() / 2.0F);
                        // radians to degrees
                        sprite.setRotation(currentBody.getAngle() * 57.295776F);
                        sprite.draw(game.batch);
                    }
                    currentBlock.updateAnimation(delta);
                    currentBlock.updateSwing();
                }
            }
        }
    }

	/**
	 * Chooses a branch each frame. The intro branch runs while the run is not enabled and the
	 * screen is not runOver. Otherwise the running-level block runs when enabled, and the paused
	 * block can run after it in the same frame.
	 */
	@Override
	public void render(float delta) {
		try {
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// This counter runs only during live, non-dashing play, and gameOver fires once it
			// passes SecondsLimit. timeSinceLaunch is not reset here.
			if (enabled && !paused && !runOver && !ball.isExiting) {
				timeSinceLaunch += delta;
				if (timeSinceLaunch > GameConfig.SecondsLimit) {
					gameOver();
				}
			}
			// game.batch draws world objects through camera, while batch draws the menu and the
			// HUD through camera2.
			game.batch.setProjectionMatrix(camera.combined);
			// In the menu branch, the ground pools are drawn first and the menu is drawn over
			// them.
			if (!enabled && !runOver) {
				game.batch.begin();
				syncSideBodies();
				syncRotatedBodies();
				syncFrontBodies();
				game.batch.end();
				renderMenu(delta);
			} else {
				if (enabled) {
					// updateLevel runs first so the effects it obtains are drawn this frame.
					// drawHud comes after game.batch.end() because it uses its own batch.
					// updateWorld moves the camera for the next frame, and releaseExpired runs
					// after every list has been filled.
					updateLevel(delta);
					game.batch.begin();
					syncSideBodies();
					syncRotatedBodies();
					syncFrontBodies();
					drawLaunchEffect();
					updateEntities(delta);
					updateActors(delta);
					drawBallAndEnemy(delta);
					game.batch.end();
					drawHud(delta);
					drawPowerGauges(delta);
					updateWorld();
					releaseExpired();
					drawTutorial();
					updateEscapeLabel(delta);
				}
				// Draws the scene without the power-up logic, then the trapped window (run over or
				// escape countdown) and the pause overlay. The overlayStage refresh is skipped while the
				// window counts down. Each overlay draws only in its own state, since neither can
				// draw before its show().
				if (paused || runOver || escapeCountdown) {
					game.batch.begin();
					syncSideBodies();
					syncRotatedBodies();
					syncFrontBodies();
					updateEntities(delta);
					updateActors(delta);
					drawBallAndEnemy(delta);
					game.batch.end();
					batch.begin();
					if (runOver || escapeCountdown)
						escapeOverlay.render(delta, batch);
					batch.end();
					if (!escapeOverlay.countingDown) {
						overlayStage.act();
						overlayStage.draw();
					}
					batch.begin();
					if (paused)
						pauseScreen.render(batch);
					if (runOver)
						escapeOverlay.drawEscapeLabels(batch);
					batch.end();
				}
				collectedCoins += Gdx.graphics.getDeltaTime();
				// The world steps only during live play, with 6 velocity and 2 position
				// iterations.
				if (enabled && !paused && !runOver) {
					world.step(GameConfig.timeStep, 6, 2);
				}
			}
		} catch (Exception e) {
			// Any exception in a frame is reported, and the app closes.
			ErrorReporter.reportException(e);
			Gdx.app.exit();
		}
	}

    @Override
    public final void hide() {
        // Disposing first frees the world and the stages; the ad view is hidden afterwards when
        // ads are on.
        dispose();
        postToUiThread();
    }

    @Override
    public final void pause() {
        // Draws only while paused is set. resume() clears it.
        if (paused) {
            batch.begin();

            menuStage.act();

            try {
                pauseScreen.render(batch);
            } catch (Exception e) {
                ErrorReporter.reportException(e);
            }

            batch.end();

            overlayStage.act();
            overlayStage.draw();
        }
    }

    @Override
    public final void resume() {
        paused = false;
    }

    @Override
    public final void dispose() {
        // Any exception during disposal is dropped, so after a failure the remaining disposals in
        // this block are skipped.
        try {
            world.dispose();
            debugRenderer.dispose();
            ball.disposeLayers();

            menuStage.dispose();
            overlayStage.dispose();
        } catch (Exception e) {}
    }

    @Override
    public final boolean longPress(float x, float y) {
        return false;
    }

    @Override
    public final boolean zoom(float initialDistance, float currentDistance) {
        return false;
    }

    @Override
    public final boolean touchDown(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public final boolean fling(float velocityX, float velocityY, int button) {
        return false;
    }

    @Override
    public final boolean pan(float x, float y, float deltaX, float deltaY) {
        try {
            // Only the first pan event of a drag records the start, and only if no pinch has
            // cancelled it and the cooldown allows. Later pan events just return true.
            if (!dragging && !cancelled && cooldown >= minCooldown) {
                panStartX = x;
                // y is flipped so it counts up from the bottom of the screen, matching panEndY in
                // panStop.
                panStartY = game.assets.screenHeight - y;
                dragging = true;
                cooldown = 0;
            }
        } catch (Exception e) {
            GameConfig.logDebug("Error en pan: " + e.toString());
        }

        return true;
    }

    @Override
    public final boolean panStop(float x, float y, int pointer, int button) {
        try {
            // A drag that began in pan ends here with a launch; a cancelled drag only clears
            // dragging. cancelled is cleared on every panStop.
            if (dragging && !cancelled && cooldown >= minCooldown) {
                panEndX = x;
                panEndY = y;
                panEndY = game.assets.screenHeight - y;
                dragging = false;
                launch();
            }

            if (cancelled) {
                dragging = false;
            }
            cancelled = false;
        } catch (Exception e) {
            GameConfig.logDebug("Error en panStop: " + e.toString());
        }

        return true;
    }

    @Override
    public final boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public final boolean pinch(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
        // A pinch marks the current drag as cancelled, so its panStop will not launch.
        cancelled = true;
        return false;
    }

    @Override
    public final void pinchStop() {
    }

    /**
     * Launches as if the finger had been dragged 1000 pixels to the right, keeping the y values
     * from the last drag.
     */
    public final void reset() {
        panStartX = 0;
        panEndX = 1000;
        launch();
    }

    /**
     * Clears timeSinceLaunch on every call, even when a disabled, locked or dead ball blocks the
     * launch below.
     */
    private void launch() {
        timeSinceLaunch = 0;

        // No effect, angle or force is applied while the screen is disabled, paused or locked, or
        // while the ball is exiting.
        if (enabled && !paused && !locked && !ball.isExiting) {
            launchEffectShown = true;
            launchEffectTime = 0;
            elapsedTime = 0;

            game.assets.ringsB.setRotation(0);

            rubberBand.setSize(ball.radius * 5, ball.radius * 5);
            rubberBand.setOrigin(ball.radius * 2.5f, ball.radius * 2.5f);
            rubberBand.setRotation(0);

            ringsRotation = 0;

            // Drag lengths are converted to metres; a 300-pixel drag with pixelsPerMeter 100 gives
            // 3.
            dragDeltaX = (panEndX - panStartX) / GameConfig.pixelsPerMeter;
            dragDeltaY = (panEndY - panStartY) / GameConfig.pixelsPerMeter;

            // A purely vertical drag gives 90°. A zero-length drag gives atan(NaN), which the next
            // check rejects, so no force is applied.
            if (dragDeltaX == 0 && dragDeltaY != 0) {
                launchAngle = 1.5707963267948966;
            } else {
                launchAngle =  Math.atan(Math.abs(dragDeltaY / dragDeltaX));
            }

            if (!Double.isNaN(launchAngle) && !Double.isInfinite(launchAngle)) {
                // The horizontal length picks the multiplier: 1.5 over half a screen width, 1.2
                // over a quarter, 1.0 over a sixth, and 0.8 otherwise. With scaleX 10, a drag of 3
                // gives 1.2.
                if (Math.abs(dragDeltaX) > game.scaleX / 2) {
                    knockback = 1.5f;
                } else {
                    if (Math.abs(dragDeltaX) > game.scaleX / 4) {
                        knockback = 1.2f;
                    } else {
                        if (Math.abs(dragDeltaX) > game.scaleX / 6) {
                            knockback = 1.0f;
                        } else {
                            knockback = 0.8f;
                        }
                    }
                }

                // The vertical multiplier uses the same bands, measured against scaleY.
                if (Math.abs(dragDeltaY) > game.scaleY / 2) {
                    powerY = 1.5f;
                } else {
                    if (Math.abs(dragDeltaY) > game.scaleY / 4) {
                        powerY = 1.2f;
                    } else {
                        if (Math.abs(dragDeltaY) > game.scaleY / 6) {
                            powerY = 1.0f;
                        } else {
                            powerY = 0.8f;
                        }
                    }
                }

                // These start as the first-quadrant components; the branches below recompute them
                // for other directions.
                velocityY = GameConfig.launchForce * Math.sin(launchAngle);
                accumulatedTime = GameConfig.launchForce * Math.cos(launchAngle);
                launchQuadrant = 1;

                // Move the angle into the quadrant of the drag direction.
                if (panEndX < panStartX) {
                    // The angle is moved into the drag's quadrant, with y counting up. Left and up
                    // gives π − θ (2), left and not up gives π + θ (3), not left and down gives 2π
                    // − θ (4), and anything else keeps θ (1). Example: θ of 30° dragged left and
                    // up gives 150°, so the cosine is negative and the force points left.
                    if (panEndY > panStartY) {
                        launchAngle = Math.PI - launchAngle;

                        velocityY = GameConfig.launchForce * Math.sin(Math.abs(launchAngle));
                        accumulatedTime = GameConfig.launchForce * Math.cos(Math.abs(launchAngle));
                        launchQuadrant = 2;
                    } else {
                        launchAngle += Math.PI;

                        velocityY = GameConfig.launchForce * Math.sin(launchAngle);
                        accumulatedTime = GameConfig.launchForce * Math.cos(launchAngle);
                        launchQuadrant = 3;
                    }
                } else {
                    if (panEndY < panStartY) {
                        launchAngle = 2 * Math.PI - launchAngle;

                        velocityY = GameConfig.launchForce * Math.sin(Math.abs(launchAngle));
                        accumulatedTime = GameConfig.launchForce * Math.cos(Math.abs(launchAngle));
                        launchQuadrant = 4;
                    }
                }

                // aimDegrees sets the ring spin limit, and dropX sets the rubber band's turn.
                aimDegrees = (float) Math.toDegrees(launchAngle);
                dropX = (float) Math.toDegrees(launchAngle);

                // The rubber band's rotation was set to 0 above, so this leaves it at the launch
                // angle.
                rubberBand.rotate(dropX);

                // The force is applied once and wakes the body; its components are scaled by
                // knockback and powerY.
                body.applyForceToCenter((float) accumulatedTime * knockback, (float) velocityY * powerY, true);

                // During the tutorial, a launch releases the tutorial once the guide reports
                // launched.
                if (Game.user.getGuide().equals("N")) {
                    if (tutorialGuide != null) {
                        if (tutorialGuide.launched) {
                            tutorialGuide.release();
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes the first set flag among indices 0 to 3 and clears it. freeSlots needs at least four
     * entries. When none is set it returns 0, the same as taking slot 0.
     */
    public final short acquireSlot() {
        for (short i = 0; i < 4; i++) {
            if (freeSlots.get(i)) {
                freeSlots.set(i, false);
                return i;
            }
        }

        return 0;
    }

	/**
	 * Builds the menu widgets and the floating sprites, syncs the sound, music and language
	 * toggles with the settings, and adds the actors through setupActors. menuStage must exist
	 * before this runs.
	 */
	private void initComponents() {
		
		// menuBallX scales with screen width. A width of 1920 gives -384.
		this.menuBallX = game.assets.screenWidth * -0.2f;
		
		this.playButton = new AnimatedBanner( this.game, this );
		
		this.shopButton = new ShopButton( this.game, this );
		
		this.avatarButton = new AvatarButton( this.game, this );
		this.powersOption = new PowersOption( this.game, this );
		
		this.exitOption = new ExitOption( this.game, this );
		
		// Both clouds are placed from a 1920 by 1080 reference measured from the bottom-left
		// corner; the first is at 400 by 620.
		this.leftButton = new Cloud( this.game,
				-this.game.assets.screenWidth / 2.0f + 400.0f *
				( game.assets.screenWidth / 1920.0f ),
				-this.game.assets.screenHeight / 2.0f + 620.0f *
				( game.assets.screenHeight / 1080.0f ) );
		this.attackTimer = new Cloud( this.game,
				-this.game.assets.screenWidth / 2.0f + 530.0f *
				( game.assets.screenWidth / 1920.0f ),
				-this.game.assets.screenHeight / 2.0f + 785.0f *
				( game.assets.screenHeight / 1080.0f ) );
		
		this.menuBall = new Flicker( this.game,
				this );
		
		this.bird = new Bird(this.game);
		
		this.newRecordBanner = new NewRecordBanner( this.game, this );
		
		this.floatingSprites = new ArrayList<FloatingSprite>( );
		
		// Creates maxBulletIndex + 1 sprites, at indices 0 to maxBulletIndex.
		for( int i = 0; i <= this.maxBulletIndex; ++i ) {
			
			this.floatingSprites.add( i, new FloatingSprite( this.game, this ) );
			
		}
		
		/**
		 * Instacia a classe que controla o estado e animação do botão
		 * de som. 
		 */
		this.soundOption = new SoundOption( this.game, this );
		
		/**
		 * Sincroniza o estado do botão de som.
		 */
		this.soundOption.soundToggle.setChecked(
				GameConfig.soundsOn );
		
		/**
		 * Instancia a classe que controla o estado e animação do botão
		 * de música.
		 */
		this.musicButtons = new MusicButtons( this.game, this );
		
		/**
		 * Sincroniza o estado do botão de música.
		 */
		this.musicButtons.button.setChecked(
				GameConfig.musicOn );
		
		/**
		 * Instacia a classe que controla o estado e animação do botão
		 * de créditos. 
		 */
		this.creditsButton = new CreditsButton( this.game, this );
		
		this.languageFlag = new LanguageMenu( this.game, this );
		
		// Any language setting other than "en" leaves the flag checked.
		if( Game.settings.getLanguage().equals("en") ) {
			
			this.languageFlag.languageButton.setChecked(false);
			
		} else {
			
			this.languageFlag.languageButton.setChecked(true);
			
		}
		
		/**
		 * Verifica se o facebook foi carregado.
		 */
		if( Game.loaded && game.facebookHelper != null ) {
			
			// The login button joins menuStage only when the helper exists and has built the
			// button.
			if( FacebookHelper.loginButton != null ) {
				
				this.menuStage.addActor( FacebookHelper.loginButton );
				
			}
			
		}
		
		this.setupActors();
		
	}

    public final void setupActors() {
        
        // The actors are added to the stage when the banner has not been placed on one yet
        if (playButton.button.getStage() == null) {
            
            menuStage.addActor(playButton.button);
            menuStage.addActor(shopButton.shopButton);
            menuStage.addActor(soundOption.soundToggle);
            menuStage.addActor(powersOption.powersButton);
            menuStage.addActor(exitOption.exitButton);
            menuStage.addActor(avatarButton.button);
            menuStage.addActor(musicButtons.button);
            menuStage.addActor(languageFlag.languageButton);
            menuStage.addActor(creditsButton.button);
            
            return;
        }
        
        /* Otherwise the options are set up again and the toggles are rebuilt */
        avatarButton.addActions(game, this);
        shopButton.bindClick(game, this);
        powersOption.setClickListener(game, this);
        creditsButton.bindClick(game, this);
        playButton.bindClick(game, this);
        exitOption.setClickListener(game, this);
        
        // Music
        musicButtons.button.remove();
        musicButtons.button = null;
        // create replaces the button. setUp, the checked state and the add to menuStage must
        // follow it, or they would act on the old or null button.
        musicButtons.createButton(game);
        musicButtons.setupListener(game, this);
        musicButtons.button.setChecked(Game.settings.getMusic()
                .equals("on"));
        menuStage.addActor(musicButtons.button);
        
        // Sound
        soundOption.soundToggle.remove();
        soundOption.soundToggle = null;
        soundOption.buildButton(game);
        soundOption.setClickListener(game, this);
        soundOption.soundToggle.setChecked(Game.settings.getSounds()
                .equals("on"));
        menuStage.addActor(soundOption.soundToggle);
        
        // Language
        languageFlag.languageButton.remove();
        languageFlag.languageButton = null;
        languageFlag.buildMenu(game);
        languageFlag.addActions(game, this);
        // Here, only "es" leaves the flag checked.
        languageFlag.languageButton.setChecked(Game.settings
                .getLanguage().equals("es") ? true : false);
        menuStage.addActor(languageFlag.languageButton);
        
        // The social buttons are rebound only when dialogs are enabled and a session is open.
        if (Game.loaded && !FacebookHelper.dialogsDisabled) if (game.session != null && game.session.isOpened()) {
            game.facebookHelper.bindInviteButton();
            game.facebookHelper.bindLoginButton();
            game.facebookHelper.bindRankingButton();
            game.facebookHelper.bindShareButton();
        }
        
    }

    /**
     * Removes every listener from the menu buttons, so a later setupActors binds onto empty lists.
     */
    public final void clearMenuListeners() {
        soundOption.soundToggle.clearListeners();
        shopButton.shopButton.clearListeners();
        powersOption.powersButton.clearListeners();
        creditsButton.button.clearListeners();
        languageFlag.languageButton.clearListeners();
        musicButtons.button.clearListeners();
        playButton.button.clearListeners();
        avatarButton.button.clearListeners();
        exitOption.exitButton.clearListeners();
        
        // This is the same guard as in setupActors, so these buttons are reached only in the
        // state where they were bound.
        if (Game.loaded && !FacebookHelper.dialogsDisabled) if (game.session != null && game.session.isOpened()) {
            FacebookHelper.inviteButton.clearListeners();
            FacebookHelper.loginButton.clearListeners();
            FacebookHelper.rankingButton.clearListeners();
            FacebookHelper.shareButton.clearListeners();
        }
    }

    /**
     * Ends the run: opens the trapped window, stores a new best distance when it has been beaten
     * and adds collectedCoins to the stored total
     */
    public final void gameOver() {
        // propulsionRequested and runOver change on every call, whether or not a new best is stored.
        propulsionRequested = false;
        runOver = true;
        
        // The trapped window is shown before the score and the coins are saved.
        escapeOverlay.show();
        
        // Only a strictly greater distance replaces the stored best.
        if (distanceMeters > Game.scoreData.getScore()) {
            Game.scoreData.setScore(distanceMeters);
            Game.storage.updateScore(Game.user, Game.scoreData); // Saves the new score
        }
        
        // The total grows and is saved on every call, even when collectedCoins is 0. For example,
        // 120 stored plus 45 gives 175.
        gameData.setCoins(gameData.getCoins() + collectedCoins);
        Game.storage.setCoins(Game.user, gameData.getCoins());
    }

    /**
     * Builds the run at once and lets the menu scroll out on its first frame, as the trapped
     * window's "again" asks.
     */
    public final void skipIntro() {
        initialize();
        autoStart = true;
    }
}
