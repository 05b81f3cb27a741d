/*
 * Logs the result of a Facebook request. An error is logged with its detail. Success is logged
 * only when the session captured at construction is still the active session.
 */
package com.game.facebook;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.game.GameConfig;

final class WallPostCallback implements Request.Callback {
    private final Session session;

    WallPostCallback(Session session) {
        this.session = session;
    }

    @Override
    public final void onCompleted(Response response) {
        if (response.getError() == null) {
            if (session == Session.getActiveSession() && response != null) {
                GameConfig.logDebug("Mensaje publicado correctamente");
            }
        } else {
            GameConfig.logDebug("Error publicando mensaje: " + response.getError());
        }
    }
}
