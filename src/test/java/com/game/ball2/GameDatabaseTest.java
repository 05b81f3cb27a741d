/*
 * Works on GameDatabase directly, without the game running: each test sets up a new player with
 * game, score and preference rows as the first start does, then changes them through the
 * database's own methods or through raw updates and checks the secure-value and activation checks.
 * allValid pairs each secure key with the value it guards, so one call confirms every stored check
 * still matches; tamper writes a single column with plain SQL, leaving its check behind.
 */
package com.game.ball2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDatabaseTest {

	private static final String MAC = "02:00:00:00:00:00";
	private GameDatabase storage;
	private User user;

	// The first start as AndroidActivity.onCreate does it.
	@Before
	public void firstStart() {
		storage = new GameDatabase(RuntimeEnvironment.getApplication());
		storage.createUser(new User(MAC, "Player", "S"));
		user = storage.getMainUser();
		// saveGameData needs the id from getMainUser, so createUser must run first.
		storage.saveGameData(new Record(user.getId()), new DeviceInfo(user.getId()), new Config(user.getId(), "en", "on", "on"));
	}

	private boolean allValid() {
		DeviceInfo game = storage.getGame(user);
		return storage.validateSecureValue(user, "a", game.getCoins())
				&& storage.validateSecureValue(user, "b", game.getTimeDestruction())
				&& storage.validateSecureValue(user, "c", game.getTimeMagnet())
				&& storage.validateSecureValue(user, "d", game.getTimePropulsion())
				&& storage.validateSecureValue(user, "e", game.getTimeWind())
				&& storage.validateSecureValue(user, "f", game.getTimeWeight())
				&& storage.validateSecureValue(user, "g", game.getTimePlume())
				&& storage.validateSecureValue(user, "h", game.getEscapes())
				&& storage.validateSecureValue(user, "i", storage.getScore(user).getScore());
	}

	// A change made behind the game's back, as a cheat would make it.
	private void tamper(String table, String column, long value) {
		SQLiteDatabase database = storage.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(column, value);
		// Only this player's rows are updated; the secure value is left as it was, so the matching
		// check fails afterwards.
		database.update(table, values, "id_user = ?", new String[]{String.valueOf(user.getId())});
		database.close();
	}

	@Test
	public void theFirstStartCreatesAPlayerWhoseRowsValidate() {
		assertTrue(storage.isMacRegistered(MAC));
		assertEquals(1, user.getId());
		assertEquals("N", user.getGuide());
		assertEquals(5, user.getAvatars().size());
		// A new player has five avatar slots and the first one is empty.
		assertNull(user.getAvatars().get(0));
		assertEquals(5, storage.getGame(user).getEscapes());
		assertTrue(allValid());
	}

	@Test
	public void aChangedCoinOrScoreFailsAndTheResetIsValid() {
		tamper("game", "coins", 999999L);
		assertFalse(storage.validateSecureValue(user, "a", storage.getGame(user).getCoins()));
		// Writing through updateSecureValue stores the value and its check together, so allValid
		// holds again after both resets.
		storage.updateSecureValue(user, "a", 0L, "coins", true);
		assertEquals(0L, storage.getGame(user).getCoins());

		tamper("score", "score", 123456L);
		assertFalse(storage.validateSecureValue(user, "i", storage.getScore(user).getScore()));
		storage.updateSecureValue(user, "i", 0L, "score", false);
		assertEquals(0L, storage.getScore(user).getScore());
		assertTrue(allValid());
	}

	@Test
	public void settingsAndTheRecordSurviveReopening() {
		storage.setLanguage(user, "es");
		storage.setMusic(user, false);
		storage.setSounds(user, true);
		storage.setGuideCompleted(user);
		Record record = new Record(user.getId());
		record.setScore(4321L);
		storage.updateScore(user, record);
		// Closing and building a new GameDatabase means every assert below reads what was
		// persisted, not an in-memory copy.
		storage.close();

		storage = new GameDatabase(RuntimeEnvironment.getApplication());
		user = storage.getMainUser();
		Config preferences = storage.getPreferences(user);
		assertEquals("es", preferences.getLanguage());
		// setMusic(false) is stored as "off" and setSounds(true) as "on".
		assertEquals("off", preferences.getMusic());
		assertEquals("on", preferences.getSounds());
		assertEquals("S", user.getGuide());
		assertEquals(4321L, storage.getScore(user).getScore());
		assertTrue(allValid());
	}

	@Test
	public void avatarsAndUpgradesSpendCoinsAndAreRefusedWithoutThem() {
		AvatarItem item = storage.getAvatarItems(0).get(1);
		// A new player has 0 coins, so both the activation and the upgrade return 3 and change
		// nothing.
		assertEquals(3, storage.activateAvatar(user, 0, item.getAvatarId(), item.getPrice()));
		DeviceInfo game = storage.getGame(user);
		assertEquals(3, storage.purchaseUpgrade(user, game, (short) 0, 7, 100L));

		storage.setCoins(user, item.getPrice() + 1000L);
		// With price + 1,000 coins the activation returns 1 and leaves 1,000; the 600 upgrade of
		// power 3 then leaves 400 and sets weight time to 40, updating the passed game object too.
		assertEquals(1, storage.activateAvatar(user, 0, item.getAvatarId(), item.getPrice()));
		assertEquals("S", storage.getAvatarItem(0, item.getAvatarId()).getActive());
		assertTrue(storage.validateActivation(0, item.getAvatarId()));
		assertEquals(1, storage.purchaseUpgrade(user, game, (short) 3, 40, 600L));
		assertEquals(400L, game.getCoins());
		assertEquals(40, game.getTimeWeight());
		assertTrue(allValid());
	}
}
