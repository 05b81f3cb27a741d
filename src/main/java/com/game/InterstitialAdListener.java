package com.game;

import com.tapfortap.RRrkBrxSQVedaDnbJFcn;
import com.tapfortap.uxwSkHprGZtvyPxXzdlY;

/**
 * <b>Name</b> InterstitialAdListener<br/>
 * <b>Description</b> Interstitial ad logic<br/>
 * <br/>
 * 
 */
final class InterstitialAdListener implements uxwSkHprGZtvyPxXzdlY {

	final AndroidActivity tap;

	/**
	 * Constructs a new {@code InterstitialAdListener}.
	 */
	InterstitialAdListener(final AndroidActivity tap) {
		this.tap = tap;
	}

	// ad received
	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(final RRrkBrxSQVedaDnbJFcn ad) {
		// Every callback logs through logDebug, so nothing is recorded unless the remote
		// configuration turned debug logging on.
		GameConfig.logDebug("InterstitialOnReceive");
	}

	// ad failed
	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(final RRrkBrxSQVedaDnbJFcn ad, final String errorMessage, final Throwable error) {
		GameConfig.logDebug("InterstitialOnFail");
		// Failure is the only callback that calls into the ad itself, invoking
		// aPfvDQKvfmvAkEADQyjh after logging.
		ad.aPfvDQKvfmvAkEADQyjh();
	}

	// ad shown
	@Override
	public final void aPfvDQKvfmvAkEADQyjh(final RRrkBrxSQVedaDnbJFcn ad) {
		GameConfig.logDebug("InterstitialOnShow");
	}

	// ad tapped
	@Override
	public final void qOSkNpuxyPLCinzBWxQP(final RRrkBrxSQVedaDnbJFcn ad) {
		GameConfig.logDebug("InterstitialOnTap");
	}

	// ad dismissed
	@Override
	public final void uTFSGkkkfochfNPznzVq(final RRrkBrxSQVedaDnbJFcn ad) {
		GameConfig.logDebug("InterstitialOnDismiss");
	}

}
