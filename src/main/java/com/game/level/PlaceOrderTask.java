package com.game.level;

import com.game.GameConfig;
import com.game.facebook.FacebookHelper;

final class PlaceOrderTask implements Runnable {
    final GameScreen listener;

     PlaceOrderTask(final GameScreen listener) {
         super();
         this.listener = listener;
     }

     @Override
     public final void run()
     {
         // Friends are read, then sorted. Any exception is logged, and a failed read also
         // skips the sort.
         try
         {
        	 FacebookHelper.readFriends( listener.game.session );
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
