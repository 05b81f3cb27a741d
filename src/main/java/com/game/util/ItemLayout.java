/*
 * Scales and fades a horizontal or vertical strip of Image actors inside a ScrollPane by each
 * item's distance from the visible center, and returns the index of the item nearest that center.
 * The horizontal and vertical passes share one scheme: compute each slot's center from padding,
 * size and margin, measure its distance from the viewport middle, and turn that distance into a
 * scale and an alpha. The last scroll positions are kept in static fields shared by every call.
 * setItemOffset jumps the pane to a given slot.
 */
package com.game.util;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.game.Game;

public final class ItemLayout {

	/**
	 * Modes are compared with ==; in the shown code only CENTER and HALF change originY
	 * horizontally, and only LEFT and HALF change originX vertically.
	 */
	public static short MODE_FIXED = 1;
	public static short MODE_LEFT = 2;
	public static short MODE_CENTER = 3;
	public static short MODE_RIGHT = 4;
	public static short MODE_HALF = 5;

	/**
	 * Each pass overwrites its field on every call, so the values always reflect the previous call
	 * on any pane.
	 */
	private static float lastScrollX;
	private static float lastScrollY;

	/**
	 * Requires items to hold at least n entries; returns -1 when scroll is null or no item is near
	 * the center.
	 */
	private static int layoutItems(Game game, ScrollPane scroll, int n,
			Image[] items, float itemWidth, float itemMargin,
			float paddingLeft, short mode, float minScale, float scaleFactor) {
			int selectedItem = -1;
			if (scroll != null) {
				// no offset correction is applied
				if (lastScrollX > scroll.getScrollX()) {
				} else if (lastScrollX < scroll.getScrollX()) {
				}

				lastScrollX = scroll.getScrollX();

				float left = scroll.getScrollX();
				float center = scroll.getWidth() / 2.0F + left;

				float pw = (itemWidth + 2 * itemMargin);
				for (int i = 0; i < n; i++) {
					// Slots are pitch pw apart: with paddingLeft 10, itemWidth 100, itemMargin 5,
					// pw is 110, so item 2 starts at 230 with center 280.
					float x = paddingLeft + (i * pw);
					float itemCenter = x + itemWidth / 2.0F;
					float dist = Math.abs(itemCenter - center);
					// With viewportWidth 800, scaleFactor 1 and dist 160, ratio is 0.4 and scale
					// 0.6.
					float ratio = dist / (game.camera.viewportWidth / 2.0F);
					float scale = scaleFactor - ratio;

					float scaleCenter = 0.15F;

					// A horizontal distance is tested against a fraction of the pane's height;
					// when several items qualify, the loop keeps the last one.
					if (dist <= Math.abs(scaleCenter
							* scroll.getHeight())) {
						selectedItem = i;
					}

					// the item scale is clamped to minScale; the unclamped value becomes the alpha
					float itemScale = scale < minScale ? minScale : scale;

					// The unclamped scale becomes alpha in bands: 0.9 becomes 1.0, 0.6 stays 0.6,
					// 0.2 becomes 0.4.
					if (scale > 0.8f) {
						scale = 1.0f;
					} else if (scale < 0.4f) {
						scale = 0.4F;
					}

					items[i].setScale(itemScale);

					if (mode == MODE_CENTER) {
						items[i].setOriginY(items[i]
								.getHeight());
					} else if (mode == MODE_HALF) {
						items[i].setOriginY(items[i]
								.getHeight() / 2.0F);
					}

					// Only y is reset to 0; x keeps whatever the pane's layout assigned.
					items[i].setPosition(items[i].getX(),
							0);
					items[i].setColor(items[i].getColor().r,
							items[i].getColor().g,
							items[i].getColor().b, scale);
				}
			}
			return selectedItem;
	}

	private static void setItemOffset(ScrollPane scroll,
			float distance, int offset) {
		// Laying out first makes the scroll limits match the current content before the new
		// position is applied.
		scroll.layout();
		// For offset 3 and distance 110 the pane scrolls to 330.
		scroll.setScrollX(offset * distance);
		// Syncs the shown position to the new scroll value so the jump is not animated.
		scroll.updateVisualScroll();
	}

	/**
	 * Alpha comes from the pane's half height, scale from the camera's half viewport height, and
	 * alpha never drops below minAlpha.
	 */
	private static int layoutItemsWithFade(Game game, ScrollPane scroll,
			int n, Image[] items, float itemHeight, float itemMargin,
			float paddingTop, short mode, float minScale, float scaleFactor,
			float minAlpha) {
		int selectedItem = -1;
		if (scroll != null) {
			// no offset correction is applied
			if (lastScrollY > scroll.getScrollY()) {
			} else if (lastScrollY < scroll.getScrollY()) {
			}

			lastScrollY = scroll.getScrollY();

			float top = scroll.getScrollY();
			float center = scroll.getHeight() / 2.0F + top;

			float pw = (itemHeight + 2 * itemMargin);
			for (int i = 0; i < n; i++) {
				float y = paddingTop + (i * pw);
				float itemCenter = y + itemHeight / 2.0F;
				float dist = Math.abs(itemCenter - center);
				float ratio = dist / (game.camera.viewportHeight / 2.0F);
				// With a pane height of 400 and dist 100, alpha is 0.5; a dist of 200 or more
				// gives 0 or less, then minAlpha.
				float alpha = 1.0f
						- (dist / (scroll.getHeight() / 2.0F));
				float scale = scaleFactor - ratio;

				float scaleCenter = 0.15F;

				if (dist <= Math.abs(scaleCenter
						* scroll.getHeight())) {
					selectedItem = i;
				}

				if (scale < minScale) {
					scale = minScale;
				}

				if (alpha > 0.8f) {
					alpha = 1.0f;
				} else if (alpha < minAlpha) {
					alpha = minAlpha;
				}

				items[i].setScale(scale);

				if (mode == MODE_LEFT) {
					items[i].setOriginX(items[i].getWidth());
				} else if (mode == MODE_HALF) {
					items[i].setOriginX(items[i]
							.getWidth() / 2.0F);
				}

				// Only x is reset to 0; y keeps its layout value.
				items[i].setPosition(0, items[i].getY());
				items[i].setColor(items[i].getColor().r,
						items[i].getColor().g,
						items[i].getColor().b, alpha);
			}
		}
		return selectedItem;
	}
}
