/*
 * Fixed list of tile ids 1 and 2, under decorGroups key 9.
 */
package com.game.ground;

import java.util.ArrayList;

final class GroundTileIds extends ArrayList<Integer> {
	final TileTable owner;

	GroundTileIds(final TileTable table) {
		this.owner = table;
		this.add(1);
		this.add(2);
	}
}
