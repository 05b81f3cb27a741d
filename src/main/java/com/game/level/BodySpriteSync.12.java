/*
 * Keeps eight counters held by the blockWidth object in line with their saved copies in the shared
 * preferences reached through StartScreen. syncBoosts checks coins, escapes and six timers in a
 * fixed order. Any value that fails its check gets a default and is written back at once.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.StartScreen;
import com.game.ball2.DeviceInfo;

public final class GameScreen implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {
    public boolean enabled;
    public boolean active2;
    public boolean active;
    /**
     * Both the source and the target of every value syncBoosts checks; it must be set before
     * syncBoosts runs, or the first getCoins call throws NullPointerException.
     */
    public DeviceInfo blockWidth;
    public Body body;

    /**
     * The eight checks are independent, so a single mismatch resets only that value and leaves the
     * rest as they are.
     */
    private void syncBoosts() {
        // Cada valor que no coincide con su copia guardada vuelve al valor por defecto y se guarda de nuevo.
        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "a", blockWidth.getCoins())) {
            blockWidth.setCoins(0L);
            // The value is read back through the getter, so what gets saved is exactly what
            // setCoins just stored, here 0.
            StartScreen.storage.saveValue(StartScreen.preferences, "a", blockWidth.getCoins(), "coins", true);
        }

        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "b", blockWidth.getTimeDestruction())) {
            // Each timer default is element 0 of a GameConfig array, so every such array needs at
            // least one entry or this line throws ArrayIndexOutOfBoundsException.
            blockWidth.setTimeDestruction(GameConfig.starThresholds[0]);
            StartScreen.storage.saveValue(StartScreen.preferences, "b", blockWidth.getTimeDestruction(), "time_destruction", true);
        }

        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "c", blockWidth.getTimeMagnet())) {
            blockWidth.setTimeMagnet(GameConfig.rewardStepsA[0]);
            StartScreen.storage.saveValue(StartScreen.preferences, "c", blockWidth.getTimeMagnet(), "time_magnet", true);
        }

        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "d", blockWidth.getTimePropulsion())) {
            blockWidth.setTimePropulsion(GameConfig.rewardStepsB[0]);
            StartScreen.storage.saveValue(StartScreen.preferences, "d", blockWidth.getTimePropulsion(), "time_propulsion", true);
        }

        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "e", blockWidth.getTimeWind())) {
            blockWidth.setTimeWind(GameConfig.timeLimitsB[0]);
            StartScreen.storage.saveValue(StartScreen.preferences, "e", blockWidth.getTimeWind(), "time_wind", true);
        }

        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "f", blockWidth.getTimeWeight())) {
            blockWidth.setTimeWeight(GameConfig.timeLimitsA[0]);
            StartScreen.storage.saveValue(StartScreen.preferences, "f", blockWidth.getTimeWeight(), "time_weight", true);
        }

        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "g", blockWidth.getTimePlume())) {
            blockWidth.setTimePlume(GameConfig.timeLimitsC[0]);
            StartScreen.storage.saveValue(StartScreen.preferences, "g", blockWidth.getTimePlume(), "time_plume", true);
        }

        // As in every block, the same key letter goes to matchesSaved and to saveValue, here "h"
        // paired with "escapes".
        if (!StartScreen.storage.matchesSaved(StartScreen.preferences, "h", blockWidth.getEscapes())) {
            blockWidth.setEscapes(0);
            StartScreen.storage.saveValue(StartScreen.preferences, "h", blockWidth.getEscapes(), "escapes", true);
        }
    }

}
