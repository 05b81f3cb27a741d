package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.StartScreen;
import com.game.effects.pool.EffectConstants;

public final class AssetLoader {
	// Variables de instancia.
	public String imageDirectory = new String("data/images/");

	public TextureAtlas backgroundsAtlas, pausedWindowAtlas, lostWindowAtlas, rankingWindowAtlas;
	public TextureAtlas inviteFriendsWindowAtlas, creditsWindowAtlas, borderTexture, generalAtlas, buttonPlayAtlas;
	public TextureAtlas fireTexture, frontBackgroundsAtlas;

	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> pausedWindowFrames, lostWindowFrames, rankingWindowFrames, inviteFriendsFrames, creditsWindowFrames, exitWindowFrames, buttonPlayFrames;

	public qOSkNpuxyPLCinzBWxQP creditsWindowRegion, pausedWindowRegion, lostWindowRegion, keyRegion, doorRegion, buttonPlayRegion;
	public qOSkNpuxyPLCinzBWxQP rankingWindowRegion, exitWindowRegion;

	public wOcUTORSzwwLyOOxDIvz catchSound;
	public float screenHeight;
	public AssetManager assetManager2;

	/**
	 * AssetManager.get throws if the pack is not loaded yet, and this method does not catch it.
	 */
	public final void loadButtonPlay() {
		// Carga de imagenes.
		buttonPlayAtlas = assetManager2.get(imageDirectory + "/menu/buttonPlay.pack",
												  TextureAtlas.class);

		buttonPlayFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		// This runs once, so only key 0 is filled, and names start with "1-" because of i + 1.
		for (int i = 0; i <= 0; i++) {
			// Unlike the windows, the button uses exactly sequenceH[i] frames, each name ending in
			// "En" or "Es". With sequenceH[0] = 2 and "en", the names are "1-1En" and "1-2En".
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceH[i]];

			for (int j = 0; j < EffectConstants.sequenceH[i]; j++) {
				// Only the exact code "en" picks English, and any other language gets the "Es"
				// regions.
				if (StartScreen.sessionHandler.getLanguage().equals("en"))
					frames[j] = buttonPlayAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1) + "En");
				else
					frames[j] = buttonPlayAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1) + "Es");
			}

			buttonPlayFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	public final void loadRankingWindow() {
		try {
			rankingWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowRanking.pack", 
													 TextureAtlas.class);
			rankingWindowFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

			for (int i = 0; i <= 0; i++) {
				// Window sequences hold one more frame than the stored count. With sequenceO[0] =
				// 3, the regions "1-1" to "1-4" are looked up.
				klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceO[i] + 1];

				for (int j = 0; j < EffectConstants.sequenceO[i] + 1; j++) {
					frames[j] = rankingWindowAtlas
							.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1));
				}

				rankingWindowFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
			}
		} catch (Exception e) {
			rankingWindowAtlas = null;
		}
	}

	public final void loadInviteFriendsWindow() {
		try {
			inviteFriendsWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowInviteFriends.pack", 
														   TextureAtlas.class);
			inviteFriendsFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

			for (int i = 0; i <= 0; i++) {
				klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceN[i] + 1];

				for (int j = 0; j < EffectConstants.sequenceN[i] + 1; j++) {
					frames[j] = inviteFriendsWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1));
				}

				inviteFriendsFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
			}
		} catch (Exception e) {
			// Same fallback as the ranking window, so inviteFriendsWindowAtlas is null whenever
			// the load failed.
			inviteFriendsWindowAtlas = null;
		}
	}

	/**
	 * Same frame layout as the ranking window, but a missing atlas throws out of here instead of
	 * leaving a null.
	 */
	public final void loadPausedWindow() {
		pausedWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowPaused.pack", TextureAtlas.class);
		pausedWindowFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceM[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceM[i] + 1; j++) {
				frames[j] = pausedWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1));
			}

			pausedWindowFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	public final void loadCreditsWindow() {
		creditsWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowCredits.pack", TextureAtlas.class);
		creditsWindowFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.creditsWindowSequence[i] + 1];

			for (int j = 0; j < EffectConstants.creditsWindowSequence[i] + 1; j++) {
				frames[j] = creditsWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1));
			}

			creditsWindowFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	public final void loadLostWindow() {
		lostWindowAtlas = assetManager2.get(imageDirectory + "/windows/windowLost.pack", TextureAtlas.class);
		lostWindowFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceP[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceP[i] + 1; j++) {
				frames[j] = lostWindowAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1));
			}

			lostWindowFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	public final void loadExitWindow() {
		// The exit window atlas is kept in borderTexture.
		borderTexture = assetManager2.get(imageDirectory + "/windows/windowExit.pack", TextureAtlas.class);
		exitWindowFrames = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceQ[i] + 1];

			for (int j = 0; j < EffectConstants.sequenceQ[i] + 1; j++) {
				frames[j] = borderTexture.bmkdaYBWvkYJEvbMhGDJ("" + (i + 1) + "-" + (j + 1));
			}

			exitWindowFrames.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	public final void loadGeneral() {
		generalAtlas = assetManager2.get(imageDirectory + "/general.pack", TextureAtlas.class);
	}

	// The guide atlas is only loaded while the stored flag is "N".
	private void loadGuide() {
		// Otherwise fireTexture keeps whatever it held before.
		if (StartScreen.preferences.getGuideFlag().equals("N"))
			fireTexture = assetManager2.get(imageDirectory + "/guide/guide.pack", TextureAtlas.class);
	}

}
