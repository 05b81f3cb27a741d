/*
 * Holds one catalogue entry as private fields behind getters and setters, and nothing checks what
 * is stored, so any int and any string, null included, is kept as given.
 */
package com.game.ball2;

/**
 * A row of the avatar catalogue: active is "S" once bought, file the layer image, fileSample the
 * shop button.
 */
public final class AvatarItem {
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
	/**
	 * Price is a plain int with no sign or range check, so zero or a negative price is returned
	 * unchanged.
	 */
	public final int getPrice() {
		return price;
	}
	public final void setPrice(int priceArg) {
		this.price = priceArg;
	}
	public final String getFile() {
		return file;
	}
	public final void setFile(String fileArg) {
		this.file = fileArg;
	}
	public final String getActive() {
		return active;
	}
	public final void setActive(String activeArg) {
		this.active = activeArg;
	}
	public final String getFileSample() {
		return fileSample;
	}
	public final void setFileSample(String fileSampleArg) {
		this.fileSample = fileSampleArg;
	}
	private int avatarId;
	private int layer;
	private int price;
	private String file;
	private String active;
	private String fileSample;
}
