package com.game.util;

public final class Emitter {
	public float originX;
	public float originY;
	public float velocityX;
	public float spread;
	public float gravity;
	/**
	 * This is 0.1f widened to double; constructors that do not set rate, capacity or scale keep
	 * 0.1, 10 and 1.0.
	 */
	public double rate = 0.10000000149011612D;
	public int capacity = 10;
	public float scale = 1.0F;
	public static final short MODE_ONE_SHOT = 2;
	public static final short MODE_LOOP = 1;
	/**
	 * Starts at 0, matching neither mode constant, since no constructor assigns it.
	 */
	public short kind;

	public Emitter(float originX, float originY, float velocityX, float spread) {
		this.originX = originX;
		this.originY = originY;
		this.velocityX = velocityX;
		this.spread = spread;
		gravity = 0.0F;
		// Overrides the field defaults with 0.001f widened to double and a capacity of 6 instead
		// of 10.
		rate = 0.0010000000474974513D;
		capacity = 6;
	}

	private Emitter(float originX, float originY, float velocityX, float spread, float gravity) {
		this.originX = originX;
		this.originY = originY;
		this.velocityX = velocityX;
		this.spread = spread;
		this.gravity = gravity;
	}

	private Emitter(float originX, float originY, float velocityX, float spread, float gravity, float scale) {
		this.originX = originX;
		this.originY = originY;
		this.velocityX = velocityX;
		this.spread = spread;
		this.gravity = gravity;
		this.scale = scale;
	}

	private Emitter(float originX, float originY, float velocityX, float spread, float gravity, float rate,
                    int capacity, float scale) {
		this.originX = originX;
		this.originY = originY;
		this.velocityX = velocityX;
		this.spread = spread;
		this.gravity = gravity;
		this.scale = scale;
		this.rate = rate;
		this.capacity = capacity;
	}

	public Emitter(float originX, float originY, float scale) {
		this.originX = originX;
		this.originY = originY;
		this.scale = scale;
	}

	public Emitter(float originX, float originY, float rate, int capacity) {
		this.originX = originX;
		this.originY = originY;
		this.rate = rate;
		this.capacity = capacity;
	}

	public Emitter(float originX, float originY, float rate, int capacity, float scale) {
		this.originX = originX;
		this.originY = originY;
		this.rate = rate;
		this.capacity = capacity;
		this.scale = scale;
	}

	/**
	 * Only a double third argument reaches this constructor; a float one selects the public scale
	 * constructor instead.
	 */
	private Emitter(float originX, float originY, double rate) {
		this.originX = originX;
		this.originY = originY;
		this.rate = rate;
	}

	private Emitter(float originX, float originY, double rate, float scale) {
		this.originX = originX;
		this.originY = originY;
		this.rate = rate;
		this.scale = scale;
	}

	public Emitter(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
	}
}
