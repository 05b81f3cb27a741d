package com.game;

import static org.junit.Assert.assertTrue;

import com.game.level.GameScreen;

import org.junit.Test;

/**
 * The first start: the menu shows. Also the README's start command: -Dtaps="x,y;x,y" applies taps
 * (pixels of a 1280x720 screen) and prints the screen and its text after each.
 */
public class GameStartTest extends GameRun {

	@Test
	public void firstStartShowsTheMenu() {
		System.out.println("start: " + describe() + " at " + com.game.stubs.ShadowBitmapFontCache.places);
		assertTrue(screen() instanceof GameScreen);
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.isEmpty()) continue;
			String[] xy = tap.split(",");
			device.tap(Float.parseFloat(xy[0].trim()), Float.parseFloat(xy[1].trim()));
			device.frames(30);
			System.out.println("tap " + tap + ": " + describe());
		}
		System.out.println("stored best distance " + Game.storage.getScore(Game.user).getScore()
				+ ", coins " + Game.storage.getGame(Game.user).getCoins()
				+ ", escapes " + Game.storage.getGame(Game.user).getEscapes());
	}
}
