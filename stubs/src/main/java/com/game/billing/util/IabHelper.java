// Stand-in for the Google Play billing helper: set-up succeeds, a query lists the products asked for, a purchase answers unpaid.
package com.game.billing.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.game.billing.BillingHelper;
import com.game.billing.BillingListener;
import com.game.billing.ProductDetails;
import com.game.billing.Purchase;
import com.game.billing.iab.OnPurchaseFinishedListener;
import com.game.billing.label.ConsumeFinishedListener;
import com.game.ui.label.ListDispatchTask;
import com.game.ui.label.LocalizedLabel;

import java.util.Collections;
import java.util.List;

public class IabHelper
{
    /** Whether a purchase gets paid. Only tests set it (IabHelper.paid = true); the game's code never does. */
    public static boolean paid = false;

    // The game's own state, kept on the helper.
    public boolean billingReady;
    public Inventory inventory;
    public boolean ready;
    public Inventory session;
    public boolean enabled;
    public Inventory pendingResponse;
    public boolean dirty;
    public boolean active;

    private int purchaseRequestCode;
    private String purchaseSku;
    private String purchaseItemType;
    private String purchasePayload;
    private OnPurchaseFinishedListener purchaseListener;
    private int orderCount;

    public IabHelper(Context context, String base64PublicKey)
    {
    }

    public IabHelper()
    {
    }

    /** Starts the set-up; the listener hears its success after this call returns. */
    public void setListener(final BillingListener listener)
    {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(new LocalizedLabel(BillingHelper.RESPONSE_OK, "Setup successful."));
            }
        });
    }

    /** Lists the products asked for, each with a title and a price. */
    public Inventory queryInventory(List<String> skus)
    {
        Inventory inv = new Inventory();
        for (String sku : skus)
            inv.products.put(sku, new ProductDetails(sku, sku, "US$0.99"));
        return inv;
    }

    /** Answers through handleActivityResult after this call returns, as the store's own screen would. */
    public void launchPurchaseFlow(Activity act, String sku, String itemType, final int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData)
    {
        purchaseRequestCode = requestCode;
        purchaseSku = sku;
        purchaseItemType = itemType;
        purchasePayload = extraData;
        purchaseListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                handleActivityResult(requestCode, paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
            }
        });
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (purchaseListener == null || requestCode != purchaseRequestCode)
            return false;
        OnPurchaseFinishedListener listener = purchaseListener;
        purchaseListener = null;
        if (resultCode != Activity.RESULT_OK) {
            listener.onIabPurchaseFinished(new LocalizedLabel(BillingHelper.RESULT_USER_CANCELLED, "User canceled."), null);
            return true;
        }
        orderCount++;
        Purchase purchase = new Purchase(purchaseItemType, "order." + requestCode + "." + orderCount, purchaseSku,
            purchasePayload, "token." + requestCode + "." + orderCount, 0);
        listener.onIabPurchaseFinished(new LocalizedLabel(BillingHelper.RESPONSE_OK, "Success"), purchase);
        return true;
    }

    /** Consumes the purchase; the listener hears the result after this call returns. */
    public void recordPurchase(Purchase purchase, ConsumeFinishedListener listener)
    {
        post(new ListDispatchTask(this, listener, Collections.singletonList(purchase),
            Collections.singletonList(new LocalizedLabel(BillingHelper.RESPONSE_OK, "Successful consume of sku " + purchase.getSku()))));
    }

    public void dispose()
    {
        purchaseListener = null;
    }

    private static void post(Runnable task)
    {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
