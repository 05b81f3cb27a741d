/*
 * Holds an IabHelper, a multi-consume listener and two lists as a Runnable whose run body is
 * empty, so run reads none of its fields.
 */
package com.game.ui.label;

import com.game.billing.label.ConsumeMultiFinishedListener;
import com.game.billing.util.IabHelper;

import java.util.List;

final class DeferredTask implements Runnable {
	private final ConsumeMultiFinishedListener target;
	private final List items;
	private final List values;
	/**
	 * Package-visible, unlike the three private fields.
	 */
	final IabHelper controller;

	DeferredTask(IabHelper controller, ConsumeMultiFinishedListener target, List items, List values) {
		this.controller = controller;
		this.target = target;
		this.items = items;
		this.values = values;
	}

	@Override
	public final void run() {
		// No realiza ninguna acción.
	}
}
