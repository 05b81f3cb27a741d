/*
 * Packages one consume result so the listener callback can run later, as a Runnable.
 */
package com.game.ui.label;

import com.game.billing.Purchase;
import com.game.billing.label.ConsumeFinishedListener;
import com.game.billing.util.IabHelper;
import java.util.List;

public final class ListDispatchTask implements Runnable {
	private final ConsumeFinishedListener listener;
	private final List items;
	private final List values;
	final IabHelper controller;

	public ListDispatchTask(IabHelper controller, ConsumeFinishedListener listener, List items, List values) {
		this.controller = controller;
		this.listener = listener;
		this.items = items;
		this.values = values;
	}

	@Override
	public final void run() {
		// Each list must hold at least one element: a Purchase first in items and a LocalizedLabel
		// first in values. Later elements are ignored.
		listener.onConsumeFinished((Purchase) items.get(0), (LocalizedLabel) values.get(0));
	}
}
