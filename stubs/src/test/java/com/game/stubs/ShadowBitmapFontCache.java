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
		for (GlyphLayout layout : cache.getLayouts()) {
			for (GlyphRun run : layout.runs) {
				StringBuilder line = new StringBuilder();
				for (Glyph glyph : run.glyphs) line.append((char) glyph.id);
				if (line.length() == 0) continue;
				drawn.add(line.toString());
				Vector3 point = new Vector3(cache.getX() + run.x + run.width / 2, cache.getY() + run.y - layout.height / 2, 0)
						.mul(batch.getTransformMatrix()).prj(batch.getProjectionMatrix());
				places.add(new Vector2((point.x + 1) / 2 * Gdx.graphics.getWidth(), (1 - point.y) / 2 * Gdx.graphics.getHeight()));
			}
		}
		reflector(CacheReflector.class, cache).draw(batch);
	}

	@ForType(BitmapFontCache.class)
	interface CacheReflector {
		@Direct
		void draw(Batch batch);
	}
}
