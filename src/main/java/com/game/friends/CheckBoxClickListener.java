/*
 * Toggles one check box of a BorderFrame when clicked: the entry at checkIndex in the frame's
 * checked list is flipped, and the matching image in checkBoxes gets the selected or unselected
 * region from the general atlas. Both lists are read by the same index, so they must line up.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CheckBoxClickListener extends ClickListener {
	final BorderFrame frame;
	private final int checkIndex;
	/**
	 * The new state of the box, flipped from the frame's checked entry, which "Select all" also
	 * sets.
	 */
	boolean selected = false;

	CheckBoxClickListener(BorderFrame frame, int checkIndex) {
		this.frame = frame;
		this.checkIndex = checkIndex;
	}

	@Override
	public final void clicked(InputEvent event, float x, float y) {
		try {
			SoundManager.playButton(frame.game);
			// The current entry is read before it is written, so each click alternates, and the
			// flag and image are always set together in one branch.
			selected = !frame.checked.get(checkIndex);
			if (selected) {
				frame.checked.set(checkIndex, true);
				frame.checkBoxes
						.get(checkIndex)
						.setDrawable(new SpriteDrawable(
								new Sprite(frame.game.assets.generalAtlas
										.findRegion("checkBoxSelected"))));
			}
			else {
				frame.checked.set(checkIndex, false);
				frame.checkBoxes
						.get(checkIndex)
						.setDrawable(new SpriteDrawable(
								new Sprite(frame.game.assets.generalAtlas
										.findRegion("checkBoxUnselected"))));
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}

	}

}
