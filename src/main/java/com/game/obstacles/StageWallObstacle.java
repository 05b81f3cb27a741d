/*
 * Sets up a large destructible dynamic obstacle with one animated frame sequence and an
 * eleven-polygon hitbox. It builds the obstacle only when the tile and background ids are listed
 * and a roll against GameConfig.chanceG passes. The frames and atlas are created in game.assets by
 * the first instance, so every wall shares them. build receives the frames map, the atlas and the
 * fire explosion frames.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

import java.util.Arrays;

public class StageWallObstacle extends ChainSegment {
	public StageWallObstacle(Game game, GameScreen screen,
			float relativeX, float relativeY, short difficulty, int currentStepIndexA, int currentStepIndexB) {
		super(game, screen);
		filterGroup = difficulty;
		sourceWidth = 1503f;
		sourceHeight = 1031f;
		animated = true;
		spawnChance = GameConfig.chanceG;
		mode = 1;
		bodyShape = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody;
		hidden = false;
		spawnsInGroup = false;
		destructible = true;
		animType = 0;
		loopFlag = false;
		explosionFrameDuration = 0.05f;
		explosionDuration = 1;
		stretchFactor = 3.0f;
		
		// Arrays are x,y pairs in source pixels within the 1503 by 1031 frame. The first spans y
		// 686 to 1001, and the second is a small cap on its y 686 edge. The rest are axis-aligned
		// rectangles between y 0 and 420.
		polygonVertices.add(new float[] { 203f, 1001f, 153f, 765f, 250f, 686f, 1416f, 686f, 1503f, 765f, 1460f, 1001f });
		polygonVertices.add(new float[] { 708f, 686f, 746f, 651f, 818f, 633f, 898f, 651f, 929f, 686f });
		polygonVertices.add(new float[] { 258f, 309f, 502f, 309f, 502f, 385f, 258f, 385f });
		polygonVertices.add(new float[] { 338f, 385f, 431f, 385f, 431f, 420f, 338f, 420f });
		polygonVertices.add(new float[] { 1164f, 309f, 1406f, 309f, 1406f, 385f, 1164f, 385f });
		polygonVertices.add(new float[] { 1237f, 385f, 1331f, 385f, 1331f, 420f, 1237f, 420f });
		polygonVertices.add(new float[] { 664f, 309f, 969f, 309f, 969f, 344f, 664f, 344f });
		polygonVertices.add(new float[] { 170f, 0f, 1430f, 0f, 1430f, 309f, 170f, 309f });
		polygonVertices.add(new float[] { 130f, 0f, 175f, 0f, 175f, 240f, 130f, 240f });
		polygonVertices.add(new float[] { 70f, 0f, 125f, 0f, 125f, 164f, 70f, 164f });
		polygonVertices.add(new float[] { 0f, 0f, 73f, 0f, 73f, 85f, 0f, 85f });
		
		// Loaded once per assets. loadFireExplosions runs only on that first load, so later
		// stages rely on the explosion frames already existing.
		if (game.assets.stageFrames == null) {
			game.assets.stageAtlas = game.assets.assetManager2
					.get(game.assets.imageDirectory + "/obstacles/stage.pack",
							TextureAtlas.class);

			game.assets.stageFrames = new ObjectMap<Integer, TextureRegion[]>();
			// Only one sequence, key 0, is loaded. Its regions run from "1-1" to "1-N", where N is
			// stageMaxFrameIndex[0]+1.
			for (int counter1 = 0; counter1 < 1; counter1++) {
				TextureRegion framesBlockyFlag[] = new TextureRegion[GameConstants.stageMaxFrameIndex[counter1]
						+ 1];
				for (int counter2 = 0; counter2 < GameConstants.stageMaxFrameIndex[counter1] + 1; counter2++) {
					framesBlockyFlag[counter2] = game.assets.stageAtlas.findRegion((counter1 + 1)+ "-" + (counter2 + 1));
				}

				game.assets.stageFrames.put(counter1, framesBlockyFlag);
			}
			game.assets.loadFireExplosions();
		}

		if (canSwing(currentStepIndexA, currentStepIndexB)) {
			// Skipped when canSwing fails, leaving no body. The third short evaluates to
			// 1024+512+131 = 1667.
			build(relativeX, relativeY, game.assets.stageFrames,
					game.assets.stageAtlas, (short) 0x0001, (short) 256, (short) (1024 + 512 + 131),
				game.assets.fireExplosionFrames, 1);
		}
	}
	@Override
	public final boolean canSwing(int currentStepIndexA, int currentStepIndexB) {
		// Reassigned on every call, so the roll follows the current GameConfig.chanceG.
		spawnChance = GameConfig.chanceG;
		// Both arrays must be sorted for binarySearch. Math.random returns values in [0,1), so a
		// chanceG of 1 always passes and 0.25 passes about a quarter of rolls.
		return (Arrays.binarySearch(GameConstants.stageTileIds, currentStepIndexA) >= 0)
				&& (Arrays.binarySearch(GameConstants.stageBackgroundIds, currentStepIndexB) >= 0)
				&& ((float) Math.random() <= spawnChance);
		}
	
}
