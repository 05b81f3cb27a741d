package com.game.ui;

import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.Game;
import com.game.level.BodySpriteSync;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

import java.util.PropertyResourceBundle;

final class LanguageListener extends ClickListener {
    final LanguageMenu menu;
    private final Game game;
    private final BodySpriteSync state;

    LanguageListener(LanguageMenu menu, Game game, BodySpriteSync state) {
        this.menu = menu;
        this.game = game;
        this.state = state;
    }

    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ(float x, float y) {
        try {
            SoundManager.playButton(this.game);

            if (!this.state.isPurchased()) {
                // Checked selects Spanish and unchecked selects English. The bundle and the saved
                // language code always change together.
                if(this.menu.menu.isChecked()) {
                    this.game.messages = new PropertyResourceBundle(com.badlogic.gdx.Gdx.wOcUTORSzwwLyOOxDIvz.aPfvDQKvfmvAkEADQyjh("data/language/messages_es.properties").aPfvDQKvfmvAkEADQyjh());
                    Game.storage.save(Game.preferences, "es");
                } else {
                    this.game.messages = new PropertyResourceBundle(com.badlogic.gdx.Gdx.wOcUTORSzwwLyOOxDIvz.aPfvDQKvfmvAkEADQyjh("data/language/messages_en.properties").aPfvDQKvfmvAkEADQyjh());
                    Game.storage.save(Game.preferences, "en");
                }

                // Created from the preferences after the language code has been saved into them,
                // then the game state is initialized again.
                Game.sessionHandler = Game.storage.createSessionHandler(Game.preferences);
                this.game.gameState.initialize();

                this.state.show();
            } else {
                // When isPurchased() is true, the checkbox is flipped back and nothing is loaded
                // or saved.
                this.menu.menu.setChecked(!this.menu.menu.isChecked());
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }

    }
}
