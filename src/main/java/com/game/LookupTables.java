/*
 * Constant tables: a tile size, per-layer avatar counts and a colour palette split over three
 * parallel arrays. The red, green and blue arrays each hold 43 entries, so index i across all
 * three gives one RGB colour with channels from 0 to 255.
 */
package com.game;

public final class LookupTables
{
	public static final short TILE_SIZE = 5;

	/**
	 * Five entries, which sum to 52.
	 */
	public static final short[] layerAvatarCounts = new short[] { 12, 12, 5, 10, 13 };

	public static final short[] redValues = new short[] {
			255, 0, 192, 128, 105, 96, 255, 255, 255, 153,
			0, 0, 0, 102, 178, 229, 0, 0, 0, 102,
			102, 153, 255, 255, 0, 204, 255, 153, 255, 128,
			139, 205, 210, 128, 102, 128, 255, 204, 255, 255,
			255, 255, 102 };

	public static final short[] greenValues = new short[] {
			255, 0, 192, 128, 105, 96, 0, 153, 204, 0,
			255, 153, 102, 204, 255, 255, 0, 0, 62, 102,
			178, 204, 255, 255, 255, 255, 0, 0, 153, 0,
			69, 133, 180, 0, 0, 0, 128, 102, 204, 0,
			153, 204, 0 };

	public static final short[] blueValues = new short[] {
			255, 0, 192, 128, 105, 96, 0, 153, 204, 0,
			0, 0, 0, 0, 102, 204, 255, 204, 153, 255,
			255, 255, 0, 153, 255, 255, 255, 153, 255, 0,
			19, 51, 140, 0, 0, 128, 0, 0, 153, 127,
			204, 229, 51 };
}
