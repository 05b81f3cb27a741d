package com.game.ground;

import java.util.ArrayList;

final class TileSetGroup9 extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSetGroup9(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        // Tile ids unlocked at level 9: the 12-13-14/15 run.
        add(12);
        add(13);
        add(14);
        add(15);
    }
}
