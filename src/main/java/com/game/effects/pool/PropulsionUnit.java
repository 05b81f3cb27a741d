package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.util.VisionCone;

/**
 * Platform whose three cone sprites slide in, fill a gauge while the world timer runs, then play
 * an exit sequence and fire the world's flame emitter. Atlas regions are cached on the shared
 * assets, so every instance uses the same frames.
 */
public class PropulsionUnit extends MovingPlatform {

  /**
   * Public and non-final statics, so a change here affects every instance.
   */
  public static float maxAngle = 270.0f;
  public static float defaultAngle = 270.0f;

  private float clockX;
  private Timeline faceIntro;
  private boolean built;
  private Timeline backExit;
  private Timeline handIntro;
  private Sprite clockFace;
  private float fuelPercent;
  private Timeline faceExit;
  private Sprite clockHand;
  private boolean resetting;
  private boolean flameStarted;
  private Sprite clockBack;
  private Timeline backIntro;
  private float clockWidth;
  private boolean active4 = true;
  private float clockY;

  public PropulsionUnit(Game contextIn, GameScreen levelIn, float horizontalAnchorIn, float verticalOriginIn, short categoryBitsIn) {
    super(contextIn, levelIn);

    // The constructor's short becomes groupIndex. The slotIndex used for clockY below is the
    // inherited field, which onReset recomputes.
    this.groupIndex = categoryBitsIn;
    frameCount = 0;
        baseWidth = 270;
        baseHeight = 270;
        minOffsetRatio = 0.85f;
        layer = 0;

    // ===== SPAWN CHANCE =====
    this.chance = 1f;

    // ===== AXIS MODE =====
    axisMode = 2;

    // ===== BODY TYPES =====
    bodyType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;

    // ===== ANIMATION TOGGLES =====
    hasVerticalAnimation = true;

    // ===== VERTICAL ANIMATION =====
    verticalActive = true;
    verticalMode = 2;
    verticalLooping = true;
    verticalInterval = 2f;
    verticalFrameDuration = 0.05f;


        // ===== VERTEX SETS =====
        vertexSets.add(new float[]{
                0, 0,
                0, 1,
                1, 1,
                1, 0
        });

    // Load the propulsion atlas once and cache its numbered frames ("1-1", "1-2", ...)
    if (contextIn.assets.propulsionRegions == null) {
      AssetLoader assets = contextIn.assets;
      // The guard checks propulsionRegions, not the atlas, so both are filled in this block or
      // neither is.
      assets.propulsionAtlas = assets.assetManager2.get(assets.imageDirectory + "/objects/propulsion.pack", TextureAtlas.class);
      assets.propulsionRegions = new ObjectMap<>();
      // Region names are 1-based: array slot 0 holds "1-1", slot 1 holds "1-2", and so on up to
      // the configured frame count.
      TextureRegion[] regions = new TextureRegion[EffectConstants.propulsionFrameCounts[0]];
      for (int frame = 0; frame < EffectConstants.propulsionFrameCounts[0]; frame++) {
        regions[frame] = assets.propulsionAtlas.findRegion("1-" + (frame + 1));
      }
      assets.propulsionRegions.put(0, regions);
    }

    // Clock frames are loaded only once, by whichever instance finds them missing.
    if (contextIn.assets.clockFrames == null) {
      contextIn.assets.loadClocks();
    }

    // ===== DIMENSIONS =====
    this.clockY = slotIndex * baseHeight * (contextIn.assets.screenWidth / 1920.0F);

    // Math.random() is below 1, so with chance 1f createBody always runs.
    boolean spawn = alwaysActive || Math.random() < chance;
    if (spawn) {
      createBody(horizontalAnchorIn, verticalOriginIn, contextIn.assets.propulsionRegions, contextIn.assets.propulsionAtlas, (short) 604);
    }
  }

  @Override
  public final void onReset() {
    active4 = true;
    screen.ball.propulsionTime = 0;

    built = false;
    flameStarted = false;

    // onStart and scaleSprite set resetting before calling here, so their resets keep the current
    // slotIndex and position. Only a call with resetting false recomputes and moves the
    // platform.
    if (!resetting) {
      slotIndex = screen.acquireSlot();
      // Height scales with screen width against a 1920 base. For example slotIndex 2 and a 1280
      // width give 2 * 270 * 0.667 = 360.
      clockY = slotIndex * baseHeight * (game.assets.screenWidth / 1920.0F);
      // The vertical origin is shifted by the same scaled amount as clockY.
      setPosition(horizontalAnchor, verticalOrigin + slotIndex * baseHeight * (game.assets.screenWidth / 1920.0F), true);
    }
  }

  /**
   * Runs the same reset steps as onStart and consumes the screen's reset request. The sprites go to
   * (clockX, clockY) with the values from the last build.
   */
  private void scaleSprite(){
    screen.propulsionRestart = false;
    resetting = true;
    onReset();
    clockBack.setRotation(0.0F);
    clockFace.setRotation(0.0F);
    clockHand.setRotation(0.0F);
    clockBack.setPosition(clockX, clockY);
    clockFace.setPosition(clockX, clockY);
    clockHand.setPosition(clockX, clockY);
  }

    @Override
    public final void onStart() {
      // While paused, nothing advances, including a pending reset request.
      if (screen.paused) return;

      // The request is cleared first so it is handled once. resetting makes onReset skip its
      // setPosition.
      if (screen.propulsionRestart) {
        screen.propulsionRestart = false;
        resetting = true;
        onReset();
        clockBack.setRotation(0.0F);
                clockFace.setRotation(0.0F);
                clockHand.setRotation(0.0F);
                clockBack.setPosition(clockX, clockY);
                clockFace.setPosition(clockX, clockY);
                clockHand.setPosition(clockX, clockY);
      }

      // After a finished cycle, onStart does nothing until onReset sets active4 again.
      if (!active4) return;

      // Elapsed is zeroed again on the first active frame after a reset.
      if (resetting) {
        resetting = false;
        screen.ball.propulsionTime = 0;
      }

      // Sprites and the vision cone are created only on the first build and reused after that.
      if (!built) {
        if (clockBack == null) {
          clockBack = new Sprite(game.assets.clockAtlas.findRegion("1-1"));
          clockFace = new Sprite(game.assets.clockAtlas.findRegion("1-2"));
          clockHand = new Sprite(game.assets.clockAtlas.findRegion("1-3"));
          screen.propulsionGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
        }
               screen.propulsionGauge.sprite.setPosition(-clockFace.getWidth(), clockY);
               // The gauge starts empty on every build.
               screen.propulsionGauge.setProgress(0.0F);
        built = true;
        screen.propulsionActive = true;
        // The same clockFace value that offsets the cone is kept as the angle target for later
        // keyframes.
        clockWidth = clockFace.getWidth();
        // Horizontal resting position, scaled like clockY. For example a 1280 width gives 270 *
        // 0.667 = 180.
        clockX = baseWidth * (game.assets.screenWidth / 1920.0F);

        // Timelines are built once. Later cycles reset them and refresh only y, because
        // clockY may change between cycles. x values and clockWidth keep what they had at the first
        // build.
        if (backIntro == null) {
          backIntro = new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
          // Each chain starts at -baseWidth, which is unscaled, and moves to clockX.
          backIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
          backIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
          backIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
          backIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
          backIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);

          faceIntro = new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
          faceIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
          faceIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
          faceIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
          faceIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
          faceIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);

          handIntro = new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
          handIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
          handIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
          handIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
          handIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
          handIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);
        } else {
          backIntro.begin();
          faceIntro.begin();
          handIntro.begin();
          // The loop uses backIntro' keyframe count for all three chains, so they must keep the
          // same number of keyframes (five each).
          for (int i = 0; i < backIntro.keyframes.size(); i++) {
            backIntro.keyframes.get(i).y = clockY;
            faceIntro.keyframes.get(i).y = clockY;
            handIntro.keyframes.get(i).y = clockY;
          }
        }
        // The timer runs from zero only after the chains are ready.
        screen.ball.propulsionTime = 0;
        screen.ball.isExiting = true;
      }

      // faceIntro and handIntro advance only while backIntro finishes, so their progress is tied to
      // the first chain.
      if (!backIntro.finished) {
        backIntro.update();
        if (faceIntro != null) faceIntro.update();
        if (handIntro != null) handIntro.update();
      }

      // Share of the timer used, in percent. For example elapsed 3 and duration 4 give 75. With a
      // zero duration this is float division, so the result is Infinity, or NaN when elapsed is
      // also 0. NaN fails every comparison and lands in the last band.
      fuelPercent = screen.ball.propulsionTime * 100f / screen.ball.propulsionDuration;
      // Bounds are strict, so exactly 75, 50 or 25 fall into the next lower band.
      if (fuelPercent > 75f) {
        screen.propulsionGauge.sprite.setColor(0.92941177F, 0.3882353F, 0.3882353F, 1.0F);
      } else if (fuelPercent > 50f) {
        screen.propulsionGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
      } else if (fuelPercent > 25f) {
        screen.propulsionGauge.sprite.setColor(0.46666667F, 0.7294118F, 0.9098039F, 1.0F);
      } else {
        screen.propulsionGauge.sprite.setColor(0.4F, 0.7921569F, 0.2627451F, 1.0F);
      }

      // Once the timer reaches its duration the gauge fill stops updating and the exit sequence
      // runs instead.
      if (screen.ball.propulsionTime >= screen.ball.propulsionDuration) {
        // The first frame of the exit sequence builds or resets backExit/5 and advances them
        // once. Later frames only advance them.
        if (!flameStarted) {
          if (backExit == null) {
            backExit = new Timeline(clockBack);
            backExit.addKeyframe(new Emitter(clockX, clockY), (short) 1);
            backExit.addKeyframe(new Emitter(clockX, clockY, -10.0f, clockWidth), (short) 2);
            backExit.addKeyframe(new Emitter(clockX, clockY, 30.0f, 0.0f), (short) 2);
            backExit.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);

            faceExit = new Timeline(clockFace);
            faceExit.addKeyframe(new Emitter(clockX, clockY), (short) 1);
            faceExit.addKeyframe(new Emitter(clockX, clockY, -10.0f, clockWidth), (short) 2);
            faceExit.addKeyframe(new Emitter(clockX, clockY, 30.0f, 0.0f), (short) 2);
            faceExit.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
          } else {
            backExit.begin();
            faceExit.begin();
            // faceExit is indexed with backExit's count, so both need the same four keyframes.
            for (int i = 0; i < backExit.keyframes.size(); i++) {
              backExit.keyframes.get(i).y = clockY;
              faceExit.keyframes.get(i).y = clockY;
            }
          }
          faceExit.update();
          backExit.update();
          flameStarted = true;
        } else if (faceExit.finished) {
          // This is the end of one cycle. The platform is marked done so the pool can release it,
          // the world is disarmed, the timer stops and this slotIndex slot is freed. active4
          // stays false until onReset.
          active4 = false;
          horizontalDone = true;
          screen.propulsionActive = false;
          screen.propulsionStarted = false;
          screen.ball.isExiting = false;
          screen.freeSlots.set(slotIndex, true);
        } else {
          faceExit.update();
          backExit.update();
        }
      } else {
                // The fill follows the same percentage used for the band colour.
                screen.propulsionGauge.setProgress(fuelPercent);
            }
        }

        /**
         * Same steps as the build block in onStart. Any change to keyframes or order must be made
         * in both places.
         */
        private void initStatic() {
            if (clockBack == null) {
                clockBack = new Sprite(game.assets.clockAtlas.findRegion("1-1"));
                clockFace = new Sprite(game.assets.clockAtlas.findRegion("1-2"));
                clockHand = new Sprite(game.assets.clockAtlas.findRegion("1-3"));
                screen.propulsionGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
            }
            screen.propulsionGauge.sprite.setPosition(-clockFace.getWidth(), clockY);
            screen.propulsionGauge.setProgress(0.0F);
            built = true;
            screen.propulsionActive = true;
            clockWidth = clockFace.getWidth();
            clockX = baseWidth * (game.assets.screenWidth / 1920.0F);

            if (backIntro == null) {
                backIntro = new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
                backIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
                backIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
                backIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
                backIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
                backIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);

                faceIntro = new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
                faceIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);

                handIntro = new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
                handIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
                handIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
                handIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
                handIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
                handIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);
            } else {
                backIntro.begin();
                faceIntro.begin();
                handIntro.begin();
                for (int i = 0; i < backIntro.keyframes.size(); i++) {
                    backIntro.keyframes.get(i).y = clockY;
                    faceIntro.keyframes.get(i).y = clockY;
                    handIntro.keyframes.get(i).y = clockY;
                }
            }
        }

        /**
         * Mirrors the chain update in onStart: secondary chains advance only while backIntro is
         * unfinished.
         */
        private void updateChains() {
            if (!backIntro.finished) {
                backIntro.update();
                if (faceIntro != null) faceIntro.update();
                if (handIntro != null) handIntro.update();
            }
        }

        /**
         * Mirrors the gauge and exit-sequence logic in onStart, including the strict thresholds
         * and faceExit as the only completion check.
         */
        private void updateGauge() {
            fuelPercent = screen.ball.propulsionTime * 100f / screen.ball.propulsionDuration;
            if (fuelPercent > 75f) {
                screen.propulsionGauge.sprite.setColor(0.92941177F, 0.3882353F, 0.3882353F, 1.0F);
            } else if (fuelPercent > 50f) {
                screen.propulsionGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
            } else if (fuelPercent > 25f) {
                screen.propulsionGauge.sprite.setColor(0.46666667F, 0.7294118F, 0.9098039F, 1.0F);
            } else {
                screen.propulsionGauge.sprite.setColor(0.4F, 0.7921569F, 0.2627451F, 1.0F);
            }

            if (screen.ball.propulsionTime >= screen.ball.propulsionDuration) {
                if (!flameStarted) {
                    if (backExit == null) {
                        backExit = new Timeline(clockBack);
                        backExit.addKeyframe(new Emitter(clockX, clockY), (short) 1);
                        backExit.addKeyframe(new Emitter(clockX, clockY, -10.0f, clockWidth), (short) 2);
                        backExit.addKeyframe(new Emitter(clockX, clockY, 30.0f, 0.0f), (short) 2);
                        backExit.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
                        faceExit = new Timeline(clockFace);
                        faceExit.addKeyframe(new Emitter(clockX, clockY), (short) 1);
                        faceExit.addKeyframe(new Emitter(clockX, clockY, -10.0f, clockWidth), (short) 2);
                        faceExit.addKeyframe(new Emitter(clockX, clockY, 30.0f, 0.0f), (short) 2);
                        faceExit.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
                    } else {
                        backExit.begin();
                        faceExit.begin();
                        for (int i = 0; i < backExit.keyframes.size(); i++) {
                            backExit.keyframes.get(i).y = clockY;
                            faceExit.keyframes.get(i).y = clockY;
                        }
                    }
                    faceExit.update();
                    backExit.update();
                    flameStarted = true;
                } else if (faceExit.finished) {
                    active4 = false;
                    horizontalDone = true;
                    screen.propulsionActive = false;
                    screen.propulsionStarted = false;
                    screen.ball.isExiting = false;
                    screen.freeSlots.set(slotIndex, true);
                } else {
                    faceExit.update();
                    backExit.update();
                }
            } else {
                screen.propulsionGauge.setProgress(fuelPercent);
            }
        }

        /**
         * Builds or resets the three entry chains exactly as onStart does. They must stay in step.
         */
        private void buildMainChain() {
            if (backIntro == null) {
                backIntro = new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
                backIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
                backIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
                backIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
                backIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
                backIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);
                faceIntro = new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
                faceIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
                faceIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);
                handIntro = new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
                handIntro.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
                handIntro.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
                handIntro.addKeyframe(new Emitter(clockX, clockY, -30.0f, clockWidth), (short) 2);
                handIntro.addKeyframe(new Emitter(clockX, clockY, 10.0f, 0.0f), (short) 2);
                handIntro.addKeyframe(new Emitter(clockX, clockY, 0.0f, 0.0f), (short) 2);
            } else {
                backIntro.begin();
                faceIntro.begin();
                handIntro.begin();
                for (int i = 0; i < backIntro.keyframes.size(); i++) {
                    backIntro.keyframes.get(i).y = clockY;
                    faceIntro.keyframes.get(i).y = clockY;
                    handIntro.keyframes.get(i).y = clockY;
                }
            }
        }

        /**
         * Builds or resets the two exit chains exactly as onStart does. On reset only y is
         * refreshed.
         */
        private void buildFlameChain() {
            if (backExit == null) {
                backExit = new Timeline(clockBack);
                backExit.addKeyframe(new Emitter(clockX, clockY), (short) 1);
                backExit.addKeyframe(new Emitter(clockX, clockY, -10.0f, clockWidth), (short) 2);
                backExit.addKeyframe(new Emitter(clockX, clockY, 30.0f, 0.0f), (short) 2);
                backExit.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
                faceExit = new Timeline(clockFace);
                faceExit.addKeyframe(new Emitter(clockX, clockY), (short) 1);
                faceExit.addKeyframe(new Emitter(clockX, clockY, -10.0f, clockWidth), (short) 2);
                faceExit.addKeyframe(new Emitter(clockX, clockY, 30.0f, 0.0f), (short) 2);
                faceExit.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
            } else {
                backExit.begin();
                faceExit.begin();
                for (int i = 0; i < backExit.keyframes.size(); i++) {
                    backExit.keyframes.get(i).y = clockY;
                    faceExit.keyframes.get(i).y = clockY;
                }
            }
        }
}
