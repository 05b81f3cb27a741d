/*
 * Pairs each of two ad kinds with the fixed string that getValue returns.
 */
package com.tapfortap;

enum AdType {
	APP_WALL("app-wall"), INTERSTITIAL("interstitial");

	private final String value;

	private AdType(final String value) {
		this.value = value;
	}

	final String getValue() {
		return value;
	}
}
