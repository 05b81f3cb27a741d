/*
 * Draws this level's overlay layer and steps its power actors each frame. drawFrame draws the
 * optional panels in one batch pass, plus a spinning "connecting" box during login, then acts and
 * draws the stage. updateActors walks the power list by index, syncs each active actor's sprite to
 * its physics body, advances its animation or movement, and collects actors into bodies. It also
 * counts coins the chassis passes in elapsedTime2, and canSpawn decides whether that happens.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.game.Game;
import com.game.friends.ExitDialog;
import com.game.coin.CoinActor;
import com.game.objects.powers.PowerActor;
import com.game.coin.PowerManager;
import com.game.enemy.Enemy;
import com.game.ball.Ball;
import com.game.facebook.FacebookHelper;
import com.game.ui.CreditsButton;
import java.util.List;

import org.json.JSONException;

public final class GameScreen implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {
    Game game;
    public Body body;
    private Body currentBody;
    private float labelOffsetY;
    public boolean needDrawControls, stateFlag, modeFlag;
    public boolean debugEnabled2;
    public ExitDialog levelComplete;
    public Enemy bodySpawner;
    private PowerActor candidate;
    private List<PowerActor> bodies;
    private Sprite turretInertia;
    public long elapsedTime2;
    public PowerManager animationData;
    public OrthographicCamera camera;
    public Stage display;
    private SpriteBatch batch;
    private Sprite sprite;
    public Ball chassis;
    public CreditsButton levelUI;
    public boolean canSpawn;

    private void drawFrame() throws JSONException {
        // The outer test ORs together every inner draw check, so the batch pair and the stage pass
        // run only when some overlay will draw; a change to an inner check needs the same change
        // here.
        if (debugEnabled2 || Game.bodyState2 && game.spriteCache != null && game.spriteCache.hasShield != null && game.spriteCache.hasShield.camera || Game.bodyState2 && game.spriteCache != null && game.spriteCache.animationData != null && game.spriteCache.animationData.game || Game.bodyState2 && game.spriteCache != null && game.spriteCache.active2 != null && game.spriteCache.active2.game || levelUI.loaded || FacebookHelper.loginInProgress) {
            // begin
            batch.bmkdaYBWvkYJEvbMhGDJ();

            if (debugEnabled2) {
                levelComplete.draw(batch);
            }

            if (Game.bodyState2 && game.spriteCache != null && game.spriteCache.hasShield != null && game.spriteCache.hasShield.camera) {
                game.spriteCache.hasShield.draw(batch);
            }
            if (Game.bodyState2 && game.spriteCache != null && game.spriteCache.animationData != null && game.spriteCache.animationData.game) {
                game.spriteCache.animationData.draw(batch);
            }
            if (Game.bodyState2 && game.spriteCache != null && game.spriteCache.active2 != null && game.spriteCache.active2.game) {
                game.spriteCache.active2.draw(batch);
            }

            if (levelUI.loaded) {
                levelUI.draw(batch);
            }

            // "connecting" box with a spinning indicator
            if (FacebookHelper.loginInProgress) {
                // The spinner sprite is built once, on the first login frame, and then reused;
                // reset runs first when skipSpawn is null.
                if (turretInertia == null) {
                    if (game.gameState.skipSpawn == null) {
                        game.gameState.reset();
                    }
                    turretInertia = new Sprite(game.gameState.elapsedTime2.bmkdaYBWvkYJEvbMhGDJ("1"));
                    // The side scales with hasShield: 960 gives 960/1920*100 = 50 units square.
                    // The centered origin makes the rotation spin in place.
                    turretInertia.setSize(game.gameState.hasShield / 1920f * 100f, game.gameState.hasShield / 1920f * 100f);
                    turretInertia.setOrigin(turretInertia.getWidth() / 2, turretInertia.getHeight() / 2);
                }
                // The box is hasShield/1920*800 wide and active2/1080*400 high, shifted by minus
                // half of each to center it; 1920 by 1080 gives an 800x400 box whose corner is at
                // (-400, -200).
                batch.bmkdaYBWvkYJEvbMhGDJ(game.gameState.frontAxle.bmkdaYBWvkYJEvbMhGDJ("boxInfo"), -(game.gameState.hasShield / 1920f * 800f) / 2, -(game.gameState.active2 / 1080f * 400f) / 2, game.gameState.hasShield / 1920f * 800f, game.gameState.active2 / 1080f * 400f);
                game.gameState.destroyed.bmkdaYBWvkYJEvbMhGDJ(batch, game.messages.getString("labelConnecting"), -(700f * (game.gameState.hasShield / 1920f)) / 2, game.gameState.hasShield / 1920f * 100f, 700f * (game.gameState.hasShield / 1920f), com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.CENTER);
                // This falls by 5 on every drawn frame and feeds setRotation, so the spinner turns
                // 5 degrees per frame while login lasts.
                labelOffsetY -= 5;
                // Outside "ldpi" the spinner sits near the top of the box; with "ldpi" it is
                // centered on the label's height of hasShield/1920*100.
                if (!game.gameState.escapeCount.equals("ldpi")) {
                    turretInertia.setPosition(-(game.gameState.hasShield / 1920f * 800f) / 2 + turretInertia.getWidth() * 0.25f, game.gameState.active2 / 1080f * 400f / 2.0f - turretInertia.getHeight() * 1.25f);
                } else {
                    turretInertia.setPosition(-(game.gameState.hasShield / 1920f * 800f) / 2 + turretInertia.getWidth() * 0.25f, game.gameState.hasShield / 1920f * 100f - turretInertia.getHeight() / 2);
                }
                turretInertia.setRotation(labelOffsetY);
                turretInertia.draw(batch);
            }

            // end
            batch.aPfvDQKvfmvAkEADQyjh();

            // The stage acts and draws after the batch ends, so it lands above the overlays.
            display.act();
            display.draw();
        }
    }

    private void updateActors(float dt) {
        // Cleared on each call, so the list holds only this frame's collected actors.
        bodies.clear();
        for (int i = 0; i < animationData.powers.aPfvDQKvfmvAkEADQyjh; i++) {
            candidate = animationData.powers.bmkdaYBWvkYJEvbMhGDJ(i);
            if (candidate.active) {
                // actors left behind the camera are collected
                if (candidate.body.aPfvDQKvfmvAkEADQyjh().x < camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ - game.viewWidth * bodySpawner.blockSpan) bodies.add(candidate);
                else {
                    currentBody = animationData.powers.bmkdaYBWvkYJEvbMhGDJ(i).body;
                    if (currentBody.getUserData() instanceof Sprite) {
                        sprite = (Sprite) currentBody.getUserData();
                        sprite.setPosition(currentBody.aPfvDQKvfmvAkEADQyjh().x - sprite.getWidth() / 2, currentBody.aPfvDQKvfmvAkEADQyjh().y - sprite.getHeight() / 2);
                        // Box2D angles are radians and Sprite rotation is degrees; 57.295776 is
                        // 180/π.
                        sprite.setRotation(currentBody.getAngle() * 57.295776f);
                        sprite.draw(game.spriteBatch);
                    }
                    // Collected actors only animate. Once the second animation is done they join
                    // bodies, and with canSpawn set they are reset each frame.
                    if (candidate.hiddenOnStart) {
                        if (candidate.secondAnimDone) bodies.add(candidate);
                        candidate.updateAnimation(dt);
                        if (canSpawn) candidate.reset();
                    } else {
                        // Uncollected actors advance their state first, then move.
                        candidate.update(dt);
                        candidate.updateMovement();
                    }
                }
            }
            // coins the chassis has passed count as collected
            if (canSpawn && candidate instanceof CoinActor && !candidate.hiddenOnStart && chassis.body.aPfvDQKvfmvAkEADQyjh().x - chassis.radius > candidate.body.aPfvDQKvfmvAkEADQyjh().x && candidate.body.aPfvDQKvfmvAkEADQyjh().x > camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ - game.viewWidth / 2) {
                candidate.hiddenOnStart = true;
                candidate.secondAnimActive = true;
                elapsedTime2++;
            }
        }
    }
}
