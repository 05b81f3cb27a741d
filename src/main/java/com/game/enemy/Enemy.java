/*
 * Sets up an enemy actor with a 510 by 510 source size, a speed that starts at zero and a
 * five-point collision outline. It loads a 53-frame animation into the shared assets once, then
 * builds its physics body sized relative to the screen scale.
 */
package com.game.enemy;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public final class Enemy extends EnemyActor {

    public Enemy(final Game game, GameScreen screen) {
        super(game, screen);
        
        this.sourceWidth = 510;
        this.sourceHeight = 510;
        
        reach = 0.2f;
        maxDistance = 2f; 
        maxSpeedFactor = 0.25f;
        startSpeedFactor = 0.12f;
        this.speed = 0;
        
        shapePoints.add(new float[] {
            60f,244f, 
            304f,410f, 
            475f,225f, 
            471f,144f, 
            293f,11f
        });
        
        // Load the atlas and its frames on first use
        if (game.assets.enemyFrames == null) {
            AssetLoader assets = game.assets;
            assets.enemiesAtlas = assets.assetManager2.get(
                    assets.imageDirectory + "/enemies/Enemy1.pack", TextureAtlas.class);
            assets.enemyFrames = new TextureRegion[53];
            // Regions are looked up as "enemy0" through "enemy52", which matches the 53 slots in
            // the array.
            for (int i = 0; i < 53; i++) {
                assets.enemyFrames[i] = assets.enemiesAtlas.findRegion("enemy" + i);
            }
        }
        
        // The body height is sourceHeight/1080 of scaleY, divided by 5. With a scaleY of 1, that
        // is 510/1080, about 0.472, then about 0.094. The width is 0.92 of scaleX.
        createBody(game.scaleX * 0.92f, (sourceHeight / 1080f * game.scaleY) / 5, GameConfig.enemyMaskBits);
    }
}
