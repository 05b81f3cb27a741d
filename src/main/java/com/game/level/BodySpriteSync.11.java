package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.Game;
import com.game.ball2.DeviceInfo;
import com.game.facebook.FacebookHelper;
import com.game.friends.EscapeOverlay;
import com.game.ui.AnimatedBanner;
import com.game.ui.AvatarButton;
import com.game.ui.CreditsButton;
import com.game.ui.ExitOption;
import com.game.ui.LanguageMenu;
import com.game.ui.MusicButtons;
import com.game.ui.PowersOption;
import com.game.ui.ShopButton;
import com.game.ui.SoundOption;

public final class BodySpriteSync
        implements
            Screen,
            com.badlogic.gdx.input.GestureDetector.GestureListener {
    
    public static boolean debugEnabled = false;
    public boolean        active, enabled, disposed, aiming;
    public long           distanceMeters, elapsedTime2;
    public Body			       body;
    public EscapeOverlay                  attackProfile;
    public com.badlogic.gdx.scenes.scene2d.Stage collisionShape;
    public CreditsButton                  hudLayer;
    /* Sprites */
    private MusicButtons			pauseMenu;
    private ShopButton                    ballActor;
    private PowersOption                   cloudLayerB;
    private AvatarButton                cloudLayerC;
    private AnimatedBanner                  dashController;
    private LanguageMenu				languageFlag;
    private ExitOption					exitOption;
    private SoundOption					jumpController;
    
    /* Other */
    Game                                         game;
    public DeviceInfo	blockWidth;


    public final void updateEntities() {
        
        // The actors are added to the stage when the banner has not been placed on one yet
        if (dashController.actor.ZaMyxnvgjCVVnDZvbCOr() == null) {
            
            // This branch returns early, so on this call no setUp runs and no toggle is rebuilt.
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(dashController.actor);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(ballActor.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(jumpController.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(cloudLayerB.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(exitOption.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(cloudLayerC.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(pauseMenu.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(languageFlag.button);
            collisionShape.bmkdaYBWvkYJEvbMhGDJ(hudLayer.button);
            
            return;
        }
        
        /* Otherwise the options are set up again and the toggles are rebuilt */
        jumpController.setUp(game, this);
        ballActor.setUp(game, this);
        cloudLayerB.setUp(game, this);
        hudLayer.setUp(game, this);
        dashController.setUp(game, this);
        exitOption.setUp(game, this);
        
        // Music
        pauseMenu.button.bmkdaYBWvkYJEvbMhGDJ();
        pauseMenu.button = null;
        // create replaces the button. setUp, the checked state and the add to collisionShape must
        // follow it, or they would act on the old or null button.
        pauseMenu.create(game);
        pauseMenu.setUp(game, this);
        // Only the exact string "on" checks the toggle; any other stored value leaves it
        // unchecked.
        pauseMenu.button.qOSkNpuxyPLCinzBWxQP(game.sessionHandler.getMusic()
                .equals("on"));
        collisionShape.bmkdaYBWvkYJEvbMhGDJ(pauseMenu.button);
        
        // Sound
        cloudLayerC.button.bmkdaYBWvkYJEvbMhGDJ();
        cloudLayerC.button = null;
        cloudLayerC.create(game);
        cloudLayerC.setUp(game, this);
        cloudLayerC.button.qOSkNpuxyPLCinzBWxQP(game.sessionHandler.getSound()
                .equals("on"));
        collisionShape.bmkdaYBWvkYJEvbMhGDJ(cloudLayerC.button);
        
        // Language
        languageFlag.button.bmkdaYBWvkYJEvbMhGDJ();
        languageFlag.button = null;
        languageFlag.create(game);
        languageFlag.setUp(game, this);
        // The toggle is checked only for "es"; every other language leaves it unchecked.
        languageFlag.button.qOSkNpuxyPLCinzBWxQP(game.sessionHandler
                .getLanguage().equals("es") ? true : false);
        collisionShape.bmkdaYBWvkYJEvbMhGDJ(languageFlag.button);
        
        // The social buttons are bound only when the game is loaded, dialogs are enabled and the
        // session is open. isOpened is called only when the first two hold.
        if (Game.loaded && !FacebookHelper.dialogsDisabled) if (game.session.isOpened()) {
            game.spriteCache.bindInviteButton();
            game.spriteCache.bindLoginButton();
            game.spriteCache.bindRankingButton();
        }
        
    }
    
    public final void updateTower() {
        jumpController.button.uTFSGkkkfochfNPznzVq();
        ballActor.button.uTFSGkkkfochfNPznzVq();
        cloudLayerB.button.uTFSGkkkfochfNPznzVq();
        hudLayer.button.uTFSGkkkfochfNPznzVq();
        languageFlag.button.uTFSGkkkfochfNPznzVq();
        pauseMenu.button.uTFSGkkkfochfNPznzVq();
        dashController.actor.uTFSGkkkfochfNPznzVq();
        cloudLayerC.button.uTFSGkkkfochfNPznzVq();
        exitOption.button.uTFSGkkkfochfNPznzVq();
        
        // This is the same guard as in updateEntities, so these buttons are reached only in the
        // state where they were bound.
        if (Game.loaded && !FacebookHelper.dialogsDisabled) if (game.session.isOpened()) {
            game.spriteCache.inviteButton.uTFSGkkkfochfNPznzVq();
            game.spriteCache.loginButton.uTFSGkkkfochfNPznzVq();
            game.spriteCache.rankingButton.uTFSGkkkfochfNPznzVq();
        }
    }
    
    /**
     * Stores a new best distance when it has been beaten and adds elapsedTime2 to the stored total
     */
    public final void show() {
        // active and disposed change on every call, whether or not a new best is stored.
        active = false;
        disposed = true;
        
        attackProfile.update();
        
        // Strictly greater, so a distance that only equals the best leaves the stored score
        // unsaved.
        if (distanceMeters > Game.scoreData.getValue()) {
            Game.scoreData.setValue(distanceMeters);
            Game.storage.save(Game.preferences, Game.scoreData); // Saves the new score
        }
        
        // The total grows and is saved on every call, even when elapsedTime2 is 0. For example,
        // 120 stored plus 45 gives 175.
        blockWidth.setValue(blockWidth.getValue() + elapsedTime2);
        Game.storage.save(Game.preferences, blockWidth.getValue());
    }
}
