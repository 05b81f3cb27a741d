/*
 * Holds one user row plus a list of equipped slots kept by position. Both constructors leave the
 * list with five null entries, so positions 0 to 4 can be read or replaced with set before any
 * slot is loaded. The list is handed out and taken in directly, so other code shares the same
 * instance.
 */
package com.game.ball2;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of the user table, with the equipped avatar slots (one per layer, null when empty).
 */
public final class User {
	public User() {
		// Five empty layers, so a player with no active slot still has one entry per layer.
		for (int i = 0; i < 5; i++) {
			// With five entries already there, set(i, slot) replaces a layer in place, while add
			// would put a slot after the nulls as a sixth entry.
			avatars.add(null);
		}
	}
	public User(String macArg, String nameArg, String mainArg) {
		// Runs the no-argument constructor first, so the five empty entries exist before the
		// strings are set.
		this();
		mac = macArg;
		name = nameArg;
		main = mainArg;
	}
	public final int getId() {
		return id;
	}
	public final void setId(int idArg) {
		this.id = idArg;
	}
	public final String getMac() {
		return mac;
	}
	public final void setMac(String macArg) {
		this.mac = macArg;
	}
	public final String getName() {
		return name;
	}
	public final void setName(String nameArg) {
		this.name = nameArg;
	}
	public final String getMain() {
		return main;
	}
	public final void setMain(String mainArg) {
		this.main = mainArg;
	}
	public final String getGuide() {
		return guide;
	}
	public final void setGuide(String guideArg) {
		this.guide = guideArg;
	}
	public final String getIdFacebook() {
		return idFacebook;
	}
	public final void setIdFacebook(String idFacebookArg) {
		this.idFacebook = idFacebookArg;
	}
	public final String getEmailFacebook() {
		return emailFacebook;
	}
	public final void setEmailFacebook(String emailFacebookArg) {
		this.emailFacebook = emailFacebookArg;
	}
	public final String getSc() {
		return sc;
	}
	public final void setSc(String scArg) {
		this.sc = scArg;
	}
	/**
	 * Returns the field itself, so a caller's set or add changes this user's list.
	 */
	public final List<AvatarSlot> getAvatars() {
		return avatars;
	}
	/**
	 * A list with fewer than five entries loses the one-entry-per-position layout the constructors
	 * set up.
	 */
	public final void setAvatars(List<AvatarSlot> avatarsArg) {
		this.avatars = avatarsArg;
	}
	private int id;
	private String mac;
	private String name;
	private String main;
	private String guide;
	private String idFacebook;
	private String emailFacebook;
	private String sc;
	/**
	 * Created at declaration, so the list exists before either constructor body runs.
	 */
	private List<AvatarSlot> avatars = new ArrayList<>();
}
