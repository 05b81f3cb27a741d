// Stand-in for the eyes on the phone's screen: records the text that libGDX draws in each frame, then draws it as usual.
package com.game.stubs;

import static org.robolectric.util.reflector.Reflector.reflector;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.GlyphLayout.GlyphRun;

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

	@RealObject
	private BitmapFontCache cache;

	@Implementation
	protected void draw(Batch batch) {
		for (GlyphLayout layout : cache.getLayouts()) {
			for (GlyphRun run : layout.runs) {
				StringBuilder line = new StringBuilder();
				for (Glyph glyph : run.glyphs) line.append((char) glyph.id);
				if (line.length() > 0) drawn.add(line.toString());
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
