package com.game.ground;

import java.util.ArrayList;

final class TileSetGroup3 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSetGroup3(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Tile ids unlocked at level 3: the 3-4-5 run and the single tile 6.
        add(3);
        add(4);
        add(5);
        add(6);
    }
}
