// Stand-in for the Google Play billing helper's purchase type (one in-app purchase as the store answers it).
package com.game.billing;

public class Purchase
{
    private final String itemType;
    private final String orderId;
    private final String sku;
    private final String developerPayload;
    private final String token;
    private final int state;

    public Purchase(String itemType, String orderId, String sku, String developerPayload, String token, int state)
    {
        this.itemType = itemType;
        this.orderId = orderId;
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.token = token;
        this.state = state;
    }

    public String getSku() { return sku; }
    public String getProductId() { return sku; }
    public String getGoogleOrderId() { return orderId; }
    public String getDeveloperPayload() { return developerPayload; }
    public String getPurchaseToken() { return token; }
    public int getState() { return state; }

    @Override
    public String toString()
    {
        return "Purchase(type:" + itemType + "): {orderId:" + orderId + ", productId:" + sku + ", purchaseState:" + state
            + ", developerPayload:" + developerPayload + ", purchaseToken:" + token + "}";
    }
}
