package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.assets.AssetLoader;
import com.game.coin.CoinActor;
import com.game.coin.MovingPlatform;
import com.game.coin.PowerConstants;
import com.game.coin.PowerDestruction;
import com.game.effects.pool.Roulette;
import com.game.level.GameScreen;
import com.game.obstacles.GameConstants;

import org.junit.After;
import org.junit.Test;

/** A run from the menu's Play to the trapped window and back to the menu's new-record banner. */
public class RunTest extends GameRun {
	private final int levelLength = GameConfig.levelLength;

	@After
	public void restoreLevelLength() {
		GameConfig.levelLength = levelLength;
	}

	@Test
	public void runIsLaunchedLevelsUpAndEndsCaughtWithTheRecordStored() {
		// A level lasts 10 m instead of 1000 m, so the level-up comes within one launch.
		GameConfig.levelLength = 10;
		device.tap(640, 360);
		waitForText("Level 1");
		GameScreen run = (GameScreen) screen();
		// A coin and a destruction power where the ball is, obtained from the pool as the spawner does.
		placeAtTheBall(run, CoinActor.class);
		placeAtTheBall(run, PowerDestruction.class);
		device.drag(300, 600, 900, 100);
		waitForText("Level 2");
		assertTrue(run.effectPool.effects.select(e -> e instanceof Roulette).iterator().hasNext());

		waitForText("You have been caught!");
		long best = Game.storage.getScore(Game.user).getScore();
		assertTrue(best + " " + describe(), best >= 10);
		assertTrue(Game.storage.validateSecureValue(Game.user, "i", best));
		assertEquals(1, Game.storage.getGame(Game.user).getCoins());
		assertTrue(Game.storage.validateSecureValue(Game.user, "a", 1));

		waitForText("Escape now");
		tapActor(run.escapeOverlay.homeButton);
		waitForText("New record!");
		assertTrue(describe(), shows(best + " m"));
	}

	@Test
	public void eachObstacleAndPowerUnlocksAtTheLevelThatLoadsItsImages() {
		// The level gate the spawner reads, the level that kind unlocks at, and its images.
		Object[][] kinds = { { GameConstants.carUnlockLevel, 1, "obstacles/Cars" },
				{ GameConstants.ufoUnlockLevel, 2, "obstacles/ufo" }, { GameConstants.coneUnlockLevel, 2, "obstacles/trafficCones" },
				{ GameConstants.tireUnlockLevel, 3, "obstacles/tire" }, { GameConstants.stageUnlockLevel, 4, "obstacles/stage" },
				{ GameConstants.signalUnlockLevel, 5, "obstacles/trafficSignals" }, { GameConstants.mistUnlockLevel, 7, "obstacles/mist" },
				{ GameConstants.balloonUnlockLevel, 8, "obstacles/airBallons" }, { GameConstants.craneUnlockLevel, 10, "obstacles/cranes" },
				{ PowerConstants.destructionUnlockLevel, 1, "powers/powerDestruction" }, { PowerConstants.magnetUnlockLevel, 2, "powers/powerMagnet" },
				{ PowerConstants.propulsionUnlockLevel, 3, "powers/powerPropulsion" }, { PowerConstants.plumeUnlockLevel, 4, "powers/powerPlume" },
				{ PowerConstants.weightUnlockLevel, 5, "powers/powerWeight" }, { PowerConstants.gemUnlockLevel, 5, "powers/powerGem" },
				{ PowerConstants.windUnlockLevel, 6, "powers/powerWind" } };
		AssetLoader assets = game().assets;
		for (int level = 1; level <= 10; level++) {
			assets.loadStageAssets(level);
			assets.assetManager2.finishLoading();
			for (Object[] kind : kinds) {
				assertEquals(kind[2].toString(), kind[1], (int) (short) kind[0]);
				assertEquals(kind[2] + " at level " + level, level >= (int) kind[1],
						assets.assetManager2.isLoaded(assets.imageDirectory + "/" + kind[2] + ".pack"));
			}
		}
	}

	/** The pool hands out a spare item only as often as its spawn chance allows, so this asks until it does. */
	private void placeAtTheBall(GameScreen run, Class<?> kind) {
		MovingPlatform item;
		do item = run.powerManager.obtain(kind, 0); while (item == null);
		item.body.setTransform(run.ball.body.getPosition(), 0);
	}
}
