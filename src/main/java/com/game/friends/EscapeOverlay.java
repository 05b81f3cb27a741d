/*
 * Shows a trapped-player overlay over a game screen: a short trap animation over the player sprite
 * and its layer icons, then a window that drops in with home, again and escape buttons. render
 * draws it each frame and drawEscapeLabels adds its text. show() must run before either, because
 * it creates the trap frame, animation, player sprite and show timelines they read. Once
 * startHideAnimation has run, setting goingHome or playingAgain makes render slide the window and
 * buttons back up and then install a new GameScreen, passing newRecord on. startEscapeCountdown
 * instead resumes play, starts the hide timelines and makes render draw only a five-second
 * countdown, while the overlay writes GameScreen flags, the ball's sprite size and the stored
 * score directly.
 */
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
  /**
   * Starts as the screen's own newRecord and is set true by show() when the run beats the stored
   * score; both screen-switch paths pass it to the next GameScreen.
   */
  public boolean newRecord;
  /**
   * The show timelines move the window and the home and again buttons from above the screen down
   * to rest, and the hide timelines reverse that path; each set is built once and restarted with
   * begin() on later use.
   */
  private Timeline showWindowTween;
  private Timeline showHomeTween;
  private Timeline showAgainTween;
  private Timeline hideWindowTween;
  private Timeline hideHomeTween;
  private Timeline hideAgainTween;
  
  /**
   * The screen this overlay sits in; show() and startEscapeCountdown change its flags, stage
   * actors and physics bodies directly.
   */
  GameScreen gameScreen;
  
  /**
   * Window size is scaled from a 1311×773 layout at 1920 px width, so on a 1280 px wide screen it
   * is 874×515.3.
   */
  private final float windowWidth;
  private final float windowHeight;
  public Sprite windowSprite;
  /**
   * The window position is offset by -screenWidth/2 and -screenHeight/2, while the button
   * positions below are not, so the two sets use different origins.
   */
  private float windowX;
  private float windowY;
  private float homeButtonX;
  private float homeButtonY;
  public com.badlogic.gdx.scenes.scene2d.ui.Button homeButton;
  private float againButtonX;
  private float againButtonY;
  public com.badlogic.gdx.scenes.scene2d.ui.Button againButton;
  /**
   * Unlike home and again, the escape button has no timeline: render snaps it from its parked spot
   * to (escapeButtonX, escapeButtonY) once the window has landed, and startHideAnimation takes it
   * off the stage.
   */
  private float escapeButtonX;
  private float escapeButtonY;
  public com.badlogic.gdx.scenes.scene2d.ui.Button escapeButton;
  public Sprite shadowSprite;
  /**
   * Seconds of frame time for each countdown step.
   */
  private float secondInterval = 1.0F;
  
  /**
   * True from startEscapeCountdown on, which makes render draw only the countdown; show() clears
   * it.
   */
  public boolean countingDown;
  public Sprite playerSprite;
  public Sprite trappedFrame;
  public Sprite itemSprite;
  public Sprite icon1Sprite;
  public Sprite icon2Sprite;
  public Sprite icon3Sprite;
  public Sprite icon4Sprite;
  public Animation<TextureRegion> trappedAnimation;
  /**
   * Sum of render's delta while not counting down; once it reaches frameDuration times the number
   * of trap frames, the window starts to appear.
   */
  private float elapsedTime;
  /**
   * With 0.01 s per frame and 20 trap frames, the window waits 0.2 s before its timelines start.
   */
  private float frameDuration = 0.01F;
  /**
   * When either exit flag is set, render runs the hide timelines and then switches screen, so the
   * hide timelines must already exist.
   */
  boolean playingAgain;
  /**
   * Counted down from 5 by render; startEscapeCountdown sets it back to 5.
   */
  short secondsLeft = 5;
  float secondTimer;
  boolean goingHome;
  public Sprite backgroundSprite;
  Game game;
  
  public EscapeOverlay(Game gam, GameScreen screen)
  {
    // Builds the window sprite and three buttons, each parked above the top edge at windowHeight +
    // screenHeight/2 so the timelines can drop them in; the lost-window atlas is loaded on first
    // use only, because every region here comes from it.
    game = gam;
    gameScreen = screen;
    newRecord = screen.newRecord;
    if (game.assets.lostWindowAtlas == null) {
      game.assets.loadLostWindow();
    }
    // always evaluates to 1
    int i = (int)(Math.random() * 1.0D + 1.0D);
    
    // layout values are given for a 1920 px wide screen and scaled to the actual width
    windowWidth = (1311.0F * (game.assets.screenWidth / 1920.0F));
    windowHeight = (773.0F * (game.assets.screenWidth / 1920.0F));
    
    this.windowSprite = new Sprite(game.assets.lostWindowAtlas.findRegion(i + "-1"));
    windowSprite.setSize(windowWidth, windowHeight);
    // On a 1920 px screen windowX is -960 + 304 = -656, so the 1311 px window spans -656 to 655,
    // nearly centred.
    windowX = (-game.assets.screenWidth / 2.0F + 304.0F * (game.assets.screenWidth / 1920.0F));
    // windowY is scaled by width, not height. It is usually negative, so the 1.1× step in the tweens
    // goes further down. On a 1920×1080 screen it is -540 + 153 = -387, and the overshoot steps
    // are -425.7, then -348.3, then -387.
    windowY = (-game.assets.screenHeight / 2.0F + 153.0F * (game.assets.screenWidth / 1920.0F));
    // Home and again rest at y = 326 scaled; on a 1920 px screen the home button spans x 1255 to
    // 1485 and the again button 426 to 656.
    homeButtonX = (1255.0F * (game.assets.screenWidth / 1920.0F));
    homeButtonY = (game.assets.screenWidth / 1920.0F * 326.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btnStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeUp")));
    btnStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeDown")));
    
    homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btnStyle);
    this.homeButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    // Parked above the top edge until showHomeTween moves it; at 1920×1080 that is 773 + 540 =
    // 1313.
    this.homeButton.setPosition(homeButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.homeButton.addListener(new BackClickListener(this));
    
    againButtonX = (426.0F * (game.assets.screenWidth / 1920.0F));
    againButtonY = (game.assets.screenWidth / 1920.0F * 326.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn2Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn2Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainUp")));
    btn2Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainDown")));
    
    againButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn2Style);
    this.againButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    this.againButton.setPosition(againButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.againButton.addListener(new RefreshClickListener(this));
    
    escapeButtonX = (609.0F * (game.assets.screenWidth / 1920.0F));
    escapeButtonY = (game.assets.screenWidth / 1920.0F * 230.0F);
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn3Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn3Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonEscapeUp")));
    btn3Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonEscapeDown")));
    
    escapeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn3Style);
    // The escape button is 700×102 at 1920 width, wider than the 230 px square home and again
    // buttons, and drawEscapeLabels sizes its text boxes from this width.
    this.escapeButton.setSize(700.0F * (game.assets.screenWidth / 1920.0F), 102.0F * (game.assets.screenWidth / 1920.0F));
    // Also parked above the screen; render moves it to escapeButtonY, 230 scaled, once the window
    // lands.
    this.escapeButton.setPosition(escapeButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.escapeButton.addListener(new SoundToggleListener(this));
    
    // The resting position is set here, but the show timeline first moves the window to y =
    // windowHeight before dropping it.
    windowSprite.setPosition(windowX, windowY);
  }
  
  /**
   * Builds a fresh escape button with the constructor's layout and replaces the field; the new
   * button is on no stage until show() adds it, since show() adds only buttons whose getStage() is
   * null.
   */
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
  
  /**
   * Same as the home-button block in the constructor, replacing homeButton with a new button that
   * is not yet on a stage.
   */
  private void createHomeButton()
  {
    homeButtonX = (1255.0F * (game.assets.screenWidth / 1920.0F));
    homeButtonY = (326.0F * (game.assets.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btnStyle = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btnStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeUp")));
    btnStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostHomeDown")));
    
    homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btnStyle);
    this.homeButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    this.homeButton.setPosition(homeButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.homeButton.addListener(new BackClickListener(this));
  }
  
  /**
   * Same as the again-button block in the constructor, replacing againButton with a new button
   * that is not yet on a stage.
   */
  private void createAgainButton() { againButtonX = (426.0F * (game.assets.screenWidth / 1920.0F));
    againButtonY = (326.0F * (game.assets.screenWidth / 1920.0F));
    
    com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle btn2Style = new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
    btn2Style.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainUp")));
    btn2Style.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.assets.lostWindowAtlas.findRegion("buttonLostAgainDown")));
    
    againButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(btn2Style);
    this.againButton.setSize(game.assets.screenWidth / 1920.0F * 230.0F, game.assets.screenWidth / 1920.0F * 230.0F);
    this.againButton.setPosition(againButtonX, windowHeight + game.assets.screenHeight / 2.0F);
    this.againButton.addListener(new RefreshClickListener(this));
  }
  
  /**
   * Draws text over the escape button area: a localized label and the coin count, which is read
   * from Game.storage for Game.user on every call.
   */
  public final void drawEscapeLabels(SpriteBatch spriteBatch)
  {
    // These labels appear under the same conditions as the title label in render: no countdown,
    // trap animation done, title landed, and neither exit flag set. showWindowTween must already exist,
    // so show() must run first.
    if ((!countingDown) && (elapsedTime >= frameDuration * game.assets.trappedFrames.length) && (showWindowTween.finished) && (!goingHome) && (!playingAgain))
    {
      // Low-density screens use a separate message key, slightly different offsets and a box 0.57
      // rather than 0.58 of the button width.
      if (!game.assets.densityName.equals("ldpi"))
      {
        // The text box starts 575 scaled px right of the window's left edge and is 58% of the
        // escape button wide (406 px at 1920 width), with the text centred inside it.
        game.assets.mediumFont.draw(spriteBatch, game.messages.getString("labelEscapeNow"), windowX + 575.0F * (game.assets.screenWidth / 1920.0F), windowY + escapeButton.getHeight() / 2.0F + 81.0F * (game.assets.screenWidth / 1920.0F) + game.assets.mediumFont.getCapHeight() / 2.0F, 0.58F * escapeButton.getWidth(), Align.center, false);
      }
      else
      {
        game.assets.mediumFont.draw(spriteBatch, game.messages.getString("labelEscapeNowLdpi"), windowX + 580.0F * (game.assets.screenWidth / 1920.0F), windowY + escapeButton.getHeight() / 2.0F + 85.0F * (game.assets.screenWidth / 1920.0F) + game.assets.mediumFont.getCapHeight() / 2.0F, 0.57F * escapeButton.getWidth(), Align.center, false);
      }
      // The coin count sits in a box 22% of the button width (154 px at 1920 width), starting 311
      // scaled px into the window; adding half the cap height to y centres the digits on that
      // line.
      game.assets.largeFont.draw(spriteBatch, "" + Game.storage.getGame(Game.user).getCoins(), windowX + 311.0F * (game.assets.screenWidth / 1920.0F), windowY + escapeButton.getHeight() / 2.0F + 83.0F * (game.assets.screenWidth / 1920.0F) + game.assets.largeFont.getCapHeight() / 2.0F, 0.22F * escapeButton.getWidth(), Align.center, false);
    }
  }
  
  /**
   * Needs show() to have run first, because trappedFrame, trappedAnimation and the show timelines
   * are created there. When countingDown is true, this draws only the countdown and none of the overlay.
   */
  public final void render(float delta, SpriteBatch spriteBatch)
  {
    if (!countingDown)
    {
      // elapsedTime grows only here, so the trap animation and the window delay both pause while
      // counting down.
      elapsedTime += delta;
      // The animation is not looped, so after its last frame getKeyFrame keeps returning that
      // frame.
      trappedFrame.setRegion(trappedAnimation.getKeyFrame(elapsedTime, false));
      // The player and its icons are drawn before the trap frame, so the trap appears on top of
      // them.
      playerSprite.draw(spriteBatch);
      // A layer0 item sprite takes the place of all four layer icons; the same choice is made in
      // drawIcons and when the icons are built.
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
        // The show and hide sets never update in the same frame; which one runs depends only on
        // the two exit flags.
        if ((!goingHome) && (!playingAgain)) {
          if (!showWindowTween.finished) {
            showWindowTween.update();
          }
          if (!showHomeTween.finished) {
            showHomeTween.update();
          }
          if (!showAgainTween.finished) {
            showAgainTween.update();
          }
        } else {
          if (!hideWindowTween.finished) {
            hideWindowTween.update();
          }
          if (!hideHomeTween.finished) {
            hideHomeTween.update();
          }
          
          if (!hideAgainTween.finished) {
            hideAgainTween.update();
          }
          // Only reached when goingHome or playingAgain is set. The hide timelines are created in
          // startHideAnimation, so that method must run before either flag is set, or these
          // finished checks will meet null timelines.
          if ((goingHome) && (hideAgainTween.finished) && (hideHomeTween.finished) && (hideWindowTween.finished))
          {
            // Escaping clears the session and starts a fresh GameScreen. Dismissing builds one
            // with the extra byte argument and skips its intro.
            GameScreen.maybeShowInterstitial();
            game.setScreen(new GameScreen(game, newRecord));
          } else if ((playingAgain) && (hideAgainTween.finished) && (hideHomeTween.finished) && (hideWindowTween.finished)) {
            GameScreen b = new GameScreen(game, newRecord, (byte)0);
            b.skipIntro();
            game.setScreen(b);
          }
        }
        // The window is drawn after the trap art so it covers it; the buttons are placed by their
        // timelines, not here.
        windowSprite.draw(spriteBatch);
        if ((showWindowTween.finished) && (!countingDown) && (!goingHome) && (!playingAgain))
        {
          game.assets.xLargeFont.draw(spriteBatch, game.messages.getString("labelWindowLost"), windowX, windowY + windowHeight *  0.37F, windowWidth, Align.center, false);
          
          // Runs on every frame while the window rests, so the escape button appears at once
          // instead of sliding in with the others.
          escapeButton.setPosition(escapeButtonX, escapeButtonY);
        }
      }
    }
    else
    {
      // The hide timelines run here because startEscapeCountdown started them; this call also
      // switches screen if an exit flag is set and all three have finished.
      updateHideTweens();
      // escape countdown
      game.assets.hugeFont.draw(spriteBatch, Short.toString(secondsLeft), windowX + windowSprite.getWidth() / 2.0F - 25.0F * (game.assets.screenWidth / 1920.0F), windowY + 530.0F * (game.assets.screenWidth / 1920.0F), game.assets.screenWidth / 1920.0F * 50.0F, Align.center, false);
      
      // The digit above sits in a 50 scaled px box, shifted left by 25 so it is centred on the
      // window's midline; the step timer counts with Gdx.graphics.getDeltaTime() rather than the
      // delta argument.
      secondTimer += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
      if (secondTimer >= secondInterval) {
        secondsLeft = ((short)(secondsLeft - 1));
        // Resetting to 0 drops any overshoot: a frame that brings the timer to 1.016 s loses the
        // extra 0.016 s, so each step lasts at least one second.
        secondTimer = 0.0F;
      }
      // Once five steps have passed, control goes back to the game screen by clearing its
      // escapeCountdown and resetting its enemy.
      if (secondsLeft <= 0) {
        gameScreen.escapeCountdown = false;
        gameScreen.enemy.reset();
      }
    }
  }
  
  /**
   * Copies the ball's layer sprites as icons sized around the player sprite and turns them to the
   * ball body's angle; it repeats the block at the end of show() and needs show() to have set
   * playerSprite.
   */
  private void updateIcons()
  {
    // Icons are 1.42 times the player width: with a 100 px player that is 142 px, and the layer0
    // and layer4 copies use 1.6 times that, 227.2 px.
    float iconSize = 1.42F * playerSprite.getWidth();
    if (gameScreen.ball.layer0Sprite != null) {
      // A copy is made only when none exists or it does not equal the ball's current layer sprite;
      // otherwise the existing copy is kept and only moved and turned.
      if ((itemSprite == null) || 
        (!itemSprite.equals(gameScreen.ball.layer0Sprite)))
      {
        itemSprite = new Sprite(gameScreen.ball.layer0Sprite);
        itemSprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
        itemSprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
      }
      // center the icon on the trapped sprite and turn it with the player's body (radians to degrees)
      itemSprite.setPosition(playerSprite.getX() - (itemSprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (itemSprite.getOriginY() - playerSprite.getOriginY()));
      itemSprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
    } else {
      // Without a layer0 item, layers 1 to 4 are each handled on their own, and any of them may be
      // missing.
      if (gameScreen.ball.layer1Sprite != null)
      {
        if ((icon1Sprite == null) || 
          (!icon1Sprite.equals(gameScreen.ball.layer1Sprite)))
        {
          icon1Sprite = new Sprite(gameScreen.ball.layer1Sprite);
          icon1Sprite.setSize(iconSize, iconSize);
          icon1Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        // Subtracting the origin gap lines the icon's centre up with the player's: a player at x
        // 400 with origin 50 and an icon with origin 71 give x 379, with both centres at 450.
        icon1Sprite.setPosition(playerSprite.getX() - (icon1Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon1Sprite.getOriginY() - playerSprite.getOriginY()));
        icon1Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      }
      if (gameScreen.ball.layer2Sprite != null)
      {
        if ((icon2Sprite == null) || 
          (!icon2Sprite.equals(gameScreen.ball.layer2Sprite)))
        {
          icon2Sprite = new Sprite(gameScreen.ball.layer2Sprite);
          icon2Sprite.setSize(iconSize, iconSize);
          icon2Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon2Sprite.setPosition(playerSprite.getX() - (icon2Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon2Sprite.getOriginY() - playerSprite.getOriginY()));
        icon2Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      }
      if (gameScreen.ball.layer3Sprite != null)
      {
        if ((icon3Sprite == null) || 
          (!icon3Sprite.equals(gameScreen.ball.layer3Sprite)))
        {
          icon3Sprite = new Sprite(gameScreen.ball.layer3Sprite);
          icon3Sprite.setSize(iconSize, iconSize);
          icon3Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon3Sprite.setPosition(playerSprite.getX() - (icon3Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon3Sprite.getOriginY() - playerSprite.getOriginY()));
        icon3Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      }
      if (gameScreen.ball.layer4Sprite != null) {
        if ((icon4Sprite == null) || 
          (!icon4Sprite.equals(gameScreen.ball.layer4Sprite)))
        {
          // Layer 4 uses the same enlarged 1.6 size as the layer0 item, unlike layers 1 to 3.
          icon4Sprite = new Sprite(gameScreen.ball.layer4Sprite);
          icon4Sprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
          icon4Sprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
        }
        icon4Sprite.setPosition(playerSprite.getX() - (icon4Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon4Sprite.getOriginY() - playerSprite.getOriginY()));
        icon4Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      } }
  }
  
  /**
   * Draws either the layer0 item or whichever layer icons exist, in layer order so later layers
   * cover earlier ones; render does the same inline.
   */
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
    // The pause screen and exit dialog buttons are taken off the stage so they take no input under
    // the overlay; each pair is checked through its first button only.
    if ((gameScreen.pauseScreen != null) && (gameScreen.pauseScreen.resumeButton != null)) {
      gameScreen.pauseScreen.resumeButton.remove();
      gameScreen.pauseScreen.homeButton.remove();
    }
    if ((gameScreen.exitDialog != null) && (gameScreen.exitDialog.yesButton != null)) {
      gameScreen.exitDialog.yesButton.remove();
      gameScreen.exitDialog.noButton.remove();
    }
    // Both countdown flags are cleared, so render draws the overlay and the game screen leaves
    // countdown mode.
    gameScreen.escapeCountdown = false;
    countingDown = false;
    
    // Each button goes to the overlayStage only when this check yields null, so calling show() again
    // does not pass it a second time.
    if (homeButton.getStage() == null) {
      gameScreen.overlayStage.addActor(homeButton);
    }
    if (againButton.getStage() == null) {
      gameScreen.overlayStage.addActor(againButton);
    }
    if (escapeButton.getStage() == null) {
      gameScreen.overlayStage.addActor(escapeButton);
    }
    // The first show() builds the timelines and later calls restart them with begin(), so the
    // keyframes keep the positions computed in the constructor.
    if (showWindowTween == null) {
      showWindowTween = new Timeline(windowSprite);
      // The window starts at y = windowHeight, not at the parked height the buttons use, then
      // steps to 1.1 times, 0.9 times and finally windowY.
      showWindowTween.addKeyframe(new Emitter(windowX, windowHeight), (short)1);
      showWindowTween.addKeyframe(new Emitter(windowX, windowY * 1.1F, 0.001F, 10), (short)1);
      showWindowTween.addKeyframe(new Emitter(windowX, windowY * 0.9F, 0.001F, 5), (short)1);
      showWindowTween.addKeyframe(new Emitter(windowX, windowY, 0.001F, 5), (short)1);
      
      showHomeTween = new Timeline(homeButton);
      // The home button steps from its parked height to 1.1, 0.9 and 1 times homeButtonY: at 1920
      // px width that is 358.6, 293.4, then 326.
      showHomeTween.addKeyframe(new Emitter(homeButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY * 1.1F, 0.001F, 10), (short)1);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY * 0.9F, 0.001F, 5), (short)1);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY, 0.001F, 5), (short)1);
      
      showAgainTween = new Timeline(againButton);
      showAgainTween.addKeyframe(new Emitter(againButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      showAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY * 1.1F, 0.001F, 10), (short)1);
      showAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY * 0.9F, 0.001F, 5), (short)1);
      showAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY, 0.001F, 5), (short)1);
    } else {
      showWindowTween.begin();
      showHomeTween.begin();
      showAgainTween.begin();
    }
    // Clearing the exit flags makes render run the show timelines again for this showing.
    goingHome = false;
    playingAgain = false;
    
    // Game sounds and music stop and the trapped sound plays; startEscapeCountdown restarts the
    // music and any propulsion or wind sound that is still active.
    SoundManager.stopPropulsion(game);
    SoundManager.stopWind(game);
    MusicPlayer.pauseGameMusic(game);
    SoundManager.playTrapped(game);
    
    // A new best distance is saved at once, before the player picks anything. newRecord is also
    // forced to true here, and that value is passed to the next GameScreen.
    if (gameScreen.distanceMeters > Game.scoreData.getScore()) {
      newRecord = true;
      Game.scoreData.setScore(gameScreen.distanceMeters);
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

    // The animation and frame sprite are built once per overlay, and elapsedTime is not reset
    // here, so on a later show() the animation is already on its last frame and the window appears
    // without delay.
    if (trappedAnimation == null) {
      trappedAnimation = new Animation<TextureRegion>(frameDuration, game.assets.trappedFrames);
      trappedAnimation.setPlayMode(Animation.PlayMode.NORMAL);
    }
    
    if (trappedFrame == null) {
      trappedFrame = new Sprite(game.assets.trappedAtlas.findRegion("trapped0"));
      // The trap frame takes the enemy's source size, scaled by screen width.
      trappedFrame.setSize(gameScreen.enemy.sourceWidth * (game.assets.screenWidth / 1920.0F), gameScreen.enemy.sourceHeight * (game.assets.screenWidth / 1920.0F));
    }
    
    // Centred on x = 0, with the frame's vertical centre at the spawner body's y times
    // pixelsPerMeter, less half the screen height.
    trappedFrame.setPosition(-trappedFrame.getWidth() / 2.0F, gameScreen.enemy.body.getPosition().y * GameConfig.pixelsPerMeter - game.assets.screenHeight / 2.0F - trappedFrame.getHeight() / 2.0F);
    
    // playerSprite is the player's own sprite, not a new one, so scaling it up by pixelsPerMeter
    // also changes the player. startEscapeCountdown divides by the same factor to undo this, so
    // the two calls must stay paired.
    playerSprite = gameScreen.ball.mainSprite;
    playerSprite.setSize(gameScreen.ball.mainSprite.getWidth() * GameConfig.pixelsPerMeter, gameScreen.ball.mainSprite.getHeight() * GameConfig.pixelsPerMeter);
    
    playerSprite.setOrigin(playerSprite.getWidth() / 2.0F, playerSprite.getHeight() / 2.0F);
    // The player is placed 46.5% across and 27% up the trap frame: a 400×400 frame at (-200, 100)
    // puts it at (-14, 208).
    playerSprite.setPosition(trappedFrame.getX() + trappedFrame.getWidth() * 0.465F, trappedFrame.getY() + trappedFrame.getHeight() * 0.27F);
    
    // Same icon build as updateIcons, run here after the player sprite is placed so the icons are
    // centred on its new position.
    float iconSize = 1.42F * playerSprite.getWidth();
    if (gameScreen.ball.layer0Sprite != null) {
      if ((itemSprite == null) || 
        (!itemSprite.equals(gameScreen.ball.layer0Sprite)))
      {
        itemSprite = new Sprite(gameScreen.ball.layer0Sprite);
        itemSprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
        itemSprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
      }
      itemSprite.setPosition(playerSprite.getX() - (itemSprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (itemSprite.getOriginY() - playerSprite.getOriginY()));
      itemSprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
    } else {
      if (gameScreen.ball.layer1Sprite != null)
      {
        if ((icon1Sprite == null) || 
          (!icon1Sprite.equals(gameScreen.ball.layer1Sprite)))
        {
          icon1Sprite = new Sprite(gameScreen.ball.layer1Sprite);
          icon1Sprite.setSize(iconSize, iconSize);
          icon1Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon1Sprite.setPosition(playerSprite.getX() - (icon1Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon1Sprite.getOriginY() - playerSprite.getOriginY()));
        icon1Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      }
      if (gameScreen.ball.layer2Sprite != null)
      {
        if ((icon2Sprite == null) || 
          (!icon2Sprite.equals(gameScreen.ball.layer2Sprite)))
        {
          icon2Sprite = new Sprite(gameScreen.ball.layer2Sprite);
          icon2Sprite.setSize(iconSize, iconSize);
          icon2Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon2Sprite.setPosition(playerSprite.getX() - (icon2Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon2Sprite.getOriginY() - playerSprite.getOriginY()));
        icon2Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      }
      if (gameScreen.ball.layer3Sprite != null)
      {
        if ((icon3Sprite == null) || 
          (!icon3Sprite.equals(gameScreen.ball.layer3Sprite)))
        {
          icon3Sprite = new Sprite(gameScreen.ball.layer3Sprite);
          icon3Sprite.setSize(iconSize, iconSize);
          icon3Sprite.setOrigin(iconSize / 2.0F, iconSize / 2.0F);
        }
        icon3Sprite.setPosition(playerSprite.getX() - (icon3Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon3Sprite.getOriginY() - playerSprite.getOriginY()));
        icon3Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F);
      }
      if (gameScreen.ball.layer4Sprite != null) {
        if ((icon4Sprite == null) || 
          (!icon4Sprite.equals(gameScreen.ball.layer4Sprite)))
        {
          icon4Sprite = new Sprite(gameScreen.ball.layer4Sprite);
          icon4Sprite.setSize(iconSize * 1.6F, iconSize * 1.6F);
          icon4Sprite.setOrigin(iconSize * 1.6F / 2.0F, iconSize * 1.6F / 2.0F);
        }
        icon4Sprite.setPosition(playerSprite.getX() - (icon4Sprite.getOriginX() - playerSprite.getOriginX()), playerSprite.getY() - (icon4Sprite.getOriginY() - playerSprite.getOriginY()));
        icon4Sprite.setRotation(gameScreen.ball.body.getAngle() * 57.295776F); } } }
  
  /**
   * Does the same as the playingAgain branch in render: a new screen with the byte argument, intro
   * skipped.
   */
  private void restartWithNewScreen() {
    GameScreen b = new GameScreen(game, newRecord, (byte)0);
    b.skipIntro();
    game.setScreen(b);
  }
  
  /**
   * Same timeline setup as in show(): it builds the show set once and otherwise restarts it.
   */
  private void buildShowTweens()
  {
    if (showWindowTween == null) {
      showWindowTween = new Timeline(windowSprite);
      showWindowTween.addKeyframe(new Emitter(windowX, windowHeight), (short)1);
      showWindowTween.addKeyframe(new Emitter(windowX, windowY * 1.1F, 0.001F, 10), (short)1);
      showWindowTween.addKeyframe(new Emitter(windowX, windowY * 0.9F, 0.001F, 5), (short)1);
      showWindowTween.addKeyframe(new Emitter(windowX, windowY, 0.001F, 5), (short)1);
      
      showHomeTween = new Timeline(homeButton);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY * 1.1F, 0.001F, 10), (short)1);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY * 0.9F, 0.001F, 5), (short)1);
      showHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY, 0.001F, 5), (short)1);
      
      showAgainTween = new Timeline(againButton);
      showAgainTween.addKeyframe(new Emitter(againButtonX, windowHeight + game.assets.screenHeight / 2.0F), (short)1);
      showAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY * 1.1F, 0.001F, 10), (short)1);
      showAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY * 0.9F, 0.001F, 5), (short)1);
      showAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY, 0.001F, 5), (short)1);
    } else {
      showWindowTween.begin();
      showHomeTween.begin();
      showAgainTween.begin();
    }
  }
  
  /**
   * Removes the escape button at once, then builds or restarts the hide timelines, which run the
   * show path backwards: rest, 0.9 times, 1.1 times, then above the screen.
   */
  final void startHideAnimation() { if (escapeButton.getStage() != null) {
      escapeButton.remove();
    }
    if (hideWindowTween == null) {
      hideWindowTween = new Timeline(windowSprite);
      hideWindowTween.addKeyframe(new Emitter(windowX, windowY), (short)1);
      hideWindowTween.addKeyframe(new Emitter(windowX, windowY * 0.9F, 0.001F, 5), (short)1);
      hideWindowTween.addKeyframe(new Emitter(windowX, windowY * 1.1F, 0.001F, 5), (short)1);
      // The window leaves towards y = windowHeight, the height its show timeline starts from.
      hideWindowTween.addKeyframe(new Emitter(windowX, windowHeight, 0.001F, 10), (short)1);
      
      hideHomeTween = new Timeline(homeButton);
      hideHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY), (short)1);
      hideHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY * 0.9F, 0.001F, 5), (short)1);
      hideHomeTween.addKeyframe(new Emitter(homeButtonX, homeButtonY * 1.1F, 0.001F, 5), (short)1);
      // The buttons end at their parked height, so a later show() drops them from where they
      // stopped.
      hideHomeTween.addKeyframe(new Emitter(homeButtonX, windowHeight + game.assets.screenHeight / 2.0F, 0.001F, 10), (short)1);
      
      hideAgainTween = new Timeline(againButton);
      hideAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY), (short)1);
      hideAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY * 0.9F, 0.001F, 5), (short)1);
      hideAgainTween.addKeyframe(new Emitter(againButtonX, againButtonY * 1.1F, 0.001F, 5), (short)1);
      hideAgainTween.addKeyframe(new Emitter(againButtonX, windowHeight + game.assets.screenHeight / 2.0F, 0.001F, 10), (short)1);
    }
    else
    {
      hideWindowTween.begin();
      hideHomeTween.begin();
      hideAgainTween.begin();
    }
  }
  
  /**
   * Advances each unfinished show timeline by one update; render does the same inline.
   */
  private void updateShowTweens() {
    if (!showWindowTween.finished) {
      showWindowTween.update();
    }
    if (!showHomeTween.finished) {
      showHomeTween.update();
    }
    if (!showAgainTween.finished) {
      showAgainTween.update();
    }
  }
  
  /**
   * Advances the hide timelines and, once all three have finished, switches screen the same way
   * render does; with neither exit flag set it only animates.
   */
  private void updateHideTweens() {
    if (!hideWindowTween.finished) {
      hideWindowTween.update();
    }
    if (!hideHomeTween.finished) {
      hideHomeTween.update();
    }
    
    if (!hideAgainTween.finished) {
      hideAgainTween.update();
    }
    if ((goingHome) && (hideAgainTween.finished) && (hideHomeTween.finished) && (hideWindowTween.finished))
    {
      GameScreen.maybeShowInterstitial();
      game.setScreen(new GameScreen(game, newRecord));
    } else if ((playingAgain) && (hideAgainTween.finished) && (hideHomeTween.finished) && (hideWindowTween.finished)) {
      GameScreen b = new GameScreen(game, newRecord, (byte)0);
      b.skipIntro();
      game.setScreen(b);
    }
  }
  
  // puts the player back into play and starts the five second countdown
  void startEscapeCountdown() {
    MusicPlayer.playGameMusic(game);
    secondsLeft = 5;
    secondTimer = 0.0F;
    // Setting countingDown to true switches render to the countdown branch, so the overlay stops drawing
    // from here on.
    countingDown = true;
    gameScreen.runOver = false;
    gameScreen.falling = false;
    gameScreen.revived = true;
    gameScreen.escapeCountdown = true;
    gameScreen.reset();
    // The spawner body's velocity is set to (0, 0) before the player body gets its horizontal
    // velocity below.
    gameScreen.enemy.body.setLinearVelocity(0.0F, 0.0F);
    // Starting the hide timelines here lets render's countdown branch slide the window and buttons
    // away while the count is shown.
    startHideAnimation();
    // Shrinks the player sprite back by pixelsPerMeter, undoing the enlargement done in show().
    playerSprite.setSize(gameScreen.ball.mainSprite.getWidth() / GameConfig.pixelsPerMeter, gameScreen.ball.mainSprite.getHeight() / GameConfig.pixelsPerMeter);
    playerSprite.setOrigin(playerSprite.getWidth() / 2.0F, playerSprite.getHeight() / 2.0F);
    // With the enemy body just stopped, the ball moves off horizontally at the enemy's speed.
    gameScreen.ball.body.setLinearVelocity(gameScreen.enemy.speed, 0.0F);
    // Sounds stopped in show() are restarted only if their effect is still active on the game
    // screen.
    if (gameScreen.propulsionActive) {
      SoundManager.startPropulsion(game);
    }
    if (gameScreen.windActive) {
      SoundManager.playWind(game);
      SoundManager.playPowerWind(game);
    }
  }
}
