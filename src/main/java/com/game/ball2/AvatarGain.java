package com.game.ball2;

/**
 * A row of avatar_gain: the power ('b' destruction to 'g' plume) an avatar changes, and by how
 * much.
 */
public final class AvatarGain {
	public final int getAvatarId() {
		return avatarId;
	}
	public final void setAvatarId(int avatarIdArg) {
		this.avatarId = avatarIdArg;
	}
	public final void setLayer(int layerArg) {
		this.layer = layerArg;
	}
	public final String getPowerId() {
		return powerId;
	}
	public final void setPowerId(String powerIdArg) {
		this.powerId = powerIdArg;
	}
	public final float getValue() {
		return value;
	}
	public final void setValue(float valueArg) {
		this.value = valueArg;
	}
	private int avatarId;
	private int layer;
	private String powerId;
	private float value;
}
