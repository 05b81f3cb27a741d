/*
 * Handles a click on the avatar shop's buy button. It plays the button sound, asks storage to
 * activate the selected avatar of the current tab at the shown price for the current user, and
 * then writes the outcome back into the owning AvatarShopScreen's coin label, selection and
 * message. The screen's busy flag is held while this runs, so clicks that arrive meanwhile only
 * play the sound.
 */
package com.game.level;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.NumberFormatter;
import com.game.util.SoundManager;
import com.game.util.ErrorReporter;
import com.game.GameConfig;
import com.game.Game;

final class AvatarPurchaseListener extends ClickListener {

	final AvatarShopScreen owner;
	private final Game game; 
	
	AvatarPurchaseListener(AvatarShopScreen owner, Game game) {
		this.owner = owner;
		this.game = game;
	} //AvatarPurchaseListener

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float screenX, float screenY) {
		try {
			SoundManager.playButton(this.game);
			if (!owner.busy) {
				owner.busy = true;
				// A status of 1 is success; any other value leads to the error message below.
				int status = Game.storage.activateAvatar(Game.user, owner.tab, owner.selectedIndex, owner.price);
				owner.messageTimer = 0;
				if (status == 1) {
					
					SoundManager.playBuying(game);
					
					owner.highlightAlpha = 1;
					owner.buyButton.clearActions();				
					
					// The coin total is read back from storage after the purchase rather than
					// being computed from the price.
					owner.coins = Game.storage.getGame(Game.user).getCoins();
					owner.coinLabel.setText(new StringBuilder(String.valueOf(this.game.messages.getString("labelYouHave"))).append(" ").
							append(NumberFormatter.formatLong(owner.coins)).append(" ").append(this.game.messages.getString("labelCoins")).toString());
					owner.selectAvatar(owner.selectedIndex);
					owner.message = this.game.messages.getString("labelPurchaseAvatarOk");
					
					GameConfig.logDebug("Buying layer " + owner.tab + " avatar " + owner.selectedIndex + " - Price: "+owner.price+"(Coins collected: "+ owner.coins +")");
				} else
					owner.message = game.messages.getString("labelPurchaseAvatarError");	
				
				owner.messageLabel.setText(owner.message.toString());
				
				GameConfig.logDebug("Purchase status: "+status);
				owner.busy = false;
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		} //try
	}

} //AvatarPurchaseListener
