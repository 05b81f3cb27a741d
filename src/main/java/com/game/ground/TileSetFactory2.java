package com.game.ground;

import java.util.ArrayList;

final class TileSetFactory2 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSetFactory2(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Tiles that may follow tile 2: the same as after tile 1.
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
