package com.game.ground;

import java.util.ArrayList;

/**
 * Tile ids 7 and 8, filed under tilesByLevel key 5.
 */
final class WallTileIds extends ArrayList<Integer> {
	
	final TileTable owner;

	WallTileIds(final TileTable table) {
		this.owner = table;
		this.add(7);
		this.add(8);
	}
}
