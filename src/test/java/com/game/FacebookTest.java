/*
 * Drives the social features through the running game: each test taps widgets found by walking the
 * menu and overlay stages, runs frames until a condition holds, then checks the local store, the
 * test server's user map, the rows of the open window and the requests recorded by the SDK
 * classes. The @Before method puts the helper's static fields back to their starting values before
 * each test, and the @After method clears the active session. Friends data comes from the file
 * named by the facebook.friends system property, which some tests repoint before logging in.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.game.facebook.FacebookHelper;
import com.game.level.GameScreen;
import com.game.util.ServerApi;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Facebook on the menu: login and logout, a failed login. */
public class FacebookTest extends GameRun {

	/** A fresh process for each test: the helper keeps its buttons and lists in static fields. */
	@Before
	public void freshFacebook() {
		// Every flag ends false except rankingSynced and friendsSynced, which start true; a field
		// left out here would carry one test's state into the next.
		FacebookHelper.inviteButton = null;
		FacebookHelper.rankingButton = null;
		FacebookHelper.shareButton = null;
		FacebookHelper.friendsJson = null;
		FacebookHelper.friendsLoading = false;
		FacebookHelper.searchQuery = null;
		FacebookHelper.rankingOpening = false;
		FacebookHelper.invitePanelOpening = false;
		FacebookHelper.invitableFriendsReady = FacebookHelper.nextPageRequested = FacebookHelper.previousPageRequested = false;
		FacebookHelper.nextPageRequest = FacebookHelper.previousPageRequest = null;
		FacebookHelper.friendsLoaded = FacebookHelper.friendsSorted = FacebookHelper.sorting = FacebookHelper.rankingFailed = false;
		FacebookHelper.rankingSynced = FacebookHelper.friendsSynced = true;
		FacebookHelper.friendsLoaderStarted = false;
	}

	/** The next start is a new install: no session left open. */
	@After
	public void closeSession() {
		Session.setActiveSession(null);
	}

	@Test
	public void loginKeepsTheProfileAndLogoutRemovesTheButtons() {
		tapButton("Log in");
		// The store is read once the login's thread is done with it (each of its calls closes the database).
		waitFor(() -> ServerApi.synced && shows("Ranking"));
		assertTrue(shows("Log out") && shows("Invite"));
		// The stored main user must hold the id, email and name from the login, and the server's
		// copy of the same user must hold that name under key n.
		assertEquals("100001", Game.storage.getMainUser().getIdFacebook());
		assertEquals("player@example.com", Game.storage.getMainUser().getEmailFacebook());
		assertEquals("Local Player", Game.storage.getMainUser().getName());
		assertEquals("Local Player", server.users.get("100001").get("n"));

		tapButton("Log out");
		waitForText("Log in");
		// shows only checks drawn text, so this means neither button was drawn in the last frame.
		assertFalse(shows("Invite") || shows("Ranking"));

		// The server lost the player: the next login finds that out and registers the player again.
		server.users.clear();
		tapButton("Log in");
		waitFor(() -> server.users.containsKey("100001"));
		assertEquals("Local Player", server.users.get("100001").get("n"));
	}

	@Test
	public void theRankingListsFriendsByTheirScoresOnTheServerTwentyAPage() {
		// Repoints the friends source at the larger list, then seeds 25 server users whose ids run
		// from 200001 to 200025 and whose scores are i times 10, so 10 to 250; each Map.of is
		// copied into a HashMap so the entries stay changeable.
		System.setProperty("facebook.friends", "stubs/src/test/resources/facebook/crowd.json");
		for (int i = 1; i <= 25; i++) {
			server.users.put(String.format("2000%02d", i), new HashMap<>(Map.of("s", "" + i * 10, "sc", "")));
		}
		logIn();
		tapButton("Ranking");
		waitFor(() -> windowRows().contains("Friend 25"));
		List<String> rows = windowRows();
		// Rows come in triples of rank, name and score: 250, for i = 25, ranks first, and page one
		// ends at rank 20, which is i = 6 with 60, followed by Next.
		assertEquals(Arrays.asList("1", "Friend 25", "250", "2", "Friend 24", "240"), rows.subList(0, 6));
		assertEquals(Arrays.asList("20", "Friend 06", "60", "Next"), rows.subList(rows.size() - 4, rows.size()));

		// Scrolls to the bottom first, because taps land on screen coordinates and Next must be on
		// screen.
		scroll(1);
		tapButton("Next");
		waitFor(() -> windowRows().contains("Local Player"));
		rows = windowRows();
		assertEquals(Arrays.asList("21", "Friend 05", "50"), rows.subList(0, 3));
		// Page two holds ranks 21 to 26: the five remaining friends with 50 down to 10, then the
		// local player at 0, followed by Previous.
		assertEquals(Arrays.asList("26", "Local Player", "0", "Previous"), rows.subList(rows.size() - 4, rows.size()));

		tapButton("Close");
		waitFor(() -> !shows("Close"));
		device.frames(30);
		// Closing must leave no list rows in the overlay stage.
		assertTrue(windowRows().isEmpty());
		// find throws an AssertionError when no widget shows the text, so this tap also checks
		// that Invite is still on the menu after the ranking window.
		tapButton("Invite");
	}

	@Test
	public void inviteListsTwentyFriendsAPageSearchesAndSendsTheChosenOnes() throws Exception {
		System.setProperty("facebook.friends", "stubs/src/test/resources/facebook/crowd.json");
		logIn();
		tapButton("Invite");
		waitFor(() -> windowRows().contains("Guest 01"));
		List<String> rows = windowRows();
		// An invite page starts with Select all and then lists one guest per row, twenty per page
		// before Next.
		assertEquals(Arrays.asList("Select all", "Guest 01", "Guest 02"), rows.subList(0, 3));
		assertEquals(Arrays.asList("Guest 20", "Next"), rows.subList(rows.size() - 2, rows.size()));

		scroll(1);
		tapButton("Next");
		waitFor(() -> windowRows().contains("Guest 21"));
		// The last page holds the five remaining guests and Previous, with no Next.
		assertEquals(Arrays.asList("Select all", "Guest 21", "Guest 22", "Guest 23", "Guest 24", "Guest 25", "Previous"), windowRows());
		scroll(1);
		tapButton("Previous");
		waitFor(() -> windowRows().contains("Guest 01"));
		// Back on page one: Select all, twenty guests and Next make 22 rows.
		assertEquals(22, windowRows().size());

		// The expected rows for Guest 1 are Guest 10 to Guest 19 and not Guest 01, ten rows after
		// Select all.
		find(TextField.class, null).setText("Guest 1");
		tapButton("Search");
		waitFor(() -> windowRows().contains("Guest 10"));
		assertEquals(Arrays.asList("Select all", "Guest 10", "Guest 11", "Guest 12", "Guest 13", "Guest 14",
				"Guest 15", "Guest 16", "Guest 17", "Guest 18", "Guest 19"), windowRows());
		scroll(0);
		tapButton("Select all");
		tapButton("Send");
		device.frames(5);
		// The to field lists one invite id per selected row, joined by commas in row order.
		assertEquals("invite-310,invite-311,invite-312,invite-313,invite-314,invite-315,invite-316,invite-317,invite-318,invite-319",
				WebDialog.sentRequests.get(WebDialog.sentRequests.size() - 1).getString("to"));
		tapButton("Guest 11"); // a row under the menu's Share button, which lets the tap through to the window
		tapButton("Send");
		device.frames(5);
		// Deselecting Guest 11 drops exactly invite-311 from the next send.
		assertEquals("invite-310,invite-312,invite-313,invite-314,invite-315,invite-316,invite-317,invite-318,invite-319",
				WebDialog.sentRequests.get(WebDialog.sentRequests.size() - 1).getString("to"));
		// Copies the crowd file with a picture field put in at its first brace, so the page loaded
		// from the copy points at a picture named missing.png.
		File noPictures = File.createTempFile("crowd", ".json");
		noPictures.deleteOnExit();
		Files.writeString(noPictures.toPath(), Files.readString(Paths.get("stubs/src/test/resources/facebook/crowd.json"))
				.replaceFirst("\\{", "{\"picture\":\"missing.png\","));
		// The page's pictures are held back from the render thread (the monitor) while Next is tapped:
		// none lands on the next page, whose own pictures are missing.
		Array<Runnable> posted = ((AndroidApplication) Gdx.app).getRunnables();
		// Everything up to Guest 21 showing happens while the lock is held, so work posted for
		// page one is still queued when the page changes.
		synchronized (posted) {
			tapButton("All");
			waitFor(() -> windowRows().contains("Guest 01"));
			assertEquals(Arrays.asList("Guest 20", "Next"), windowRows().subList(20, 22));
			System.setProperty("facebook.friends", noPictures.getPath());
			((ClickListener) find(TextButton.class, "Next").getListeners().peek()).clicked(null, 0, 0);
			waitFor(() -> windowRows().contains("Guest 21"));
		}
		// Waits at most 500 times 10 ms, five seconds, for at least 20 posted runnables, then runs
		// two frames so the queued work is applied.
		for (int i = 0; i < 500 && posted.size < 20; i++) Thread.sleep(10);
		device.frames(2);
		assertEquals(Arrays.asList("Select all", "Guest 21", "Guest 22", "Guest 23", "Guest 24", "Guest 25", "Previous"), windowRows());
		assertFalse(FacebookHelper.inviteSprites.stream().anyMatch(frame -> frame.active));
		tapButton("Close");
		waitFor(() -> !shows("Close"));
		// describe gives the screen and the drawn text as the failure message.
		assertTrue(describe(), !shows("Send") && shows("Invite"));
	}

	@Test
	public void shareWindowPostsTheRecordOfARunToTheChosenFriends() {
		logIn();
		// A tap at 640, 360 starts level 1, and Escape now is awaited after the drag from 300, 600
		// to 900, 100.
		device.tap(640, 360);
		waitForText("Level 1");
		GameScreen run = (GameScreen) screen();
		device.drag(300, 600, 900, 100);
		waitForText("Escape now");
		tapActor(run.escapeOverlay.homeButton);
		waitForText("New record!");
		long best = Game.scoreData.getScore();
		// The best score is read from the game's score data; it must be above zero and drawn
		// followed by m.
		assertTrue(describe(), best > 0 && shows(best + " m"));
		tapButton("Share");
		waitFor(() -> windowRows().contains("Elena Vega"));
		assertEquals(Arrays.asList("Carla Ruiz", "Diego Lopez", "Elena Vega"), windowRows());
		tapButton("Carla Ruiz");
		tapButton("Diego Lopez");
		tapButton("Send"); // the first post asks for the permission to publish
		device.frames(5);
		tapButton("Send");
		device.frames(5);
		Bundle post = Request.feedPosts.get(Request.feedPosts.size() - 1);
		// The post's privacy value must name the two chosen friends' invite ids, and its message
		// must end with the record in meters.
		assertTrue(post.getString("privacy").contains("invite-201,invite-202"));
		assertTrue(post.getString("message").endsWith(" " + best + " meters!"));
	}

	/** Scrolls the window's list to the given place, 0 the top, 1 the bottom. */
	private void scroll(float place) {
		ScrollPane list = find(ScrollPane.class, null);
		// setScrollPercentY only sets the target; updateVisualScroll jumps there at once instead
		// of easing, and the two frames lay out the list before any tap.
		list.setScrollPercentY(place);
		list.updateVisualScroll();
		device.frames(2);
	}

	@Test
	public void aFailedScoreReadShowsTheConnectionErrorAndTheNextOpeningReadsAgain() {
		logIn();
		// put returns the previous sc value, which is kept in code so it can be restored.
		String code = server.users.get("100001").put("sc", "changed"); // the server refuses the player's reads
		tapButton("Ranking");
		waitFor(() -> windowRows().contains("Connection error. Please try again later."));
		assertEquals(Arrays.asList("Connection error. Please try again later."), windowRows());

		// With the code restored, the next opening reads again and lists three rows of rank, name
		// and score, all scores 0.
		server.users.get("100001").put("sc", code);
		tapButton("Close");
		waitFor(() -> !shows("Close"));
		tapButton("Ranking");
		waitFor(() -> windowRows().contains("Ana Torres"));
		assertEquals(Arrays.asList("1", "Ana Torres", "0", "2", "Bruno Diaz", "0", "3", "Local Player", "0"), windowRows());
	}

	/** The text of the open window's list (ranking, invite or share), row by row. */
	private List<String> windowRows() {
		List<String> rows = new ArrayList<>();
		// Only Labels and TextButtons whose parent is a Table count, and children of a TextButton
		// are skipped, so each button yields its text once.
		for (Actor actor : concat(((GameScreen) screen()).overlayStage.getRoot())) {
			if (actor.getParent() instanceof Table && !(actor.getParent() instanceof TextButton)) {
				if (actor instanceof Label) rows.add(((Label) actor).getText().toString());
				if (actor instanceof TextButton) rows.add(((TextButton) actor).getText().toString());
			}
		}
		return rows;
	}

	private void logIn() {
		tapButton("Log in");
		// A finished login is ServerApi.synced together with a drawn Ranking button.
		waitFor(() -> ServerApi.synced && shows("Ranking"));
	}

	@Test
	public void failedLoginShowsTheError() {
		// With the friends source set to missing.json, the login must end in the connection error
		// and leave no Invite button.
		System.setProperty("facebook.friends", "src/test/resources/facebook/missing.json");
		tapButton("Log in");
		waitForText("Connection error. Please try again later.");
		assertTrue(shows("Log in") && !shows("Invite"));
	}

	/** Taps the middle of the button or the line of text that shows the given text, on the menu or in a window. */
	private void tapButton(String text) {
		tapActor(find(Actor.class, text));
	}

	/**
	 * Searches the menu stage before the overlay stage and returns the first match, so when both
	 * show the same text the menu widget is returned; a null text matches any actor of the type.
	 */
	private <T extends Actor> T find(Class<T> type, String text) {
		GameScreen menu = (GameScreen) screen();
		for (Actor actor : concat(menu.menuStage.getRoot(), menu.overlayStage.getRoot())) {
			String shown = actor instanceof TextButton ? ((TextButton) actor).getText().toString()
					: actor instanceof Label ? ((Label) actor).getText().toString() : null;
			// Skipping children of a TextButton returns the button itself, not its inner label.
			if (type.isInstance(actor) && (text == null || text.equals(shown)) && !(actor.getParent() instanceof TextButton)) {
				return type.cast(actor);
			}
		}
		// Fails with the screen and drawn text instead of returning null.
		throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\": " + describe());
	}

	/**
	 * Collects actors depth first, each parent before its children, in child order; the list is
	 * rebuilt on each call, so it matches the stages as they are now.
	 */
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
