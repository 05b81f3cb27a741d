/*
 * Fetches friends' scores from the game server and sorts FacebookHelper.friendEntries by them,
 * highest first. run drives static flags that the ranking display reads: rankingFailed is set
 * first and cleared only after a full successful sort. On any failure the sort still ends, with
 * sorting false, friendsSorted true and rankingSynced true. The server read blocks.
 */
package com.game.facebook;

import com.game.Game;
import com.game.GameConfig;
import com.game.util.ErrorReporter;
import com.game.util.ServerApi;

final class RecordSorter implements Runnable {
    private final String friendIds;
    private final String logPrefix;

    RecordSorter(String friendIds, String logPrefix) {
        this.friendIds = friendIds;
        this.logPrefix = logPrefix;
    }

    @Override
    public final void run() {
        try {
            // Set before the read, so any exception below leaves it true and triggers the fallback
            // at the end.
            FacebookHelper.rankingFailed = true;
            String scores = ServerApi.readScores(Game.user, this.friendIds);
            // With no scores the entries keep their order and the ranking stays failed.
            if (scores != null) {
                // Scores come as one string separated by "N", in friendEntries order; "120N45N300"
                // gives 120, 45 and 300 to entries 0, 1 and 2. More parts than entries, or a part
                // that is not a number, throws, and the catch leaves rankingFailed true.
                String[] parts = scores.split("N");
                for (int i = 0; i < parts.length; i++) {
                    FacebookHelper.friendEntries[i].setScore(Long.parseLong(parts[i]));
                }
                // Order the entries by score, highest first
                for (int i = 0; i < FacebookHelper.friendEntries.length - 1; i++) {
                    for (int j = i + 1; j < FacebookHelper.friendEntries.length; j++) {
                        if (FacebookHelper.friendEntries[i].getScore() < FacebookHelper.friendEntries[j].getScore()) {
                            PlayerRecord existingEntry = FacebookHelper.friendEntries[i];
                            FacebookHelper.friendEntries[i] = FacebookHelper.friendEntries[j];
                            FacebookHelper.friendEntries[j] = existingEntry;
                        }
                    }
                }
                FacebookHelper.sorting = false;
                FacebookHelper.friendsSorted = true;
                FacebookHelper.rankingFailed = false;
                GameConfig.logDebug("Records ordenados correctamente");
                GameConfig.logInfo(String.valueOf(this.logPrefix) + '\n' + "Records ordenados correctamente");
            }
        } catch (Exception e) {
            ErrorReporter.reportException(e);
        }
        // A failed read also ends the sort, so the ranking shows its connection error, and the
        // next opening of the ranking sorts again.
        if (FacebookHelper.rankingFailed) {
            FacebookHelper.sorting = false;
            FacebookHelper.friendsSorted = true;
            FacebookHelper.rankingSynced = true;
        }
    }
}
