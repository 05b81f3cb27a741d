/*
 * Runs a kinematic platform's timed magnet effect and shows an on-screen clock gauge for it. The
 * constructor loads the shared magnet frames and clock assets once, then creates the body. onStart
 * runs while the screen is not paused. It attaches the gauge and plays three opening timelines for
 * the clock back, face and hand. It then tints and fills the gauge from the ball's magnetTime
 * against magnetDuration, plays two closing timelines and ends the cycle by freeing its slot.
 * onReset and the screen's magnetRestart flag start a new cycle, and resetPending tells onReset
 * whether to keep the current slot; the private helpers repeat pieces of onStart's steps.
 */
package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.util.VisionCone;

/**
 * screen.magnetGauge is a single screen field, set by whichever Magnet builds its clock sprites
 * last.
 */
public class Magnet extends MovingPlatform {
	
	/**
	 * True while the cycle runs. Once it is false, onStart does nothing past the restart check
	 * until onReset sets it back.
	 */
	private boolean active5 = true;
	/**
	 * Set when the gauge and opening timelines are prepared, so that setup runs once per cycle;
	 * onReset clears it.
	 */
	private boolean attached;
	/**
	 * Vertical position of the clock sprites and of every emitter, derived from slotIndex.
	 */
	private float clockY;
	/**
	 * Clock face width taken at attach time and handed to the emitters built then.
	 */
	private float clockWidth;
	/**
	 * Set once the closing timelines have started, so later frames only advance them until
	 * bottomChain finishes.
	 */
	private boolean bottomBuilt;
	
	private Sprite clockBack;
	private Sprite clockFace;
	private Sprite clockHand;
	/**
	 * Opening timelines for the clock back, face and hand. They are built together and must keep
	 * equal keyframe counts.
	 */
	private Timeline mainChain;
	private Timeline leftChain;
	private Timeline rightChain;
	/**
	 * Closing timelines built when the charge runs out. topChain drives clockBack and bottomChain
	 * drives clockFace, and only bottomChain's finished flag ends the cycle.
	 */
	private Timeline bottomChain;
	private Timeline topChain;
	/**
	 * Clock x target: baseWidth scaled by screenWidth/1920, so a 1280-wide screen gives 270 * 1280
	 * / 1920 = 180.
	 */
	private float clockX;
	/**
	 * magnetTime as a percentage of magnetDuration, recomputed on every active frame.
	 */
	private float chargePercent;

	public static float defaultRadius = 270;
	/**
	 * Static and non-final, so any change is seen by every Magnet; it starts equal to
	 * defaultRadius, 270.
	 */
	public static float maxRadius = defaultRadius;
	/**
	 * Set just before a restart calls onReset, so the slot, clockY and position stay as they are;
	 * onStart clears it and zeroes magnetTime.
	 */
	private boolean resetPending;
	
	public Magnet(Game level, GameScreen world, float offsetX, float offsetY, 
			short index) {
		super(level, world);
		groupIndex = index;
		frameCount = 0;
		baseWidth = 270;
		baseHeight = 270;
		minOffsetRatio = 0.85f;
		layer = 0;
		chance = 1;
		axisMode = 2;
		
		// Box2D kinematic bodies are not moved by forces or collisions.
		bodyType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		hasVerticalAnimation = true;
		verticalActive = true;
		verticalMode = 2;
		verticalLooping = true;
		verticalInterval = 2.0f;
		verticalFrameDuration = 0.2f;
		
		vertexSets.add(new float[]{ 
				0, 0, 
				0, 1,
				1, 1, 
				1, 0
		});
		
		// The atlas and regions live on the shared assets, so only the first Magnet loads them
		// and later instances reuse them. The outer loop runs once and stores the frames under key
		// 0. Frame names run "1-1" to "1-N", with N taken from EffectConstants.magnetFrameCounts[0].
		if(level.assets.magnetRegions == null) {
			AssetLoader assets = level.assets;
			assets.magnetsAtlas = assets.assetManager2.get(assets.imageDirectory+"/objects/magnets.pack", TextureAtlas.class);
			assets.magnetRegions = new ObjectMap<>();
			for (int i = 0; i <= 0; i++) {
				TextureRegion[] frames = new TextureRegion[EffectConstants.magnetFrameCounts[0]];
				
				for (int j = 0; j < EffectConstants.magnetFrameCounts[0]; j++) {
					frames[j] = assets.magnetsAtlas.findRegion(1+"-"+(j+1));
				}
				assets.magnetRegions.put(0, frames);
			}
		}
		// The clock assets load only once as well; onStart later reads clockAtlas for the regions
		// 1-1, 1-2 and 1-3.
		if(level.assets.clockFrames == null) {
			level.assets.loadClocks();		}
		
		// Height scaled to a 1920-wide reference. For example, with slotIndex 2 on a 1280-wide
		// screen: 2 * 270 * (1280/1920) = 360.
		clockY = slotIndex*baseHeight*(level.assets.screenWidth/1920f);
		
		// With chance 1 this always passes, because Math.random() returns values in [0, 1); a
		// lower chance makes the body optional unless alwaysActive is set.
		if(alwaysActive || Math.random() < chance) {
			createBody(offsetX, offsetY, level.assets.magnetRegions, level.assets.magnetsAtlas, (short) 603);
		}
	}

	@Override
	public final void onReset() {
		// magnetTime lives on the shared ball, so this restarts the charge for the ball itself,
		// not just for this Magnet.
		active5 = true;
		screen.ball.magnetTime = 0;
		attached = false;
		bottomBuilt = false;
		
		// onStart sets resetPending before calling this, so a reset started there keeps the
		// current category, clockY and position. Only a reset from elsewhere recomputes them. The
		// new y equals verticalOrigin plus the freshly computed clockY.
		if(!resetPending) {
			// Takes a slot from the screen. The finishing branch of onStart marks the same
			// slotIndex free again in screen.freeSlots.
			slotIndex = screen.acquireSlot();
			clockY = slotIndex*baseHeight*(game.assets.screenWidth/1920f);
			
			setPosition(horizontalAnchor, verticalOrigin+slotIndex*baseHeight*(game.assets.screenWidth/1920f), true);
		}
	}
	
	/**
	 * Repeats the restart block of onStart. The three clock sprites must already exist, because
	 * they are rotated and moved without a null check.
	 */
	private void scaleSprite() {
		screen.magnetRestart = false;
		resetPending = true;
		onReset();
		// Setting rotation to 0 and position to (clockX, clockY) undoes whatever the timelines
		// left on the sprites.
		clockBack.setRotation(0);
		clockFace.setRotation(0);
		clockHand.setRotation(0);
		
		clockBack.setPosition(clockX, clockY);
		clockFace.setPosition(clockX, clockY);
		clockHand.setPosition(clockX, clockY);
	}

	@Override
	public final void onStart() {
		// Nothing advances while paused, including the timelines and the gauge tint.
		if(!screen.paused) {
			// The screen's restart request is consumed here once. Like scaleSprite, this block
			// touches the clock sprites, so it relies on an earlier attach having created them.
			if(screen.magnetRestart) {
				screen.magnetRestart = false;
				resetPending = true;
				onReset();
				clockBack.setRotation(0);
				clockFace.setRotation(0);
				clockHand.setRotation(0);
				
				clockBack.setPosition(clockX, clockY);
				clockFace.setPosition(clockX, clockY);
				clockHand.setPosition(clockX, clockY);
			}
			if(active5) {
				// Second half of a restart: the flag is cleared and magnetTime is zeroed again,
				// after onReset has already zeroed it.
				if(resetPending) {
					resetPending = false;
					screen.ball.magnetTime=0;
				}
				if (!attached) {
				    // The sprites and the gauge are made once per Magnet and reused by later
				    // cycles.
				    if (clockBack == null) {
					clockBack = new Sprite(game.assets.clockAtlas.findRegion("1-1"));
					clockFace = new Sprite(game.assets.clockAtlas.findRegion("1-2"));
					clockHand = new Sprite(game.assets.clockAtlas.findRegion("1-3"));
					screen.magnetGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
				    }
				    // The gauge starts one face width left of x = 0, at the clock's height, with
				    // empty progress.
				    screen.magnetGauge.sprite.setPosition(-clockFace.getWidth(), clockY);
				    screen.magnetGauge.setProgress(0);
				    attached = true;
				    screen.magnetActive = true;
				    // clockWidth and clockX go into the emitters only when the chains are first
				    // built. Later cycles refresh only y, so changes to either value do not
				    // reach existing emitters.
				    clockWidth = clockFace.getWidth();
					clockX = baseWidth*(game.assets.screenWidth/1920f);
					// The first cycle builds three timelines with matching keyframes. Each starts
					// at x = -baseWidth and settles at clockX.
					if(mainChain == null) {
						mainChain = new Timeline(clockBack, Interpolation.linear);
						mainChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
						mainChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
						mainChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short)2);
						mainChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
						mainChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);
						leftChain = new Timeline(clockFace, Interpolation.linear);
						leftChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
						leftChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
						leftChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short)2);
						leftChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
						leftChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);
						rightChain = new Timeline(clockHand, Interpolation.linear);
						rightChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
						rightChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
						rightChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short)2);
						rightChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
						rightChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);
					}else {
						// Reused chains get only their y updated to the current clockY, which
						// onReset may have changed. The loop takes its length from mainChain, so
						// leftChain and rightChain must keep the same number of emitters.
						mainChain.begin();
						leftChain.begin();
						rightChain.begin();
						for(int i=0;i<mainChain.keyframes.size();i++) {
							mainChain.keyframes.get(i).y = clockY;
							leftChain.keyframes.get(i).y = clockY;
							rightChain.keyframes.get(i).y = clockY;
						}
					}
					// Zeroed again after setup, so the charge counts from the moment the gauge
					// attaches.
					screen.ball.magnetTime = 0;
					screen.ball.magnetActive = true;
				}
                                // The three opening timelines advance together until mainChain
                                // finishes. leftChain and rightChain are not checked on their own,
                                // so they stop with it.
                                if (!mainChain.finished) {
				    mainChain.update();
				    if (leftChain != null) leftChain.update();
				    if (rightChain != null) rightChain.update();
				}
				// Example: magnetTime 3 and magnetDuration 4 give 75, which is not above 75, so
				// the next branch picks yellow.
				chargePercent = (screen.ball.magnetTime*100)/screen.ball.magnetDuration;
				// tint the progress bar by charge level
				if(chargePercent>75)
					screen.magnetGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1);
				else if(chargePercent>50)
					screen.magnetGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
				else if(chargePercent>25)
					screen.magnetGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1);
				else
					screen.magnetGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1);
				// Once the charge is spent, the gauge progress is no longer updated and the
				// closing timelines take over.
				if (screen.ball.magnetTime >= screen.ball.magnetDuration) {
				    // On the first spent frame, the closing timelines are built or reset and
				    // advanced once.
				    if (!bottomBuilt) {
					if (topChain == null) {
						topChain = new Timeline(clockBack);
						topChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
						topChain.addKeyframe(new Emitter(clockX, clockY, -10, clockWidth), (short)2);
						topChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
						topChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
						bottomChain = new Timeline(clockFace);
						bottomChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
						bottomChain.addKeyframe(new Emitter(clockX, clockY, -10, clockWidth), (short)2);
						bottomChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
						bottomChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
					}else {
						topChain.begin();
						bottomChain.begin();
						
						for(int i=0;i<topChain.keyframes.size();i++) {
							topChain.keyframes.get(i).y = clockY;
							bottomChain.keyframes.get(i).y = clockY;
						}
					}
					bottomChain.update();
					topChain.update();
					bottomBuilt = true;
				    }else if(bottomChain.finished) {
					active5 = false;
					horizontalDone = true;
					screen.magnetActive = false;
					screen.magnetStarted = false;
					screen.freeSlots.set(slotIndex, true);
				    }else {
							bottomChain.update();
							topChain.update();
				    }
				}else screen.magnetGauge.setProgress(chargePercent);
			}
		}
	}
	
	/**
	 * Same steps as the attach block in onStart. clockY must already be set, and clockAtlas must
	 * already be loaded.
	 */
	private void initStatic() {
	    if (clockBack == null) {
		clockBack = new Sprite(game.assets.clockAtlas.findRegion("1-1"));
		clockFace = new Sprite(game.assets.clockAtlas.findRegion("1-2"));
		clockHand = new Sprite(game.assets.clockAtlas.findRegion("1-3"));
		screen.magnetGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
	    }
	    screen.magnetGauge.sprite.setPosition(-clockFace.getWidth(), clockY);
	    screen.magnetGauge.setProgress(0);
	    attached = true;
	    screen.magnetActive = true;
	    clockWidth = clockFace.getWidth();
	    clockX = baseWidth * (game.assets.screenWidth / 1920f);

	    if (mainChain == null) {
		mainChain = new Timeline(clockBack, Interpolation.linear);
		mainChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
		mainChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
		mainChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short) 2);
		mainChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
		mainChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);

		leftChain = new Timeline(clockFace, Interpolation.linear);
		leftChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
		leftChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
		leftChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short) 2);
		leftChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
		leftChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);

		rightChain = new Timeline(clockHand, Interpolation.linear);
		rightChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
		rightChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
		rightChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short) 2);
		rightChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
		rightChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
	    } else {
		mainChain.begin();
		leftChain.begin();
		rightChain.begin();
		for (int i = 0; i < mainChain.keyframes.size(); i++) {
		    mainChain.keyframes.get(i).y = clockY;
		    leftChain.keyframes.get(i).y = clockY;
		    rightChain.keyframes.get(i).y = clockY;
		}
	    }
	}
	
	/**
	 * Advances the three opening timelines while mainChain is unfinished. mainChain must already
	 * be built, as initStatic or buildBodies do.
	 */
	private void updateChains() {
	    if (!mainChain.finished) {
		mainChain.update();
		if (leftChain != null) leftChain.update();
		if (rightChain != null) rightChain.update();
	    }
	}
	
	/**
	 * Runs the charge step of onStart: it tints and fills the gauge, and once magnetTime reaches
	 * magnetDuration it plays the closing timelines and ends the cycle.
	 */
	private void updatePull() {
	    // Example: magnetTime 1 with magnetDuration 4 gives 25, which is not above 25, so the last
	    // branch sets the tint.
	    chargePercent = (screen.ball.magnetTime * 100) / screen.ball.magnetDuration;

	    if (chargePercent > 75)
		screen.magnetGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1);
	    else if (chargePercent > 50)
		screen.magnetGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
	    else if (chargePercent > 25)
		screen.magnetGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1);
	    else
		screen.magnetGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1);

	    if (screen.ball.magnetTime >= screen.ball.magnetDuration) {
		// buildBottomChains needs clockX, clockY and clockWidth already set, as the attach steps
		// do.
		if (!bottomBuilt) {
		    buildBottomChains();
		    bottomChain.update();
		    topChain.update();
		    bottomBuilt = true;
		} else if (bottomChain.finished) {
		    active5 = false;
		    horizontalDone = true;
                    screen.magnetActive = false;
                    screen.magnetStarted = false;
                    screen.freeSlots.set(slotIndex, true);
		} else {
		    bottomChain.update();
		    topChain.update();
		}
	    } else {
		screen.magnetGauge.setProgress(chargePercent);
	    }
	}

	/**
	 * Same build-or-reset as in onStart. The anchors, clockX and clockWidth must be set before
	 * the first build, because the emitters keep those values.
	 */
	private void buildBodies() {
	    if (mainChain == null) {
		mainChain = new Timeline(clockBack, Interpolation.linear);
		mainChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
		mainChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
		mainChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short) 2);
		mainChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
		mainChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
		
		leftChain = new Timeline(clockFace, Interpolation.linear);
		leftChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
		leftChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
		leftChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short) 2);
		leftChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
		leftChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
		
		rightChain = new Timeline(clockHand, Interpolation.linear);
		rightChain.addKeyframe(new Emitter(-baseWidth, clockY), (short) 1);
		rightChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
		rightChain.addKeyframe(new Emitter(clockX, clockY, -30, clockWidth), (short) 2);
		rightChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
		rightChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
	    } else {
		mainChain.begin();
		leftChain.begin();
		rightChain.begin();
				
		for(int i=0;i<mainChain.keyframes.size();i++) {
		    mainChain.keyframes.get(i).y = clockY;
		    leftChain.keyframes.get(i).y = clockY;
		    rightChain.keyframes.get(i).y = clockY;
		}
	    }
	}
	
	/**
	 * Builds both closing chains on first use. On later calls it resets them and updates y
	 * to the current clockY. The loop assumes both chains hold the same number of emitters.
	 */
	private void buildBottomChains() {
	    if (topChain == null) {
		// Unlike the opening timelines, these are made without an Interpolation argument.
		topChain = new Timeline(clockBack);
		topChain.addKeyframe(new Emitter(clockX, clockY), (short) 1);
		topChain.addKeyframe(new Emitter(clockX, clockY, -10, clockWidth), (short) 2);
		topChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short) 2);
		// This path reverses the opening one, running from clockX back out to x = -baseWidth.
		topChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);

		bottomChain = new Timeline(clockFace);
		bottomChain.addKeyframe(new Emitter(clockX, clockY), (short) 1);
		bottomChain.addKeyframe(new Emitter(clockX, clockY, -10, clockWidth), (short) 2);
		bottomChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short) 2);
		bottomChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short) 1);
	    } else {
		topChain.begin();
		bottomChain.begin();

		for (int i = 0; i < topChain.keyframes.size(); i++) {
		    topChain.keyframes.get(i).y = clockY;
		    bottomChain.keyframes.get(i).y = clockY;
		}
	    }
	}

}
