/*
 * Reads the device owner's profile display name from Android's contacts provider and returns ""
 * when no profile row exists or any step throws.
 */
package com.game.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

/**
 * Obtiene el nombre de perfil del usuario
 */
public final class ProfileNameReader {

	public static String getProfileName(Activity activity) {
		String profileName = "";

		try {
			ContentResolver cr = activity.getApplication().getContentResolver();
			Cursor cursor = cr.query(ContactsContract.Profile.CONTENT_URI, null, null, null, null);
			try {
				if (cursor.moveToFirst()) {
					profileName = cursor.getString(cursor.getColumnIndex("display_name"));
				}
			} finally {
				// Closing in finally releases the cursor even when reading the column throws.
				cursor.close();
			}
		} catch (Exception e) {
			// Ignore
		}

		return profileName;
	}

}
