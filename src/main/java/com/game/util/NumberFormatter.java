/*
 * Turns numbers into text through shared static DecimalFormat instances: formatLong and
 * formatFloat group thousands, and formatWhole does not.
 */
package com.game.util;

import java.text.DecimalFormat;

public final class NumberFormatter {
	/**
	 * Neither pattern has fraction digits, so floats round half-even: 1234.5f gives 1,234.
	 */
	static DecimalFormat thousandsFormat = new DecimalFormat("###,###");
	static DecimalFormat plainFormat = new DecimalFormat("###");

	public static String formatLong(long number) {
		return thousandsFormat.format(number);
	}

	public static String formatFloat(float number) {
		return thousandsFormat.format(number);
	}

	public static String formatWhole(float number) {
		return plainFormat.format(number);
	}
}
