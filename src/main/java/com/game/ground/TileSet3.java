/*
 * A list preloaded with the single tile id 3, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet3 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet3(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(3);
    }
}
