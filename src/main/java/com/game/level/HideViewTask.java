package com.game.level;

import android.view.View;

import com.game.StartScreen;

final class HideViewTask implements Runnable {
    final BodySpriteSync listener;

    HideViewTask(final BodySpriteSync listener) {
         super();
         this.listener = listener;
     }

     /**
      * View changes must run on the Android UI thread. GONE also frees the banner's layout space.
      */
     @Override
     public final void run() {
    	 StartScreen.activity.bannerContainer.setVisibility( View.GONE );
     }
}
