/*
 * A list preloaded with the single tile id 5, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet5 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet5(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(5);
    }
}
