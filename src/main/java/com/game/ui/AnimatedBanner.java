/*
 * Plays a frame animation as the face of a clickable TextButton, placed at a point scaled from a
 * 1920x1080 layout, and attaches a CloseClickListener to it. The constructor builds the animation,
 * one sprite, one drawable and one style that later calls keep changing in place. update, called
 * once per frame, moves the animation forward and restarts it whenever the real-time timer passes
 * cycleLength. moveX shifts the button sideways and applies the new position through update.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class AnimatedBanner {
	private float stateTime;
	private Animation<TextureRegion> animation;
	public Sprite frame;
	public TextButton button;
	private float posX, posY;
	public boolean pressed;
	private float cycleLength = 7f;
	/**
	 * Starting above cycleLength (8 > 7) makes the first update reset stateTime to 0, so the
	 * animation plays at once.
	 */
	private float timer = 8f;
	private TextButtonStyle style;
	private SpriteDrawable drawable;

	public AnimatedBanner(Game game, GameScreen screenManager) {
		this.posX=685 * (game.assets.screenWidth/1920f);
		this.posY=450 * (game.assets.screenHeight/1080f);
		// Math.random() is below 1, so bannerIndex is always 1 and buttonPlayFrames is read at key 0.
		int bannerIndex = (int) ((Math.random() * 1) + 1);
		animation = new Animation<TextureRegion>(0.04f, game.assets.buttonPlayFrames.get(new Integer(bannerIndex - 1)));
		animation.setPlayMode(Animation.PlayMode.NORMAL);
        // Time 10 at 0.04 s per frame in NORMAL mode selects a late frame, which is the last frame
        // for shorter sequences.
        frame = new Sprite(animation.getKeyFrame(10f));
		
        style = new TextButtonStyle();
        drawable = new SpriteDrawable(frame);
        style.up = drawable;
        style.down = drawable;
		
        style.font = game.assets.font;
		button = new TextButton("", style);		
		// The height is scaled by screen width, like the width, so the button keeps its aspect
		// ratio.
		button.setSize(285 * (game.assets.screenWidth/1920f), 121 * (game.assets.screenWidth/1920f));
		button.setPosition(posX, posY);
		bindClick(game, screenManager);
	}

	public void bindClick(Game game, GameScreen screenManager) {
		button.addListener(new CloseClickListener(this, game, screenManager));
	}

	public void update()
	{
		// The animation advances a fixed step per call, while timer uses real elapsed time; at 60
		// calls a second the animation runs 0.9 s per real second.
		stateTime+=0.015f;
		timer+=com.badlogic.gdx.Gdx.graphics.getDeltaTime();
		// restart the animation once per cycle
		if(timer>cycleLength)
		{
			stateTime = 0f;
			timer = 0f;
		}
		// After the last frame the sprite holds it until the next cycle reset.
		if(!animation.isAnimationFinished(stateTime)) {
			frame.setRegion(animation.getKeyFrame(stateTime));
			drawable.setSprite(frame);
			style.up = drawable;
	        style.down = drawable;
			button.setStyle(style);
		}
		button.setPosition(posX, posY);
	}

	public void moveX(float dx)
	{
		posX += dx;
		update();
	}
}
