package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class CheckBoxClickListener extends ClickListener {
	final BorderFrame frame;
	private final int checkIndex;
	/**
	 * Each listener keeps its own toggle state. It starts false, so the first click selects.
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
			// Flipped before the branch, so frame.checked and the drawable both follow the new
			// state. checkIndex must be valid in both frame.checked and frame.checkBoxes.
			selected = !selected;
			if (selected) {
				frame.checked.set(checkIndex, true);
				((Image) frame.checkBoxes
						.get(checkIndex))
						.bmkdaYBWvkYJEvbMhGDJ(new SpriteDrawable(
								new Sprite(frame.game.gameState.speedFactorA
										.bmkdaYBWvkYJEvbMhGDJ("checkBoxSelected"))));
			}
			else {
				frame.checked.set(checkIndex, false);
				((Image) frame.checkBoxes
						.get(checkIndex))
						.bmkdaYBWvkYJEvbMhGDJ(new SpriteDrawable(
								new Sprite(frame.game.gameState.speedFactorA
										.bmkdaYBWvkYJEvbMhGDJ("checkBoxUnselected"))));
			}
		} catch (Exception e) {
			ErrorReporter.reportException(e);
		}

	}

}
