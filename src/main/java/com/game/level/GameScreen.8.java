/*
 * Renders the game screen's per-frame extras and sets level-dependent combo weights.
 * removeWhenNone draws the tutorial guide only under one preference value. updateEscapeLabel shows
 * a centred escape message while a timer runs. computeSlotWeights writes into the shared static
 * GameConfig.comboWeights array, so other code reading those weights sees the result of the last
 * call.
 */
package com.game.level;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.game.Game;
import com.game.GameConfig;
import com.game.obstacles.GameConstants;
import com.game.effects.pool.EffectPool;
import com.game.util.TutorialGuide;

//--------------------------------------------------------------------------------------------------
//Diese Klasse behandelt die Anzeige und das Gameplay.
//--------------------------------------------------------------------------------------------------
public final class GameScreen implements com.badlogic.gdx.Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {

    //Hauptklasse
    Game game;

    public TutorialGuide assets;

    //Normale Objekte für die Anzeige
    private SpriteBatch batch;

    //Effects
    public EffectPool backAction;

    public boolean active;

    //Escape
    public boolean active2;
    /**
     * Seconds the escape label has been shown so far; updateEscapeLabel adds each frame's delta to
     * it until it reaches 1.
     */
    private float accelerationX;

    public boolean enabled;

    //Level
    public int level;

    public Body body;

    public short slot;

    /**
     * Draws the tutorial guide with this screen's batch only when the stored setting is exactly
     * "N"; any other value skips it.
     */
    private void removeWhenNone() {
        //Tutorial nur zeichnen, wenn die Einstellung "N" ist
        if (Game.preferences.getSetting().equals("N")) {
            assets.render(batch);
        }
    }

    private void updateEscapeLabel(float delta) {
        // Runs only while the escape flag is set and for about one second of accumulated frame
        // time. At 60 fps (delta about 0.0167) that is roughly 60 frames.
        if (active2) {
            if (accelerationX < 1f) {
                accelerationX = accelerationX + delta;

                // The method opens and closes the batch itself, so the caller must not already be
                // inside a begin/end pair. libGDX's SpriteBatch rejects a nested begin.
                batch.begin();

                // A new style and label are built every frame from the current font and the
                // localized "labelWinEscape" text.
                Label.LabelStyle style = new Label.LabelStyle();
                style.font = game.gameState.font;
                Label escapeLabel = new Label(game.messages.getString("labelWinEscape"), style);
                // Shifting by half the width and height centres the text on the origin.
                escapeLabel.setPosition(-escapeLabel.getWidth() / 2, -escapeLabel.getHeight() / 2);
                escapeLabel.draw(batch, 1);

                batch.end();
            }
        }
    }

    /**
     * Gives each combo index whose level threshold is reached an ascending weight k/n. Here n is
     * the number of reached thresholds and k counts them in index order. Indices whose threshold
     * is not reached keep their earlier values.
     */
    private void computeSlotWeights() {
        short gewichtLevel = 1;
        float weightSum = 0f;
        // The first pass only counts reached thresholds into weightSum. The 99 values it writes
        // are all overwritten in the second pass.
        if (this.level >= GameConstants.comboThreshold0) {
            //set weights for level
            GameConfig.comboWeights[0] = 99f;
            weightSum++;
        }
        if (this.level >= GameConstants.comboThreshold1) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[1] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold2) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[2] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold3) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[3] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold4) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[4] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold5) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[5] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold6) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[6] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold7) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[7] = 99f;
        }
        if (this.level >= GameConstants.comboThreshold8) {
            //set weights for level
            weightSum++;
            GameConfig.comboWeights[8] = 99f;
        }

        // Example: if three thresholds are reached, sum = 1/3. The reached entries then get 1/3,
        // 2/3 and 1. When none is reached, the float division yields infinity, but the second pass
        // writes nothing.
        float sum = 1 / weightSum;

        if (this.level >= GameConstants.comboThreshold0) {
            //set weights for level
            GameConfig.comboWeights[0] = gewichtLevel * sum;
            // The counter advances only for reached indices, so the last reached entry always gets
            // exactly 1.
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold1) {
            //set weights for level
            GameConfig.comboWeights[1] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold2) {
            //set weights for level
            GameConfig.comboWeights[2] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold3) {
            //set weights for level
            GameConfig.comboWeights[3] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold4) {
            //set weights for level
            GameConfig.comboWeights[4] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold5) {
            //set weights for level
            GameConfig.comboWeights[5] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold6) {
            //set weights for level
            GameConfig.comboWeights[6] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold7) {
            //set weights for level
            GameConfig.comboWeights[7] = gewichtLevel * sum;
            gewichtLevel++;
        }
        if (this.level >= GameConstants.comboThreshold8) {
            //set weights for level
            GameConfig.comboWeights[8] = gewichtLevel * sum;
        }
    }

}
