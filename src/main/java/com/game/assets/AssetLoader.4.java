package com.game.assets;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.Game;
import com.game.GameConfig;
import com.game.GameConstants;

/**
 * Holds the asset manager and the atlases, regions and sounds fetched from it for each stage.
 */
public final class AssetLoader {
	public String buttonSoundPath;
	public float screenHeight;
	public AssetManager assetManager2;
	public TextureAtlas skyTexture;
	public TextureAtlas textureAtlas;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> frameRegions;
	public qOSkNpuxyPLCinzBWxQP menuMusicClip;
	public qOSkNpuxyPLCinzBWxQP batch;
	public Sound catchSound;
	public Sound explosionSound;
	public Sound leftSprite;
	public Sound arrowSprite;
	public Sound plumeFrames;
	public qOSkNpuxyPLCinzBWxQP musicTrack;
	public Sound escapeSound;
	public String imageDirectory = new String("data/images/");
	public Game audioConfig;

	/**
	 * Needs record.ogg queued and loaded, which happens only for level 1 with music enabled.
	 */
	private void loadRecordSound() {
		// Loads record sound
		this.plumeFrames = assetManager2.get("data/sounds/record.ogg", Sound.class);

	}
	
	// Queues the atlases and sounds needed by the given level
	public final void loadStageAssets(int level)
	{
		
		// Each level check is a separate if, so a call queues only that level's own assets. Level
		// 9, 0 and any other value queue nothing, and earlier levels' assets are not queued again.
		if (level==1) {
			
			// load() only queues. get() on these keys works only after the manager has finished
			// loading, and the key must match exactly, including the double slash from
			// imageDirectory ending in "/".
			assetManager2.load( imageDirectory+"/backgrounds/backgrounds0.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/backgrounds/backgrounds1.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/enemies/Enemy1.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/grounds/grounds.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/obstacles/Cars.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/coins.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/animations/coinExplotion.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/windows/windowPaused.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/windows/windowLost.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/animations/fireExplotions.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/animations/fire.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/powers/powerDestruction.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/clocks.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/roulettes.pack", TextureAtlas.class);	
			
			assetManager2.load(imageDirectory+"/animations/animationTrapped.pack", TextureAtlas.class);	
			// Sounds are queued only when music is enabled, so fetching any of them with music
			// disabled makes get() fail.
			if (GameConfig.musicEnabled) {
			
				assetManager2.load( "data/sounds/explosion.ogg", Sound.class);	
				assetManager2.load( "data/sounds/catchingCoins.ogg", Sound.class);	
				assetManager2.load( "data/sounds/powerDestruction.ogg", Sound.class);	
			 	assetManager2.load( "data/sounds/alarmCar.ogg", Sound.class);	
			 	assetManager2.load( "data/sounds/trapped.ogg", Sound.class);
			 	assetManager2.load(  "data/sounds/record.ogg", Sound.class);
				assetManager2.load(  "data/sounds/escape.ogg", Sound.class);
			
			}
			
		}
		if (level==2) {
			
			assetManager2.load(  imageDirectory+"/powers/powerMagnet.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/magnets.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/obstacles/ufo.pack", TextureAtlas.class);	
			assetManager2.load(imageDirectory+"/obstacles/trafficCones.pack", TextureAtlas.class);	
			if (GameConfig.musicEnabled) {
				 assetManager2.load(  "data/sounds/powerMagnet.ogg", Sound.class);	
			}
			
		}
		if (level==3) {
			
			assetManager2.load(  imageDirectory+"/animations/trailPropulsion.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/powers/powerPropulsion.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/objects/propulsion.pack", TextureAtlas.class);	
			assetManager2.load( imageDirectory+"/obstacles/tire.pack", TextureAtlas.class);	
			if (GameConfig.musicEnabled) {
				 assetManager2.load(  "data/sounds/powerPropulsion.ogg", Sound.class);
				 assetManager2.load(  "data/sounds/propulsion.ogg", Sound.class);
			}
			
		}
		if (level==4) {
			
			assetManager2.load(  imageDirectory+"/powers/powerPlume.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/objects/plume.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/obstacles/stage.pack", TextureAtlas.class);	
			if (GameConfig.musicEnabled) assetManager2.load( "data/sounds/powerPlume.ogg", Sound.class);		
		}
		if (level==5) {
			assetManager2.load(  imageDirectory+"/powers/powerWeight.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/objects/scales.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/obstacles/trafficSignals.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/powers/powerGem.pack", TextureAtlas.class);	
			if (GameConfig.musicEnabled) assetManager2.load(  "data/sounds/powerWeight.ogg", Sound.class);		
		}
		if (level==6) {
			
			assetManager2.load(  imageDirectory+"/objects/wind.pack", TextureAtlas.class);	
			assetManager2.load(  imageDirectory+"/powers/powerWind.pack", TextureAtlas.class);
			assetManager2.load(  imageDirectory+"/animations/animationWind.pack", TextureAtlas.class);	
			if (GameConfig.musicEnabled) {
				assetManager2.load(  "data/sounds/powerWind.ogg", Sound.class);	
				// Wind is queued as Music, not Sound, so it must be fetched with Music.class.
				assetManager2.load(  "data/sounds/wind.ogg", Music.class);
			}
			
		}
		if (level==7) assetManager2.load(  imageDirectory+"/obstacles/mist.pack", TextureAtlas.class);
		if (level==8)  assetManager2.load(  imageDirectory+"/obstacles/airBallons.pack", TextureAtlas.class);
		if (level==10) assetManager2.load(  imageDirectory+"/obstacles/cranes.pack", TextureAtlas.class);
		
	}
	
	// Builds the stage-specific regions once the queued assets are loaded
	public final void initStage(int level) 
	{
	if (level==3) {
			skyTexture= assetManager2.get( imageDirectory+"/animations/trailPropulsion.pack", TextureAtlas.class);		
			// Every level-3 call replaces frameRegions with a new map.
			frameRegions= new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
			// The loop runs once, so the frames are stored under key 0 only.
			for (int i = 0; i <(0)+1; i++) {
		 		klZeSNiRNsZaFjHDDret[] framesReg = new klZeSNiRNsZaFjHDDret[(GameConstants.comboCodesD[0])];
				for(int a = 0; a < GameConstants.comboCodesD[0]; a++) {
					// Region names are "1-" plus a 1-based index. With comboCodesD[0] = 3 they are
					// "1-1", "1-2" and "1-3".
					framesReg[a] =skyTexture.bmkdaYBWvkYJEvbMhGDJ(new StringBuilder().append(1).append("-").append(a+1).toString());
				}
				
			frameRegions.bmkdaYBWvkYJEvbMhGDJ(i, framesReg);	
		}
	
	}
	
	if (level==6)  loadWind();
	if (level==8)  loadMistAssets();
	

}

	private void loadButtonSound() {
		// Loads sound for buttons

		this.arrowSprite = assetManager2.get("data/sounds/button.ogg", Sound.class);
	}

	/**
	 * escape.ogg is queued only for level 1 with music enabled.
	 */
	private void loadCancelSound() {
		// Loads the escape sound
		this.escapeSound = assetManager2.get("data/sounds/escape.ogg", Sound.class);
	}

	/**
	 * trapped.ogg is queued only for level 1 with music enabled.
	 */
	private void loadTrappedSound() {
		// Loads sound for trapped animation
	
		this.leftSprite = assetManager2.get("data/sounds/trapped.ogg", Sound.class);

	}

	/**
	 * explosion.ogg is queued only for level 1 with music enabled.
	 */
	private void loadExplosionSound() {
		// Loads the explosion sound

		this.explosionSound = assetManager2.get("data/sounds/explosion.ogg", Sound.class);
	}
}
