/*
 * Shows a splash image while a background asset manager finishes loading, then hands over to a
 * LoadingScreen. show prepares the asset configuration, the optional laugh sound and the preload
 * atlas. render advances a timer, plays the sound once, draws the splash, and switches screens
 * only once loading is complete and at least three seconds have passed. The screen disposes its
 * own sound and atlas right after the switch.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.GameConfig;
import com.game.Game;
import com.game.util.ServerApi;
import com.badlogic.gdx.graphics.GL20;

public final class PreloadScreen implements Screen {
	
	private float elapsed = 0;
	private LoadingScreen nextScreen;
	private Sprite backdrop;
	private Sound laughSound; 
	
	private TextureAtlas preloadAtlas;
	private Game game; 
	private boolean laughPlayed = false;
	
	public PreloadScreen(Game g) {
		this.game = g;
	} //PreloadScreen

	@Override
	public final void show() {
		this.game.assets.configureAssets();	

		try {
			if (GameConfig.audioEnabled) {
				laughSound = com.badlogic.gdx.Gdx.audio.newSound(
																com.badlogic.gdx.Gdx.files.internal("data/sounds/laughSARO.ogg")
															);
			} //if
		} catch (Exception e) {
			// If the sound cannot be created, audio is switched off globally, which also keeps
			// render from playing the missing sound.
			GameConfig.audioEnabled  = false;
		} //try
		
		preloadAtlas = new TextureAtlas(
						com.badlogic.gdx.Gdx.files.internal(
											this.game.assets.imageDirectory + "/preload/preloader.pack")
											);
		
		backdrop = new Sprite( preloadAtlas.findRegion("portadaPreLoading") ); 
		
	} //show
	
	@Override
	public final void render(float delta) {
		
		com.badlogic.gdx.Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		elapsed += delta;
		
		// update() must report true and elapsed must reach 3 seconds; if update first reports true
		// at 1.2 s, the switch still waits until 3.
		if (this.game.assets.assetManager2.update() && elapsed >= 3) {
			nextScreen = new LoadingScreen(this.game);
			if (Game.loaded) {
				// User sync runs only when Game.loaded is set.
				ServerApi.synchronizeUser(Game.user, true);
			} //if
			this.game.setScreen(nextScreen);
			// The next screen is now active and owned by the game; it must not be disposed here.
			nextScreen = null;
			dispose();
		} else{
			
			if (GameConfig.audioEnabled && !laughPlayed && elapsed > .8f) {
				laughPlayed = true;
				laughSound.play();
			} //if

			game.batch.begin();
			
			game.batch.draw(
					backdrop,
					game.assets.coverArea.x, //x
					game.assets.coverArea.y, //y
					game.assets.coverArea.width, //width
					game.assets.coverArea.height //heigth
					);

			game.batch.end();
			
		} //if
		
	} //render
	
	@Override
	public final void resize(int width, int height) {
	}
		
	@Override
	public final void hide() {		
	}
	
	@Override
	public final void pause() {
	
	}
	
	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
		
		if (laughSound!=null)
			laughSound.dispose();
			
		if (nextScreen!=null)
			this.nextScreen.dispose();
		
		preloadAtlas.dispose();
		
		nextScreen = null;
		backdrop = null;		
		
		if (this.preloadAtlas!=null)
			this.preloadAtlas = null;
	} //dispose
	
} //PreloadScreen
