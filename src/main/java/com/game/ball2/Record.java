package com.game.ball2;

/**
 * Mutable record of userId, scoreId, scoreDate and score. The userId constructor sets score to 0;
 * the no-arg constructor leaves the ints at 0 and the scoreDate null.
 */
public final class Record {
	public Record(int userIdArg) {
		userId = userIdArg;
		score = 0;
	}
	public Record() {
	}
	/**
	 * @return the scoreId
	 */
	private int getScoreId() {
		return scoreId;
	}
	/**
	 * @param scoreIdArg the scoreId to set
	 */
	public final void setScoreId(int scoreIdArg) {
		this.scoreId = scoreIdArg;
	}
	/**
	 * @return the userId
	 */
	public final int getUserId() {
		return userId;
	}
	/**
	 * @param userIdArg the userId to set
	 */
	public final void setUserId(int userIdArg) {
		this.userId = userIdArg;
	}
	/**
	 * @return the score
	 */
	public final long getScore() {
		return score;
	}
	/**
	 * @param scoreArg the score to set
	 */
	public final void setScore(long scoreArg) {
		this.score = scoreArg;
	}
	/**
	 * @return the scoreDate
	 */
	private String getScoreDate() {
		return scoreDate;
	}
	/**
	 * @param scoreDateArg the scoreDate to set
	 */
	public final void setScoreDate(String scoreDateArg) {
		this.scoreDate = scoreDateArg;
	}
	private int scoreId;
	private int userId;
	private String scoreDate;
	private long score;
}
