/*
 * A list preloaded with tile ids 9, 10 and 11, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet9To11 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet9To11(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(9);
        add(10);
        add(11);
    }
}
