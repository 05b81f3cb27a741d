package com.game.friends;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.game.GameConfig;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.MusicPlayer;
import com.game.util.SoundManager;
import com.game.util.Timeline;

public final class EscapeOverlay
{
  public boolean soundOn;
  private Timeline homeTween;
  private Timeline trappedTweenB;
  private Timeline trappedTweenC;
  private Timeline lostTweenA;
  private Timeline trappedTweenA;
  private Timeline lostTweenC;
  
  GameScreen bodySync;
  
  private final float windowWidth;
  private final float windowHeight;
  public Sprite titleSprite;
  private float centerX;
  private float baseY;
  private float leftButtonX;
  private float buttonHeight;
  public com.badlogic.gdx.scenes.scene2d.ui.Button homeButton;
  private float rightButtonX;
  private float rightButtonHeight;
  public com.badlogic.gdx.scenes.scene2d.ui.Button againButton;
  private float escapeButtonX;
  private float escapeButtonY;
  public com.badlogic.gdx.scenes.scene2d.ui.Button escapeButton;
  public Sprite shadowSprite;
  /**
   * Seconds per countdown step. secondTimer builds up toward this value.
   */
  private float secondInterval = 1.0F;
  
  public boolean paused;
  public Sprite trappedSprite;
  public Sprite trappedFrame;
  public Sprite itemSprite;
  public Sprite icon1Sprite;
  public Sprite icon2Sprite;
  public Sprite icon3Sprite;
  public Sprite icon4Sprite;
  public Animation<TextureRegion> trappedAnimation;
  private float elapsedTime;
  /**
   * Seconds per trap frame. With the 20 frames loaded in show(), the animation lasts 20 × 0.01 =
   * 0.2 s before the window tweens start.
   */
  private float frameDuration = 0.01F;
  boolean dismissing;
  /**
   * Countdown start value. startEscapeCountdown resets it to 5 each time it begins.
   */
  short secondsLeft = 5;
  float secondTimer;
  boolean escaped;
  public Sprite backgroundSprite;
  Game game;
  
  public EscapeOverlay(Game gam, GameScreen bodyScreen)
  {
    game = gam;
    bodySync = bodyScreen;
    soundOn = bodyScreen.newRecord;
    // All button skins and the title region come from this atlas, so it must be loaded before any
    // of the lookups below.
    if (game.assets.lostWindowAtlas == null) {
      game.assets.loadLostWindow();
    }
    // always evaluates to 1
    int i = (int)(Math.random() * 1.0D + 1.0D);
    
    // layout values are given for a 1920 px wide screen and scaled to the actual width
    windowWidth = (1311.0F * (game.assets.screenWidth / 1920.0F));
    // Example on a 1280 px wide screen: the scale is 0.6667, so the window is about 874 × 515.3.
    windowHeight = (773.0F * (game.assets.screenWidth / 1920.0F));
    
    // The region name is built from i, which gives "1-1".
    this.titleSprite = new Sprite(game.assets.lostWindowAtlas.findRegion(i + "-1"));
    titleSprite.setSize(windowWidth, windowHeight);
    // On a 1920 px screen this is -960 + 304 = -656.
    centerX = (-game.assets.screenWidth / 2.0F + 304.0F * (game.assets.screenWidth / 1920.0F));
    // baseY is scaled by width, not height. It is usually negative, so the 1.1× step in the tweens
    // goes further down. On a 1920×1080 screen it is -540 + 153 = -387, and the overshoot steps
    // are -425.7, then -348.3, then -387.
    baseY = (-game.assets.screenHeight / 2.0F + 153.0F * (game.assets.screenWidth / 1920.0F));
    leftButtonX = (1255.0F * (game.assets.screenWidth / 1920.0F));
    buttonHeight = (game.assets.screenWidth / 1920.0F * 326.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btnStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeUp")));
    btnStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeDown")));
    
    homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btnStyle);
    this.homeButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    // The buttons start at windowHeight plus half the screen height. This is the height the show
    // timelines start from and the hide timelines return to. On a 1920×1080 screen it is 773 + 540
    // = 1313.
    this.homeButton.setPosition(leftButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.homeButton.addListener(new BackClickListener(this));
    
    rightButtonX = (426.0F * (game.assets.screenWidth / 1920.0F));
    rightButtonHeight = (game.assets.screenWidth / 1920.0F * 326.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn2Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn2Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainUp")));
    btn2Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainDown")));
    
    againButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn2Style);
    this.againButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    this.againButton.setPosition(rightButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.againButton.addListener(new RefreshClickListener(this));
    
    escapeButtonX = (609.0F * (game.assets.screenWidth / 1920.0F));
    escapeButtonY = (game.assets.screenWidth / 1920.0F * 230.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn3Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn3Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonEscapeUp")));
    btn3Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonEscapeDown")));
    
    escapeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn3Style);
    // The escape button is wider than it is tall, 700 × 102 at 1920 px. The other two buttons are
    // square at 230.
    this.escapeButton.setSize(700.0F * (game.assets.screenWidth / 1920.0F), 102.0F * (game.assets.screenWidth / 1920.0F));
    this.escapeButton.setPosition(escapeButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.escapeButton.addListener(new SoundToggleListener(this));
    
    // The title starts at its resting spot. The first step of the show timeline moves it to the
    // start height.
    titleSprite.setPosition(centerX, baseY);
  }
  
  private void createEscapeButton()
  {
    escapeButtonX = (609.0F * (game.assets.screenWidth / 1920.0F));
    escapeButtonY = (230.0F * (game.assets.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn3Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn3Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonEscapeUp")));
    btn3Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonEscapeDown")));
    
    escapeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn3Style);
    this.escapeButton.setSize(700.0F * (game.assets.screenWidth / 1920.0F), 102.0F * (game.assets.screenWidth / 1920.0F));
    this.escapeButton.setPosition(escapeButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.escapeButton.addListener(new SoundToggleListener(this));
  }
  
  private void createHomeButton()
  {
    leftButtonX = (1255.0F * (game.assets.screenWidth / 1920.0F));
    buttonHeight = (326.0F * (game.assets.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btnStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeUp")));
    btnStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeDown")));
    
    homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btnStyle);
    this.homeButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    this.homeButton.setPosition(leftButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.homeButton.addListener(new BackClickListener(this));
  }
  
  private void createAgainButton() { rightButtonX = (426.0F * (game.assets.screenWidth / 1920.0F));
    rightButtonHeight = (326.0F * (game.assets.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn2Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn2Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainUp")));
    btn2Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainDown")));
    
    againButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn2Style);
    this.againButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    this.againButton.setPosition(rightButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.againButton.addListener(new RefreshClickListener(this));
  }
  
  public final void drawEscapeLabels(SpriteBatch spriteBatch)
  {
    // These labels appear under the same conditions as the title label in render: no countdown,
    // trap animation done, title landed, and neither exit flag set. homeTween must already exist,
    // so show() must run first.
    if ((!paused) && (elapsedTime >= frameDuration * game.assets.trappedFrames.length) && (homeTween.finished) && (!escaped) && (!dismissing))
    {
      // The "ldpi" density uses its own string key, slightly different offsets and a slightly
      // different width factor.
      if (!game.assets.densityName.equals("ldpi"))
      {
        game.assets.mediumFont.draw(spriteBatch, game.messages.getString("labelEscapeNow"), centerX + 575.0F * (game.assets.screenWidth / 1920.0F), baseY + escapeButton.getHeight() / 2.0F + 81.0F * (game.assets.screenWidth / 1920.0F) + game.assets.mediumFont.getCapHeight() / 2.0F, 0.58F * escapeButton.getWidth(), Align.center, false);
      }
      else
      {
        game.assets.mediumFont.draw(spriteBatch, game.messages.getString("labelEscapeNowLdpi"), centerX + 580.0F * (game.assets.screenWidth / 1920.0F), baseY + escapeButton.getHeight() / 2.0F + 85.0F * (game.assets.screenWidth / 1920.0F) + game.assets.mediumFont.getCapHeight() / 2.0F, 0.57F * escapeButton.getWidth(), Align.center, false);
      }
      // The coin count is read from storage each time this is called.
      game.assets.largeFont.draw(spriteBatch, "" + Game.storage.getGame(Game.user).getCoins(), centerX + 311.0F * (game.assets.screenWidth / 1920.0F), baseY + escapeButton.getHeight() / 2.0F + 83.0F * (game.assets.screenWidth / 1920.0F) + game.assets.largeFont.getCapHeight() / 2.0F, 0.22F * escapeButton.getWidth(), Align.center, false);
    }
  }
  
  /**
   * Needs show() to have run first, because trappedFrame, trappedAnimation and the show timelines
   * are created there. When paused is true, this draws only the countdown and none of the overlay.
   */
  public final void render(float delta, SpriteBatch spriteBatch)
  {
    if (!paused)
    {
      elapsedTime += delta;
      trappedFrame.setRegion(trappedAnimation.getKeyFrame(elapsedTime, false));
      // Draw order: player sprite, then item or icons, then the trap frame on top of them.
      trappedSprite.draw(spriteBatch);
      // The item replaces the four icons. itemSprite is never set back to null in this class, so
      // once an item was shown, the icons are skipped for the rest of this overlay's life.
      if (itemSprite != null) {
        itemSprite.draw(spriteBatch);
      }
      else {
        if (icon1Sprite != null) {
          icon1Sprite.draw(spriteBatch);
        }
        if (icon2Sprite != null) {
          icon2Sprite.draw(spriteBatch);
        }
        if (icon3Sprite != null) {
          icon3Sprite.draw(spriteBatch);
        }
        if (icon4Sprite != null) {
          icon4Sprite.draw(spriteBatch);
        }
      }
      trappedFrame.draw(spriteBatch);
      // the window only appears once the trap animation has played through
      if (elapsedTime >= frameDuration * game.assets.trappedFrames.length)
      {
        if ((!escaped) && (!dismissing)) {
          // The show timelines advance only until the player chooses an exit. After that, the hide
          // timelines take over.
          if (!homeTween.finished) {
            homeTween.update();
          }
          if (!trappedTweenB.finished) {
            trappedTweenB.update();
          }
          if (!trappedTweenC.finished) {
            trappedTweenC.update();
          }
        } else {
          if (!lostTweenA.finished) {
            lostTweenA.update();
          }
          if (!trappedTweenA.finished) {
            trappedTweenA.update();
          }
          
          if (!lostTweenC.finished) {
            lostTweenC.update();
          }
          // Only reached when escaped or dismissing is set. The hide timelines are created in
          // startHideAnimation, so that method must run before either flag is set, or these
          // finished checks will meet null timelines.
          if ((escaped) && (lostTweenC.finished) && (trappedTweenA.finished) && (lostTweenA.finished))
          {
            // Escaping clears the session and starts a fresh GameScreen. Dismissing builds one
            // with the extra byte argument and skips its intro.
            GameScreen.maybeShowInterstitial();
            game.setScreen(new GameScreen(game, soundOn));
          } else if ((dismissing) && (lostTweenC.finished) && (trappedTweenA.finished) && (lostTweenA.finished)) {
            GameScreen b = new GameScreen(game, soundOn, (byte)0);
            b.skipIntro();
            game.setScreen(b);
          }
        }
        titleSprite.draw(spriteBatch);
        if ((homeTween.finished) && (!paused) && (!escaped) && (!dismissing))
        {
          game.assets.xLargeFont.draw(spriteBatch, game.messages.getString("labelWindowLost"), centerX, baseY + windowHeight *  0.37F, windowWidth, Align.center, false);
          
          // The escape button moves to its final spot only after the title has landed. Until then
          // it stays at its start height.
          escapeButton.setPosition(escapeButtonX, escapeButtonY);
        }
      }
    }
    else
    {
      updateHideTweens();
      // escape countdown
      game.assets.hugeFont.draw(spriteBatch, Short.toString(secondsLeft), centerX + titleSprite.getWidth() / 2.0F - 25.0F * (game.assets.screenWidth / 1920.0F), baseY + 530.0F * (game.assets.screenWidth / 1920.0F), game.assets.screenWidth / 1920.0F * 50.0F, Align.center, false);
      
      secondTimer += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
      // Each count step needs one second of accumulated time. The timer resets to zero rather than
      // subtracting, so a frame longer than a second still counts as only one step.
      if (secondTimer >= secondInterval) {
        secondsLeft = ((short)(secondsLeft - 1));
        secondTimer = 0.0F;
      }
      // Starting from 5, zero is reached after about five seconds of countdown frames.
      if (secondsLeft <= 0) {
        bodySync.escapeCountdown = false;
        bodySync.enemy.reset();
      }
    }
  }
  
  private void updateIcons()
  {
    // Uses the same sizes as show(), so icons rebuilt here match the ones built there.
    float iconSize = 1.42F * trappedSprite.getWidth();
    if (bodySync.ball.layer0Sprite != null) {
      if ((itemSprite == null) || 
        (!itemSprite.equals(bodySync.ball.layer0Sprite)))
      {
        itemSprite = new Sprite(bodySync.ball.layer0Sprite);
        itemSprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
        itemSprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
      }
      // center the icon on the trapped sprite and turn it with the player's body (radians to degrees)
      itemSprite.setPosition(trappedSprite.getX() - (itemSprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (itemSprite.getOriginY() - trappedSprite.getOriginY()));
      itemSprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
    } else {
      if (bodySync.ball.layer1Sprite != null)
      {
        if ((icon1Sprite == null) || 
          (!icon1Sprite.equals(bodySync.ball.layer1Sprite)))
        {
          icon1Sprite = new Sprite(bodySync.ball.layer1Sprite);
          icon1Sprite.setSize(iconSize, iconSize);
          icon1Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon1Sprite.setPosition(trappedSprite.getX() - (icon1Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon1Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon1Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      }
      if (bodySync.ball.layer2Sprite != null)
      {
        if ((icon2Sprite == null) || 
          (!icon2Sprite.equals(bodySync.ball.layer2Sprite)))
        {
          icon2Sprite = new Sprite(bodySync.ball.layer2Sprite);
          icon2Sprite.setSize(iconSize, iconSize);
          icon2Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon2Sprite.setPosition(trappedSprite.getX() - (icon2Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon2Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon2Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      }
      if (bodySync.ball.layer3Sprite != null)
      {
        if ((icon3Sprite == null) || 
          (!icon3Sprite.equals(bodySync.ball.layer3Sprite)))
        {
          icon3Sprite = new Sprite(bodySync.ball.layer3Sprite);
          icon3Sprite.setSize(iconSize, iconSize);
          icon3Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon3Sprite.setPosition(trappedSprite.getX() - (icon3Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon3Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon3Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      }
      if (bodySync.ball.layer4Sprite != null) {
        if ((icon4Sprite == null) || 
          (!icon4Sprite.equals(bodySync.ball.layer4Sprite)))
        {
          icon4Sprite = new Sprite(bodySync.ball.layer4Sprite);
          icon4Sprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
          icon4Sprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
        }
        icon4Sprite.setPosition(trappedSprite.getX() - (icon4Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon4Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon4Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      } }
  }
  
  private void drawIcons(SpriteBatch spriteBatch) {
    if (itemSprite != null) {
      itemSprite.draw(spriteBatch);
    }
    else {
      if (icon1Sprite != null) {
        icon1Sprite.draw(spriteBatch);
      }
      if (icon2Sprite != null) {
        icon2Sprite.draw(spriteBatch);
      }
      if (icon3Sprite != null) {
        icon3Sprite.draw(spriteBatch);
      }
      if (icon4Sprite != null) {
        icon4Sprite.draw(spriteBatch);
      }
    }
  }
  
  public final void show()
  {
    if ((bodySync.pauseScreen != null) && (bodySync.pauseScreen.resumeButton != null)) {
      bodySync.pauseScreen.resumeButton.remove();
      bodySync.pauseScreen.homeButton.remove();
    }
    if ((bodySync.exitDialog != null) && (bodySync.exitDialog.yesButton != null)) {
      bodySync.exitDialog.yesButton.remove();
      bodySync.exitDialog.noButton.remove();
    }
    // The flags are reset so that render runs the trap animation and the show timelines rather
    // than the countdown.
    bodySync.escapeCountdown = false;
    paused = false;
    
    // Each button goes to the overlayStage only when this check yields null, so calling show() again
    // does not pass it a second time.
    if (homeButton.getStage() == null) {
      bodySync.overlayStage.addActor(homeButton);
    }
    if (againButton.getStage() == null) {
      bodySync.overlayStage.addActor(againButton);
    }
    if (escapeButton.getStage() == null) {
      bodySync.overlayStage.addActor(escapeButton);
    }
    // The timelines are built on the first show() and restarted on later calls. Each one jumps to
    // the start height, overshoots to 1.1×, swings back to 0.9×, then settles on the target. At
    // 1920 px wide, the home button goes 358.6, then 293.4, then 326.
    if (homeTween == null) {
      homeTween = new Timeline(titleSprite);
      homeTween.addKeyframe(new Emitter(centerX, windowHeight), (short)1);
      homeTween.addKeyframe(new Emitter(centerX, baseY * 1.1F, 0.001F, 10), (short)1);
      homeTween.addKeyframe(new Emitter(centerX, baseY * 0.9F, 0.001F, 5), (short)1);
      homeTween.addKeyframe(new Emitter(centerX, baseY, 0.001F, 5), (short)1);
      
      trappedTweenB = new Timeline(homeButton);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, buttonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, buttonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, buttonHeight, 0.001F, 5), (short)1);
      
      trappedTweenC = new Timeline(againButton);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight, 0.001F, 5), (short)1);
    } else {
      homeTween.begin();
      trappedTweenB.begin();
      trappedTweenC.begin();
    }
    // Both exit flags are cleared so render takes the show branch again after a restart.
    escaped = false;
    dismissing = false;
    
    SoundManager.stopPropulsion(game);
    SoundManager.stopWind(game);
    MusicPlayer.pauseGameMusic(game);
    SoundManager.playTrapped(game);
    
    // A new best distance is saved at once, before the player picks anything. soundOn is also
    // forced to true here, and that value is passed to the next GameScreen.
    if (bodySync.distanceMeters > Game.scoreData.getTimestamp()) {
      soundOn = true;
      Game.scoreData.setTimestamp(bodySync.distanceMeters);
      Game.storage.updateScore(Game.user, Game.scoreData);
    }
    // The trap frames are stored in the shared assets and loaded only once, as regions
    // "trapped0" to "trapped19". Later overlays reuse them, and render's delay depends on their
    // count.
    if (game.assets.trappedAtlas == null) {
      game.assets.trappedAtlas = game.assets.assetManager2.get(game.assets.imageDirectory + "/animations/animationTrapped.pack", TextureAtlas.class);
      
      game.assets.trappedFrames = new TextureRegion[20];
      
      for (int i = 0; i < 20; i++) {
        game.assets.trappedFrames[i] = game.assets.trappedAtlas.findRegion("trapped" + i);
      }
    }

    // Built once with frameDuration. Changing frameDuration after this has no effect on the
    // animation.
    if (trappedAnimation == null) {
      trappedAnimation = new Animation<TextureRegion>(frameDuration, game.assets.trappedFrames);
      trappedAnimation.setPlayMode(Animation.PlayMode.NORMAL);
    }
    
    if (trappedFrame == null) {
      trappedFrame = new Sprite(game.assets.trappedAtlas.findRegion("trapped0"));
      // The size comes from the spawner's trap size and is scaled by screen width like the rest of
      // the layout.
      trappedFrame.setSize(bodySync.enemy.sourceWidth * (game.assets.screenWidth / 1920.0F), bodySync.enemy.sourceHeight * (game.assets.screenWidth / 1920.0F));
    }
    
    // Centred on x = 0, with the frame's vertical centre at the spawner body's y times
    // pixelsPerMeter, less half the screen height.
    trappedFrame.setPosition(-trappedFrame.getWidth() / 2.0F, bodySync.enemy.body.getPosition().y * GameConfig.pixelsPerMeter - game.assets.screenHeight / 2.0F - trappedFrame.getHeight() / 2.0F);
    
    // trappedSprite is the player's own sprite, not a new one, so scaling it up by pixelsPerMeter
    // also changes the player. startEscapeCountdown divides by the same factor to undo this, so
    // the two calls must stay paired.
    trappedSprite = bodySync.ball.mainSprite;
    trappedSprite.setSize(bodySync.ball.mainSprite.getWidth() * GameConfig.pixelsPerMeter, bodySync.ball.mainSprite.getHeight() * GameConfig.pixelsPerMeter);
    
    trappedSprite.setOrigin(trappedSprite.getWidth() / 2.0F, trappedSprite.getHeight() / 2.0F);
    // The player is placed at 46.5% of the frame's width and 27% of its height, measured from the
    // frame's corner.
    trappedSprite.setPosition(trappedFrame.getX() + trappedFrame.getWidth() * 0.465F, trappedFrame.getY() + trappedFrame.getHeight() * 0.27F);
    
    // Icons are 1.42 × the enlarged player width, and the item and the fourth icon are 1.6 times
    // that. For a 100 px player, the icons are 142 and the item 227.2.
    float iconSize = 1.42F * trappedSprite.getWidth();
    if (bodySync.ball.layer0Sprite != null) {
      if ((itemSprite == null) || 
        (!itemSprite.equals(bodySync.ball.layer0Sprite)))
      {
        itemSprite = new Sprite(bodySync.ball.layer0Sprite);
        itemSprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
        itemSprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
      }
      itemSprite.setPosition(trappedSprite.getX() - (itemSprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (itemSprite.getOriginY() - trappedSprite.getOriginY()));
      itemSprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
    } else {
      if (bodySync.ball.layer1Sprite != null)
      {
        if ((icon1Sprite == null) || 
          (!icon1Sprite.equals(bodySync.ball.layer1Sprite)))
        {
          icon1Sprite = new Sprite(bodySync.ball.layer1Sprite);
          icon1Sprite.setSize(iconSize, iconSize);
          icon1Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon1Sprite.setPosition(trappedSprite.getX() - (icon1Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon1Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon1Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      }
      if (bodySync.ball.layer2Sprite != null)
      {
        if ((icon2Sprite == null) || 
          (!icon2Sprite.equals(bodySync.ball.layer2Sprite)))
        {
          icon2Sprite = new Sprite(bodySync.ball.layer2Sprite);
          icon2Sprite.setSize(iconSize, iconSize);
          icon2Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon2Sprite.setPosition(trappedSprite.getX() - (icon2Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon2Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon2Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      }
      if (bodySync.ball.layer3Sprite != null)
      {
        if ((icon3Sprite == null) || 
          (!icon3Sprite.equals(bodySync.ball.layer3Sprite)))
        {
          icon3Sprite = new Sprite(bodySync.ball.layer3Sprite);
          icon3Sprite.setSize(iconSize, iconSize);
          icon3Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon3Sprite.setPosition(trappedSprite.getX() - (icon3Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon3Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon3Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F);
      }
      if (bodySync.ball.layer4Sprite != null) {
        if ((icon4Sprite == null) || 
          (!icon4Sprite.equals(bodySync.ball.layer4Sprite)))
        {
          icon4Sprite = new Sprite(bodySync.ball.layer4Sprite);
          icon4Sprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
          icon4Sprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
        }
        icon4Sprite.setPosition(trappedSprite.getX() - (icon4Sprite.getOriginX() - trappedSprite.getOriginX()), trappedSprite.getY() - (icon4Sprite.getOriginY() - trappedSprite.getOriginY()));
        icon4Sprite.setRotation(bodySync.ball.body.getAngle() * 57.295776F); } } }
  
  /**
   * Does the same as the dismissing branch in render: a new screen with the byte argument, intro
   * skipped.
   */
  private void restartWithNewScreen() {
    GameScreen b = new GameScreen(game, soundOn, (byte)0);
    b.skipIntro();
    game.setScreen(b);
  }
  
  private void buildShowTweens()
  {
    if (homeTween == null) {
      homeTween = new Timeline(titleSprite);
      homeTween.addKeyframe(new Emitter(centerX, windowHeight), (short)1);
      homeTween.addKeyframe(new Emitter(centerX, baseY * 1.1F, 0.001F, 10), (short)1);
      homeTween.addKeyframe(new Emitter(centerX, baseY * 0.9F, 0.001F, 5), (short)1);
      homeTween.addKeyframe(new Emitter(centerX, baseY, 0.001F, 5), (short)1);
      
      trappedTweenB = new Timeline(homeButton);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, buttonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, buttonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenB.addKeyframe(new Emitter(leftButtonX, buttonHeight, 0.001F, 5), (short)1);
      
      trappedTweenC = new Timeline(againButton);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight, 0.001F, 5), (short)1);
    } else {
      homeTween.begin();
      trappedTweenB.begin();
      trappedTweenC.begin();
    }
  }
  
  /**
   * The escape button gets this call only when its check is not null.
   */
  final void startHideAnimation() { if (escapeButton.getStage() != null) {
      escapeButton.remove();
    }
    // The hide timelines mirror the show ones: from the resting spot to 0.9×, then 1.1×, then back
    // to the start height. They are built on first use and restarted after that.
    if (lostTweenA == null) {
      lostTweenA = new Timeline(titleSprite);
      lostTweenA.addKeyframe(new Emitter(centerX, baseY), (short)1);
      lostTweenA.addKeyframe(new Emitter(centerX, baseY * 0.9F, 0.001F, 5), (short)1);
      lostTweenA.addKeyframe(new Emitter(centerX, baseY * 1.1F, 0.001F, 5), (short)1);
      lostTweenA.addKeyframe(new Emitter(centerX, windowHeight, 0.001F, 10), (short)1);
      
      trappedTweenA = new Timeline(homeButton);
      trappedTweenA.addKeyframe(new Emitter(leftButtonX, buttonHeight), (short)1);
      trappedTweenA.addKeyframe(new Emitter(leftButtonX, buttonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenA.addKeyframe(new Emitter(leftButtonX, buttonHeight * 1.1F, 0.001F, 5), (short)1);
      trappedTweenA.addKeyframe(new Emitter(leftButtonX, windowHeight + game.assets.screenHeight / 2.0F, 0.001F, 10), (short)1);
      
      lostTweenC = new Timeline(againButton);
      lostTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight), (short)1);
      lostTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight * 0.9F, 0.001F, 5), (short)1);
      lostTweenC.addKeyframe(new Emitter(rightButtonX, rightButtonHeight * 1.1F, 0.001F, 5), (short)1);
      lostTweenC.addKeyframe(new Emitter(rightButtonX, windowHeight + game.assets.screenHeight / 2.0F, 0.001F, 10), (short)1);
    }
    else
    {
      lostTweenA.begin();
      trappedTweenA.begin();
      lostTweenC.begin();
    }
  }
  
  private void updateShowTweens() {
    if (!homeTween.finished) {
      homeTween.update();
    }
    if (!trappedTweenB.finished) {
      trappedTweenB.update();
    }
    if (!trappedTweenC.finished) {
      trappedTweenC.update();
    }
  }
  
  private void updateHideTweens() {
    if (!lostTweenA.finished) {
      lostTweenA.update();
    }
    if (!trappedTweenA.finished) {
      trappedTweenA.update();
    }
    
    if (!lostTweenC.finished) {
      lostTweenC.update();
    }
    // Same exit rule as in render: the screen changes only once all three hide timelines have
    // finished.
    if ((escaped) && (lostTweenC.finished) && (trappedTweenA.finished) && (lostTweenA.finished))
    {
      GameScreen.maybeShowInterstitial();
      game.setScreen(new GameScreen(game, soundOn));
    } else if ((dismissing) && (lostTweenC.finished) && (trappedTweenA.finished) && (lostTweenA.finished)) {
      GameScreen b = new GameScreen(game, soundOn, (byte)0);
      b.skipIntro();
      game.setScreen(b);
    }
  }
  
  // puts the player back into play and starts the five second countdown
  void startEscapeCountdown() {
    MusicPlayer.playGameMusic(game);
    secondsLeft = 5;
    secondTimer = 0.0F;
    // Setting paused to true switches render to the countdown branch, so the overlay stops drawing
    // from here on.
    paused = true;
    bodySync.runOver = false;
    bodySync.falling = false;
    bodySync.revived = true;
    bodySync.escapeCountdown = true;
    bodySync.reset();
    // The spawner body's velocity is set to (0, 0) before the player body gets its horizontal
    // velocity below.
    bodySync.enemy.body.setLinearVelocity(0.0F, 0.0F);
    startHideAnimation();
    // Shrinks the player sprite back by pixelsPerMeter, undoing the enlargement done in show().
    trappedSprite.setSize(bodySync.ball.mainSprite.getWidth() / GameConfig.pixelsPerMeter, bodySync.ball.mainSprite.getHeight() / GameConfig.pixelsPerMeter);
    trappedSprite.setOrigin(trappedSprite.getWidth() / 2.0F, trappedSprite.getHeight() / 2.0F);
    bodySync.ball.body.setLinearVelocity(bodySync.enemy.positionX, 0.0F);
    if (bodySync.propulsionActive) {
      SoundManager.startPropulsion(game);
    }
    if (bodySync.windActive) {
      SoundManager.playWind(game);
      SoundManager.playPowerWind(game);
    }
  }
}
