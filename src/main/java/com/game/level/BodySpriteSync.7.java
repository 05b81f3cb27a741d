package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.Game;
import com.game.enemy.Enemy;
import com.game.obstacles.ChainSegment;
import com.game.obstacles.ObstacleManager;
import java.util.List;

/**
 * Draws sprites kept as body user data at their body's position and angle.
 */
public final class BodySpriteSync
        implements Screen, com.badlogic.gdx.input.GestureDetector.GestureListener {

    private Body currentBody;
    private ChainSegment currentBlock;
    private List<ChainSegment> activeEntities;
    public Enemy bodySpawner;
    private List<ChainSegment> hitList;
    public boolean active;
    public com.badlogic.gdx.graphics.OrthographicCamera camera;
    private Sprite sprite;
    public boolean needsRefresh;
    public boolean enabled;
    Game game;
    public ObstacleManager blockFactory;
    public Body body;

    private void updateEntities(float delta) {
        // Both lists are rebuilt on every call and hold only this frame's segments; segments that
        // are not reversed are never drawn or updated here.
        activeEntities.clear();

        // Non-mirrored segments: collect those left of the camera, update and draw the rest
        for (int i = 0; i < blockFactory.pool.size; i++) {
            currentBlock = blockFactory.pool.get(i);
            if (currentBlock.reversed && !currentBlock.mirrored) {
                // The cutoff trails the camera value by scaleX times spacing; with 10, 2 and 3 it
                // is 4, so a body at x 3.9 is collected.
                float left = camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ
                        - (game.scaleX * bodySpawner.spacing);
                if (currentBlock.body.getPosition().x < left) activeEntities.add(currentBlock);
                else {
                    currentBody = blockFactory.pool.get(i).body;
                    if (currentBody.getUserData() instanceof Sprite) {
                        sprite = (Sprite) currentBody.getUserData();
                        // Sprite positions are lower-left corners, so half the size is subtracted
                        // to centre it on the body; width 2 at x 5 gives 4.
                        sprite.setPosition(
                                currentBody.getPosition().x - sprite.getWidth() / 2.0F,
                                currentBody.getPosition().y - sprite.getHeight() / 2.0F);
                        // radians to degrees
                        sprite.setRotation(currentBody.getAngle() * 57.295776F);
                        sprite.draw(game.stageOne);
                    }
                    currentBlock.render(game.stageOne);

                    if (currentBlock.visible) {
                        // A finished segment is reset to x 0, spawnY and angle 0 before it
                        // animates.
                        if (currentBlock.finished)
                            currentBlock.body.setTransform(0.0f,
                                    game.spawnY, 0.0f);
                        currentBlock.animate(delta);
                    } else {
                        currentBlock.update(delta);
                        currentBlock.refresh();
                    }
                }
            }
        }
        hitList.clear();
        for (int i = 0; i < blockFactory.pool.size; i++) {
            currentBlock = blockFactory.pool.get(i);
            if (currentBlock.reversed && currentBlock.mirrored) {
                // Mirrored segments use a cutoff of scaleX alone, without spacing, and are never
                // passed to render.
                if (currentBlock.body.getPosition().x < camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ - game.scaleX) hitList.add(currentBlock);
                else {
                    currentBody = blockFactory.pool.get(i).body;
                    if (currentBody.getUserData() instanceof Sprite) {
                        sprite = (Sprite) currentBody.getUserData();
                        sprite.setPosition(
                                currentBody.getPosition().x - sprite.getWidth() / 2.0F,
                                currentBody.getPosition().y - sprite.getHeight() / 2.0F);
                        // radians to degrees
                        sprite.setRotation(currentBody.getAngle() * 57.295776F);
                        sprite.draw(game.stageOne);
                    }
                    currentBlock.update(delta);
                    currentBlock.refresh();
                }
            }
        }
    }

}
