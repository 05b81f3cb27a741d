/*
 * Installs a downloaded picture on the render thread, where PictureDownloader posts it. For the
 * user's own picture it builds two textures from the pixmap, one each for myPicture and
 * myPictureSmall; otherwise it builds one for the friend sprite at friendIndex. The pixmap is
 * disposed only after its textures exist, then each target is marked active.
 */
package com.game.facebook;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.game.GameConfig;

import java.util.ArrayList;

final class PictureUpdater implements Runnable {
    final PictureDownloader downloader;
    private final boolean isSelf;
    private final Pixmap pixmap;
    private final int friendIndex;

    PictureUpdater(PictureDownloader pictureDownloader, boolean isSelf, Pixmap pixmap, int friendIndex) {
        this.downloader = pictureDownloader;
        this.isSelf = isSelf;
        this.pixmap = pixmap;
        this.friendIndex = friendIndex;
    }

    @Override
    public final void run() {
        if (this.isSelf) {
            FacebookHelper.myPicture.setContentTexture(new Texture(this.pixmap));
            FacebookHelper.myPictureSmall.setContentTexture(new Texture(this.pixmap));
            // Disposal must follow both Texture constructions, since each one reads from this
            // pixmap.
            this.pixmap.dispose();
            FacebookHelper.myPicture.active = true;
            FacebookHelper.myPictureSmall.active = true;
            GameConfig.logDebug("User picture loaded from facebook");
            return;
        }
        if (FacebookHelper.friendSprites == null) {
            FacebookHelper.friendSprites = new ArrayList<>();
        }
        // friendSprites must already hold a sprite at friendIndex, or get throws.
        FacebookHelper.friendSprites.get(this.friendIndex).setContentTexture(new Texture(this.pixmap));
        this.pixmap.dispose();
        FacebookHelper.friendSprites.get(this.friendIndex).active = true;
        GameConfig.logDebug("Friend picture (who play the game) loaded from facebook - Index " + this.friendIndex);
    }
}
