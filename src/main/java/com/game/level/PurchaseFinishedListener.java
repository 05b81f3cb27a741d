/*
 * Turns the outcome of an in-app purchase into a message on the shop screen, then shows it. A
 * failed or missing purchase deletes the stored billing entry keyed by screen.securityCode and
 * disables the shop. A purchase that fails verifyPurchase also disables it. A verified one is
 * recorded through menuModel and named in the message.
 */
package com.game.level;

import com.game.Game;
import com.game.GameConfig;
import com.game.billing.Purchase;
import com.game.billing.iab.OnPurchaseFinishedListener;
import com.game.ui.label.LocalizedLabel;
import com.game.util.ErrorReporter;

final class PurchaseFinishedListener implements OnPurchaseFinishedListener {
    final ShopScreen screen;

    PurchaseFinishedListener(ShopScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void onIabPurchaseFinished(LocalizedLabel result, Purchase purchase) {
        try {
            GameConfig.logDebug("Purchase finished: " + result + ", purchase: " + purchase);
            if (screen.game.menuModel != null) {
                // A non-zero result counts as a failure. A null purchase takes the same branch
                // even when the result is zero.
                if (result.isNonZero() || purchase == null) {
                    GameConfig.logDebug("Error purchasing: " + result + " Removing SARO order id: " + screen.securityCode);
                    Game.storage.deleteBilling(screen.securityCode);
                    ShopScreen.shopEnabled = false;
                    screen.messageText = result.localize();
                } else {
                    if (!screen.verifyPurchase(purchase)) {
                        GameConfig.logDebug("Error purchasing. Authenticity verification failed.");
                        ShopScreen.shopEnabled = false;
                        screen.messageText = "Verification Failed";
                    } else {
                        GameConfig.logDebug("Purchase successful.");
                        screen.game.menuModel.recordPurchase(purchase, screen.purchaseListener);
                        // The test SKU gets a fixed name. Any other SKU is looked up in
                        // session.products by SKU, and "(Escaped Ball)" is then removed from its
                        // title.
                        String productName = purchase.getSku().equals("android.test.purchased") ? "Test de Google"
                                : screen.game.menuModel.session.products.get(purchase.getSku()).getTitle();
                        screen.messageText = screen.game.messages.getString("labelTitleDescriptionPurchase")
                                + " " + productName.replace("(Escaped Ball)", "");
                    }
                }
            }
            // This runs even when menuModel is null, and then messageText keeps its earlier value.
            screen.showMessage();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
