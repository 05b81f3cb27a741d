/*
 * Downloads a user's Facebook picture and passes it to the render thread as a 128x128 RGBA pixmap.
 * run fetches the image over HTTP, scales it, repacks each pixel, then posts a PictureUpdater
 * carrying isProfile and index, which installs the texture. Any failure is reported and nothing is
 * posted, and the call blocks on network I/O.
 */
package com.game.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.Gdx;
import com.game.GameConfig;
import com.game.util.ErrorReporter;

import java.io.InputStream;
import java.net.URL;

final class PictureDownloader implements Runnable {
    private final String userId;
    private final boolean isProfile;
    private final int index;

    PictureDownloader(String userId, boolean isProfile, int index) {
        this.userId = userId;
        this.isProfile = isProfile;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            URL url = new URL(GameConfig.pictureUrl + this.userId + "/picture?width=128&height=128");
            GameConfig.logDebug("Loading user picture from facebook " + url.toString());
            InputStream in = url.openConnection().getInputStream();
            Bitmap bitmap;
            try {
                // Scaling to exactly 128x128, whatever the source aspect ratio, makes the pixel
                // count match the fixed array and pixmap below; the finally closes the stream even
                // when decoding throws.
                bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(in), 128, 128, false);
            } finally {
                in.close();
            }
            // 16384 is 128 * 128, one int per pixel.
            int[] pixels = new int[16384];
            bitmap.getPixels(pixels, 0, 128, 0, 0, 128, 128);
            // Convert each pixel from ARGB to RGBA
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                // Example: ARGB 0x80FF0000 shifts left to 0xFF000000, and its alpha byte 0x80
                // moves to the low byte, giving RGBA 0xFF000080.
                pixels[i] = ((pixel >> 24) & 255) | (pixel << 8);
            }
            Pixmap image = new Pixmap(128, 128, Format.RGBA8888);
            image.getPixels().asIntBuffer().put(pixels);
            // Hand the picture over to the render thread
            Gdx.app.postRunnable(new PictureUpdater(this, this.isProfile, image, this.index));
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
