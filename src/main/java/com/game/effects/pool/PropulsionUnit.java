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

  private float offsetX;
  private Timeline emitters2;
  private boolean built;
  private Timeline emitters4;
  private Timeline emitters3;
  private Sprite bodyB;
  private float fuelPercent;
  private Timeline emitters5;
  private Sprite bodyC;
  private boolean resetting;
  private boolean flameStarted;
  private Sprite bodyA;
  private Timeline emitters;
  private float bodyAngle;
  private boolean active4 = true;
  private float height;

  public PropulsionUnit(Game contextIn, GameScreen levelIn, float horizontalAnchorIn, float verticalOriginIn, short categoryBitsIn) {
    super(contextIn, levelIn);

    // The constructor's short becomes groupIndex. The categoryBits used for height below is the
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
    bodyDef = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;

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
      AssetLoader gameState = contextIn.assets;
      // The guard checks propulsionRegions, not the atlas, so both are filled in this block or
      // neither is.
      gameState.propulsionAtlas = gameState.assetManager2.get(gameState.imageDirectory + "/objects/propulsion.pack", TextureAtlas.class);
      gameState.propulsionRegions = new ObjectMap<>();
      // Region names are 1-based: array slot 0 holds "1-1", slot 1 holds "1-2", and so on up to
      // the configured frame count.
      TextureRegion[] regions = new TextureRegion[EffectConstants.sequenceD[0]];
      for (int frame = 0; frame < EffectConstants.sequenceD[0]; frame++) {
        regions[frame] = gameState.propulsionAtlas.findRegion("1-" + (frame + 1));
      }
      gameState.propulsionRegions.put(0, regions);
    }

    // Clock frames are loaded only once, by whichever instance finds them missing.
    if (contextIn.assets.clockFrames == null) {
      contextIn.assets.loadClocks();
    }

    // ===== DIMENSIONS =====
    this.height = categoryBits * baseHeight * (contextIn.assets.screenWidth / 1920.0F);

    // Math.random() is below 1, so with chance 1f createBody always runs.
    boolean spawn = alwaysActive || Math.random() < chance;
    if (spawn) {
      createBody(horizontalAnchorIn, verticalOriginIn, contextIn.assets.propulsionRegions, contextIn.assets.propulsionAtlas, (short) 604);
    }
  }

  @Override
  public final void onReset() {
    active4 = true;
    world.ball.propulsionTime = 0;

    built = false;
    flameStarted = false;

    // onStart and scaleSprite set resetting before calling here, so their resets keep the current
    // categoryBits and position. Only a call with resetting false recomputes and moves the
    // platform.
    if (!resetting) {
      categoryBits = world.acquireSlot();
      // Height scales with screen width against a 1920 base. For example categoryBits 2 and a 1280
      // width give 2 * 270 * 0.667 = 360.
      height = categoryBits * baseHeight * (level.assets.screenWidth / 1920.0F);
      // The vertical origin is shifted by the same scaled amount as height.
      setPosition(horizontalAnchor, verticalOrigin + categoryBits * baseHeight * (level.assets.screenWidth / 1920.0F), true);
    }
  }

  /**
   * Runs the same reset steps as onStart and consumes the world's reset request. The sprites go to
   * (offsetX, height) with the values from the last build.
   */
  private void scaleSprite(){
    world.propulsionRestart = false;
    resetting = true;
    onReset();
    bodyA.setRotation(0.0F);
    bodyB.setRotation(0.0F);
    bodyC.setRotation(0.0F);
    bodyA.setPosition(offsetX, height);
    bodyB.setPosition(offsetX, height);
    bodyC.setPosition(offsetX, height);
  }

    @Override
    public final void onStart() {
      // While paused, nothing advances, including a pending reset request.
      if (world.paused) return;

      // The request is cleared first so it is handled once. resetting makes onReset skip its
      // setPosition.
      if (world.propulsionRestart) {
        world.propulsionRestart = false;
        resetting = true;
        onReset();
        bodyA.setRotation(0.0F);
                bodyB.setRotation(0.0F);
                bodyC.setRotation(0.0F);
                bodyA.setPosition(offsetX, height);
                bodyB.setPosition(offsetX, height);
                bodyC.setPosition(offsetX, height);
      }

      // After a finished cycle, onStart does nothing until onReset sets active4 again.
      if (!active4) return;

      // Elapsed is zeroed again on the first active frame after a reset.
      if (resetting) {
        resetting = false;
        world.ball.propulsionTime = 0;
      }

      // Sprites and the vision cone are created only on the first build and reused after that.
      if (!built) {
        if (bodyA == null) {
          bodyA = new Sprite(level.assets.clockAtlas.findRegion("1-1"));
          bodyB = new Sprite(level.assets.clockAtlas.findRegion("1-2"));
          bodyC = new Sprite(level.assets.clockAtlas.findRegion("1-3"));
          world.propulsionGauge = new VisionCone(level, bodyB, bodyA, bodyC, new PolygonSpriteBatch());
        }
               world.propulsionGauge.sprite.setPosition(-bodyB.getWidth(), height);
               // The gauge starts empty on every build.
               world.propulsionGauge.setProgress(0.0F);
        built = true;
        world.propulsionActive = true;
        // The same bodyB value that offsets the cone is kept as the angle target for later
        // keyframes.
        bodyAngle = bodyB.getWidth();
        // Horizontal resting position, scaled like height. For example a 1280 width gives 270 *
        // 0.667 = 180.
        offsetX = baseWidth * (level.assets.screenWidth / 1920.0F);

        // Timelines are built once. Later cycles reset them and refresh only originY, because
        // height may change between cycles. x values and bodyAngle keep what they had at the first
        // build.
        if (emitters == null) {
          emitters = new Timeline(bodyA, com.badlogic.gdx.math.Interpolation.linear);
          // Each chain starts at -baseWidth, which is unscaled, and moves to offsetX.
          emitters.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
          emitters.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
          emitters.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
          emitters.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
          emitters.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);

          emitters2 = new Timeline(bodyB, com.badlogic.gdx.math.Interpolation.linear);
          emitters2.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
          emitters2.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
          emitters2.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
          emitters2.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
          emitters2.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);

          emitters3 = new Timeline(bodyC, com.badlogic.gdx.math.Interpolation.linear);
          emitters3.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
          emitters3.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
          emitters3.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
          emitters3.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
          emitters3.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);
        } else {
          emitters.begin();
          emitters2.begin();
          emitters3.begin();
          // The loop uses emitters' keyframe count for all three chains, so they must keep the
          // same number of keyframes (five each).
          for (int i = 0; i < emitters.keyframes.size(); i++) {
            emitters.keyframes.get(i).originY = height;
            emitters2.keyframes.get(i).originY = height;
            emitters3.keyframes.get(i).originY = height;
          }
        }
        // The timer runs from zero only after the chains are ready.
        world.ball.propulsionTime = 0;
        world.ball.isExiting = true;
      }

      // emitters2 and emitters3 advance only while emitters finishes, so their progress is tied to
      // the first chain.
      if (!emitters.finished) {
        emitters.update();
        if (emitters2 != null) emitters2.update();
        if (emitters3 != null) emitters3.update();
      }

      // Share of the timer used, in percent. For example elapsed 3 and duration 4 give 75. With a
      // zero duration this is float division, so the result is Infinity, or NaN when elapsed is
      // also 0. NaN fails every comparison and lands in the last band.
      fuelPercent = world.ball.propulsionTime * 100f / world.ball.propulsionDuration;
      // Bounds are strict, so exactly 75, 50 or 25 fall into the next lower band.
      if (fuelPercent > 75f) {
        world.propulsionGauge.sprite.setColor(0.92941177F, 0.3882353F, 0.3882353F, 1.0F);
      } else if (fuelPercent > 50f) {
        world.propulsionGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
      } else if (fuelPercent > 25f) {
        world.propulsionGauge.sprite.setColor(0.46666667F, 0.7294118F, 0.9098039F, 1.0F);
      } else {
        world.propulsionGauge.sprite.setColor(0.4F, 0.7921569F, 0.2627451F, 1.0F);
      }

      // Once the timer reaches its duration the gauge fill stops updating and the exit sequence
      // runs instead.
      if (world.ball.propulsionTime >= world.ball.propulsionDuration) {
        // The first frame of the exit sequence builds or resets emitters4/5 and advances them
        // once. Later frames only advance them.
        if (!flameStarted) {
          if (emitters4 == null) {
            emitters4 = new Timeline(bodyA);
            emitters4.addKeyframe(new Emitter(offsetX, height), (short) 1);
            emitters4.addKeyframe(new Emitter(offsetX, height, -10.0f, bodyAngle), (short) 2);
            emitters4.addKeyframe(new Emitter(offsetX, height, 30.0f, 0.0f), (short) 2);
            emitters4.addKeyframe(new Emitter(-baseWidth, height, 0.001f, 8), (short) 1);

            emitters5 = new Timeline(bodyB);
            emitters5.addKeyframe(new Emitter(offsetX, height), (short) 1);
            emitters5.addKeyframe(new Emitter(offsetX, height, -10.0f, bodyAngle), (short) 2);
            emitters5.addKeyframe(new Emitter(offsetX, height, 30.0f, 0.0f), (short) 2);
            emitters5.addKeyframe(new Emitter(-baseWidth, height, 0.001f, 8), (short) 1);
          } else {
            emitters4.begin();
            emitters5.begin();
            // emitters5 is indexed with emitters4's count, so both need the same four keyframes.
            for (int i = 0; i < emitters4.keyframes.size(); i++) {
              emitters4.keyframes.get(i).originY = height;
              emitters5.keyframes.get(i).originY = height;
            }
          }
          emitters5.update();
          emitters4.update();
          flameStarted = true;
        } else if (emitters5.finished) {
          // This is the end of one cycle. The platform is marked done so the pool can release it,
          // the world is disarmed, the timer stops and this categoryBits slot is freed. active4
          // stays false until onReset.
          active4 = false;
          horizontalDone = true;
          world.propulsionActive = false;
          world.propulsionStarted = false;
          world.ball.isExiting = false;
          world.freeSlots.set(categoryBits, true);
        } else {
          emitters5.update();
          emitters4.update();
        }
      } else {
                // The fill follows the same percentage used for the band colour.
                world.propulsionGauge.setProgress(fuelPercent);
            }
        }

        /**
         * Same steps as the build block in onStart. Any change to keyframes or order must be made
         * in both places.
         */
        private void initStatic() {
            if (bodyA == null) {
                bodyA = new Sprite(level.assets.clockAtlas.findRegion("1-1"));
                bodyB = new Sprite(level.assets.clockAtlas.findRegion("1-2"));
                bodyC = new Sprite(level.assets.clockAtlas.findRegion("1-3"));
                world.propulsionGauge = new VisionCone(level, bodyB, bodyA, bodyC, new PolygonSpriteBatch());
            }
            world.propulsionGauge.sprite.setPosition(-bodyB.getWidth(), height);
            world.propulsionGauge.setProgress(0.0F);
            built = true;
            world.propulsionActive = true;
            bodyAngle = bodyB.getWidth();
            offsetX = baseWidth * (level.assets.screenWidth / 1920.0F);

            if (emitters == null) {
                emitters = new Timeline(bodyA, com.badlogic.gdx.math.Interpolation.linear);
                emitters.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
                emitters.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
                emitters.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
                emitters.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
                emitters.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);

                emitters2 = new Timeline(bodyB, com.badlogic.gdx.math.Interpolation.linear);
                emitters2.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
                emitters2.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
                emitters2.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
                emitters2.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
                emitters2.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);

                emitters3 = new Timeline(bodyC, com.badlogic.gdx.math.Interpolation.linear);
                emitters3.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
                emitters3.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
                emitters3.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
                emitters3.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
                emitters3.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);
            } else {
                emitters.begin();
                emitters2.begin();
                emitters3.begin();
                for (int i = 0; i < emitters.keyframes.size(); i++) {
                    emitters.keyframes.get(i).originY = height;
                    emitters2.keyframes.get(i).originY = height;
                    emitters3.keyframes.get(i).originY = height;
                }
            }
        }

        /**
         * Mirrors the chain update in onStart: secondary chains advance only while emitters is
         * unfinished.
         */
        private void updateChains() {
            if (!emitters.finished) {
                emitters.update();
                if (emitters2 != null) emitters2.update();
                if (emitters3 != null) emitters3.update();
            }
        }

        /**
         * Mirrors the gauge and exit-sequence logic in onStart, including the strict thresholds
         * and emitters5 as the only completion check.
         */
        private void updateGauge() {
            fuelPercent = world.ball.propulsionTime * 100f / world.ball.propulsionDuration;
            if (fuelPercent > 75f) {
                world.propulsionGauge.sprite.setColor(0.92941177F, 0.3882353F, 0.3882353F, 1.0F);
            } else if (fuelPercent > 50f) {
                world.propulsionGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
            } else if (fuelPercent > 25f) {
                world.propulsionGauge.sprite.setColor(0.46666667F, 0.7294118F, 0.9098039F, 1.0F);
            } else {
                world.propulsionGauge.sprite.setColor(0.4F, 0.7921569F, 0.2627451F, 1.0F);
            }

            if (world.ball.propulsionTime >= world.ball.propulsionDuration) {
                if (!flameStarted) {
                    if (emitters4 == null) {
                        emitters4 = new Timeline(bodyA);
                        emitters4.addKeyframe(new Emitter(offsetX, height), (short) 1);
                        emitters4.addKeyframe(new Emitter(offsetX, height, -10.0f, bodyAngle), (short) 2);
                        emitters4.addKeyframe(new Emitter(offsetX, height, 30.0f, 0.0f), (short) 2);
                        emitters4.addKeyframe(new Emitter(-baseWidth, height, 0.001f, 8), (short) 1);
                        emitters5 = new Timeline(bodyB);
                        emitters5.addKeyframe(new Emitter(offsetX, height), (short) 1);
                        emitters5.addKeyframe(new Emitter(offsetX, height, -10.0f, bodyAngle), (short) 2);
                        emitters5.addKeyframe(new Emitter(offsetX, height, 30.0f, 0.0f), (short) 2);
                        emitters5.addKeyframe(new Emitter(-baseWidth, height, 0.001f, 8), (short) 1);
                    } else {
                        emitters4.begin();
                        emitters5.begin();
                        for (int i = 0; i < emitters4.keyframes.size(); i++) {
                            emitters4.keyframes.get(i).originY = height;
                            emitters5.keyframes.get(i).originY = height;
                        }
                    }
                    emitters5.update();
                    emitters4.update();
                    flameStarted = true;
                } else if (emitters5.finished) {
                    active4 = false;
                    horizontalDone = true;
                    world.propulsionActive = false;
                    world.propulsionStarted = false;
                    world.ball.isExiting = false;
                    world.freeSlots.set(categoryBits, true);
                } else {
                    emitters5.update();
                    emitters4.update();
                }
            } else {
                world.propulsionGauge.setProgress(fuelPercent);
            }
        }

        /**
         * Builds or resets the three entry chains exactly as onStart does. They must stay in step.
         */
        private void buildMainChain() {
            if (emitters == null) {
                emitters = new Timeline(bodyA, com.badlogic.gdx.math.Interpolation.linear);
                emitters.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
                emitters.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
                emitters.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
                emitters.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
                emitters.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);
                emitters2 = new Timeline(bodyB, com.badlogic.gdx.math.Interpolation.linear);
                emitters2.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
                emitters2.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
                emitters2.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
                emitters2.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
                emitters2.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);
                emitters3 = new Timeline(bodyC, com.badlogic.gdx.math.Interpolation.linear);
                emitters3.addKeyframe(new Emitter(-baseWidth, height), (short) 1);
                emitters3.addKeyframe(new Emitter(offsetX, height, 0.001f, 8), (short) 1);
                emitters3.addKeyframe(new Emitter(offsetX, height, -30.0f, bodyAngle), (short) 2);
                emitters3.addKeyframe(new Emitter(offsetX, height, 10.0f, 0.0f), (short) 2);
                emitters3.addKeyframe(new Emitter(offsetX, height, 0.0f, 0.0f), (short) 2);
            } else {
                emitters.begin();
                emitters2.begin();
                emitters3.begin();
                for (int i = 0; i < emitters.keyframes.size(); i++) {
                    emitters.keyframes.get(i).originY = height;
                    emitters2.keyframes.get(i).originY = height;
                    emitters3.keyframes.get(i).originY = height;
                }
            }
        }

        /**
         * Builds or resets the two exit chains exactly as onStart does. On reset only originY is
         * refreshed.
         */
        private void buildFlameChain() {
            if (emitters4 == null) {
                emitters4 = new Timeline(bodyA);
                emitters4.addKeyframe(new Emitter(offsetX, height), (short) 1);
                emitters4.addKeyframe(new Emitter(offsetX, height, -10.0f, bodyAngle), (short) 2);
                emitters4.addKeyframe(new Emitter(offsetX, height, 30.0f, 0.0f), (short) 2);
                emitters4.addKeyframe(new Emitter(-baseWidth, height, 0.001f, 8), (short) 1);
                emitters5 = new Timeline(bodyB);
                emitters5.addKeyframe(new Emitter(offsetX, height), (short) 1);
                emitters5.addKeyframe(new Emitter(offsetX, height, -10.0f, bodyAngle), (short) 2);
                emitters5.addKeyframe(new Emitter(offsetX, height, 30.0f, 0.0f), (short) 2);
                emitters5.addKeyframe(new Emitter(-baseWidth, height, 0.001f, 8), (short) 1);
            } else {
                emitters4.begin();
                emitters5.begin();
                for (int i = 0; i < emitters4.keyframes.size(); i++) {
                    emitters4.keyframes.get(i).originY = height;
                    emitters5.keyframes.get(i).originY = height;
                }
            }
        }
}
