/*
 * A list preloaded with tile ids 1 and 2, keeping the TileTable it was built with.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet1And2 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet1And2(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(1);
        add(2);
    }
}
