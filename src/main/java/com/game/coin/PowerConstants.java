/*
 * Holds static tables for the coin and power objects. Each layout group from PowerLayouts is
 * wrapped in a short[][][], and all eleven groups are gathered into coinPatterns, with row counts
 * for each group. For each power kind it pairs an unlock level, copied from a GameConfig field,
 * with a one-element frame-count array that a power's constructor reads at index 0 when slicing
 * its atlas. Every field is public, static and final, so readers share the same arrays, and their
 * elements can still be written.
 */
package com.game.coin;

import com.game.GameConfig;
import com.game.data.PowerLayouts;

public final class PowerConstants {

	/**
	 * Four layouts, with rootsLayoutThird reused at indexes 2 and 3; every other group below wraps
	 * a single layout.
	 */
	public static final short[][][] powerRoots       = {PowerLayouts.rootsLayoutFirst,
			PowerLayouts.rootsLayoutSecond,
			PowerLayouts.rootsLayoutThird,
			PowerLayouts.rootsLayoutThird};
	public static final short[][][] powerPaths      = {PowerLayouts.pathsLayout};
	public static final short[][][] powerSteps      = {PowerLayouts.stepsLayout};
	public static final short[][][] powerLevels     = {PowerLayouts.levelsLayout};
	public static final short[][][] powerTiers      = {PowerLayouts.tiersLayout};
	public static final short[][][] powerStages     = {PowerLayouts.stagesLayout};
	public static final short[][][] powerSlots      = {PowerLayouts.slotsLayout};
	public static final short[][][] powerModes      = {PowerLayouts.modesLayout};
	public static final short[][][] powerStates     = {PowerLayouts.statesLayout};
	public static final short[][][] powerKinds      = {PowerLayouts.kindsLayout};
	public static final short[][][] powerSpecs      = {PowerLayouts.specsLayout};

	/**
	 * The order here fixes coinPatterns's first index: 0 is roots and 10 is specs, so inserting a
	 * group shifts every later index.
	 */
	public static final short[][][][] coinPatterns = {
		powerRoots, powerPaths, powerSteps, powerLevels, powerTiers,
		powerStages, powerSlots, powerModes, powerStates, powerKinds, powerSpecs };

	/**
	 * Eleven entries, the same count as the groups in coinPatterns.
	 */
	public static final short[] patternRowCounts  = {5,6,9,9,7,7,8,8,9,6,6};
	/**
	 * Each unlock level is read from GameConfig once, when this class initializes; gemUnlockLevel
	 * takes scaleStepQ, while the weight, wind and plume levels take N, O and P.
	 */
	public static final short coinPatternUnlockLevel = GameConfig.scaleStepJ;

	/**
	 * Coins list 16 frames against 1 for each power kind below.
	 */
	public static final short[] coinFrameCounts       = {16};
	public static final short destructionUnlockLevel          = GameConfig.scaleStepK;
	public static final short[] powerDestructionFrameCounts        = {1};
	public static final short magnetUnlockLevel           = GameConfig.scaleStepL;
	public static final short[] powerMagnetFrameCounts         = {1};
	public static final short propulsionUnlockLevel           = GameConfig.scaleStepM;
	/**
	 * PropulsionPower reads powerPropulsionFrameCounts[0] as its frame count; with 1 it loads only the region
	 * "1-1".
	 */
	public static final short[] powerPropulsionFrameCounts        = {1};
	public static final short gemUnlockLevel          = GameConfig.scaleStepQ;
	public static final short[] powerGemFrameCounts          = {1};
	public static final short weightUnlockLevel          = GameConfig.scaleStepN;
	public static final short[] powerWeightFrameCounts         = {1};
	public static final short windUnlockLevel          = GameConfig.scaleStepO;
	public static final short[] powerWindFrameCounts         = {1};
	public static final short plumeUnlockLevel           = GameConfig.scaleStepP;
	public static final short[] powerPlumeFrameCounts          = {1};
	/**
	 * All eight values from here to the end are 1.
	 */
	public static final short idleFlag           = 1;
	public static final short hoverFlag          = 1;
	public static final short stackFlag          = 1;
	public static final short burstFlag          = 1;
	public static final short loopFlag           = 1;
	public static final short stepCount          = 1;
	public static final short pulseFlag          = 1;
	public static final short decayFlag          = 1;
}
