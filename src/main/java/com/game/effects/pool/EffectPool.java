/*
 * Hands out pooled effects by class, either bringing back an idle instance or building a new one.
 * obtain looks for the first idle entry of the requested class and lets that entry's chance roll
 * decide whether it is reused. deactivate clears the in-use flag and disables the body, so obtain
 * can choose that instance again.
 */
package com.game.effects.pool;

import com.badlogic.gdx.utils.Array;
import com.game.Game;
import com.game.level.GameScreen;

public final class EffectPool {

    private Game game;

    private GameScreen screen;

    public Array<MovingPlatform> effects;

    public EffectPool(Game game, GameScreen screen) {
        this.game = game;
        this.screen = screen;
        // The list is unordered, with a starting capacity of 10. Each effect that is created stays
        // in it, whether in use or idle.
        this.effects = new Array<MovingPlatform>(false, 10);
    }

    /**
     * Reuses the first idle pooled effect of the given type if it is ready; a new one is
     * created only when no idle effect of that type exists.
     */
    public final MovingPlatform obtain
            (
                    Object type,
                    float x,
                    float y
            ) {
        MovingPlatform effect = null;
        boolean typeExists = false;

        for (int i = 0; i < this.effects.size; i++) {
            effect = this.effects.get(i);

            if (type == Magnet.class && effect instanceof
                    Magnet && !effect.inUse) {
                typeExists = true;
            }

            if (type == SmokePlume.class && effect instanceof
                    SmokePlume && !effect.inUse) {
                typeExists = true;
            }

            if (type == PropulsionUnit.class && effect instanceof
                    PropulsionUnit && !effect.inUse) {
                typeExists = true;
            }

            if (type == ScaleActor.class && effect instanceof
                    ScaleActor && !effect.inUse) {
                typeExists = true;
            }

            if (type == Roulette.class && effect instanceof
                    Roulette && !effect.inUse) {
                typeExists = true;
            }

            if (type == PowerLauncher.class && effect instanceof
                    PowerLauncher && !effect.inUse) {
                typeExists = true;
            }
            // A failed roll ends the search with null instead of trying later idle matches.
            // Because typeExists stays true, no new instance is built either.
            if (typeExists) {
                if (effect.rollChance()) {

                    effect.inUse = true;
                    // Resets horizontalDone, left over from the previous use, before moving the
                    // effect to its new position.
                    effect.horizontalDone = false;
                    effect.setPosition(x, y, true);
                    effect.body.setActive(true);

                    break;
                } else {
                    effect = null;
                    break;
                }
            }
            // Non-matching entries must not leak out of the loop: afterwards, effect is non-null
            // only when a match was reactivated.
            effect = null;
        }

        if (!typeExists && effect == null) {
            // The new effect's index is the slot it will occupy once added. For example, it is 3
            // when the list already holds 3 entries.
            short index = (short) this.effects.size;

            if (type == Magnet.class) {
                effect = new Magnet(this.game, this.screen, x, y, index);
            }

            if (type == SmokePlume.class) {
                effect = new SmokePlume(this.game, this.screen, x, y, index);
            }

            if (type == PropulsionUnit.class) {
                effect = new PropulsionUnit(this.game, this.screen, x, y, index);
            }

            if (type == Roulette.class) {
                effect = new Roulette(this.game, this.screen, x, y, index);
            }

            if (type == ScaleActor.class) {
                effect = new ScaleActor(this.game, this.screen, x, y, index);
            }

            if (type == PowerLauncher.class) {
                effect = new PowerLauncher(this.game, this.screen, x, y, index);
            }

            // If the effect fails to initialize, or the requested type has no matching branch, the
            // result is null and nothing is added to the pool.
            if (effect != null && effect.initialized) {
                effect.inUse = true;
                this.effects.add(effect);
            } else {
                effect = null;
            }
        }

        return effect;
    }

    /**
     * Makes the effect available for reuse by obtain and takes its physics body out of the
     * simulation.
     */
    private static void deactivate(MovingPlatform effect) {
        effect.inUse = false;
        effect.body.setActive(false);
    }

}
