package com.game.ground;

import java.util.ArrayList;

final class TileSet11 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet11(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Tile 11 ends the 9-10-11 run, so flat ground follows.
        add(1);
        add(2);
    }
}
