/*
 * Click handler for one row's checkbox in a FriendInviteWindow: each click flips selected, swaps
 * the image between the checkBoxSelected and checkBoxUnselected atlas regions, and adds or removes
 * that row's friend id in the owner's friendIds. The id is read by itemIndex from
 * FacebookHelper.friendsJson at click time, so it comes from whatever list that field holds then.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class ToggleSelectListener extends ClickListener {
    final FriendInviteWindow owner;

    private final Image checkBox;

    private final int itemIndex;
    /**
     * Starts false, so the first click selects the row and adds its id.
     */
    boolean selected;

    ToggleSelectListener(FriendInviteWindow owner, Image selectionSet, int itemIndex) {
        super();
        this.selected = false;
        this.owner = owner;
        this.checkBox = selectionSet;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.owner.game);
            this.selected = !this.selected;
            // Swap the checkbox image and keep the selected friend ids in sync
            if (this.selected) {
                this.checkBox.setDrawable(new SpriteDrawable(new Sprite(this.owner.game.assets.generalAtlas.findRegion("checkBoxSelected"))));
                // The image and the selected flag change before this lookup; if friendsJson is
                // null or itemIndex is out of range, the exception is reported and the id is
                // neither added nor removed.
                this.owner.friendIds.add(FacebookHelper.friendsJson.get(this.itemIndex).getString("id"));
            } else {
                this.checkBox.setDrawable(new SpriteDrawable(new Sprite(this.owner.game.assets.generalAtlas.findRegion("checkBoxUnselected"))));
                // Removing only succeeds for an id that an earlier click on this row added.
                this.owner.friendIds.remove(FacebookHelper.friendsJson.get(this.itemIndex).getString("id"));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
