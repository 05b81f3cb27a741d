package com.game.facebook;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.game.GameConfig;
import com.game.util.ErrorReporter;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * Clase para cargar la imagen de uno de los amigos.
 */
final class FriendPictureLoader implements Runnable {
	
	/** Url donde obtener la imagen. */
	private final String pictureUrl;
	/** Indice del amigo. */
	private final int friendIndex;	
	/** The list that the friend's frame was added to; a search or another page replaces it. */
	final List<ResizableFrame> friendFrames = FacebookHelper.inviteSprites;
	
	/**
	 * Contructor de la clase FriendPictureLoader.
	 * @param pictureUrl String con la url donde obtener la imagen.
	 * @param friendIndex Indice del amigo.
	 */
	FriendPictureLoader(final String pictureUrl, final int friendIndex) {
		this.pictureUrl = pictureUrl;
		this.friendIndex = friendIndex;
	}
		
	/**
	 * Runs off the render thread because it blocks on the network. The texture itself is made
	 * later on the render thread through postRunnable.
	 */
	@Override
	public final void run() {
		try {
			//Obtener la imagen desde el servidor
			URL pictureUrl = new URL(this.pictureUrl);
			GameConfig.logDebug("Loading invitable friend picture from facebook ("+this.friendIndex+") "+pictureUrl.toString());
			
			//Decodificar la imagen
			InputStream pictureStream = pictureUrl.openConnection().getInputStream();
			Bitmap scaledBitmap;
			try {
				scaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeStream(pictureStream), 128, 128, false);
			} finally {
				pictureStream.close();
			}
			// The bitmap is always scaled to 128x128, so this array holds 16384 pixels.
			int[] pixels = new int[scaledBitmap.getWidth() * scaledBitmap.getHeight()];
			scaledBitmap.getPixels(pixels, 0, scaledBitmap.getWidth(), 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight());
			//Pasar los pixeles de ARGB a RGBA
			for (int i=0; i<pixels.length; i++) {
				int pixel = pixels[i];
				// ARGB to RGBA, for example 0x80FF0000 becomes 0xFF000080. The mask after >> 24
				// drops the sign bits that the arithmetic shift copies in.
				pixels[i] = ((pixel << 8) & 0xffffff00) | ((pixel >> 24) & 0x000000ff);
			}
			final Pixmap friendPicture = new Pixmap(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Pixmap.Format.RGBA8888);
			friendPicture.getPixels().asIntBuffer().put(pixels);
			//Asignar la imagen al amigo
			Gdx.app.postRunnable(new FriendPictureUpdater(this, this.friendIndex, friendPicture));
		} catch (Exception e) {
			// On any failure the slot is never marked loaded.
			ErrorReporter.reportException(e);
		}
	}
}
