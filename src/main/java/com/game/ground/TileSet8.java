package com.game.ground;

import java.util.ArrayList;

final class TileSet8 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet8(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Single tile 8 is followed by flat ground.
        add(1);
        add(2);
    }
}
