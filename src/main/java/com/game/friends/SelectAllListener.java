package com.game.friends;

import com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.XcclTrMnqRFgtTvYEeGL;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.qOSkNpuxyPLCinzBWxQP.GCageJLZpxagrsbCzCdx;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.qOSkNpuxyPLCinzBWxQP.QRuYunXuFEgyCYpYbvpg;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class SelectAllListener extends QRuYunXuFEgyCYpYbvpg {
    final BorderFrame screen;
    private final XcclTrMnqRFgtTvYEeGL target;
    /**
     * Starts unselected and flips on every click.
     */
    boolean selected = false;

    SelectAllListener(BorderFrame screen, XcclTrMnqRFgtTvYEeGL page) {
        this.screen = screen;
        this.target = page;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.screen.game);
            // Toggle the select-all box and apply its state to every friend check box
            this.selected = !this.selected;
            if (this.selected) {
                // Each box gets its own new drawable built from the atlas region.
                this.target.bmkdaYBWvkYJEvbMhGDJ(
                        new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(this.screen.game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("checkBoxSelected"))));
                // The loop runs to the friendsJson size, so checked and checkBoxes must hold at
                // least that many entries. If friendsJson is null, which happens while a reload is
                // running, this throws and the exception is reported.
                for (int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
                    this.screen.checked.set(i, true);
                    ((XcclTrMnqRFgtTvYEeGL) this.screen.checkBoxes.get(i)).bmkdaYBWvkYJEvbMhGDJ(
                            new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(this.screen.game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("checkBoxSelected"))));
                }
                // Return so the unselected branch below does not run.
                return;
            }
            this.target.bmkdaYBWvkYJEvbMhGDJ(
                    new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(this.screen.game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("checkBoxUnselected"))));
            // Mirrors the selected branch and clears every entry up to the same friendsJson size.
            for (int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
                this.screen.checked.set(i, false);
                ((XcclTrMnqRFgtTvYEeGL) this.screen.checkBoxes.get(i)).bmkdaYBWvkYJEvbMhGDJ(
                        new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(this.screen.game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("checkBoxUnselected"))));
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
