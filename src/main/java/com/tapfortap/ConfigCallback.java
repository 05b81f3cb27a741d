/*
 * Receives a config request's outcome: success with a flag, or failure with a description and
 * cause.
 */
package com.tapfortap;

public interface ConfigCallback {
	void onSuccess(boolean cancelLaunchFail);

	void onFailure(String description, Throwable t);
}
