/*
 * Picks and spawns obstacle groups for the level screen according to the current level. spawnItems
 * counts the obstacle types whose unlock level has been reached and turns them into evenly spaced
 * cumulative thresholds in the shared GameConfig.comboWeights array. It then draws one random
 * number and runs a spawn loop for each type whose threshold that number clears. Each loop asks
 * blockFactory for an obstacle at spawnX, passes it to advanceSpawn, and repeats while
 * canSpawnNext allows.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.game.Game;
import com.game.GameConfig;
import com.game.ground.SegmentPool;
import com.game.obstacles.AirBalloonObstacle;
import com.game.obstacles.CarsObstacle;
import com.game.obstacles.ChainSegment;
import com.game.obstacles.CraneObstacle;
import com.game.obstacles.GameConstants;
import com.game.obstacles.KinematicWallObstacle;
import com.game.obstacles.ObstacleManager;
import com.game.obstacles.StageWallObstacle;
import com.game.obstacles.TireObstacle;
import com.game.obstacles.TrafficConeObstacle;
import com.game.obstacles.TrafficSignal;
import com.game.obstacles.UfoObstacle;

public final class GameScreen implements Screen,
		com.badlogic.gdx.input.GestureDetector.GestureListener {
	Game game;

	/**
	 * level is compared against each GameConstants unlock level to decide which obstacle types may
	 * appear.
	 */
	public int destructionCount, level;
	public boolean active, enabled;

	public SegmentPool context;
	/**
	 * Holds the obstacle most recently returned by blockFactory and is cleared at the start of
	 * each spawnItems call.
	 */
	private ChainSegment currentBlock;
	private float spawnX;

	/**
	 * Both are zeroed at the start of spawnItems; attemptCount is passed to advanceSpawn for every
	 * spawned obstacle.
	 */
	private short attemptCount, ammo;

	public Body body;

	public ObstacleManager blockFactory;
	public World world;

	private void spawnItems(int throttle, int chunkHeight) {
		currentBlock = null;
		ammo = 0;
		attemptCount = 0;

		// The first pass only counts unlocked types; the second pass tests the same conditions, so
		// each 99 written here is overwritten.
		float totalWeight = 0;

		if (level >= GameConstants.carsLevel) {
			totalWeight += 1; GameConfig.comboWeights[0] = 99;
		}
		if (level >= GameConstants.ufoLevel)  {
			totalWeight += 1; GameConfig.comboWeights[1] = 99;
		}
		if (level >= GameConstants.airBalloonLevel) {
			totalWeight += 1; GameConfig.comboWeights[2] = 99;
		}
		if (level >= GameConstants.craneLevel)  {
			totalWeight += 1; GameConfig.comboWeights[3] = 99;
		}
		if (level >= GameConstants.kinematicWallLevel)  {
			totalWeight += 1; GameConfig.comboWeights[4] = 99;
		}
		if (level >= GameConstants.trafficConeLevel) {
			totalWeight += 1; GameConfig.comboWeights[5] = 99;
		}
		if (level >= GameConstants.stageWallLevel) {
			totalWeight += 1; GameConfig.comboWeights[6] = 99;
		}
		if (level >= GameConstants.tireLevel) {
			totalWeight += 1; GameConfig.comboWeights[7] = 99;
		}
		if (level >= GameConstants.trafficSignalLevel) {
			totalWeight += 1; GameConfig.comboWeights[8] = 99;
		}

		// Нормализация весов
		float scale = 1 / totalWeight;

		// Накопительные пороги для доступных препятствий
		short s = 1;

		// Example: with only cars, UFO and air balloon unlocked, totalWeight is 3 and scale is
		// 1/3, so slots 0 to 2 become 0.333, 0.667 and 1.0. Slots of locked types keep whatever
		// value they already held.
		if (level >= GameConstants.carsLevel) {
			GameConfig.comboWeights[0] = scale * s;
			s++;
		}

		if (level >= GameConstants.ufoLevel) {
			GameConfig.comboWeights[1] = scale * s;
			s++;
		}

		if (level >= GameConstants.airBalloonLevel) {
			GameConfig.comboWeights[2] = scale * s;
			s++;
		}

		if (level >= GameConstants.craneLevel) {
			GameConfig.comboWeights[3] = scale * s;
			s++;
		}

		if (level >= GameConstants.kinematicWallLevel) {
			GameConfig.comboWeights[4] = scale * s;
			s++;
		}

		if (level >= GameConstants.trafficConeLevel) {
			GameConfig.comboWeights[5] = scale * s;
			s++;
		}

		if (level >= GameConstants.stageWallLevel) {
			GameConfig.comboWeights[6] = scale * s;
			s++;
		}

		if (level >= GameConstants.tireLevel) {
			GameConfig.comboWeights[7] = scale * s;
			s++;
		}

		if (level >= GameConstants.trafficSignalLevel) {
			GameConfig.comboWeights[8] = scale * s;
		}


		// w lies in [0, 1). The checks below are separate ifs, not else-ifs, so every unlocked
		// type whose threshold is at least w gets a spawn loop. With the thresholds above, w = 0.5
		// runs the UFO and air balloon loops but not the cars loop.
		double w = Math.random();

		// CARS
		if (w <= GameConfig.comboWeights[0] && hasRoomFor(GameConstants.carsLevel)) {
			do {
				// Cars and cranes pass 1.25 times the width of the ground piece at
				// context.lastIndex; cones, stage walls and signals pass that width unscaled.
				currentBlock = blockFactory.spawn(CarsObstacle.class, spawnX, context.pieces.obtainPiece(context.lastIndex).width * 1.25f, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}
		// This gives the next group a fresh ammo count; from the kinematic wall onward ammo is no
		// longer reset between groups.
		ammo = 0;

		// UFO
		if (w <= GameConfig.comboWeights[1] && hasRoomFor(GameConstants.ufoLevel)) {
			do {
				// UFO and tires pass a fixed -1 and the air balloon passes -2, where the other
				// types pass a ground-piece width.
				currentBlock = blockFactory.spawn(UfoObstacle.class, spawnX, -1f, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}
		ammo = 0;

		// AIR BALLOON
		if (w <= GameConfig.comboWeights[2] && hasRoomFor(GameConstants.airBalloonLevel)) {
			do {
				currentBlock = blockFactory.spawn(AirBalloonObstacle.class, spawnX, -2f, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}
		ammo = 0;

		// CRANE
		if (w <= GameConfig.comboWeights[3] && hasRoomFor(GameConstants.craneLevel)) {
			do {
				currentBlock = blockFactory.spawn(CraneObstacle.class, spawnX, context.pieces.obtainPiece(context.lastIndex).width * 1.25f, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}
		ammo = 0;

		// KINEMATIC WALL
		if (w <= GameConfig.comboWeights[4])  {
			// The strict comparison means a draw exactly equal to the wall's threshold skips it,
			// unlike every other type.
			if (w < GameConfig.comboWeights[4] && hasRoomFor(GameConstants.kinematicWallLevel)) {
				do {
					// Only the wall is placed at half of game.scaleY and advanced with true as the
					// last argument.
					currentBlock = blockFactory.spawn(KinematicWallObstacle.class, spawnX, game.scaleY / 2f, throttle, chunkHeight);
					advanceSpawn(currentBlock, attemptCount, true);
				} while (canSpawnNext());
			}
		}

		// TRAFFIC CONE
		if (w <= GameConfig.comboWeights[5] && hasRoomFor(GameConstants.trafficConeLevel)) {
			do {
				currentBlock = blockFactory.spawn(TrafficConeObstacle.class, spawnX, context.pieces.obtainPiece(context.lastIndex).width, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}

		// STAGE WALL
		if (w <= GameConfig.comboWeights[6] && hasRoomFor(GameConstants.stageWallLevel)) {
			do {
				currentBlock = blockFactory.spawn(StageWallObstacle.class, spawnX, context.pieces.obtainPiece(context.lastIndex).width, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}

		// TIRES
		if (w <= GameConfig.comboWeights[7] && hasRoomFor(GameConstants.tireLevel)) {
			do {
				currentBlock = blockFactory.spawn(TireObstacle.class, spawnX, -1f, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}

		// TRAFFIC SIGNAL
		if (w <= GameConfig.comboWeights[8] && hasRoomFor(GameConstants.trafficSignalLevel)) {
			// The last unlocked type always ends with a threshold of scale times totalWeight,
			// about 1.0, so it passes almost every draw it has room for.
			do {
				currentBlock = blockFactory.spawn(TrafficSignal.class, spawnX, context.pieces.obtainPiece(context.lastIndex).width, throttle, chunkHeight);
				advanceSpawn(currentBlock, attemptCount, false);
			} while (canSpawnNext());
		}
	}
}
