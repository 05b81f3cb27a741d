package com.game;

import com.tapfortap.AdListener;
import com.tapfortap.InterstitialAd;

/**
 * <b>Name</b> InterstitialAdListener<br/>
 * <b>Description</b> Interstitial ad logic<br/>
 * <br/>
 * 
 */
final class InterstitialAdListener implements AdListener {

	final AndroidActivity activity;

	/**
	 * Constructs a new {@code InterstitialAdListener}.
	 */
	InterstitialAdListener(final AndroidActivity activity) {
		this.activity = activity;
	}

	// ad received
	@Override
	public final void onReceive(final InterstitialAd ad) {
		// Every callback logs through logDebug, so nothing is recorded unless the remote
		// configuration turned debug logging on.
		GameConfig.logDebug("InterstitialOnReceive");
	}

	// ad failed
	@Override
	public final void onFail(final InterstitialAd ad, final String errorMessage, final Throwable error) {
		GameConfig.logDebug("InterstitialOnFail");
		// Failure is the only callback that calls into the ad itself, invoking
		// destroy after logging.
		ad.destroy();
	}

	// ad shown
	@Override
	public final void onShow(final InterstitialAd ad) {
		GameConfig.logDebug("InterstitialOnShow");
	}

	// ad tapped
	@Override
	public final void onTap(final InterstitialAd ad) {
		GameConfig.logDebug("InterstitialOnTap");
	}

	// ad dismissed
	@Override
	public final void onDismiss(final InterstitialAd ad) {
		GameConfig.logDebug("InterstitialOnDismiss");
	}

}
