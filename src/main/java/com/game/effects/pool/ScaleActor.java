package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.util.VisionCone;

public class ScaleActor extends MovingPlatform {
	public static float	dialMaxAngle	= 270;
	public static float	dialSweepAngle	= 270;

	private float			scale;
	private float			ropeLength;
	private float			fillPercent;
	private float			panX;

	private Timeline	centerRope;
	private Timeline	leftRope;
	private Timeline	rightRope;

	private Timeline	leftTrail;
	private Timeline	rightTrail;

	private boolean		active3	= true;

	private boolean		bodiesCreated;
	private boolean		trailsCreated;

	private boolean		resetPending;

	private Sprite	pivotBody;
	private Sprite	leftBody;
	private Sprite	rightBody;

	public ScaleActor( Game game, GameScreen config, float xPosition, float yPosition, short groupIndex ) {
		super( game, config );

		this.groupIndex = groupIndex;
		this.frameCount = 0;
		this.baseWidth = 270;
		this.baseHeight = 270;
		this.minOffsetRatio = 0.85f;
		this.layer = 0;
		this.chance = 1;

		this.axisMode = 2;

		bodyDef = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;

		this.hasVerticalAnimation = true;
		this.verticalActive = true;
		this.verticalMode = 2;
		this.verticalLooping = true;
		this.verticalInterval = 2;
		this.verticalFrameDuration = 0.05f;

		// Corners of the unit square: (0,0), (0,1), (1,1), (1,0).
		vertexSets.add( new float[] { 0, 0, 0, 1, 1, 1, 1, 0 } );

		// Load the scale atlas and its frames once, shared through the game state
		if ( game.assets.scaleRegions == null ) {
			game.assets.scalesAtlas = game.assets.assetManager2.get( game.assets.imageDirectory + "/objects/scales.pack", TextureAtlas.class );
			game.assets.scaleRegions = new ObjectMap<>();
			// Runs once, for key 0 only. Frames are named "1-1" up to "1-N", where N is
			// EffectConstants.sequenceE[0].
			for ( int i = 0; i <= 0; i++ ) {
				TextureRegion[] frames = new TextureRegion[ EffectConstants.sequenceE[ 0 ] ];
				for ( int j = 0; j < EffectConstants.sequenceE[ 0 ]; j++ ) {
					frames[ j ] = game.assets.scalesAtlas.findRegion( "1-" + ( j + 1 ) );
				}
				game.assets.scaleRegions.put( Integer.valueOf( 0 ), frames );
			}
		}

		if ( game.assets.clockFrames == null )
			game.assets.loadClocks();

		// Height in pixels scaled from a 1920-wide reference. For example, categoryBits 2 on a
		// 1280-wide screen gives 2 * 270 * (1280 / 1920) = 360. onReset applies the same formula
		// after recomputing categoryBits.
		this.scale = ( this.categoryBits * this.baseHeight ) * ( game.assets.screenWidth / 1920f );

		// chance is 1 and Math.random() is below 1, so the body is always created here.
		if ( this.alwaysActive || ( Math.random() < this.chance ) ) {
			createBody( xPosition, yPosition, game.assets.scaleRegions, game.assets.scalesAtlas, (short) 605 );
		}
	}

	@Override
	public final void onReset() {
		active3 = true;
		world.ball.weightTime = 0f;

		bodiesCreated = false;
		trailsCreated = false;

		// The callers inside this class set resetPending before calling this, so categoryBits and
		// scale are only recomputed and the body repositioned when the reset comes from elsewhere.
		// Internal resets keep the current scale.
		if ( !resetPending ) {
			this.categoryBits = world.acquireSlot();
			scale = ( this.categoryBits * this.baseHeight ) * ( level.assets.screenWidth / 1920f );
			setPosition( this.horizontalAnchor, this.verticalOrigin + ( this.categoryBits * this.baseHeight ) * ( level.assets.screenWidth / 1920f ), true );
		}
	}

	/**
	 * Same sequence as the re-pickup branch of onStart. resetPending is set first so that
	 * onReset keeps the current scale.
	 */
	private void scaleSprite() {
		world.weightRestart = false;
		resetPending = true;
		onReset();

		pivotBody.setRotation( 0f );
		leftBody.setRotation( 0f );
		rightBody.setRotation( 0f );

		pivotBody.setPosition( panX, scale );
		leftBody.setPosition( panX, scale );
		rightBody.setPosition( panX, scale );
	}

	@Override
	public final void onStart() {
		// While the screen is paused, nothing advances: no reset handling, timelines or
		// timer-driven colour.
		if ( world.paused )
			return;

		// This path dereferences the three bodies, so it requires that an earlier call has already
		// run the creation step below. It mirrors scaleSprite.
		if ( world.weightRestart ) {
			world.weightRestart = false;

			resetPending = true;
			onReset();

			pivotBody.setRotation( 0f );
			leftBody.setRotation( 0f );
			rightBody.setRotation( 0f );

			pivotBody.setPosition( panX, scale );
			leftBody.setPosition( panX, scale );
			rightBody.setPosition( panX, scale );
		}

		if ( active3 ) {
			// A pending internal reset restarts the timer from zero once. It is cleared here, so
			// the next external onReset recomputes the scale again.
			if ( resetPending ) {
				resetPending = false;
				world.ball.weightTime = 0f;
			}

			// onReset clears bodiesCreated, so this setup reruns after every reset. The sprites
			// and the VisionCone in world are built only the first time, while pivotBody is still
			// null.
			if ( !bodiesCreated ) {
				if ( pivotBody == null ) {
					this.pivotBody = new Sprite( level.assets.clockAtlas.findRegion( "1-1" ) );
					this.leftBody = new Sprite( level.assets.clockAtlas.findRegion( "1-2" ) );
					this.rightBody = new Sprite( level.assets.clockAtlas.findRegion( "1-3" ) );

					world.weightGauge = new VisionCone( level, leftBody, pivotBody, rightBody, new PolygonSpriteBatch() );
				}

				world.weightGauge.sprite.setPosition( -leftBody.getWidth(), scale );
				world.weightGauge.setProgress( 0 );

				bodiesCreated = true;
				world.weightActive = true;

				ropeLength = leftBody.getWidth();
				// Horizontal rest position scaled like scale: 270 at 1920 wide, 180 at 1280 wide.
				panX = baseWidth * ( level.assets.screenWidth / 1920f );

				// The three ropes get identical keyframes, five each. On later runs they are
				// restarted rather than rebuilt, and only originY is refreshed. panX, ropeLength
				// and the x values keep what they were on the first build.
				if ( centerRope == null ) {
					centerRope = new Timeline( pivotBody, com.badlogic.gdx.math.Interpolation.linear );
					centerRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
					centerRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
					centerRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
					centerRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
					centerRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

					leftRope = new Timeline( leftBody, com.badlogic.gdx.math.Interpolation.linear );
					leftRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
					leftRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
					leftRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
					leftRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
					leftRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

					rightRope = new Timeline( rightBody, com.badlogic.gdx.math.Interpolation.linear );
					rightRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
					rightRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
					rightRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
					rightRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
					rightRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

				}
				else {
					centerRope.begin();
					leftRope.begin();
					rightRope.begin();

					// Indexes leftRope and rightRope by centerRope's size. All three must keep the
					// same keyframe count.
					for ( int i = 0; i < centerRope.keyframes.size(); i++ ) {
						centerRope.keyframes.get( i ).originY = scale;
						leftRope.keyframes.get( i ).originY = scale;
						rightRope.keyframes.get( i ).originY = scale;
					}
				}

				world.ball.weightTime = 0f;
				world.ball.weightActive = true;
			}

			// Only centerRope's finished flag gates all three ropes, so the other two stop
			// updating when it finishes.
			if ( !centerRope.finished ) {
				centerRope.update();

				if ( leftRope != null )
					leftRope.update();
				if ( rightRope != null )
					rightRope.update();
			}

			// Apply to VisionCone

			fillPercent = ( world.ball.weightTime * 100 ) / world.ball.weightDuration;
			if ( fillPercent > 75 ) {
				// Colour components are given as 0..255 values divided down to the 0..1 range.
				world.weightGauge.sprite.setColor( 237f / 255f, 99f / 255f, 99f / 255f, 1 );
			}
			else if ( fillPercent > 50 ) {
				world.weightGauge.sprite.setColor( com.badlogic.gdx.graphics.Color.YELLOW );
			}
			else if ( fillPercent > 25 ) {
				world.weightGauge.sprite.setColor( 119f / 255f, 186f / 255f, 232f / 255f, 1 );
			}
			else {
				world.weightGauge.sprite.setColor( 102f / 255f, 202f / 255f, 67f / 255f, 1 );
			}

			// After the timer runs out, the first tick builds or restarts the trails and steps
			// them once. Later ticks step them until rightTrail finishes.
			if ( world.ball.weightTime >= world.ball.weightDuration ) {
				if ( !trailsCreated ) {
					if ( leftTrail == null ) {
						// leftTrail drives pivotBody and rightTrail drives leftBody. Both have
						// four keyframes, so the originY loop below can share leftTrail's size.
						leftTrail = new Timeline( pivotBody );
						leftTrail.addKeyframe( new Emitter( panX, scale ), (short) 1 );
						leftTrail.addKeyframe( new Emitter( panX, scale, -10, ropeLength ), (short) 2 );
						leftTrail.addKeyframe( new Emitter( panX, scale, 30f, 0f ), (short) 2 );
						leftTrail.addKeyframe( new Emitter( -baseWidth, scale, .001f, 8 ), (short) 1 );

						rightTrail = new Timeline( leftBody );
						rightTrail.addKeyframe( new Emitter( panX, scale ), (short) 1 );
						rightTrail.addKeyframe( new Emitter( panX, scale, -10, ropeLength ), (short) 2 );
						rightTrail.addKeyframe( new Emitter( panX, scale, 30f, 0f ), (short) 2 );
						rightTrail.addKeyframe( new Emitter( -baseWidth, scale, .001f, 8 ), (short) 1 );
					}
					else {
						leftTrail.begin();
						rightTrail.begin();

						for ( int i = 0; i < leftTrail.keyframes.size(); i++ ) {
							leftTrail.keyframes.get( i ).originY = scale;
							rightTrail.keyframes.get( i ).originY = scale;
						}
					}

					rightTrail.update();
					leftTrail.update();
					trailsCreated = true;
				}
				else {
					// Completion is keyed on rightTrail alone.
					if ( rightTrail.finished ) {
						// Once active3 is false, onStart does nothing more until onReset sets it
						// back to true.
						active3 = false;

						horizontalDone = true;
						horizontalDone = true;
						world.weightActive = false;
						world.weightStarted = false;
						world.ball.weightActive = false;
						// categoryBits is used as the index into freeSlots, so it must be a
						// valid position there.
						world.freeSlots.set( categoryBits, true );
					}
					else {
						rightTrail.update();
						leftTrail.update();
					}
				}
			}
			else {
				world.weightGauge.setProgress( fillPercent );
			}
		}
	}

	/**
	 * Same steps as the creation block in onStart, with the same one-time construction of the
	 * sprites and the VisionCone.
	 */
	private void initStatic() {
		if ( pivotBody == null ) {
			this.pivotBody = new Sprite( level.assets.clockAtlas.findRegion( "1-1" ) );
			this.leftBody = new Sprite( level.assets.clockAtlas.findRegion( "1-2" ) );
			this.rightBody = new Sprite( level.assets.clockAtlas.findRegion( "1-3" ) );

			world.weightGauge = new VisionCone( level, leftBody, pivotBody, rightBody, new PolygonSpriteBatch() );
		}

		world.weightGauge.sprite.setPosition( -leftBody.getWidth(), scale );
		world.weightGauge.setProgress( 0 );

		bodiesCreated = true;
		world.weightActive = true;

		ropeLength = leftBody.getWidth();
		panX = baseWidth * ( level.assets.screenWidth / 1920f );

		if ( centerRope == null ) {
			centerRope = new Timeline( pivotBody, com.badlogic.gdx.math.Interpolation.linear );
			centerRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
			centerRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
			centerRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
			centerRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
			centerRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

			leftRope = new Timeline( leftBody, com.badlogic.gdx.math.Interpolation.linear );
			leftRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
			leftRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
			leftRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
			leftRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
			leftRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

			rightRope = new Timeline( rightBody, com.badlogic.gdx.math.Interpolation.linear );
			rightRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
			rightRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
			rightRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
			rightRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
			rightRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

		}
		else {
			centerRope.begin();
			leftRope.begin();
			rightRope.begin();

			for ( int i = 0; i < centerRope.keyframes.size(); i++ ) {
				centerRope.keyframes.get( i ).originY = scale;
				leftRope.keyframes.get( i ).originY = scale;
				rightRope.keyframes.get( i ).originY = scale;
			}
		}
	}

	/**
	 * Same rope stepping as in onStart. Rope completion is gated by centerRope only.
	 */
	private void stepRopes() {
		if ( !centerRope.finished ) {
			centerRope.update();

			if ( leftRope != null )
				leftRope.update();
			if ( rightRope != null )
				rightRope.update();
		}
	}

	/**
	 * Same colour bands and trail sequence as in onStart. The bands are strict: a value of exactly
	 * 50 uses the third branch.
	 */
	private void updateColor() {
		fillPercent = ( world.ball.weightTime * 100 ) / world.ball.weightDuration;
		if ( fillPercent > 75 ) {
			world.weightGauge.sprite.setColor( 237f / 255f, 99f / 255f, 99f / 255f, 1 );
		}
		else if ( fillPercent > 50 ) {
			world.weightGauge.sprite.setColor( com.badlogic.gdx.graphics.Color.YELLOW );
		}
		else if ( fillPercent > 25 ) {
			world.weightGauge.sprite.setColor( 119f / 255f, 186f / 255f, 232f / 255f, 1 );
		}
		else {
			world.weightGauge.sprite.setColor( 102f / 255f, 202f / 255f, 67f / 255f, 1 );
		}

		if ( world.ball.weightTime >= world.ball.weightDuration ) {
			if ( !trailsCreated ) {
				if ( leftTrail == null ) {
					leftTrail = new Timeline( pivotBody );
					leftTrail.addKeyframe( new Emitter( panX, scale ), (short) 1 );
					leftTrail.addKeyframe( new Emitter( panX, scale, -10, ropeLength ), (short) 2 );
					leftTrail.addKeyframe( new Emitter( panX, scale, 30f, 0f ), (short) 2 );
					leftTrail.addKeyframe( new Emitter( -baseWidth, scale, .001f, 8 ), (short) 1 );

					rightTrail = new Timeline( leftBody );
					rightTrail.addKeyframe( new Emitter( panX, scale ), (short) 1 );
					rightTrail.addKeyframe( new Emitter( panX, scale, -10, ropeLength ), (short) 2 );
					rightTrail.addKeyframe( new Emitter( panX, scale, 30f, 0f ), (short) 2 );
					rightTrail.addKeyframe( new Emitter( -baseWidth, scale, .001f, 8 ), (short) 1 );
				}
				else {
					leftTrail.begin();
					rightTrail.begin();

					for ( int i = 0; i < leftTrail.keyframes.size(); i++ ) {
						leftTrail.keyframes.get( i ).originY = scale;
						rightTrail.keyframes.get( i ).originY = scale;
					}
				}

				rightTrail.update();
				leftTrail.update();
				trailsCreated = true;
			}
			else {
				if ( rightTrail.finished ) {
					active3 = false;

					horizontalDone = true;
					horizontalDone = true;
					world.weightActive = false;
					world.weightStarted = false;
					world.ball.weightActive = false;
					world.freeSlots.set( categoryBits, true );
				}
				else {
					rightTrail.update();
					leftTrail.update();
				}
			}
		}
		else {
			world.weightGauge.setProgress( fillPercent );
		}
	}

	/**
	 * Builds the three identical rope timelines once. Later calls restart them and only refresh
	 * originY.
	 */
	private void createRopes() {
		if ( centerRope == null ) {
			centerRope = new Timeline( pivotBody, com.badlogic.gdx.math.Interpolation.linear );
			centerRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
			centerRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
			centerRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
			centerRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
			centerRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

			leftRope = new Timeline( leftBody, com.badlogic.gdx.math.Interpolation.linear );
			leftRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
			leftRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
			leftRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
			leftRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
			leftRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

			rightRope = new Timeline( rightBody, com.badlogic.gdx.math.Interpolation.linear );
			rightRope.addKeyframe( new Emitter( -baseWidth, scale ), (short) 1 );
			rightRope.addKeyframe( new Emitter( panX, scale, .001f, 8 ), (short) 1 );
			rightRope.addKeyframe( new Emitter( panX, scale, -30f, ropeLength ), (short) 2 );
			rightRope.addKeyframe( new Emitter( panX, scale, 10f, 0f ), (short) 2 );
			rightRope.addKeyframe( new Emitter( panX, scale, 0f, 0f ), (short) 2 );

		}
		else {
			centerRope.begin();
			leftRope.begin();
			rightRope.begin();

			for ( int i = 0; i < centerRope.keyframes.size(); i++ ) {
				centerRope.keyframes.get( i ).originY = scale;
				leftRope.keyframes.get( i ).originY = scale;
				rightRope.keyframes.get( i ).originY = scale;
			}
		}
	}

	/**
	 * Builds both trail timelines once. Later calls restart them and only refresh originY, indexed
	 * by leftTrail's keyframe count.
	 */
	private void createTrails() {
		if ( leftTrail == null ) {
			leftTrail = new Timeline( pivotBody );
			leftTrail.addKeyframe( new Emitter( panX, scale ), (short) 1 );
			leftTrail.addKeyframe( new Emitter( panX, scale, -10, ropeLength ), (short) 2 );
			leftTrail.addKeyframe( new Emitter( panX, scale, 30f, 0f ), (short) 2 );
			leftTrail.addKeyframe( new Emitter( -baseWidth, scale, .001f, 8 ), (short) 1 );

			rightTrail = new Timeline( leftBody );
			rightTrail.addKeyframe( new Emitter( panX, scale ), (short) 1 );
			rightTrail.addKeyframe( new Emitter( panX, scale, -10, ropeLength ), (short) 2 );
			rightTrail.addKeyframe( new Emitter( panX, scale, 30f, 0f ), (short) 2 );
			rightTrail.addKeyframe( new Emitter( -baseWidth, scale, .001f, 8 ), (short) 1 );
		}
		else {
			leftTrail.begin();
			rightTrail.begin();

			for ( int i = 0; i < leftTrail.keyframes.size(); i++ ) {
				leftTrail.keyframes.get( i ).originY = scale;
				rightTrail.keyframes.get( i ).originY = scale;
			}
		}
	}
}
