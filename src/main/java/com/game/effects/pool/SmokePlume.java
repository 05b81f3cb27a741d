/*
 * Drives a kinematic plume that, once started, slides a three-layer clock gauge onto the screen,
 * fills and tints it from the ball's plume timer, and slides it back off when the timer runs out.
 * The constructor loads shared frames once and creates the body. onReset claims a screen slot and
 * sets the gauge row clockY from it. onStart is the per-frame entry: it builds the gauge on first
 * use, then calls updateStrips and updateFill. State is shared with the screen and ball through
 * plumeTime, plumeActive, plumeGauge, plumeRestart and freeSlots, and strips are built once and
 * restarted with begin() afterwards.
 */
package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.util.VisionCone;

public class SmokePlume extends MovingPlatform{
	public static float defaultAngle = 270f;
	public static float defaultSpread = 270f;
	/**
	 * The three clock layers are created once in initStatic and then shared. The gauge draws all
	 * three, and each one is moved by its own opening strip, while only clockBack and clockFace
	 * get closing strips.
	 */
	private Sprite clockBack;
	private Sprite clockFace;
	private Sprite clockHand;

	/**
	 * Opening strips, one per clock layer, built together in initStatic; updateStrips advances
	 * them only until centerStrip reports finished.
	 */
	private Timeline centerStrip;
	private Timeline leftStrip;
	private Timeline rightStrip;
	/**
	 * Closing strips, built on the first frame after the timer runs out; innerLeftStrip alone
	 * decides when the plume is done.
	 */
	private Timeline innerCenterStrip;
	private Timeline innerLeftStrip;


	/**
	 * Set just before onReset is called on a restart, so the object keeps its current slot instead
	 * of acquiring a new one; onStart clears it on its next active frame.
	 */
	private boolean resetPending = false;
    private boolean bodyCreated;
    private boolean innerStripsBuilt;
    /**
     * While false, onStart does no strip or gauge work; cleared when the closing strips end and
     * set again by onReset.
     */
    private boolean active7 = true;
    private float fillPercent;
    private float clockWidth;
    /**
     * Gauge layout: clockX is baseWidth scaled by screenWidth/1920, and clockY is slotIndex *
     * baseHeight on the same scale.
     */
    private float clockX;
    private float clockY;

	/**
	 * Rearms the plume and zeroes the ball timer. Only a fresh reset (resetPending false) takes a
	 * new slot and moves the object: slot 2 with baseHeight 270 and screenWidth 1280 gives clockY
	 * = 2 * 270 * 0.6667 = 360, and the body is placed 360 above verticalOrigin.
	 */
	@Override
	public final void onReset() {
		active7 = true;
		screen.ball.plumeTime = 0;
        bodyCreated = false;
        innerStripsBuilt = false;
        if (!resetPending) {
        	this.slotIndex = screen.acquireSlot();
        	this.clockY = this.slotIndex * baseHeight * (game.assets.screenWidth / 1920f);
        	this.setPosition(
					horizontalAnchor,
					verticalOrigin + this.slotIndex * baseHeight * (game.assets.screenWidth / 1920f),
					true
					);
		}
	}
	
	/**
	 * Loads the shared plume frames and clocks on first use, then creates the body. Later
	 * instances reuse what is stored on assets.
	 */
	public SmokePlume(Game en, GameScreen bss, float x, float y,
			short groupIndex) {
		super(en, bss);
		
		this.groupIndex = groupIndex;
		frameCount = 0;
        // These sizes also set the gauge layout: clockX comes from baseWidth and each slot row
        // from baseHeight.
        baseWidth = 270f;
        baseHeight = 270f;
        this.minOffsetRatio = 0.85f;
        layer = 0;
        this.chance = 1f;        
        axisMode = 2;
        bodyType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
        hasVerticalAnimation = true;
        verticalActive = true;
        verticalMode = 2;
        verticalLooping = true;
        verticalInterval = 2f;
        verticalFrameDuration = 0.05f;
        vertexSets.add(new float[]{0,0, 0,1, 1,1, 1,0});
		// plumeRegions doubles as the loaded flag, so only the first plume reads the atlas from
		// the asset manager; the atlas and the frame map then stay on assets for every later
		// instance.
		if(en.assets.plumeRegions == null) {
			AssetLoader gs = en.assets;
			gs.smokePlumeAtlas = gs.assetManager2.get(
					gs.imageDirectory + "/objects/plume.pack",
					TextureAtlas.class
					);
			gs.plumeRegions = new ObjectMap<>();
			// Runs once, for i = 0. Frames are looked up as "1-1" to "1-N", where N is
			// plumeFrameCounts[0].
			for (int i = 0; i <= 0; i++) {
				TextureRegion[] frames = new TextureRegion[EffectConstants.plumeFrameCounts[i]];
				for (int j = 0; j < EffectConstants.plumeFrameCounts[i]; j++) {
					frames[j] = gs.smokePlumeAtlas.findRegion(
							1+ "-" + (j+1));
				}
				gs.plumeRegions.put(i, frames);
			}
		}
		if(en.assets.clockFrames == null) {
			en.assets.loadClocks();
		}
		// onReset computes clockY again after acquiring a slot, so this value only holds until the
		// first reset.
		this.clockY = this.slotIndex * baseHeight * (en.assets.screenWidth / 1920f);
        // With chance at 1, Math.random() (always below 1) passes the test, so the body is created
        // whether or not alwaysActive is set.
        if (alwaysActive || Math.random() < this.chance) {
            createBody(x, y, 
            		en.assets.plumeRegions,
            		en.assets.smokePlumeAtlas,
            		(short) 607
            		);
        }
	}

	/**
	 * Repeats the restart block of onStart: clears the screen's restart flag, rearms through
	 * onReset while keeping the slot, and puts the three clock layers back unrotated at (clockX,
	 * clockY).
	 */
	private void scaleSprite() {
        screen.plumeRestart = false;
        resetPending = true;
        onReset();
        clockBack.setRotation(0f);
        clockFace.setRotation(0f);
        clockHand.setRotation(0f);

        clockBack.setPosition(clockX, clockY);
        clockFace.setPosition(clockX, clockY);
        clockHand.setPosition(clockX, clockY);
    }
	  /**
	   * Per-frame work, skipped entirely while the screen is paused. Order matters: a pending
	   * restart rearms the object first, so the same call then sees bodyCreated false, rebuilds
	   * the gauge through initStatic, and runs strips and fill from plumeTime 0.
	   */
	  @Override
	    public final void onStart() {
	        if (!screen.paused) {
	        	if(screen.plumeRestart) {
	            	// resetPending is set before onReset so the current slot and position are
	            	// kept.
	            	screen.plumeRestart = false;
					resetPending = true;
					onReset();
			        clockBack.setRotation(0f);
			        clockFace.setRotation(0f);
			        clockHand.setRotation(0f);

			        clockBack.setPosition(clockX, clockY);
			        clockFace.setPosition(clockX, clockY);
			        clockHand.setPosition(clockX, clockY);
	            }
	            if (active7) {
	                // Consumes the restart marker so that later resets acquire a slot again.
	                if (resetPending) {
	                    resetPending = false;
	                    screen.ball.plumeTime = 0f;
	                }
	                // First active frame after construction or any reset: puts the gauge at its
	                // starting point and starts the ball timer from zero.
	                if (!bodyCreated) {	                    
	                    initStatic();
	        	        screen.ball.plumeTime = 0f;
	               	 	screen.ball.plumeActive = true;
	                }
	                // Strips move before the fill is read, so the frame on which the timer ends
	                // still advances the opening strips.
	                updateStrips();
	                updateFill();
	            }
	        
	    }
	}

	/**
	 * Creates the three bodies and the sensor only once and reuses them after that. Strips are
	 * built once. After a reset they restart, and their y is refreshed because clockY
	 * can change with a new slot.
	 */
	private void initStatic() {
        // Sprites and gauge are made once. Regions 1-1, 1-2 and 1-3 of the clock atlas become
        // back, face and hand, and the gauge gets them with its own PolygonSpriteBatch.
        if(clockBack == null) {
        	clockBack = new Sprite(
        			game.assets.clockAtlas.findRegion(
        				"1-1"));
        	clockFace = new Sprite(
        			game.assets.clockAtlas.findRegion(
        				"1-2"));
        	clockHand = new Sprite(
        			game.assets.clockAtlas.findRegion(
        				"1-3"));
        	screen.plumeGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
            
        }
        
        // The gauge sprite starts one face-width left of x 0, on the slot row, with zero progress.
        screen.plumeGauge.sprite.setPosition(-clockFace.getWidth(),
        		clockY);
        screen.plumeGauge.setProgress(0f);
        bodyCreated = true;
        screen.plumeActive = true;
        // clockWidth and clockX must be set before the strips are built, because their keyframes
        // copy these values; for example, screenWidth 1280 gives clockX = 270 * 1280 / 1920 = 180.
        clockWidth = clockFace.getWidth();
        clockX = baseWidth * (game.assets.screenWidth / 1920f);
	    if(centerStrip == null ) {
	        centerStrip = new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
	        // Each opening strip moves its layer from x = -baseWidth to clockX on row clockY, then
	        // stays at clockX through three more keyframes.
	        centerStrip.addKeyframe(new Emitter(-baseWidth, clockY),(short) 1);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short) 2);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
	        leftStrip = new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
	        leftStrip.addKeyframe(new Emitter(-baseWidth, clockY),(short) 1);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short) 2);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
	        rightStrip = new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
	        rightStrip.addKeyframe(new Emitter(-baseWidth, clockY),(short) 1);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short) 2);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);

		}else {
			// Restart path: only the keyframe y is rewritten to the current clockY, and the x
			// values stay as first built. All three strips have five keyframes, so centerStrip's
			// count keeps the loop in range for all three.
			centerStrip.begin();
			leftStrip.begin();
			rightStrip.begin();
    		for(int i = 0; i < centerStrip.keyframes.size(); i++) {
        		centerStrip.keyframes.get(i).y = clockY;
        		leftStrip.keyframes.get(i).y = clockY;
        		rightStrip.keyframes.get(i).y = clockY;
        	} 
		}
	}

	/**
	 * Stops advancing all three strips once centerStrip finishes. The side strips share its
	 * keyframe layout and are not checked on their own.
	 */
	private void updateStrips() {
		if (!centerStrip.finished) {
			centerStrip.update();
	        if (leftStrip != null) {
	            leftStrip.update();
	        }
	        if (rightStrip != null) {
	            rightStrip.update();
	        }
		}
	}

	private void updateFill() {
		// Fill as a percentage of the timer: plumeTime 3 of plumeDuration 4 gives 75, which is not
		// above 75 and so tints yellow. Each band excludes its lower bound, so exactly 50 is blue
		// and exactly 25 is green. With plumeDuration 0, the time-up test below is true at once.
		fillPercent = (screen.ball.plumeTime  * (100f)) / screen.ball.plumeDuration;
        if (fillPercent > 75f) {
        	screen.plumeGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1f);
        } else if (fillPercent > 50f) {
        	screen.plumeGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
        } else if (fillPercent > 25f) {
        	screen.plumeGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1f);
        } else {
        	screen.plumeGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1f);
        }
        if (screen.ball.plumeTime  >= screen.ball.plumeDuration) {
            // Time is up: run the closing strips, then finish.
            if (!innerStripsBuilt) {
            	// On the first time-up frame the closing strips are built or restarted and
            	// advanced once. innerStripsBuilt then sends later frames to the completion check,
            	// and since the gauge progress is no longer set, the gauge keeps its last fill.
            	if(innerCenterStrip == null ) {
                     innerCenterStrip = new Timeline(clockBack);
                     // Closing strips run the other way, from clockX back to -baseWidth on row
                     // clockY over four keyframes, using Timeline's default interpolation.
                     innerCenterStrip.addKeyframe(new Emitter(clockX, clockY),(short) 1);
                     innerCenterStrip.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short) 2);
                     innerCenterStrip.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short) 2);
                     innerCenterStrip.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8),(short) 1);
                     innerLeftStrip = new Timeline(clockFace);
                     innerLeftStrip.addKeyframe(new Emitter(clockX, clockY),(short) 1);
                     innerLeftStrip.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short) 2);
                     innerLeftStrip.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short) 2);
                     innerLeftStrip.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8),(short) 1);
            	}else {
            		innerCenterStrip.begin();
            		innerLeftStrip.begin();
            		// Both closing strips have four keyframes, so innerCenterStrip's count indexes
            		// both.
            		for(int i = 0; i < innerCenterStrip.keyframes.size(); i++) {
                		innerCenterStrip.keyframes.get(i).y = clockY;
                		innerLeftStrip.keyframes.get(i).y = clockY;
            		} 
            	}
                   
                   innerLeftStrip.update();
                   innerCenterStrip.update();
                innerStripsBuilt = true;
            } else {
                // Completion depends on innerLeftStrip alone. innerCenterStrip uses the same
                // keyframes and ends on the same frame. clockHand has no closing strip.
                if (innerLeftStrip.finished) {
                	active7 = false;
                	horizontalDone = true;
                	
                	// Unfreezes the world and stops the ball timer, then records this slot in
                	// freeSlots. active7 is false, so onStart does no more work until the next
                	// reset.
                	screen.plumeActive = false;
                	screen.plumeStarted = false;
                	 screen.ball.plumeActive = false;
                    screen.freeSlots.set(slotIndex, true);
                } else {             
                    innerLeftStrip.update();             
                    innerCenterStrip.update();
                }
            }
        }else {
        	// Before time is up, the gauge follows fillPercent directly, from 0 to 100.
        	screen.plumeGauge.setProgress(fillPercent);
        }
	}

	/**
	 * Same build-or-restart rule as in initStatic: build once, then restart with begin() and
	 * refresh y.
	 */
	private void buildStrips() {
		if(centerStrip == null ) {
	        centerStrip = new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
	        centerStrip.addKeyframe(new Emitter(-baseWidth, clockY),(short) 1);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short) 2);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
	        centerStrip.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
	        leftStrip = new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
	        leftStrip.addKeyframe(new Emitter(-baseWidth, clockY),(short) 1);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short) 2);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
	        leftStrip.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
	        rightStrip = new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
	        rightStrip.addKeyframe(new Emitter(-baseWidth, clockY),(short) 1);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short) 1);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short) 2);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short) 2);
	        rightStrip.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short) 2);
		}else {
			centerStrip.begin();
			leftStrip.begin();
			rightStrip.begin();
    		for(int i = 0; i < centerStrip.keyframes.size(); i++) {
        		centerStrip.keyframes.get(i).y = clockY;
        		leftStrip.keyframes.get(i).y = clockY;
        		rightStrip.keyframes.get(i).y = clockY;
        	} 
		}
		
	}

	/**
	 * Builds or restarts the two closing strips with the same keyframes as updateFill; clockHand
	 * gets none.
	 */
	private void buildInnerStrips() {
		if(innerCenterStrip == null ) {
            innerCenterStrip = new Timeline(clockBack);
            innerCenterStrip.addKeyframe(new Emitter(clockX, clockY),(short) 1);
            innerCenterStrip.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short) 2);
            innerCenterStrip.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short) 2);
            innerCenterStrip.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8),(short) 1);
            innerLeftStrip = new Timeline(clockFace);
            innerLeftStrip.addKeyframe(new Emitter(clockX, clockY),(short) 1);
            innerLeftStrip.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short) 2);
            innerLeftStrip.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short) 2);
            innerLeftStrip.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8),(short) 1);
		}else {
			innerCenterStrip.begin();
			innerLeftStrip.begin();
    		for(int i = 0; i < innerCenterStrip.keyframes.size(); i++) {
        		innerCenterStrip.keyframes.get(i).y = clockY;
        		innerLeftStrip.keyframes.get(i).y = clockY;
    		} 
		}
		
	}

}
