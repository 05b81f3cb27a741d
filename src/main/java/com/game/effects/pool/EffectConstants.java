/*
 * Groups shared short constants into four tiers, each tier value followed by its mode values, then
 * lists short arrays of frame counts and sequences. Every field is public, static and final and
 * the class cannot be subclassed, so other code reads these values directly. Being final only
 * stops the arrays from being replaced: their entries can still be changed.
 */
package com.game.effects.pool;

public final class EffectConstants {

    public final static short TIER_ONE = 1;
    public final static short MODE_A = 1;
    public final static short MODE_B = 1;
    public final static short MODE_C = 1;
    public final static short MODE_D = 1;
    public final static short MODE_E = 1;
    public final static short MODE_F = 1;
    public final static short MODE_G = 1;
    public final static short MODE_H = 1;
    public final static short MODE_I = 1;

    public final static short TIER_TWO = 1;
    public final static short MODE_J = 1;
    public final static short MODE_K = 1;
    public final static short MODE_L = 1;

    /**
     * Tiers three and four both hold 4, while tiers one and two both hold 1.
     */
    public final static short TIER_THREE = 4;
    public final static short MODE_M = 1;

    public final static short TIER_FOUR = 4;
    public final static short MODE_N = 1;

    /**
     * Each array from here through sequenceI holds a single entry.
     */
    public static final short[] rouletteFrameCounts = {1};
    public static final short[] clockFrameCounts = {1};
    public final static short[] magnetFrameCounts = {6};
    public final static short[] propulsionFrameCounts = {3};
    public final static short[] scaleFrameCounts = {1};
    public final static short[] windFrameCounts = {1};
    public final static short[] plumeFrameCounts = {1};
    public final static short[] sequenceH = {15};
    public final static short[] sequenceI = {5};

    /**
     * These two are the only four-entry arrays: both start with 9 and then differ.
     */
    public final static short[] sequenceJ = {9, 13, 14, 16};
    public final static short[] sequenceK = {9, 14, 6, 11};
    public final static short[] sequenceL = {15};

    public final static short[] sequenceM = {1};

    public final static short[] sequenceN = {1};
    public final static short[] sequenceO = {1};
    public final static short[] sequenceP = {1};
    public final static short[] sequenceQ = {1};

    public final static short[] sequenceR = {1};
}
