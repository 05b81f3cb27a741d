package com.game.level;

import com.game.facebook.FacebookHelper;

final class ShowPanelTask implements Runnable {
    final GameScreen screen;

     ShowPanelTask(final GameScreen screen) {
         super();
         this.screen = screen;
     }

     @Override
     public final void run() {
         if( FacebookHelper.facebookId != null ) {
        	 
        	 // A missing or hidden picture is added again rather than moved.
        	 if( FacebookHelper.myPicture == null || !FacebookHelper.myPicture.visible ) {
        		 FacebookHelper.addFriendPicture( FacebookHelper.facebookId, true, 0);
        	 } else {
        		 // On a 1280x720 screen the picture goes to (1300*1280/1920 - 640, 672*720/1080 -
        		 // 360) = (226.7, 88).
        		 // Position given for a 1920x1080 layout, scaled to the screen and made relative to its centre
        		 FacebookHelper.myPicture.setPosition( 1300 * ( screen.game.assets.screenWidth / 1920F ) - ( screen.game.assets.screenWidth / 2F ), 672 * ( screen.game.assets.screenHeight / 1080F ) - ( screen.game.assets.screenHeight / 2F ) );
         	 }
         }
     }
 }
