package com.game.ground;

import java.util.ArrayList;

/**
 * Tile ids 1, 2 and 9, filed under nextTileIds key 5.
 */
final class SpawnTileIds extends ArrayList<Integer> {
	
	final TileTable owner;

	SpawnTileIds(final TileTable table) {
		this.owner = table;
		this.add(1);
		this.add(2);
		this.add(9);
	}
}
