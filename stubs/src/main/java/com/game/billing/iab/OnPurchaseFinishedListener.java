// Stand-in for the Google Play billing helper's purchase-finished listener.
package com.game.billing.iab;

import com.game.billing.Purchase;
import com.game.ui.label.LocalizedLabel;

public interface OnPurchaseFinishedListener
{
    void onIabPurchaseFinished(LocalizedLabel result, Purchase purchase);
}
