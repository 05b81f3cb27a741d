/*
 * Builds the close, send, next and previous text buttons of a friends panel from regions and fonts
 * held in game.gameState, scaling every size and position by hasShield over 1920 and active2 over
 * 1080. Close and send draw from spriteSheet with the main font and switch between two layouts
 * when escapeCount equals "ldpi"; next and previous draw from buttonAtlas with smallFont at one
 * fixed scaled size. Each button gets a listener built from this frame and the game.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.BodySpriteSync;
import com.game.util.Timeline;
import java.util.List;

public final class BorderFrame {

    /*****************************************************************
     *                         Class members
     *****************************************************************/

    public boolean visible;

    Game game;
    private Timeline hudCamera;
    public Sprite batch;
    /**
     * Vertical base to which half of active2 is added when placing the close and send buttons.
     */
    final float baseY;

    /**
     * Scaled horizontal spot of the close button; with hasShield 1920 it is 355, with 960 it is
     * 177.5.
     */
    float closeButtonX;

    float closeButtonY;

    public TextButton closeButton;

    float sendButtonX;

    float sendButtonY;

    public TextButton sendButton;

    public TextButton nextButton;

    public TextButton previousButton;

    boolean loaded2;
    boolean dirty;

    private Sprite sprite;

    private Label screenWidth;

    List<String> friendIds;

    List<Image> checkBoxes;

    BodySpriteSync callback;

    /**
     * Fills closeButtonX and closeButtonY, builds the close button's style and label, sizes it,
     * places it and attaches its listener.
     */
    private void createCloseButton(Game game) {

        // positions are scaled from a 1920x1080 reference layout
        if (!game.gameState.escapeCount.equals("ldpi")) {

            closeButtonX = 355 * (game.gameState.hasShield  / 1920f);
            closeButtonY = 293 * (game.gameState.active2   / 1080f);

        } else {

            closeButtonX = 131 * (game.gameState.hasShield  / 1920f);
            closeButtonY = 270 * (game.gameState.active2   / 1080f);

        }

        // The style gets a drawable for "buttonCloseUp", one for "buttonCloseDown" and the main
        // font, each drawable wrapping a new Sprite over the region.
        TextButtonStyle npb =
                new TextButtonStyle();
        npb.bmkdaYBWvkYJEvbMhGDJ =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.spriteSheet.bmkdaYBWvkYJEvbMhGDJ("buttonCloseUp")));
        npb.aPfvDQKvfmvAkEADQyjh =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.spriteSheet.bmkdaYBWvkYJEvbMhGDJ("buttonCloseDown")));
        npb.DMDXqGSqoIkKbZYxOTGo = game.gameState.font;

        closeButton = new TextButton(game.messages.getString("labelClose"), npb);

        // Both arguments are equal, so the button is square: 230 scaled units normally, 300 under
        // "ldpi", e.g. 115 or 150 when hasShield is 960.
        if (!game.gameState.escapeCount.equals("ldpi")) {

            closeButton.qOSkNpuxyPLCinzBWxQP(
                    230 * (game.gameState.hasShield / 1920f),
                    230 * (game.gameState.hasShield / 1920f)
            );

        } else {

            closeButton.qOSkNpuxyPLCinzBWxQP(
                    300 * (game.gameState.hasShield / 1920f),
                    300 * (game.gameState.hasShield / 1920f)
            );

        }

        // The y value is baseY plus half of active2, e.g. baseY + 540 when active2 is 1080.
        closeButton.bmkdaYBWvkYJEvbMhGDJ(
                closeButtonX,
                baseY + game.gameState.active2 / 2f
        );

        // The listener is handed this frame and the game.
        closeButton.bmkdaYBWvkYJEvbMhGDJ(new ResetClickListener(this, game));

    }

    /**
     * Same steps as the close button, with the send regions, the "labelSend" text and its own
     * offsets.
     */
    private void createSendButton(Game game) {

        if (!game.gameState.escapeCount.equals("ldpi")) {

            // With hasShield 1920 the send button sits at x 634, or 515 under "ldpi", to the right
            // of the close button.
            sendButtonX = 634 * (game.gameState.hasShield  / 1920f);
            sendButtonY = 293 * (game.gameState.active2   / 1080f);

        } else {

            sendButtonX = 515 * (game.gameState.hasShield  / 1920f);
            sendButtonY = 270 * (game.gameState.active2   / 1080f);

        }

        TextButtonStyle npb =
                new TextButtonStyle();
        npb.bmkdaYBWvkYJEvbMhGDJ =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.spriteSheet.bmkdaYBWvkYJEvbMhGDJ("buttonSendUp")));
        npb.aPfvDQKvfmvAkEADQyjh =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.spriteSheet.bmkdaYBWvkYJEvbMhGDJ("buttonSendDown")));
        npb.DMDXqGSqoIkKbZYxOTGo = game.gameState.font;

        sendButton = new TextButton(game.messages.getString("labelSend"), npb);

        if (!game.gameState.escapeCount.equals("ldpi")) {

            sendButton.qOSkNpuxyPLCinzBWxQP(
                    230 * (game.gameState.hasShield / 1920f),
                    230 * (game.gameState.hasShield / 1920f)
            );

        } else {

            sendButton.qOSkNpuxyPLCinzBWxQP(
                    300 * (game.gameState.hasShield / 1920f),
                    300 * (game.gameState.hasShield / 1920f)
            );

        }

        sendButton.bmkdaYBWvkYJEvbMhGDJ(
                sendButtonX,
                baseY + game.gameState.active2 / 2f
        );

        // The listener is handed this frame and the game.
        sendButton.bmkdaYBWvkYJEvbMhGDJ(new SubmitClickListener(this, game));

    }

    /**
     * Builds the next button from buttonAtlas regions and smallFont; no position is set here.
     */
    private void createNextButton(Game game) {

        TextButtonStyle npb =
                new TextButtonStyle();
        npb.bmkdaYBWvkYJEvbMhGDJ =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.buttonAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
        npb.aPfvDQKvfmvAkEADQyjh =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.buttonAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
        npb.DMDXqGSqoIkKbZYxOTGo = game.gameState.smallFont;

        nextButton = new TextButton(game.messages.getString("labelNext"), npb);

        // Both values scale with hasShield, so the width-to-height ratio stays fixed; at 1280 they
        // come to about 233.3 by 47.3.
        nextButton.qOSkNpuxyPLCinzBWxQP(
                350 * (game.gameState.hasShield / 1920f),
                 71 * (game.gameState.hasShield / 1920f)
        );

        // The listener is handed this frame and the game.
        nextButton.bmkdaYBWvkYJEvbMhGDJ(new RefreshClickListener2(this, game));

    }

    /**
     * Same style and size as the next button; only the "labelPrevious" text and the listener
     * differ.
     */
    private void createPreviousButton(Game game) {

        TextButtonStyle npb =
                new TextButtonStyle();
        npb.bmkdaYBWvkYJEvbMhGDJ =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.buttonAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
        npb.aPfvDQKvfmvAkEADQyjh =
                new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(new Sprite(game.gameState.buttonAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
        npb.DMDXqGSqoIkKbZYxOTGo = game.gameState.smallFont;

        previousButton = new TextButton(game.messages.getString("labelPrevious"), npb);

        previousButton.qOSkNpuxyPLCinzBWxQP(
                350 * (game.gameState.hasShield / 1920f),
                 71 * (game.gameState.hasShield / 1920f)
        );

        // The listener is handed this frame and the game.
        previousButton.bmkdaYBWvkYJEvbMhGDJ(new RestartGameListener(this, game));

    }

}
