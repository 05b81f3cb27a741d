/*
 * Orders player ranks from BEGINNER to GURU; GameConfig.levelForScore maps threshold indexes 1 to
 * 7 onto JUNIOR through GURU, and toString returns a string such as nameLevelJunior instead of the
 * constant name.
 */
package com.game;

/**
 * <b>Name</b> PlayerLevel<br/>
 * <b>Description</b> Player levels<br/>
 * <br/>
 * 
 */
public enum PlayerLevel {
	BEGINNER, JUNIOR, EXPERT, SENIOR, PROFESSIONAL, MASTER, PREMIUM, GURU;

	/**
	 * @see java.lang.Enum#toString()
	 */
	@Override
	public final String toString() {
		// BEGINNER keeps this default.
		String str = "nameLevelBeginner";
		switch (this) {
		case JUNIOR:
			str = "nameLevelJunior";
			break;
		case EXPERT:
			str = "nameLevelExpert";
			break;
		case SENIOR:
			str = "nameLevelSenior";
			break;
		case PROFESSIONAL:
			str = "nameLevelProfessional";
			break;
		case MASTER:
			str = "nameLevelMaster";
			break;
		case PREMIUM:
			str = "nameLevelPremium";
			break;
		case GURU:
			str = "nameLevelGuru";
			break;
		case BEGINNER:
		default:
			// noop
			break;
		}
		return str;
	}
}
