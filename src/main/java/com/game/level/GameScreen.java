package com.game.level;

import com.badlogic.gdx.ZtRssccWbqIETUUMqlbs;
import com.badlogic.gdx.math.xzMhoqxisiUqwZsiNNLh;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.afdpAylKgvHtUpmeiMel;
import com.game.Game;
import com.game.GameConfig;
import com.game.ball2.DeviceInfo;
import java.util.List;

/**
 * Holds one run's physics world, object pools and ball; construction also loads saved progress and
 * writes it into the static GameConfig.
 */
public final class GameScreen implements ZtRssccWbqIETUUMqlbs,
        com.badlogic.gdx.uTFSGkkkfochfNPznzVq.uTFSGkkkfochfNPznzVq {
    public boolean paused;
    private Body currentBody;
    public boolean gameOver;
    public boolean started;
    private boolean isDead;
    public com.game.util.GameController controller;
    public boolean touched;
    private List<com.game.objects.effects.Effect> effects;
    private com.game.ui.Hud hud;
    public boolean finished;
    public boolean dialogShown;
    private float airControl;
    public boolean resumed;
    public boolean flagged = false;
    public boolean debugMode = false;
    public boolean boost = false;
    public boolean braking = false;
    public boolean shaking = false;
    public boolean isVideoAd = false;
    public boolean slowMotion = false;
    private float speedLimit = 15.0f;
    public boolean collided = false;
    public boolean isTutorial = false;
    private short targetFps = 60;
    public int level = 1;
    public short destroyed = 0;
    public int coinCount = 0;
    public short escaped = 0;
    public long time = 0L;
    public int destroyedCoins = 0;
    private float cooldownStart = 0.01f;
    private float cooldownMax = 0.1f;
    private short tickCounter = 0;
    public int totalScore = 0;
    public int slot = 0;
    public int bodyCount = 1;
    Game game;
    public DeviceInfo blockWidth;
    public World world;
    private com.badlogic.gdx.physics.box2d.qOSkNpuxyPLCinzBWxQP contactListener;
    public afdpAylKgvHtUpmeiMel<Integer, Body> bodies;
    public com.game.obstacles.ObstacleManager blockFactory;
    public com.game.objects.coin.PWRPool animationData;
    public com.game.effects.pool.EffectPool backAction;
    public com.game.level2.BackgroundPool frontAxle;
    public com.game.ground.SegmentPool context;
    public com.game.ball.Ball chassis;
    public Body body;

    public GameScreen(Game game) {
        this.game = game;
        blockWidth = Game.storage.loadDeviceInfo(Game.preferences);    // coins and upgrade levels
        Game.scores = Game.storage.loadScores(Game.preferences);
        Game.record = Game.storage.loadSession(Game.preferences);       // settings data

        // initializing coins
        if (!Game.storage.hasValue(Game.preferences, "a", blockWidth.getCoins())) {
            blockWidth.setCoins(0L);
            Game.storage.saveValue(Game.preferences, "a", blockWidth.getCoins(), "coins", true);
        }
        // time destruction level
        if (!Game.storage.hasValue(Game.preferences, "b", blockWidth.getTimeDestruction())) {
            blockWidth.setTimeDestruction(GameConfig.starThresholds[0]);
            Game.storage.saveValue(Game.preferences, "b", blockWidth.getTimeDestruction(), "time_destruction", true);
        }
        // time magnet level
        if (!Game.storage.hasValue(Game.preferences, "c", blockWidth.getTimeMagnet())) {
            blockWidth.setTimeMagnet(GameConfig.rewardStepsA[0]);
            Game.storage.saveValue(Game.preferences, "c", blockWidth.getTimeMagnet(), "time_magnet", true);
        }
        // time propulsion level
        if (!Game.storage.hasValue(Game.preferences, "d", blockWidth.getTimePropulsion())) {
            blockWidth.setTimePropulsion(GameConfig.rewardStepsB[0]);
            Game.storage.saveValue(Game.preferences, "d", blockWidth.getTimePropulsion(), "time_propulsion", true);
        }
        // time wind level
        if (!Game.storage.hasValue(Game.preferences, "e", blockWidth.getTimeWind())) {
            blockWidth.setTimeWind(GameConfig.windTimes[0]);
            Game.storage.saveValue(Game.preferences, "e", blockWidth.getTimeWind(), "time_wind", true);
        }
        if (!Game.storage.hasValue(Game.preferences, "f", blockWidth.getTimeWeight())) {
            blockWidth.setTimeWeight(GameConfig.timeLimitsA[0]);
            Game.storage.saveValue(Game.preferences, "f", blockWidth.getTimeWeight(), "time_weight", true);
        }
        if (!Game.storage.hasValue(Game.preferences, "g", blockWidth.getTimePlume())) {
            blockWidth.setTimePlume(GameConfig.timeLimitsC[0]);
            Game.storage.saveValue(Game.preferences, "g", blockWidth.getTimePlume(), "time_plume", true);
        }
        if (!Game.storage.hasValue(Game.preferences, "h", blockWidth.getEscapes())) {
            blockWidth.setEscapes(0);
            Game.storage.saveValue(Game.preferences, "h", blockWidth.getEscapes(), "escapes", true);
        }

        // Only the exact string "on" enables these; any other value turns them off, and a null
        // state would throw here.
        GameConfig.tutorialEnabled = Game.record.getTutorialState().equals("on");
        GameConfig.vibrateEnabled = Game.record.getVibrateState().equals("on");
        // GameConfig fields are static, so each new GameScreen overwrites the values left by the
        // previous one.
        GameConfig.speedB = blockWidth.getTimeDestruction();
        GameConfig.speedD = blockWidth.getTimeMagnet();
        GameConfig.spawnRateA = blockWidth.getTimePlume();
        GameConfig.bonusMultiplierA = blockWidth.getTimePropulsion();
        GameConfig.speedA = blockWidth.getTimeWeight();
        GameConfig.speedE = blockWidth.getTimeWind();

        // Gravity acts on the y axis only; x is always 0.
        world = new World(new xzMhoqxisiUqwZsiNNLh(0.0f, GameConfig.gravity));
        contactListener = new com.badlogic.gdx.physics.box2d.qOSkNpuxyPLCinzBWxQP();
        // world and bodies are assigned before this is passed to the pools below, so any of them
        // reading those fields during construction finds them set.
        bodies = new afdpAylKgvHtUpmeiMel<>();

        blockFactory = new com.game.obstacles.ObstacleManager(game, this);
        animationData = new com.game.objects.coin.PWRPool(game, this);
        backAction = new com.game.effects.pool.EffectPool(game, this);
        frontAxle = new com.game.level2.BackgroundPool(game, this);
        context = new com.game.ground.SegmentPool(game, this);
        chassis = new com.game.ball.Ball(game, this);
        // Must follow the Ball constructor, which is where chassis.body comes from.
        body = chassis.body;
    }

    /**
     * this(game) finishes all loading and pool setup first, so isVideoAd is still false while the
     * pools and ball are constructed.
     */
    public GameScreen(Game game, boolean isVideoAd) {
        this(game);
        this.isVideoAd = isVideoAd;
    }

    /**
     * The tutorial value is never read: choosing this overload alone sets isTutorial, whatever
     * byte is passed.
     */
    public GameScreen(Game blockGame, boolean isVideoAd, byte tutorial) {
        this(blockGame);
        this.isVideoAd = isVideoAd;
        isTutorial = true;
    }
}
