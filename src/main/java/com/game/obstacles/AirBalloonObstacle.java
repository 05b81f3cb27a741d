/*
 * Sets up a kinematic, destructible, animated obstacle that drifts left and swings both ways, and
 * builds its body only when the tile and background ids allow it and a random roll passes. The
 * first instance loads four frame sequences and the fire explosions into the shared game.assets.
 * Later instances reuse them. canSwing is the gate before build.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

import java.util.Arrays;

public class AirBalloonObstacle extends ChainSegment {
	public AirBalloonObstacle(Game game, GameScreen screen,
			float relativeX, float relativeY, short difficulty, int currentStepIndexA, int currentStepIndexB) {
		super(game, screen);

		filterGroup = difficulty;
		sourceWidth = 365f;
		sourceHeight = 488f;
		animated = true;
		minHeightRatio = 0.5f;
		maxHeightRatio = 0.75f;
		spawnChance = GameConfig.chanceC;
		mode = 2;
		bodyShape = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		minSpawnGap = 0.5f;
		spawnGapRange = 1.5f;
		swingsHorizontally = true;
		swingsVertically = true;
		// Scales with game.scaleX, e.g. sectionCount 2 gives -0.08.
		speedX = -(float) (0.04d * game.scaleX);
		destructible = true;
		animType = 0;
		loopFlag = false;
		explosionFrameDuration = 0.05f;
		explosionDuration = 1;
		stretchFactor = 4.0f;
		// Each array is x,y pairs in source pixels within the 365 by 488 frame. The second and
		// third share the edge from (183,91) to about (182,488), splitting the envelope into right
		// and left halves.
		polygonVertices.add(new float[] {153f, 0f, 210f, 0f, 219f, 34f, 205f, 112f, 160f, 112f, 146f,34f});
		polygonVertices.add(new float[] {183f, 91f,304f,205f, 354f, 275f, 365f, 349f, 352f,408f,300f, 461f, 226f, 486f, 182f, 488f});
		polygonVertices.add(new float[] {183f,91f, 182f,488f, 140f,486f, 61f,456f,16f,409f,0f,349f, 12f,275f, 58f,206f});
		

		// Atlas and frames are loaded once and shared through assets; later balloons reuse
		// them.
		if (game.assets.airBallonFrames == null) {
			game.assets.airBallonsAtlas = game.assets.assetManager2
					.get(game.assets.imageDirectory + "/obstacles/airBallons.pack",
							TextureAtlas.class);

			game.assets.airBallonFrames = new ObjectMap<Integer, TextureRegion[]>();
			for (int counter1 = 0; counter1 < 4; counter1++) {
				// Each sequence holds balloonMaxFrameIndex+1 regions named "variant-frame" from 1.
				// For example, variant 0 with max index 2 reads "1-1", "1-2" and "1-3".
				TextureRegion framesBlockyFlag[] = new TextureRegion[GameConstants.balloonMaxFrameIndex[counter1]
						+ 1];
				for (int counter2 = 0; counter2 < GameConstants.balloonMaxFrameIndex[counter1] + 1; counter2++) {
					framesBlockyFlag[counter2] = game.assets.airBallonsAtlas.findRegion((counter1 + 1)+ "-" + (counter2 + 1));
				}

				game.assets.airBallonFrames.put(counter1, framesBlockyFlag);
			}

			game.assets.loadFireExplosions();
		}

		if (canSwing(currentStepIndexA, currentStepIndexB)) {
			// Reached only when canSwing passes; otherwise the fields stay set but no body is
			// built.
			build(relativeX, relativeY, game.assets.airBallonFrames,
					game.assets.airBallonsAtlas, (short) 0x0004, (short) 64, (short) (1024 + 512 + 3),
					game.assets.fireExplosionFrames, 1);
		}
	}
	@Override
	public final boolean canSwing(int currentStepIndexA, int currentStepIndexB) {
		spawnChance = GameConfig.chanceC;
		// binarySearch finds ids reliably only if both arrays are sorted ascending. The random
		// number is drawn only after both ids match.
		return (Arrays.binarySearch(GameConstants.balloonTileIds, currentStepIndexA) >= 0)
				&& (Arrays.binarySearch(GameConstants.balloonBackgroundIds, currentStepIndexB) >= 0)
				&& ((float) Math.random() <= spawnChance) ;
		}
	
}
