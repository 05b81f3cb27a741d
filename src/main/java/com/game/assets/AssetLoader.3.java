package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ.uTFSGkkkfochfNPznzVq;
import com.badlogic.gdx.graphics.PKefMWCIUlQVSQHDIbIU;
import com.badlogic.gdx.graphics.UnjlRExdIPvaVhVlovsS;
import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.math.rBOqZJQFfGjyxmIBKZco;
import com.game.GameConfig;
import com.game.Game;

public final class AssetLoader {

	/*Loader's elements*/
	public String imageDirectory = new String("data/images/");
	/**
	 * Never assigned in this class, so it must be set before loadAssets() runs or the first call
	 * on it throws a NullPointerException.
	 */
	public ZaMyxnvgjCVVnDZvbCOr originalManager ;
	
	/*Screen data*/
	private short qualityThreshold;
	/**
	 * Compared to qualityThreshold with exact float equality, so a width of 480.5 against a
	 * threshold of 480 still gets Linear.
	 */
	public float screenWidth, screenHeight;
	
	/*Font's paths*/
	public String fontLargeWhiteOutline, fontXLargeWhiteOutline, fontHugeWhiteOutline, fontBevelBlack, fontBigWhiteOutline, fontSmallBlack, fontGoldShadow;

	/*More font paths*/
	public String brokenGlassAtlasPath, buyingPath, alarmCarPath, catchingCoinsPath, ballsAtlasPath, exitAtlasPath, buttonAtlasPath, groundAtlasPath, creditsAtlasPath;

	public rBOqZJQFfGjyxmIBKZco defaultSound;
	
	/**
	 * Passes every font, atlas and audio path to originalManager, choosing the filter from the
	 * screen width.
	 */
	public final void loadAssets() {
		UnjlRExdIPvaVhVlovsS.XcclTrMnqRFgtTvYEeGL();

		// Despite its name, this holds Nearest in the else branch; both fields are set before the
		// first call below, so every asset passed it shares one filter pair.
		uTFSGkkkfochfNPznzVq linearFilter = new uTFSGkkkfochfNPznzVq();
		// Nearest filtering only when the screen width equals the threshold
		if (screenWidth != qualityThreshold) {
			linearFilter.uTFSGkkkfochfNPznzVq = PKefMWCIUlQVSQHDIbIU.Linear;
			linearFilter.wOcUTORSzwwLyOOxDIvz = PKefMWCIUlQVSQHDIbIU.Linear;
		} else {
			linearFilter.uTFSGkkkfochfNPznzVq = PKefMWCIUlQVSQHDIbIU.Nearest;
			linearFilter.wOcUTORSzwwLyOOxDIvz = PKefMWCIUlQVSQHDIbIU.Nearest;
			
		}
				
		// The same filter object goes to each of these calls, so changing its fields later affects
		// all of them alike.
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontLargeWhiteOutline, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontXLargeWhiteOutline, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontHugeWhiteOutline, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(buyingPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(brokenGlassAtlasPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(catchingCoinsPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(exitAtlasPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(ballsAtlasPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontBigWhiteOutline, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontSmallBlack, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(buttonAtlasPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontGoldShadow, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(alarmCarPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(groundAtlasPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		originalManager.bmkdaYBWvkYJEvbMhGDJ(creditsAtlasPath, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		
		originalManager.bmkdaYBWvkYJEvbMhGDJ(fontBevelBlack, qOSkNpuxyPLCinzBWxQP.class, linearFilter);
		
		
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/general.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/lateralBalls.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/hit.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/icons.pack", erRnYJCFaZAdakNdDAQz.class);
		
		
		
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/menu/menu.pack",  erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/menu/menuBackground.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/menu/buttonPlay.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/menu/fan.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/menu/menuBall.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/menu/ballGestures.pack", erRnYJCFaZAdakNdDAQz.class);

		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/animations/brokenGlass.pack", erRnYJCFaZAdakNdDAQz.class);


		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/windows/windowExit.pack", erRnYJCFaZAdakNdDAQz.class);
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/windows/windowCredits.pack", erRnYJCFaZAdakNdDAQz.class);


		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/loader.pack", erRnYJCFaZAdakNdDAQz.class);
		
		/********* GUIDE ***********/
	    
		if(Game.preferences.getGuideSeen().equals("N")){
		originalManager.aPfvDQKvfmvAkEADQyjh(imageDirectory+"/guide/guide.pack",  erRnYJCFaZAdakNdDAQz.class);
		}
		// Read once per call, so toggling musicEnabled later does not load these files.
		if (GameConfig.musicEnabled) {
			originalManager.aPfvDQKvfmvAkEADQyjh("data/sounds/button.ogg", wOcUTORSzwwLyOOxDIvz.class);
			originalManager.aPfvDQKvfmvAkEADQyjh("data/sounds/buying.ogg", wOcUTORSzwwLyOOxDIvz.class);
			// The music files pass a different class from the two sound files above.
			originalManager.aPfvDQKvfmvAkEADQyjh("data/music/musicGame1.ogg", com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP.class);
			originalManager.aPfvDQKvfmvAkEADQyjh("data/music/musicMenu1.ogg",  com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP.class);
		}
		
	}
}
