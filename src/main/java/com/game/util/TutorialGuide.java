package com.game.util;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.coin.MovingPlatform;
import com.game.level.GameScreen;

/**
 * Renders the tutorial guide on the screen: a hand showing how to launch
 * and a box showing where to catch.
 */
public final class TutorialGuide {

	public boolean finished;
	public boolean launched;
	public boolean showing;
	public boolean targetLocked;
	public boolean released;

	private Game game;
	private GameScreen gameScreen;

	public Sprite handSprite;
	public Sprite arrowSprite;
	public Sprite boxSprite;
	public Sprite powerSprite;
	public Sprite guideSprite;

	private MovingPlatform target;

	private float handX;
	private float handY;
	private float boxX;
	private float boxY;

	private Timeline handTimeline;

	public TutorialGuide(Game passedGame, GameScreen passedLevel) {
		game = passedGame;
		gameScreen = passedLevel;

		// Load the guide spritesheet if it is not loaded yet
		if (game.assets.guideAtlas == null) {
			AssetLoader assets = game.assets;
			
			if(com.game.Game.user.getGuide().equals("N")) {
				assets.guideAtlas = assets.assetManager2.get(assets.imageDirectory + "/guide/guide.pack", TextureAtlas.class);  
			}
		}
		
		// Setup the objects
		handSprite = new Sprite(game.assets.guideAtlas.findRegion("hand")); 
		// X values are scaled by screenWidth / 1920, so on a 960-wide screen 407 becomes 203.5.
		handSprite.setSize(407 * (game.assets.screenWidth / 1920f), ShapeScaler.applyScaleY(360));
		handSprite.setOrigin(handSprite.getWidth() / 2, handSprite.getHeight() / 2);

		arrowSprite = new Sprite(game.assets.guideAtlas.findRegion("arrow")); 
		arrowSprite.setSize(167 * (game.assets.screenWidth / 1920f), ShapeScaler.applyScaleY(99));
		arrowSprite.setOrigin(arrowSprite.getWidth() / 2, arrowSprite.getHeight() / 2);

		boxSprite = new Sprite(game.assets.guideAtlas.findRegion("box")); 
		// Derived from handSprite, so handSprite must be set up before this line.
		boxSprite.setSize(handSprite.getWidth() * 1.5f, ShapeScaler.applyScaleY(200));
		boxSprite.setOrigin(boxSprite.getWidth() / 2, boxSprite.getHeight() / 2);

		powerSprite = new Sprite(game.assets.guideAtlas.findRegion("power")); 
		// Both values use the width ratio, so this sprite keeps its proportions on any screen
		// shape.
		powerSprite.setSize(250 * (game.assets.screenWidth / 1920f), 240 * (game.assets.screenWidth / 1920f));
		powerSprite.setOrigin(0, 0);
	}

	public final void render(SpriteBatch spriteBatch) {
		// handTimeline is created in start(), so start() must have run before either flag is set.
		if (launched || showing) {
			// Update the timeline if it is on progress
			if (!handTimeline.finished) {
				handTimeline.update();
			}
			
			// Draw the sprites
			spriteBatch.begin();

			if (launched) {
				arrowSprite.draw(spriteBatch);
				handSprite.draw(spriteBatch);
			}

			if (showing && !finished) {

				// Recomputed every frame so the hand follows the target as the camera moves. With
				// target x 10, camera x 8, worldWidth 2 and pixelsPerMeter 100, handX = (10 - 8 -
				// 1) * 100 = 100.
				handX = (target.body.getPosition().x
						- gameScreen.camera.position.x - target.worldWidth / 2f)
						* GameConfig.pixelsPerMeter;

				// If we lose target sight, stop pointing at it
				if (gameScreen.camera.position.x > (target.body
						.getPosition().x + game.scaleX)) {
					// Only attachTo sets targetLocked back to true, so the indicator stays hidden
					// until it runs again.
					targetLocked = false;
				}

				// Draw the catch points indicator
				if (targetLocked && handX > -game.assets.screenWidth / 2f) {
					// handY is kept from attachTo, so only the x position tracks the target.
					handSprite.setPosition(handX, handY);

					boxSprite.draw(spriteBatch);
					powerSprite.draw(spriteBatch);

					com.badlogic.gdx.graphics.g2d.BitmapFont guideText = game.assets.greyGradientFont;
					guideText.draw(spriteBatch, game.messages.getString("labelGuideCatchPower"),
							boxX + (boxSprite.getWidth() * 0.025f),
							boxY + (boxSprite.getHeight() * 0.95f),
							0.95f * boxSprite.getWidth(),
							com.badlogic.gdx.utils.Align.center, true);

					// The hand is drawn after the box and text so it appears on top of them.
					handSprite.draw(spriteBatch);
				}

			}

			spriteBatch.end();
		}
	}

	/**
	 * Shows the launch hint and starts the hand animation
	 */
	public final void start() {
		handX = 0;
		// Starts one hand height below the origin.
		handY = -handSprite.getHeight();

		launched = true;

		handSprite.setPosition(handX, handY);
		arrowSprite.setPosition(0, -arrowSprite.getHeight() / 2);
		arrowSprite.setRotation(45);

		// Catching point
		handTimeline = new Timeline(handSprite, (byte) 0);
		handTimeline.addKeyframe(new Emitter(handX, handY), (short) 1);
		handTimeline.addKeyframe(new Emitter(handX + (handSprite.getWidth() / 3),
				handY + (handSprite.getWidth() / 3), 0.03f, 40), (short) 1);
	}

	/**
	 * Makes the hand release
	 */
	final public void release() {
		// Turning off looping lets the timeline reach its end, after which render stops updating
		// it.
		handTimeline.looping = false;

		launched = false;
		released = true;
	}

	/**
	 * Points the hand at the given platform and shows the catch power box
	 * 
	 * @param target platform to point at
	 */
	public final void attachTo(MovingPlatform target) {
		this.target = target;

		handX = (target.body.getPosition().x
				- gameScreen.camera.position.x) * GameConfig.pixelsPerMeter;
		// Scaled target y, less the hand height, half the screen height and half the scaled target
		// height.
		handY = (target.body.getPosition().y * GameConfig.pixelsPerMeter)
				- handSprite.getHeight() - (game.assets.screenHeight / 2f)
				- (target.worldHeight * GameConfig.pixelsPerMeter) / 2;

		showing = true;

		// Catching point
		handSprite.setPosition(handX, handY);
		handSprite.setRotation(-45);

		boxX = (game.assets.screenWidth / 2f) - boxSprite.getWidth();
		boxY = -(game.assets.coverArea.height / 2f) * 0.9f;
																												
		boxSprite.setPosition(boxX, boxY);
		powerSprite.setPosition(boxX - powerSprite.getWidth(), boxY);

		targetLocked = true;
	}

	private final void finishGuide() {
		showing = false;
		finished = true;
		Game.user.setGuide("S");
		Game.storage.setGuideCompleted(Game.user);

	}

	private final void resetHandTimeline() {

		handTimeline = new Timeline(handSprite, (byte) 0);
		handTimeline.addKeyframe(new Emitter(handX, handY), (short) 1);
		handTimeline.addKeyframe(new Emitter(handX + (handSprite.getWidth() / 3),
				handY + (handSprite.getWidth() / 3), 0.03f, 40), (short) 1);

	}

	private final void updateHandTimeline() {
		if (!handTimeline.finished) {
			handTimeline.update();
		}

	}

	private static final void markGuideDone() {
		Game.user.setGuide("S");
		Game.storage.setGuideCompleted(Game.user);
	}

}
