package com.game.level2;

import java.util.ArrayList;

final class ItemGroup1 extends ArrayList<Integer> {
	final ItemGroupMap groupMap;

	ItemGroup1(ItemGroupMap map) {
		this.groupMap = map;
		// The same ids 2, 8, 9 and 10 as the other groups.
		this.add(2);
		this.add(8);
		this.add(9);
		this.add(10);
	}
}
