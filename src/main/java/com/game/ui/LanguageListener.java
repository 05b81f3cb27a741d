/*
 * Handles clicks on the language checkbox. It plays the button sound and, if the screen is not
 * busy, picks Spanish when the box is checked and English otherwise. It loads that message set,
 * stores the choice for the user, rereads the settings, reloads the play button and shows the
 * screen again. Exceptions go to ErrorReporter instead of escaping the click.
 */
package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;


final class LanguageListener extends ClickListener {
    final LanguageMenu menu;
    private final Game game;
    private final GameScreen screen;

    LanguageListener(LanguageMenu menu, Game game, GameScreen screen) {
        this.menu = menu;
        this.game = game;
        this.screen = screen;
    }

    @Override
    public final void clicked(com.badlogic.gdx.scenes.scene2d.InputEvent event, float x, float y) {
        try {
            SoundManager.playButton(this.game);

            if (!this.screen.isBusy()) {
                if(this.menu.languageButton.isChecked()) {
                    this.game.messages = Game.readMessages("es");
                    Game.storage.setLanguage(Game.user, "es");
                } else {
                    this.game.messages = Game.readMessages("en");
                    Game.storage.setLanguage(Game.user, "en");
                }

                // The settings are read after setLanguage, so they include the language just
                // saved.
                Game.settings = Game.storage.getPreferences(Game.user);
                this.game.assets.loadButtonPlay();

                // show() runs last, after the messages and the play button asset have been
                // updated.
                this.screen.show();
            } else {
                // When isBusy() is true, the checkbox is flipped back and nothing is loaded
                // or saved.
                this.menu.languageButton.setChecked(!this.menu.languageButton.isChecked());
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
