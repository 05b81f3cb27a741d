package com.game.level;

import android.view.View;

import com.game.Game;

final class HideViewTask implements Runnable {
    final GameScreen screen;

    HideViewTask(final GameScreen screen) {
         super();
         this.screen = screen;
     }

     /**
      * View changes must run on the Android UI thread. GONE also frees the banner's layout space.
      */
     @Override
     public final void run() {
    	 Game.activity.bannerContainer.setVisibility( View.GONE );
     }
}
