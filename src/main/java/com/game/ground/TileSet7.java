package com.game.ground;

import java.util.ArrayList;

final class TileSet7 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet7(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Single tile 7 is followed by flat ground.
        add(1);
        add(2);
    }
}
