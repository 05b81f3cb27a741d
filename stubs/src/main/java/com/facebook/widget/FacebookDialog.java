// Stand-in for the Facebook SDK 3 FacebookDialog (the Facebook app's share dialog): no Facebook app is installed here.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;

/** canPresentShareDialog answers false, as without the Facebook app, so no dialog is ever presented. */
public class FacebookDialog {
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return false;
	}

	public PendingCall present() {
		throw new UnsupportedOperationException("The Facebook app is not installed");
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	public static class PendingCall {
	}

	public static class ShareDialogBuilder {
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog();
		}
	}
}
