/*
 * A list filled with 2, 8, 9 and 10 that keeps its ItemGroupMap.
 */
package com.game.level2;

import java.util.ArrayList;

final class SkyIds extends ArrayList<Integer> {
	final ItemGroupMap groupMap;

	SkyIds(ItemGroupMap map) {
		this.groupMap = map;
		this.add(2);
		this.add(8);
		this.add(9);
		this.add(10);
	}
}
