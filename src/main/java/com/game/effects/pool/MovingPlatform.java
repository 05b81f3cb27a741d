package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.gQEDwGLgUsNWcFFsBXMY;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.game.Game;
import com.game.level.GameScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * Box2D platform with a sprite that can step forward and bounce between limits around an anchor.
 * Call createBody before any update method, because those use body and sprite.
 */
public class MovingPlatform {

  protected float verticalAmplitude, horizontalAmplitude, horizontalAnchor,
      verticalOrigin, baseWidth, baseHeight, swingFactor, minOffsetRatio;

  public float stepTimer = 0;
  public short categoryBits, groupIndex, layer, axisMode;

  public com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil sprite;
  public Fixture fixture;
  public Body body;
  public boolean collidable;
  public boolean destroyed = false;
  public boolean enabled;

  public boolean hasHorizontalAnimation, verticalActive,
      horizontalActive, horizontalDone;
  protected boolean hasVerticalAnimation;
  public float scaledWidth, scaledHeight;

  public boolean flipPending;
  public float stepInterval, horizontalPosition = 0, verticalPosition = 0;

  protected boolean alwaysActive, active = true;
  public boolean initialized = false;

  public float verticalFrameDuration, horizontalFrameDuration;

  protected short frameCount, randomFrame;

  protected com.badlogic.gdx.graphics.g2d.bmkdaYBWvkYJEvbMhGDJ_2 verticalAnimation;
  protected com.badlogic.gdx.graphics.g2d.bmkdaYBWvkYJEvbMhGDJ_2 horizontalAnimation;

  public float verticalTimer, horizontalTimer;

  protected int verticalMode, horizontalMode;

  public Game level;

  protected float chance, verticalInterval, horizontalDuration;
  public float maxTravel;

  protected boolean movesVertically, movesHorizontally, verticalLooping,
      horizontalLooping, halted;

  protected List<float[]> vertexSets = new ArrayList<>();
  protected com.badlogic.gdx.physics.box2d.aPfvDQKvfmvAkEADQyjh bodyDef;

  public GameScreen world;
  private com.badlogic.gdx.physics.box2d.bmkdaYBWvkYJEvbMhGDJ_2 transform;

  public MovingPlatform() {

  }

  
  
  public MovingPlatform(Game level, GameScreen world) {
    super();
    this.level = level;
    this.world=world;
  }

  public final void createBody(float width, float height,
      com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu<Integer, com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret[]> animationMap,
      com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz spriteAtlas, short otherGroupIndex) {

    this.initialized = true;
    // sizes are authored for a 1920 wide screen
    scaledWidth = baseWidth * (level.gameState.screenWidth / 1920f);
    // Height is scaled by the width ratio too, so the aspect ratio holds: a 100×40 base on a 960
    // wide screen becomes 50×20.
    scaledHeight = baseHeight * (level.gameState.screenWidth / 1920f);

    transform = new com.badlogic.gdx.physics.box2d.bmkdaYBWvkYJEvbMhGDJ_2();


    com.badlogic.gdx.physics.box2d.QRuYunXuFEgyCYpYbvpg fixDef = new com.badlogic.gdx.physics.box2d.QRuYunXuFEgyCYpYbvpg();

    PolygonShape shape = new PolygonShape();

    transform.bmkdaYBWvkYJEvbMhGDJ = this.bodyDef;

    // doSet is false here because body and sprite do not exist yet, so the start point goes into
    // transform, which the body is built from below.
    setPosition(width, height, false);

    for (int i = 0; i < this.vertexSets.size(); i++) {


      shape.bmkdaYBWvkYJEvbMhGDJ(vertexSets.get(i));
      shape = com.game.util.ShapeScaler.scalePolygon(shape, level.scaleX,
          level.scaleY, scaledWidth, scaledHeight);
      fixDef.bmkdaYBWvkYJEvbMhGDJ = shape;
      fixDef.ZaMyxnvgjCVVnDZvbCOr.bmkdaYBWvkYJEvbMhGDJ = otherGroupIndex;
      fixDef.ZaMyxnvgjCVVnDZvbCOr.aPfvDQKvfmvAkEADQyjh = 0;
      fixDef.ZaMyxnvgjCVVnDZvbCOr.qOSkNpuxyPLCinzBWxQP = this.groupIndex;

      if (i == 0) {


        // The body is created from the first vertex set only, so createBody expects at least one
        // set; later sets just add fixtures.
        body = world.world.bmkdaYBWvkYJEvbMhGDJ(transform);

        if(movesHorizontally||movesVertically) {
        
        body.bmkdaYBWvkYJEvbMhGDJ(horizontalPosition, verticalPosition);
        }
      }
      body.bmkdaYBWvkYJEvbMhGDJ(fixDef);

    }
    
    // Math.random() is below 1, so this is always 1. The animation key below is 0 and the region
    // name is "1-1".
    randomFrame=(short)(1+Math.random()*1);
   
    if (hasVerticalAnimation) {
   
      verticalAnimation = new com.badlogic.gdx.graphics.g2d.bmkdaYBWvkYJEvbMhGDJ_2(verticalFrameDuration,
          animationMap.bmkdaYBWvkYJEvbMhGDJ(new Integer(randomFrame-1)));
    
      verticalAnimation.bmkdaYBWvkYJEvbMhGDJ(this.verticalMode);

    }

    // Always 1 as well, so the horizontal animation also uses key 0.
    int randomHorizontalFrame=(int)(1+Math.random()*0);
    
    if (hasHorizontalAnimation) {
      
      horizontalAnimation = new com.badlogic.gdx.graphics.g2d.bmkdaYBWvkYJEvbMhGDJ_2(horizontalFrameDuration,
          animationMap.bmkdaYBWvkYJEvbMhGDJ(new Integer(randomHorizontalFrame-1)));
  

      horizontalAnimation.bmkdaYBWvkYJEvbMhGDJ(this.horizontalMode);
    }

    sprite = new com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil(
        spriteAtlas.bmkdaYBWvkYJEvbMhGDJ(randomFrame + "-1"));


    sprite.aPfvDQKvfmvAkEADQyjh(scaledWidth, scaledHeight);
    sprite.uTFSGkkkfochfNPznzVq(scaledWidth / 2f, scaledHeight / 2f);
    body.bmkdaYBWvkYJEvbMhGDJ(sprite);

    shape.uTFSGkkkfochfNPznzVq();

  }

  
private void stepMovement(float delta) {
  
  if (!this.world.destroyed) {

    this.stepTimer += delta;

    // Both values grow by 1 per elapsed interval until horizontalPosition reaches maxTravel ×
    // scaleX, so this stops on the horizontal value alone.
    if (stepTimer > this.stepInterval
        && this.horizontalPosition < this.maxTravel * this.level.scaleX) {

      this.horizontalPosition += 1;
      this.verticalPosition += 1;

      this.stepTimer = 0;

      this.body.bmkdaYBWvkYJEvbMhGDJ(horizontalPosition, verticalPosition);

    }

  }

}

  public final void bounceAtLimits() {
   
  if(!this.world.destroyed) {
  
  if (this.movesHorizontally && !halted) {
  if (this.horizontalPosition > 0
      && this.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq >= this.horizontalAnchor
          + (this.horizontalAmplitude * this.scaledWidth)) {
    // The sign test means each limit flips direction only once. Without it, the value would flip
    // back on every call while the body stays past the limit. For example, anchor 500, amplitude 2
    // and scaledWidth 50 turn it at 600 and 400.
    this.horizontalPosition *= -1;
  }

  if (this.horizontalPosition < 0
      && this.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq <= this.horizontalAnchor
          - (this.horizontalAmplitude * this.scaledWidth)) {
    this.horizontalPosition *= -1;
  }
  }
  // Vertical bouncing ignores halted, unlike horizontal.
  if (this.movesVertically) {

    if (this.verticalPosition > 0
        && this.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz >= this.verticalOrigin
            + (this.verticalAmplitude * this.scaledHeight)) {

      this.verticalPosition *= -1;
    }

    if (this.verticalPosition < 0
        && this.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz <= this.verticalOrigin
            - (this.verticalAmplitude * this.scaledHeight)) {

      this.verticalPosition *= -1;
    }
  }
  if (this.movesHorizontally || this.movesVertically) {
  this.body.bmkdaYBWvkYJEvbMhGDJ(horizontalPosition, verticalPosition);

  }
  

  }

}

public final void updateVerticalAnimation(float delta) {

  if (!this.world.destroyed) {

  if (this.hasVerticalAnimation && this.verticalActive) {
    this.verticalTimer += delta;

    // play modes 2, 3 and 4 keep running past the interval
    if (this.verticalTimer < this.verticalInterval
        || this.verticalMode == 2
        || this.verticalMode == 3
        || this.verticalMode == 4) {
      this.sprite.bmkdaYBWvkYJEvbMhGDJ(
          this.verticalAnimation.bmkdaYBWvkYJEvbMhGDJ(this.verticalTimer, this.verticalLooping));
    } else {
      this.sprite.bmkdaYBWvkYJEvbMhGDJ(this.verticalAnimation.bmkdaYBWvkYJEvbMhGDJ(0, false));
      this.verticalTimer = 0;
      // Once stopped, the sprite shows the time-0 frame and stays there until verticalActive is
      // set again.
      this.verticalActive = false;
    }
    this.body.bmkdaYBWvkYJEvbMhGDJ(this.sprite);
  }
  }
}

private void updateHorizontalAnimation(float delta) {

  if (!this.world.destroyed) {

  if (this.hasHorizontalAnimation && this.horizontalActive) {
    this.horizontalTimer += delta;

    if (this.flipPending) {
      // This runs once per flipPending and makes the sprite square from its smaller side. An 80×40
      // sprite with swingFactor 1.5 becomes 60×60.
      if (this.sprite.ZaMyxnvgjCVVnDZvbCOr() > this.sprite.YSbhzfFodvjyilRUMObA()) {
        this.sprite.aPfvDQKvfmvAkEADQyjh(this.sprite.YSbhzfFodvjyilRUMObA() * swingFactor,
            this.sprite.YSbhzfFodvjyilRUMObA() * swingFactor);
      } else {
        this.sprite.aPfvDQKvfmvAkEADQyjh(this.sprite.ZaMyxnvgjCVVnDZvbCOr() * swingFactor,
            this.sprite.ZaMyxnvgjCVVnDZvbCOr() * swingFactor);
      }
      this.flipPending = false;
    }

    // play modes 2, 3 and 4 keep running past the duration
    if (this.horizontalTimer < horizontalDuration
        || this.horizontalMode == 2
        || this.horizontalMode == 3
        || this.horizontalMode == 4) {
      this.sprite.bmkdaYBWvkYJEvbMhGDJ(horizontalAnimation.bmkdaYBWvkYJEvbMhGDJ(this.horizontalTimer,
          this.horizontalLooping));
    } else {
      this.sprite.bmkdaYBWvkYJEvbMhGDJ(horizontalAnimation.bmkdaYBWvkYJEvbMhGDJ(0, false));
      this.horizontalTimer = 0;
      this.horizontalActive = false;
      // horizontalDone is set only here and is never cleared in this class.
      this.horizontalDone = true;
    }
    this.body.bmkdaYBWvkYJEvbMhGDJ(this.sprite);
  }
  }
}

  private void scaleSprite() {

    if (this.sprite.ZaMyxnvgjCVVnDZvbCOr() > this.sprite.YSbhzfFodvjyilRUMObA()) {
      this.sprite.aPfvDQKvfmvAkEADQyjh(this.sprite.YSbhzfFodvjyilRUMObA() * swingFactor,
          this.sprite.YSbhzfFodvjyilRUMObA() * swingFactor);
    } else {
      this.sprite.aPfvDQKvfmvAkEADQyjh(this.sprite.ZaMyxnvgjCVVnDZvbCOr() * swingFactor,
          this.sprite.ZaMyxnvgjCVVnDZvbCOr() * swingFactor);
    }

  }

  public void onStart() {

  }


  public void onReset() {


  }


  private static void initStatic() {

  }

  protected final boolean rollChance() {

    // alwaysActive skips the roll. A chance of 0 never passes, and 1 or more always passes.
    return this.alwaysActive || Math.random() < this.chance;
  }

  public void onCollide(gQEDwGLgUsNWcFFsBXMY event) {


  }

  public final void setPosition(float posX, float posY, boolean doSet) {

    // In axis mode 1, posY is taken as the bottom edge and the body is centred half a height above
    // it. Anchor and origin are not updated, so the bounce limits keep their earlier values.
    if (this.axisMode == 1) {


      if (!doSet) {
        this.transform.aPfvDQKvfmvAkEADQyjh_3.aPfvDQKvfmvAkEADQyjh(posX,
            posY + (this.scaledHeight / 2f));


      } else {
        this.body.bmkdaYBWvkYJEvbMhGDJ(posX, posY + (this.scaledHeight / 2f), 0);

      }
    } else {

      // -1 picks a random height above the minimum offset
      if (posY == -1) {
        // With scaleY 10, minOffsetRatio 0.4 and scaledHeight 2, the origin falls in [3, 9).
        this.verticalOrigin = (float) (this.level.scaleY * this.minOffsetRatio
            + (Math.random() * (this.level.scaleY * (1 - this.minOffsetRatio)))
            - (this.scaledHeight / 2f));
      } else {
        this.verticalOrigin = posY;
      }

      this.horizontalAnchor = posX;

      if (!doSet) {
        this.transform.aPfvDQKvfmvAkEADQyjh_3.aPfvDQKvfmvAkEADQyjh(this.horizontalAnchor,
            this.verticalOrigin);

      } else {
        // This path needs body and sprite, so it is only usable after createBody.
        this.body.bmkdaYBWvkYJEvbMhGDJ(this.horizontalAnchor, this.verticalOrigin, 0);
        this.sprite.aPfvDQKvfmvAkEADQyjh(this.scaledWidth, this.scaledHeight);
      }


    }
  }

}
