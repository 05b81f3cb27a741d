/*
 * Handles a click on one of the avatar shop's layer tabs by switching the screen to the layer this
 * listener was built with.
 */
package com.game.level;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class LayerBuyListener extends ClickListener {

	final AvatarShopScreen owner;
	private final short layer;
	
	LayerBuyListener(AvatarShopScreen owner, short layer) {
		this.owner = owner;
		this.layer = layer;
	}

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float screenX, float screenY) {
		try {
			SoundManager.playButton(owner.game);
			// The switch is skipped while the screen is busy, such as during a purchase.
			if (!owner.busy) {
				owner.busy = true;
				owner.setTab(this.layer);
				owner.busy = false;
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		} //try
		
	}
	
} //LayerBuyListener
