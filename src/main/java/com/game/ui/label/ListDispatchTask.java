package com.game.ui.label;

import com.game.billing.ProductItem;
import java.util.List;

final class ListDispatchTask implements Runnable {
	private final LabelListener listener;
	private final List items;
	private final List values;
	final LabelController controller;

	ListDispatchTask(LabelController controller, LabelListener listener, List items, List values) {
		this.controller = controller;
		this.listener = listener;
		this.items = items;
		this.values = values;
	}

	@Override
	public final void run() {
		// Delivers only the first item and value; an empty list throws, and other element types
		// fail the cast.
		listener.onLabel((ProductItem) items.get(0), (LocalizedLabel) values.get(0));
	}
}
