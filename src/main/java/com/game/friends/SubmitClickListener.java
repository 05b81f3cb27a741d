/*
 * Sends an invite to the friends checked in the frame. It joins the ids whose checked flag is true
 * into a comma-separated list. If none are checked, it posts a status message and stops. Otherwise
 * it clears the status message and passes the list to FacebookHelper.sendInviteMessage.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.GameConfig;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SubmitClickListener extends ClickListener {
    final BorderFrame screen;
    private final Game game;

    SubmitClickListener(BorderFrame screen, Game startScreen) {
        this.screen = screen;
        this.game = startScreen;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);
            StringBuilder builder = new StringBuilder();
            // checked is read by the same index as friendIds, so it needs at least as many
            // entries; ids a, b, c with checks true, false, true build "a,c,".
            for (int i = 0; i < this.screen.friendIds.size(); i++) {
                if (this.screen.checked.get(i).booleanValue()) {
                    builder.append(this.screen.friendIds.get(i));
                    builder.append(",");
                }
            }
            if (builder.toString().equals("")) {
                FacebookHelper.statusMessage = this.game.messages.getString("labelFriendsNotSelected");
                this.screen.startTime = -1;
                return;
            }
            // statusMessage is set to null before the status refresh.
            FacebookHelper.statusMessage = null;
            this.screen.startTime = -1;
            // The builder is not empty here, so removing its last character drops the trailing
            // comma and turns "a,c," into "a,c".
            builder.deleteCharAt(builder.length() - 1);
            GameConfig.logDebug("Lista de ids: " + builder.toString());
            FacebookHelper.sendInviteMessage(builder.toString());
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
