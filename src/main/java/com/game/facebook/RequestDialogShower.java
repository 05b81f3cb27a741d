/*
 * Builds and shows a new Facebook requests dialog on Game.activity for the active session and the
 * given parameters, with InviteCompleteListener reporting the outcome each time it runs.
 */
package com.game.facebook;

import android.os.Bundle;

import com.facebook.Session;
import com.facebook.widget.WebDialog;
import com.game.Game;

final class RequestDialogShower implements Runnable {
    private final Bundle params;

    RequestDialogShower(Bundle bundle) {
        this.params = bundle;
    }

    @Override
    public final void run() {
        new WebDialog.RequestsDialogBuilder(Game.activity, Session
                .getActiveSession(), this.params).setOnCompleteListener(new InviteCompleteListener(this)).build().show();
    }
}
