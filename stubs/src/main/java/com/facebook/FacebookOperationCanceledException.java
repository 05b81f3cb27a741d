// Stand-in for the Facebook SDK 3 FacebookOperationCanceledException: the player cancelled a dialog.
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
	public FacebookOperationCanceledException(String message) {
		super(message);
	}
}
