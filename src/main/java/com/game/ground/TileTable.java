/*
 * Fills three maps from integer keys to fixed tile-id lists when constructed. Each list class adds
 * its ids in its own constructor and keeps a back reference to this table. All maps are public and
 * mutable, so callers can read or replace entries after construction.
 */
package com.game.ground;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup tables of ground tile ids, keyed by ground kind or by tile id.
 */
public final class TileTable {

    /**
     * Keyed by ground kind 1 to 15 with no gaps, so any kind in that range finds a list.
     */
    public Map<Integer, List<Integer>> nextTileIds = new HashMap<>();
    /**
     * Keyed by tile id, using only 9, 10 and 12 to 15. Ground.pickRandomTile sets hasDecor when
     * its decorGroups has an entry for the chosen tile id.
     */
    public Map<Integer, List<Integer>> decorGroups = new HashMap<>();
    /**
     * Keyed only by the odd numbers 1 to 9, so a lookup with any other key returns null.
     */
    public Map<Integer, List<Integer>> tilesByLevel = new HashMap<>();

    public TileTable() {
        tilesByLevel.put(1, new TileSet1And2(this));
        tilesByLevel.put(3, new TileSetGroup3(this));
        tilesByLevel.put(5, new WallTileIds(this));
        tilesByLevel.put(7, new TileSet9To11(this));
        tilesByLevel.put(9, new TileSetGroup9(this));
        nextTileIds.put(1, new TileSetFactory1(this));
        nextTileIds.put(2, new TileSetFactory2(this));
        nextTileIds.put(3, new TileSet4(this));
        nextTileIds.put(4, new TileSet4And5(this));
        nextTileIds.put(5, new SpawnTileIds(this));
        nextTileIds.put(6, new TileSet6(this));
        nextTileIds.put(7, new TileSet7(this));
        nextTileIds.put(8, new TileSet8(this));
        nextTileIds.put(9, new TileSet10(this));
        nextTileIds.put(10, new TileSet10And11(this));
        nextTileIds.put(11, new TileSet11(this));
        nextTileIds.put(12, new HazardTileIds(this));
        nextTileIds.put(13, new TileSet13To15(this));
        nextTileIds.put(14, new TileSet14(this));
        nextTileIds.put(15, new TileSet13And15(this));
        decorGroups.put(9, new GroundTileIds(this));
        decorGroups.put(10, new PlatformTileIds(this));
        decorGroups.put(12, new TileSet3(this));
        decorGroups.put(13, new TileSet4And6(this));
        decorGroups.put(14, new TileSet5(this));
        decorGroups.put(15, new TileSet4And6Alt(this));
    }
}
