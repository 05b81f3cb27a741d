package com.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

/**
 * Renders a randomly chosen flicker animation for a body, together with the
 * glow sprites of its ball.
 */
public final class Flicker {

  /**
   * The width of the flicker.
   */
  private float width;

  /**
   * The height of the flicker.
   */
  private float height;

  /**
   * The elapsed time within the current animation.
   */
  private float stateTime;

  /**
   * The time since the animation was last picked.
   */
  private float cycleTime;

  /**
   * The time after which a new animation is picked.
   */
  private float resetThreshold = 5;

  /**
   * The game object.
   */
  private Game game;

  /**
   * The animations to pick from.
   */
  private Animation<TextureRegion>[] frames;

  /**
   * The body sprite sync component associated with this flicker.
   */
  private GameScreen screen;

  /**
   * Front-facing glow effect
   */
  public Sprite frontGlow;

  /**
   * Left-facing glow effect
   */
  public Sprite leftGlow;

  /**
   * Right-facing glow effect
   */
  public Sprite rightGlow;

  /**
   * Top-facing glow effect
   */
  public Sprite topGlow;

  /**
   * Back-facing glow effect
   */
  public Sprite backGlow;

  /**
   * The index of the animation currently played.
   */
  private short frameIndex;

  /**
   * The current sprite.
   */
  public Sprite currentSprite;

  /**
   * Constructs a new Flicker object with the given parameters.
   * 
   * @param game
   *          the game object
   * @param screen
   *          the body sprite sync component to render the flicker
   */
  public Flicker(Game game, GameScreen screen) {
    this.game = game;
    this.screen = screen;
    // Width and height come from the same product, so the flicker sprite is square. For example,
    // baseSize 10 and scale 2 give 20 by 20.
    width = screen.ball.radiusFactor * game.assets.screenWidth;
    height = screen.ball.radiusFactor * game.assets.screenWidth;
    // With size 20 this is 28.4. Front and back glows take 1.6 times that, 45.44, and the second
    // call gets half of it, 22.72.
    float glowSize = 1.42f * width;

    if (screen.ball.layer0Sprite != null) {
      frontGlow = new Sprite(screen.ball.layer0Sprite);
      frontGlow.setSize(glowSize * 1.6f, glowSize * 1.6f);
      frontGlow.setOrigin(glowSize * 1.6f / 2f, glowSize * 1.6f / 2f);
    }
    if (screen.ball.layer1Sprite != null) {
      leftGlow = new Sprite(screen.ball.layer1Sprite);
      leftGlow.setSize(glowSize, glowSize);
      leftGlow.setOrigin(glowSize / 2f, glowSize / 2f);
    }
    if (screen.ball.layer2Sprite != null) {
      rightGlow = new Sprite(screen.ball.layer2Sprite);
      rightGlow.setSize(glowSize, glowSize);
      rightGlow.setOrigin(glowSize / 2f, glowSize / 2f);
    }
    if (screen.ball.layer3Sprite != null) {
      topGlow = new Sprite(screen.ball.layer3Sprite);
      topGlow.setSize(glowSize, glowSize);
      topGlow.setOrigin(glowSize / 2f, glowSize / 2f);
    }
    if (screen.ball.layer4Sprite != null) {
      backGlow = new Sprite(screen.ball.layer4Sprite);
      backGlow.setSize(glowSize * 1.6f, glowSize * 1.6f);
      backGlow.setOrigin(glowSize * 1.6f / 2f, glowSize * 1.6f / 2f);
    }
    // The length 4 must match the loop bound in loadFrames and the multiplier in pickRandomFrame.
    frames = new Animation[4];

    loadFrames();

    pickRandomFrame();

    // The frames array must be filled and frameIndex picked before this line, or the array lookup
    // fails. The constructor therefore keeps this order.
    currentSprite = new Sprite(frames[frameIndex].getKeyFrame(0.0f));
    currentSprite.setSize(width, height);
    currentSprite.setOrigin(width / 2, height / 2);
    // render calls the same method with x and y before every draw, replacing this value.
    currentSprite.setPosition(currentSprite.getWidth() / 2,
        currentSprite.getHeight() / 2);
  }

  /**
   * Creates the glow sprites for the flicker.
   */
  private void createGlows(GameScreen screen) {
    float glowSize = 1.42f * width;

    if (screen.ball.layer0Sprite != null) {
      frontGlow = new Sprite(
          screen.ball.layer0Sprite);
      frontGlow.setSize(glowSize * 1.6f, glowSize * 1.6f);
      frontGlow.setOrigin(glowSize * 1.6f / 2f, glowSize * 1.6f / 2f);
    }
    if (screen.ball.layer1Sprite != null) {
      leftGlow = new Sprite(screen.ball.layer1Sprite);
      leftGlow.setSize(glowSize, glowSize);
      leftGlow.setOrigin(glowSize / 2f, glowSize / 2f);
    }
    if (screen.ball.layer2Sprite != null) {
      rightGlow = new Sprite(screen.ball.layer2Sprite);
      rightGlow.setSize(glowSize, glowSize);
      rightGlow.setOrigin(glowSize / 2f, glowSize / 2f);
    }
    if (screen.ball.layer3Sprite != null) {
      topGlow = new Sprite(screen.ball.layer3Sprite);
      topGlow.setSize(glowSize, glowSize);
      topGlow.setOrigin(glowSize / 2f, glowSize / 2f);
    }
    if (screen.ball.layer4Sprite != null) {
      backGlow = new Sprite(screen.ball.layer4Sprite);
      backGlow.setSize(glowSize * 1.6f, glowSize * 1.6f);
      backGlow.setOrigin(glowSize * 1.6f / 2f, glowSize * 1.6f / 2f);
    }
  }

  /**
   * Renders the flicker with the given batch and position.
   * 
   * @param batch
   *          the batch to render with
   * @param x
   *          the X position to render at
   * @param y
   *          the Y position to render at
   */
  public final void render(SpriteBatch batch, float x, float y) {
    // The flag is read on every call, so a change takes effect at the next render. stateTime and
    // cycleTime advance only while it is set.
    if (screen.ball.isDefaultLayer) {
      stateTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
      cycleTime += com.badlogic.gdx.Gdx.graphics.getDeltaTime();

      // The check is strictly greater, so at a threshold of 5 the reset happens only after 5 is
      // passed. Both counters restart together, so stateTime also starts over.
      if (cycleTime > resetThreshold) {
        stateTime = 0;
        cycleTime = 0;
        pickRandomFrame();
      }

      // The sprite is updated only when this check returns false. The two sizing calls are
      // repeated after it, as in the constructor.
      if (!frames[frameIndex].isAnimationFinished(stateTime)) {
        currentSprite.setRegion(frames[frameIndex].getKeyFrame(stateTime));
        currentSprite.setSize(width, height);
        currentSprite.setOrigin(width / 2, height / 2);
      }
    } else {
      screen.ball.showIdleRegion();
      // From here on currentSprite is the ball's own sprite object, so the calls below, and any
      // later flickering frames, act on that shared object.
      currentSprite = screen.ball.mainSprite;
      currentSprite.setSize(width, height);
      currentSprite.setOrigin(width / 2, height / 2);
    }

    currentSprite.setPosition(x, y);
    // The sprite is submitted before any glow, so the glows are drawn after it in the batch.
    currentSprite.draw(batch);

    // Each glow is placed so that its origin lies on the sprite's origin.
    if (frontGlow != null) {
      frontGlow.setPosition(
          currentSprite.getX() - (frontGlow.getOriginX() - currentSprite.getOriginX()),
          currentSprite.getY() - (frontGlow.getOriginY() - currentSprite.getOriginY()));
      frontGlow.draw(batch);
    } else {
      // Only the left glow is hidden while flickering. Right, top and back are drawn in both
      // modes.
      if (leftGlow != null && !screen.ball.isDefaultLayer) {
        leftGlow.setPosition(
            currentSprite.getX() - (leftGlow.getOriginX() - currentSprite.getOriginX()),
            currentSprite.getY() - (leftGlow.getOriginY() - currentSprite.getOriginY()));
        leftGlow.draw(batch);
      }
      if (rightGlow != null) {
        rightGlow.setPosition(
            currentSprite.getX() - (rightGlow.getOriginX() - currentSprite.getOriginX()),
            currentSprite.getY() - (rightGlow.getOriginY() - currentSprite.getOriginY()));
        rightGlow.draw(batch);
      }
      if (topGlow != null) {
        topGlow.setPosition(
            currentSprite.getX() - (topGlow.getOriginX() - currentSprite.getOriginX()),
            currentSprite.getY() - (topGlow.getOriginY() - currentSprite.getOriginY()));
        topGlow.draw(batch);
      }
      if (backGlow != null) {
        backGlow.setPosition(
            currentSprite.getX() - (backGlow.getOriginX() - currentSprite.getOriginX()),
            currentSprite.getY() - (backGlow.getOriginY() - currentSprite.getOriginY()));
        backGlow.draw(batch);
      }
    }
  }

  /**
   * Selects one of the four animations at random.
   */
  private void pickRandomFrame() {
    // Math.random() is below 1, so the cast yields 0 to 3 and stays within frames. A new pick may
    // repeat the current index.
    frameIndex = (short) (Math.random() * 4);
  }

  /**
   * Creates the four flicker animations.
   */
  private void loadFrames() {
    for (int i = 0; i < 4; i++) {
      // Keys 0 to 3 are looked up in menuBallFrames, one per animation.
      frames[i] = new Animation<TextureRegion>(0.2f,
          game.assets.menuBallFrames.get(Integer.valueOf(i)));
      frames[i].setPlayMode(Animation.PlayMode.NORMAL);
    }
  }
}
