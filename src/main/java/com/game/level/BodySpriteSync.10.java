/*
 * Screen and gesture listener for a level: it builds its UI widgets, tracks many boolean state
 * flags and swaps in pooled effects as states change. Each of the five start…State methods obtains
 * an effect of its own class from backAction at one shared camera-relative spot, calls onReset on
 * it, stores it in animation, then sets two flags. initComponents builds widgets placed by scaling
 * a 1920x1080 layout to the world size, then syncs button states from GameConfig and the session
 * language, and calls setupActors last. rollWeightedIndex picks a random index from
 * GameConfig.probabilityTable.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.StartScreen;
import com.game.effects.pool.EffectPool;
import com.game.effects.pool.Magnet;
import com.game.effects.pool.MovingPlatform;
import com.game.effects.pool.PowerLauncher;
import com.game.effects.pool.PropulsionUnit;
import com.game.effects.pool.ScaleActor;
import com.game.effects.pool.SmokePlume;
import com.game.facebook.FacebookHelper;
import com.game.ui.AnimatedBanner;
import com.game.ui.AvatarButton;
import com.game.ui.Bird;
import com.game.ui.Cloud;
import com.game.ui.CreditsButton;
import com.game.ui.ExitOption;
import com.game.ui.Flicker;
import com.game.ui.FloatingSprite;
import com.game.ui.LanguageMenu;
import com.game.ui.MusicButtons;
import com.game.ui.NewRecordBanner;
import com.game.ui.PowersOption;
import com.game.ui.ShopButton;
import com.game.ui.SoundOption;

import java.util.ArrayList;
import java.util.List;

public final class GameScreen implements Screen,
		com.badlogic.gdx.input.GestureDetector.GestureListener {
	
	/**
	 * Store objects body
	 */
	public Body body;
	
	/**
	 * Camera reference
	 */
	public com.badlogic.gdx.graphics.OrthographicCamera camera;
	
	/**
	 * Current gravity
	 */
	private float gravity;
	
	/**
	 * When StartScreen is loaded and a sprite cache exists, initComponents passes the Facebook
	 * login button to this stage.
	 */
	public com.badlogic.gdx.scenes.scene2d.Stage collisionShape;
	
	/**
	 * State flags
	 */
	public boolean enabled, active, jumpRequested, downCooldown, rightRequested, allowBonus, facingRight,
			blocking, hasShield, dead;
	
	public boolean climbing;
	
	private AnimatedBanner dashController;
	
	private ShopButton ballActor;
	
	private PowersOption cloudLayerB;
	
	private AvatarButton cloudLayerC;
	
	private ExitOption exitOption;
	
	private Cloud leftButton;
	
	private Cloud attackTimer;
	
	private Flicker animationSet;
	
	private Bird owner;
	
	private NewRecordBanner fadeEffect;
	
	/**
	 * Filled by initComponents with maxBulletIndex + 1 sprites.
	 */
	private List<FloatingSprite> buffList;
	
	/**
	 * Audio controller button
	 */
	private SoundOption jumpController;
	
	/**
	 * Holds only the effect obtained by the latest start…State call; each call replaces it.
	 */
	private MovingPlatform animation;
	
	private MusicButtons pauseMenu;
	
	public CreditsButton hudLayer;
	
	private LanguageMenu languageFlag;
	
	/**
	 * Inclusive upper index for buffList, so a value of 0 still creates one sprite.
	 */
	private short maxBulletIndex;
	
	/**
	 * Store instance reference
	 */
	StartScreen game;
	
	/**
	 * Effect pool
	 */
	public EffectPool backAction;
	
	private void startUpState ( ) {
		
		// Offsets use Magnet radii halved and scaled by worldWidth / 1920 on both axes; at
		// worldWidth 960 the factor is 0.5, so x gains defaultRadius / 4. The y value also
		// subtracts the full world height.
		this.animation = this.backAction.obtain(Magnet.class,
				this.camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ +
				Magnet.defaultRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ),
				this.camera.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh -
				this.game.gameState.worldHeight +
				Magnet.maxRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ));
		// Called before the flags change, so the new effect is reset before the state it marks
		// takes hold.
		this.animation.onReset( );
		
		this.facingRight = false;
		this.dead = true;
		
	}
	
	private void startDownState ( ) {
		
		// Same position math as startUpState, with a PropulsionUnit effect.
		this.animation = this.backAction.obtain(PropulsionUnit.class,
				this.camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ +
				Magnet.defaultRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ),
				this.camera.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh -
				this.game.gameState.worldHeight +
				Magnet.maxRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ));
		this.animation.onReset( );
		
		this.active = false;
		this.climbing = true;
		
	}
	
	private void startLeftState ( ) {
		
		// Same position math, with a ScaleActor effect.
		this.animation = this.backAction.obtain(ScaleActor.class,
				this.camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ +
				Magnet.defaultRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ),
				this.camera.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh -
				this.game.gameState.worldHeight +
				Magnet.maxRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ));
		this.animation.onReset( );
		
		this.jumpRequested = false;
		this.allowBonus = true;
		
	}
	
	private void startRightState ( ) {
		
		// Same position math, with a SmokePlume effect.
		this.animation = this.backAction.obtain(SmokePlume.class,
				this.camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ +
				Magnet.defaultRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ),
				this.camera.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh -
				this.game.gameState.worldHeight +
				Magnet.maxRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ));
		this.animation.onReset( );
		
		this.rightRequested = false;
		this.downCooldown = true;
		
	}
	
	private void startIdleState ( ) {
		
		// Same position math, with a PowerLauncher effect.
		this.animation = this.backAction.obtain(PowerLauncher.class,
				this.camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ +
				Magnet.defaultRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ),
				this.camera.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh -
				this.game.gameState.worldHeight +
				Magnet.maxRadius / 2.0f * ( game.gameState.worldWidth /
				1920.0f ));
		this.animation.onReset( );
		
		this.blocking = false;
		this.hasShield = true;
		
	}
	
	/**
	 * Buckets are cumulative ranges [last, total) over the table. With {0.5, 0.3, 0.2} and value
	 * 0.65: i=0 gives [0, 0.5), no match; i=1 gives [0.5, 0.8), so it returns 1. An empty table
	 * skips the loop and returns 1.
	 */
	private static short rollWeightedIndex ( ) {
		
		final double value = Math.random( );
		float total = 0.0f,
				last;
		
		// Both bounds start at 0, so the first bucket begins at zero.
		last = total;
		
		for( int i = 0; i < GameConfig.probabilityTable.length; ++i ) {
			
			if( i > 0 ) {
				
				// last trails total by one entry, making it the lower edge of bucket i.
				last += GameConfig.probabilityTable[ i - 1 ];
				
			}
			
			total += GameConfig.probabilityTable[ i ];
			
			// Raising the final upper bound to 1.1 makes the last bucket catch every value from
			// the sum of the earlier entries up to 1, even if the entries sum below 1.
			if( i == GameConfig.probabilityTable.length - 1 ) {
				
				// last bucket takes any remainder
				total = 1.1f;
				
			}
			
			if( value >= last && value < total ) return (short) i;
			
		}
		
		return 1;
		
	}
	
	private void initComponents() {
		
		// Scales with world width, e.g. width 1920 gives -384.
		this.gravity = game.gameState.worldWidth * -0.2f;
		
		this.dashController = new AnimatedBanner( this.game, this );
		
		this.ballActor = new ShopButton( this.game, this );
		
		this.cloudLayerC = new AvatarButton( this.game, this );
		this.cloudLayerB = new PowersOption( this.game, this );
		
		this.exitOption = new ExitOption( this.game, this );
		
		// Coordinates are centred on the world origin; at 1920x1080 this gives x = -960 + 400 =
		// -560 and y = -540 + 620 = 80.
		this.leftButton = new Cloud( this.game,
				-this.game.gameState.worldWidth / 2.0f + 400.0f *
				( game.gameState.worldWidth / 1920.0f ),
				-this.game.gameState.worldHeight / 2.0f + 620.0f *
				( game.gameState.worldHeight / 1080.0f ) );
		// At 1920x1080 this gives x = -430 and y = 245.
		this.attackTimer = new Cloud( this.game,
				-this.game.gameState.worldWidth / 2.0f + 530.0f *
				( game.gameState.worldWidth / 1920.0f ),
				-this.game.gameState.worldHeight / 2.0f + 785.0f *
				( game.gameState.worldHeight / 1080.0f ) );
		
		this.animationSet = new Flicker( this.game,
				this );
		
		this.owner = new Bird(this.game);
		
		this.fadeEffect = new NewRecordBanner( this.game, this );
		
		this.buffList = new ArrayList<FloatingSprite>( );
		
		// The loop bound is inclusive, so it creates maxBulletIndex + 1 entries.
		for( int i = 0; i <= this.maxBulletIndex; ++i ) {
			
			this.buffList.add( i, new FloatingSprite( this.game, this ) );
			
		}
		
		/**
		 * Instacia a classe que controla o estado e animação do botão
		 * de som. 
		 */
		this.jumpController = new SoundOption( this.game, this );
		
		/**
		 * Sincroniza o estado do botão de som.
		 */
		this.jumpController.button.qOSkNpuxyPLCinzBWxQP(
				GameConfig.vibrateEnabled );
		
		/**
		 * Instancia a classe que controla o estado e animação do botão
		 * de música.
		 */
		this.pauseMenu = new MusicButtons( this.game, this );
		
		/**
		 * Sincroniza o estado do botão de música.
		 */
		this.pauseMenu.button.qOSkNpuxyPLCinzBWxQP(
				GameConfig.tutorialEnabled );
		
		/**
		 * Instacia a classe que controla o estado e animação do botão
		 * de créditos. 
		 */
		this.hudLayer = new CreditsButton( this.game, this );
		
		this.languageFlag = new LanguageMenu( this.game, this );
		
		// equals is called on the returned language, so a null language throws here. "en" passes
		// false; any other value passes true.
		if( StartScreen.sessionHandler.getLanguage().equals("en") ) {
			
			this.languageFlag.button.qOSkNpuxyPLCinzBWxQP(false);
			
		} else {
			
			this.languageFlag.button.qOSkNpuxyPLCinzBWxQP(true);
			
		}
		
		/**
		 * Verifica se o facebook foi carregado.
		 */
		if( StartScreen.loaded && game.spriteCache != null ) {
			
			// The button is added only if all three checks pass: loaded, a non-null sprite cache
			// and a non-null login button.
			if( FacebookHelper.loginButton != null ) {
				
				this.collisionShape.bmkdaYBWvkYJEvbMhGDJ( FacebookHelper.loginButton );
				
			}
			
		}
		
		// Runs last, once every widget above exists.
		this.setupActors();
		
	}
	
}
