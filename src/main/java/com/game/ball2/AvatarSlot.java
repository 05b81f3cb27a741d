/*
 * Holds one equipped slot as mutable fields; userId and active have setters but no getters, so the
 * data can only be written through this class, and item links the slot to the catalogue entry it
 * shows.
 */
package com.game.ball2;

/**
 * A row of my_avatar: the item a user wears on one layer and its colour (r, g, b from the
 * colour id, a in percent).
 */
public final class AvatarSlot {
	public final int getAvatarId() {
		return avatarId;
	}
	public final void setAvatarId(int avatarIdArg) {
		this.avatarId = avatarIdArg;
	}
	public final int getLayer() {
		return layer;
	}
	public final void setLayer(int layerArg) {
		this.layer = layerArg;
	}
	public final void setUserId(int userIdArg) {
		this.userId = userIdArg;
	}
	public final int getR() {
		return r;
	}
	public final void setR(int rArg) {
		this.r = rArg;
	}
	public final int getG() {
		return g;
	}
	public final void setG(int gArg) {
		this.g = gArg;
	}
	public final int getB() {
		return b;
	}
	public final void setB(int bArg) {
		this.b = bArg;
	}
	/**
	 * The alpha is its own int; nothing here bounds it to 0 to 100 or keeps r, g and b in step
	 * with colorId.
	 */
	public final int getA() {
		return a;
	}
	public final void setA(int aArg) {
		this.a = aArg;
	}
	public final int getColorId() {
		return colorId;
	}
	public final void setColorId(int colorIdArg) {
		this.colorId = colorIdArg;
	}
	public final void setActive(String activeArg) {
		this.active = activeArg;
	}
	/**
	 * Null until setItem is called, since an object field starts out null.
	 */
	public final AvatarItem getItem() {
		return item;
	}
	public final void setItem(AvatarItem itemArg) {
		this.item = itemArg;
	}
	private int avatarId;
	private int layer;
	private int userId;
	private int r;
	private int g;
	private int b;
	private int a;
	private int colorId;
	private String active;
	private AvatarItem item;
}
