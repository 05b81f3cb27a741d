/*
 * A kinematic Box2D enemy that moves right at a set speed and trails a ball. createBody builds the
 * body, sprite and looping animation, scaled from a 1920x1080 reference to the screen. Each frame,
 * followBall keeps the enemy within maxDistance behind the ball and nudges its height toward it.
 * It also sets inRange, which updateAnimation reads to decide whether to advance the frames.
 * increaseSpeed and reset change the horizontal velocity, and reset also restores the collision
 * mask.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.GameConfig;
import com.game.Game;
import com.game.ball.Ball;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.ShapeScaler;

import java.util.ArrayList;
import java.util.List;

public class EnemyActor {

	public Body body;
	public Fixture fixture;
	public FixtureDef fixtureDef;
	public Sprite sprite;
	public com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion> animation;
	/**
	 * maxDistance, speed limits and start speed are reference values, multiplied by level.scaleX
	 * wherever they are used.
	 */
	public float maxDistance, speed, scaledWidth, scaledHeight, frameDuration, sourceHeight, sourceWidth, startSpeedFactor, maxSpeedFactor;
	protected float reach;
	private Game level;
	private GameScreen owner;
	/**
	 * This is a fraction of the enemy's own y: at y = 10 the ball counts as above only past 11 and
	 * as below only under 9.
	 */
	private final float heightTolerance = 0.1f;
	private boolean inRange, tooFarBehind, ballAbove, ballBelow;
	public boolean stopped = false;
	protected List<float[]> shapePoints = new ArrayList<>();
	private float elapsed = 0f;

	public EnemyActor() {
		frameDuration = 0.02f;
	}

	public EnemyActor(Game level, GameScreen owner) {
		frameDuration = 0.02f;
		this.level = level;
		this.owner = owner;
	}

	public final void createBody(float x, float y, short maskBits) {
		try {
			// Source sizes are given for a 1920x1080 reference screen.
			scaledWidth = (sourceWidth / 1920f) * level.scaleX;
			scaledHeight = (sourceHeight / 1080f) * level.scaleY;
			com.badlogic.gdx.physics.box2d.BodyDef tempBodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
			fixtureDef = new FixtureDef();
			PolygonShape tempShape = new PolygonShape();
			tempBodyDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
			tempBodyDef.position.set(x, y);
			// Each float array in shapePoints becomes one fixture on one shared body, which is
			// created on the first pass. With an empty list, body stays null and the later calls
			// on it throw, which the catch reports.
			for (int i = 0; i < shapePoints.size(); i++) {
				tempShape.set(shapePoints.get(i));
				tempShape = ShapeScaler.scalePolygon(tempShape, level.scaleX, level.scaleY, scaledWidth, scaledHeight);
				fixtureDef.shape = tempShape;
				fixtureDef.filter.categoryBits = 4;
				fixtureDef.filter.maskBits = maskBits;
				if (i == 0) {
					body = owner.world.createBody(tempBodyDef);
					body.setLinearVelocity(speed, 0f);
				}
				// Only the last fixture created is kept here, and it is the one reset refilters.
				fixture = body.createFixture(fixtureDef);
			}
			animation = new com.badlogic.gdx.graphics.g2d.Animation<com.badlogic.gdx.graphics.g2d.TextureRegion>(frameDuration, level.assets.enemyFrames);
			animation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.LOOP);
			sprite = new Sprite(level.assets.enemiesAtlas.findRegion("enemy30"));
			sprite.setSize(scaledWidth, scaledHeight);
			updateAnimation(0);
			body.setUserData(sprite);
			owner.enemyBody = body;
			// Box2D copies the shape into each fixture, so the shape can be disposed once the loop
			// is done.
			tempShape.dispose();
		} catch (Exception ex) {
			ErrorReporter.reportException(ex);
		}
	}

	public final void increaseSpeed() {
		// The check runs before the 1f step, so speed can pass the limit by under 1, e.g.
		// limit 10.5 from 10 gives 11.
		if (!owner.paused && speed < maxSpeedFactor * level.scaleX) {
			speed += 1f;
			body.setLinearVelocity(speed, 0f);
		}
	}

	public final void followBall(Ball ball) {
		// With the enemy at y = 10 and tolerance 0.1, ballAbove needs ball y > 11 and ballBelow
		// needs ball y < 9.
		ballAbove = body.getPosition().y + (body.getPosition().y * heightTolerance) < ball.body.getPosition().y;
		ballBelow = body.getPosition().y - (body.getPosition().y * heightTolerance) > ball.body.getPosition().y;
		// The difference is negative when the ball is behind the enemy, which still counts as in
		// range.
		inRange = ball.body.getPosition().x - body.getPosition().x < reach * level.scaleX;
		tooFarBehind = ball.body.getPosition().x - body.getPosition().x > maxDistance * level.scaleX;
		if (tooFarBehind) {
			// This snaps the enemy to exactly maxDistance behind the ball, keeping its height.
			body.setTransform(ball.body.getPosition().x - maxDistance * level.scaleX, body.getPosition().y, 0f);
		}
		// Out of reach, the height changes by 1% per call. In reach, it changes by 10%, and only
		// while the scaled y stays on the right side of ball y plus three radii.
		if (!inRange) {
			if (ballAbove || ballBelow) {
				if (ballAbove && (body.getPosition().y * 1.1f < ball.body.getPosition().y + ball.radius * 3f)) {
					body.setTransform(body.getPosition().x, body.getPosition().y * 1.01f, 0f);
				} else if (body.getPosition().y * 0.9f > ball.body.getPosition().y + ball.radius * 3f) {
					body.setTransform(body.getPosition().x, body.getPosition().y * 0.99f, 0f);
				}
			}
		} else if (ballAbove && (body.getPosition().y * 1.1f < ball.body.getPosition().y + ball.radius * 3f)) {
			body.setTransform(body.getPosition().x, body.getPosition().y * 1.1f, 0f);
		} else if (ballBelow && body.getPosition().y * 0.9f > ball.body.getPosition().y + ball.radius * 3f) {
			body.setTransform(body.getPosition().x, body.getPosition().y * 0.9f, 0f);
		}
	}

	public final void updateAnimation(float deltaTime) {
		// inRange comes from followBall, so that must run first for the frame to advance.
		if (inRange) {
			elapsed += deltaTime;
			sprite.setRegion(animation.getKeyFrame(elapsed, false));
			body.setUserData(sprite);
		}
	}

	public final void reset() {
		// For example, a startSpeedFactor of 5 and a scaleX of 2 give a speed of 10.
		speed = startSpeedFactor * level.scaleX;
		body.setLinearVelocity(speed, 0f);
		// Besides the actor, this also sets the shared GameConfig.enemyMaskBits.
		GameConfig.enemyMaskBits = 1;
		// categoryBits matches createBody, but maskBits 1 replaces whatever mask was passed to
		// createBody.
		com.badlogic.gdx.physics.box2d.Filter tempFilter = new com.badlogic.gdx.physics.box2d.Filter();
		tempFilter.categoryBits = 4;
		tempFilter.maskBits = 1;
		fixture.setFilterData(tempFilter);
	}
}
