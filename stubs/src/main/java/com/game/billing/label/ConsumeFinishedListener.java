// Stand-in for the Google Play billing helper's consume-finished listener.
package com.game.billing.label;

import com.game.billing.Purchase;
import com.game.ui.label.LocalizedLabel;

public interface ConsumeFinishedListener
{
    void onConsumeFinished(Purchase purchase, LocalizedLabel result);
}
