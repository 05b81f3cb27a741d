/*
 * A list preloaded with tile ids 4 and 5, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet4And5 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet4And5(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(4);
        add(5);
    }
}
