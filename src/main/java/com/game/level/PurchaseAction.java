/*
 * Click listener for a shop product button that starts a purchase. It plays the button sound,
 * takes a new security code from storage, resets the shop's text and purchase state, raises the
 * shop-wide flag and, when the fullscreen setting is on, launches the in-app purchase flow. Any
 * exception lowers the flag and shows a localized error message.
 */
package com.game.level;

import com.game.GameConfig;
import com.game.Game;
import com.game.CryptoUtils;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class PurchaseAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
            final ShopScreen shop;
            private final String productId;

             PurchaseAction(final ShopScreen shop, final String productId) {
                 super();
                 this.shop = shop;
                 this.productId = productId;
             }

             @Override public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, final float x, final float y)
             {
                 try
                 {
                     SoundManager.playButton( shop.game );
                     // The same code goes to the purchase flow and, as a string with the product
                     // id, to CryptoUtils.encode; ConsumeListener later reads it back to record
                     // the purchase.
                     shop.securityCode = Game.storage.recordBilling( Game.user );
                     shop.statusText = productId;
                     shop.resetPurchaseState();
                     shop.messageText = "";

                     // This is raised before launching. ConsumeListener clears it when consumption
                     // finishes, PurchaseFinishedListener when the purchase fails.
                     ShopScreen.shopEnabled = true;

                     // With the setting off, no flow is launched and the flag stays raised.
                     if( GameConfig.fullscreenEnabled )
                     {
                         shop.game.menuModel.launchPurchaseFlow( Game.activity, shop.statusText, "inapp", shop.securityCode, shop.inputListener, CryptoUtils.encode( shop.statusText, shop.securityCode + "" ) );
                     }
                 }
                 catch ( final Exception e )
                 {
                	 // The exception is reported only while the billing model is not ready.
                	 if( !shop.game.menuModel.ready ) {
                		 ErrorReporter.reportException(e);
                	 }
                     // Lowered again so the failed attempt does not leave the flag raised.
                     ShopScreen.shopEnabled = false;
                     shop.messageText = shop.game.messages.getString( "labelErrorPurchase" );
                     shop.showMessage();
                     
                 }
             }
         }
