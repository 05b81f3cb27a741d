/*
 * Turns a one-finger drag on a libGDX screen into a launch of a Box2D body. The pan handler
 * records the drag start, and the pan-stop handler records the end point and calls launch().
 * launch() turns the drag vector into an angle in the right quadrant and scales each part by a
 * step factor. It then passes both parts to the body. The cooldown, dragging and cancelled flags
 * are shared by these handlers, and a second pointer (pinch) sets cancelled so that the next
 * pan-stop does not launch. A separate path draws the stage and the commandRunner only while
 * destroyed is set.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.game.GameConfig;
import com.game.StartScreen;
import com.game.hud.HudLayer;
import com.game.ball.Ball;
import com.game.effects.pool.EffectPool;
import com.game.effects.pool.MovingPlatform;
import com.game.effects.pool.Roulette;
import com.game.ball2.DeviceInfo;
import com.game.screens.HazardLayer;
import com.game.friends.PauseScreen;
import com.game.util.ErrorReporter;
import com.game.util.TutorialGuide;
import java.util.List;

// Handles pan and pinch gestures and launches the body along the dragged direction.
public final class GameScreen implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {
    private Sprite aimLine, rubberBand;
    private SpriteBatch batch;
    private float aimDegrees, dashSpeed, releaseX, recoilForce, decelerationRate, dragDeltaX, dragDeltaY, energy, powerY, elapsedTime;
    private float airControl;
    private float minCooldown;
    /**
     * Pan handling acts only once cooldown reaches minCooldown, and each accepted pan start sets
     * it back to 0.
     */
    private float cooldown;
    private boolean dragging;
    private boolean flipped;
    private boolean cancelled;
    private float knockback;
    public float dropX;
    public short escapeCount;

    private double accumulatedTime, velocityY, lastJumpTime;
    public boolean canLaunch, locked, dead;
    public boolean climbing;
    public boolean attacking;
    public boolean destroyed;
    public boolean disposed;
    public boolean active;
    public boolean enabled;
    private float panStartY;
    private int jumpsLeft;
    public HudLayer hudLayer;
    public HazardLayer hazardLayer;
    StartScreen game;

    public boolean bounced;
    public Ball chassis;
    public com.badlogic.gdx.scenes.scene2d.Stage display, collisionShape;
    public com.badlogic.gdx.graphics.OrthographicCamera camera2;
    public World world;
    public Body body;
    public DeviceInfo blockWidth;
    public EffectPool backAction;
    public PauseScreen commandRunner;
    private com.badlogic.gdx.physics.box2d.Box2DDebugRenderer contactListener;
    public TutorialGuide guide;
    /**
     * Read by acquireSlot(), which indexes entries 0 to 3, so the list needs at least four
     * elements.
     */
    public List<Boolean> flagHistory;

    private MovingPlatform animation;

    @Override
    public final void qOSkNpuxyPLCinzBWxQP() {
        // Runs the guarded updates in ZaMyxnvgjCVVnDZvbCOr() before postToUiThread().
        ZaMyxnvgjCVVnDZvbCOr();
        postToUiThread();
    }

    @Override
    public final void uTFSGkkkfochfNPznzVq() {
        // Drawing happens only while destroyed is true, and wOcUTORSzwwLyOOxDIvz() clears it
        // again.
        if (destroyed) {
            batch.bmkdaYBWvkYJEvbMhGDJ();

            collisionShape.aPfvDQKvfmvAkEADQyjh();

            // The draw call is wrapped so that a failure is only reported and the batch and
            // display calls after it still run.
            try {
                commandRunner.draw(batch);
            } catch (Exception e) {
                ErrorReporter.report(e);
            }

            batch.aPfvDQKvfmvAkEADQyjh();

            display.aPfvDQKvfmvAkEADQyjh();
            display.bmkdaYBWvkYJEvbMhGDJ();
        }
    }

    @Override
    public final void wOcUTORSzwwLyOOxDIvz() {
        destroyed = false;
    }

    @Override
    public final void ZaMyxnvgjCVVnDZvbCOr() {
        // Any exception is swallowed, so if an early call throws, the calls after it are skipped
        // for that pass.
        try {
            world.uTFSGkkkfochfNPznzVq();
            contactListener.bmkdaYBWvkYJEvbMhGDJ();

            collisionShape.uTFSGkkkfochfNPznzVq();
            display.uTFSGkkkfochfNPznzVq();
        } catch (Exception e) {}
    }

    @Override
    public final boolean h_() {
        return false;
    }

    @Override
    public final boolean bmkdaYBWvkYJEvbMhGDJ(float initialDistance, float currentDistance) {
        return false;
    }

    @Override
    public final boolean aPfvDQKvfmvAkEADQyjh(float deltaX, float deltaY) {
        return false;
    }

    @Override
    public final boolean qOSkNpuxyPLCinzBWxQP(float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final boolean bmkdaYBWvkYJEvbMhGDJ(float x, float y, float deltaX, float deltaY) {
        try {
            // A pan start is taken only once per drag: it needs no drag already running, no pinch
            // since the last stop, and the cooldown passed.
            if (!dragging && !cancelled && cooldown >= minCooldown) {
                dashSpeed = x;
                // Screen y grows downward, so it is flipped against the view height to match the
                // bottom-up y that launch() uses.
                panStartY = game.view.height - y;
                dragging = true;
                cooldown = 0;
            }
        } catch (Exception e) {
            GameConfig.log("Error en pan: " + e.toString());
        }

        // Always returns true, even when the pan is ignored.
        return true;
    }

    @Override
    public final boolean wOcUTORSzwwLyOOxDIvz(float x, float y) {
        try {
            if (dragging && !cancelled && cooldown >= minCooldown) {
                releaseX = x;
                energy = y;
                // Keeps the end y in the same flipped form as panStartY so that the two subtract
                // consistently.
                energy = game.view.height - y;
                dragging = false;
                launch();
            }

            // After a pinch, the stop only ends the drag without launching, and the flag is then
            // cleared for the next gesture.
            if (cancelled) {
                dragging = false;
            }
            cancelled = false;
        } catch (Exception e) {
            GameConfig.log("Error en panStop: " + e.toString());
        }

        return true;
    }

    @Override
    public final boolean uTFSGkkkfochfNPznzVq(float scaleX, float scaleY) {
        return false;
    }

    @Override
    public final boolean bmkdaYBWvkYJEvbMhGDJ(Vector2 initialFirstPointer, Vector2 initialSecondPointer, Vector2 firstPointer, Vector2 secondPointer) {
        // A second pointer marks the gesture as cancelled until the next pan stop.
        cancelled = true;
        return false;
    }

    public final void reset() {
        // Sets a fixed horizontal drag from 0 to 1000 and reuses whatever vertical values the last
        // pan left.
        dashSpeed = 0;
        releaseX = 1000;
        launch();
    }

    private void launch() {
        // Cleared on every call, even when the checks below block the launch.
        airControl = 0;

        if (enabled && !destroyed && !locked && !chassis.isDead) {
            flipped = true;
            decelerationRate = 0;
            elapsedTime = 0;

            game.view.marker.setValue(0);

            // The second size is half of the first, taken from the chassis radius.
            rubberBand.aPfvDQKvfmvAkEADQyjh(chassis.radius * 5, chassis.radius * 5);
            rubberBand.uTFSGkkkfochfNPznzVq(chassis.radius * 2.5f, chassis.radius * 2.5f);
            rubberBand.qOSkNpuxyPLCinzBWxQP(0);

            recoilForce = 0;

            // For example, a drag from x 100 to 400 and from y 200 to 600 with cameraDistance 10
            // gives deltas of 30 and 40.
            dragDeltaX = (releaseX - dashSpeed) / GameConfig.cameraDistance;
            dragDeltaY = (energy - panStartY) / GameConfig.cameraDistance;

            // A purely vertical drag takes π/2 directly. When both deltas are 0, atan gets NaN and
            // the NaN check below skips the launch.
            if (dragDeltaX == 0 && dragDeltaY != 0) {
                lastJumpTime = 1.5707963267948966;
            } else {
                // The angle is taken from absolute values, so it starts in the first quadrant:
                // atan(40/30) is about 0.927 rad, or 53.13°.
                lastJumpTime =  Math.atan(Math.abs(dragDeltaY / dragDeltaX));
            }

            if (!Double.isNaN(lastJumpTime) && !Double.isInfinite(lastJumpTime)) {
                // Step factor: with scaleX 40, a delta of 30 exceeds 20 and gives 1.5. Deltas
                // above 10 give 1.2, above about 6.67 give 1.0, and smaller ones give 0.8.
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

                velocityY = GameConfig.zoomMin * Math.sin(lastJumpTime);
                accumulatedTime = GameConfig.zoomMin * Math.cos(lastJumpTime);
                // jumpsLeft stores the quadrant number: 1 for right and up, then 2, 3 and 4 below.
                jumpsLeft = 1;

                // Move the angle into the quadrant of the drag direction.
                if (releaseX < dashSpeed) {
                    if (energy > panStartY) {
                        // Left and up mirrors into the second quadrant, so 0.927 becomes about
                        // 2.214 rad.
                        lastJumpTime = Math.PI - lastJumpTime;

                        velocityY = GameConfig.zoomMin * Math.sin(Math.abs(lastJumpTime));
                        accumulatedTime = GameConfig.zoomMin * Math.cos(Math.abs(lastJumpTime));
                        jumpsLeft = 2;
                    } else {
                        lastJumpTime += Math.PI;

                        velocityY = GameConfig.zoomMin * Math.sin(lastJumpTime);
                        accumulatedTime = GameConfig.zoomMin * Math.cos(lastJumpTime);
                        jumpsLeft = 3;
                    }
                } else {
                    if (energy < panStartY) {
                        // Right and down becomes 2π − θ. A straight downward drag goes from π/2 to
                        // 3π/2 here.
                        lastJumpTime = 2 * Math.PI - lastJumpTime;

                        velocityY = GameConfig.zoomMin * Math.sin(Math.abs(lastJumpTime));
                        accumulatedTime = GameConfig.zoomMin * Math.cos(Math.abs(lastJumpTime));
                        jumpsLeft = 4;
                    }
                }

                aimDegrees = (float) Math.toDegrees(lastJumpTime);
                dropX = (float) Math.toDegrees(lastJumpTime);

                rubberBand.uTFSGkkkfochfNPznzVq(dropX);

                // The cosine and sine parts of zoomMin are each scaled by their own step factor
                // before they are passed to the body.
                body.aPfvDQKvfmvAkEADQyjh((float) accumulatedTime * knockback, (float) velocityY * powerY);

                // Releases the guide only when the tutorial flag is "N", a guide exists and it has
                // already launched.
                if (StartScreen.preferences.getTutorialFlag().equals("N")) {
                    if (guide != null) {
                        if (guide.launched) {
                            guide.release();
                        }
                    }
                }
            }
        }
    }

    public final short acquireSlot() {
        // Claims the first true entry among the first four by setting it to false. It returns 0
        // both when none is free and when slot 0 is taken.
        for (short i = 0; i < 4; i++) {
            if (flagHistory.get(i)) {
                flagHistory.set(i, false);
                return i;
            }
        }

        return 0;
    }

    private void resetCamera() {
        // Takes a Roulette from the pool, placed relative to camera2 and the view size. Its
        // half-size is scaled by view width / 1920, so a 960-wide view uses 0.5.
        animation = backAction.obtain(Roulette.class,
                camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + game.view.width - Roulette.width / 2.0f * (game.view.width / 1920.0f),
                camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.view.height + Roulette.height / 2.0f * (game.view.width / 1920.0f));
        animation.onReset();

        attacking = false;
        canLaunch = true;
    }
}
