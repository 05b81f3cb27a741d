package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.Game;
import com.game.util.SoundManager;
import com.game.ball.Ball;
import com.game.coin.PowerConstants;
import com.game.effects.pool.EffectPool;
import com.game.effects.pool.Magnet;
import com.game.effects.pool.MovingPlatform;
import com.game.effects.pool.PowerLauncher;
import com.game.effects.pool.PropulsionUnit;
import com.game.effects.pool.Roulette;
import com.game.effects.pool.ScaleActor;
import com.game.effects.pool.SmokePlume;
import com.game.enemy.Enemy;
import com.game.ground.TileTable;
import com.game.obstacles.GameConstants;
import java.util.List;

/**
 * Per-run state for the level screen. Most boolean fields work in pairs that updateLevel turns
 * into one-shot effects.
 */
public final class GameScreen implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {

    Game game;

    public long distanceMeters;
    public int level;
    public boolean enabled;
    public Ball chassis;
    private MovingPlatform animation;
    public Enemy bodySpawner;
    public EffectPool backAction;

    public List<Integer> frameIndices;

    public TileTable levelData;

    public com.badlogic.gdx.graphics.OrthographicCamera camera2;
    private StringBuilder levelLabel;

    private float elapsedTime;
    public boolean hasShield;

    /**
     * Pairs of request and latch: attacking/launching, facingRight/dead, active/climbing,
     * jumpRequested/allowBonus, downRequested/downCooldown, blocking/hasShield. A request only
     * fires while its latch is false. Firing clears the request and sets the latch, so each effect
     * is obtained once until the latch is cleared again.
     */
    public boolean launching;
    public boolean dead;
    public boolean climbing;

    public boolean attacking;
    private float decelerationRate;
    public boolean allowBonus;
    public boolean facingRight;
    public boolean active;
    public boolean blocking;
    public boolean downRequested;
    public boolean downCooldown;
    public boolean jumpRequested;
    public boolean destroyed;

    public Body body;

    public static boolean debugEnabled = false;


    /**
     * Runs only while enabled and not destroyed. The level block runs once per level change.
     * Everything after it runs every frame.
     */
    private void updateLevel(float delta) {
        if (this.enabled && !this.destroyed) {
            // The level goes up by one for every full level length of distance covered.
            if (this.level != (int) (this.distanceMeters / GameConfig.maxCoins) + 1) {
                // With a divisor of 100, 250 metres gives (int)(250 / 100) + 1 = level 3.
                this.level = (int) (this.distanceMeters / GameConfig.maxCoins) + 1;
                // The label builder is emptied and refilled rather than replaced.
                this.levelLabel.delete(0, this.levelLabel.length());
                this.levelLabel.append(new StringBuilder(String.valueOf(game.messages.getString("labelLevel"))).append(" ").append(this.level).toString());
                // The displayed level is one above level, matching the value passed to the spawner
                // below.
                game.gameState.setDisplayLevel(this.level + 1);

                // Levels without a tile group add nothing. Groups from earlier levels stay in
                // frameIndices, since nothing here clears it.
                if (levelData.tileGroups.get(this.level) != null) {
                    frameIndices.addAll(levelData.tileGroups.get(this.level));
                }

                this.bodySpawner.spawn();

                // Past each threshold level, chances grow towards 1 and speed factors shrink towards their floors.
                if (this.level > GameConstants.levelThresholdA &&  GameConfig.chanceA < 1f)  {
                     GameConfig.chanceA += 0.02;
                }

                if (this.level > GameConstants.levelThresholdB &&  GameConfig.chanceB < 1f)  {
                     GameConfig.chanceB += 0.02;
                }

                if (this.level > GameConstants.levelThresholdC &&  GameConfig.chanceH < 1f)  {
                     GameConfig.chanceH += 0.02;
                }

                if (this.level > GameConstants.levelThresholdD &&  GameConfig.chanceI < 1f)  {
                     GameConfig.chanceI += 0.02;
                }

                if (this.level > GameConstants.levelThresholdE &&  GameConfig.chanceC < 1f)  {
                     GameConfig.chanceC += 0.02;
                }

                if (this.level > GameConstants.levelThresholdF &&  GameConfig.chanceE < 1f)  {
                     GameConfig.chanceE += 0.02;
                }

                if (this.level > GameConstants.levelThresholdG &&  GameConfig.chanceD < 1f)  {
                     GameConfig.chanceD += 0.02;
                }

                if (this.level > GameConstants.levelThresholdH &&  GameConfig.chanceG < 1f)  {
                     // This chance grows at half the step of the others.
                     GameConfig.chanceG += 0.01;
                }

                if (this.level > GameConstants.levelThresholdI &&  GameConfig.chanceF < 1f)  {
                     GameConfig.chanceF += 0.02;
                }

                // The floor is checked before subtracting, so 0.16 can end at 0.14. speedFactorD
                // stops near 0.1 instead of 0.15.
                if (this.level > PowerConstants.boostFlag && GameConfig.speedFactorB > 0.15f) {
                     GameConfig.speedFactorB -= 0.02;
                }

                if (this.level > PowerConstants.spinFlag && GameConfig.speedFactorC > 0.15f) {
                     GameConfig.speedFactorC -= 0.02;
                }

                if (this.level > PowerConstants.glowFlag && GameConfig.speedFactorD > 0.1f) {
                     GameConfig.speedFactorD -= 0.02;
                }
            }

            if (game.gameState.spawner.hasNext()) {
                game.gameState.spawner.setLevel(this.level + 1);
            }

            // Both fields accumulate the same per-frame value, independent of the delta parameter.
            this.decelerationRate += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();

            this.elapsedTime += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();

            if (this.attacking && !this.launching && !this.chassis.isFlipped && !this.chassis.isShielded) {
                // Roulette is anchored from the right edge. Offsets scale by screenWidth / 1920 on
                // both axes. A 960-wide screen halves them.
                this.animation = this.backAction.obtain(Roulette.class,
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + game.gameState.screenWidth - (Roulette.startAngle / 2.0f) * (game.gameState.screenWidth / 1920.0f),
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.gameState.screenHeight + (Roulette.defaultAngle / 2.0f) * (game.gameState.screenWidth / 1920.0f));
                // Each obtained effect is reset before use. Only the most recently obtained one
                // stays in animation.
                this.animation.onReset();
                this.attacking = false;
                this.launching = true;
            }

            if (this.facingRight && !this.dead) {
                this.animation = this.backAction.obtain(Magnet.class,
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + (Magnet.defaultRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f),
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.gameState.screenHeight + (Magnet.maxRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f));
                this.animation.onReset();
                this.facingRight = false;
                this.dead = true;
            }

            if (this.active && !this.climbing) {
                // This effect and the following ones reuse Magnet's radii for their offsets.
                this.animation = this.backAction.obtain(PropulsionUnit.class,
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + (Magnet.defaultRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f),
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.gameState.screenHeight + (Magnet.maxRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f));
                this.animation.onReset();
                this.active = false;
                this.climbing = true;
            }

            if (this.jumpRequested && !this.allowBonus) {
                this.animation = this.backAction.obtain(ScaleActor.class,
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + (Magnet.defaultRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f),
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.gameState.screenHeight + (Magnet.maxRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f));
                this.animation.onReset();
                this.jumpRequested = false;
                this.allowBonus = true;
            }

            if (this.downRequested && !this.downCooldown) {
                this.animation = this.backAction.obtain(SmokePlume.class,
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + (Magnet.defaultRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f),
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.gameState.screenHeight + (Magnet.maxRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f));
                this.animation.onReset();
                this.downRequested = false;
                this.downCooldown = true;
            }

            if (this.blocking && !this.hasShield) {
                this.animation = this.backAction.obtain(PowerLauncher.class,
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + (Magnet.defaultRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f),
                    this.camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.gameState.screenHeight + (Magnet.maxRadius / 2.0f) * (game.gameState.screenWidth / 1920.0f));
                this.animation.onReset();
                this.blocking = false;
                this.hasShield = true;
            }

            if (this.enabled) {
                // follow comes before update, so the spawner updates against the chassis as it is
                // this frame.
                this.bodySpawner.follow(this.chassis);
                this.bodySpawner.update(delta);
            }

            if (this.chassis.isShielded) {
                this.chassis.glowScale += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
                if (this.chassis.glowScale >= this.chassis.baseAttack) {
                    this.chassis.resetKeyStates();
                }
                // The state is set only when it is not already current, so it is not restarted
                // every frame.
                if (!this.chassis.currentStateKey.equals("b8")) {
                    this.chassis.setFireState();
                }
            }

            if (this.chassis.isBoosted) {
                this.chassis.spawnDelay += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
                if (this.chassis.spawnDelay >= this.chassis.baseDefense) {
                    this.chassis.isBoosted = false;
                }
            }

            if (this.chassis.isVisible) {
                this.chassis.height += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
                if (this.chassis.height >= this.chassis.baseSize) {
                    this.chassis.isVisible = false;
                    // Each timed effect, on expiry, calls the body with 1.0 and returns the
                    // chassis to idle.
                    this.chassis.body.bmkdaYBWvkYJEvbMhGDJ(1.0f);
                    this.chassis.setIdleState();
                }
            }

            if (this.chassis.hasLateralEffect) {
                this.chassis.offsetY += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
                if (this.chassis.offsetY >= this.chassis.baseGravity) {
                    this.chassis.hasLateralEffect = false;
                    this.chassis.body.bmkdaYBWvkYJEvbMhGDJ(1.0f);
                    this.chassis.setIdleState();
                }
            }

            if (this.chassis.isWindBlown) {
                this.chassis.windTime += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
                if (this.chassis.windTime >= this.chassis.windDuration) {
                    this.chassis.isWindBlown = false;
                    this.chassis.body.bmkdaYBWvkYJEvbMhGDJ(1.0f);
                    this.chassis.setIdleState();
                    SoundManager.stopWind(game);
                }
            }

            if (this.chassis.isDead) {
                this.chassis.deadTime += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();

                // The flash state is re-applied whenever something else replaced it while isDead
                // holds.
                if (!this.chassis.currentStateKey.equals("b6")) {
                    this.chassis.setFlashState();
                }
                if (this.chassis.deadTime >= this.chassis.baseSpeed) {
                    this.chassis.isDead = false;
                    this.chassis.body.bmkdaYBWvkYJEvbMhGDJ(1.0f);
                    this.chassis.setIdleState();
                    SoundManager.stopPropulsion(game);
                }

                // This shift still applies on the frame the timer expires, because it runs after
                // the reset inside the same block.
                this.chassis.body.bmkdaYBWvkYJEvbMhGDJ(this.chassis.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq + game.scaleX * GameConfig.spawnRateB,
                    this.chassis.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz, 0.0f);
            }

            // The invincibility timer does not advance while a boss is active.
            if (this.chassis.isInvincible && !this.hasActiveBoss()) {
                this.chassis.extraSpeed += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
                if (this.chassis.extraSpeed >= this.chassis.defaultScale) {
                    // Idle is skipped while launching, so the Roulette launch state is not
                    // overwritten.
                    if (!this.launching) {
                        this.chassis.setIdleState();
                    }
                    this.chassis.isInvincible = false;
                }
            }

            // Holds every frame the chassis's first body component is below the spawner's, so the
            // labels are rebuilt each such frame.
            if (this.chassis.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq < this.bodySpawner.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq) {
                buildInfoLabels();
            }
        }
    }

}
