package com.game.level;

import com.game.util.ErrorReporter;
import com.game.util.SoundManager;

final class TouchAction extends com.badlogic.gdx.scenes.scene2d.utils.ClickListener {
        final OptionsScreen screen;
        private final int value;

         TouchAction(final OptionsScreen screen, final int value) {
             super();
             this.screen = screen;
             this.value = value;
         }

         @Override public final void bmkdaYBWvkYJEvbMhGDJ(final float x, final float y) {
             try {
                 // The click sound plays even when busy, so every tap gives feedback.
                 SoundManager.playButton( screen.game );

                 // The busy flag keeps a second tap from starting another load while one runs.
                 // density is stored first so the screen keeps the chosen value.
                 if ( !screen.busy  ) {
                	 screen.busy = true;
                     screen.density = value;
                     screen.loadDensityOptions( screen.density );
                     screen.busy = false;
                 }

             } catch ( final Exception e ) {
                 ErrorReporter.reportException( e );
             }
         }
}
