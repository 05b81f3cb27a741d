package com.game.ball2;

/**
 * Mutable record of level, index, label and timestamp. The level constructor sets timestamp to 0;
 * the no-arg constructor leaves the ints at 0 and the label null.
 */
public final class Record {
	public Record(int levelArg) {
		level = levelArg;
		timestamp = 0;
	}
	public Record() {
	}
	/**
	 * @return the index
	 */
	private int getIndex() {
		return index;
	}
	/**
	 * @param levelArg the index to set
	 */
	public final void setIndex(int levelArg) {
		this.index = levelArg;
	}
	/**
	 * @return the level
	 */
	public final int getLevel() {
		return level;
	}
	/**
	 * @param levelArg the level to set
	 */
	public final void setLevel(int levelArg) {
		this.level = levelArg;
	}
	/**
	 * @return the timestamp
	 */
	public final long getTimestamp() {
		return timestamp;
	}
	/**
	 * @param timestampArg the timestamp to set
	 */
	public final void setTimestamp(long timestampArg) {
		this.timestamp = timestampArg;
	}
	/**
	 * @return the label
	 */
	private String getLabel() {
		return label;
	}
	/**
	 * @param labelArg the label to set
	 */
	public final void setLabel(String labelArg) {
		this.label = labelArg;
	}
	private int index;
	private int level;
	private String label;
	private long timestamp;
}
