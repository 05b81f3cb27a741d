/*
 * Collects the in-app billing constants, the six shop product keys with their parallel icon and
 * label-prefix arrays, and static helpers around an IabHelper. getResponseCode and
 * getIntentResponseCode read response codes from a Bundle or an Intent, and either message method
 * turns such a code into English or Spanish text. installItemGroups attaches a BillingListener to
 * a helper. logFriendsData then runs the inventory query over the pack keys and copies its single
 * result into several helper fields.
 */
package com.game.billing;

import android.content.Intent;
import android.os.Bundle;

import com.game.GameConfig;
import com.game.billing.util.IabHelper;

import java.util.ArrayList;

public final class BillingHelper
{
	public static boolean debug = false;

	/**
	 * Codes 0 to 8 index respMessages in both message methods, and code 2 has no constant here but
	 * still maps to an unknown entry.
	 */
	public final static int RESPONSE_OK = 0;
	public final static int RESPONSE_USER_CANCELED = 1;
	public final static int RESPONSE_BILLING_UNAVAILABLE = 3;
	public final static int RESPONSE_ITEM_UNAVAILABLE = 4;
	public final static int RESPONSE_DEVELOPER_ERROR = 5;
	public final static int RESPONSE_ERROR = 6;

	public final static int RESPONSE_ITEM_ALREADY_OWNED = 7;
	public final static int RESPONSE_ITEM_NOT_OWNED = 8;

	public final static int RESULT_USER_CANCELLED = -1005;


	/**
	 * Codes from -1000 downward map to resultMessages at index -1000 - code, so -1000 itself
	 * yields the "OK" entry and -1005 yields index 5, the user-cancelled text.
	 */
	public final static int RESULT_REMOTE_EXCEPTION_BASE = -1000;
	public final static int RESULT_REMOTE_EXCEPTION = -1001;
	public final static int RESULT_BAD_RESPONSE = -1002;
	public final static int RESULT_VERIFICATION_FAILED = -1003;
	public final static int RESULT_SEND_INTENT_FAILED = -1004;
	public final static int RESULT_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public final static int RESULT_MISSING_TOKEN = -1007;
	public final static int RESULT_UNKNOWN_ERROR = -1008;
	public final static int RESULT_SUBSCRIPTIONS_NOT_AVAILABLE = -1009;
	public final static int RESULT_INVALID_CONSUMPTION = -1010;

	public final static String	ITEM_ID_LIST_KEY = "ITEM_ID_LIST";
	
	public final static String	ITEM_TYPE_INAPP = "inapp";
	public final static String	ITEM_TYPE_SUBS = "subs";
	public final static String	ITEM_TYPE_LIST_KEY = "ITEM_TYPE_LIST";

	public final static String	RESPONSE_CODE_KEY = "RESPONSE_CODE";
	public final static String	DETAILS_LIST_KEY = "DETAILS_LIST";

    public final static String PURCHASE_DATA_LIST_KEY = "INAPP_PURCHASE_DATA_LIST";
    public final static String PURCHASE_ITEM_LIST_KEY = "INAPP_PURCHASE_ITEM_LIST";
    public final static String DATA_SIGNATURE_LIST_KEY = "INAPP_DATA_SIGNATURE_LIST";
    public final static String PURCHASE_DATA_KEY = "INAPP_PURCHASE_DATA";
	public final static String	BUY_INTENT_KEY = "BUY_INTENT";
    public final static String DATA_SIGNATURE_KEY = "INAPP_DATA_SIGNATURE";
    public final static String CONTINUATION_TOKEN_KEY = "INAPP_CONTINUATION_TOKEN";


    /**
     * packKeys, iconNames and labelPrefixes are parallel, so index i of each describes the same
     * product and all three must keep the same length and order; both escapes packs share one
     * icon.
     */
    public static String[] packKeys = new String[]
    { 
        "pack_coins1",
        "pack_coins2",
        "pack_coins3",
        "pack_coins4",
        "escapes1",
        "escapes2"
    };

    public static String[] iconNames = new String[]
    {
        "iconPack1",
        "iconPack2",
        "iconPack3",
        "iconPack4",
        "iconEscapes",
        "iconEscapes"
    };

	public static String[] labelPrefixes = new String[]
	{
			"labelPack1_",
			"labelPack2_",
			"labelPack3_",
			"labelPack4_",
			"labelEscapes1_",
			"labelEscapes2_"
	};


	/**
	 * Builds a fresh list on each call, so callers can change it without touching packKeys.
	 */
	public static ArrayList<String> getPackNames()
    {
        ArrayList<String> ret = new ArrayList<String>();
		for (String s: packKeys)
			ret.add(s);
        return ret;
    }

	/**
	 * Uses the same mapping as getResultMessage with Spanish texts, so both arrays must stay
	 * index-aligned with the English ones. An out-of-range code returns the number plus a suffix,
	 * e.g. -1011 gives index 11, past the end, so the result is "-1011:Error IAB Helper
	 * desconocido".
	 */
	public static String getResultMessageSpanish(int resultCode)
	{
		String sRet;
		
		String[] respMessages = new String[]
		{
			"OK",
			"Cancelado por el usuario",
			"Desconocido",
			"Compra no disponible",
			"Item no disponible",
			"Error técnico",
			"Error",
			"Ya posee este ítem",
			"No posee este ítem"
		};	

		String[] resultMessages = new String[]
		{
			"OK",
			"Error remoto durante la inicialización",
			"Recibida una mala respuesta",
			"Verificación de firma fallida",
			"Intento de envío fallido",
			"Cancelado por el usuario",
			"Respuesta de compra desconocida",
			"Falta el token",
			"Error desconocido",
			"Suscripciones no disponibles",
			"Intento de consumo no válido"
		};	

		if (resultCode <= -1000)
		{
			int index = -1000 - resultCode;
			if (index < 0 || index >= resultMessages.length)
				sRet = String.valueOf(resultCode) + ":Error IAB Helper desconocido";
			else
				sRet = resultMessages[index];
		}
		else
		{
			// Negative codes above -1000, such as -1, also fall through to the unknown text.
			if (resultCode < 0 || resultCode >= respMessages.length)
				sRet = String.valueOf(resultCode) + ":Desconocido";	
			else
				sRet = respMessages[resultCode];
		}
		return sRet;
	}
	
	public static String getResultMessage(int resultCode)
	{
		String sRet;
		
		String[] respMessages = new String[]
		{
			"OK", 
			"User Canceled",
			"Unknown",
			"Billing Unavailable",
			"Item unavailable",
			"Developer Error",
			"Error",
			"Item Already Owned",
			"Item not owned"
		};

		String[] resultMessages = new String[]
		{
			"OK",
			"Remote exception during initialization",
			"Bad response received",
			"Purchase signature verification failed",
			"Send intent failed",
			"User cancelled",
			"Unknown purchase response",
			"Missing token",
			"Unknown error",
			"Subscriptions not available",
			"Invalid consumption attempt"
		};

		if (resultCode <= -1000)
		{
			int index = -1000 - resultCode;
			if (index >= 0 && index < resultMessages.length)
				sRet = resultMessages[index];
			else
				sRet = String.valueOf(resultCode) + ":Unknown IAB Helper Error";
		}
		else
		{
			if (resultCode >= 0 && resultCode < respMessages.length)
				sRet = respMessages[resultCode];
			else
				sRet = String.valueOf(resultCode) + ":Unknown";
		}
		return sRet;
	}
	
    /**
     * A missing code counts as OK, and a Long value is narrowed with an int cast, which keeps only
     * its low 32 bits. Any other type is logged and then throws.
     */
    public static int getResponseCode(Bundle b)
	{
		Object o = b.get(RESPONSE_CODE_KEY);
		int ret;


		if (o == null)
		{
			GameConfig.logDebug("Bundle with null response code, assuming OK (known issue)");
			ret = RESPONSE_OK;
		}
		else if (o instanceof Integer)
		{
			ret = ((Integer) o).intValue();
		}
		else if (o instanceof Long)
		{
			ret = (int) ((Long) o).longValue();
		}
		else
		{
			GameConfig.logDebug("Unexpected type for bundle response code.");
			GameConfig.logDebug(o.getClass().getName());
			throw new RuntimeException("Unexpected type for bundle response code: " + o.getClass().getName());
		}
		return ret;
	}

	/**
	 * Returns the response code from the Intent's extras. A missing code counts as OK,
	 * a value that is neither Integer nor Long throws a RuntimeException.
	 */
	public static int getIntentResponseCode(Intent i)
	{
		// If the Intent carries no extras, getExtras returns null and this lookup fails with a
		// NullPointerException.
		Object o = i.getExtras().get(RESPONSE_CODE_KEY);
		int ret;

		if (o == null)
		{
			GameConfig.logDebug("Intent with no response code, assuming OK (known issue)");
			ret = RESPONSE_OK;
		}
		else if (o instanceof Integer)
		{
			ret = ((Integer) o).intValue();
		}
		else if (o instanceof Long)
		{
			ret = (int) ((Long) o).longValue();
		}
		else
		{
			GameConfig.logDebug("Unexpected type for intent response code.");
			GameConfig.logDebug(o.getClass().getName());
			throw new RuntimeException("Unexpected type for intent response code: " + o.getClass().getName());
		}
		return ret;
	}
    /**
     * Gives the helper a BillingListener that holds a reference back to the same helper.
     */
    public static void installItemGroups(IabHelper label)
    {
		label.setListener(new BillingListener(label));
    }

    /**
     * Queries the products getPackNames lists into the label's inventory, which is what the shop
     * shows. active is up while the query runs; dirty marks the answer as taken into use.
     */
    public static void logFriendsData(IabHelper label)
    {
		// active brackets the whole update: it is set first and cleared last.
		label.active = true;
		// The single query result is stored in pendingResponse, inventory and session, so all
		// three refer to the same object, and billingReady and dirty are set only after the query
		// returns.
		label.pendingResponse = label.queryInventory(getPackNames());
		label.inventory = label.pendingResponse;
		label.session = label.pendingResponse;
		label.billingReady = true;
		label.dirty = true;
		label.active = false;
    }
}
