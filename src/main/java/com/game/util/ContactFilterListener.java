/*
 * Decides whether two Box2D fixtures collide and, while deciding, applies the game effects of that
 * contact; the four ContactListener callbacks do nothing. shouldCollide first sets touching from
 * the two-way category/mask test. When one side has category exactly 1, category 4 ends the game,
 * and block categories 8 to 1024 go through applyFilterBit and handleFixtureBit, which update the
 * matching entry in blockFactory.pool and may clear touching. When no block was hit, categories
 * 601 to 608 go through checkCategory and processCategory to collect coins and start powers. The
 * touching, blockHit and powerCaught fields carry state between these helpers within one call, and
 * the final touching is returned to Box2D.
 */
package com.game.util;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.ContactFilter;
import com.game.Game;
import com.game.GameConfig;
import com.game.ball.Ball;
import com.game.coin.CoinActor;
import com.game.coin.PowerGem;
import com.game.coin.PowerMagnet;
import com.game.coin.PowerPlume;
import com.game.coin.PowerWeight;
import com.game.coin.PowerWind;
import com.game.coin.PropulsionPower;
import com.game.effects.pool.Roulette;
import com.game.level.GameScreen;

public final class ContactFilterListener implements ContactListener, ContactFilter {
    /**
     * Public, and holds the result of the most recent shouldCollide call; handleFixtureBit may set
     * it to false part-way through a call.
     */
    public boolean touching = false;

    /**
     * Set by applyFilterBit when any block category matches; it decides whether the coin and power
     * checks run.
     */
    private boolean blockHit = false;
    /**
     * Overwritten by the chain of power checks on each call that reaches them.
     */
    private boolean powerCaught = false;

    private Game game;
    private Ball ball;
    private GameScreen gameScreen;

    public ContactFilterListener(Game game, Ball ball, GameScreen gameScreen) {
        this.game = game;
        this.ball = ball;
        this.gameScreen = gameScreen;
    }

    /**
     * Left empty, so no effect depends on begin, end or solve events; all game logic runs at
     * filtering time.
     */
    @Override
    public final void beginContact(Contact contact) {
    }

    @Override
    public final void endContact(Contact contact) {
    }

    @Override
    public final void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public final void postSolve(Contact contact, ContactImpulse impulse) {
    }

    @Override
    public final boolean shouldCollide(Fixture fixture, Fixture other) {
        // Any exception is reported and swallowed, and the method still returns touching as it
        // stood at that point.
        try {
            // Each fixture's mask has to accept the other fixture's category
            touching = (fixture.getFilterData().maskBits &
                    other.getFilterData().categoryBits) != 0
                    && (fixture.getFilterData().categoryBits &
                    other.getFilterData().maskBits) != 0;
            // Cleared on each call so that a block hit from an earlier fixture pair cannot
            // suppress coin and power handling for this pair.
            blockHit = false;
            // Category checks use equality, so a fixture matches only when its category is exactly
            // this single bit, not when the bit is one of several.
            if((fixture.getFilterData().categoryBits == (short) (1) ||
                    other.getFilterData().categoryBits == (short) (1)) && touching) {
                // gameOver is called without returning, so the block checks below still run for
                // this pair.
                if((fixture.getFilterData().categoryBits == (short) (4) ||
                        other.getFilterData().categoryBits == (short) (4)) && touching) {
                    this.gameScreen.gameOver();
                }
                // Every listed bit is tested, and each match sets blockHit and runs its own block
                // handling.
                applyFilterBit(fixture, other, (short) (8)); applyFilterBit(fixture, other, (short) (16));
                // For a fixture pair of categories 1 and 32, only the 32 call matches; the others
                // leave blockHit and touching untouched.
                applyFilterBit(fixture, other, (short) (32)); applyFilterBit(fixture, other, (short) (64));
                applyFilterBit(fixture, other, (short) (128)); applyFilterBit(fixture, other, (short) (256));
                applyFilterBit(fixture, other, (short) (512)); applyFilterBit(fixture, other, (short) (1024));
                // blockHit is set before handleFixtureBit can clear touching, so the ball is reset
                // even when the block lets it pass.
                if(blockHit) {
                    ball.showHitRegion();
                    ball.isInvincible = true;
                    // Restarts the invincibility timer from zero on every block contact.
                    ball.invincibleTime=0;
                }
            }
            if(!blockHit)
            {
                if((fixture.getFilterData().categoryBits == (short) (1) ||
                        other.getFilterData().categoryBits == (short) (1))) {
                    // The coin result is discarded, so catching a coin never counts as a caught
                    // power for the tutorial check below.
                    checkCategory(fixture, other, (short) (601), true, false, CoinActor.class);
                    // Stops at the first power-up category that matched
                    powerCaught = checkCategory(fixture, other, (short) (602), false, true, Roulette.class);
                    powerCaught = powerCaught || checkCategory(fixture, other, (short) (603), false, true, PowerMagnet.class);
                    powerCaught = powerCaught || checkCategory(fixture, other, (short) (604), false, true, PropulsionPower.class);
                    powerCaught = powerCaught || checkCategory(fixture, other, (short) (605), false, true, PowerWeight.class);
                    powerCaught = powerCaught || checkCategory(fixture, other, (short) (606), false, true, PowerWind.class);
                    powerCaught = powerCaught || checkCategory(fixture, other, (short) (607), false, true, PowerPlume.class);
                    powerCaught = powerCaught || checkCategory(fixture, other, (short) (608), false, true, PowerGem.class);
                    // Finishes the tutorial only when the user's guide value is "N" and a tutorial
                    // is currently showing; the guide is then set to "S" and saved.
                    if(powerCaught && Game.user.getGuide().equals("N") && (this.gameScreen.tutorialGuide != null) && this.gameScreen.tutorialGuide.showing) {
                        this.gameScreen.tutorialGuide.showing = false;
                        this.gameScreen.tutorialGuide.finished = true;
                        Game.user.setGuide("S");
                        Game.storage.setGuideCompleted(Game.user);
                    }
                }
            }
        } catch (Exception e) { ErrorReporter.reportException(e); }
        return touching;
    }

    /**
     * Requires touching to be true. When both fixtures carry the bit, the other fixture is the one
     * handled.
     */
    private void applyFilterBit(Fixture f, Fixture other, short bit) {
        if((f.getFilterData().categoryBits == bit || other.getFilterData().categoryBits == bit) && touching) {
            blockHit = true;
            if(other.getFilterData().categoryBits == bit) { handleFixtureBit(other, bit); }
            else { handleFixtureBit(f, bit); }
        }
    }

    /**
     * The block's groupIndex is the index of its entry in blockFactory.pool, and every flag below
     * is set on that pooled entry.
     */
    private void handleFixtureBit(Fixture f, short bit) {
        if(f.getFilterData().categoryBits == bit) {
            // The ball cannot destroy the block when it does not destroy all categories and either
            // this category is not in its destroyable set or the block is not destructible.
            if((!ball.destroysAllCategories) && (!ball.destroyableCategories.get(bit) || !gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).destructible)) {
                // While the ball is exiting it passes through blocks it cannot destroy; otherwise
                // the collision stands, and a breakable block is only marked broken.
                if(ball.isExiting) {
                    touching = false;
                } else if(gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).breakable) {
                    gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).broken = true;
                }
            } else {
                // scoreDue is raised only on the first destroying contact, so hitting an already
                // destroyed block does not score twice.
                if(!gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).destroyed) {
                    gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).scoreDue = true;
                }
                gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).destroyed = true;
                gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).needsReset = true;
                gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).exploding = true;
                // The explosion sound plays only if this block had no earlier contact, because
                // collided is set at the end of this method.
                if(!gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).collided) { SoundManager.playExplosion(game); }
                // A destroyed block never stops the ball; the contact is rejected.
                touching = false;
            }
        }
        // Category 8 blocks sound an alarm when destruction is not active, and the call is told
        // whether this block was already collided with, since collided is only set on the next
        // line.
        if(!ball.destructionActive && bit == 8) { SoundManager.playAlarm(game, gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).collided); }
        gameScreen.blockFactory.pool.get(f.getFilterData().groupIndex).collided = true;
    }

    /**
     * Returns true whenever either fixture carries the bit, whether or not processCategory grants
     * a reward; kind is passed through unchanged.
     */
    private boolean checkCategory(Fixture f, Fixture other, short bit, boolean countsAsCoin, boolean activatesPower, Object kind) {
        boolean found = false;
        if(f.getFilterData().categoryBits == bit || other.getFilterData().categoryBits == bit) {
            found = true;
            if(other.getFilterData().categoryBits == bit) { processCategory(other, countsAsCoin, activatesPower, kind); }
            else { processCategory(f, countsAsCoin, activatesPower, kind); }
        }
        return found;
    }

    /**
     * Items marked hiddenOnStart give no coin or power, but the animation flags at the end are
     * still set.
     */
    private void processCategory(Fixture f, boolean countsAsCoin, boolean activatesPower, Object kind) {
        if (!gameScreen.powerManager.powers.get(f.getFilterData().groupIndex).hiddenOnStart) {
            if (countsAsCoin) {
                gameScreen.collectedCoins += 1L;
                SoundManager.playCoin(game);
            }
            if (activatesPower) {
                // Each power sets its own popup type. If that power is not already active it is
                // requested and its started flag is cleared; otherwise its restart flag is set.
                if (kind == Roulette.class) {
                    SoundManager.playPowerDestruction(game);
                    gameScreen.ball.showFireRegion();
                    gameScreen.ball.popupBonusType = "b";
                    if (!gameScreen.destructionActive) { gameScreen.destructionRequested = true; gameScreen.destructionStarted = false; }
                    else gameScreen.destructionRestart = true;
                }
                if (kind == PowerMagnet.class) {
                    SoundManager.playPowerMagnet(game);
                    gameScreen.ball.popupBonusType = "c";
                    if (!gameScreen.magnetActive) { gameScreen.magnetRequested = true; gameScreen.magnetStarted = false; }
                    else gameScreen.magnetRestart = true;
                }
                if (kind == PropulsionPower.class) {
                    SoundManager.playPowerPropulsion(game);
                    SoundManager.startPropulsion(game);
                    gameScreen.ball.popupBonusType = "d";
                    if (!gameScreen.propulsionActive) {
                        // Propulsion turns off gravity for the ball and sends it horizontally at
                        // propulsionSpeed scaled by game.scaleX, with no vertical speed.
                        gameScreen.propulsionRequested = true; gameScreen.propulsionStarted = false; gameScreen.ball.body.setGravityScale(0.0F);
                        gameScreen.ball.body.setLinearVelocity(game.scaleX * GameConfig.propulsionSpeed, 0.0F); gameScreen.ball.body.getWorldCenter();
                    } else gameScreen.propulsionRestart = true;
                }
                if (kind == PowerWeight.class) {
                    SoundManager.playPowerWeight(game);
                    gameScreen.ball.popupBonusType = "f";
                    if (!gameScreen.weightActive) { gameScreen.weightRequested = true; gameScreen.weightStarted = false; gameScreen.ball.body.setGravityScale(GameConfig.weightGravityScale); }
                    else gameScreen.weightRestart = true;
                    // Picking up weight while a plume is active moves the plume's timer to its
                    // full duration.
                    if (gameScreen.ball.plumeActive) gameScreen.ball.plumeTime = gameScreen.ball.plumeDuration;
                }
                if (kind == PowerWind.class) {
                    SoundManager.playPowerWind(game); SoundManager.playWind(game);
                    gameScreen.ball.popupBonusType = "e";
                    if (!gameScreen.windActive) { gameScreen.windRequested = true; gameScreen.windStarted = false; }
                    else gameScreen.windRestart = true;
                }
                if (kind == PowerPlume.class) {
                    SoundManager.playPowerPlume(game);
                    gameScreen.ball.popupBonusType = "g";
                    if (!gameScreen.plumeActive) { gameScreen.plumeRequested = true; gameScreen.plumeStarted = false; gameScreen.ball.body.setGravityScale(0.0F); }
                    else gameScreen.plumeRestart = true;
                    // Likewise, a plume moves an active weight's timer to its full duration.
                    if (gameScreen.ball.weightActive) gameScreen.ball.weightTime = gameScreen.ball.weightDuration;
                }
                if (kind == PowerGem.class) {
                    SoundManager.playEscape(game); gameScreen.gemCollected = true;
                    // The count is saved as one more than gameData and read back, so 4 is stored
                    // as 5 and gameData then holds the stored value.
                    Game.storage.setEscapes(Game.user, gameScreen.gameData.getEscapes()+1);
                    gameScreen.gameData = Game.storage.getGame(Game.user);
                }
            }
            // Only items that were visible are flagged for resizing.
            gameScreen.powerManager.powers.get(f.getFilterData().groupIndex).resizePending = true;
        }
        // Items with a secondary animation are hidden; all others are marked as having finished
        // it. In both cases the secondary animation is flagged active.
        if(gameScreen.powerManager.powers.get(f.getFilterData().groupIndex).hasSecondaryAnim){ gameScreen.powerManager.powers.get(f.getFilterData().groupIndex).hiddenOnStart = true; }
        else { gameScreen.powerManager.powers.get(f.getFilterData().groupIndex).secondAnimDone = true; }
        gameScreen.powerManager.powers.get(f.getFilterData().groupIndex).secondAnimActive = true;
    }
}
