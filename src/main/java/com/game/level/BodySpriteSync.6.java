package com.game.level;

import android.view.View;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.StartScreen;
import com.game.ball.Ball;
import com.game.enemy.Enemy;
import com.game.facebook.FacebookHelper;
import com.game.friends.ExitDialog;
import com.game.ui.AnimatedBanner;
import com.game.ui.AvatarButton;
import com.game.ui.Bird;
import com.game.ui.Cloud;
import com.game.ui.CreditsButton;
import com.game.ui.ExitOption;
import com.game.ui.Flicker;
import com.game.ui.FloatingSprite;
import com.game.ui.NewRecordBanner;
import com.game.ui.PowersOption;
import com.game.ui.ShopButton;
import com.game.util.MusicPlayer;
import com.game.util.ShapeScaler;
import java.util.List;

import org.json.JSONException;

public final class BodySpriteSync implements Screen,
    com.badlogic.gdx.input.GestureDetector.GestureListener {
  public boolean active;
  public CreditsButton hudLayer;
  public ExitDialog hazardLayer;
  public Ball chassis;
  private AnimatedBanner dashController;
  private Flicker animationSet;
  private ShopButton ballActor;
  private PowersOption cloudLayerB;
  private Cloud leftButton;
  private AvatarButton cloudLayerC;
  private Bird owner;
  private Cloud attackTimer;
  private ExitOption exitOption;
  private String bannerText;
  public com.badlogic.gdx.scenes.scene2d.Stage collisionShape;
  public boolean cleared;
  public boolean downCooldown;
  public Enemy bodySpawner;
  public boolean enabled;
  public boolean debugMode;
  public String distanceText;
  private List<FloatingSprite> buffList;
  private NewRecordBanner fadeEffect;
  private float gravity;
  private float labelOffsetY;
  private float bannerOffset;
  public com.badlogic.gdx.graphics.OrthographicCamera camera2;
  public Body body;
  public boolean flagged;
  private SpriteBatch batch;
  public boolean debugEnabled2;
  public com.badlogic.gdx.scenes.scene2d.Stage display;
  public boolean escapeFlag;
  public boolean aiming;
  private Sprite aimLine;
  StartScreen game;
  public int destructionCount;

  private void renderWorld(float delta) throws JSONException {
    MusicPlayer.playMenuMusic(game);
    MusicPlayer.updateFade(delta, game);
    GameConfig.startLevel = 0;
    batch.begin();

    // Scroll target is 0.86 of half the screen width, e.g. 0.86 * 1920 / 2 = 825.6 on a 1920-wide
    // screen.
    final float scrollEnd = 0.86f * game.gameState.screenWidth / 2;
    if (flagged) {
      // Each frame while flagged, gravity advances by 70 units scaled to a 1920-wide reference,
      // e.g. 46.67 at 1280 wide. At 1920 it reaches 825.6 after 12 frames.
      final float chunk = game.gameState.screenWidth / 1920f * 70;
      gravity += chunk;
      // Level start runs once: flagged is cleared in the same block, so later frames skip it even
      // though gravity stays at or above scrollEnd.
      if (gravity >= scrollEnd) {
        game.gameState.position.setPosition(
            game.gameState.position.getX() - 70,
            game.gameState.position.getY());
        enabled = true;
        flagged = false;
        chassis.body.setTransform(game.startX,
            game.worldHeight / 2, 0);
        chassis.body.setLinearVelocity(GameConfig.zoomMin * 1.2f, 0);
        bodySpawner.reset();
        chassis.setIdleState();
        MusicPlayer.playGameMusic(game);
      }
      // The bird starts animating once gravity is within 60 of scrollEnd, slightly before the
      // level begins.
      if (gravity + 60 > scrollEnd) {
        owner.animating = true;
      }
      // Aiming survives the scroll only when escapeFlag is also set.
      if (escapeFlag && aiming) {
      } else if (aiming) {
        aiming = false;
      }
    }
    // The frame that crosses scrollEnd already scrolls here. Every layer shifts left by the same
    // per-frame step as gravity so they move together.
    if (!(gravity < scrollEnd)) {
      // scroll everything to the left
      game.gameState.position.setPosition(game.gameState.position.getX()
          - game.gameState.screenWidth / 1920f * 70, game.gameState.position.getY());
      game.gameState.position.draw(batch);
      dashController.moveX(-(game.gameState.screenWidth / 1920f * 70));
      cloudLayerB.moveX(-(game.gameState.screenWidth / 1920f * 70));
      cloudLayerC.moveX(-(game.gameState.screenWidth / 1920f * 70));
      exitOption.moveX(-(game.gameState.screenWidth / 1920f * 70));
      ballActor.moveX(-(game.gameState.screenWidth / 1920f * 70));
      leftButton.drawScrolled(batch, -(game.gameState.screenWidth / 1920f * 70));
      attackTimer.drawScrolled(batch, -(game.gameState.screenWidth / 1920f * 70));
      for (int i = 0; i < buffList.size(); i++) {
        buffList.get(i).drawScrolled(batch, -(game.gameState.screenWidth / 1920f * 70));
      }
      game.gameState.overlay.setPosition(game.gameState.overlay.getX()
          - game.gameState.screenWidth / 1920f * 70, game.gameState.overlay.getY());
      game.gameState.overlay.draw(batch);
      owner.draw(batch);
    } else {
      // The banner rises by 5% of screen height per frame until it reaches the bottom edge of the
      // viewport. It may overshoot by up to one step.
      if (bannerOffset < -game.gameState.camera.viewportHeight / 2) {
        bannerOffset += game.gameState.screenHeight * 0.05f;
      }
      game.gameState.position.setPosition(-game.gameState.screenWidth / 2,
          bannerOffset);
      game.gameState.position.draw(batch);

      // Menu content is drawn only once the banner has arrived.
      if (bannerOffset >= -game.gameState.camera.viewportHeight / 2) {
        animationSet.render(
            batch,
            gravity,
            -0.17037037f * game.gameState.screenHeight);
        leftButton.draw(batch);
        attackTimer.draw(batch);
        // The fade effect is hidden as soon as the scroll has been requested.
        if (!flagged) {
          fadeEffect.draw(batch);
        }
        for (int i = 0; i < buffList.size(); i++) {
          buffList.get(i).draw(batch);
        }

        game.gameState.overlay.setPosition(-game.gameState.screenWidth / 2,
            -game.gameState.screenHeight / 2);
        game.gameState.overlay.draw(batch);

        owner.draw(batch);
        final float x = game.gameState.screenWidth
            * 0.435f - game.gameState.screenWidth / 2;
        game.gameState.label.draw(batch, bannerText, x, camera2.position.y
            - 20f * (game.gameState.screenWidth / 1920f), game.gameState.screenWidth / 2,
            com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.RIGHT);
        game.gameState.infoLabel.draw(batch, distanceText,
            camera2.position.x + 1120f * (game.gameState.screenWidth / 1920f),
            camera2.position.y
                - ShapeScaler.applyScaleY(530f), 600f
                * (game.gameState.screenWidth / 1920f),
            com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.LEFT);
        // Debug mode requests the scroll on the first frame the menu is shown.
        if (debugMode) {
          flagged = true;
        }
        // Android views must be changed on the UI thread, so showing the ad is posted there. The
        // ad is skipped once scrolling has begun.
        if (GameConfig.showAds && !flagged
            && StartScreen.activity.adView.getVisibility() != View.VISIBLE) {
          StartScreen.activity.runOnUiThread(new ShowViewRunnable(this));
        }
      }
    }
    batch.end();
    if (enabled == false && bannerOffset >= -game.gameState.camera.viewportHeight / 2) {
      collisionShape.aPfvDQKvfmvAkEADQyjh();
      collisionShape.bmkdaYBWvkYJEvbMhGDJ();
    } else if (bannerOffset >= -game.gameState.camera.viewportHeight / 2) {
      collisionShape.uTFSGkkkfochfNPznzVq();
    }

    // This second batch pass runs only while the menu sits in place and the scroll has not
    // finished.
    if (bannerOffset >= -game.gameState.camera.viewportHeight / 2 & gravity < scrollEnd) {
      batch.begin();

      dashController.update();
      if (StartScreen.loaded && game.spriteCache != null
          && game.spriteCache.visible) {
        game.spriteCache.draw(batch, delta);
      }
      if (StartScreen.loaded && (game.session != null && game.session.isOpened())
          && FacebookHelper.myPicture != null) {
        FacebookHelper.myPicture.drawPicture(batch, 1f);
      }
      batch.end();

    }

    // This condition must list exactly the cases drawn below. Leaving one out stops that element
    // from drawing. Adding one without a matching draw begins an empty batch.
    if (debugEnabled2
        || StartScreen.loaded
        && game.spriteCache != null
        && game.spriteCache.texture != null
        && game.spriteCache.texture.opened
        || StartScreen.loaded
        && game.spriteCache != null
        && game.spriteCache.hudTexture != null
        && game.spriteCache.hudTexture.shown
        || StartScreen.loaded
        && game.spriteCache != null
        && game.spriteCache.fadeTexture != null
        && game.spriteCache.fadeTexture.shown || hudLayer.loaded
        || FacebookHelper.loginInProgress) {
      batch.begin();
      if (debugEnabled2) {
        hazardLayer.draw(batch);
      }
      if (StartScreen.loaded && game.spriteCache != null
          && game.spriteCache.texture != null
          && game.spriteCache.texture.opened) {
        game.spriteCache.texture.draw(batch);
      }
      if (StartScreen.loaded && game.spriteCache != null
          && game.spriteCache.hudTexture != null
          && game.spriteCache.hudTexture.shown) {
        game.spriteCache.hudTexture.draw(batch);
      }
      if (StartScreen.loaded && game.spriteCache != null
          && game.spriteCache.fadeTexture != null
          && game.spriteCache.fadeTexture.shown) {
        game.spriteCache.fadeTexture.draw(batch);
      }
      if (hudLayer.loaded) {
        hudLayer.draw(batch);
      }
      if (FacebookHelper.loginInProgress) {
        // The spinner sprite is built on first use and kept for later frames. Its size is 100
        // units scaled to screen width.
        if (aimLine == null) {
          if (game.gameState.loadingAtlas == null) {
            game.gameState.loadLoadingAtlas();
          }
          aimLine = new Sprite(game.gameState.spinnerAtlas.findRegion("1"));
          aimLine.setSize(100 * (game.gameState.screenWidth / 1920f),
              100 * (game.gameState.screenWidth / 1920f));
          aimLine.setOrigin(aimLine.getWidth() / 2, aimLine.getHeight() / 2);
        }

        float x = -(800 * (game.gameState.screenWidth / 1920f)) / 2;
        float y = -(400 * (game.gameState.screenHeight / 1080f)) / 2;
        batch.draw(game.gameState.menuAtlas.findRegion("boxInfo"), x,
            y, (800 * (game.gameState.screenWidth / 1920f)),
            (400 * (game.gameState.screenWidth / 1920f)));

        x = -(700 * (game.gameState.screenWidth / 1920f)) / 2;
        y = 100 * (game.gameState.screenWidth / 1920f);
        game.gameState.label.draw(batch, game.messages.getString("labelConnecting"), x, y,
            (700 * (game.gameState.screenWidth / 1920f)),
            com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.CENTER);
        // Decreasing by 5 each frame spins the spinner 5 degrees per frame through setRotation.
        labelOffsetY -= 5;
        // On ldpi screens the spinner is aligned to the label's y instead of the top of the box.
        if (!game.gameState.density.equals("ldpi")) {
          aimLine.setPosition(-(800 * (game.gameState.screenWidth / 1920f)) / 2
              + aimLine.getWidth() * 0.25f, (400f * (game.gameState.screenHeight / 1080f) / 2)
              - aimLine.getHeight() * 1.25f);
        } else {
          aimLine.setPosition(-(800 * (game.gameState.screenWidth / 1920f)) / 2
              + aimLine.getWidth() * 0.25f, y - aimLine.getHeight() / 2);
        }
        aimLine.setRotation(labelOffsetY);
        aimLine.draw(batch);
      }
      batch.end();
      display.aPfvDQKvfmvAkEADQyjh();
      display.bmkdaYBWvkYJEvbMhGDJ();
    }

    // Asset loading advances every frame, whatever the menu state.
    game.gameState.assets.update();
    // startLoader is called on every frame with an open session until the friends list reports
    // loaded.
    if ((game.session != null) && game.session.isOpened() && !FacebookHelper.friendsLoaded) {
      startLoader();
    }

  }

}
