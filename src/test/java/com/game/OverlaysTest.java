package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.game.level.GameScreen;

import org.junit.Test;

/** The windows over a run: the trapped window (Escape, Again) and the pause window. */
public class OverlaysTest extends GameRun {

	@Test
	public void trappedWindowEscapeCountsDownAgainStartsANewRunAndEscapeIsRefusedWithoutEscapes() {
		GameScreen run = startRun();
		// Left unlaunched, the ball is caught at once.
		waitForText("Escape now");
		tapActor(run.escapeOverlay.escapeButton);
		waitForText("5");
		assertFalse(describe(), shows("You have been caught!"));
		assertEquals(4, escapes());
		assertTrue(Game.storage.validateSecureValue(Game.user, "h", 4));
		// Home and Again leave the screen while the run goes on.
		waitFor(() -> !shows("5"));
		assertTrue(run.escapeOverlay.homeButton.getY() > Gdx.graphics.getHeight());
		assertTrue(run.escapeOverlay.againButton.getY() > Gdx.graphics.getHeight());

		// Caught again once the countdown is over.
		waitForText("Escape now");
		// No escapes left in storage, which the next run reads.
		Game.storage.setEscapes(Game.user, 0);
		tapActor(run.escapeOverlay.againButton);
		waitFor(() -> screen() != run && shows("Level 1"));
		GameScreen again = (GameScreen) screen();
		waitForText("Escape now");
		tapActor(again.escapeOverlay.escapeButton);
		device.frames(30);
		assertTrue(describe(), shows("You have been caught!"));
		assertEquals(0, escapes());
	}

	@Test
	public void backKeyPausesResumeCountsDownAndPauseHomeLeavesTheRun() {
		GameScreen run = startRun();
		Texture layer = run.ball.layer1Sprite.getTexture();
		device.drag(300, 600, 900, 100);
		device.back();
		waitForText("Paused");
		long distance = run.distanceMeters;
		tapActor(run.pauseScreen.resumeButton);
		waitForText("3");
		waitForText("2");
		waitForText("1");
		waitFor(() -> run.distanceMeters > distance);
		assertFalse(describe(), shows("Paused"));

		device.back();
		waitForText("Paused");
		tapActor(run.pauseScreen.homeButton);
		waitFor(() -> screen() != run && shows("Shop"));
		assertTrue(describe(), shows("Shop") && shows("Powers"));
		// The run's avatar layer is freed with it.
		assertEquals(0, layer.getTextureObjectHandle());
	}

	private GameScreen startRun() {
		device.tap(640, 360);
		waitForText("Level 1");
		return (GameScreen) screen();
	}

	private long escapes() {
		return Game.storage.getGame(Game.user).getEscapes();
	}
}
