// Stand-in for the Google Play billing helper's inventory (the products a query answered, by product id).
package com.game.billing.util;

import com.game.billing.ProductDetails;

import java.util.LinkedHashMap;
import java.util.Map;

public class Inventory
{
    public final Map<String, ProductDetails> products = new LinkedHashMap<String, ProductDetails>();
}
