/*
 * Id list prefilled with 2, 8, 9 and 10, keeping its owning map.
 */
package com.game.level2;

import java.util.ArrayList;

final class ItemGroup extends ArrayList<Integer>
{
	final ItemGroupMap owner;
	ItemGroup(ItemGroupMap iig)
	{
		owner = iig;

		add(2);
		add(8);
		add(9);
		add(10);

	}
}
