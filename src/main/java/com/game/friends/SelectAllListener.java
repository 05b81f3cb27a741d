/*
 * Toggles every friend check box in the frame from one select-all box. Each click flips selected
 * and shows the matching sprite on the select-all image. It then writes the same state into
 * checked and into each check box image for every entry in FacebookHelper.friendsJson. Exceptions
 * are reported.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SelectAllListener extends ClickListener {
    final BorderFrame screen;
    private final Image allCheckBox;
    /**
     * Starts false, so the first click selects all and the next one clears all.
     */
    boolean selected = false;

    SelectAllListener(BorderFrame screen, Image page) {
        this.screen = screen;
        this.allCheckBox = page;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.screen.game);
            // Toggle the select-all box and apply its state to every friend check box
            this.selected = !this.selected;
            if (this.selected) {
                this.allCheckBox.setDrawable(
                        new SpriteDrawable(new Sprite(this.screen.game.assets.generalAtlas.findRegion("checkBoxSelected"))));
                // The loop bound is the size of friendsJson, and set replaces existing entries, so
                // checked and checkBoxes must already hold at least that many items; with 3
                // friends, indices 0 to 2 are set.
                for (int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
                    this.screen.checked.set(i, true);
                    this.screen.checkBoxes.get(i).setDrawable(
                            new SpriteDrawable(new Sprite(this.screen.game.assets.generalAtlas.findRegion("checkBoxSelected"))));
                }
                // Returning here keeps the unselect branch below from running on a select click.
                return;
            }
            this.allCheckBox.setDrawable(
                    new SpriteDrawable(new Sprite(this.screen.game.assets.generalAtlas.findRegion("checkBoxUnselected"))));
            for (int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
                this.screen.checked.set(i, false);
                this.screen.checkBoxes.get(i).setDrawable(
                        new SpriteDrawable(new Sprite(this.screen.game.assets.generalAtlas.findRegion("checkBoxUnselected"))));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
