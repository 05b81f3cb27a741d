package com.game.ui.label;

import com.game.Game;
import com.game.billing.BillingHelper;

/**
 * Código de resultado con su mensaje.
 */
public final class LocalizedLabel {
	private int count;
	private String label;

	/**
	 * El mensaje es el prefijo seguido del texto del código, o solo el texto del código si no hay prefijo.
	 */
	public LocalizedLabel(int count, String prefix) {
		this.count = count;

		// A whitespace-only prefix counts as none; prefix "Error" gives "Error " followed by the
		// Spanish message.
		if ((prefix != null) && (prefix.trim().length() != 0)) {
			label = new StringBuilder(String.valueOf(prefix)).append(" ").append(BillingHelper.getResultMessageSpanish(count))
				.toString();
		} else {
			label = BillingHelper.getResultMessageSpanish(count);
		}
	}

	/**
	 * Getter para count.
	 */
	private int getCount() {
		return count;
	}

	/**
	 * Getter para label.
	 */
	public final String getLabel() {
		return label;
	}

	public final boolean isZero() {
		return count == 0;
	}

	public final boolean isNonZero() {
		return !(isZero());
	}

	@Override
	public final String toString() {
		return label;
	}

	/**
	 * Texto del código en el idioma de la sesión.
	 */
	public final String localize() {
		// Unlike getLabel, this follows the session language: only "en" gets English, any other
		// value Spanish, and the prefix is dropped.
		String value = null;

		if (Game.settings.getLanguage().equals("en")) {
			value = BillingHelper.getResultMessage(count);
		} else {
			value = BillingHelper.getResultMessageSpanish(count);
		}

		return value;
	}
}
