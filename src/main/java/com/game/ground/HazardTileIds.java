package com.game.ground;

import java.util.ArrayList;

/**
 * Tile id 13 only, filed under nextTileIds key 12.
 */
final class HazardTileIds extends ArrayList<Integer> {
	
	final TileTable owner;

	HazardTileIds(final TileTable table) {
		this.owner = table;
		this.add(13);
	}
}
