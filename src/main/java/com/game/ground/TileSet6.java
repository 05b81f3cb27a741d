package com.game.ground;

import java.util.ArrayList;

final class TileSet6 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet6(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Single tile 6 is followed by flat ground.
        add(1);
        add(2);
    }
}
