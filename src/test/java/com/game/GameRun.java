package com.game;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.level.GameScreen;
import com.game.stubs.AdServerStandIn;
import com.game.stubs.Device;
import com.game.stubs.GameServer;
import com.game.stubs.ShadowAndroidGraphics;
import com.game.stubs.ShadowBitmapFontCache;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Starts the game as the phone does, with the stand-ins of the servers, and plays it through the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAndroidGraphics.class, ShadowBitmapFontCache.class },
		instrumentedPackages = { "com.badlogic.gdx.backends.android", "com.badlogic.gdx.graphics.g2d.BitmapFontCache" })
public abstract class GameRun {
	protected GameServer server;
	protected AdServerStandIn ads;
	protected ActivityController<AndroidActivity> controller;
	protected Device device;

	@Before
	public void startGame() throws Exception {
		ShadowLog.stream = System.out;
		server = new GameServer();
		GameConfig.serverUrl = server.url();
		GameConfig.pictureUrl = server.url();
		ads = AdServerStandIn.start();
		System.setProperty("facebook.friends", "stubs/src/test/resources/facebook/friends.json");
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(AndroidActivity.class).setup();
		device = new Device();
		device.start();
		waitFor(this::menuShown);
	}

	@After
	public void stopServers() {
		System.out.println("errors sent to the server: " + server.errorLogs);
		server.stop();
		ads.stop();
	}

	/** Runs frames until the condition holds, for two minutes at most (the assets load on their own thread). */
	protected void waitFor(BooleanSupplier condition) {
		long end = System.nanoTime() + 120_000_000_000L;
		while (!condition.getAsBoolean() && System.nanoTime() < end) device.frame();
	}

	protected Game game() {
		return (Game) ((AndroidApplication) Gdx.app).getApplicationListener();
	}

	protected Screen screen() {
		return game().getScreen();
	}

	protected boolean menuShown() {
		return screen() instanceof GameScreen && !ShadowBitmapFontCache.drawn.isEmpty();
	}

	/** The text drawn in the last frame. */
	protected List<String> text() {
		return new ArrayList<>(ShadowBitmapFontCache.drawn);
	}

	protected boolean shows(String text) {
		return ShadowBitmapFontCache.drawn.contains(text);
	}

	/** Runs frames until the text is drawn; fails if it never is. */
	protected void waitForText(String text) {
		waitFor(() -> shows(text));
		if (!shows(text)) throw new AssertionError("\"" + text + "\" never shown: " + describe());
	}

	/** Taps the middle of the first line of text that equals the given text, as drawn in the last frame. */
	protected void tapText(String shown) {
		int i = ShadowBitmapFontCache.drawn.indexOf(shown);
		if (i < 0) throw new AssertionError("\"" + shown + "\" is not shown: " + describe());
		Vector2 place = ShadowBitmapFontCache.places.get(i);
		device.tap(place.x, place.y);
	}

	/** Taps the middle of a widget as it stands on the screen. */
	protected void tapActor(Actor actor) {
		Vector2 middle = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		device.tap(middle.x, middle.y);
	}

	protected String describe() {
		return screen().getClass().getSimpleName() + " " + text();
	}
}
