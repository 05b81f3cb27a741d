/*
 * Drives the coin shop, avatar shop and power upgrade screens by tapping their widgets, with coins
 * set through storage and payment switched by the static IabHelper.paid, then checks coins,
 * escapes and avatar rows in storage. tapWidget finds a label by its exact text in any stage of
 * the input multiplexer and taps it, or its button; field reads private screen fields by
 * reflection so tests can tap actors that carry no text. The paid switch is reset after every
 * test, so a later test's purchase is cancelled again.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.billing.Purchase;
import com.game.billing.iab.OnPurchaseFinishedListener;
import com.game.billing.util.IabHelper;
import com.game.level.ShopScreen;
import com.game.ui.label.LocalizedLabel;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;

/** The coin shop, the avatar shop and the power upgrades, and the purchase verification they rest on. */
public class ShopTest extends GameRun {

	@After
	public void unpaid() {
		IabHelper.paid = false;
	}

	@Test
	public void coinShopListsProductsAndAddsCoinsOnlyWhenPaid() {
		tapWidget("Shop");
		waitForText("Coin pack 1");
		assertTrue(describe(), shows("Coin pack 2") && shows("US$0.99") && shows("10,000 coins + 2 escapes"));
		tapWidget("Buy");
		// With paid false the purchase answers as cancelled and no coins are added.
		waitForText("User cancelled");
		assertEquals(0, Game.storage.getGame(Game.user).getCoins());

		IabHelper.paid = true;
		tapWidget("Buy");
		waitFor(() -> Game.storage.getGame(Game.user).getCoins() > 0);
		assertEquals(10000, Game.storage.getGame(Game.user).getCoins());
		// A new player starts with 5 escapes; coin pack 1 adds 10,000 coins and 2 escapes, giving
		// 7.
		assertEquals(5 + 2, Game.storage.getGame(Game.user).getEscapes());
		assertFalse(ShopScreen.shopEnabled);
	}

	@Test
	public void avatarShopBuysTwiceWithCoinsRefusesWithoutAndSavesTheLook() throws Exception {
		// 50,000 coins pay for one 37,500 item and leave 12,500, too few for a second such item,
		// so the later Buy button must be missing.
		Game.storage.setCoins(Game.user, 50000);
		tapWidget("Avatar");
		waitFor(() -> field(screen(), "slotImages") != null && shows("You have 50,000 coins"));
		// slotImages is indexed by layer then slot, as the later [1][2] after the second layer tab
		// shows; field returns null until the avatar screen has built it.
		tapActor(((Actor[][]) field(screen(), "slotImages"))[0][1]);
		waitForText("37,500 coins");
		tapWidget("Buy");
		waitForText("You have 12,500 coins");
		assertEquals(12500, Game.storage.getGame(Game.user).getCoins());
		assertEquals("S", Game.storage.getAvatarItem(0, 1).getActive());

		tapActor(((Actor[][]) field(screen(), "slotImages"))[0][2]);
		waitForText("Price: 37,500 coins");
		assertFalse(describe(), shows("Buy"));

		tapActor(((Actor[][]) field(screen(), "slotImages"))[0][1]);
		tapWidget("Save");
		waitForText("Avatar saved");
		assertEquals(1, Game.storage.getMainUser().getAvatars().get(0).getAvatarId());

		tapActor(((Actor[]) field(screen(), "layerButtons"))[1]);
		tapActor(((Actor[][]) field(screen(), "slotImages"))[1][2]);
		// The 10,500 item on the second layer brings 12,500 down to 2,000.
		waitForText("10,500 coins");
		tapWidget("Buy");
		waitForText("You have 2,000 coins");
		assertEquals(2000, Game.storage.getGame(Game.user).getCoins());
		assertEquals("S", Game.storage.getAvatarItem(1, 2).getActive());
		// Buying also selects the item: the layer's selected sprite is the very sprite of the
		// bought slot.
		assertSame(((Sprite[][]) field(screen(), "layerSprites"))[1][2], ((Sprite[]) field(screen(), "selectedSprites"))[1]);

		// The next visit starts from the saved look, which a trip to another layer's tab and back keeps.
		device.back();
		waitFor(() -> menuShown() && shows("Avatar"));
		tapWidget("Avatar");
		waitFor(() -> field(screen(), "slotImages") != null && shows("You have 2,000 coins"));
		tapActor(((Actor[]) field(screen(), "layerButtons"))[1]);
		tapActor(((Actor[]) field(screen(), "layerButtons"))[0]);
		tapWidget("Save");
		waitForText("Avatar saved");
		// Moving to another layer tab and back must not change the saved look, which still holds
		// item 1 on layer 0.
		assertEquals(1, Game.storage.getMainUser().getAvatars().get(0).getAvatarId());
	}

	@Test
	public void powerUpgradeSpendsCoinsAndIsRefusedWithoutThem() {
		// 2,500 coins pay one upgrade costing 2,000 and leave 500; it raises destruction time to 6
		// seconds at the "Junior" rank.
		Game.storage.setCoins(Game.user, 2500);
		tapWidget("Powers");
		waitForText("Upgrade now");
		tapWidget("Upgrade now");
		waitForText("You have 500 coins");
		assertTrue(describe(), shows("Junior") && shows("6 seconds"));
		assertEquals(6, Game.storage.getGame(Game.user).getTimeDestruction());
		assertEquals(500, Game.storage.getGame(Game.user).getCoins());
		assertFalse(describe(), shows("Upgrade now"));
	}

	@Test
	public void purchaseIsVerifiedByItsPayload() throws Exception {
		tapWidget("Shop");
		waitForText("Coin pack 1");
		ShopScreen shop = (ShopScreen) screen();
		Method verify = ShopScreen.class.getDeclaredMethod("verifyPurchase", Purchase.class);
		verify.setAccessible(true);
		// A payload encoded for pack_coins1 with "0" verifies only for that sku: another sku, or
		// the same sku with "1", fails.
		String payload = CryptoUtils.encode("pack_coins1", "0");
		assertTrue((Boolean) verify.invoke(shop, purchase("pack_coins1", payload)));
		assertFalse((Boolean) verify.invoke(shop, purchase("pack_coins4", payload)));
		assertFalse((Boolean) verify.invoke(shop, purchase("pack_coins1", CryptoUtils.encode("pack_coins1", "1"))));

		((OnPurchaseFinishedListener) field(shop, "inputListener"))
				.onIabPurchaseFinished(new LocalizedLabel(0, "Success"), purchase("pack_coins4", payload));
		// The listener is called directly with a success result but a purchase whose sku does not
		// match its payload, so verification fails and nothing is credited: coins stay 0 and
		// escapes stay at the starting 5.
		waitForText("Verification Failed");
		device.frames(30);
		assertEquals(0, Game.storage.getGame(Game.user).getCoins());
		assertEquals(5, Game.storage.getGame(Game.user).getEscapes());
	}

	private static Purchase purchase(String sku, String payload) {
		return new Purchase("inapp", "order", sku, payload, "token", 0);
	}

	private static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			// Returns null instead of throwing, so waitFor conditions can poll while screen() is
			// still another screen that lacks the field.
			return null;
		}
	}

	/** Taps the button that shows the text (tapText aims below a label laid out inside a button). */
	private void tapWidget(String text) {
		// The input processor must be an InputMultiplexer; each Stage in it is searched in order
		// and the first match is tapped.
		for (InputProcessor processor : ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors()) {
			Actor label = processor instanceof Stage ? find(((Stage) processor).getRoot(), text) : null;
			if (label != null) {
				// Taps the parent button when the label sits in one, so the tap lands on the
				// button's centre instead of the label's.
				tapActor(label.getParent() instanceof Button ? label.getParent() : label);
				return;
			}
		}
		throw new AssertionError("\"" + text + "\" is not on a widget: " + describe());
	}

	private static Actor find(Actor actor, String text) {
		// Depth-first search with an exact text match; the first label found wins.
		if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) return actor;
		if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) {
			Actor found = find(child, text);
			if (found != null) return found;
		}
		return null;
	}
}
