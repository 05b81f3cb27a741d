package com.game.level2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys 1 to 10. Key 5 holds ItemGroup, keys 2, 8, 9 and 10 the id lists named after layers, and
 * the other keys the numbered classes. loadPiece
 * needs one of these keys.
 */
public final class ItemGroupMap
{
	public Map<Integer, List<Integer>> groups = new HashMap<>();

	public ItemGroupMap()
	{
		groups.put(1, new ItemGroup1(this));
		groups.put(2, new CloudIds(this));
		groups.put(3, new ItemGroup3(this));
		groups.put(4, new ItemGroup4(this));
		groups.put(5, new ItemGroup(this));
		groups.put(6, new ItemGroup6(this));
		groups.put(7, new ItemGroup7(this));
		groups.put(8, new GroundIds(this));
		groups.put(9, new HillIds(this));
		groups.put(10, new SkyIds(this));
	}
}
