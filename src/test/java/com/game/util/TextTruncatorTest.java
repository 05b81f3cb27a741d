/*
 * Checks truncate on three names: a short one is kept, a long one is cut after its last space that
 * fits, and one with no space is cut to 14 characters.
 */
package com.game.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TextTruncatorTest {

	@Test
	public void longNamesAreCutAtTheLastSpaceThatFits() {
		assertEquals("Ann Smith", TextTruncator.truncate("Ann Smith"));
		assertEquals("abc defgh ", TextTruncator.truncate("abc defgh ijklmnop"));
		assertEquals("Abcdefghijklmn", TextTruncator.truncate("Abcdefghijklmnopqr"));
	}
}
