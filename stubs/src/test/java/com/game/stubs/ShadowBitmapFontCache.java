// Stand-in for the eyes on the phone's screen: records the text that libGDX draws in each frame, then draws it as usual.
package com.game.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Accessor;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(value = BitmapFontCache.class, isInAndroidSdk = false)
public class ShadowBitmapFontCache {
	/** The text drawn since the last frame began, one entry a line. */
	public static final List<String> drawn = new ArrayList<>();
	/** Where each line of drawn was drawn: its centre in screen pixels, y down from the top. */
	public static final List<Vector2> places = new ArrayList<>();

	@RealObject
	private BitmapFontCache cache;

	@Implementation
	protected void draw(Batch batch) {
		// The middle of the glyphs' corners, as placed in the cache's vertices (x, y, colour, u, v per corner).
		CacheReflector cached = reflector(CacheReflector.class, cache);
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (int page = 0; page < cached.getIdx().length; page++) {
			float[] vertices = cached.getPageVertices()[page];
			for (int i = 0; i < cached.getIdx()[page]; i += 5) {
				minX = Math.min(minX, vertices[i]);
				maxX = Math.max(maxX, vertices[i]);
				minY = Math.min(minY, vertices[i + 1]);
				maxY = Math.max(maxY, vertices[i + 1]);
			}
		}
		Vector3 point = new Vector3((minX + maxX) / 2, (minY + maxY) / 2, 0).mul(batch.getTransformMatrix()).prj(batch.getProjectionMatrix());
		Vector2 place = new Vector2((point.x + 1) / 2 * Gdx.graphics.getWidth(), (1 - point.y) / 2 * Gdx.graphics.getHeight());
		for (GlyphLayout layout : cache.getLayouts()) {
			for (GlyphRun run : layout.runs) {
				StringBuilder line = new StringBuilder();
				for (Glyph glyph : run.glyphs) line.append((char) glyph.id);
				if (line.length() == 0) continue;
				drawn.add(line.toString());
				places.add(place);
			}
		}
		reflector(CacheReflector.class, cache).draw(batch);
	}

	@ForType(BitmapFontCache.class)
	interface CacheReflector {
		@Direct
		void draw(Batch batch);

		@Accessor("pageVertices")
		float[][] getPageVertices();

		@Accessor("idx")
		int[] getIdx();
	}
}
