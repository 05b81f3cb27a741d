/*
 * A list preloaded with tile ids 13, 15 and 14 in that order, keeping its TileTable.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet13To15 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet13To15(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(13);
        add(15);
        add(14);
    }
}
