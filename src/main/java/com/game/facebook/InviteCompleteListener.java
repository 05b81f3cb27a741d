/*
 * Turns the result of a Facebook requests dialog into a localized status label and a log entry.
 * RequestDialogShower attaches it to each dialog it shows, and onComplete writes the label into
 * the shared static FacebookHelper.statusMessage, looked up in FacebookHelper.game.messages, so
 * FacebookHelper.game must be set before a dialog completes.
 */
package com.game.facebook;

import android.os.Bundle;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.game.GameConfig;

/**
 * Stores the localized outcome label in FacebookHelper.statusMessage and logs the same outcome once.
 */
final class InviteCompleteListener implements WebDialog.OnCompleteListener {
    final RequestDialogShower parent;

    InviteCompleteListener(RequestDialogShower requestDialogShower) {
        this.parent = requestDialogShower;
    }

    @Override
    public final void onComplete(Bundle bundle, FacebookException facebookException) {
        String message;
        if (facebookException != null) {
            // A cancelled dialog arrives as a FacebookOperationCanceledException and is reported
            // as cancelled rather than as a network failure.
            if (!(facebookException instanceof FacebookOperationCanceledException)) {
                GameConfig.logDebug("Message invitation error network: " + facebookException.getMessage());
                message = "Message invitation error network: " + facebookException.getMessage();
                FacebookHelper.statusMessage = FacebookHelper.game.messages.getString("labelInvitationSentFail");
            } else {
                GameConfig.logDebug("Message invitation cancelled");
                message = "Message invitation cancelled";
                FacebookHelper.statusMessage = FacebookHelper.game.messages.getString("labelInvitationSentCancel");
            }
        } else if (bundle.getString("request") != null) {
            GameConfig.logDebug("Message invitation sent Ok");
            message = "Message invitation sent Ok";
            FacebookHelper.statusMessage = FacebookHelper.game.messages.getString("labelInvitationSentOk");
        } else {
            GameConfig.logDebug("Message invitation cancelled");
            message = "Message invitation cancelled";
            FacebookHelper.statusMessage = FacebookHelper.game.messages.getString("labelInvitationSentCancel");
        }
        // Each branch sets message to the text it logged at debug level, so the outcome is also
        // logged once at info level.
        GameConfig.logInfo(message);
    }
}
