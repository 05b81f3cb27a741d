package com.game.level;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.NumberFormatter;
import com.game.util.SoundManager;
import com.game.util.ErrorReporter;
import com.game.GameConfig;
import com.game.Game;

final class AvatarPurchaseListener extends ClickListener {

	final AvatarShopScreen owner;
	private final Game g; 
	
	AvatarPurchaseListener(AvatarShopScreen owner, Game g) {
		this.owner = owner;
		this.g = g;
	} //AvatarPurchaseListener

	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(float screenX, float screenY) {
		try {
			SoundManager.playButton(this.g);
			// Taps while another shop action holds busy only play the button sound.
			if (!owner.busy) {
				owner.busy = true;
				int status = Game.storage.buyAvatar(Game.preferences, owner.tab, owner.selectedIndex, owner.price);
				AvatarShopScreen.updateBuyButton(owner);
				// Only status 1 counts as a completed purchase; any other value shows the error
				// message.
				if (status == 1) {
					
					SoundManager.playBuying(g);
					
					owner.message = this.g.messages.getString("labelPurchaseAvatarOk");
					AvatarShopScreen.refreshBuyState(owner);
					owner.buyButton.wOcUTORSzwwLyOOxDIvz();				
					
					owner.successEffect.bmkdaYBWvkYJEvbMhGDJ();
					
					// The balance is read back from storage after the purchase rather than
					// subtracting the price locally.
					owner.coinsCollected = Game.storage.getCoins(Game.preferences).getValue();
					owner.priceInfoLabel.bmkdaYBWvkYJEvbMhGDJ(new StringBuilder(String.valueOf(this.g.messages.getString("labelYouHave"))).append(" ").
							append(NumberFormatter.format(owner.coinsCollected)).append(" ").append(this.g.messages.getString("labelCoins")).toString());
					AvatarShopScreen.selectAvatar(owner, owner.selectedIndex);
					
					GameConfig.logDebug("Buying layer " + owner.tab + " avatar " + owner.selectedIndex + " - Price: "+owner.price+"(Coins collected: "+ owner.coinsCollected +")");
				} else
					owner.message = g.messages.getString("labelPurchaseAvatarError");	
				
				// Runs for both outcomes, so the label always shows the result of this purchase.
				owner.messageLabel.bmkdaYBWvkYJEvbMhGDJ(owner.message.toString());
				
				GameConfig.logDebug("Purchase status: "+status);
				owner.busy = false;
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		} //try
	}

} //AvatarPurchaseListener
