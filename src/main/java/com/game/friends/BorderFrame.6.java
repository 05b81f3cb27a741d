package com.game.friends;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.StartScreen;
import com.game.facebook.FacebookHelper;
import com.game.util.Emitter;
import com.game.util.Timeline;

/**
 * Invite window: puts its buttons on the display, starts loading in the
 * background and slides the frame and buttons into place.
 */
public final class BorderFrame {

	private Timeline dataLoader;

	private Timeline hudCamera;

	private Timeline inviteLoader;

	public Sprite batch;

	com.game.level.BodySpriteSync callback;

	public TextButton closeButton;

	final float baseY;

	public boolean isActive;
	float closeButtonX;
	float closeButtonY;
	public TextButton sendButton;
	float sendButtonX;
	float sendButtonY;
	float baseX;

	float originY;

	boolean dirty;

	boolean loaded;

	boolean loaded2;

	StartScreen game;

	Table contentTable2;

	public final void initialize() {
		callback.clearBorders();
		callback.display.addActor(closeButton);
		callback.display.addActor(sendButton);
		new Thread(new ReloadTask(this)).start();
		// Timelines are built only on the first call. Later calls restart them with begin() from
		// the same keyframes, so position fields changed afterwards do not move the animation.
		if (dataLoader == null) {
			// Each element moves in, overshoots its target by 10%, falls back below it and settles.
			dataLoader = new Timeline(batch);
			dataLoader.addKeyframe(new Emitter(baseX, baseY), (short)1);
			dataLoader
					.addKeyframe(new Emitter(baseX, originY * 1.1f, 0.001f, 10), (short)1);
			dataLoader
					.addKeyframe(new Emitter(baseX, originY * 0.9f, 0.001f, 5), (short)1);
			dataLoader.addKeyframe(new Emitter(baseX, originY, 0.001f, 5),
					(short)1);

			hudCamera = new Timeline(closeButton);
			hudCamera.addKeyframe(
					new Emitter(closeButtonX, baseY + game.gameState.screenHeight / 2.0f), (short)1);
			hudCamera.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 1.1f, 0.001f, 10), (short)1);
			hudCamera.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 0.9f, 0.001f, 5), (short)1);
			hudCamera.addKeyframe(new Emitter(closeButtonX,
					closeButtonY, 0.001f, 5), (short)1);

			inviteLoader = new Timeline(sendButton);
			inviteLoader.addKeyframe(
					new Emitter(sendButtonX, baseY + game.gameState.screenHeight / 2.0f), (short)1);
			inviteLoader.addKeyframe(
					new Emitter(sendButtonX, sendButtonY * 1.1f, 0.001f, 10), (short)1);
			inviteLoader.addKeyframe(
					new Emitter(sendButtonX, sendButtonY * 0.9f, 0.001f, 5), (short)1);
			inviteLoader.addKeyframe(new Emitter(sendButtonX,
					sendButtonY, 0.001f, 5), (short)1);

		} else {
			dataLoader.begin();
			hudCamera.begin();
			inviteLoader.begin();
		}
		// These flags are cleared on every call, including reopenings.
		dirty = false;
		isActive = true;
		loaded = false;
		loaded2 = false;
		FacebookHelper.invitableRequestPending = false;
		FacebookHelper.invitableFriendsLoaded = false;

		// The table is created and sized only once. Later calls reuse it, so a changed screen
		// width is not applied.
		if (contentTable2 == null) {
			contentTable2 = new Table();
			// Width scaled from a 1920-wide layout; low-density screens get a wider table.
			if (!game.gameState.density.equals("ldpi")) {
				contentTable2
						.uTFSGkkkfochfNPznzVq(612f * (game.gameState.screenWidth / 1920f));
			} else {
				contentTable2
						.uTFSGkkkfochfNPznzVq(927f * (game.gameState.screenWidth / 1920f));
			}
			contentTable2.WVRfgPBvcfgwbGUmqsAF();
		} else {
			contentTable2.wOcUTORSzwwLyOOxDIvz();

		}

	}
}
