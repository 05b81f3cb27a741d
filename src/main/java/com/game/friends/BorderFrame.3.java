/*
 * Builds the search bar widgets: a text field styled with two small pixmap-generated textures, and
 * two text buttons styled from the atlas regions "buttonUp" and "buttonDown". Every size and
 * coordinate is multiplied by screenWidth/1920 or screenHeight/1080 from game.gameState. One set
 * of constants is used when density is "ldpi" and another otherwise. The game and batch fields
 * must be set before these methods run, since all three read batch and createTextField reads game.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.Pixmap;
import com.game.Game;

public final class BorderFrame {

    /**
     * Only createTextField reads this field; the two button builders use their own game parameter
     * instead.
     */
    Game game;
    public Sprite batch;
    public TextButton backButton;
    public TextButton searchButton;
    public TextButton allButton;
    private Sprite border;
    TextField field;

    // Sizes and positions are scaled from a 1920x1080 reference layout.
    private void createTextField() {
        // This local Pixmap hides the TextField field, which is why the widget is reached through
        // this.field below.
        Pixmap field = new Pixmap(32, 32, Format.RGBA8888);
        field.bmkdaYBWvkYJEvbMhGDJ(Color.aPfvDQKvfmvAkEADQyjh);
        field.bmkdaYBWvkYJEvbMhGDJ(100, 100);
        Sprite upRegion = new Sprite(new Texture(field));
        // The Texture is built from the pixmap first, so the pixmap is disposed only after its
        // pixels have been uploaded.
        field.dispose();
        Pixmap down = new com.badlogic.gdx.graphics.Pixmap(32, 32, com.badlogic.gdx.graphics.Pixmap.Format.RGBA8888);
        down.bmkdaYBWvkYJEvbMhGDJ(Color.qOSkNpuxyPLCinzBWxQP);
        // With screenWidth 1280 the scale is 0.667, so the arguments become (int) 3.33 = 3 and
        // (int) 40.0 = 40.
        down.bmkdaYBWvkYJEvbMhGDJ((int) (5 * (game.gameState.screenWidth / 1920f)), (int) (game.gameState.screenWidth / 1920f * 60));
        Sprite downRegion = new Sprite(new Texture(down));
        down.dispose();

        TextFieldStyle textFieldStyle = new TextFieldStyle();
        textFieldStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.font;
        textFieldStyle.aPfvDQKvfmvAkEADQyjh = Color.aPfvDQKvfmvAkEADQyjh;
        textFieldStyle.wOcUTORSzwwLyOOxDIvz = new SpriteDrawable(upRegion);
        textFieldStyle.QRuYunXuFEgyCYpYbvpg = new SpriteDrawable(downRegion);

        // The field starts with empty text, and the following call is given the localized
        // "labelSearch" string.
        this.field = new TextField("", textFieldStyle);
        this.field.bmkdaYBWvkYJEvbMhGDJ(game.messages.getString("labelSearch"));
        this.field.qOSkNpuxyPLCinzBWxQP(batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f, 70 * (game.gameState.screenWidth / 1920f));
        // density must be non-null, or equals throws a NullPointerException before any coordinates
        // are applied.
        if (!game.gameState.density.equals("ldpi")) {
            // At 1280x720 both scales are 0.667, so the two arguments are 899 * 0.667 ≈ 599.3 and
            // 753 * 0.667 = 502.
            this.field.bmkdaYBWvkYJEvbMhGDJ(304 * (game.gameState.screenWidth / 1920f) + 595 * (game.gameState.screenWidth / 1920f), 153 * (game.gameState.screenHeight / 1080f) + 600 * (game.gameState.screenHeight / 1080f));
        } else {
            this.field.bmkdaYBWvkYJEvbMhGDJ(810 * (game.gameState.screenWidth / 1920f) + 60 * (game.gameState.screenWidth / 1920f), 120 * (game.gameState.screenHeight / 1080f) + 700 * (game.gameState.screenHeight / 1080f));
        }
    }

    private void createSearchButton(Game game) {
        TextButtonStyle buttonStyle = new TextButtonStyle();
        // Each button builds its own style and new Sprite objects, but they wrap the same two
        // atlas regions.
        buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(new Sprite(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
        buttonStyle.aPfvDQKvfmvAkEADQyjh = new SpriteDrawable(new Sprite(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
        buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
        searchButton = new TextButton(game.messages.getString("labelSearch"), buttonStyle);
        if (!game.gameState.density.equals("ldpi")) {
            searchButton.qOSkNpuxyPLCinzBWxQP(170 * (game.gameState.screenWidth / 1920f), 100 * (game.gameState.screenWidth / 1920f));
            searchButton.bmkdaYBWvkYJEvbMhGDJ(304 * (game.gameState.screenWidth / 1920f) + 602 * (game.gameState.screenWidth / 1920f) + batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f, 153 * (game.gameState.screenHeight / 1080f) + 590 * (game.gameState.screenHeight / 1080f));
        } else {
            searchButton.qOSkNpuxyPLCinzBWxQP(240 * (game.gameState.screenWidth / 1920f), 140 * (game.gameState.screenWidth / 1920f));
            searchButton.bmkdaYBWvkYJEvbMhGDJ(820 * (game.gameState.screenWidth / 1920f) + 60 * (game.gameState.screenWidth / 1920f) + batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f, 120 * (game.gameState.screenHeight / 1080f) + 690 * (game.gameState.screenHeight / 1080f));
        }
        // The listener is given this frame as well as the game.
        searchButton.bmkdaYBWvkYJEvbMhGDJ(new SearchClickListener(this, game));
    }

    private void createAllButton(Game game) {
        TextButtonStyle buttonStyle = new TextButtonStyle();
        buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(new Sprite(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
        buttonStyle.aPfvDQKvfmvAkEADQyjh = new SpriteDrawable(new Sprite(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
        buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
        allButton = new TextButton(game.messages.getString("labelAll"), buttonStyle);
        if (!game.gameState.density.equals("ldpi")) {
            allButton.qOSkNpuxyPLCinzBWxQP(160 * (game.gameState.screenWidth / 1920f), 100 * (game.gameState.screenWidth / 1920f));
            // Here the reference x constant is 775 instead of 602. The buttons' first size
            // arguments are 160 and 170, so their x terms differ by 3 more reference units than
            // the search width.
            allButton.bmkdaYBWvkYJEvbMhGDJ(304 * (game.gameState.screenWidth / 1920f) + 775 * (game.gameState.screenWidth / 1920f) + batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f, 153 * (game.gameState.screenHeight / 1080f) + 590 * (game.gameState.screenHeight / 1080f));
        } else {
            allButton.qOSkNpuxyPLCinzBWxQP(220 * (game.gameState.screenWidth / 1920f), 140 * (game.gameState.screenWidth / 1920f));
            allButton.bmkdaYBWvkYJEvbMhGDJ(1065 * (game.gameState.screenWidth / 1920f) + 60 * (game.gameState.screenWidth / 1920f) + batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f, 120 * (game.gameState.screenHeight / 1080f) + 690 * (game.gameState.screenHeight / 1080f));
        }
        // A different listener class from the search button's is attached, and it gets the same
        // two arguments.
        allButton.bmkdaYBWvkYJEvbMhGDJ(new StartGameListener(this, game));
    }
}
