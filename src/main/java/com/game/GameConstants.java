/*
 * Shared state codes and frame counts. Several state names share the values 1 and 2, so codes from
 * different groups cannot be told apart by value alone; each frame-count array holds one or two
 * counts.
 */
package com.game;

public final class GameConstants {

	public static final int STATE_IDLE = 1;

	public static final int STATE_ACTIVE = 2;

	public static final int STATE_READY = 1;
	
	public static final int STATE_OVER = 2;

	public static final int STATE_WAITING = 1;

	public static final short[] coinExplosionFrameCounts = { 23, 21 };

	public static final short[] fireExplosionFrameCounts = { 32 };

	public static final short[] fireFrameCounts = { 60 };

	public static final short[] trailPropulsionFrameCounts = { 5 };

	public static final short[] windFrameCounts = { 93, 66 };
}
