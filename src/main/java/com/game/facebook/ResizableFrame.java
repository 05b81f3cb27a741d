/*
 * Draws an image on a scene2d stage with an optional border and a rotating spinner overlay. The
 * frame keeps its own width and height, which override the Actor's size and drive all three
 * sprites. setSize pushes a size onto the sprites, while setContentTexture adopts the content
 * sprite's size instead. The border is always the frame size plus borderWidth. Each draw paints
 * the content, then the border, then the spinner while inactive.
 */
package com.game.facebook;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;

/**
 * Frame with content, an optional border and a spinner overlay. The spinner is always present, so
 * the spinner argument must not be null.
 */
public final class ResizableFrame extends Actor {
    public Sprite contentImage;
    /**
     * The frame's own size, reported by getWidth and getHeight in place of the Actor fields,
     * starting at 100 by 100.
     */
    private float width = 100.0F;
    private float height = 100.0F;
    private Sprite borderImage;
    /**
     * Total extra border size, split between both sides: with 4, a 100 by 100 frame gets a 104 by
     * 104 border drawn from -2,-2.
     */
    private float borderWidth = 4.0F;
    /**
     * When active is true, the content is drawn and the spinner is hidden. Visible also draws the
     * content, and the constructor sets it to true.
     */
    public boolean active = false;
    public boolean visible = false;
    public boolean hasBorder = false;
    private boolean hasSpinner = false;
    private float spinnerRotation;
    private Sprite spinnerImage;

    /**
     * The content image is built from the given one, while the spinner image is kept as passed.
     */
    public ResizableFrame(boolean withBorder, Sprite spinner, Sprite content) {
        this.contentImage = new Sprite(content);
        this.contentImage.setSize(this.width, this.height);
        this.visible = true;

        if (withBorder) {
            this.hasBorder = true;
            this.borderImage = new Sprite();
        }

        this.hasSpinner = true;
        this.spinnerImage = spinner;
        // Half the frame size, with the origin at its centre so that setRotation spins it in
        // place.
        this.spinnerImage.setSize(this.width / 2.0F, this.height / 2.0F);
        this.spinnerImage.setOrigin(this.spinnerImage.getWidth() / 2.0F, this.spinnerImage.getHeight() / 2.0F);
    }

    /**
     * The first call without a border sprite adopts the passed sprite itself. Later calls copy
     * only its region into the existing sprite. This does not set hasBorder, so the border is
     * drawn only if the frame was built with one.
     */
    public final void setBorderImage(Sprite image) {
        if (this.borderImage == null) {
            this.borderImage = image;
        } else {
            this.borderImage.setRegion((TextureRegion) image);
        }

        this.borderImage.setSize(this.width + this.borderWidth, this.height + this.borderWidth);
    }

    public final void setContentTexture(Texture texture) {
        this.contentImage.setRegion(texture);
        // The frame takes the content sprite's size, instead of the sprite taking the frame's. The
        // spinner keeps its old size here.
        if (this.contentImage.getWidth() != this.width || this.contentImage.getHeight() != this.height) {
            this.width = this.contentImage.getWidth();
            this.height = this.contentImage.getHeight();
            if (this.hasBorder) {
                this.borderImage.setSize(this.width + this.borderWidth, this.height + this.borderWidth);
            }
        }

    }

    private void resizeTo(Sprite image) {
        image.setRegion((TextureRegion) image);
        if (image.getWidth() != this.width || image.getHeight() != this.height) {
            this.width = image.getWidth();
            this.height = image.getHeight();
            if (this.hasBorder) {
                this.borderImage.setSize(this.width + this.borderWidth, this.height + this.borderWidth);
            }
        }

    }

    /**
     * Content, border and spinner are all sized from the new values so they stay in proportion.
     */
    @Override
    public final void setSize(float newWidth, float newHeight) {
        this.width = newWidth;
        this.height = newHeight;
        this.contentImage.setSize(newWidth, newHeight);
        if (this.hasBorder) {
            this.borderImage.setSize(this.borderWidth + newWidth, this.borderWidth + newHeight);
        }

        if (this.hasSpinner) {
            this.spinnerImage.setSize(newWidth / 2.0F, newHeight / 2.0F);
            this.spinnerImage.setOrigin(this.spinnerImage.getWidth() / 2.0F, this.spinnerImage.getHeight() / 2.0F);
        }

    }

    @Override
    public final void draw(com.badlogic.gdx.graphics.g2d.Batch batch, float delta) {
        super.draw(batch, delta);
        // Content is drawn when either flag is set.
        if (this.active || this.visible) {
            this.contentImage.setPosition(this.getX(), this.getY());
            this.contentImage.draw(batch, delta);
        }

        // The border is drawn after the content, so it lies over it.
        if (this.hasBorder) {
            this.borderImage.setPosition(this.getX() - this.borderWidth / 2.0F, this.getY() - this.borderWidth / 2.0F);
            this.borderImage.draw(batch, delta);
        }

        // Rotate the overlay a little more each frame while the frame is inactive
        if (!this.active && this.hasSpinner) {
            // The angle changes by 5 degrees per draw call, so the spin speed follows the frame
            // rate.
            this.spinnerRotation -= 5.0F;
            this.spinnerImage.setRotation(this.spinnerRotation);
            // Quarter offset with a half-size spinner: a 100 by 100 frame at 0,0 puts it at 25,25.
            this.spinnerImage.setPosition(this.getX() + this.width * 0.25F, this.getY() + this.height * 0.25F);
            this.spinnerImage.draw(batch, delta);
        }

    }

    private float getBorderWidth() {
        return this.borderWidth;
    }

    /**
     * Only the value is stored. The border sprite is resized at the next setSize, setBorderImage
     * or content size change.
     */
    public final void setBorderWidth(float value) {
        this.borderWidth = value;
    }

    @Override
    public final float getWidth() {
        return this.width;
    }

    @Override
    public final float getHeight() {
        return this.height;
    }
}
