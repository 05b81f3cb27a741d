package com.game.util;

public final class TextTruncator {

	public static String truncate(String text) {

		if (text.length() > 15) {

			int indexOfBlankSpace;
			
			// Without a space after index 0, only the first 14 characters are kept.
			if(text.indexOf(" ", 1) != -1) {
				indexOfBlankSpace = 0;
			} else {
				
				text = text.substring(0,14);
				return text;
			}

			// Avanza de espacio en espacio mientras el siguiente no pase de la posición 15
			do {

				// Cuts one past the last space at or before index 15, else after one character:
				// "abc defgh ijklmnop" gives "abc defgh ".
				if (text.indexOf(" ", ++indexOfBlankSpace) == -1
						|| text.indexOf(" ", indexOfBlankSpace) > 15) {
					text = text.substring(0, indexOfBlankSpace);
					break;
				} else {
					indexOfBlankSpace = text.indexOf(" ", indexOfBlankSpace);
				}

			} while (true);

		}

		return text;
	}

}
