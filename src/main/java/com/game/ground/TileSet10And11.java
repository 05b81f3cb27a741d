/*
 * A list preloaded with tile ids 10 and 11, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet10And11 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet10And11(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(10);
        add(11);
    }
}
