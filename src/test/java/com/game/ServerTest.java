/*
 * Restarts the activity after changing the stub server's configuration line, its stored accounts
 * or the local database, then checks what the menu, storage, the server's debug log and the ad log
 * show. restart() stops the old game's music, builds a new AndroidActivity and Device and waits
 * for the menu, so every check sees a fresh start that reads the changed state. Static GameConfig
 * flags that a start can change are put back after each test.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.game.ball2.AvatarGain;
import com.game.ball2.AvatarItem;
import com.game.ball2.DeviceInfo;
import com.game.ball2.User;
import com.game.level.GameScreen;
import com.game.stubs.Device;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** The server's configuration line and its effects, the best score kept with the server, the ads, the tamper checks at start. */
public class ServerTest extends GameRun {

	// The flags are static: later tests must start from the defaults again.
	@After
	public void defaultConfiguration() {
		GameConfig.debugLogEnabled = false;
		GameConfig.showAds = true;
		GameConfig.adProbability = 0.5f;
	}

	@Test
	public void theConfigurationLineTurnsDebugLogsOnAndTheInterstitialFollowsThePercent() {
		// The line is set before restart() so that the new start reads it.
		server.configuration = "1@0@1@100";
		restart();
		device.tap(132, 37); // the music toggle, top left
		device.frames(5);
		// debugLines counts the entries the stub server received whose "e" value equals this text,
		// so one tap of the toggle must give exactly one entry.
		assertEquals(1, debugLines("Parando música del menú"));

		device.tap(640, 360);
		waitForText("Level 1");
		GameScreen run = (GameScreen) screen();
		waitForText("Escape now");
		tapActor(run.escapeOverlay.homeButton);
		waitFor(() -> screen() != run);
		// The check looks for the ad controller's tag logging that no ad is loaded once Home has
		// left the run, which shows the interstitial was asked for.
		assertTrue(ShadowLog.getLogsForTag("com.tapfortap.AdController").stream().anyMatch(log -> log.msg.equals("No ad is loaded.")));
	}

	@Test
	public void aHigherBestScoreOnTheServerIsAdoptedAtStart() {
		User player = Game.user;
		// The local player gets the same id and code as the server account put in below, so the
		// start can match the two.
		player.setIdFacebook("100001");
		player.setEmailFacebook("player@example.com");
		player.setSc("code");
		Game.storage.updateSocialAccount(player); // as a Facebook login stores it
		Map<String, String> account = new HashMap<String, String>();
		account.put("u", "100001");
		account.put("sc", "code");
		// The server keeps 5000 while the fresh local best is 0, so the start adopts the higher
		// value and the menu shows it formatted as "5,000 m".
		account.put("s", "5000");
		server.users.put("100001", account); // a better run on another device
		restart();
		assertTrue(describe(), shows("5,000 m"));
		assertEquals(5000L, Game.storage.getScore(Game.user).getScore());
		// The adopted score is stored with a matching secure value, so it passes the same check
		// that resets tampered rows at start.
		assertTrue(Game.storage.validateSecureValue(Game.user, "i", 5000L));
	}

	@Test
	public void theBannerStaysHiddenAndTheInterstitialsFailureIsHeard() {
		server.configuration = "1@0@1@50";
		restart();
		// assertNotEquals accepts either INVISIBLE or GONE; only a visible banner fails.
		assertNotEquals(View.VISIBLE, controller.get().adBanner.getVisibility());
		assertEquals(1, debugLines("InterstitialOnFail"));
	}

	@Test
	public void scoreCoinsAndPowersChangedBehindTheGamesBackAreResetAtStart() {
		// Raw SQL bypasses the secure values, so at the next start these rows fail their checks
		// and are reset: score and coins to 0, magnet time to the first level time and escapes to
		// 0.
		Game.storage.getWritableDatabase().execSQL("UPDATE score SET score = 99999");
		Game.storage.getWritableDatabase().execSQL("UPDATE game SET coins = 99999, time_magnet = 60, escapes = 99");
		restart();
		DeviceInfo game = Game.storage.getGame(Game.user);
		assertEquals(0L, Game.storage.getScore(Game.user).getScore());
		assertEquals(0L, game.getCoins());
		assertEquals(GameConfig.magnetLevelTimes[0], game.getTimeMagnet());
		assertEquals(0, game.getEscapes());
		assertTrue(describe(), shows("0 m"));
	}

	@Test
	public void anAvatarActivatedOrAGainRaisedBehindTheGamesBackFailsItsCheck() {
		AvatarItem item = Game.storage.getAvatarItems(0).get(1);
		AvatarGain gain = Game.storage.getAvatarGain(0, item.getAvatarId());
		assertTrue(Game.storage.validateActivation(0, item.getAvatarId()));
		assertTrue(Game.storage.validateGain(0, item.getAvatarId(), gain.getPowerId()));
		Object[] row = { item.getAvatarId() };
		// Both rows change without their stored checks, so validateActivation and validateGain,
		// true just above, now return false.
		Game.storage.getWritableDatabase().execSQL("UPDATE avatar SET active = 'S' WHERE id_layer = 0 AND id_avatar = ?", row);
		Game.storage.getWritableDatabase().execSQL("UPDATE avatar_gain SET value = 9 WHERE id_layer = 0 AND id_avatar = ?", row);
		assertFalse(Game.storage.validateActivation(0, item.getAvatarId()));
		assertFalse(Game.storage.validateGain(0, item.getAvatarId(), gain.getPowerId()));
	}

	/** The player closes the game (its music stops) and opens it again. */
	private void restart() {
		com.game.util.MusicPlayer.stopAll(game());
		controller = Robolectric.buildActivity(AndroidActivity.class).setup();
		device = new Device();
		device.start();
		waitFor(this::menuShown);
	}

	private long debugLines(String line) {
		// Only exact matches of the "e" value are counted.
		return server.debugLogs.stream().filter(log -> line.equals(log.get("e"))).count();
	}
}
