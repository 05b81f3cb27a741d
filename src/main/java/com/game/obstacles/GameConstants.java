/*
 * Holds static settings and lookup tables that the obstacle classes read. carVariantMax sizes the
 * car frame arrays, maxFrameIndex sizes the UFO frame array, and ufoTileIds with ufoBackgroundIds
 * gate UFO spawns in UfoObstacle.canSwing. The unlock levels are copied from GameConfig step
 * values when the class initialises. Arrays declared with new short[n] start as all zeros, and the
 * int[0] arrays are empty. Each array is final only as a reference, so any code can overwrite its
 * elements, which changes frame counts or spawn rules for every obstacle that reads them
 * afterward.
 */
package com.game.obstacles;

import com.game.GameConfig;

/**
 * Game configuration constants and id tables.
 */
public final class GameConstants {

    /**
     * The scalar values here are compile-time constants, which Java inlines into any class that
     * reads them, so changing one requires recompiling those readers too.
     */
    public static final short initialLevel                 = 1;
    public static final boolean soundOnStart               = true;
    public static final short stageCount                   = 2;
    public static final short minLevel                     = 1;
    public static final boolean debugMode                  = false;
    public static final short maxRetries                   = 4;
    public static final boolean fastMode                   = false;
    public static final boolean showHud                    = true;
    public static final boolean useCache                   = true;
    public static final boolean allowRetry                 = false;
    public static final boolean active                     = true;
    public static final short startFrame                   = 1;
    public static final short maxStage                     = 3;
    public static final boolean verbose                    = false;
    public static final boolean loopEnabled                = true;
    public static final short maxItems                     = 8;
    public static final boolean useDensity                 = true;
    public static final boolean collidesWithPlayer         = false;
    public static final boolean skipAnimation              = false;
    public static final short baseChance                   = 1;
    public static final boolean hasBonus                   = false;
    public static final boolean showTutorial               = true;
    public static final boolean instantSpawn               = false;
    public static final boolean pauseOnFocusLoss           = true;
    public static final boolean stopOnHit                  = false;
    public static final boolean musicOn                    = true;
    public static final short maxSegments                  = 4;
    /**
     * Copied once from GameConfig when this class initialises; the same holds for each of the
     * other unlock levels below.
     */
    public static final short carUnlockLevel                 = GameConfig.scaleStepA;
    /**
     * Highest zero-based frame index per car type. CarsObstacle allocates the entry plus one
     * frames and loops over three types, so this array needs at least three entries.
     */
    public static final short[] carVariantMax              = {1, 1, 1};
    public static final short[] carVariantCount            = new short[3];
    /**
     * Zero-length, so any loop over it runs no times and any search in it finds nothing.
     */
    public static final int[] emptyIds                     = new int[0];
    public static final int[] emptyLevels                  = new int[0];
    public static final short craneUnlockLevel                 = GameConfig.scaleStepE;
    public static final short[] craneMaxFrameIndex                 = new short[4];
    public static final short[] frameWeights               = {1, 1, 1, 1};
    public static final int[] noSpawnIds                   = new int[0];
    public static final int[] noSpawnLevels                = new int[0];
    public static final short ufoUnlockLevel               = GameConfig.scaleStepB;
    /**
     * Only index 0 is read, by UfoObstacle: 5 gives six frames, regions 1-1 to 1-6.
     */
    public static final short[] maxFrameIndex              = {5};
    public static final short[] frameTimes                 = new short[1];
    /**
     * ufoTileIds and ufoBackgroundIds are searched with Arrays.binarySearch in UfoObstacle.canSwing, so
     * each must stay sorted in ascending order, or a present entry may be reported missing. A UFO
     * spawns only when its id is in ufoTileIds and its level is in ufoBackgroundIds.
     */
    public static final int[] ufoTileIds                     = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    /**
     * Matched against the itemType passed to UfoObstacle. For example, itemType 50 lies between 2
     * and 51, so binarySearch returns a negative value and no UFO spawns, while itemType 53 is
     * found at index 4.
     */
    public static final int[] ufoBackgroundIds                  = {1, 2, 51, 52, 53, 54, 55, 56, 57, 58};
    public static final short balloonUnlockLevel                = GameConfig.scaleStepC;
    public static final short[] balloonMaxFrameIndex                  = new short[4];
    public static final short[] slotWeights                = new short[4];
    /**
     * Same contents as the UFO tables, and kept in ascending order like them.
     */
    public static final int[] balloonTileIds                      = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};
    public static final int[] balloonBackgroundIds                   = {1, 2, 51, 52, 53, 54, 55, 56, 57, 58};
    public static final short mistUnlockLevel              = GameConfig.scaleStepD;
    public static final short[] mistMaxFrameIndex                = new short[1];
    public static final short[] spawnOffsets               = new short[1];
    public static final int[] noBallIds                    = new int[0];
    public static final int[] noBallLevels                 = new int[0];
    public static final short coneUnlockLevel                 = GameConfig.scaleStepF;
    public static final short[] coneMaxFrameIndex                      = new short[2];
    public static final short[] sizeB                      = new short[2];
    /**
     * Ascending; the tile ids skip 9 to 11 and the background ids start at 3.
     */
    public static final int[] coneTileIds                      = {1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15};
    public static final int[] coneBackgroundIds                   = {3, 4, 5, 6, 51, 52, 53, 54, 55, 56, 57, 58};
    public static final short stageUnlockLevel                  = GameConfig.scaleStepG;
    public static final short[] stageMaxFrameIndex                    = new short[1];
    public static final short[] chances                    = new short[1];
    public static final int[] stageTileIds                      = {1, 2, 3, 4, 5, 6, 7, 8, 12, 13, 14, 15};
    /**
     * Ascending, and limited to the 51 to 58 range.
     */
    public static final int[] stageBackgroundIds                   = {51, 52, 53, 54, 55, 56, 57, 58};
    public static final short tireUnlockLevel               = GameConfig.scaleStepH;
    public static final short[] tireMaxFrameIndex                 = new short[1];
    public static final short[] altChances                 = new short[1];
    public static final int[] noTileIds                    = new int[0];
    public static final int[] tireBackgroundIds                = {1, 2, 51, 52, 53, 54, 55, 56, 57, 58};
    public static final short signalUnlockLevel                = GameConfig.scaleStepI;
    public static final short[] signalMaxFrameIndex                 = new short[8];
    public static final short[] pointWeights               = new short[8];
    public static final int[] noPointIds                   = new int[0];
    public static final int[] noPointLevels                = new int[0];
}
