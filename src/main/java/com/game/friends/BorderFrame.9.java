/*
 * Runs the frame's opening and closing animations, each a Timeline that moves one sprite or button
 * through keyframes. buildMeshes builds or restarts the three closing timelines, and finishRebuild
 * steps them each frame until all finish, then clears isActive and visible. updateLoading steps
 * the opening timelines and, once dataLoader is done, hands the scroll pane, search field and
 * search buttons to callback.display and sets visible. buildMeshes must run before the first
 * finishRebuild, because finishRebuild reads glowMesh, innerMesh and friendsLoader without null
 * checks.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.facebook.FacebookHelper;
import com.game.level.BodySpriteSync;

public final class BorderFrame {

	float baseY;
	public boolean visible = false;
	public boolean isActive = false;
	BodySpriteSync callback;
	ScrollPane batchOwner;
	Timeline friendsLoader;
	Timeline glowMesh;
	Timeline innerMesh;
	private Timeline hudCamera;

	// Creates the closing timelines on first use, otherwise restarts them.
	private void buildMeshes() {

		// The search button, all button and search field are handled only under the batchOwner
		// check, so a null batchOwner skips all four calls.
		if (batchOwner != null && batchOwner.ZaMyxnvgjCVVnDZvbCOr() != null) {
			batchOwner.bmkdaYBWvkYJEvbMhGDJ();
			searchButton.bmkdaYBWvkYJEvbMhGDJ();
			allButton.bmkdaYBWvkYJEvbMhGDJ();
			searchField.bmkdaYBWvkYJEvbMhGDJ();
		}

		// glowMesh stands for all three timelines here, since they are always created together in
		// this branch.
		if (glowMesh == null) {
			glowMesh = new Timeline(batch);
			// Each track holds the start, then moves to 90% and 110% of the start y, then to a
			// final y; with originY 200 the sprite goes 200, 180, 220, then baseY.
			glowMesh.addKeyframe(
					new Emitter(baseX, originY),
					(short) 1);
			glowMesh.addKeyframe(new Emitter(baseX,
					(originY * 0.9f), 0.001f, 5),
					(short) 1);
			glowMesh.addKeyframe(new Emitter(baseX,
					(originY * 1.1f), 0.001f, 5),
					(short) 1);
			glowMesh.addKeyframe(new Emitter(baseX, baseY,
					0.001f, 10),
					(short) 1);

			innerMesh = new Timeline(closeButton);
			innerMesh.addKeyframe(
					new Emitter(closeButtonX, closeButtonY),
					(short) 1);
			innerMesh.addKeyframe(new Emitter(closeButtonX,
					(closeButtonY * 0.9f), 0.001f, 5),
					(short) 1);
			innerMesh.addKeyframe(new Emitter(closeButtonX,
					(closeButtonY * 1.1f), 0.001f, 5),
					(short) 1);
			// The end y is baseY plus half the screen height; with baseY 100 and screenHeight 800
			// the close button ends at y 500.
			innerMesh.addKeyframe(new Emitter(closeButtonX,
					(baseY + (game.gameState.screenHeight / 2.0f)),
					0.001f, 10),
					(short) 1);

			friendsLoader = new Timeline(sendButton);
			friendsLoader.addKeyframe(new Emitter(
					sendButtonX, sendButtonY),
					(short) 1);
			friendsLoader.addKeyframe(new Emitter(
					sendButtonX, (sendButtonY * 0.9f),
					0.001f, 5),
					(short) 1);
			friendsLoader.addKeyframe(new Emitter(
					sendButtonX, (sendButtonY * 1.1f),
					0.001f, 5),
					(short) 1);
			friendsLoader
					.addKeyframe(
							new Emitter(sendButtonX,
									(baseY + (game.gameState.screenHeight / 2.0f)),
									0.001f, 10),
							(short) 1);
		} else {
			glowMesh.begin();
			innerMesh.begin();
			friendsLoader.begin();
		}
	}

	float baseX;
	public Sprite batch;
	float originY;
	float closeButtonX;
	float closeButtonY;
	public TextButton closeButton;
	float sendButtonX;
	float sendButtonY;
	public TextButton sendButton;

	public TextButton previousButton;
	public TextButton searchButton;
	public TextButton allButton;
	Game game;
	TextField searchField;
	private Timeline dataLoader;
	private Timeline inviteLoader;

	private void updateLoading() {

		if (!dataLoader.finished)
			dataLoader.update();
		else if (dataLoader.playing) {
			if (batchOwner != null
					&& batchOwner.ZaMyxnvgjCVVnDZvbCOr() == null) {
				callback.display.bmkdaYBWvkYJEvbMhGDJ(batchOwner);
				callback.display.bmkdaYBWvkYJEvbMhGDJ(searchField);
				callback.display.bmkdaYBWvkYJEvbMhGDJ(searchButton);
				callback.display.bmkdaYBWvkYJEvbMhGDJ(allButton);
			}
			visible = true;
			FacebookHelper.shareDialogShown = false;
		}
		// hudCamera and inviteLoader advance whatever state dataLoader is in.
		if (!hudCamera.finished)
			hudCamera.update();
		if (!inviteLoader.finished)
			inviteLoader.update();
	}

	private void finishRebuild() {

		if (!glowMesh.finished)
			glowMesh.update();
		if (!innerMesh.finished)
			innerMesh.update();
		if (!friendsLoader.finished)
			friendsLoader.update();
		// The check comes after the updates, so teardown happens on the same frame the last
		// timeline finishes.
		if (innerMesh.finished && glowMesh.finished
				&& friendsLoader.finished) {
			isActive = false;
			visible = false;
			// Only closeButton's result is tested, yet sendButton gets the same call.
			if (closeButton.ZaMyxnvgjCVVnDZvbCOr() != null) {
				closeButton.bmkdaYBWvkYJEvbMhGDJ();
				sendButton.bmkdaYBWvkYJEvbMhGDJ();
			}
			if (batchOwner != null && batchOwner.ZaMyxnvgjCVVnDZvbCOr() != null)
				batchOwner.bmkdaYBWvkYJEvbMhGDJ();
		}
	}
}
