/*
 * Fixed list of tile ids 1 and 2, filed under decorGroups key 10.
 */
package com.game.ground;

import java.util.ArrayList;

final class PlatformTileIds extends ArrayList<Integer> {
	
	final TileTable owner;

	PlatformTileIds(final TileTable table) {
		this.owner = table;
		this.add(1);
		this.add(2);
	}
}
