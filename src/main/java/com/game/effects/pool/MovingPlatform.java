/*
 * Builds a Box2D body and sprite for a platform, scaled from 1920-wide authored sizes, then moves
 * and animates it each frame. createBody creates the bodyDef, the body with one fixture per vertex
 * set, the optional vertical and horizontal animations and the sprite, so it must run before any
 * update method or setPosition call, because those dereference body, sprite or bodyDef.
 * bounceAtLimits reverses speedX and speedY at amplitude limits around horizontalAnchor and
 * verticalOrigin, and stepMovement ramps both speeds up. The animation updaters write key frames
 * into the sprite, which is kept as the body's user data. Every update does nothing while
 * screen.paused is true.
 */
package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.Game;
import com.game.level.GameScreen;

import java.util.ArrayList;
import java.util.List;

public class MovingPlatform {

  /**
   * Amplitudes are multiples of the scaled size. For example, with horizontalAnchor 10,
   * horizontalAmplitude 2 and scaledWidth 1.5, bounceAtLimits reverses at x 13 and x 7.
   */
  protected float verticalAmplitude, horizontalAmplitude, horizontalAnchor,
      verticalOrigin, baseWidth, baseHeight, swingFactor, minOffsetRatio;

  /**
   * Seconds gathered since the last speed step in stepMovement. The step resets it to 0, dropping
   * any overshoot.
   */
  public float stepTimer = 0;
  public short slotIndex, groupIndex, layer, axisMode;

  public com.badlogic.gdx.graphics.g2d.Sprite sprite;
  public Fixture fixture;
  public Body body;
  public boolean inUse;
  public boolean destroyed = false;
  public boolean enabled;

  public boolean hasHorizontalAnimation, verticalActive,
      horizontalActive, horizontalDone;
  protected boolean hasVerticalAnimation;
  public float scaledWidth, scaledHeight;

  public boolean flipPending;
  public float stepInterval, speedX = 0, speedY = 0;

  protected boolean alwaysActive, active = true;
  public boolean initialized = false;

  public float verticalFrameDuration, horizontalFrameDuration;

  protected short frameCount, randomFrame;

  protected com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion> verticalAnimation;
  protected com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion> horizontalAnimation;

  public float verticalTimer, horizontalTimer;

  protected int verticalMode, horizontalMode;

  public Game game;

  protected float chance, verticalInterval, horizontalDuration;
  public float maxTravel;

  protected boolean movesVertically, movesHorizontally, verticalLooping,
      horizontalLooping, halted;

  protected List<float[]> vertexSets = new ArrayList<>();
  protected com.badlogic.gdx.physics.box2d.BodyDef.BodyType bodyType;

  public GameScreen screen;
  private com.badlogic.gdx.physics.box2d.BodyDef bodyDef;

  public MovingPlatform() {

  }

  
  
  public MovingPlatform(Game game, GameScreen screen) {
    super();
    this.game = game;
    this.screen=screen;
  }

  /**
   * Sets initialized, sizes the platform, places the start point through setPosition and builds
   * fixtures, animations and sprite in that order. The fields it reads (vertexSets, bodyType, base
   * sizes, speeds, modes) must already be set.
   */
  public final void createBody(float x, float y,
      com.badlogic.gdx.utils.ObjectMap<Integer, com.badlogic.gdx.graphics.g2d.TextureRegion[]> animationMap,
      com.badlogic.gdx.graphics.g2d.TextureAtlas spriteAtlas, short category) {

    this.initialized = true;
    // sizes are authored for a 1920 wide screen
    scaledWidth = baseWidth * (game.assets.screenWidth / 1920f);
    scaledHeight = baseHeight * (game.assets.screenWidth / 1920f);

    bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();


    com.badlogic.gdx.physics.box2d.FixtureDef fixDef = new com.badlogic.gdx.physics.box2d.FixtureDef();

    PolygonShape shape = new PolygonShape();

    bodyDef.type = this.bodyType;

    // doSet is false here because body and sprite do not exist yet, so the start point goes into
    // bodyDef, which the body is built from below.
    setPosition(x, y, false);

    // The body is created on the first pass only, so every later vertex set adds a fixture to the
    // same body. With an empty vertexSets the body stays null and body.setUserData below throws.
    for (int i = 0; i < this.vertexSets.size(); i++) {


      shape.set(vertexSets.get(i));
      shape = com.game.util.ShapeScaler.scalePolygon(shape, game.scaleX,
          game.scaleY, scaledWidth, scaledHeight);
      fixDef.shape = shape;
      fixDef.filter.categoryBits = category;
      // In Box2D a mask of 0 makes these fixtures collide with no category.
      fixDef.filter.maskBits = 0;
      fixDef.filter.groupIndex = this.groupIndex;

      if (i == 0) {


        body = screen.world.createBody(bodyDef);

        // Static platforms get no initial velocity. Moving ones start at speedX, speedY.
        if(movesHorizontally||movesVertically) {
        
        body.setLinearVelocity(speedX, speedY);
        }
      }
      body.createFixture(fixDef);

    }
    
    randomFrame=(short)(1+Math.random()*1);
   
    if (hasVerticalAnimation) {
   
      verticalAnimation = new com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion>(verticalFrameDuration,
          animationMap.get(new Integer(randomFrame-1)));
    
      // The mode is used as a PlayMode ordinal, so 2, 3 and 4 are LOOP, LOOP_REVERSED and
      // LOOP_PINGPONG. A value outside the enum's range throws.
      verticalAnimation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.values()[this.verticalMode]);

    }

    int randomHorizontalFrame=(int)(1+Math.random()*0);
    
    if (hasHorizontalAnimation) {
      
      horizontalAnimation = new com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion>(horizontalFrameDuration,
          animationMap.get(new Integer(randomHorizontalFrame-1)));
  

      horizontalAnimation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.values()[this.horizontalMode]);
    }

    sprite = new com.badlogic.gdx.graphics.g2d.Sprite(
        spriteAtlas.findRegion(randomFrame + "-1"));


    sprite.setSize(scaledWidth, scaledHeight);
    sprite.setOrigin(scaledWidth / 2f, scaledHeight / 2f);
    body.setUserData(sprite);

    // Box2D copies the shape into each fixture, so disposing it after the loop leaves the fixtures
    // intact.
    shape.dispose();

  }

  
/**
 * Raises speedX and speedY by 1 each time stepTimer passes stepInterval. For example, with
 * interval 0.5, maxTravel 5 and scaleX 2, it steps about every half second until speedX reaches
 * 10.
 */
private void stepMovement(float delta) {
  
  if (!this.screen.paused) {

    this.stepTimer += delta;

    // Both values grow by 1 per elapsed interval until speedX reaches maxTravel ×
    // scaleX, so this stops on the horizontal value alone.
    if (stepTimer > this.stepInterval
        && this.speedX < this.maxTravel * this.game.scaleX) {

      this.speedX += 1;
      this.speedY += 1;

      this.stepTimer = 0;

      this.body.setLinearVelocity(speedX, speedY);

    }

  }

}

  /**
   * A speed flips only when it points toward a limit already reached, so a body past the limit and
   * moving back is not flipped twice. halted blocks horizontal reversals only. The velocity is set
   * again on every call, overriding what physics did to it.
   */
  public final void bounceAtLimits() {
   
  if(!this.screen.paused) {
  
  if (this.movesHorizontally && !halted) {
  if (this.speedX > 0
      && this.body.getPosition().x >= this.horizontalAnchor
          + (this.horizontalAmplitude * this.scaledWidth)) {
    this.speedX *= -1;
  }

  if (this.speedX < 0
      && this.body.getPosition().x <= this.horizontalAnchor
          - (this.horizontalAmplitude * this.scaledWidth)) {
    this.speedX *= -1;
  }
  }
  if (this.movesVertically) {

    if (this.speedY > 0
        && this.body.getPosition().y >= this.verticalOrigin
            + (this.verticalAmplitude * this.scaledHeight)) {

      this.speedY *= -1;
    }

    if (this.speedY < 0
        && this.body.getPosition().y <= this.verticalOrigin
            - (this.verticalAmplitude * this.scaledHeight)) {

      this.speedY *= -1;
    }
  }
  if (this.movesHorizontally || this.movesVertically) {
  this.body.setLinearVelocity(speedX, speedY);

  }
  

  }

}

/**
 * In the non-looping modes, once verticalTimer reaches verticalInterval the sprite returns to
 * frame 0 and verticalActive turns off. It must be set true again before the animation can replay.
 */
public final void updateVerticalAnimation(float delta) {

  if (!this.screen.paused) {

  if (this.hasVerticalAnimation && this.verticalActive) {
    this.verticalTimer += delta;

    // play modes 2, 3 and 4 keep running past the interval
    if (this.verticalTimer < this.verticalInterval
        || this.verticalMode == 2
        || this.verticalMode == 3
        || this.verticalMode == 4) {
      this.sprite.setRegion(
          this.verticalAnimation.getKeyFrame(this.verticalTimer, this.verticalLooping));
    } else {
      this.sprite.setRegion(this.verticalAnimation.getKeyFrame(0, false));
      this.verticalTimer = 0;
      this.verticalActive = false;
    }
    this.body.setUserData(this.sprite);
  }
  }
}

private void updateHorizontalAnimation(float delta) {

  if (!this.screen.paused) {

  if (this.hasHorizontalAnimation && this.horizontalActive) {
    this.horizontalTimer += delta;

    // One-shot resize to a square whose side is the shorter dimension times swingFactor. For
    // example, 100×40 with swingFactor 1.5 becomes 60×60.
    if (this.flipPending) {
      if (this.sprite.getWidth() > this.sprite.getHeight()) {
        this.sprite.setSize(this.sprite.getHeight() * swingFactor,
            this.sprite.getHeight() * swingFactor);
      } else {
        this.sprite.setSize(this.sprite.getWidth() * swingFactor,
            this.sprite.getWidth() * swingFactor);
      }
      this.flipPending = false;
    }

    // play modes 2, 3 and 4 keep running past the duration
    if (this.horizontalTimer < horizontalDuration
        || this.horizontalMode == 2
        || this.horizontalMode == 3
        || this.horizontalMode == 4) {
      this.sprite.setRegion(horizontalAnimation.getKeyFrame(this.horizontalTimer,
          this.horizontalLooping));
    } else {
      this.sprite.setRegion(horizontalAnimation.getKeyFrame(0, false));
      this.horizontalTimer = 0;
      this.horizontalActive = false;
      // Set only here, when a non-looping horizontal run ends.
      this.horizontalDone = true;
    }
    this.body.setUserData(this.sprite);
  }
  }
}

  /**
   * Same square resize as the flipPending branch, without the flag.
   */
  private void scaleSprite() {

    if (this.sprite.getWidth() > this.sprite.getHeight()) {
      this.sprite.setSize(this.sprite.getHeight() * swingFactor,
          this.sprite.getHeight() * swingFactor);
    } else {
      this.sprite.setSize(this.sprite.getWidth() * swingFactor,
          this.sprite.getWidth() * swingFactor);
    }

  }

  public void onStart() {

  }


  public void onReset() {


  }


  private static void initStatic() {

  }

  /**
   * alwaysActive short-circuits to true. Otherwise true with probability chance, for example about
   * one call in four at 0.25. chance ≥ 1 always passes and ≤ 0 never does.
   */
  protected final boolean rollChance() {

    return this.alwaysActive || Math.random() < this.chance;
  }

  public void onCollide(SpriteBatch batch) {


  }

  /**
   * With doSet false it writes bodyDef, which only createBody creates. With doSet true it moves
   * the existing body and needs body and sprite.
   */
  public final void setPosition(float posX, float posY, boolean doSet) {

    if (this.axisMode == 1) {


      if (!doSet) {
        // Axis mode 1 only lifts y by half the height and leaves horizontalAnchor and
        // verticalOrigin unchanged, so bounceAtLimits keeps using their earlier values.
        this.bodyDef.position.set(posX,
            posY + (this.scaledHeight / 2f));


      } else {
        this.body.setTransform(posX, posY + (this.scaledHeight / 2f), 0);

      }
    } else {

      // -1 picks a random height above the minimum offset
      if (posY == -1) {
        // For example, scaleY 10, minOffsetRatio 0.2 and scaledHeight 2 give an origin in [1, 9):
        // 2 plus up to 8, minus 1.
        this.verticalOrigin = (float) (this.game.scaleY * this.minOffsetRatio
            + (Math.random() * (this.game.scaleY * (1 - this.minOffsetRatio)))
            - (this.scaledHeight / 2f));
      } else {
        this.verticalOrigin = posY;
      }

      this.horizontalAnchor = posX;

      if (!doSet) {
        this.bodyDef.position.set(this.horizontalAnchor,
            this.verticalOrigin);

      } else {
        this.body.setTransform(this.horizontalAnchor, this.verticalOrigin, 0);
        // Restores the scaled size, undoing any swingFactor resize.
        this.sprite.setSize(this.scaledWidth, this.scaledHeight);
      }


    }
  }

}
