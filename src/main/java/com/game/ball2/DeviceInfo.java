/*
 * Holds one player's game row: a long coin count, six int power timers and an escape count. The
 * no-argument constructor leaves every field at zero so the setters can copy in a stored row,
 * while the one-argument constructor gives a new player starting values.
 */
package com.game.ball2;

/**
 * A row of the game table: coins, the six power times and the escapes.
 */
public final class DeviceInfo {
	/**
	 * Every number stays 0 until the setters fill it, so a row that is never loaded reads as no
	 * coins, no time and no escapes.
	 */
	public DeviceInfo() {
	}
	/**
	 * A new player's values. GameDatabase.saveGameData seeds the sec hashes of exactly these.
	 */
	public DeviceInfo(int userIdArg) {
		userId = userIdArg;
		// Coins are a long, so totals past the int limit of 2147483647 are held without wrapping.
		coins = 0L;
		// Destruction and magnet start at 5, propulsion at 3, and wind, weight and plume at 30;
		// the note above ties these exact numbers to the seeded hashes, so both must change
		// together.
		timeDestruction = 5;
		timeMagnet = 5;
		timePropulsion = 3;
		timeWind = 30;
		timeWeight = 30;
		timePlume = 30;
		escapes = 5;
	}
	public final int getUserId() {
		return userId;
	}
	public final void setUserId(int userIdArg) {
		this.userId = userIdArg;
	}
	public final long getCoins() {
		return coins;
	}
	/**
	 * No range check: a negative count is stored and returned as given.
	 */
	public final void setCoins(long coinsArg) {
		this.coins = coinsArg;
	}
	public final int getTimeDestruction() {
		return timeDestruction;
	}
	public final void setTimeDestruction(int timeArg) {
		this.timeDestruction = timeArg;
	}
	public final int getTimeMagnet() {
		return timeMagnet;
	}
	public final void setTimeMagnet(int timeArg) {
		this.timeMagnet = timeArg;
	}
	public final int getTimePropulsion() {
		return timePropulsion;
	}
	public final void setTimePropulsion(int timeArg) {
		this.timePropulsion = timeArg;
	}
	public final int getTimeWind() {
		return timeWind;
	}
	public final void setTimeWind(int timeArg) {
		this.timeWind = timeArg;
	}
	public final int getTimeWeight() {
		return timeWeight;
	}
	public final void setTimeWeight(int timeArg) {
		this.timeWeight = timeArg;
	}
	public final int getTimePlume() {
		return timePlume;
	}
	public final void setTimePlume(int timeArg) {
		this.timePlume = timeArg;
	}
	public final int getEscapes() {
		return escapes;
	}
	public final void setEscapes(int escapesArg) {
		this.escapes = escapesArg;
	}
	private int userId;
	private long coins;
	private int timeDestruction;
	private int timeMagnet;
	private int timePropulsion;
	private int timeWind;
	private int timeWeight;
	private int timePlume;
	private int escapes;
}
