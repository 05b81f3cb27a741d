package com.game.friends;

import com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.GameConfig;
import com.game.Game;
import com.game.level.BodySpriteSync;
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
  
  BodySpriteSync bodySync;
  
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
  public Animation trappedAnimation;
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
  
  public EscapeOverlay(Game gam, BodySpriteSync bodyScreen)
  {
    game = gam;
    bodySync = bodyScreen;
    soundOn = bodyScreen.soundOn;
    // All button skins and the title region come from this atlas, so it must be loaded before any
    // of the lookups below.
    if (game.gameState.lostWindowAtlas == null) {
      game.gameState.loadLostWindow();
    }
    // always evaluates to 1
    int i = (int)(Math.random() * 1.0D + 1.0D);
    
    // layout values are given for a 1920 px wide screen and scaled to the actual width
    windowWidth = (1311.0F * (game.gameState.screenWidth / 1920.0F));
    // Example on a 1280 px wide screen: the scale is 0.6667, so the window is about 874 × 515.3.
    windowHeight = (773.0F * (game.gameState.screenWidth / 1920.0F));
    
    // The region name is built from i, which gives "1-1".
    this.titleSprite = new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ(i + "-1"));
    titleSprite.aPfvDQKvfmvAkEADQyjh(windowWidth, windowHeight);
    // On a 1920 px screen this is -960 + 304 = -656.
    centerX = (-game.gameState.screenWidth / 2.0F + 304.0F * (game.gameState.screenWidth / 1920.0F));
    // baseY is scaled by width, not height. It is usually negative, so the 1.1× step in the tweens
    // goes further down. On a 1920×1080 screen it is -540 + 153 = -387, and the overshoot steps
    // are -425.7, then -348.3, then -387.
    baseY = (-game.gameState.screenHeight / 2.0F + 153.0F * (game.gameState.screenWidth / 1920.0F));
    leftButtonX = (1255.0F * (game.gameState.screenWidth / 1920.0F));
    buttonHeight = (game.gameState.screenWidth / 1920.0F * 326.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btnStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostHomeUp")));
    btnStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostHomeDown")));
    
    homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btnStyle);
    this.homeButton.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 1920.0F * 230.0F, game.gameState.screenWidth / 1920.0F * 230.0F);
    // The buttons start at windowHeight plus half the screen height. This is the height the show
    // timelines start from and the hide timelines return to. On a 1920×1080 screen it is 773 + 540
    // = 1313.
    this.homeButton.bmkdaYBWvkYJEvbMhGDJ(leftButtonX, windowHeight + game.gameState.screenHeight / 2.0F);
    this.homeButton.bmkdaYBWvkYJEvbMhGDJ(new HomeButtonListener(this));
    
    rightButtonX = (426.0F * (game.gameState.screenWidth / 1920.0F));
    rightButtonHeight = (game.gameState.screenWidth / 1920.0F * 326.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn2Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn2Style.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostAgainUp")));
    btn2Style.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostAgainDown")));
    
    againButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn2Style);
    this.againButton.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 1920.0F * 230.0F, game.gameState.screenWidth / 1920.0F * 230.0F);
    this.againButton.bmkdaYBWvkYJEvbMhGDJ(rightButtonX, windowHeight + game.gameState.screenHeight / 2.0F);
    this.againButton.bmkdaYBWvkYJEvbMhGDJ(new AgainButtonListener(this));
    
    escapeButtonX = (609.0F * (game.gameState.screenWidth / 1920.0F));
    escapeButtonY = (game.gameState.screenWidth / 1920.0F * 230.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn3Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn3Style.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonEscapeUp")));
    btn3Style.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonEscapeDown")));
    
    escapeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn3Style);
    // The escape button is wider than it is tall, 700 × 102 at 1920 px. The other two buttons are
    // square at 230.
    this.escapeButton.qOSkNpuxyPLCinzBWxQP(700.0F * (game.gameState.screenWidth / 1920.0F), 102.0F * (game.gameState.screenWidth / 1920.0F));
    this.escapeButton.bmkdaYBWvkYJEvbMhGDJ(escapeButtonX, windowHeight + game.gameState.screenHeight / 2.0F);
    this.escapeButton.bmkdaYBWvkYJEvbMhGDJ(new EscapeButtonListener(this));
    
    // The title starts at its resting spot. The first step of the show timeline moves it to the
    // start height.
    titleSprite.qOSkNpuxyPLCinzBWxQP(centerX, baseY);
  }
  
  private void createEscapeButton()
  {
    escapeButtonX = (609.0F * (game.gameState.screenWidth / 1920.0F));
    escapeButtonY = (230.0F * (game.gameState.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn3Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn3Style.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonEscapeUp")));
    btn3Style.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonEscapeDown")));
    
    escapeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn3Style);
    this.escapeButton.qOSkNpuxyPLCinzBWxQP(700.0F * (game.gameState.screenWidth / 1920.0F), 102.0F * (game.gameState.screenWidth / 1920.0F));
    this.escapeButton.bmkdaYBWvkYJEvbMhGDJ(escapeButtonX, windowHeight + game.gameState.screenHeight / 2.0F);
    this.escapeButton.bmkdaYBWvkYJEvbMhGDJ(new EscapeButtonListener(this));
  }
  
  private void createHomeButton()
  {
    leftButtonX = (1255.0F * (game.gameState.screenWidth / 1920.0F));
    buttonHeight = (326.0F * (game.gameState.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btnStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostHomeUp")));
    btnStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostHomeDown")));
    
    homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btnStyle);
    this.homeButton.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 1920.0F * 230.0F, game.gameState.screenWidth / 1920.0F * 230.0F);
    this.homeButton.bmkdaYBWvkYJEvbMhGDJ(leftButtonX, windowHeight + game.gameState.screenHeight / 2.0F);
    this.homeButton.bmkdaYBWvkYJEvbMhGDJ(new HomeButtonListener(this));
  }
  
  private void createAgainButton() { rightButtonX = (426.0F * (game.gameState.screenWidth / 1920.0F));
    rightButtonHeight = (326.0F * (game.gameState.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn2Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn2Style.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostAgainUp")));
    btn2Style.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonLostAgainDown")));
    
    againButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn2Style);
    this.againButton.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 1920.0F * 230.0F, game.gameState.screenWidth / 1920.0F * 230.0F);
    this.againButton.bmkdaYBWvkYJEvbMhGDJ(rightButtonX, windowHeight + game.gameState.screenHeight / 2.0F);
    this.againButton.bmkdaYBWvkYJEvbMhGDJ(new AgainButtonListener(this));
  }
  
  public final void drawEscapeLabels(SpriteBatch spriteBatch)
  {
    // These labels appear under the same conditions as the title label in render: no countdown,
    // trap animation done, title landed, and neither exit flag set. homeTween must already exist,
    // so show() must run first.
    if ((!paused) && (elapsedTime >= frameDuration * game.gameState.trappedFrames.length) && (homeTween.finished) && (!escaped) && (!dismissing))
    {
      // The "ldpi" density uses its own string key, slightly different offsets and a slightly
      // different width factor.
      if (!game.gameState.densityName.equals("ldpi"))
      {
        game.gameState.buyingClip.bmkdaYBWvkYJEvbMhGDJ(spriteBatch, game.strings.getString("labelEscapeNow"), centerX + 575.0F * (game.gameState.screenWidth / 1920.0F), baseY + escapeButton.XLsmsYiuSkqVbKwcqfVz() / 2.0F + 81.0F * (game.gameState.screenWidth / 1920.0F) + game.gameState.buyingClip.QRuYunXuFEgyCYpYbvpg() / 2.0F, 0.58F * escapeButton.ZmNbWUumvCPCLVfZiFXi(), ZaMyxnvgjCVVnDZvbCOr.CENTER);
      }
      else
      {
        game.gameState.buyingClip.bmkdaYBWvkYJEvbMhGDJ(spriteBatch, game.strings.getString("labelEscapeNowLdpi"), centerX + 580.0F * (game.gameState.screenWidth / 1920.0F), baseY + escapeButton.XLsmsYiuSkqVbKwcqfVz() / 2.0F + 85.0F * (game.gameState.screenWidth / 1920.0F) + game.gameState.buyingClip.QRuYunXuFEgyCYpYbvpg() / 2.0F, 0.57F * escapeButton.ZmNbWUumvCPCLVfZiFXi(), ZaMyxnvgjCVVnDZvbCOr.CENTER);
      }
      // The coin count is read from storage each time this is called.
      game.gameState.secondarySound.bmkdaYBWvkYJEvbMhGDJ(spriteBatch, "" + Game.storage.loadScores(Game.preferences).getCoins(), centerX + 311.0F * (game.gameState.screenWidth / 1920.0F), baseY + escapeButton.XLsmsYiuSkqVbKwcqfVz() / 2.0F + 83.0F * (game.gameState.screenWidth / 1920.0F) + game.gameState.secondarySound.QRuYunXuFEgyCYpYbvpg() / 2.0F, 0.22F * escapeButton.ZmNbWUumvCPCLVfZiFXi(), ZaMyxnvgjCVVnDZvbCOr.CENTER);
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
      trappedFrame.bmkdaYBWvkYJEvbMhGDJ(trappedAnimation.bmkdaYBWvkYJEvbMhGDJ(elapsedTime, false));
      // Draw order: player sprite, then item or icons, then the trap frame on top of them.
      trappedSprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      // The item replaces the four icons. itemSprite is never set back to null in this class, so
      // once an item was shown, the icons are skipped for the rest of this overlay's life.
      if (itemSprite != null) {
        itemSprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      }
      else {
        if (icon1Sprite != null) {
          icon1Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
        }
        if (icon2Sprite != null) {
          icon2Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
        }
        if (icon3Sprite != null) {
          icon3Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
        }
        if (icon4Sprite != null) {
          icon4Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
        }
      }
      trappedFrame.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      // the window only appears once the trap animation has played through
      if (elapsedTime >= frameDuration * game.gameState.trappedFrames.length)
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
            // Escaping clears the session and starts a fresh BodySpriteSync. Dismissing builds one
            // with the extra byte argument and skips its intro.
            BodySpriteSync.clearSession();
            game.setScreen(new BodySpriteSync(game, soundOn));
          } else if ((dismissing) && (lostTweenC.finished) && (trappedTweenA.finished) && (lostTweenA.finished)) {
            BodySpriteSync b = new BodySpriteSync(game, soundOn, (byte)0);
            b.skipIntro();
            game.setScreen(b);
          }
        }
        titleSprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
        if ((homeTween.finished) && (!paused) && (!escaped) && (!dismissing))
        {
          game.gameState.tertiaryClip.bmkdaYBWvkYJEvbMhGDJ(spriteBatch, game.strings.getString("labelWindowLost"), centerX, baseY + windowHeight *  0.37F, windowWidth, ZaMyxnvgjCVVnDZvbCOr.CENTER);
          
          // The escape button moves to its final spot only after the title has landed. Until then
          // it stays at its start height.
          escapeButton.bmkdaYBWvkYJEvbMhGDJ(escapeButtonX, escapeButtonY);
        }
      }
    }
    else
    {
      // escape countdown
      game.gameState.effectsAtlas.bmkdaYBWvkYJEvbMhGDJ(spriteBatch, Short.toString(secondsLeft), centerX + titleSprite.ZaMyxnvgjCVVnDZvbCOr() / 2.0F - 25.0F * (game.gameState.screenWidth / 1920.0F), baseY + 530.0F * (game.gameState.screenWidth / 1920.0F), game.gameState.screenWidth / 1920.0F * 50.0F, ZaMyxnvgjCVVnDZvbCOr.CENTER);
      
      secondTimer += com.badlogic.gdx.Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
      // Each count step needs one second of accumulated time. The timer resets to zero rather than
      // subtracting, so a frame longer than a second still counts as only one step.
      if (secondTimer >= secondInterval) {
        secondsLeft = ((short)(secondsLeft - 1));
        secondTimer = 0.0F;
      }
      // Starting from 5, zero is reached after about five seconds of countdown frames.
      if (secondsLeft <= 0) {
        bodySync.cameraLayer = false;
        bodySync.bodySpawner.gameOver();
      }
    }
  }
  
  private void updateIcons()
  {
    // Uses the same sizes as show(), so icons rebuilt here match the ones built there.
    float iconSize = 1.42F * trappedSprite.ZaMyxnvgjCVVnDZvbCOr();
    if (bodySync.player.itemRegion != null) {
      if ((itemSprite == null) || 
        (!itemSprite.equals(bodySync.player.itemRegion)))
      {
        itemSprite = new Sprite(bodySync.player.itemRegion);
        itemSprite.aPfvDQKvfmvAkEADQyjh(iconSize * 1.6F, iconSize * 1.6F);
        itemSprite.uTFSGkkkfochfNPznzVq(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
      }
      // center the icon on the trapped sprite and turn it with the player's body (radians to degrees)
      itemSprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (itemSprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (itemSprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
      itemSprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
    } else {
      if (bodySync.player.icon1Region != null)
      {
        if ((icon1Sprite == null) || 
          (!icon1Sprite.equals(bodySync.player.icon1Region)))
        {
          icon1Sprite = new Sprite(bodySync.player.icon1Region);
          icon1Sprite.aPfvDQKvfmvAkEADQyjh(iconSize, iconSize);
          icon1Sprite.uTFSGkkkfochfNPznzVq(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon1Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon1Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon1Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon1Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      }
      if (bodySync.player.icon2Region != null)
      {
        if ((icon2Sprite == null) || 
          (!icon2Sprite.equals(bodySync.player.icon2Region)))
        {
          icon2Sprite = new Sprite(bodySync.player.icon2Region);
          icon2Sprite.aPfvDQKvfmvAkEADQyjh(iconSize, iconSize);
          icon2Sprite.uTFSGkkkfochfNPznzVq(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon2Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon2Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon2Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon2Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      }
      if (bodySync.player.icon3Region != null)
      {
        if ((icon3Sprite == null) || 
          (!icon3Sprite.equals(bodySync.player.icon3Region)))
        {
          icon3Sprite = new Sprite(bodySync.player.icon3Region);
          icon3Sprite.aPfvDQKvfmvAkEADQyjh(iconSize, iconSize);
          icon3Sprite.uTFSGkkkfochfNPznzVq(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon3Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon3Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon3Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon3Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      }
      if (bodySync.player.icon4Region != null) {
        if ((icon4Sprite == null) || 
          (!icon4Sprite.equals(bodySync.player.icon4Region)))
        {
          icon4Sprite = new Sprite(bodySync.player.icon4Region);
          icon4Sprite.aPfvDQKvfmvAkEADQyjh(iconSize * 1.6F, iconSize * 1.6F);
          icon4Sprite.uTFSGkkkfochfNPznzVq(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
        }
        icon4Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon4Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon4Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon4Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      } }
  }
  
  private void drawIcons(SpriteBatch spriteBatch) {
    if (itemSprite != null) {
      itemSprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
    }
    else {
      if (icon1Sprite != null) {
        icon1Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      }
      if (icon2Sprite != null) {
        icon2Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      }
      if (icon3Sprite != null) {
        icon3Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      }
      if (icon4Sprite != null) {
        icon4Sprite.bmkdaYBWvkYJEvbMhGDJ(spriteBatch);
      }
    }
  }
  
  public final void show()
  {
    if ((bodySync.messages != null) && (bodySync.messages.label != null)) {
      bodySync.messages.label.bmkdaYBWvkYJEvbMhGDJ();
      bodySync.messages.icon.bmkdaYBWvkYJEvbMhGDJ();
    }
    if ((bodySync.hint != null) && (bodySync.hint.icon != null)) {
      bodySync.hint.icon.bmkdaYBWvkYJEvbMhGDJ();
      bodySync.hint.frame.bmkdaYBWvkYJEvbMhGDJ();
    }
    // The flags are reset so that render runs the trap animation and the show timelines rather
    // than the countdown.
    bodySync.cameraLayer = false;
    paused = false;
    
    // Each button goes to the display only when this check yields null, so calling show() again
    // does not pass it a second time.
    if (homeButton.ZaMyxnvgjCVVnDZvbCOr() == null) {
      bodySync.display.bmkdaYBWvkYJEvbMhGDJ(homeButton);
    }
    if (againButton.ZaMyxnvgjCVVnDZvbCOr() == null) {
      bodySync.display.bmkdaYBWvkYJEvbMhGDJ(againButton);
    }
    if (escapeButton.ZaMyxnvgjCVVnDZvbCOr() == null) {
      bodySync.display.bmkdaYBWvkYJEvbMhGDJ(escapeButton);
    }
    // The timelines are built on the first show() and restarted on later calls. Each one jumps to
    // the start height, overshoots to 1.1×, swings back to 0.9×, then settles on the target. At
    // 1920 px wide, the home button goes 358.6, then 293.4, then 326.
    if (homeTween == null) {
      homeTween = new Timeline(titleSprite);
      homeTween.add(new Emitter(centerX, windowHeight), (short)1);
      homeTween.add(new Emitter(centerX, baseY * 1.1F, 0.001F, 10), (short)1);
      homeTween.add(new Emitter(centerX, baseY * 0.9F, 0.001F, 5), (short)1);
      homeTween.add(new Emitter(centerX, baseY, 0.001F, 5), (short)1);
      
      trappedTweenB = new Timeline(homeButton);
      trappedTweenB.add(new Emitter(leftButtonX, windowHeight + game.gameState.screenHeight / 2.0F), (short)1);
      trappedTweenB.add(new Emitter(leftButtonX, buttonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenB.add(new Emitter(leftButtonX, buttonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenB.add(new Emitter(leftButtonX, buttonHeight, 0.001F, 5), (short)1);
      
      trappedTweenC = new Timeline(againButton);
      trappedTweenC.add(new Emitter(rightButtonX, windowHeight + game.gameState.screenHeight / 2.0F), (short)1);
      trappedTweenC.add(new Emitter(rightButtonX, rightButtonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenC.add(new Emitter(rightButtonX, rightButtonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenC.add(new Emitter(rightButtonX, rightButtonHeight, 0.001F, 5), (short)1);
    } else {
      homeTween.restart();
      trappedTweenB.restart();
      trappedTweenC.restart();
    }
    // Both exit flags are cleared so render takes the show branch again after a restart.
    escaped = false;
    dismissing = false;
    
    SoundManager.stopPropulsion(game);
    SoundManager.stopWind(game);
    MusicPlayer.pauseGameMusic(game);
    SoundManager.playTrapped(game);
    
    // A new best distance is saved at once, before the player picks anything. soundOn is also
    // forced to true here, and that value is passed to the next BodySpriteSync.
    if (bodySync.distanceMeters > Game.scoreData.getBestDistance()) {
      soundOn = true;
      Game.scoreData.setBestDistance(bodySync.distanceMeters);
      Game.storage.save(Game.preferences, Game.scoreData);
    }
    // The trap frames are stored in the shared gameState and loaded only once, as regions
    // "trapped0" to "trapped19". Later overlays reuse them, and render's delay depends on their
    // count.
    if (game.gameState.coinTexture == null) {
      game.gameState.coinTexture = game.gameState.assetManager2.bmkdaYBWvkYJEvbMhGDJ(game.gameState.imageDirectory + "/animations/animationTrapped.pack", TextureAtlas.class);
      
      game.gameState.trappedFrames = new TextureRegion[20];
      
      for (int i = 0; i < 20; i++) {
        game.gameState.trappedFrames[i] = game.gameState.coinTexture.bmkdaYBWvkYJEvbMhGDJ("trapped" + i);
      }
    }

    // Built once with frameDuration. Changing frameDuration after this has no effect on the
    // animation.
    if (trappedAnimation == null) {
      trappedAnimation = new Animation(frameDuration, game.gameState.trappedFrames);
      trappedAnimation.bmkdaYBWvkYJEvbMhGDJ(0);
    }
    
    if (trappedFrame == null) {
      trappedFrame = new Sprite(game.gameState.coinTexture.bmkdaYBWvkYJEvbMhGDJ("trapped0"));
      // The size comes from the spawner's trap size and is scaled by screen width like the rest of
      // the layout.
      trappedFrame.aPfvDQKvfmvAkEADQyjh(bodySync.bodySpawner.trappedWidth * (game.gameState.screenWidth / 1920.0F), bodySync.bodySpawner.trappedHeight * (game.gameState.screenWidth / 1920.0F));
    }
    
    // Centred on x = 0, with the frame's vertical centre at the spawner body's y times
    // cameraDistance, less half the screen height.
    trappedFrame.qOSkNpuxyPLCinzBWxQP(-trappedFrame.ZaMyxnvgjCVVnDZvbCOr() / 2.0F, bodySync.bodySpawner.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * GameConfig.cameraDistance - game.gameState.screenHeight / 2.0F - trappedFrame.YSbhzfFodvjyilRUMObA() / 2.0F);
    
    // trappedSprite is the player's own sprite, not a new one, so scaling it up by cameraDistance
    // also changes the player. startEscapeCountdown divides by the same factor to undo this, so
    // the two calls must stay paired.
    trappedSprite = bodySync.player.sprite;
    trappedSprite.aPfvDQKvfmvAkEADQyjh(bodySync.player.sprite.ZaMyxnvgjCVVnDZvbCOr() * GameConfig.cameraDistance, bodySync.player.sprite.YSbhzfFodvjyilRUMObA() * GameConfig.cameraDistance);
    
    trappedSprite.uTFSGkkkfochfNPznzVq(trappedSprite.ZaMyxnvgjCVVnDZvbCOr() / 2.0F, trappedSprite.YSbhzfFodvjyilRUMObA() / 2.0F);
    // The player is placed at 46.5% of the frame's width and 27% of its height, measured from the
    // frame's corner.
    trappedSprite.qOSkNpuxyPLCinzBWxQP(trappedFrame.uTFSGkkkfochfNPznzVq() + trappedFrame.ZaMyxnvgjCVVnDZvbCOr() * 0.465F, trappedFrame.wOcUTORSzwwLyOOxDIvz() + trappedFrame.YSbhzfFodvjyilRUMObA() * 0.27F);
    
    // Icons are 1.42 × the enlarged player width, and the item and the fourth icon are 1.6 times
    // that. For a 100 px player, the icons are 142 and the item 227.2.
    float iconSize = 1.42F * trappedSprite.ZaMyxnvgjCVVnDZvbCOr();
    if (bodySync.player.itemRegion != null) {
      if ((itemSprite == null) || 
        (!itemSprite.equals(bodySync.player.itemRegion)))
      {
        itemSprite = new Sprite(bodySync.player.itemRegion);
        itemSprite.aPfvDQKvfmvAkEADQyjh(iconSize * 1.6F, iconSize * 1.6F);
        itemSprite.uTFSGkkkfochfNPznzVq(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
      }
      itemSprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (itemSprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (itemSprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
      itemSprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
    } else {
      if (bodySync.player.icon1Region != null)
      {
        if ((icon1Sprite == null) || 
          (!icon1Sprite.equals(bodySync.player.icon1Region)))
        {
          icon1Sprite = new Sprite(bodySync.player.icon1Region);
          icon1Sprite.aPfvDQKvfmvAkEADQyjh(iconSize, iconSize);
          icon1Sprite.uTFSGkkkfochfNPznzVq(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon1Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon1Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon1Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon1Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      }
      if (bodySync.player.icon2Region != null)
      {
        if ((icon2Sprite == null) || 
          (!icon2Sprite.equals(bodySync.player.icon2Region)))
        {
          icon2Sprite = new Sprite(bodySync.player.icon2Region);
          icon2Sprite.aPfvDQKvfmvAkEADQyjh(iconSize, iconSize);
          icon2Sprite.uTFSGkkkfochfNPznzVq(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon2Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon2Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon2Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon2Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      }
      if (bodySync.player.icon3Region != null)
      {
        if ((icon3Sprite == null) || 
          (!icon3Sprite.equals(bodySync.player.icon3Region)))
        {
          icon3Sprite = new Sprite(bodySync.player.icon3Region);
          icon3Sprite.aPfvDQKvfmvAkEADQyjh(iconSize, iconSize);
          icon3Sprite.uTFSGkkkfochfNPznzVq(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon3Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon3Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon3Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon3Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F);
      }
      if (bodySync.player.icon4Region != null) {
        if ((icon4Sprite == null) || 
          (!icon4Sprite.equals(bodySync.player.icon4Region)))
        {
          icon4Sprite = new Sprite(bodySync.player.icon4Region);
          icon4Sprite.aPfvDQKvfmvAkEADQyjh(iconSize * 1.6F, iconSize * 1.6F);
          icon4Sprite.uTFSGkkkfochfNPznzVq(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
        }
        icon4Sprite.qOSkNpuxyPLCinzBWxQP(trappedSprite.uTFSGkkkfochfNPznzVq() - (icon4Sprite.QRuYunXuFEgyCYpYbvpg() - trappedSprite.QRuYunXuFEgyCYpYbvpg()), trappedSprite.wOcUTORSzwwLyOOxDIvz() - (icon4Sprite.qWBayRrSpndBYRBWbnZf() - trappedSprite.qWBayRrSpndBYRBWbnZf()));
        icon4Sprite.qOSkNpuxyPLCinzBWxQP(bodySync.player.body.qOSkNpuxyPLCinzBWxQP() * 57.295776F); } } }
  
  /**
   * Does the same as the dismissing branch in render: a new screen with the byte argument, intro
   * skipped.
   */
  private void restartWithNewScreen() {
    BodySpriteSync b = new BodySpriteSync(game, soundOn, (byte)0);
    b.skipIntro();
    game.setScreen(b);
  }
  
  private void buildShowTweens()
  {
    if (homeTween == null) {
      homeTween = new Timeline(titleSprite);
      homeTween.add(new Emitter(centerX, windowHeight), (short)1);
      homeTween.add(new Emitter(centerX, baseY * 1.1F, 0.001F, 10), (short)1);
      homeTween.add(new Emitter(centerX, baseY * 0.9F, 0.001F, 5), (short)1);
      homeTween.add(new Emitter(centerX, baseY, 0.001F, 5), (short)1);
      
      trappedTweenB = new Timeline(homeButton);
      trappedTweenB.add(new Emitter(leftButtonX, windowHeight + game.gameState.screenHeight / 2.0F), (short)1);
      trappedTweenB.add(new Emitter(leftButtonX, buttonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenB.add(new Emitter(leftButtonX, buttonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenB.add(new Emitter(leftButtonX, buttonHeight, 0.001F, 5), (short)1);
      
      trappedTweenC = new Timeline(againButton);
      trappedTweenC.add(new Emitter(rightButtonX, windowHeight + game.gameState.screenHeight / 2.0F), (short)1);
      trappedTweenC.add(new Emitter(rightButtonX, rightButtonHeight * 1.1F, 0.001F, 10), (short)1);
      trappedTweenC.add(new Emitter(rightButtonX, rightButtonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenC.add(new Emitter(rightButtonX, rightButtonHeight, 0.001F, 5), (short)1);
    } else {
      homeTween.restart();
      trappedTweenB.restart();
      trappedTweenC.restart();
    }
  }
  
  /**
   * The escape button gets this call only when its check is not null.
   */
  final void startHideAnimation() { if (escapeButton.ZaMyxnvgjCVVnDZvbCOr() != null) {
      escapeButton.bmkdaYBWvkYJEvbMhGDJ();
    }
    // The hide timelines mirror the show ones: from the resting spot to 0.9×, then 1.1×, then back
    // to the start height. They are built on first use and restarted after that.
    if (lostTweenA == null) {
      lostTweenA = new Timeline(titleSprite);
      lostTweenA.add(new Emitter(centerX, baseY), (short)1);
      lostTweenA.add(new Emitter(centerX, baseY * 0.9F, 0.001F, 5), (short)1);
      lostTweenA.add(new Emitter(centerX, baseY * 1.1F, 0.001F, 5), (short)1);
      lostTweenA.add(new Emitter(centerX, windowHeight, 0.001F, 10), (short)1);
      
      trappedTweenA = new Timeline(homeButton);
      trappedTweenA.add(new Emitter(leftButtonX, buttonHeight), (short)1);
      trappedTweenA.add(new Emitter(leftButtonX, buttonHeight * 0.9F, 0.001F, 5), (short)1);
      trappedTweenA.add(new Emitter(leftButtonX, buttonHeight * 1.1F, 0.001F, 5), (short)1);
      trappedTweenA.add(new Emitter(leftButtonX, windowHeight + game.gameState.screenHeight / 2.0F, 0.001F, 10), (short)1);
      
      lostTweenC = new Timeline(againButton);
      lostTweenC.add(new Emitter(rightButtonX, rightButtonHeight), (short)1);
      lostTweenC.add(new Emitter(rightButtonX, rightButtonHeight * 0.9F, 0.001F, 5), (short)1);
      lostTweenC.add(new Emitter(rightButtonX, rightButtonHeight * 1.1F, 0.001F, 5), (short)1);
      lostTweenC.add(new Emitter(rightButtonX, windowHeight + game.gameState.screenHeight / 2.0F, 0.001F, 10), (short)1);
    }
    else
    {
      lostTweenA.restart();
      trappedTweenA.restart();
      lostTweenC.restart();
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
      BodySpriteSync.clearSession();
      game.setScreen(new BodySpriteSync(game, soundOn));
    } else if ((dismissing) && (lostTweenC.finished) && (trappedTweenA.finished) && (lostTweenA.finished)) {
      BodySpriteSync b = new BodySpriteSync(game, soundOn, (byte)0);
      b.skipIntro();
      game.setScreen(b);
    }
  }
  
  // puts the player back into play and starts the five second countdown
  private void startEscapeCountdown() {
    MusicPlayer.resumeGameMusic(game);
    secondsLeft = 5;
    secondTimer = 0.0F;
    // Setting paused to true switches render to the countdown branch, so the overlay stops drawing
    // from here on.
    paused = true;
    bodySync.trapped = false;
    bodySync.falling = false;
    bodySync.revived = true;
    bodySync.cameraLayer = true;
    bodySync.resetPlayer();
    // The spawner body is set to (0, 0) before the player body is moved back to the spawn position
    // below.
    bodySync.bodySpawner.body.bmkdaYBWvkYJEvbMhGDJ(0.0F, 0.0F);
    startHideAnimation();
    // Shrinks the player sprite back by cameraDistance, undoing the enlargement done in show().
    trappedSprite.aPfvDQKvfmvAkEADQyjh(bodySync.player.sprite.ZaMyxnvgjCVVnDZvbCOr() / GameConfig.cameraDistance, bodySync.player.sprite.YSbhzfFodvjyilRUMObA() / GameConfig.cameraDistance);
    trappedSprite.uTFSGkkkfochfNPznzVq(trappedSprite.ZaMyxnvgjCVVnDZvbCOr() / 2.0F, trappedSprite.YSbhzfFodvjyilRUMObA() / 2.0F);
    bodySync.player.body.bmkdaYBWvkYJEvbMhGDJ(bodySync.bodySpawner.spawnPosition, 0.0F);
    if (bodySync.propulsionActive) {
      SoundManager.startPropulsion(game);
      SoundManager.startPropulsion(game);
    }
    if (bodySync.windActive) {
      SoundManager.startWind(game);
      SoundManager.playWindGust(game);
    }
  }
}
