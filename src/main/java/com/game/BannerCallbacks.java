/*
 * Receives banner ad events from the tapfortap listener and answers each one only by writing a
 * fixed tag to the debug log, with no change to the ad or the activity.
 */
package com.game;

import com.tapfortap.Banner;
import com.tapfortap.BannerListener;

final class BannerCallbacks implements BannerListener
{
    final AndroidActivity activity;

     BannerCallbacks(final AndroidActivity activity)
     {
         super();
         this.activity = activity;
     }

     @Override
     public final void onBannerShown( final Banner banner )
     {
         GameConfig.logDebug( "BannerOnReceive" );
     }

     @Override
     public final void onBannerFailed( final Banner banner, final String reason, final Throwable cause )
     {
         // The reason and cause are not written to the log, only the fixed tag.
         GameConfig.logDebug( "BannerOnFail" );
     }

     @Override
     public final void onBannerLoaded()
     {
         GameConfig.logDebug( "BannerOnTap" );
     }
}
