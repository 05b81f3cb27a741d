/*
 * Click listener for an avatar colour button. It plays the button sound and, unless the screen is
 * already busy, applies the chosen colour index while holding the busy flag; any exception is
 * reported instead of being thrown.
 */
package com.game.level;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class TouchAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
        final AvatarShopScreen screen;
        private final int colorIndex;

         TouchAction(final AvatarShopScreen screen, final int colorIndex) {
             super();
             this.screen = screen;
             this.colorIndex = colorIndex;
         }

         @Override public final void clicked(final InputEvent event, final float x, final float y) {
             try {
                 SoundManager.playButton( screen.game );

                 // The busy flag keeps a second tap from starting another load while one runs.
                 if ( !screen.busy  ) {
                	 screen.busy = true;
                     screen.applyColor( colorIndex );
                     // If applyColor throws, this line is skipped and busy stays true, so later
                     // taps only play the sound.
                     screen.busy = false;
                 }

             } catch ( final Exception e ) {
                 ErrorReporter.reportException( e );
             }
         }
}
