/*
 * Builds keyframed Timeline animations that move the panel sprite and its close and send buttons
 * into place and back out, bouncing past the target before settling. Each direction has three
 * timelines, created together on the first call and afterwards only restarted with begin().
 * Because of this, the keyframe positions come from the field values as they were at that first
 * call. Before hiding, bmkdaYBWvkYJEvbMhGDJ() is called on the scroll pane and the search
 * controls.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.util.Emitter;
import com.game.util.Timeline;

public final class BorderFrame {

    /**
     * Resting y of the sprite; the bounce keyframes scale it by 1.1 and 0.9, so with originY 200
     * the sprite passes 220 then 180 before stopping at 200, and with originY 0 there is no bounce
     * at all.
     */
    float originY;

    TextField searchField;

    public TextButton closeButton;
    public TextButton allButton;
    boolean dirty, loaded;
    /**
     * Hide timelines, null until buildCloseLines first runs; only innerMesh is null-checked, so
     * all three must be assigned together.
     */
    Timeline glowMesh, innerMesh, friendsLoader;
    float closeButtonX, closeButtonY;
    public TextButton sendButton;
    float sendButtonX, sendButtonY;
    public TextButton searchButton;
    float baseX;
    public Sprite batch;
    com.badlogic.gdx.scenes.scene2d.ui.ScrollPane batchOwner;
    float baseY;
    Game game;
    /**
     * Show timelines, built together in buildLines; only dataLoader is tested for null.
     */
    private Timeline inviteLoader, hudCamera, dataLoader;
    private com.badlogic.gdx.graphics.Texture screenHeight;

    /**
     * Plays the show animation for the sprite and both buttons, building its timelines on the
     * first call.
     */
    private void buildLines() {
        if (dataLoader == null) {

            // Build the show timelines
            dataLoader = new Timeline(batch);
            dataLoader.addKeyframe(new Emitter(baseX, baseY), (short) 1);
            // Overshoot then undershoot around originY, in that order to make the bounce; x stays
            // at baseX, so the motion is vertical only.
            dataLoader.addKeyframe(new Emitter(baseX, originY * 1.1f, 0.001f, 10), (short) 1);
            dataLoader.addKeyframe(new Emitter(baseX, originY * 0.9f, 0.001f, 5), (short) 1);
            dataLoader.addKeyframe(new Emitter(baseX, originY, 0.001f, 5), (short) 1);
            hudCamera = new Timeline(closeButton);
            // Buttons enter from half a screen above baseY, so with baseY 0 and screenHeight 800
            // they start at y 400.
            hudCamera.addKeyframe(new Emitter(closeButtonX, baseY + game.gameState.screenHeight / 2f), (short) 1);
            hudCamera.addKeyframe(new Emitter(closeButtonX, closeButtonY * 1.1f, 0.001f, 10), (short) 1);
            hudCamera.addKeyframe(new Emitter(closeButtonX, closeButtonY * 0.9f, 0.001f, 5), (short) 1);
            hudCamera.addKeyframe(new Emitter(closeButtonX, closeButtonY, 0.001f, 5), (short) 1);
            inviteLoader = new Timeline(sendButton);
            inviteLoader.addKeyframe(new Emitter(sendButtonX, baseY + game.gameState.screenHeight / 2f), (short) 1);
            inviteLoader.addKeyframe(new Emitter(sendButtonX, sendButtonY * 1.1f, 0.001f, 10), (short) 1);
            inviteLoader.addKeyframe(new Emitter(sendButtonX, sendButtonY * 0.9f, 0.001f, 5), (short) 1);
            inviteLoader.addKeyframe(new Emitter(sendButtonX, sendButtonY, 0.001f, 5), (short) 1);

        } else {

            // Restart the existing timelines
            dataLoader.begin();
            hudCamera.begin();
            inviteLoader.begin();

        }

    }

    // Builds the hide timelines on first use, else restarts them
    static void buildCloseLines(BorderFrame frame) {
        // The pane and its ZaMyxnvgjCVVnDZvbCOr() result must both be non-null before the four
        // controls are touched; otherwise this step is skipped and the hide timelines still run.
        if (frame.batchOwner != null && frame.batchOwner.ZaMyxnvgjCVVnDZvbCOr() != null) {
            frame.batchOwner.bmkdaYBWvkYJEvbMhGDJ();
            frame.allButton.bmkdaYBWvkYJEvbMhGDJ();
            frame.searchButton.bmkdaYBWvkYJEvbMhGDJ();
            frame.searchField.bmkdaYBWvkYJEvbMhGDJ();
        }
        if (frame.innerMesh == null) {
            frame.innerMesh = new Timeline(frame.batch);
            frame.innerMesh.addKeyframe(new Emitter(frame.baseX, frame.originY), (short) 1);
            // Mirrors the show bounce in reverse: dip to 0.9, rise to 1.1, then move to baseY.
            frame.innerMesh.addKeyframe(new Emitter(frame.baseX, frame.originY * 0.9f, 0.001f, 5), (short) 1);
            frame.innerMesh.addKeyframe(new Emitter(frame.baseX, frame.originY * 1.1f, 0.001f, 5), (short) 1);
            frame.innerMesh.addKeyframe(new Emitter(frame.baseX, frame.baseY, 0.001f, 10), (short) 1);
            frame.friendsLoader = new Timeline(frame.closeButton);
            frame.friendsLoader.addKeyframe(new Emitter(frame.closeButtonX, frame.closeButtonY), (short) 1);
            frame.friendsLoader.addKeyframe(new Emitter(frame.closeButtonX, frame.closeButtonY * 0.9f, 0.001f, 5), (short) 1);
            frame.friendsLoader.addKeyframe(new Emitter(frame.closeButtonX, frame.closeButtonY * 1.1f, 0.001f, 5), (short) 1);
            // Buttons leave toward the same y they entered from, baseY plus half the screen
            // height.
            frame.friendsLoader.addKeyframe(new Emitter(frame.closeButtonX,
                    frame.baseY + frame.game.gameState.screenHeight / 2f, 0.001f, 10), (short) 1);
            frame.glowMesh = new Timeline(frame.sendButton);
            frame.glowMesh.addKeyframe(new Emitter(frame.sendButtonX, frame.sendButtonY), (short) 1);
            frame.glowMesh.addKeyframe(new Emitter(frame.sendButtonX, frame.sendButtonY * 0.9f, 0.001f, 5), (short) 1);
            frame.glowMesh.addKeyframe(new Emitter(frame.sendButtonX, frame.sendButtonY * 1.1f, 0.001f, 5), (short) 1);
            frame.glowMesh.addKeyframe(new Emitter(frame.sendButtonX,
                    frame.baseY + frame.game.gameState.screenHeight / 2f, 0.001f, 10), (short) 1);
        } else {
            frame.innerMesh.begin();
            frame.friendsLoader.begin();
            frame.glowMesh.begin();
        }
    }
}
