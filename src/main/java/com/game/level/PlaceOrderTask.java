package com.game.level;

import com.game.GameConfig;
import com.game.facebook.FacebookHelper;

final class PlaceOrderTask implements Runnable {
    final GameScreen screen;

     PlaceOrderTask(final GameScreen screen) {
         super();
         this.screen = screen;
     }

     @Override
     public final void run()
     {
         // Friends are read, then sorted. Any exception is logged, and a failed read also
         // skips the sort.
         try
         {
        	 FacebookHelper.readFriends( screen.game.session );
        	 GameConfig.logDebug( "Ordenando desde World" );
        	 
        	 // rankingSynced is only raised when the friends are not yet sorted.
        	 if( !FacebookHelper.friendsSorted )
        	 {
        		 FacebookHelper.rankingSynced = true;
        	 }
        	 
        	 FacebookHelper.sortFriendsByScore();
         }
         catch ( final Exception e )
         {
        	 GameConfig.logDebug( "Error leyendo u ordenando amigos: " + e );
         }
     }
}
