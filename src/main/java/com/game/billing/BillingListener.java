package com.game.billing;

import com.game.GameConfig;
import com.game.billing.util.IabHelper;
import com.game.ui.label.LocalizedLabel;

/**
 * Hears the end of the billing set-up. On success the label is marked ready and the products are
 * queried into its inventory.
 */
public final class BillingListener
{
	final IabHelper label;

	BillingListener(IabHelper label)
	{
		this.label = label;
	}

	public void onSetupFinished(LocalizedLabel result)
	{
		if (result.isNonZero())
		{
			GameConfig.logDebug("Problem setting up in-app billing: " + result);
			return;
		}
		label.enabled = true;
		label.ready = true;
		BillingHelper.logFriendsData(label);
	}
}
