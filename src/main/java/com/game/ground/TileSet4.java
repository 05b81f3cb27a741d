/*
 * A list preloaded with the single tile id 4, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet4 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet4(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(4);
    }
}
