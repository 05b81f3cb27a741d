package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.ArrayMap;
import com.game.Game;
import com.game.ball.Ball;
import com.game.enemy.Enemy;

// Keeps the sprites attached to the level's physics bodies, and the ball's flame effects,
// in step with those bodies each frame.
public final class BodySpriteSync implements Screen,
		com.badlogic.gdx.input.GestureDetector.GestureListener {

	private Sprite sprite;

	public Body footBody;

	public ArrayMap<Integer, Body> bodies2;

	public boolean enabled;

	public boolean active;

	public boolean downCooldown;

	public boolean locked;

	Game game;

	public Ball ball;
	public Body body;
	
	public Enemy bodySpawner;

	public boolean disposed;
	
	private void update(float od) {
		// Nothing is advanced or drawn unless the sync is enabled and not disposed; od is the
		// frame delta passed to the ball's fire and death effects.
		if (enabled && disposed == false) {

			for (int i = bodies2.size; i > 0; i--) {
				// Only bodies whose user data is a Sprite are handled, and the ball's trail, death
				// effect and flames are drawn once for each such body.
				if (bodies2.get(i).getUserData() instanceof Sprite) {

					ball.advanceFireFrame(od);

					// flame trail that points along the ball's velocity
					SpriteBatch trailBatch = game.stageOne;
					if (!ball.fireDisabled && (ball.fireActive || ball.fireForced)) {
						float vx = ball.body.getLinearVelocity().x;
						float vy = ball.body.getLinearVelocity().y;
						double angle = 0.0;
						if (vx > 0.0F && vy >= 0.0F) {
							// Quadrant mapping, e.g. vx = 3, vy = 3 gives atan(1) = 45 degrees, so
							// 90 + 45 = 135; vx of exactly 0 matches no branch and leaves 0.
							angle = Math.toDegrees(Math.PI / 2 + Math.atan(Math.abs(vy / vx)));
						} else if (vx < 0.0F && vy >= 0.0F) {
							angle = -Math.toDegrees(Math.PI / 2 + Math.atan(Math.abs(vy / vx)));
						} else if (vx < 0.0F && vy <= 0.0F) {
							angle = -Math.toDegrees(Math.PI / 2 - Math.atan(Math.abs(vy / vx)));
						} else if (vx > 0.0F && vy <= 0.0F) {
							angle = Math.toDegrees(Math.PI / 2 - Math.atan(Math.abs(vy / vx)));
						}
						// A non-finite angle becomes 0 before it reaches setRotation.
						if (Double.isNaN(angle) || Double.isInfinite(angle)) {
							angle = 0.0;
						}
						if (Math.abs(vx) < 5.0F && Math.abs(vy) < 5.0F) {
							// nearly at rest: short trail, no rotation
							angle = 0.0;
							// Below 5 on both axes the trail has a fixed 2.3 x 4 unit size;
							// otherwise its length is |vx| * 0.4 units, so |vx| = 10 matches the
							// resting length.
							ball.trailSprite.setSize(ball.unitSize * 2.3F, ball.unitSize * 4.0F);
						} else {
							Math.abs(vx);
							Math.abs(vy);
							float speedX = Math.abs(vx);
							ball.trailSprite.setSize(ball.unitSize * 2.3F, speedX * ball.unitSize * 0.4F);
						}
						ball.trailSprite.setPosition(ball.body.getPosition().x - ball.trailSprite.getWidth() / 2.0F,
								ball.body.getPosition().y - ball.unitSize);
						ball.trailSprite.setRotation((float) angle);
						ball.trailSprite.draw(trailBatch);
					}

					ball.drawDeathEffect(game.stageOne, od);
					
					
					 // the body's user data holds its sprite
					sprite = (Sprite) bodies2.get(i).getUserData();

					sprite.setPosition(bodies2.get(i).getPosition().x - (sprite.getWidth() / 2),
							bodies2.get(i).getPosition().y - (sprite.getHeight() / 2));

					// 57.295776 is 180 / pi, converting Box2D radians to degrees, e.g. pi/2 gives
					// 90.
					sprite.setRotation(bodies2.get(i).getAngle() * 57.295776F);
					sprite.draw(game.stageOne);
					
					// overlay layers keep their origin on the body sprite's origin
					if (ball.layer0Sprite!=null) {
						// layer0 replaces layers 1 to 4; the offset puts each layer's origin on
						// the sprite's origin, e.g. sprite origin 8 and layer origin 12 give x =
						// sprite.x - 4.
						ball.layer0Sprite.setPosition(sprite.getX() - (ball.layer0Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer0Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer0Sprite.setRotation(bodies2.get(i).getAngle() * 57.295776F);
						ball.layer0Sprite.draw(game.stageOne);
					} 
					else {
					if (ball.layer1Sprite!=null) {
						ball.layer1Sprite.setPosition(sprite.getX() - (ball.layer1Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer1Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer1Sprite.setRotation(bodies2.get(i).getAngle() * 57.295776F);
						ball.layer1Sprite.draw(game.stageOne);
					}
					if (ball.layer2Sprite!=null) {
						ball.layer2Sprite.setPosition(sprite.getX() - (ball.layer2Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer2Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer2Sprite.setRotation(bodies2.get(i).getAngle() * 57.295776F);
						ball.layer2Sprite.draw(game.stageOne);
					}
					if (ball.layer3Sprite!=null) {
						ball.layer3Sprite.setPosition(sprite.getX() - (ball.layer3Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer3Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer3Sprite.setRotation(bodies2.get(i).getAngle() * 57.295776F);
						ball.layer3Sprite.draw(game.stageOne);
					}
					if (ball.layer4Sprite!=null) {
						ball.layer4Sprite.setPosition(sprite.getX() - (ball.layer4Sprite.getOriginX()-sprite.getOriginX()), sprite.getY() - (ball.layer4Sprite.getOriginY()-sprite.getOriginY()));
						ball.layer4Sprite.setRotation(bodies2.get(i).getAngle() * 57.295776F);
						ball.layer4Sprite.draw(game.stageOne);
					}
					}
					
					//BEGIN FIRE
					for (int nrn = 0; nrn < 4; nrn++) {
						ball.flameSprites.get(nrn).setPosition(
								bodies2.get(i).getPosition().x - ((sprite.getWidth() / 1.7f)) - (ball.flameSprites.get(nrn).getWidth() / 2),
								bodies2.get(i).getPosition().y - (sprite.getHeight() / 2));
						// Four flames sit 90 degrees apart and use the rotation from before this
						// frame's step.
						ball.flameSprites.get(nrn).setRotation(nrn * 90 - ball.rotationDegrees);
					}
					SpriteBatch flameBatch = game.stageOne;
					if (!ball.fireDisabled && (ball.fireActive || ball.fireForced)) {
						// Spins 25 degrees per frame and wraps into 0 to 360.
						ball.rotationDegrees += 25.0F;
						if (ball.rotationDegrees >= 360.0F) {
							ball.rotationDegrees -= 360.0F;
						}
						for (int nrn = 0; nrn < 4; nrn++) {
							ball.flameSprites.get(nrn).draw(flameBatch);
						}
					}
					//END FIRE
					
				}
			}
						
			if (bodySpawner!=null && footBody!=null && footBody.getUserData()!=null) {
				
				if (footBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) footBody.getUserData();

					sprite.setPosition(footBody.getPosition().x - (sprite.getWidth() / 2),
							footBody.getPosition().y - (sprite.getHeight() / 2));

					sprite.setRotation(footBody.getAngle() * 57.295776F);
					sprite.draw(game.stageOne);
				}
				
			}
			else {
			// Runs on every frame where any of the three checks fails, replacing bodySpawner each
			// time.
			bodySpawner = new Enemy(game, this);
			}
		}

	}


}
