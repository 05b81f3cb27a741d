/*
 * Holds the game screen's state as fields: a Box2D world and its bodies, scene2d stages and
 * orthographic cameras, a sprite batch, pools and managers for segments, effects, backgrounds,
 * obstacles and powers, menu and HUD widgets, and a large set of player flags, timers and
 * counters. Many fields are public and mutable, so other classes can read and set them directly.
 * Fields without initializers start at Java defaults: false, zero or null.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ArrayMap;
import com.game.Game;
import com.game.ball.Ball;
import com.game.ball.BallLauncher;
import com.game.level2.BackgroundPool;
import com.game.level2.ItemGroupMap;
import com.game.entities.coin.MovingPlatform;
import com.game.coin.PowerManager;
import com.game.effects.pool.EffectPool;
import com.game.enemy.Enemy;
import com.game.ground.SegmentPool;
import com.game.ground.TileTable;
import com.game.obstacles.ChainSegment;
import com.game.obstacles.ObstacleManager;
import com.game.friends.EscapeOverlay;
import com.game.friends.ExitDialog;
import com.game.friends.PauseScreen;
import com.game.OptionsMenu;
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
import com.game.util.TutorialGuide;
import com.game.util.VisionCone;
import java.util.List;

/**
 * Implements the libGDX Screen lifecycle, so it can be made the active screen, and
 * GestureDetector.GestureListener, so it receives taps, pans and flings once a GestureDetector
 * wrapping it is set as an input processor.
 */
public final class GameScreen implements Screen,
														   com.badlogic.gdx.input.GestureDetector.GestureListener {

	/**
	 * Public, static and non-final, so every GameScreen instance and any class share one value and
	 * can change it; it starts false.
	 */
	public static boolean debugEnabled = false;
	private boolean finished;
	public VisionCone heldItem;
	private Sprite sprite;
	/**
	 * None of the list fields has an initializer, so each holds null until assigned, and iterating
	 * one before that throws NullPointerException.
	 */
	public List<Integer> frameIndices;
	private StringBuilder distanceText;
	public boolean needsUpdate;
	private ChainSegment activeWave;
	private float spawnX;
	/**
	 * A double keeps about 15 significant digits against a float's 7, so adding many small
	 * increments to it drifts less.
	 */
	private double accumulatedTime;
	private Body currentBody;
	public VisionCone fixtureSensor;
	private SoundOption soundOption;
	private ChainSegment currentBlock;
	public boolean dead;
	public boolean ducking;
	public Body footBody;
	private float gravity;
	private List<ChainSegment> activeEntities;
	public boolean airborne;
	public boolean climbing;
	private MovingPlatform movingPlatform;
	private boolean flipped;
	private Sprite rubberBand;
	private boolean cancelled;
	private float labelOffsetY;
	public LanguageMenu languageMenu;
	private Sprite aimLine;
	public List<Boolean> flagHistory;
	private float dragDeltaX;
	public Enemy enemy;
	private List<ChainSegment> hitList;
	private boolean dragging;
	public float blockSpeed;
	public boolean canAttack;
	private float gravityScale;
	private Sprite shadowRegion;
	private Sprite idleRegion;
	public boolean facingRight;
	private Cloud cloudLayerA;
	public long spawnTime;
	public String name;
	private MusicButtons musicButtons;
	/**
	 * SpriteBatch owns GPU buffers and a shader, so it must be disposed when the screen is done,
	 * and draw calls must sit between begin and end.
	 */
	private SpriteBatch batch;
	private StringBuilder labelBuilder;
	public boolean hasRenderer;
	private float recoilForce;
	public boolean canSpawn;
	/**
	 * Typed as a scene2d Stage, which has its own Viewport and camera; a Stage is Disposable and
	 * should be disposed with the screen.
	 */
	public com.badlogic.gdx.scenes.scene2d.Stage camera;
	public PauseScreen pauseScreen;
	public ExitDialog exitDialog;
	private double lastJumpTime;
	public TutorialGuide tutorialGuide;
	public boolean attacking;
	public com.badlogic.gdx.graphics.OrthographicCamera backgroundTexture;
	public float touchY;
	private List<TileTable> bodies;
	private ShopButton shopButton;
	private PowersOption powersOption;
	private StringBuilder nitroText;
	public VisionCone jointSensor;
	private NewRecordBanner newRecordBanner;
	private long jumpSound;
	private int blockCount;
	public boolean allowBonus;
	public boolean active;
	/**
	 * Short fields range from -32768 to 32767, and incrementing past the top wraps to -32768
	 * without any error.
	 */
	private short slot;
	private List<MovingPlatform> animationData;
	public boolean jumpRequested;
	public boolean skipSpawn;
	public boolean bounced;
	private StringBuilder infoBuilder;
	private ContactFilterListener contactFilter;
	public boolean destroyed;
	private float airControl;
	private float dashSpeed;
	private ExitOption exitOption;
	private float availableWidth;
	public VisionCone jointUpdater;
	private float minCooldown;
	public boolean canLaunch;
	public boolean swimming;
	public com.badlogic.gdx.scenes.scene2d.Stage hudCamera;
	private StringBuilder nameBuilder;
	private float maxCooldown;
	private String bannerText;
	private Flicker flicker;
	private float scrollOffset;
	private int jumpsLeft;
	private Sprite frameRegion;
	private List<FloatingSprite> buffList;
	private int index;
	public VisionCone walls;
	private TileTable tileTable;
	private float spawnInterval;
	public boolean aiming;
	private double timeAccumulator;
	public boolean enabled;
	public com.badlogic.gdx.graphics.OrthographicCamera foregroundTexture;
	public VisionCone attackProfile;
	private float powerY;
	public boolean dodging;
	public boolean blocking;
	public boolean pushing;
	private Bird bird;
	private float nitroCharge;
	private float energy;
	public boolean shouldSpawn;
	private float velocityY;
	private float accelerationX;
	public Ball ball;
	private AvatarButton avatarButton;
	private float cameraY;
	public ItemGroupMap itemGroupMap;
	public boolean followingCamera;
	private float spawnY;
	private com.badlogic.gdx.graphics.g2d.Animation font;
	private CreditsButton creditsButton;
	public boolean shouldProcess;
	private Cloud cloudLayerB;
	public boolean shouldAnimate;
	private float knockback;
	public EscapeOverlay escapeOverlay;
	private AnimatedBanner animatedBanner;
	public boolean escapeFlag;
	public boolean frozen;
	public boolean boosted;
	public boolean specialAction;
	public boolean allowRecover;
	public boolean hasCollided;
	public boolean shouldLoad;
	private float aimDegrees;
	public boolean levelComplete;
	public boolean jumpHeld;
	private short ammo;
	public int level;
	/**
	 * Public and mutable, so any class can change this counter directly; it wraps silently on
	 * overflow like the other short counters.
	 */
	public short escapeCount;
	public int coinCount;
	public short attemptCount;
	public long protectionEndTime;
	public int kills;
	private float decelerationRate;
	private float dragDeltaY;
	private short coinStreak;
	public int score;
	public int deaths;
	public int bestBlocks;
	/**
	 * Package-private, so only classes in com.game.level can reach this reference directly; it
	 * stays null until assigned.
	 */
	Game game;
	public OptionsMenu optionsMenu;
	/**
	 * Box2D bodies are created and destroyed through their World, and not while World.step is
	 * running, since the world is locked during a step.
	 */
	public World world;
	private com.badlogic.gdx.physics.box2d.Box2DDebugRenderer contactListener;
	/**
	 * libGDX ArrayMap keeps keys and values in parallel arrays and finds a key by linear scan, so
	 * a lookup costs time in proportion to the number of entries; Integer keys are matched with
	 * equals, so boxed ids compare by value.
	 */
	public ArrayMap<Integer, Body> bodiesById;
	public ObstacleManager obstacleManager;
	public PowerManager powerManager;
	public SegmentPool segmentPool;
	public BallLauncher ballLauncher;
	public BackgroundPool backgroundPool;
	public EffectPool effectPool;
	/**
	 * Like currentBody and footBody, this Body is only a reference and is null until assigned.
	 */
	public Body body;
}
