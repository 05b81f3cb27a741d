/*
 * Runs a timed weight gauge for a kinematic platform body. Each onStart call slides three clock
 * sprites in from the left on rope timelines, fills and tints a VisionCone gauge from
 * screen.ball.weightTime against weightDuration, and slides the clock back out once the time is
 * used up. The actor shares state with the screen: the gauge object, the weightActive,
 * weightStarted and weightRestart flags, the ball's weight timer, and the freeSlots entry at this
 * actor's slotIndex. onReset re-arms the cycle; an external reset takes a new slot and moves the
 * body, while internal restarts set resetPending first to keep the current row. The private
 * helpers repeat the setup, rope, colour and trail steps of onStart as separate pieces.
 */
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

/**
 * Per-instance phase flags: bodiesCreated guards the slide-in setup, trailsCreated guards the
 * start of the slide-out, active3 turns off the gauge work once the slide-out ends, and
 * resetPending marks a reset started from inside the class.
 */
public class ScaleActor extends MovingPlatform {
	/**
	 * Public static, so a change here applies to every instance at once.
	 */
	public static float	dialMaxAngle	= 270;
	public static float	dialSweepAngle	= 270;

	private float			clockY;
	private float			clockWidth;
	/**
	 * Percentage of the weight timer used, recomputed on each active call; it reaches 100 when
	 * weightTime equals weightDuration.
	 */
	private float			fillPercent;
	private float			clockX;

	/**
	 * Slide-in timelines, one for each clock sprite (back, face, hand), built on the first setup
	 * and restarted after that.
	 */
	private Timeline	centerRope;
	private Timeline	leftRope;
	private Timeline	rightRope;

	/**
	 * Slide-out timelines for clockBack and clockFace only; clockHand has no slide-out timeline.
	 */
	private Timeline	leftTrail;
	private Timeline	rightTrail;

	/**
	 * Starts true so the first active onStart runs setup; after the slide-out finishes, only
	 * onReset sets it back to true.
	 */
	private boolean		active3	= true;

	private boolean		bodiesCreated;
	private boolean		trailsCreated;

	private boolean		resetPending;

	private Sprite	clockBack;
	private Sprite	clockFace;
	private Sprite	clockHand;

	/**
	 * xPosition and yPosition are used only by createBody; the scale and clock assets go into
	 * game.assets on first construction and are reused by later instances.
	 */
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

		// A Box2D kinematic body moves only by its set velocity or position, and gravity and
		// contacts do not push it.
		bodyType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;

		this.hasVerticalAnimation = true;
		this.verticalActive = true;
		this.verticalMode = 2;
		this.verticalLooping = true;
		this.verticalInterval = 2;
		this.verticalFrameDuration = 0.05f;

		// Unit square outline as x,y pairs: (0,0), (0,1), (1,1), (1,0).
		vertexSets.add( new float[] { 0, 0, 0, 1, 1, 1, 1, 0 } );

		// Load the scale atlas and its frames once, shared through the game state
		if ( game.assets.scaleRegions == null ) {
			game.assets.scalesAtlas = game.assets.assetManager2.get( game.assets.imageDirectory + "/objects/scales.pack", TextureAtlas.class );
			game.assets.scaleRegions = new ObjectMap<>();
			// Runs once, for key 0 only. Frames are named "1-1" up to "1-N", where N is
			// EffectConstants.scaleFrameCounts[0].
			for ( int i = 0; i <= 0; i++ ) {
				TextureRegion[] frames = new TextureRegion[ EffectConstants.scaleFrameCounts[ 0 ] ];
				for ( int j = 0; j < EffectConstants.scaleFrameCounts[ 0 ]; j++ ) {
					frames[ j ] = game.assets.scalesAtlas.findRegion( "1-" + ( j + 1 ) );
				}
				game.assets.scaleRegions.put( Integer.valueOf( 0 ), frames );
			}
		}

		// Same load-once guard as the scale atlas above, keyed here on clockFrames being null.
		if ( game.assets.clockFrames == null )
			game.assets.loadClocks();

		// Height in pixels scaled from a 1920-wide reference. For example, slotIndex 2 on a
		// 1280-wide screen gives 2 * 270 * (1280 / 1920) = 360. onReset applies the same formula
		// after recomputing slotIndex.
		this.clockY = ( this.slotIndex * this.baseHeight ) * ( game.assets.screenWidth / 1920f );

		// Math.random() returns a value in [0, 1), so with chance set to 1 above, the body is
		// always created; alwaysActive forces creation when chance is lower.
		if ( this.alwaysActive || ( Math.random() < this.chance ) ) {
			createBody( xPosition, yPosition, game.assets.scaleRegions, game.assets.scalesAtlas, (short) 605 );
		}
	}

	/**
	 * Re-arms the cycle: active3 set to true and both created flags cleared make the next active
	 * onStart rebuild the gauge and replay the slide-in.
	 */
	@Override
	public final void onReset() {
		active3 = true;
		// The ball timer restarts here and again in onStart, so the gauge begins empty.
		screen.ball.weightTime = 0f;

		bodiesCreated = false;
		trailsCreated = false;

		// The callers inside this class set resetPending before calling this, so slotIndex and
		// clockY are only recomputed and the body repositioned when the reset comes from elsewhere.
		// Internal resets keep the current clockY.
		if ( !resetPending ) {
			this.slotIndex = screen.acquireSlot();
			clockY = ( this.slotIndex * this.baseHeight ) * ( game.assets.screenWidth / 1920f );
			// The body's y uses the same slot offset as clockY, added to verticalOrigin, so the
			// body and the clock share a row.
			setPosition( this.horizontalAnchor, this.verticalOrigin + ( this.slotIndex * this.baseHeight ) * ( game.assets.screenWidth / 1920f ), true );
		}
	}

	/**
	 * Same sequence as the re-pickup branch of onStart. resetPending is set first so that
	 * onReset keeps the current clockY.
	 */
	private void scaleSprite() {
		screen.weightRestart = false;
		resetPending = true;
		onReset();

		// All three sprites get their rotation and position back, so a timeline cut off mid-slide
		// leaves no sprite displaced.
		clockBack.setRotation( 0f );
		clockFace.setRotation( 0f );
		clockHand.setRotation( 0f );

		clockBack.setPosition( clockX, clockY );
		clockFace.setPosition( clockX, clockY );
		clockHand.setPosition( clockX, clockY );
	}

	/**
	 * Each call advances the gauge by one step, in this order: restart handling, one-time setup
	 * after a reset, rope updates, colouring, and then either progress or the slide-out.
	 */
	@Override
	public final void onStart() {
		// While the screen is paused, nothing advances: no reset handling, timelines or
		// timer-driven colour.
		if ( screen.paused )
			return;

		// This inline restart reads clockBack and the other sprites, so the setup below must
		// already have run once.
		if ( screen.weightRestart ) {
			screen.weightRestart = false;

			resetPending = true;
			onReset();

			clockBack.setRotation( 0f );
			clockFace.setRotation( 0f );
			clockHand.setRotation( 0f );

			clockBack.setPosition( clockX, clockY );
			clockFace.setPosition( clockX, clockY );
			clockHand.setPosition( clockX, clockY );
		}

		if ( active3 ) {
			// A pending internal reset restarts the timer from zero once. It is cleared here, so
			// the next external onReset recomputes the clockY again.
			if ( resetPending ) {
				resetPending = false;
				screen.ball.weightTime = 0f;
			}

			// onReset clears bodiesCreated, so this setup reruns after every reset. The sprites
			// and the VisionCone in screen are built only the first time, while clockBack is still
			// null.
			if ( !bodiesCreated ) {
				if ( clockBack == null ) {
					this.clockBack = new Sprite( game.assets.clockAtlas.findRegion( "1-1" ) );
					this.clockFace = new Sprite( game.assets.clockAtlas.findRegion( "1-2" ) );
					this.clockHand = new Sprite( game.assets.clockAtlas.findRegion( "1-3" ) );

					screen.weightGauge = new VisionCone( game, clockFace, clockBack, clockHand, new PolygonSpriteBatch() );
				}

				// The gauge starts one face width to the left of x = 0, just off the left edge, on
				// this actor's row.
				screen.weightGauge.sprite.setPosition( -clockFace.getWidth(), clockY );
				screen.weightGauge.setProgress( 0 );

				bodiesCreated = true;
				screen.weightActive = true;

				// Read from clockFace after it exists; used as an Emitter argument in the rope and
				// trail keyframes.
				clockWidth = clockFace.getWidth();
				// Horizontal rest position scaled like clockY: 270 at 1920 wide, 180 at 1280 wide.
				clockX = baseWidth * ( game.assets.screenWidth / 1920f );

				// The three ropes get identical keyframes, five each. On later runs they are
				// restarted rather than rebuilt, and only y is refreshed. clockX, clockWidth
				// and the x values keep what they were on the first build.
				if ( centerRope == null ) {
					// Each rope starts at x = -baseWidth, which is -270, off the left edge, and
					// moves to clockX with linear interpolation between keyframes.
					centerRope = new Timeline( clockBack, com.badlogic.gdx.math.Interpolation.linear );
					centerRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
					centerRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
					centerRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
					centerRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
					centerRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

					leftRope = new Timeline( clockFace, com.badlogic.gdx.math.Interpolation.linear );
					leftRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
					leftRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
					leftRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
					leftRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
					leftRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

					rightRope = new Timeline( clockHand, com.badlogic.gdx.math.Interpolation.linear );
					rightRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
					rightRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
					rightRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
					rightRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
					rightRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

				}
				else {
					// begin restarts each timeline before its keyframe y values are refreshed for
					// a clockY that may have changed.
					centerRope.begin();
					leftRope.begin();
					rightRope.begin();

					// The loop is bounded by centerRope's size; all three ropes hold the same five
					// keyframes, so the indices match.
					for ( int i = 0; i < centerRope.keyframes.size(); i++ ) {
						centerRope.keyframes.get( i ).y = clockY;
						leftRope.keyframes.get( i ).y = clockY;
						rightRope.keyframes.get( i ).y = clockY;
					}
				}

				// The timer is zeroed and the ball flag raised after the ropes are ready, so
				// counting starts together with the slide-in.
				screen.ball.weightTime = 0f;
				screen.ball.weightActive = true;
			}

			// Only centerRope's finished flag is checked; the left and right ropes stop being
			// updated at the same point.
			if ( !centerRope.finished ) {
				centerRope.update();

				if ( leftRope != null )
					leftRope.update();
				if ( rightRope != null )
					rightRope.update();
			}

			// Apply to VisionCone

			fillPercent = ( screen.ball.weightTime * 100 ) / screen.ball.weightDuration;
			// The thresholds are strict: weightTime 1.5 of weightDuration 2 gives 75, which fails
			// > 75 and takes the yellow branch, and anything from 0 up to exactly 25 stays green.
			if ( fillPercent > 75 ) {
				screen.weightGauge.sprite.setColor( 237f / 255f, 99f / 255f, 99f / 255f, 1 );
			}
			else if ( fillPercent > 50 ) {
				screen.weightGauge.sprite.setColor( com.badlogic.gdx.graphics.Color.YELLOW );
			}
			else if ( fillPercent > 25 ) {
				screen.weightGauge.sprite.setColor( 119f / 255f, 186f / 255f, 232f / 255f, 1 );
			}
			else {
				screen.weightGauge.sprite.setColor( 102f / 255f, 202f / 255f, 67f / 255f, 1 );
			}

			// Once the timer reaches its duration, the gauge no longer gets progress updates; the
			// first such call starts the slide-out and later calls wait for it to finish.
			if ( screen.ball.weightTime >= screen.ball.weightDuration ) {
				if ( !trailsCreated ) {
					if ( leftTrail == null ) {
						// leftTrail drives clockBack and rightTrail drives clockFace. Both have
						// four keyframes, so the y loop below can share leftTrail's size.
						leftTrail = new Timeline( clockBack );
						leftTrail.addKeyframe( new Emitter( clockX, clockY ), (short) 1 );
						leftTrail.addKeyframe( new Emitter( clockX, clockY, -10, clockWidth ), (short) 2 );
						leftTrail.addKeyframe( new Emitter( clockX, clockY, 30f, 0f ), (short) 2 );
						// The last keyframe goes back to x = -baseWidth, the mirror of the rope
						// start, so the clock leaves to the left.
						leftTrail.addKeyframe( new Emitter( -baseWidth, clockY, .001f, 8 ), (short) 1 );

						rightTrail = new Timeline( clockFace );
						rightTrail.addKeyframe( new Emitter( clockX, clockY ), (short) 1 );
						rightTrail.addKeyframe( new Emitter( clockX, clockY, -10, clockWidth ), (short) 2 );
						rightTrail.addKeyframe( new Emitter( clockX, clockY, 30f, 0f ), (short) 2 );
						rightTrail.addKeyframe( new Emitter( -baseWidth, clockY, .001f, 8 ), (short) 1 );
					}
					else {
						leftTrail.begin();
						rightTrail.begin();

						for ( int i = 0; i < leftTrail.keyframes.size(); i++ ) {
							leftTrail.keyframes.get( i ).y = clockY;
							rightTrail.keyframes.get( i ).y = clockY;
						}
					}

					// Both trails get their first update in the same call that starts them.
					rightTrail.update();
					leftTrail.update();
					trailsCreated = true;
				}
				else {
					// Only rightTrail's finished flag ends the phase; leftTrail is stepped
					// alongside it.
					if ( rightTrail.finished ) {
						// After this, the active block is skipped until onReset sets active3
						// again, either directly or through the weightRestart branch.
						active3 = false;

						horizontalDone = true;
						horizontalDone = true;
						screen.weightActive = false;
						screen.weightStarted = false;
						screen.ball.weightActive = false;
						// slotIndex is used as the index into freeSlots, so it must be a
						// valid position there.
						screen.freeSlots.set( slotIndex, true );
					}
					else {
						rightTrail.update();
						leftTrail.update();
					}
				}
			}
			else {
				// Progress is set only while time remains, so with a positive duration the last
				// value shown before the slide-out is below 100.
				screen.weightGauge.setProgress( fillPercent );
			}
		}
	}

	/**
	 * Same setup as the !bodiesCreated block in onStart, without the timer reset and the
	 * ball.weightActive flag at its end.
	 */
	private void initStatic() {
		if ( clockBack == null ) {
			this.clockBack = new Sprite( game.assets.clockAtlas.findRegion( "1-1" ) );
			this.clockFace = new Sprite( game.assets.clockAtlas.findRegion( "1-2" ) );
			this.clockHand = new Sprite( game.assets.clockAtlas.findRegion( "1-3" ) );

			screen.weightGauge = new VisionCone( game, clockFace, clockBack, clockHand, new PolygonSpriteBatch() );
		}

		screen.weightGauge.sprite.setPosition( -clockFace.getWidth(), clockY );
		screen.weightGauge.setProgress( 0 );

		bodiesCreated = true;
		screen.weightActive = true;

		clockWidth = clockFace.getWidth();
		// Same scaling as clockY: 270 at 1920 wide, 180 at 1280 wide.
		clockX = baseWidth * ( game.assets.screenWidth / 1920f );

		if ( centerRope == null ) {
			centerRope = new Timeline( clockBack, com.badlogic.gdx.math.Interpolation.linear );
			centerRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

			leftRope = new Timeline( clockFace, com.badlogic.gdx.math.Interpolation.linear );
			leftRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

			rightRope = new Timeline( clockHand, com.badlogic.gdx.math.Interpolation.linear );
			rightRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

		}
		else {
			centerRope.begin();
			leftRope.begin();
			rightRope.begin();

			for ( int i = 0; i < centerRope.keyframes.size(); i++ ) {
				centerRope.keyframes.get( i ).y = clockY;
				leftRope.keyframes.get( i ).y = clockY;
				rightRope.keyframes.get( i ).y = clockY;
			}
		}
	}

	/**
	 * Same rope step as in onStart; centerRope must already exist, as it does after initStatic or
	 * createRopes.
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
	 * The colour, progress and slide-out logic of onStart from fillPercent onward, including
	 * clearing active3 and freeing the slot when rightTrail finishes.
	 */
	private void updateColor() {
		fillPercent = ( screen.ball.weightTime * 100 ) / screen.ball.weightDuration;
		if ( fillPercent > 75 ) {
			screen.weightGauge.sprite.setColor( 237f / 255f, 99f / 255f, 99f / 255f, 1 );
		}
		else if ( fillPercent > 50 ) {
			screen.weightGauge.sprite.setColor( com.badlogic.gdx.graphics.Color.YELLOW );
		}
		else if ( fillPercent > 25 ) {
			screen.weightGauge.sprite.setColor( 119f / 255f, 186f / 255f, 232f / 255f, 1 );
		}
		else {
			screen.weightGauge.sprite.setColor( 102f / 255f, 202f / 255f, 67f / 255f, 1 );
		}

		// Equal counts as finished, so a timer that lands exactly on weightDuration starts the
		// slide-out.
		if ( screen.ball.weightTime >= screen.ball.weightDuration ) {
			if ( !trailsCreated ) {
				if ( leftTrail == null ) {
					leftTrail = new Timeline( clockBack );
					leftTrail.addKeyframe( new Emitter( clockX, clockY ), (short) 1 );
					leftTrail.addKeyframe( new Emitter( clockX, clockY, -10, clockWidth ), (short) 2 );
					leftTrail.addKeyframe( new Emitter( clockX, clockY, 30f, 0f ), (short) 2 );
					leftTrail.addKeyframe( new Emitter( -baseWidth, clockY, .001f, 8 ), (short) 1 );

					rightTrail = new Timeline( clockFace );
					rightTrail.addKeyframe( new Emitter( clockX, clockY ), (short) 1 );
					rightTrail.addKeyframe( new Emitter( clockX, clockY, -10, clockWidth ), (short) 2 );
					rightTrail.addKeyframe( new Emitter( clockX, clockY, 30f, 0f ), (short) 2 );
					rightTrail.addKeyframe( new Emitter( -baseWidth, clockY, .001f, 8 ), (short) 1 );
				}
				else {
					leftTrail.begin();
					rightTrail.begin();

					for ( int i = 0; i < leftTrail.keyframes.size(); i++ ) {
						leftTrail.keyframes.get( i ).y = clockY;
						rightTrail.keyframes.get( i ).y = clockY;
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
					screen.weightActive = false;
					screen.weightStarted = false;
					screen.ball.weightActive = false;
					// Marks this actor's slot as true in screen.freeSlots; slotIndex must be a
					// valid index there.
					screen.freeSlots.set( slotIndex, true );
				}
				else {
					rightTrail.update();
					leftTrail.update();
				}
			}
		}
		else {
			screen.weightGauge.setProgress( fillPercent );
		}
	}

	/**
	 * Builds the three identical rope timelines once. Later calls restart them and only refresh
	 * y.
	 */
	private void createRopes() {
		if ( centerRope == null ) {
			centerRope = new Timeline( clockBack, com.badlogic.gdx.math.Interpolation.linear );
			centerRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
			centerRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

			leftRope = new Timeline( clockFace, com.badlogic.gdx.math.Interpolation.linear );
			leftRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
			leftRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

			rightRope = new Timeline( clockHand, com.badlogic.gdx.math.Interpolation.linear );
			rightRope.addKeyframe( new Emitter( -baseWidth, clockY ), (short) 1 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, .001f, 8 ), (short) 1 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, -30f, clockWidth ), (short) 2 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, 10f, 0f ), (short) 2 );
			rightRope.addKeyframe( new Emitter( clockX, clockY, 0f, 0f ), (short) 2 );

		}
		else {
			// Restarting comes before the y refresh, the same order as in onStart.
			centerRope.begin();
			leftRope.begin();
			rightRope.begin();

			for ( int i = 0; i < centerRope.keyframes.size(); i++ ) {
				centerRope.keyframes.get( i ).y = clockY;
				leftRope.keyframes.get( i ).y = clockY;
				rightRope.keyframes.get( i ).y = clockY;
			}
		}
	}

	/**
	 * Builds both trail timelines once. Later calls restart them and only refresh y, indexed
	 * by leftTrail's keyframe count.
	 */
	private void createTrails() {
		if ( leftTrail == null ) {
			leftTrail = new Timeline( clockBack );
			leftTrail.addKeyframe( new Emitter( clockX, clockY ), (short) 1 );
			leftTrail.addKeyframe( new Emitter( clockX, clockY, -10, clockWidth ), (short) 2 );
			leftTrail.addKeyframe( new Emitter( clockX, clockY, 30f, 0f ), (short) 2 );
			// Ends off the left edge at -baseWidth, mirroring the rope start.
			leftTrail.addKeyframe( new Emitter( -baseWidth, clockY, .001f, 8 ), (short) 1 );

			rightTrail = new Timeline( clockFace );
			rightTrail.addKeyframe( new Emitter( clockX, clockY ), (short) 1 );
			rightTrail.addKeyframe( new Emitter( clockX, clockY, -10, clockWidth ), (short) 2 );
			rightTrail.addKeyframe( new Emitter( clockX, clockY, 30f, 0f ), (short) 2 );
			rightTrail.addKeyframe( new Emitter( -baseWidth, clockY, .001f, 8 ), (short) 1 );
		}
		else {
			leftTrail.begin();
			rightTrail.begin();

			for ( int i = 0; i < leftTrail.keyframes.size(); i++ ) {
				leftTrail.keyframes.get( i ).y = clockY;
				rightTrail.keyframes.get( i ).y = clockY;
			}
		}
	}
}
