/*
 * A static Box2D body carrying one flat chain edge, scaleX wide at a height of 1.2 × scaleY,
 * placed at x = (slot − 1) × scaleX. The constructor positions the body definition before the body
 * exists; later placeAt calls move the body itself.
 */
package com.game.ground;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.Game;
import com.game.level.GameScreen;

public final class TrackSegment {
    public boolean active;
    public int slot;
    public Body body;
    public Fixture fixture;
    private Game level;
    private final float originX = 0.5f;
    private final float originY = 0.5f;
    private BodyDef bodyDef;

    public TrackSegment(Game level, GameScreen physics, int slot) {
        this.level = level;
        this.slot = slot;
        bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();
        bodyDef.type = BodyDef.BodyType.StaticBody;
        // This must come before createBody, which reads the position from bodyDef.
        placeAt(slot, false);
        ChainShape shape = new ChainShape();
        shape.createChain(new float[] {
                0, level.scaleY * 1.2f,
                level.scaleX, level.scaleY * 1.2f,
        });
        fixtureDef.shape = shape;
        fixtureDef.friction = 0.5f;
        fixtureDef.restitution = 0.5f;
        body = physics.world.createBody(bodyDef);
        fixture = body.createFixture(fixtureDef);
        // The fixture holds its own copy of the shape, so the temporary shape can be freed.
        shape.dispose();
    }

    /** Moves the segment to the given slot, either on the body definition or on the existing body. */
    public final void placeAt(int slot, boolean moveBody) {
        // Example: slot 3 with scaleX 2 puts the left end at x = 4.
        if (!moveBody) bodyDef.position.set((slot - 1) * level.scaleX, 0);
        else this.body.setTransform((slot - 1) * level.scaleX, 0, 0);
    }
}
