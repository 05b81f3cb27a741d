/*
 * Plays the game's sound effects and wind track through static methods that each take the Game,
 * check the audio flags, fetch the asset from assetManager2 into a field of Game.assets on first
 * use, then play it. The propulsion loop shares one instance id and a pitch ramp across
 * startPropulsion, updatePropulsion and the stop, pause and resume calls, so startPropulsion has
 * to run before the others do anything. playCoin limits rapid coin pickups by keeping the times of
 * recent plays in a fixed array. All of this state is static and shared by every caller.
 */
package com.game.util;

import com.game.GameConfig;
import com.game.Game;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

import java.util.Date;

/* Static class to manage all the sounds in the game. */
public final class SoundManager {
	/* Id of the looping propulsion sound instance */
	private static long propulsionId;
	
	/* Utilities on sound management */
	private static float coinIntervalMs = 880f;
	/**
	 * Times of recent coin plays, oldest at index 0. maxCoins must not exceed this array's length,
	 * or the writes in playCoin go out of bounds.
	 */
	private static Date[] coinTimes = new Date[10];
	/**
	 * Number of filled slots in coinTimes. It only rises and stops at maxCoins, so after ten coins
	 * every play goes through the time check.
	 */
	private static short coinCount = 0;
	private static short maxCoins = 10;
	
	/**
	 * Current pitch of the propulsion loop. It also gates updatePropulsion, which stops adjusting
	 * once this reaches 2.
	 */
	private static float propulsionPitch = 0.5f;
	private static float pitchDivisor = 5f;
	private static float propulsionElapsed = 0f;
	
	/**
	 * Every method here returns without effect when this is false, including the stop and pause
	 * methods. A sound started while sounds were on keeps playing if sounds are switched off
	 * first.
	 */
	private static boolean isSoundOn() { return GameConfig.audioEnabled && GameConfig.soundsOn; }
	/**
	 * Each sound is fetched from assetManager2 on first use and cached in assets. That fetch
	 * fails if the asset has not been loaded.
	 */
	public static void playRecord(Game Game) { if(isSoundOn()) { if(Game.assets.recordSound == null){ Game.assets.recordSound = Game.assets.assetManager2.get("data/sounds/record.ogg", Sound.class); } Game.assets.recordSound.play(); } }
	public static void playEscape(Game Game) { if(isSoundOn()) { if(Game.assets.escapeSound == null){ Game.assets.escapeSound = Game.assets.assetManager2.get("data/sounds/escape.ogg", Sound.class); } Game.assets.escapeSound.play(); } }
	public static void playTrapped(Game Game) { if(isSoundOn()) { if(Game.assets.trappedSound == null){ Game.assets.trappedSound = Game.assets.assetManager2.get("data/sounds/trapped.ogg", Sound.class); } Game.assets.trappedSound.play(); } }
	/**
	 * propulsionSound is loaded only in startPropulsion, so that must run first. Pitch is propulsionElapsed * 2
	 * / pitchDivisor: 1.25 s of delta gives 0.5, and updates stop once pitch reaches 2 (about 5
	 * s).
	 */
	public static void updatePropulsion(float delta,Game Game) { if(isSoundOn() && propulsionPitch < 2f) { propulsionElapsed += delta; propulsionPitch = propulsionElapsed * 2f / pitchDivisor; Game.assets.propulsionSound.setPitch(propulsionId, propulsionPitch); } }
	/**
	 * Resets the ramp and stores the new loop's id, so update, stop, pause and resume act on this
	 * instance. Calling it again overwrites the id without stopping the earlier loop.
	 */
	public static void startPropulsion(Game Game) { if(isSoundOn()) { if(Game.assets.propulsionSound == null){ Game.assets.propulsionSound = Game.assets.assetManager2.get("data/sounds/propulsion.ogg", Sound.class); } propulsionPitch = 0.5f; propulsionElapsed = 0f; propulsionId = Game.assets.propulsionSound.loop(); Game.assets.propulsionSound.setPitch(propulsionId, propulsionPitch); } }
	/**
	 * The null check skips the call until startPropulsion has fetched the sound and set
	 * propulsionId.
	 */
	public static void stopPropulsion(Game Game) { if(isSoundOn() && Game.assets.propulsionSound != null) { Game.assets.propulsionSound.stop(propulsionId); } }
	public static void pausePropulsion(Game Game) { if(isSoundOn() && Game.assets.propulsionSound != null) { Game.assets.propulsionSound.pause(propulsionId); } }
	public static void resumePropulsion(Game Game) { if(isSoundOn() && Game.assets.propulsionSound != null) { Game.assets.propulsionSound.resume(propulsionId); } }
	/**
	 * With restart true, every playing alarm instance is stopped before a new one starts at 20%
	 * volume. With false, instances overlap.
	 */
	public static void playAlarm(Game Game, boolean restart) { if(isSoundOn()){ if(Game.assets.alarmCarSound == null){ Game.assets.alarmCarSound = Game.assets.assetManager2.get("data/sounds/alarmCar.ogg", Sound.class); } if(restart){ Game.assets.alarmCarSound.stop(); } long id = Game.assets.alarmCarSound.play(); Game.assets.alarmCarSound.setVolume(id, .2f); } }
	public static void playPowerPropulsion(Game Game) { if(isSoundOn()){ if(Game.assets.powerPropulsionSound == null){ Game.assets.powerPropulsionSound = Game.assets.assetManager2.get("data/sounds/powerPropulsion.ogg", Sound.class); } Game.assets.powerPropulsionSound.play(); } }
	public static void playPowerWeight(Game Game) { if(isSoundOn()){ if(Game.assets.powerWeightSound == null){ Game.assets.powerWeightSound = Game.assets.assetManager2.get("data/sounds/powerWeight.ogg", Sound.class); } Game.assets.powerWeightSound.play(); } }
	public static void playPowerWind(Game Game) { if(isSoundOn()){ if(Game.assets.powerWindSound == null){ Game.assets.powerWindSound = Game.assets.assetManager2.get("data/sounds/powerWind.ogg", Sound.class); } Game.assets.powerWindSound.play(); } }
	public static void playPowerPlume(Game Game) { if(isSoundOn()){ if(Game.assets.powerPlumeSound == null){ Game.assets.powerPlumeSound = Game.assets.assetManager2.get("data/sounds/powerPlume.ogg", Sound.class); } Game.assets.powerPlumeSound.play(); } }
	/**
	 * Plays at 80% volume, set on the returned instance id.
	 */
	public static void playPowerDestruction(Game Game) { if(isSoundOn()){ if(Game.assets.powerDestructionSound == null){ Game.assets.powerDestructionSound = Game.assets.assetManager2.get("data/sounds/powerDestruction.ogg", Sound.class); } long id = Game.assets.powerDestructionSound.play(); Game.assets.powerDestructionSound.setVolume(id, .8f); } }
	public static void playPowerMagnet(Game Game) {if(isSoundOn()){ if(Game.assets.powerMagnetSound == null){ Game.assets.powerMagnetSound = Game.assets.assetManager2.get("data/sounds/powerMagnet.ogg", Sound.class); } Game.assets.powerMagnetSound.play(); } }
	/**
	 * A pitch of 0.9 lowers this instance slightly.
	 */
	public static void playExplosion(Game Game) { if(isSoundOn()){ if(Game.assets.explosionSound == null){ Game.assets.explosionSound = Game.assets.assetManager2.get("data/sounds/explosion.ogg", Sound.class); } long id = Game.assets.explosionSound.play(); Game.assets.explosionSound.setPitch(id, 0.9f); } }
	/**
	 * Wind is a Music object, a single track, so calling play after pauseWind resumes it rather
	 * than starting a second copy.
	 */
	public static void playWind(Game Game) { if(isSoundOn()) { if(Game.assets.windMusic == null){ Game.assets.windMusic = Game.assets.assetManager2.get("data/sounds/wind.ogg", Music.class); } Game.assets.windMusic.play(); } }
	/**
	 * The isPlaying check makes pause a no-op when wind is not playing.
	 */
	public static void pauseWind(Game Game) { if(isSoundOn() && Game.assets.windMusic != null && Game.assets.windMusic.isPlaying()) { Game.assets.windMusic.pause(); } }
	public static void stopWind(Game Game) { if(isSoundOn() && Game.assets.windMusic != null && Game.assets.windMusic.isPlaying()) { Game.assets.windMusic.stop(); } }
	
	/* Plays the coin sound at most maxCoins times within coinIntervalMs */
	public static void playCoin(Game Game) { 
		boolean play=false;
		if(isSoundOn()){ 
			if(Game.assets.catchingCoinsSound==null){ 
				Game.assets.catchingCoinsSound = Game.assets.assetManager2.get("data/sounds/catchingCoins.ogg",Sound.class); 
			}
			Date date = new Date();
			// Until maxCoins plays are recorded, each call plays and appends its time.
			if(coinCount<maxCoins){
				coinTimes[coinCount] = date;
				coinCount++;
				play=true;
			}else{
				// Once the array is full, a coin plays only if the oldest recorded play is more
				// than 880 ms old. Example: ten coins at 0 to 500 ms; one at 600 ms is silent and
				// not recorded, while one at 900 ms plays because 900 − 0 > 880.
				if(date.getTime()-coinTimes[0].getTime()>coinIntervalMs){
					// Shifting left drops the oldest time and keeps index 0 the oldest. The newest
					// time then goes in the last slot.
					for(int i=0;i<maxCoins-1;i++){
						coinTimes[i] = coinTimes[i+1];
					}
					coinTimes[maxCoins-1] = date;
					play=true;
				}
			}
			if(play) {
				long id = Game.assets.catchingCoinsSound.play();
				// A pitch of 1.2 raises each coin instance.
				Game.assets.catchingCoinsSound.setPitch(id,  1.2f);
			}
		} 
	}
	
	public static void playButton(Game Game) { if(isSoundOn()){ if(Game.assets.clickSound == null){ Game.assets.clickSound = Game.assets.assetManager2.get("data/sounds/button.ogg", Sound.class); } Game.assets.clickSound.play(); } }
	public static void playBuying(Game Game) { if(isSoundOn()){ if(Game.assets.buyingSound == null){ Game.assets.buyingSound = Game.assets.assetManager2.get("data/sounds/buying.ogg", Sound.class); } Game.assets.buyingSound.play(); } }
}
