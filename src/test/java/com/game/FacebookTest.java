package com.game;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.facebook.Session;
import com.game.facebook.FacebookHelper;
import com.game.level.GameScreen;
import com.game.stubs.Device;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Facebook on the menu: a failed login. */
public class FacebookTest extends GameRun {

	/** A fresh process for each test: the helper keeps its buttons and lists in static fields. */
	@Before
	public void freshFacebook() {
		FacebookHelper.inviteButton = null;
		FacebookHelper.rankingButton = null;
		FacebookHelper.shareButton = null;
		FacebookHelper.friendsJson = null;
		FacebookHelper.friendsLoading = false;
		FacebookHelper.searchQuery = null;
		FacebookHelper.sessionClosed = false;
		FacebookHelper.shareDialogShown = false;
	}

	/** The next start is a new install: no session left open. */
	@After
	public void closeSession() {
		Session.setActiveSession(null);
	}

	@Test
	public void failedLoginShowsTheError() {
		System.setProperty("facebook.friends", "src/test/resources/facebook/missing.json");
		tapButton("Log in");
		waitForText("Connection error. Please try again later.");
		assertTrue(shows("Log in") && !shows("Invite"));
	}

	/** Taps the middle of the button or the line of text that shows the given text, on the menu or in a window. */
	private void tapButton(String text) {
		tap(find(Actor.class, text));
	}

	private void tap(Actor actor) {
		Vector2 middle = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		device.tap(middle.x, Device.HEIGHT - middle.y);
	}

	private <T extends Actor> T find(Class<T> type, String text) {
		GameScreen menu = (GameScreen) screen();
		for (Actor actor : concat(menu.collisionShape.getRoot(), menu.display.getRoot())) {
			String shown = actor instanceof TextButton ? ((TextButton) actor).getText().toString()
					: actor instanceof Label ? ((Label) actor).getText().toString() : null;
			if (type.isInstance(actor) && (text == null || text.equals(shown)) && !(actor.getParent() instanceof TextButton)) {
				return type.cast(actor);
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\": " + describe());
	}

	private static List<Actor> concat(Group... groups) {
		List<Actor> all = new java.util.ArrayList<>();
		for (Group group : groups) {
			for (Actor actor : group.getChildren()) {
				all.add(actor);
				if (actor instanceof Group) all.addAll(concat((Group) actor));
			}
		}
		return all;
	}
}
