// Stand-in for the Facebook SDK 3 FacebookException: an error of a request, a dialog or a login.
package com.facebook;

public class FacebookException extends RuntimeException {
	public FacebookException(String message) {
		super(message);
	}
}
