/*
 * A list preloaded with the single tile id 10, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet10 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet10(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(10);
    }
}
