package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

import java.util.Arrays;

/**
 * Static dynamic-body cone with two outlines: a base strip and a tapered body.
 */
public class TrafficConeObstacle extends ChainSegment {
	public TrafficConeObstacle(Game game, GameScreen screen, float relativeX, float relativeY, short difficulty, int currentStepIndexA, int currentStepIndexB) {
		super(game,screen);
			initialCategoryBits = difficulty;
			// The anchor equals the largest x and y of the two outlines (128, 167).
			anchorX = 128f;
			anchorY = 167f;
			animated = false;
			frameInterval = GameConfig.chanceF;
			bodyType = 1;
			physicsType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
			collides = false;
			// Half of minGap, e.g. minGap 40 gives 20.
			pieceSize = screen.minGap/4f*2;
			accelerated = true;
			offsetX = 0.5f;
			scaleX = 5;
			springConstant = 0.2f;
			damping = 0.5f;
			stopAtEnd = true;
			tailFrameCount = 0;
			bodyResizeTracksRotation = false;
			drainRateSquared = 0.05f;
			hEndPosition = 1;
			tailForceFeedbackTrackingRatio = 3.0f;
			hip.add(new float[] { 0f, 0f,
					128f, 0f,
					128f, 8f,
					0f, 8f});
			hip.add(new float[] { 32f, 8f,
					95f, 8f,
					70f, 167f,
					58f, 167f});

			if (game.gameState.trafficConeRegions == null) {
				// The cone atlas is kept in gameState.logoTexture, and build below reads it from
				// there, so both must use the same field.
				game.gameState.logoTexture = game.gameState.assetManager2
						.bmkdaYBWvkYJEvbMhGDJ(game.gameState.imageDirectory + "/obstacles/trafficCones.pack",
								TextureAtlas.class);

				game.gameState.trafficConeRegions = new ObjectMap<Integer, TextureRegion[]>();
				// Two variants, keys 0 and 1, so coneFrameCounts needs at least two entries.
				for (int counter1 = 0; counter1 < 2; counter1++) {
					TextureRegion coneFrames[] = new TextureRegion[GameConstants.coneFrameCounts[counter1]
							+ 1];
					for (int counter2 = 0; counter2 < GameConstants.coneFrameCounts[counter1] + 1; counter2++) {
						coneFrames[counter2] = game.gameState.logoTexture.bmkdaYBWvkYJEvbMhGDJ((counter1 + 1)+ "-" + (counter2 + 1));
					}

					game.gameState.trafficConeRegions.bmkdaYBWvkYJEvbMhGDJ(counter1, coneFrames);
				}

				game.gameState.loadFireExplosions();
			}

			if (canSwing(currentStepIndexA, currentStepIndexB)) {
				build(relativeX, relativeY, game.gameState.trafficConeRegions,
						game.gameState.logoTexture, (short) 2, (short) 128, (short) -1,
						game.gameState.fireExplosionFrames, 1);
			}
	}
	@Override
	public final boolean canSwing(int currentStepIndexA, int currentStepIndexB) {
		frameInterval = GameConfig.chanceF;
		// Both step arrays must be sorted ascending for binarySearch. Math.random is only reached
		// when both indices are listed.
		return ((Arrays.binarySearch(GameConstants.coneStepsA, currentStepIndexA) >= 0 && 
				Arrays.binarySearch(GameConstants.coneStepsB, currentStepIndexB) >= 0) && (
				(float) Math.random() <= frameInterval));
	}
	
}
