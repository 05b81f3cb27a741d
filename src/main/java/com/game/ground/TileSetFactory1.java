package com.game.ground;

import java.util.ArrayList;

final class TileSetFactory1 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSetFactory1(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Tiles that may follow tile 1: flat tiles, single tiles and the first tile of each run.
        add(1);
        add(2);
        add(3);
        add(6);
        add(7);
        add(8);
        add(9);
        add(12);
    }
}
