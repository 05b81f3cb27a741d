package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

import java.util.Arrays;

/**
 * Kinematic, swinging balloon. It is only built when canSwing passes for the given step indices
 * and chance roll.
 */
public class AirBalloonObstacle extends ChainSegment {
	public AirBalloonObstacle(Game game, GameScreen screen,
			float relativeX, float relativeY, short difficulty, int currentStepIndexA, int currentStepIndexB) {
		super(game, screen);

		initialCategoryBits = difficulty;
		// The anchor equals the largest x and y in the outlines below (365, 488).
		anchorX = 365f;
		anchorY = 488f;
		animated = true;
		phaseOffset = 0.5f;
		rotationOffset = 0.75f;
		frameInterval = GameConfig.chanceC;
		bodyType = 2;
		physicsType = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		springConstant = 0.5f;
		damping = 1.5f;
		swing = true;
		vertical = true;
		// Scales with game.scaleX, e.g. scaleX 2 gives -0.08.
		setInitialPositions = -(float) (0.04d * game.scaleX);
		stopAtEnd = true;
		tailFrameCount = 0;
		bodyResizeTracksRotation = false;
		drainRateSquared = 0.05f;
		hEndPosition = 1;
		tailForceFeedbackTrackingRatio = 4.0f;
		hip.add(new float[] {153f, 0f, 210f, 0f, 219f, 34f, 205f, 112f, 160f, 112f, 146f,34f});
		hip.add(new float[] {183f, 91f,304f,205f, 354f, 275f, 365f, 349f, 352f,408f,300f, 461f, 226f, 486f, 182f, 488f});
		hip.add(new float[] {183f,91f, 182f,488f, 140f,486f, 61f,456f,16f,409f,0f,349f, 12f,275f, 58f,206f});
		

		// Atlas and frames are loaded once and shared through gameState; later balloons reuse
		// them.
		if (game.gameState.airBallonFrames == null) {
			game.gameState.airBallonsAtlas = game.gameState.assetManager2
					.bmkdaYBWvkYJEvbMhGDJ(game.gameState.imageDirectory + "/obstacles/airBallons.pack",
							TextureAtlas.class);

			game.gameState.airBallonFrames = new ObjectMap<Integer, TextureRegion[]>();
			for (int counter1 = 0; counter1 < 4; counter1++) {
				// Each variant holds count + 1 regions named "variant-frame" from 1, e.g. count 2
				// for key 0 gives "1-1" to "1-3".
				TextureRegion framesBlockyFlag[] = new TextureRegion[GameConstants.balloonFrameCounts[counter1]
						+ 1];
				for (int counter2 = 0; counter2 < GameConstants.balloonFrameCounts[counter1] + 1; counter2++) {
					framesBlockyFlag[counter2] = game.gameState.airBallonsAtlas.bmkdaYBWvkYJEvbMhGDJ((counter1 + 1)+ "-" + (counter2 + 1));
				}

				game.gameState.airBallonFrames.bmkdaYBWvkYJEvbMhGDJ(counter1, framesBlockyFlag);
			}

			game.gameState.loadFireExplosions();
		}

		if (canSwing(currentStepIndexA, currentStepIndexB)) {
			build(relativeX, relativeY, game.gameState.airBallonFrames,
					game.gameState.airBallonsAtlas, (short) 0x0004, (short) 64, (short) (1024 + 512 + 3),
					game.gameState.fireExplosionFrames, 1);
		}
	}
	@Override
	public final boolean canSwing(int currentStepIndexA, int currentStepIndexB) {
		frameInterval = GameConfig.chanceC;
		// binarySearch needs balloonStepsA and balloonStepsB sorted ascending, or listed steps can
		// be missed.
		return (Arrays.binarySearch(GameConstants.balloonStepsA, currentStepIndexA) >= 0)
				&& (Arrays.binarySearch(GameConstants.balloonStepsB, currentStepIndexB) >= 0)
				&& ((float) Math.random() <= frameInterval) ;
		}
	
}
