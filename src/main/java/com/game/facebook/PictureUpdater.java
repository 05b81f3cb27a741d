package com.game.facebook;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Pixmap;
import com.game.GameConfig;

import java.util.ArrayList;

/**
 * Applies a downloaded 128x128 picture to the player's own sprites or to one friend's sprite.
 */
final class PictureUpdater implements Runnable {
    final PictureDownloader downloader;
    private final boolean isSelf;
    private final Pixmap texture;
    private final int friendIndex;

    PictureUpdater(PictureDownloader pictureDownloader, boolean isSelf, Pixmap texture, int friendIndex) {
        this.downloader = pictureDownloader;
        this.isSelf = isSelf;
        this.texture = texture;
        this.friendIndex = friendIndex;
    }

    @Override
    public final void run() {
        // The player's picture goes to both the large and the small sprite. The return keeps it
        // out of the friend list.
        if (this.isSelf) {
            FacebookHelper.myPicture.setContentColor(new Texture(this.texture));
            FacebookHelper.myPictureSmall.setContentColor(new Texture(this.texture));
            this.texture.dispose();
            FacebookHelper.myPicture.active = true;
            FacebookHelper.myPictureSmall.active = true;
            GameConfig.logDebug("User picture loaded from facebook");
            new StringBuilder(String.valueOf("")).append('\n').append("User picture loaded from facebook").toString();
            return;
        }
        if (FacebookHelper.friendSprites == null) {
            FacebookHelper.friendSprites = new ArrayList<>();
        }
        // friendIndex must be below the size of friendSprites, or get throws. Nothing here catches
        // that.
        FacebookHelper.friendSprites.get(this.friendIndex).setContentColor(new Texture(this.texture));
        this.texture.dispose();
        FacebookHelper.friendSprites.get(this.friendIndex).active = true;
        GameConfig.logDebug("Friend picture (who play the game) loaded from facebook - Index " + this.friendIndex);
        new StringBuilder(String.valueOf("")).append('\n').append("Friend picture (who play the game) loaded from facebook - Index ").append(this.friendIndex).toString();
    }
}
