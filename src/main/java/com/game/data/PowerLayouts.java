package com.game.data;

/**
 * Coin patterns. Each cell is {row, column}: the row counts coin heights down from the top of the
 * pattern and the column counts coin widths to the right, so a pattern is at most
 * PowerConstants.patternRowCounts rows tall.
 */
public final class PowerLayouts {

	/** Rising line, 5 rows. */
	public static final short[][] rootsLayoutFirst = {{4,0}, {3,1}, {2,2}, {1,3}, {0,4}};

	/** Falling line, 5 rows. */
	public static final short[][] rootsLayoutSecond = {{0,0}, {1,1}, {2,2}, {3,3}, {4,4}};

	/** Flat line in the middle of 5 rows. */
	public static final short[][] rootsLayoutThird = {{2,0}, {2,1}, {2,2}, {2,3}, {2,4}};

	/** Square frame, 6 rows. */
	public static final short[][] pathsLayout = {
		{0,0}, {0,1}, {0,2}, {0,3}, {0,4}, {0,5},
		{1,0}, {2,0}, {3,0}, {4,0}, {1,5}, {2,5}, {3,5}, {4,5},
		{5,0}, {5,1}, {5,2}, {5,3}, {5,4}, {5,5}};

	/** Stairs going up, 9 rows. */
	public static final short[][] stepsLayout = {
		{8,0}, {8,1}, {6,2}, {6,3}, {4,4}, {4,5}, {2,6}, {2,7}, {0,8}, {0,9}};

	/** V, 9 rows. */
	public static final short[][] levelsLayout = {
		{0,0}, {2,1}, {4,2}, {6,3}, {8,4}, {6,5}, {4,6}, {2,7}, {0,8}};

	/** Pyramid, 7 rows. */
	public static final short[][] tiersLayout = {
		{6,0}, {6,1}, {6,2}, {6,3}, {6,4}, {6,5}, {6,6},
		{4,1}, {4,2}, {4,3}, {4,4}, {4,5},
		{2,2}, {2,3}, {2,4},
		{0,3}};

	/** Diamond, 7 rows. */
	public static final short[][] stagesLayout = {
		{0,3}, {1,2}, {1,4}, {2,1}, {2,5}, {3,0}, {3,6}, {4,1}, {4,5}, {5,2}, {5,4}, {6,3}};

	/** Cross, 8 rows. */
	public static final short[][] slotsLayout = {
		{0,3}, {1,3}, {2,3}, {3,3}, {4,3}, {5,3}, {6,3}, {7,3},
		{3,0}, {3,1}, {3,2}, {3,4}, {3,5}, {3,6}};

	/** X, 8 rows. */
	public static final short[][] modesLayout = {
		{0,0}, {1,1}, {2,2}, {3,3}, {4,4}, {5,5}, {6,6}, {7,7},
		{7,0}, {6,1}, {5,2}, {4,3}, {3,4}, {2,5}, {1,6}, {0,7}};

	/** Peak, 9 rows. */
	public static final short[][] statesLayout = {
		{8,0}, {6,1}, {4,2}, {2,3}, {0,4}, {2,5}, {4,6}, {6,7}, {8,8}};

	/** Two parallel lines, 6 rows. */
	public static final short[][] kindsLayout = {
		{0,0}, {0,1}, {0,2}, {0,3}, {0,4}, {0,5},
		{5,0}, {5,1}, {5,2}, {5,3}, {5,4}, {5,5}};

	/** Ring, 6 rows. */
	public static final short[][] specsLayout = {
		{0,2}, {0,3}, {1,1}, {1,4}, {2,0}, {2,5}, {3,0}, {3,5}, {4,1}, {4,4}, {5,2}, {5,3}};
}
