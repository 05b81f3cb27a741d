package com.game.ground;

import java.util.ArrayList;

final class TileSet14 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet14(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Tile 14 ends the 12-13-14 run, so flat ground follows.
        add(1);
        add(2);
    }
}
