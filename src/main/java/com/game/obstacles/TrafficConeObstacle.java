/*
 * Sets up a non-animated, destructible dynamic cone whose density comes from the screen's ball
 * density and which may spawn in groups of up to five. Two frame sequences are loaded into
 * game.assets on the first cone and shared afterwards. build runs only if canSwing accepts the
 * tile and background ids and the chanceF roll.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

import java.util.Arrays;

public class TrafficConeObstacle extends ChainSegment {
	public TrafficConeObstacle(Game game, GameScreen screen, float relativeX, float relativeY, short difficulty, int currentStepIndexA, int currentStepIndexB) {
		super(game,screen);
			filterGroup = difficulty;
			sourceWidth = 128f;
			sourceHeight = 167f;
			animated = false;
			spawnChance = GameConfig.chanceF;
			mode = 1;
			bodyShape = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
			hidden = false;
			// Half of ballDensity, e.g. ballDensity 40 gives 20.
			density = screen.ballDensity/4f*2;
			spawnsInGroup = true;
			groupChance = 0.5f;
			maxGroupSize = 5;
			minSpawnGap = 0.2f;
			spawnGapRange = 0.5f;
			destructible = true;
			animType = 0;
			loopFlag = false;
			explosionFrameDuration = 0.05f;
			explosionDuration = 1;
			stretchFactor = 3.0f;
			// Two polygons in source pixels of the 128 by 167 frame. The first is an 8 pixel tall
			// base strip. The second is a body that tapers from 63 wide at y 8 to 12 wide at y
			// 167.
			polygonVertices.add(new float[] { 0f, 0f,
					128f, 0f,
					128f, 8f,
					0f, 8f});
			polygonVertices.add(new float[] { 32f, 8f,
					95f, 8f,
					70f, 167f,
					58f, 167f});

			if (game.assets.trafficConeRegions == null) {
				// The cone atlas is kept in assets.logoTexture, and build below reads it from
				// there, so both must use the same field.
				game.assets.trafficConesAtlas = game.assets.assetManager2
						.get(game.assets.imageDirectory + "/obstacles/trafficCones.pack",
								TextureAtlas.class);

				game.assets.trafficConeRegions = new ObjectMap<Integer, TextureRegion[]>();
				// Two sequences, keys 0 and 1, each with coneMaxFrameIndex[i]+1 regions, starting
				// at "1-1" and "2-1".
				for (int counter1 = 0; counter1 < 2; counter1++) {
					TextureRegion coneFrames[] = new TextureRegion[GameConstants.coneMaxFrameIndex[counter1]
							+ 1];
					for (int counter2 = 0; counter2 < GameConstants.coneMaxFrameIndex[counter1] + 1; counter2++) {
						coneFrames[counter2] = game.assets.trafficConesAtlas.findRegion((counter1 + 1)+ "-" + (counter2 + 1));
					}

					game.assets.trafficConeRegions.put(counter1, coneFrames);
				}

				game.assets.loadFireExplosions();
			}

			if (canSwing(currentStepIndexA, currentStepIndexB)) {
				build(relativeX, relativeY, game.assets.trafficConeRegions,
						game.assets.trafficConesAtlas, (short) 2, (short) 128, (short) -1,
						game.assets.fireExplosionFrames, 1);
			}
	}
	@Override
	public final boolean canSwing(int currentStepIndexA, int currentStepIndexB) {
		spawnChance = GameConfig.chanceF;
		// binarySearch needs coneTileIds and coneBackgroundIds sorted. The roll is skipped
		// entirely when either id is not found.
		return ((Arrays.binarySearch(GameConstants.coneTileIds, currentStepIndexA) >= 0 && 
				Arrays.binarySearch(GameConstants.coneBackgroundIds, currentStepIndexB) >= 0) && (
				(float) Math.random() <= spawnChance));
	}
	
}
