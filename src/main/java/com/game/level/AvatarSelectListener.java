/*
 * Handles a click on a PowerUpgradeScreen power button whose index this listener holds. A new
 * choice updates the selected power, clears the status message and recolours the buttons; clicking
 * the current choice only plays the sound.
 */
package com.game.level;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.util.SoundManager;
import com.game.util.ErrorReporter;

final class AvatarSelectListener extends ClickListener {

	final PowerUpgradeScreen owner;
	private final int index;
	
	
	AvatarSelectListener(PowerUpgradeScreen owner, int i) {
		this.owner = owner;
		this.index = i;
	} //AvatarSelectListener

	@Override
	public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float screenX, float screenY) {
		try {
			SoundManager.playButton(owner.game);
			
			//Only if there's change on selected slide
			if (owner.powerIndex != this.index) {
				owner.powerIndex = this.index;
				owner.selectPower(owner.powerIndex);
			} else
				return;
			
			owner.statusMessage = "";
			
			// Every button is reset to white first, so only the newly chosen one stays tinted.
			for (int i=0; i<owner.powerButtons.length; i++)
				owner.powerButtons[i].setColor(1, 1, 1, 1);
			
			owner.powerButtons[this.index].setColor(207f/255f, 249f/255f, 205f/255f, 1);
			
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		} //try
	}

} //AvatarSelectListener
