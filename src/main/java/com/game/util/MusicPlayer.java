package com.game.util;

import com.game.Game;
import com.game.GameConfig;

public final class MusicPlayer {
	
	/** Radio del fade in de la musica. */
	private static float progress = 0;
	
	/** Duracion del fade in de la musica. */
	private static float duration = 5.0f;
	
	/** Tiempo transcurrido del fade in. */
	private static float elapsed = 0;
	
	/** Var booleana de control de estado de la musica del menu. */
	private static boolean menuMusicActive = false;
	
	/** Var booleana de control del estado de la musica del juego. */
	private static boolean gameMusicActive = false;

    /**
     * Avanza el fade in de la musica del menu.
     */
    public static void updateFade(float delta, Game game) {
		if(isMusicEnabled()) {
		    if (progress < 1f) {
		        // Progress is elapsed over duration: after 2.5 s of deltas with duration 5, it is
		        // 0.5. menuTrack must already be loaded by playMenuMusic.
		        progress = (elapsed += delta) / duration;
		        game.assets.menuTrack.setVolume(progress);
		    }
		}
    }
	
    /**
     * Reproducir musica del menú de forma constante.
     *
     * @param game the game
     */
    public static void playMenuMusic(final Game game) {
				
		if(isMusicEnabled()) {
			if(game.assets.menuTrack==null) {
				game.assets.menuTrack = game.assets.assetManager2.get("data/music/musicMenu1.ogg",
						com.badlogic.gdx.audio.Music.class);
				menuMusicActive = false;
			}
			if(game.assets.gameMusic!=null&&gameMusicActive) {
				game.assets.gameMusic.stop();
				gameMusicActive = false;
			}
			if(!menuMusicActive){
				game.assets.menuTrack.play();
				game.assets.menuTrack.setLooping(true);
				// Passes the current fade progress, so a restarted menu track resumes at its fade
				// level instead of 1.
				game.assets.menuTrack.setVolume(progress);
				menuMusicActive = true;
			}
		}
	}
	
	/**
	 * Reproducir musica del juego de forma constante.
	 *
	 * @param game the game
	 */
	public static void playGameMusic(final Game game) {
		if(isMusicEnabled()) {
			if(game.assets.gameMusic==null)
				game.assets.gameMusic = game.assets.assetManager2.get("data/music/musicGame1.ogg",
						com.badlogic.gdx.audio.Music.class);
			if(game.assets.menuTrack!=null&&menuMusicActive) {
				game.assets.menuTrack.stop();
				// Resetting the fade makes the next menu start begin again from 0.
				progress = 0;
				elapsed = 0;
				menuMusicActive = false;
			}
			if(!menuMusicActive) {
				game.assets.gameMusic.play();
				game.assets.gameMusic.setLooping(true);
				game.assets.gameMusic.setVolume(1f);
				gameMusicActive = true;
			}
		}
	}
	
	/**
	 * Pausar musica del juego.
	 *
	 * @param game the game
	 */
	public static void pauseGameMusic(Game game) {
		if(isMusicEnabled()) {
			if(game.assets.gameMusic!=null&&gameMusicActive) {
				// gameMusicActive stays true, so stopAll and playMenuMusic still act on this
				// track.
				game.assets.gameMusic.pause();
			}
		}
	}
	
	/**
	 * Stop all.
	 *
	 * @param game the game
	 */
	public static void stopAll(Game game) {
		if(isMusicEnabled()) {
			if(game.assets.gameMusic!=null) {
				game.assets.gameMusic.stop();
				GameConfig.logDebug("Parando música del juego");
			}
			if(game.assets.menuTrack!=null) {
				game.assets.menuTrack.stop();
				GameConfig.logDebug("Parando música del menú");
			}
			// The flags reset but fade progress does not, so the next menu start continues the
			// fade.
			gameMusicActive = false;
			menuMusicActive = false;
		}
	}
	
	/**
	 * Is music enabled?.
	 */
	private static boolean isMusicEnabled() {
		// Both audioEnabled and musicOn are required; otherwise every public method,
		// stopAll included, does nothing.
		return GameConfig.audioEnabled&&GameConfig.musicOn?true:false;
	}
	

	
}
