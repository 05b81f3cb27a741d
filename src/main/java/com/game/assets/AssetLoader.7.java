package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.coin.PowerConstants;
import com.game.effects.pool.EffectConstants;

/**
 * Takes packed atlases from assetManager and splits each into an array of numbered frames, keyed
 * by color. Every pack must already be loaded in the manager before its loader runs.
 */
public final class AssetLoader {
	public AssetManager assetManager;
	public String imageDirectory = new String("data/images/");
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> clockFrames; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> rouletteFrames; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerWeightFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerMagnetFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerPlumeFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerWindFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerGemFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerPropulsionFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerDestructionFrames;
	public qOSkNpuxyPLCinzBWxQP clockSprite;
	public TextureAtlas bannerTexture;
	public TextureAtlas glowTexture;
	public TextureAtlas overlayTexture;
	public TextureAtlas clockAtlas;
	public TextureAtlas powerMagnetAtlas;
	public TextureAtlas powerPlumeAtlas;
	public TextureAtlas powerPropulsionAtlas;
	public TextureAtlas powerGemAtlas;
	public TextureAtlas cloudTexture;
	public TextureAtlas ballGesturesAtlas;
	public wOcUTORSzwwLyOOxDIvz boxSprite;
	public wOcUTORSzwwLyOOxDIvz headerSprite;
	public wOcUTORSzwwLyOOxDIvz magnetIcon;
	public wOcUTORSzwwLyOOxDIvz plumeIcon;
	public wOcUTORSzwwLyOOxDIvz destructionIcon;
	public wOcUTORSzwwLyOOxDIvz alarmCarSound;
	public wOcUTORSzwwLyOOxDIvz catchingCoinsSound;
	public wOcUTORSzwwLyOOxDIvz catchSound;
	public wOcUTORSzwwLyOOxDIvz bonusSound;
	public float screenHeight;

	private void loadPowerWeights() {
		// AssetManager.get throws if this pack has not finished loading. The atlas is kept in
		// bannerTexture, not in a field named after the pack.
		bannerTexture = this.assetManager.get(
				this.imageDirectory + "/powers/powerWeight.pack", TextureAtlas.class);
		// Each loader builds a new map, so running it twice replaces the earlier frames instead of
		// adding to them.
		this.powerWeightFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		// The loop runs for color 0 only, so each map gets one entry under key 0. Region names use
		// color + 1, so key 0 reads regions "1-1", "1-2" and on.
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.pulseSteps[color]];
			// Array length and loop bound both come from pulseSteps[0]. With 4 steps the regions
			// read are "1-1" through "1-4". A count of zero stores an empty array under key 0.
			for (int count = 0; count < PowerConstants.pulseSteps[color]; count++)
				frames[count] = this.bannerTexture
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerWeightFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadPowerPlumes() {
		this.powerPlumeAtlas = this.assetManager.get(
				this.imageDirectory + "/powers/powerPlume.pack", TextureAtlas.class);
		this.powerPlumeFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.dragSteps[color]];
			for (int count = 0; count < PowerConstants.dragSteps[color]; count++)
				frames[count] = this.powerPlumeAtlas
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerPlumeFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadPowerDestructions() {
		// The destruction pack is kept in glowTexture. Code that reads glowTexture gets this atlas
		// once this method has run.
		this.glowTexture = this.assetManager.get(
				this.imageDirectory + "/powers/powerDestruction.pack", TextureAtlas.class);
		this.powerDestructionFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.chargeSteps[color]];
			for (int count = 0; count < PowerConstants.chargeSteps[color]; count++)
				frames[count] = this.glowTexture
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerDestructionFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadPowerMagnets() {
		this.powerMagnetAtlas = this.assetManager.get(
				this.imageDirectory + "/powers/powerMagnet.pack", TextureAtlas.class);
		this.powerMagnetFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.spawnSteps[color]];
			for (int count = 0; count < PowerConstants.spawnSteps[color]; count++)
				frames[count] = this.powerMagnetAtlas
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerMagnetFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadPowerPropulsions() {
		this.powerPropulsionAtlas = this.assetManager.get(
				this.imageDirectory + "/powers/powerPropulsion.pack", TextureAtlas.class);
		this.powerPropulsionFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.frameCounts[color]];
			for (int count = 0; count < PowerConstants.frameCounts[color]; count++)
				frames[count] = this.powerPropulsionAtlas
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerPropulsionFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadPowerWinds() {
		// The wind pack is kept in overlayTexture, which the wind frames are read from.
		this.overlayTexture = this.assetManager.get(
				this.imageDirectory + "/powers/powerWind.pack", TextureAtlas.class);
		this.powerWindFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.flashSteps[color]];
			for (int count = 0; count < PowerConstants.flashSteps[color]; count++)
				frames[count] = this.overlayTexture
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerWindFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadPowerGems() {
		this.powerGemAtlas = this.assetManager.get(
				this.imageDirectory + "/powers/powerGem.pack", TextureAtlas.class);
		this.powerGemFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[PowerConstants.auraSteps[color]];
			for (int count = 0; count < PowerConstants.auraSteps[color]; count++)
				frames[count] = this.powerGemAtlas
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.powerGemFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	private void loadRoulettes() {
		// The roulette pack is kept in cloudTexture. Its frame count comes from EffectConstants,
		// not PowerConstants.
		this.cloudTexture = this.assetManager.get(
				this.imageDirectory + "/objects/roulettes.pack", TextureAtlas.class);
		this.rouletteFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.rouletteFrameCounts[color]];
			for (int count = 0; count < EffectConstants.rouletteFrameCounts[color]; count++)
				frames[count] = this.cloudTexture
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.rouletteFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}

	/** Loads clock sprites to memory. */
	public final void loadClocks() {
		this.clockAtlas = this.assetManager.get(
				this.imageDirectory + "/objects/clocks.pack", TextureAtlas.class);
		this.clockFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		for (int color = 0; color <= 0; color++) {
			// With clockFrameCounts[0] equal to 6, frames "1-1" to "1-6" fill indexes 0 to 5.
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.clockFrameCounts[color]];
			for (int count = 0; count < EffectConstants.clockFrameCounts[color]; count++)
				frames[count] = this.clockAtlas
						.bmkdaYBWvkYJEvbMhGDJ(String.valueOf(color + 1) + "-" + String.valueOf(count + 1));
			this.clockFrames.bmkdaYBWvkYJEvbMhGDJ(color, frames);
		}
	}
}
