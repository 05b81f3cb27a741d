/*
 * A list holding the same ids as TileSet4And6, 4 then 6, plus its TileTable.
 */
package com.game.ground;

import java.util.ArrayList;

final class TileSet4And6Alt extends ArrayList<Integer> {
    final TileTable tileManager;

    TileSet4And6Alt(TileTable tileManager) {
        super();
        this.tileManager = tileManager;
        add(4);
        add(6);
    }
}
