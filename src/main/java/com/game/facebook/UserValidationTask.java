package com.game.facebook;

import com.game.Game;
import com.game.GameConfig;
import com.game.CryptoUtils;
import com.game.util.ErrorReporter;
import com.game.util.NumberFormatter;
import com.game.util.ServerApi;

import java.net.HttpURLConnection;
import java.security.SecureRandom;

/**
 * Registers or re-registers the Facebook user when the stored token is missing or stale, then logs
 * the collected status in one message.
 */
final class UserValidationTask implements Runnable {
    private static final SecureRandom RANDOM = new SecureRandom();
    final UserInfoCallback owner;
    private final String prefix;
    HttpURLConnection connection;

    UserValidationTask(UserInfoCallback owner, String prefix) {
        this.owner = owner;
        this.prefix = prefix;
        this.connection = null;
    }

    @Override
    public final void run() {
        // Status text builds up across the steps so that a single log line shows how far the task
        // got.
        String status = "";
        try {
            status = "Validando que el usuario exista en la BD (si no hay mas mensajes después de este, entonces existe)";
            // Register the user when the stored token is missing or differs from the Facebook session
            if (Game.user.getIdFacebook() == null || Game.user.getIdFacebook() != null && Game.user.getIdFacebook().equals("") || Game.user.getIdFacebook() != null && !Game.user.getIdFacebook().equals(FacebookHelper.facebookId) || Game.user.getIdFacebook() != null && !Game.user.getIdFacebook().equals("") && !ServerApi.validateUser(Game.user)) {
                // Signed value built from the access token and a random number in the range 0 to
                // under 1000000, for example "483920.17". It is used only when no security code is
                // stored.
                String securityCode = CryptoUtils.encode(FacebookHelper.facebookId, "" + (RANDOM.nextDouble() * 1000000D));

                // The Facebook id, email and name are stored before the security code check below.
                Game.user.setIdFacebook(FacebookHelper.facebookId);
                Game.user.setEmailFacebook(FacebookHelper.facebookEmail);
                Game.user.setName(FacebookHelper.userFullName);
                status += "\nPrimera vez que inicia sesión " + FacebookHelper.userFullName;
                if (Game.user.getSc() == null || Game.user.getSc() != null && Game.user.getSc().equals("")) {
                    // The signed code becomes the user's security code.
                    Game.user.setSc(securityCode);
                }

                if (ServerApi.createUser(Game.user)) {
                    Game.storage.updateSocialAccount(Game.user);
                    status += "\nActualizando base de datos con el usuario de Facebook " + FacebookHelper.userFullName;
                } else {
                    status += "\nError creando el usuario en el servidor: " + FacebookHelper.userFullName;
                    if (FacebookHelper.rankingButton != null && FacebookHelper.rankingButton.getParent() != null) {
                        FacebookHelper.rankingButton.remove();
                    }
                }
                // Runs whether or not user creation succeeded.
                ServerApi.synchronizeUser(Game.user, false);
                // Label text is the formatted score plus " m".
                FacebookHelper.stage.distanceText = NumberFormatter.formatLong(Game.scoreData.getScore()) + " m";
            }
            GameConfig.logInfo(prefix + "\n" + status);
        } catch (Exception ex) {
            // Failures are reported and swallowed, so the thread running this task is never ended
            // by an exception.
            ErrorReporter.reportException(ex);
        }
    }
}
