/*
 * Handles the end of a purchase consumption for the shop. It clears the shop-wide flag, then, when
 * billing is still set up and the result is zero, records the purchase in storage under the shop's
 * security code and applies it to the shop.
 */
package com.game.level;

import com.game.GameConfig;
import com.game.Game;
import com.game.billing.Purchase;
import com.game.billing.label.ConsumeFinishedListener;
import com.game.ui.label.LocalizedLabel;

final class ConsumeListener implements ConsumeFinishedListener {
	final ShopScreen shop;

	ConsumeListener(final ShopScreen shop) {
		super();
		this.shop = shop;
	}

	@Override
    public final void onConsumeFinished(final Purchase purchase, final LocalizedLabel result)
    {
         // Cleared first, so the flag is lowered on every path, including the early return below.
         ShopScreen.shopEnabled = false;
         
         GameConfig.logDebug( "Consumption finished. Purchase: " + purchase + ", result: " + result );

         if ( shop.game.menuModel == null )
         {
             return;
         }

         if ( result.isZero() )
         {
             Game.storage.updateBilling( shop.securityCode, purchase );
             shop.handlePurchase( purchase );
             GameConfig.logDebug( "Consumption successful" );
         }
         else
         {
        	 GameConfig.logDebug( "Error while consuming: " + result );
         }

         GameConfig.logDebug( "End consumption flow " );
     }
}
