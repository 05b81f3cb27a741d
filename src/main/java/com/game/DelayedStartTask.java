/*
 * Runnable that marks the Facebook ranking as synced, then sorts friends by score, reporting any
 * exception instead of letting it escape run.
 */
package com.game;

import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;

final class DelayedStartTask implements Runnable {
    final AndroidActivity activity;

    DelayedStartTask(final AndroidActivity activity) {
         super();
         this.activity = activity;
     }

     @Override
     public final void run()
     {
         try
         {
             // Set before the sort, so it stays true even if the sort throws.
             FacebookHelper.rankingSynced = true;
             FacebookHelper.sortFriendsByScore();
         }
         catch ( Exception e )
         {
            ErrorReporter.reportException(e);
         }
     }
}
