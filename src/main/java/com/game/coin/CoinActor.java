/*
 * Defines a coin that is a kinematic MovingPlatform with a looping move animation and a one-shot
 * secondary animation, plus a separate sprite that flies to the ball when the coin is collected.
 * The constructor loads the shared coin frames into game.assets the first time any coin is built,
 * and only builds the body when shouldSpawn() allows. reset() runs the collect animation across
 * repeated calls, using the animating, coinTween and secondAnimDone fields as shared state. On its
 * first pass it sets up a three-keyframe tween from the coin's body toward the ball. Later passes
 * advance and draw the tween until it finishes, then mark the animation done and play the coin
 * sound.
 */
package com.game.coin;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.SoundManager;
import com.game.util.Timeline;

public class CoinActor extends MovingPlatform{

	public static float baseScale = GameConfig.coinPatternThreshold;
	
	/**true while the collect animation is running*/
	private boolean animating;
	
	/**sprite moved by the collect animation*/
	private Sprite collectSprite;
	
	/**tween that moves the sprite toward the ball*/
	private Timeline coinTween;

	public CoinActor( final Game game, final GameScreen screen, float x, short collisionFilter){
		super(game, screen);
		this.collisionGroup = collisionFilter;
		type = 1;
		this.unscaledWidth = 76;
		this.unscaledHeight = 76;
		this.alwaysSpawn = true;
		this.moveMode = 2;
		this.bodyType = BodyType.KinematicBody;
		this.hasMoveAnim = true;
		this.movePending = true;
		this.moveAnimMode = 2;
		this.moveLooping = true;
		this.moveFrameDuration = 0.1f;
		this.hasSecondaryAnim = true;
		this.secondAnimMode = 0;
		this.secondAnimLooping = false;
		this.secondFrameDuration = 0.05f;
		this.secondAnimDelay = 1.0f;
		this.growFactor = 4f;

		// The outline uses the unscaled 76x76 pixel space: eight points ringing the centre at
		// 38,38.
		shapeVertices.add(new float[] {38,0, 61,14, 68,38, 60,64, 38,75, 16,65, 8,38, 15,12});

		// the shared coin atlas and frames are loaded by the first coin
		if(game.assets.coinFrames == null)
		{
			AssetLoader assets = game.assets;
			assets.coinsAtlas = assets.assetManager2.get(assets.imageDirectory + "/coins.pack", TextureAtlas.class);
			assets.coinFrames = new ObjectMap<>();
			// Runs only once, filing frames "1-1" up to "1-N" under key 0, where N is
			// PowerConstants.coinFrameCounts[0].
			for (int type = 0; type <= 0; type++) {
				TextureRegion[] regions = new TextureRegion[PowerConstants.coinFrameCounts[0]];
				for (int frame = 0; frame < PowerConstants.coinFrameCounts[0]; frame++) {
					regions[frame] = assets.coinsAtlas.findRegion(1 + "-" + (frame + 1));
				}
				assets.coinFrames.put(0, regions);
			}
			// The explosion frames are loaded in the same first-time pass, because create below
			// reads game.assets.coinExplosionFrames.
			game.assets.loadCoinExplosion();
		}
		// The body is only created when shouldSpawn() is true, but collectSprite is still built
		// below, so reset() relies on body having been set.
		if(shouldSpawn())
				create(x, game.assets.coinFrames, game.assets.coinsAtlas, (short)601, game.assets.coinExplosionFrames, 2);
		collectSprite = new Sprite(game.assets.coinsAtlas.findRegion("1"+"-"+"1"));

		// The size is the pixel size as a fraction of a 1920x1080 layout, times the game scale;
		// for example, with game.scaleX 19.2 the width is 76/1920*19.2 = 0.76.
		collectSprite.setSize(unscaledWidth/1920f *(game.scaleX ), unscaledHeight/1080f * (game.scaleY));
		collectSprite.setOrigin( collectSprite.getWidth()/2, collectSprite.getHeight()/2 );
	}
	

	/**
	 * Moves the coin sprite to the ball, then plays the coin sound.
	 */
	@Override
	public final void reset() {
		// Once secondAnimDone is true, later calls do nothing.
		if (!secondAnimDone){

			// Setup runs once per collect pass; animating is cleared when the tween ends, so the
			// next pass takes fresh positions.
			if (!animating){
				animating = true;
				
				// The Timeline is reused after the first pass, so its keyframes stay at indexes 0,
				// 1 and 2 in the order added and are overwritten in place.
				if(coinTween == null){
					coinTween = new Timeline(collectSprite, Interpolation.pow2Out);
					coinTween.addKeyframe(new Emitter(body.getPosition().x, body.getPosition().y, 1f), (short)1);
					coinTween.addKeyframe(new Emitter(screen.ball.body.getPosition().x - 0.05f*game.scaleX, body.getPosition().y + 0.05f* game.scaleY, 0.01f, 10, 1f), (short)1);
					coinTween.addKeyframe(new Emitter(screen.ball.body.getPosition().x,screen.ball.body.getPosition().y, 0.03f, 20, 0.4f), (short)1);
				}
				else{
					coinTween.begin();
					coinTween.keyframes.get(0).x = body.getPosition().x;
					coinTween.keyframes.get(0).y = body.getPosition().y;
					coinTween.keyframes.get(1).x = screen.ball.body.getPosition().x - 0.05f*game.scaleX;
					coinTween.keyframes.get(1).y = screen.ball.body.getPosition().y + 0.05f* game.scaleY;
					coinTween.keyframes.get(2).x = screen.ball.body.getPosition().x;
					coinTween.keyframes.get(2).y = screen.ball.body.getPosition().y;
				}
				
				// This advances the tween once during setup, and the update below advances it
				// again in the same call.
				coinTween.update();
				
			}
			if (!coinTween.finished){
				secondAnimDone = false;
				// later keyframes follow the moving ball
				if(coinTween.keyIndex > 1){
					coinTween.keyframes.get(coinTween.keyIndex).x = screen.ball.body.getPosition().x;
					coinTween.keyframes.get(coinTween.keyIndex).y = screen.ball.body.getPosition().y;
				}
				coinTween.update();
				// The flying coin is drawn with the world batch on every frame while the tween runs.
				collectSprite.draw(game.batch);
				
			}
			else{
				// The finished branch runs once per pass, so the coin sound plays once for each
				// completed flight.
				secondAnimDone = true;
				animating = false;
				SoundManager.playCoin(game);
			}
		}
	}
	
	/**
	 * Builds the tween toward the ball, or restarts it from the current positions.
	 */
	private void reverseSprite(){
		
		// This repeats the tween setup used in reset(): it builds the three keyframes, or rewinds
		// the tween and moves them to the current body and ball positions.
		if(coinTween == null){
			coinTween = new Timeline(collectSprite, Interpolation.pow2Out);	
			coinTween.addKeyframe(new Emitter(body.getPosition().x, body.getPosition().y, 1f), (short)1);
			coinTween.addKeyframe(new Emitter(screen.ball.body.getPosition().x - 0.05f*game.scaleX, body.getPosition().y + 0.05f* game.scaleY, 0.01f, 10, 1f), (short)1);
			coinTween.addKeyframe(new Emitter(screen.ball.body.getPosition().x,screen.ball.body.getPosition().y, 0.03f, 20, 0.4f), (short)1);
		}
		else{
			coinTween.begin();
			coinTween.keyframes.get(0).x = body.getPosition().x;
			coinTween.keyframes.get(0).y = body.getPosition().y;
			coinTween.keyframes.get(1).x = screen.ball.body.getPosition().x - 0.05f*game.scaleX;
			coinTween.keyframes.get(1).y = screen.ball.body.getPosition().y + 0.05f* game.scaleY;
			coinTween.keyframes.get(2).x = screen.ball.body.getPosition().x;
			coinTween.keyframes.get(2).y = screen.ball.body.getPosition().y;
		}
	
	}
}
