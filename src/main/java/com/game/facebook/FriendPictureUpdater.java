package com.game.facebook;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.game.GameConfig;

final class FriendPictureUpdater implements Runnable {
	
	final FriendPictureLoader loader;	
	private final Pixmap pixmap;
	private final int friendIndex;
	
	FriendPictureUpdater(FriendPictureLoader loader, final int friendIndex, final Pixmap pixmap) {
		this.loader = loader;
		this.pixmap = pixmap;
		this.friendIndex = friendIndex;
	}
	
	@Override
	public final void run() {
		// Runs on the render thread, where a Texture can be created. A picture that was still
		// loading when a search or another page replaced the list belongs to no frame shown.
		if (this.loader.friendFrames != FacebookHelper.inviteSprites) {
			this.pixmap.dispose();
			return;
		}
		ResizableFrame slot = FacebookHelper.inviteSprites.get(this.friendIndex);
		slot.setContentTexture(new Texture(this.pixmap));
		this.pixmap.dispose();
		slot.active = true;
		GameConfig.logDebug("Invitable friend picture loaded from facebook: "+this.friendIndex);
	}
}
