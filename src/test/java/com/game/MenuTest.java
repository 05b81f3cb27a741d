package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.math.Vector2;
import com.game.ball2.Config;
import com.game.coin.MovingPlatform;
import com.game.level.AvatarShopScreen;
import com.game.level.GameScreen;
import com.game.level.PowerUpgradeScreen;
import com.game.level.ShopScreen;
import com.game.util.TutorialGuide;

import java.lang.reflect.Field;

import org.junit.Test;

/** The menu's settings, credits and exit dialog, the Back key, and the first-run guide. Buttons are tapped at
 * their centres on the 1280x720 screen (the settings, credits, Yes/No and OK buttons have no text). */
public class MenuTest extends GameRun {
	private static final String EXIT_QUESTION = "Do you want to exit the game?";

	@Test
	public void settingsChangeTheLabelsAndAreStored() {
		device.tap(45, 37); // sound
		device.tap(133, 37); // music
		device.tap(263, 39); // language
		waitForText("Tienda");
		assertTrue(describe(), shows("Salir") && !shows("Shop"));
		Config stored = Game.storage.getPreferences(Game.user);
		assertEquals("off off es", stored.getSounds() + " " + stored.getMusic() + " " + stored.getLanguage());
		assertFalse(GameConfig.soundsOn || GameConfig.musicOn);
		device.tap(1048, 568); // Tienda
		waitFor(() -> screen() instanceof ShopScreen);
		device.back();
		waitForText("Tienda");
	}

	@Test
	public void creditsOpenAndClose() {
		device.tap(390, 36);
		waitForText("Creative team");
		assertTrue(describe(), shows("Credits") && shows("Marco Vidal"));
		device.tap(355, 417); // OK
		waitFor(() -> !shows("Creative team"));
		assertFalse(describe(), shows("Credits"));
		device.frames(120); // the window slides out
		device.tap(390, 36);
		waitForText("Creative team");
	}

	@Test
	public void exitDialogNoRestoresTheMenuAndYesEndsTheApp() {
		device.tap(147, 196); // Exit
		waitForText(EXIT_QUESTION);
		device.tap(362, 390); // No
		waitFor(() -> !shows(EXIT_QUESTION));
		assertFalse(describe(), shows(EXIT_QUESTION));
		device.frames(120); // the dialog slides out
		device.tap(147, 196);
		waitForText(EXIT_QUESTION);
		device.tap(913, 390); // Yes
		device.frames(2);
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void backKeyLeavesTheShop() {
		tapInto(1048, 568, ShopScreen.class); // Shop
		device.back();
		waitFor(this::menuShown);
		assertTrue(describe(), shows("Shop"));
	}

	@Test
	public void backKeyLeavesTheAvatarShopAndThePowersToAMenuThatStillAnswers() {
		tapInto(822, 651, AvatarShopScreen.class); // Avatar
		device.back();
		waitFor(this::menuShown);
		tapInto(589, 568, PowerUpgradeScreen.class); // Powers
		device.back();
		waitFor(this::menuShown);
		assertTrue(describe(), shows("Avatar") && shows("Powers"));
		tapInto(1048, 568, ShopScreen.class); // Shop
	}

	@Test
	public void backKeyPausesARun() {
		device.tap(640, 360); // Play
		device.frames(20);
		device.back();
		waitForText("Paused");
	}

	@Test
	public void firstRunShowsTheGuideUntilAPowerIsCaught() throws Exception {
		assertEquals("N", Game.storage.getMainUser().getGuide());
		device.tap(640, 360);
		device.frames(15);
		GameScreen run = (GameScreen) screen();
		TutorialGuide guide = run.tutorialGuide;
		assertTrue(guide.launched);
		device.drag(300, 600, 900, 100);
		assertTrue(guide.released && !guide.launched);
		// Keeps the ball flying and, once the guide points at a power ahead, steers the ball into it.
		Field target = TutorialGuide.class.getDeclaredField("target");
		target.setAccessible(true);
		boolean pointed = false;
		for (int i = 0; i < 600 && !guide.finished; i++) {
			pointed |= shows("Catch the powers to escape faster!");
			Vector2 ball = run.ball.body.getPosition(), speed = run.ball.body.getLinearVelocity();
			Vector2 power = guide.showing ? ((MovingPlatform) target.get(guide)).body.getPosition() : null;
			if (power != null && power.x > ball.x - 1) {
				Vector2 aim = new Vector2(power).sub(ball).nor().scl(25).sub(speed).nor().scl(300);
				device.drag(640, 360, 640 + aim.x, 360 - aim.y);
			} else if (speed.x < 20) device.drag(300, 600, 900, 100);
			else device.frames(10);
		}
		assertTrue(describe(), pointed && guide.finished);
		assertEquals("S", Game.storage.getMainUser().getGuide());
	}

	/** Taps a menu button and checks that the screen it names opens. */
	private void tapInto(int x, int y, Class<? extends Screen> opened) {
		device.tap(x, y);
		waitFor(() -> opened.isInstance(screen()));
		assertTrue(describe(), opened.isInstance(screen()));
	}
}
