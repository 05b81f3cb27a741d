package com.game.ground;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup tables of ground tile ids, keyed by ground kind or by tile id.
 */
public final class TileTable {

    /**
     * Keyed by ground kind 1 to 15. Ground.pickRandomTile draws a random id from a map of this
     * name, so a missing kind or empty list throws there.
     */
    public Map<Integer, List<Integer>> tileFactories = new HashMap<>();
    /**
     * Keyed by tile id. Ground only checks that a key exists to set hasDecor, so the list contents
     * are not read there.
     */
    public Map<Integer, List<Integer>> decorGroups = new HashMap<>();
    /**
     * Keyed by odd numbers 1 to 9.
     */
    public Map<Integer, List<Integer>> tileGroups = new HashMap<>();

    public TileTable() {
        tileGroups.put(1, new TileSet1And2(this));
        tileGroups.put(3, new TileSetGroup3(this));
        tileGroups.put(5, new WallTileIds(this));
        tileGroups.put(7, new TileSet9To11(this));
        tileGroups.put(9, new TileSetGroup9(this));
        tileFactories.put(1, new TileSetFactory1(this));
        tileFactories.put(2, new TileSetFactory2(this));
        tileFactories.put(3, new TileSet4(this));
        tileFactories.put(4, new TileSet4And5(this));
        tileFactories.put(5, new SpawnTileIds(this));
        tileFactories.put(6, new TileSet6(this));
        tileFactories.put(7, new TileSet7(this));
        tileFactories.put(8, new TileSet8(this));
        tileFactories.put(9, new TileSet10(this));
        tileFactories.put(10, new TileSet10And11(this));
        tileFactories.put(11, new TileSet11(this));
        tileFactories.put(12, new HazardTileIds(this));
        tileFactories.put(13, new TileSet13To15(this));
        tileFactories.put(14, new TileSet14(this));
        tileFactories.put(15, new TileSet13And15(this));
        decorGroups.put(9, new GroundTileIds(this));
        decorGroups.put(10, new PlatformTileIds(this));
        decorGroups.put(12, new TileSet3(this));
        decorGroups.put(13, new TileSet4And6(this));
        decorGroups.put(14, new TileSet5(this));
        decorGroups.put(15, new TileSet4And6Alt(this));
    }
}
