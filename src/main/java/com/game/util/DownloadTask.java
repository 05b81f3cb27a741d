package com.game.util;

import java.net.HttpURLConnection;

final class DownloadTask implements Runnable {
    HttpURLConnection connection = null;

    @Override
    public final void run() {
        // Any exception from createUser is reported, and the finally block still disconnects a
        // non-null connection.
        try {
            ServerApi.createUser(ServerApi.currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (this.connection != null) {
                this.connection.disconnect();
            }
        }
    }
}
