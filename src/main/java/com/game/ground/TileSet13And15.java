/*
 * A list preloaded with tile ids 13 and 15, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet13And15 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet13And15(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(13);
        add(15);
    }
}
