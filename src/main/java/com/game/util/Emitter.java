/*
 * Mutable holder for a position, rotation, pivot, scale and a step timing pair, with public
 * fields. Each constructor sets only the fields it takes, and the rest keep their field defaults.
 */
package com.game.util;

public final class Emitter {
	public float x;
	public float y;
	public float rotation;
	public float pivotX;
	public float pivotY;
	/**
	 * This is 0.1f widened to double; constructors that do not set stepDuration, stepCount or scale keep
	 * 0.1, 10 and 1.0.
	 */
	public double stepDuration = 0.10000000149011612D;
	public int stepCount = 10;
	public float scale = 1.0F;
	public static final short MODE_ONE_SHOT = 2;
	public static final short MODE_LOOP = 1;
	/**
	 * No constructor sets kind, so it starts at 0. That matches neither MODE_LOOP nor
	 * MODE_ONE_SHOT until it is assigned.
	 */
	public short kind;

	public Emitter(float x, float y, float rotation, float pivotX) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.pivotX = pivotX;
		pivotY = 0.0F;
		// Overrides the field defaults with 0.001f widened to double and a stepCount of 6 instead
		// of 10.
		stepDuration = 0.0010000000474974513D;
		stepCount = 6;
	}

	private Emitter(float x, float y, float rotation, float pivotX, float pivotY) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
	}

	private Emitter(float x, float y, float rotation, float pivotX, float pivotY, float scale) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.scale = scale;
	}

	/**
	 * The float stepDuration is widened on assignment, so a 0.1f argument is stored as
	 * 0.10000000149011612.
	 */
	private Emitter(float x, float y, float rotation, float pivotX, float pivotY, float stepDuration,
                    int stepCount, float scale) {
		this.x = x;
		this.y = y;
		this.rotation = rotation;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.scale = scale;
		this.stepDuration = stepDuration;
		this.stepCount = stepCount;
	}

	public Emitter(float x, float y, float scale) {
		this.x = x;
		this.y = y;
		this.scale = scale;
	}

	/**
	 * Passing 0.1f and 10 gives the same timing as the field defaults.
	 */
	public Emitter(float x, float y, float stepDuration, int stepCount) {
		this.x = x;
		this.y = y;
		this.stepDuration = stepDuration;
		this.stepCount = stepCount;
	}

	public Emitter(float x, float y, float stepDuration, int stepCount, float scale) {
		this.x = x;
		this.y = y;
		this.stepDuration = stepDuration;
		this.stepCount = stepCount;
		this.scale = scale;
	}

	/**
	 * Stores a double duration without float widening. A float third argument selects the scale
	 * constructor instead, because that overload is more specific.
	 */
	private Emitter(float x, float y, double stepDuration) {
		this.x = x;
		this.y = y;
		this.stepDuration = stepDuration;
	}

	private Emitter(float x, float y, double stepDuration, float scale) {
		this.x = x;
		this.y = y;
		this.stepDuration = stepDuration;
		this.scale = scale;
	}

	/**
	 * Leaves rotation, the pivots and kind at 0, stepDuration at the widened 0.1f, stepCount at 10
	 * and scale at 1.
	 */
	public Emitter(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
