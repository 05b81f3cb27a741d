package com.game;

public final class GameConstants {

	/**
	 * The groups reuse 1 and 2: STATE_IDLE, STATE_READY and STATE_WAITING are equal, so mixed
	 * groups cannot be told apart.
	 */
	public static final int STATE_IDLE = 1;

	public static final int STATE_ACTIVE = 2;

	public static final int STATE_READY = 1;
	
	public static final int STATE_OVER = 2;

	public static final int STATE_WAITING = 1;

	public static final short[] comboCodesA = { 23, 21 };

	public static final short[] comboCodesB = { 32 };

	public static final short[] comboCodesC = { 60 };

	public static final short[] comboCodesD = { 5 };

	public static final short[] comboCodesE = { 93, 66 };
}
