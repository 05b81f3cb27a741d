/*
 * Animates a spinning wheel that picks one destroy key for the screen's ball, then shows a clock
 * gauge for how long that key lasts. onStart is the per-frame driver and runs in three phases: it
 * rotates the body and cycles the entry sprite while spinSpeed decays, applies the chosen entry's
 * key to screen.ball once the speed falls low enough, and then slides the clock sprites in,
 * colours the gauge by destructionTime/destructionDuration and slides them out. onCollide draws
 * the cycling entry sprite that onStart stores as rouletteBody's user data. onReset rebuilds the
 * entry table and rearms the spin, and onStart calls it when screen.destructionRestart is set.
 * State is shared through screen.ball flags (rouletteSpinning, destructionActive, destructionTime)
 * and the screen's destructionGauge.
 */
package com.game.effects.pool;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.ball.Ball;
import com.game.obstacles.GameConstants;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.util.VisionCone;

import java.lang.reflect.Array;

/**
 * Spinning wheel that picks one entry per spin, applies its key to the world's ball, then runs
 * clock sprite chains in and out while the ball's destructionTime fills toward destructionDuration.
 */
public class Roulette extends MovingPlatform {
	public static float startAngle = 270;
	public static float defaultAngle = 270;
	/**
	 * Clock sprites are created lazily the first time the wheel stops and are then reused; entry
	 * and exit timelines move the same instances.
	 */
	private Sprite clockBack, clockFace, clockHand, currentSprite;
	private TextureRegion currentRoulette;
	/**
	 * chainOne to chainThree slide the clocks in and chainFive and chainFour slide them out; each
	 * set is built once and later only restarted with begin().
	 */
	private Timeline chainFive,chainFour, chainOne, chainTwo, chainThree;
	private float progressPercent, spinSpeed,clockX,clockWidth;
	/**
	 * spinStarted makes the clock setup run once per round; resetPending forces a spin after a
	 * restart; chainsBuilt marks that the exit chains were started this round.
	 */
	private boolean spinStarted, resetPending, chainsBuilt;
	/**
	 * Once false, onStart does nothing past the restart check until a destructionRestart calls
	 * onReset.
	 */
	private boolean running = true;
	/**
	 * Index into the entry arrays, always between 1 and entryCount after a pick.
	 */
	private int selectedIndex;
	/**
	 * Radians subtracted from the body angle on the first spin frame; onReset restores spinSpeed
	 * to this value.
	 */
	private float maxSpinSpeed = 0.3926991f;
	/**
	 * Fraction of speed lost each spin frame, so the speed is multiplied by 0.95 per frame.
	 */
	private float friction = 0.05f;
	/**
	 * Counts spin frames so that a new entry is picked only every spinInterval frames.
	 */
	private short spinCounter;
	private short spinInterval = 5;
	private short entryCount = 0;
	/**
	 * Entries occupy slots 1 to entryCount, and slot 0 is never written, so arrays of 10 fit the
	 * at most 9 entries.
	 */
	private TextureRegion[] rouletteSprites =new TextureRegion[10];// roulette sprite array
	private Short[] rouletteIds =new Short[10];// roulette ids of sprites in ball
	/**
	 * Row 1 holds an entry's width and row 2 its height, in pixels for a 1920-wide screen, indexed
	 * like rouletteSprites.
	 */
	private Short[][] rouletteCoords =(Short[][]) Array.newInstance(Short.class, 6, 10);
	/**
	 * Separate kinematic body at the start point whose user data carries the sprite drawn by
	 * onCollide.
	 */
	private Body rouletteBody;


	/**
	 * Sets the platform's shape and loading parameters, loads the shared roulette frames and clock
	 * atlas once per AssetLoader, then creates the wheel body and the sprite anchor body.
	 */
	public Roulette(Game game, GameScreen capturedLevel, float startX, float startY,
                    short groupIndex) {
		super(game, capturedLevel);
		this.groupIndex = groupIndex;
		frameCount = 0;
		baseWidth = 270;
		baseHeight = 270;
		minOffsetRatio = 0.85f;
		layer = 0;
		chance = 1f;
		axisMode = 2;
		bodyType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		// Eight points on the 270 by 270 box form an octagon around its centre (135, 135).
		vertexSets.add(new float[] { 135, 270, 40, 230, 0, 135, 40, 40, 135, 0, 230, 40, 270, 135, 230, 230 });
		// The frames are cached on game.assets, so later Roulette instances skip the atlas lookup.
		if (game.assets.rouletteFrames == null) {
			AssetLoader ctx = game.assets;
			ctx.roulettesAtlas = ctx.assetManager2.get(ctx.imageDirectory + "/objects/roulettes.pack", TextureAtlas.class);
			ctx.rouletteFrames = new ObjectMap<Integer, TextureRegion[]>();
			// Only key 0 is filled. Its frames are named "1-1" up to "1-<rouletteFrameCounts[0]>".
			for (int r = 0; r <= 0; r++) {
				TextureRegion[] frames = new TextureRegion[EffectConstants.rouletteFrameCounts[0]];
				for (int i = 0; i < EffectConstants.rouletteFrameCounts[0]; i++)
					frames[i] = ctx.roulettesAtlas.findRegion(1 + "" + "-" + (i + 1));
				ctx.rouletteFrames.put(r, frames);
			}
		}
		if (game.assets.clockFrames == null) {
			game.assets.loadClocks();
		}
		// With chance at 1f this test always passes, because Math.random() returns values below 1.
		if (alwaysActive || Math.random() < chance) {
			createBody(startX, startY, game.assets.rouletteFrames, game.assets.roulettesAtlas,
					(short) 602);
		}
		// Placed at the same start point but kept apart from the wheel body; it has no fixtures
		// here and serves only as a position and user-data holder.
		BodyDef barDef = new BodyDef();
		barDef.type = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		barDef.position.set(startX, startY);
		rouletteBody = screen.world.createBody(barDef);
	}

	/**
	 * Builds only the entry table, with the same entries and sizes as onReset, and leaves the spin
	 * state untouched.
	 */
	private void scaleSprite() {
		entryCount = 0;
		// Entries unlocked by screen.level are appended in order, so entryCount ends between 2 and
		// 9.
		rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("all");
		rouletteIds[entryCount] = 0;
		rouletteCoords[1][entryCount] = 132;
		rouletteCoords[2][entryCount] = 134;

		rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("car");
		rouletteIds[entryCount] = 8;
		rouletteCoords[1][entryCount] = 180;
		rouletteCoords[2][entryCount] = 74;

		if (screen.level >= GameConstants.ufoUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("ufo");
			rouletteIds[entryCount] = 32;
			rouletteCoords[1][entryCount] = 143;
			rouletteCoords[2][entryCount] = 69;
		}
		if (screen.level >= GameConstants.balloonUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("airBallon");
			rouletteIds[entryCount] = 64;
			rouletteCoords[1][entryCount] = 110;
			rouletteCoords[2][entryCount] = 147;
		}

		if (screen.level >= GameConstants.craneUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("crane");
			rouletteIds[entryCount] = 16;
			rouletteCoords[1][entryCount] = 166;
			rouletteCoords[2][entryCount] = 132;
		}
		if (screen.level >= GameConstants.coneUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("cone");
			rouletteIds[entryCount] = 128;
			rouletteCoords[1][entryCount] = 128;
			rouletteCoords[2][entryCount] = 167;
		}

		if (screen.level >= GameConstants.stageUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("stage");
			rouletteIds[entryCount] = 256;
			rouletteCoords[1][entryCount] = 184;
			rouletteCoords[2][entryCount] = 126;
		}
		if (screen.level >= GameConstants.tireUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("tire");
			rouletteIds[entryCount] = 512;
			rouletteCoords[1][entryCount] = 120;
			rouletteCoords[2][entryCount] = 120;
		}

		if (screen.level >= GameConstants.signalUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("trafficSignal");
			rouletteIds[entryCount] = 1024;
			rouletteCoords[1][entryCount] = 176;
			rouletteCoords[2][entryCount] = 176;
		}
	}
	
	/**
	 * Rebuilds the entry table for the current screen.level and rearms the spin from full speed.
	 */
	@Override
	public final void onReset() {
		entryCount = 0;
		// Pre-increment puts the first entry at slot 1, which matches the +1 in the random pick in
		// onStart.
		rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("all");
		rouletteIds[entryCount] = 0;
		rouletteCoords[1][entryCount] = 132;
		rouletteCoords[2][entryCount] = 134;

		rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("car");
		rouletteIds[entryCount] = 8;
		rouletteCoords[1][entryCount] = 180;
		rouletteCoords[2][entryCount] = 74;

		if (screen.level >= GameConstants.ufoUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("ufo");
			rouletteIds[entryCount] = 32;
			rouletteCoords[1][entryCount] = 143;
			rouletteCoords[2][entryCount] = 69;
		}
		if (screen.level >= GameConstants.balloonUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("airBallon");
			rouletteIds[entryCount] = 64;
			rouletteCoords[1][entryCount] = 110;
			rouletteCoords[2][entryCount] = 147;
		}

		if (screen.level >= GameConstants.craneUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("crane");
			rouletteIds[entryCount] = 16;
			rouletteCoords[1][entryCount] = 166;
			rouletteCoords[2][entryCount] = 132;
		}
		if (screen.level >= GameConstants.coneUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("cone");
			rouletteIds[entryCount] = 128;
			rouletteCoords[1][entryCount] = 128;
			rouletteCoords[2][entryCount] = 167;
		}

		if (screen.level >= GameConstants.stageUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("stage");
			rouletteIds[entryCount] = 256;
			rouletteCoords[1][entryCount] = 184;
			rouletteCoords[2][entryCount] = 126;
		}
		if (screen.level >= GameConstants.tireUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("tire");
			rouletteIds[entryCount] = 512;
			rouletteCoords[1][entryCount] = 120;
			rouletteCoords[2][entryCount] = 120;
		}

		if (screen.level >= GameConstants.signalUnlockLevel) {
			rouletteSprites[++entryCount] = game.assets.roulettesAtlas.findRegion("trafficSignal");
			rouletteIds[entryCount] = 1024;
			rouletteCoords[1][entryCount] = 176;
			rouletteCoords[2][entryCount] = 176;
		}
		// Rearms the whole cycle: full speed, a counter at 0 so the next spin frame picks at once,
		// and destructionTime at 0 so the spin gate in onStart is open again.
		running = true;
		spinSpeed = maxSpinSpeed;
		spinCounter = 0;
		screen.ball.destructionTime = 0;
		spinStarted = false;
		chainsBuilt = false;
	}
	/**
	 * Does the same as the restart branch of onStart and needs the clock sprites to exist, since
	 * it rotates and moves them.
	 */
	private void initStatic() {
		screen.destructionRestart = false;
		resetPending = true;
		onReset();
		clockBack.setRotation(0);
		clockFace.setRotation(0);
		clockHand.setRotation(0);
		clockBack.setPosition(clockX, 0);
		clockFace.setPosition(clockX, 0);
		clockHand.setPosition(clockX, 0);
	}
	/**
	 * Draws the latest entry sprite centred on rouletteBody and turned with it; nothing is drawn
	 * until onStart has stored a Sprite as the user data.
	 */
	@Override
	public final void onCollide(SpriteBatch contact) {
		if (rouletteBody.getUserData() instanceof Sprite) {
			currentSprite = (Sprite) rouletteBody.getUserData();
			currentSprite.setPosition(
					rouletteBody.getPosition().x - currentSprite.getWidth() / 2,
					rouletteBody.getPosition().y
							- currentSprite.getHeight() / 2);
			// Box2D angles are radians while Sprite rotation is in degrees, hence the factor.
			currentSprite.setRotation(rouletteBody.getAngle() * 57.295776f);
			currentSprite.draw(contact);
		}
	}
	
	/**
	 * Per-frame update; the order matters, because the restart check must run before the running
	 * test or a finished wheel could never restart.
	 */
	@Override
	public final void onStart() {
		if (screen.paused)
			return;
		// The restart flag is consumed here, and resetPending makes the next frames spin even if
		// destructionTime has not been cleared yet.
		if (screen.destructionRestart) {
			screen.destructionRestart = false;
			resetPending = true;
			onReset();
			clockBack.setRotation(0);
			clockFace.setRotation(0);
			clockHand.setRotation(0);
			clockBack.setPosition(clockX, 0);
			clockFace.setPosition(clockX, 0);
			clockHand.setPosition(clockX, 0);
		}

		if (!running)
			return;
		// resetPending keeps the wheel turning after a reset even if destructionTime is not zero yet.
		if (screen.ball.destructionTime == 0 || resetPending) {
			// Spins the wheel clockwise by spinSpeed about its world centre; the gate above stops
			// rotation once destructionTime starts counting.
			body.setTransform(body.getWorldCenter().x,
					body.getWorldCenter().y, body.getAngle() - spinSpeed);
			// Example: 0.3927 becomes 0.3731 after one frame and 0.3544 after two.
			spinSpeed *= (1 - friction);
			
			// With spinInterval 5 the picture changes on spin frames 0, 5, 10 and so on, so it
			// does not flicker every frame.
			if ((spinCounter % spinInterval) == 0) {
				// Maps random() to 1..entryCount, e.g. entryCount 3 and random 0.7 give (int)2.1 +
				// 1 = 3; the clamp below only guards the top edge.
				selectedIndex = (int) (Math.random() * entryCount) + 1;
				if (selectedIndex >= entryCount + 1) {
					selectedIndex = entryCount;
				}
				currentRoulette = rouletteSprites[selectedIndex];
			}

			// One Sprite is reused and only its region is swapped to avoid allocating each frame.
			if (currentSprite == null)
				currentSprite = new Sprite(currentRoulette);
			else
				currentSprite.setRegion(currentRoulette);

			// Scales the 1920-based size to the real width, e.g. on a 1280 screen the car's 180 by
			// 74 becomes 120 by about 49.3.
			currentSprite.setSize(rouletteCoords[1][selectedIndex] * (game.assets.screenWidth / 1920f),
					rouletteCoords[2][selectedIndex] * (game.assets.screenWidth / 1920f));
			rouletteBody.setUserData(currentSprite);
			spinCounter++;

			screen.ball.rouletteSpinning = true;

		}


		// The wheel counts as stopped once the speed falls to 5% of its start; since 0.95^59 is
		// about 0.048, that takes 59 spin frames.
		if (screen.ball.rouletteSpinning && spinSpeed <= (maxSpinSpeed * 0.05)) {
			// Clears destructionTime once after a restart so the new round's gauge starts from
			// zero.
			if (resetPending) {
				resetPending = false;
				screen.ball.destructionTime = 0;
			}

			Ball ball=screen.ball;
			// Key 0 belongs to the "all" entry and makes the ball destroy every category; any
			// other key is added to its map.
			short activeKey = rouletteIds[selectedIndex];
			// Contacts are reset before the new key is applied, so the ball starts the round with
			// the new setting.
			ball.resetContacts();
			if (activeKey == 0) {
				ball.destroysAllCategories = true;
			} else {
				ball.destroyableCategories.put(activeKey, true);
			}
			screen.ball.rouletteSpinning = false;
			screen.ball.destructionActive = true;
			// Clock setup runs once per round; the later stop frames in the same round only
			// reapply the key.
			if (!spinStarted) {
				if (clockBack == null) {
					clockBack = new Sprite(game.assets.clockAtlas.findRegion("1-1"));
					clockFace = new Sprite(game.assets.clockAtlas.findRegion("1-2"));
					clockHand = new Sprite(game.assets.clockAtlas.findRegion("1-3"));
					screen.destructionGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
				}
				// Parks the gauge just off the left edge with zero progress before the slide-in.
				screen.destructionGauge.sprite.setPosition(-clockFace.getWidth(), 0);
				screen.destructionGauge.setProgress(0);
				spinStarted = true;
				screen.destructionActive = true;
				clockWidth = clockFace.getWidth();
				 // Where the clock sprites come to rest. At width 1920 this is 1920 - 270 -
				 // clockWidth.
				 clockX = game.assets.screenWidth - baseWidth * (game.assets.screenWidth / 1920f) - clockWidth;
					
				// The chains are built once with this first clockX. Later spins only restart them,
				// so a screen width change is not picked up.
				if (chainOne == null) {
					chainOne = new Timeline(clockBack);
					chainOne.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
					chainOne.addKeyframe(new Emitter(	clockX, 0,0.001f,8),(short) 1);
					chainOne.addKeyframe(new Emitter( clockX,0,30,0f),(short) 2);
					chainOne.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
					chainOne.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);

					chainTwo = new Timeline(clockFace);
					chainTwo.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
					chainTwo.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
					chainTwo.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
					chainTwo.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
					chainTwo.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);

					chainThree = new Timeline(clockHand);
					chainThree.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
					chainThree.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
					chainThree.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
					chainThree.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
					chainThree.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);
				} else {
					// Restarting reuses the keyframes built with the first clockX.
					chainOne.begin();
					chainTwo.begin();
					chainThree.begin();
				}


				// Starting the fill at zero keeps the spin gate open until other code advances
				// destructionTime.
				screen.ball.destructionTime = 0;
			}

		}

		// The clock phase needs both the ball flag and spinStarted, so it never runs before the
		// entry chains exist.
		if (screen.ball.destructionActive && spinStarted) {
			// chainTwo and chainThree are stepped only while chainOne is unfinished, so they stop
			// being advanced when chainOne ends.
			if (!chainOne.finished) {
				chainOne.update();
				if(chainTwo!=null){
					chainTwo.update();
				}
				if(chainThree!=null){
					chainThree.update();
				}
			}
			// Percent of the fill, e.g. destructionTime 30 of destructionDuration 40 gives 75. That is not above
			// 75, so the next colour band is used.
			progressPercent = (screen.ball.destructionTime * 100f) / screen.ball.destructionDuration;

			// Bands run from green (0 to 25) through blue and yellow to red above 75; e.g. 10 of
			// 40 gives exactly 25 and stays green.
			if (progressPercent > 75f)
				screen.destructionGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1f);
			else if (progressPercent > 50f)
				screen.destructionGauge.sprite.setColor(Color.YELLOW);

			else if (progressPercent > 25f)
				screen.destructionGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1f);

			else
				screen.destructionGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1f);

			// Once destructionTime reaches destructionDuration, the clocks run the exit chains instead of showing
			// progress.
			if (screen.ball.destructionTime >= screen.ball.destructionDuration) {
				
				// On the first frame at or past the duration the exit chains start, take one step
				// and the method returns, so the finish test waits until the next frame.
				if(!chainsBuilt) {
					if(chainFive==null) {
						chainFive = new Timeline(clockBack);
						chainFive.addKeyframe(new Emitter(clockX, 0),(short) 1);
						chainFive.addKeyframe(new Emitter(clockX,0,30,0f),(short) 2);
						chainFive.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
						chainFive.addKeyframe(new Emitter(game.assets.screenWidth, 0, 0.001f,8),(short) 1);

						chainFour = new Timeline(clockFace);
						chainFour.addKeyframe(new Emitter(clockX, 0),(short) 1);
						chainFour.addKeyframe(new Emitter(clockX,0,30,0f),(short) 2);
						chainFour.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
						chainFour.addKeyframe(new Emitter(game.assets.screenWidth,0, 0.001f,8),(short) 1);

					}
					else {
						chainFive.begin();					
						chainFour.begin();
					}
				
					chainFour.update();
					chainFive.update();
					
					chainsBuilt=true;
					return;
				}
				
				// Completion is judged by chainFour, the clockFace chain; chainFive is only
				// stepped alongside it.
				if (chainFour.finished) {
					// Ends the round: the wheel goes idle, the platform is flagged horizontalDone,
					// and both the screen and the ball leave destruction mode.
					running = false;
					horizontalDone = true;
					screen.destructionActive = false;
					screen.destructionStarted = false;
					screen.ball.destructionActive = false;
					screen.ball.rouletteSpinning = false;
					return;
				}
				chainFour.update();
				chainFive.update();

			} else
				screen.destructionGauge.setProgress(progressPercent);
		}

	}

	/**
	 * Performs the same clock setup as the first stop in onStart: it creates the sprites and gauge
	 * if needed, hides the gauge left, computes clockX and builds or restarts the entry chains.
	 */
	private void startSpin() {
		if (clockBack == null) {
			clockBack = new Sprite(game.assets.clockAtlas.findRegion("1-1"));
			clockFace = new Sprite(game.assets.clockAtlas.findRegion("1-2"));
			clockHand = new Sprite(game.assets.clockAtlas.findRegion("1-3"));
			screen.destructionGauge = new VisionCone(game, clockFace, clockBack, clockHand, new PolygonSpriteBatch());
		}
		screen.destructionGauge.sprite.setPosition(-clockFace.getWidth(), 0);
		screen.destructionGauge.setProgress(0);
		spinStarted = true;
		screen.destructionActive = true;
		clockWidth = clockFace.getWidth();
		clockX = game.assets.screenWidth - baseWidth * (game.assets.screenWidth / 1920f) - clockWidth;

		if (chainOne == null) {
			chainOne = new Timeline(clockBack);
			chainOne.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
			chainOne.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
			chainOne.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
			chainOne.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainOne.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);

			chainTwo = new Timeline(clockFace);
			chainTwo.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
			chainTwo.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
			chainTwo.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
			chainTwo.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainTwo.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);

			chainThree = new Timeline(clockHand);
			chainThree.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
			chainThree.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
			chainThree.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
			chainThree.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainThree.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);
		} else {
			chainOne.begin();
			chainTwo.begin();
			chainThree.begin();
		}
	}

	/**
	 * Steps the three entry chains together until chainOne reports finished.
	 */
	private void advanceChains() {
		if (!chainOne.finished) {
			chainOne.update();
			if(chainTwo!=null){
				chainTwo.update();
			}
			if(chainThree!=null){
				chainThree.update();
			}
		}
	}

	/**
	 * Same gauge logic as the clock phase of onStart, but with if/else branches in place of early
	 * returns: start the exit chains once, then step them until chainFour finishes and end the
	 * round.
	 */
	private void updateProgress() {
		progressPercent = (screen.ball.destructionTime * 100f) / screen.ball.destructionDuration;

		if (progressPercent > 75f)
			screen.destructionGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1f);
		else if (progressPercent > 50f)
			screen.destructionGauge.sprite.setColor(Color.YELLOW);
		else if (progressPercent > 25f)
			screen.destructionGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1f);
		else
			screen.destructionGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1f);

		// With destructionDuration 40, a destructionTime of 40 or more switches from showing
		// progress to running the exit chains.
		if (screen.ball.destructionTime >= screen.ball.destructionDuration) {
			if(!chainsBuilt) {
				if(chainFive==null) {
					chainFive = new Timeline(clockBack);
					chainFive.addKeyframe(new Emitter(clockX, 0),(short) 1);
					chainFive.addKeyframe(new Emitter(clockX,0,30,0f),(short) 2);
					chainFive.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
					chainFive.addKeyframe(new Emitter(game.assets.screenWidth, 0, 0.001f,8),(short) 1);

					chainFour = new Timeline(clockFace);
					chainFour.addKeyframe(new Emitter(clockX, 0),(short) 1);
					chainFour.addKeyframe(new Emitter(clockX,0,30,0f),(short) 2);
					chainFour.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
					chainFour.addKeyframe(new Emitter(game.assets.screenWidth,0, 0.001f,8),(short) 1);
				}
				else {
					chainFive.begin();
					chainFour.begin();
				}

				chainFour.update();
				chainFive.update();

				chainsBuilt=true;
			} else if (chainFour.finished) {
				running = false;
				horizontalDone = true;
				screen.destructionActive = false;
				screen.destructionStarted = false;
				screen.ball.destructionActive = false;
				screen.ball.rouletteSpinning = false;
			} else {
				chainFour.update();
				chainFive.update();
			}
		} else
			screen.destructionGauge.setProgress(progressPercent);
	}

	/**
	 * Entry chains: each clock goes from the right screen edge to clockX in five identical steps.
	 */
	private void buildChains() {
		// Keyframes use the clockX and clockWidth in effect when first built; later calls only
		// restart them with begin().
		if (chainOne == null) {
			chainOne = new Timeline(clockBack);
			chainOne.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
			chainOne.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
			chainOne.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
			chainOne.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainOne.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);

			chainTwo = new Timeline(clockFace);
			chainTwo.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
			chainTwo.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
			chainTwo.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
			chainTwo.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainTwo.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);

			chainThree = new Timeline(clockHand);
			chainThree.addKeyframe(new Emitter(game.assets.screenWidth, 0),(short) 1);
			chainThree.addKeyframe(new Emitter(clockX, 0, 0.001f,8),(short) 1);
			chainThree.addKeyframe(new Emitter(clockX, 0, 30, 0f),(short) 2);
			chainThree.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainThree.addKeyframe(new Emitter(clockX, 0, 0, clockWidth),(short) 2);
		} else {
			chainOne.begin();
			chainTwo.begin();
			chainThree.begin();
		}
	}

	/**
	 * Exit chains: these go back from clockX out to the right screen edge.
	 */
	private void buildExitChains() {
		// Only clockBack and clockFace get exit timelines; chainFour drives clockFace, and the
		// finish test in the callers reads it.
		if(chainFive==null) {
			chainFive = new Timeline(clockBack);
			chainFive.addKeyframe(new Emitter(clockX, 0),(short) 1);
			chainFive.addKeyframe(new Emitter(clockX,0,30,0f),(short) 2);
			chainFive.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainFive.addKeyframe(new Emitter(game.assets.screenWidth, 0, 0.001f,8),(short) 1);

			chainFour = new Timeline(clockFace);
			chainFour.addKeyframe(new Emitter(clockX, 0),(short) 1);
			chainFour.addKeyframe(new Emitter(clockX,0,30,0f),(short) 2);
			chainFour.addKeyframe(new Emitter(clockX, 0, -10, clockWidth),(short) 2);
			chainFour.addKeyframe(new Emitter(game.assets.screenWidth,0, 0.001f,8),(short) 1);
		}
		else {
			chainFive.begin();
			chainFour.begin();
		}
	}
}
