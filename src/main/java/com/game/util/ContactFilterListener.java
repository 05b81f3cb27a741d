package com.game.util;

import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.uTFSGkkkfochfNPznzVq;
import com.badlogic.gdx.physics.box2d.wOcUTORSzwwLyOOxDIvz;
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

/**
 * Decides per fixture pair whether contact counts, and applies block, coin and power effects as a
 * side effect of that decision.
 */
public final class ContactFilterListener implements uTFSGkkkfochfNPznzVq, wOcUTORSzwwLyOOxDIvz {
    public boolean touching = false;

    private boolean matched = false;
    private boolean typeMatched = false;

    private Game actor;
    private Ball ball;
    private GameScreen gameScreen;

    public ContactFilterListener(Game actor, Ball ball, GameScreen gameScreen) {
        this.actor = actor;
        this.ball = ball;
        this.gameScreen = gameScreen;
    }

    /**
     * These overrides do nothing; all handling is in the two-fixture overload.
     */
    @Override
    public final void bmkdaYBWvkYJEvbMhGDJ() {
    }

    @Override
    public final void aPfvDQKvfmvAkEADQyjh() {
    }

    @Override
    public final void qOSkNpuxyPLCinzBWxQP() {
    }

    @Override
    public final void uTFSGkkkfochfNPznzVq() {
    }

    @Override
    public final boolean bmkdaYBWvkYJEvbMhGDJ(Fixture fixture, Fixture other) {
        // Any exception is reported and swallowed, and the method still returns the current
        // touching value.
        try {
            // Each fixture's mask has to accept the other fixture's category
            touching = (fixture.qOSkNpuxyPLCinzBWxQP().aPfvDQKvfmvAkEADQyjh &
                    other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ) != 0
                    && (fixture.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ &
                    other.qOSkNpuxyPLCinzBWxQP().aPfvDQKvfmvAkEADQyjh) != 0;
            // The field outlives each call, so it is reset here; a stale true would reset the ball
            // and skip coin and power checks on unrelated contacts.
            matched = false;
            if((fixture.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == (short) (1) ||
                    other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == (short) (1)) && touching) {
                if((fixture.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == (short) (4) ||
                        other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == (short) (4)) && touching) {
                    this.gameScreen.handleSpecialContact();
                }
                // Every listed bit is tested, and each match sets matched and runs its own block
                // handling.
                applyFilterBit(fixture, other, (short) (8)); applyFilterBit(fixture, other, (short) (16));
                applyFilterBit(fixture, other, (short) (32)); applyFilterBit(fixture, other, (short) (64));
                applyFilterBit(fixture, other, (short) (128)); applyFilterBit(fixture, other, (short) (256));
                applyFilterBit(fixture, other, (short) (512)); applyFilterBit(fixture, other, (short) (1024));
                // matched is set before handleFixtureBit can clear touching, so the ball is reset
                // even when the block lets it pass.
                if(matched) {
                    ball.setHitState();
                    ball.isInvincible = true;
                    ball.extraSpeed=0;
                }
            }
            // Coin and power checks run only when no block bit matched, and unlike block checks
            // they do not require touching.
            if(!matched)
            {
                if((fixture.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == (short) (1) ||
                        other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == (short) (1))) {
                    checkCategory(fixture, other, (short) (601), true, false, CoinActor.class);
                    // Stops at the first power-up category that matched
                    typeMatched = checkCategory(fixture, other, (short) (602), false, true, Roulette.class);
                    // Once a category has matched, the later checkCategory calls do not run, so at
                    // most one power's effects apply per contact.
                    typeMatched = typeMatched || checkCategory(fixture, other, (short) (603), false, true, PowerMagnet.class);
                    typeMatched = typeMatched || checkCategory(fixture, other, (short) (604), false, true, PropulsionPower.class);
                    typeMatched = typeMatched || checkCategory(fixture, other, (short) (605), false, true, PowerWeight.class);
                    typeMatched = typeMatched || checkCategory(fixture, other, (short) (606), false, true, PowerWind.class);
                    typeMatched = typeMatched || checkCategory(fixture, other, (short) (607), false, true, PowerPlume.class);
                    typeMatched = typeMatched || checkCategory(fixture, other, (short) (608), false, true, PowerGem.class);
                    // The state is written as "S" and saved, so this runs at most once while the
                    // stored state is "N".
                    if(typeMatched && Game.preferences.getState().equals("N") && (this.gameScreen.assets != null) && this.gameScreen.assets.showing) {
                        this.gameScreen.assets.showing = false;
                        this.gameScreen.assets.finished = true;
                        Game.preferences.setState("S");
                        Game.storage.save(Game.preferences);
                    }
                }
            }
        } catch (Exception e) { ErrorReporter.reportException(e); }
        // The result is the overlap test unless a block handler cleared touching, so a broken
        // block or a dead ball reports no collision.
        return touching;
    }

    private void applyFilterBit(Fixture f, Fixture other, short bit) {
        if((f.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit || other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit) && touching) {
            matched = true;
            // When both fixtures carry the bit, the other fixture is the one handled.
            if(other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit) { handleFixtureBit(other, bit); }
            else { handleFixtureBit(f, bit); }
        }
    }

    private void handleFixtureBit(Fixture f, short bit) {
        if(f.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit) {
            // The solid branch runs unless zeroSlotActive is set or the ball holds this bit's key
            // for a block that requires one; otherwise the block is destroyed.
            if((!ball.zeroSlotActive) && (!ball.keyStates.get(bit) || !gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).keyRequired)) {
                if(ball.isDead) {
                    touching = false;
                } else if(gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).breakable) {
                    gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).broken = true;
                }
            } else {
                // scoreDue is set only on the first destroying contact, because destroyed is set
                // right after and later contacts see it.
                if(!gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).destroyed) {
                    gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).scoreDue = true;
                }
                gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).destroyed = true;
                gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).dirty = true;
                // The explosion sounds only on the first hit, since hit is set true at the end of
                // this method.
                if(!gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).hit) { SoundPlayer.playExplosion(actor); }
                touching = false;
            }
        }
        // This runs in both branches and reads hit before it is set below, so the alarm learns
        // whether this is a repeat hit.
        if(!ball.isShielded && bit == 8) { SoundPlayer.playAlarm(actor, gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).hit); }
        // This must stay after the sound checks, which depend on the previous value.
        gameScreen.blockFactory.blocks.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).hit = true;
    }

    /**
     * Returns true when either fixture carries the bit, whether or not the pair is touching.
     */
    private boolean checkCategory(Fixture f, Fixture other, short bit, boolean countsAsCoin, boolean activatesPower, Object kind) {
        boolean found = false;
        if(f.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit || other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit) {
            found = true;
            if(other.qOSkNpuxyPLCinzBWxQP().bmkdaYBWvkYJEvbMhGDJ == bit) { processCategory(other, countsAsCoin, activatesPower, kind); }
            else { processCategory(f, countsAsCoin, activatesPower, kind); }
        }
        return found;
    }

    private void processCategory(Fixture f, boolean countsAsCoin, boolean activatesPower, Object kind) {
        // Effects apply only while hiddenOnStart is false; with a secondary animation it is set
        // below, so later contacts skip them.
        if (!gameScreen.animationData.entries.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).hiddenOnStart) {
            if (countsAsCoin) {
                // Adds one per coin contact, not per coin value.
                gameScreen.elapsedTime2 += 1L;
                SoundPlayer.playCoin(actor);
            }
            if (activatesPower) {
                if (kind == Roulette.class) {
                    SoundPlayer.playPowerDestruction(actor);
                    gameScreen.ball.setFireState();
                    gameScreen.ball.pendingBonusKey = "b";
                    if (!gameScreen.airborne2) { gameScreen.attacking = true; gameScreen.canLaunch = false; }
                    else gameScreen.followingCamera = true;
                }
                if (kind == PowerMagnet.class) {
                    SoundPlayer.playPowerMagnet(actor);
                    gameScreen.ball.pendingBonusKey = "c";
                    if (!gameScreen.canSpawn) { gameScreen.facingRight = true; gameScreen.dead = false; }
                    else gameScreen.visible = true;
                }
                if (kind == PropulsionPower.class) {
                    SoundPlayer.playPowerPropulsion(actor);
                    SoundPlayer.startPropulsion(actor);
                    gameScreen.ball.pendingBonusKey = "d";
                    if (!gameScreen.canAttack) {
                        gameScreen.active = true; gameScreen.climbing = false; gameScreen.ball.body.bmkdaYBWvkYJEvbMhGDJ(0.0F);
                        gameScreen.ball.body.bmkdaYBWvkYJEvbMhGDJ(actor.scaleX * GameConfig.speedC, 0.0F); gameScreen.ball.body.uTFSGkkkfochfNPznzVq();
                    } else gameScreen.bounced = true;
                }
                if (kind == PowerWeight.class) {
                    SoundPlayer.playPowerWeight(actor);
                    gameScreen.ball.pendingBonusKey = "f";
                    if (!gameScreen.airborne) { gameScreen.jumpRequested = true; gameScreen.allowBonus = false; gameScreen.ball.body.bmkdaYBWvkYJEvbMhGDJ(GameConfig.zoomMax); }
                    else gameScreen.swimming = true;
                    if (gameScreen.ball.isPaused) gameScreen.ball.offsetX = gameScreen.ball.baseMass;
                }
                if (kind == PowerWind.class) {
                    SoundPlayer.playPowerWind(actor); SoundPlayer.playWind(actor);
                    gameScreen.ball.pendingBonusKey = "e";
                    if (!gameScreen.hasRenderer) { gameScreen.blocking = true; gameScreen.hasShield = false; }
                    else gameScreen.pushing = true;
                }
                if (kind == PowerPlume.class) {
                    SoundPlayer.playPowerPlume(actor);
                    gameScreen.ball.pendingBonusKey = "g";
                    if (!gameScreen.frozen) { gameScreen.plumeActive = true; gameScreen.downCooldown = false; gameScreen.ball.body.bmkdaYBWvkYJEvbMhGDJ(0.0F); }
                    else gameScreen.dodging = true;
                    if (gameScreen.ball.isVisible) gameScreen.ball.height = gameScreen.ball.baseSize;
                }
                if (kind == PowerGem.class) {
                    SoundPlayer.playPowerGem(actor); gameScreen.active2 = true;
                    // The count is saved as one more than blockWidth and read back, so 4 is stored
                    // as 5 and blockWidth then holds the stored value.
                    Game.storage.saveCount(Game.preferences, gameScreen.blockWidth.getValue()+1);
                    gameScreen.blockWidth = Game.storage.loadCount(Game.preferences);
                }
            }
            gameScreen.animationData.entries.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).flipPending = true;
        }
        if(gameScreen.animationData.entries.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).hasSecondaryAnim){ gameScreen.animationData.entries.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).hiddenOnStart = true; }
        else { gameScreen.animationData.entries.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).secondAnimDone = true; }
        gameScreen.animationData.entries.get(f.qOSkNpuxyPLCinzBWxQP().qOSkNpuxyPLCinzBWxQP).secondAnimActive = true;
    }
}
