/*
 * Draws a randomly picked ball sprite at a random spot, with a gesture animation of the same size
 * laid over it. The constructor sizes both sprites, builds four animations and picks one of them.
 * Each draw call advances two timers by the frame delta. When cycleTime passes cycleLength, both
 * timers reset and a new animation is picked. moveAndDraw shifts posX before drawing, so any
 * scrolling adds up one frame at a time.
 */
package com.game.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;

public final class FloatingSprite {
    private short frameIndex;
    /**
     * Holds four gesture animations, filled by loadFrames; frameIndex selects the one that plays.
     */
    private Animation<TextureRegion>[] frames;
    private Sprite sprite;
    private Sprite overlay;
    private Game game;
    private float elapsed;
    private float cycleTime;
    private float cycleLength;
    private float width;
    private float height;
    private float posX;
    private float posY;

    public FloatingSprite(Game game, GameScreen screen) {
        this.game = game;
        this.frames = new Animation[4];
        // Math.random() is in [0,1), so the truncated product always lands between 0 and size-1;
        // with size 5 and 0.99 it gives index 4.
        this.sprite = game.assets.basketBalls.get((int)(Math.random() * (double)game.assets.basketBalls.size()));

        float spriteWidth = screen.ball.radiusFactor * game.assets.screenWidth;
        // Height also uses screenWidth, so the sprite is square.
        float spriteHeight = screen.ball.radiusFactor * game.assets.screenWidth;
        this.width = spriteWidth;
        this.height = spriteHeight;

        // With screenWidth at 10, the offset runs from -5 to -2.9, then half the sprite width
        // is subtracted. posY works the same way, using a 0.57 share of screenHeight.
        this.posX = -game.assets.screenWidth / 2.0F + 0.21F * game.assets.screenWidth * (float)Math.random() - spriteWidth / 2.0F;
        this.posY = -game.assets.screenHeight / 2.0F + 0.57F * game.assets.screenHeight * (float)Math.random() - spriteHeight / 2.0F;

        sprite.setSize(this.width, this.height);
        sprite.setPosition(this.posX, this.posY);

        this.loadFrames();
        // Must follow loadFrames, because the overlay built next reads frames[frameIndex].
        this.pickFrame();

        this.overlay = new Sprite(this.frames[this.frameIndex].getKeyFrame(0.0F));
        this.overlay.setSize(this.width, this.height);
        this.overlay.setPosition(this.posX, this.posY);

        // Each sprite gets its own cycle of 3 seconds up to, but not including, 7.
        cycleLength =  3.0f + (float)(Math.random() * 4.0);
    }

    public final void draw(SpriteBatch batch) {
        elapsed = elapsed+ com.badlogic.gdx.Gdx.graphics.getDeltaTime();
        cycleTime = cycleTime+ com.badlogic.gdx.Gdx.graphics.getDeltaTime();

        if (cycleTime > cycleLength) {
            elapsed = 0.0F;
            cycleTime = 0.0F;
            pickFrame();
        }

        // Once a NORMAL animation ends, the overlay keeps the last region it was given, so the
        // final frame stays visible until the cycle restarts.
        if (!frames[frameIndex].isAnimationFinished(elapsed)) {
            overlay.setRegion(frames[frameIndex].getKeyFrame(elapsed));
            overlay.setSize(width, height);
            overlay.setPosition(posX, posY);
        }

        sprite.setPosition(this.posX, this.posY );
        // The base sprite is drawn first so the overlay shows on top of it.
        sprite.draw(batch);

        overlay.setPosition(posX, posY);
        overlay.draw(batch);
    }

    private void pickFrame() {
        // Truncating a value in [0,4) gives 0 to 3, one index for each of the four animations.
        frameIndex = (short) (Math.random() * 4.0);
    }

    public final void moveAndDraw(SpriteBatch batch, float scrollSpeed) {
        posX += scrollSpeed;
        draw(batch);
    }

    private void loadFrames() {
        for (int i = 0; i < 4; i++) {
            // Each key frame lasts 0.2 seconds; the frames for animation i come from the map under
            // key i.
            frames[i] = new Animation<TextureRegion>(0.2F, game.assets.ballGestureFrames.get(Integer.valueOf(i)));
            frames[i].setPlayMode(Animation.PlayMode.NORMAL);
        }

    }
}
