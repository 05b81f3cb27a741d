/*
 * Holds one user's preferences, either built empty and filled through the setters or set in one
 * step by the four-argument constructor.
 */
package com.game.ball2;

/**
 * A row of the preferences table: language, and music and sounds as "on" or "off".
 */
public final class Config {
	/**
	 * Leaves userId at 0 and the three strings null until the setters run.
	 */
	public Config() {
	}
	/**
	 * Stores the arguments as given; nothing checks that music and sounds hold on or off.
	 */
	public Config(int userIdArg, String languageArg, String musicArg, String soundsArg) {
		userId = userIdArg;
		language = languageArg;
		music = musicArg;
		sounds = soundsArg;
	}
	public final int getUserId() {
		return userId;
	}
	public final void setUserId(int userIdArg) {
		this.userId = userIdArg;
	}
	public final String getLanguage() {
		return language;
	}
	public final void setLanguage(String languageArg) {
		this.language = languageArg;
	}
	public final String getMusic() {
		return music;
	}
	public final void setMusic(String musicArg) {
		this.music = musicArg;
	}
	public final String getSounds() {
		return sounds;
	}
	public final void setSounds(String soundsArg) {
		this.sounds = soundsArg;
	}
	private int userId;
	private String language;
	private String music;
	private String sounds;
}
