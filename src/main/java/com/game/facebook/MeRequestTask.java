/*
 * Fetches the logged-in user's profile on the calling thread: run blocks in executeAndWait on a
 * me-request for the given session, UserInfoCallback handles the response, and any exception is
 * reported instead of thrown.
 */
package com.game.facebook;

import com.facebook.Request;
import com.facebook.Session;
import com.game.util.ErrorReporter;

import java.net.HttpURLConnection;

final class MeRequestTask implements Runnable {
    private final Session session;
    HttpURLConnection connection;

    MeRequestTask(Session session) {
        this.session = session;
        this.connection = null;
    }

    @Override
    public final void run() {
        try {
            Request.newMeRequest(this.session, new UserInfoCallback(this, this.session)).executeAndWait();
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
    }
}
