package com.game.ui.label;

import java.util.List;

final class DeferredTask implements Runnable {
	private final LabelTarget target;
	private final List items;
	private final List values;
	final LabelController controller;

	DeferredTask(LabelController controller, LabelTarget target, List items, List values) {
		this.controller = controller;
		this.target = target;
		this.items = items;
		this.values = values;
	}

	/**
	 * Running this task has no effect; target, items and values are only stored.
	 */
	@Override
	public final void run() {
		// No realiza ninguna acción.
	}
}
