package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.GameConfig;
import com.game.Level;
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
	public com.badlogic.gdx.graphics.g2d.Animation animation;
	public float offset, positionX, scaledWidth, scaledHeight, unitScale, sourceHeight, sourceWidth, startPosition, length;
	protected float reach;
	private Level level;
	private GameScreen owner;
	private final float speedTolerance = 0.1f;
	private boolean inRange, hitRight, enemyAhead, enemyBehind;
	public boolean stopped = false;
	protected List<float[]> shapePoints = new ArrayList<>();
	private float elapsed = 0f;

	public EnemyActor() {
		unitScale = 0.02f;
	}

	public EnemyActor(Level level, GameScreen owner) {
		unitScale = 0.02f;
		this.level = level;
		this.owner = owner;
	}

	/**
	 * Any exception here is reported and swallowed, so the actor can be left partly built, with
	 * body or fixture still null. An empty shapePoints also leaves body null, and the NPE at the
	 * later body call ends up here too.
	 */
	public final void createBody(float x, float y, short maskBits) {
		try {
			// Source sizes are given for a 1920x1080 reference screen.
			scaledWidth = (sourceWidth / 1920f) * level.scaleX;
			scaledHeight = (sourceHeight / 1080f) * level.scaleY;
			com.badlogic.gdx.physics.box2d.BodyDef tempBodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
			fixtureDef = new FixtureDef();
			PolygonShape tempShape = new PolygonShape();
			tempBodyDef.bmkdaYBWvkYJEvbMhGDJ = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
			tempBodyDef.aPfvDQKvfmvAkEADQyjh_3.aPfvDQKvfmvAkEADQyjh(x, y);
			for (int i = 0; i < shapePoints.size(); i++) {
				tempShape.bmkdaYBWvkYJEvbMhGDJ(shapePoints.get(i));
				tempShape = ShapeScaler.scale(tempShape, level.scaleX, level.scaleY, scaledWidth, scaledHeight);
				fixtureDef.bmkdaYBWvkYJEvbMhGDJ = tempShape;
				fixtureDef.ZaMyxnvgjCVVnDZvbCOr.bmkdaYBWvkYJEvbMhGDJ = 4;
				fixtureDef.ZaMyxnvgjCVVnDZvbCOr.aPfvDQKvfmvAkEADQyjh = maskBits;
				// One body per actor; each further point set only adds a fixture, and fixture ends
				// up holding the last one.
				if (i == 0) {
					body = owner.world.bmkdaYBWvkYJEvbMhGDJ(tempBodyDef);
					body.bmkdaYBWvkYJEvbMhGDJ(positionX, 0f);
				}
				fixture = body.bmkdaYBWvkYJEvbMhGDJ(fixtureDef);
			}
			animation = new com.badlogic.gdx.graphics.g2d.Animation(unitScale, level.gameState.spawnTime);
			animation.bmkdaYBWvkYJEvbMhGDJ(2);
			sprite = new Sprite(level.gameState.batch.bmkdaYBWvkYJEvbMhGDJ("enemy30"));
			sprite.aPfvDQKvfmvAkEADQyjh(scaledWidth, scaledHeight);
			// inRange is still false here, so this call leaves the sprite frame unchanged.
			updateAnimation(0);
			body.bmkdaYBWvkYJEvbMhGDJ(sprite);
			owner.footBody = body;
			tempShape.uTFSGkkkfochfNPznzVq();
		} catch (Exception ex) {
			ErrorReporter.report(ex);
		}
	}

	public final void moveForward() {
		// The check runs before the 1f step, so positionX can pass the limit by under 1, e.g.
		// limit 10.5 from 10 gives 11.
		if (!owner.paused && positionX < length * level.scaleX) {
			positionX += 1f;
			body.bmkdaYBWvkYJEvbMhGDJ(positionX, 0f);
		}
	}

	public final void avoidCollision(Ball ball) {
		// The band is 10% of the enemy's own value, e.g. at 10 the ball counts as ahead above 11
		// and behind below 9; at 0 the band is empty.
		enemyAhead = body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz + (body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * speedTolerance) < ball.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz;
		enemyBehind = body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz - (body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * speedTolerance) > ball.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz;
		inRange = ball.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq < reach * level.scaleX;
		hitRight = ball.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq > offset * level.scaleX;
		// This acts on positions read before any change below, so the flags stay stale for the
		// rest of the call.
		if (hitRight) {
			body.bmkdaYBWvkYJEvbMhGDJ(ball.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - offset * level.scaleX, body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz, 0f);
		}
		if (!inRange) {
			if (enemyAhead || enemyBehind) {
				// Out of range the value moves by 1% per call; in range by 10%.
				if (enemyAhead && (body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 1.1f < ball.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz + ball.radius * 3f)) {
					body.bmkdaYBWvkYJEvbMhGDJ(body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq, body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 1.01f, 0f);
				} else if (body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 0.9f > ball.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz + ball.radius * 3f) {
					body.bmkdaYBWvkYJEvbMhGDJ(body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq, body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 0.99f, 0f);
				}
			}
		} else if (enemyAhead && (body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 1.1f < ball.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz + ball.radius * 3f)) {
			body.bmkdaYBWvkYJEvbMhGDJ(body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq, body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 1.1f, 0f);
		} else if (enemyBehind && body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 0.9f > ball.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz + ball.radius * 3f) {
			body.bmkdaYBWvkYJEvbMhGDJ(body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq, body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz * 0.9f, 0f);
		}
	}

	public final void updateAnimation(float deltaTime) {
		// inRange comes from avoidCollision, so that must run first for the frame to advance.
		if (inRange) {
			elapsed += deltaTime;
			sprite.bmkdaYBWvkYJEvbMhGDJ(animation.bmkdaYBWvkYJEvbMhGDJ(elapsed, false));
			body.bmkdaYBWvkYJEvbMhGDJ(sprite);
		}
	}

	public final void reset() {
		positionX = startPosition * level.scaleX;
		body.bmkdaYBWvkYJEvbMhGDJ(positionX, 0f);
		// Besides the actor, this also sets the shared GameConfig.startLevel.
		GameConfig.startLevel = 1;
		com.badlogic.gdx.physics.box2d.Filter tempFilter = new com.badlogic.gdx.physics.box2d.Filter();
		tempFilter.bmkdaYBWvkYJEvbMhGDJ = 4;
		tempFilter.aPfvDQKvfmvAkEADQyjh = 1;
		// Only the last fixture created gets this filter; the others keep the maskBits from
		// createBody.
		fixture.bmkdaYBWvkYJEvbMhGDJ(tempFilter);
	}
}
