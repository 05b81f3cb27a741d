package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

import java.util.Arrays;

public class UfoObstacle extends ChainSegment {

    public UfoObstacle(Game game, GameScreen gameScreen, float positionX, float positionY, short filterFlags, int itemId, int itemType) {
        super(game, gameScreen);
        this.filterFlags = filterFlags;
        this.physicsShape = BodyDef.BodyType.KinematicBody;
        this.isAnimated = true;
        this.isAnimating = true;
        this.animationMode = 2;
        this.isActive = true;
        this.animationCycles = 2.0f;
        this.frameWidth = 0.2f;
        this.horizontalSpeed = 0.5f;
        this.verticalSpeed = 1.5f;
        this.swingHorizontally = true;
        this.swingsEnabled = true;
        // maxRange and wingSpeed are both 0.04 * game.scaleX with opposite signs. At a scaleX of
        // 2.0 they are -0.08 and 0.08.
        this.maxRange = -(float) (0.04 * game.scaleX);
        this.swingVertically = true;
        this.yMaxRange = 0.2f;
        this.wingSpeed = (float) (0.04 * game.scaleX);
        // This origin equals the largest x and y of the collision polygon below, 478 by 230.
        this.originX = 478.0f;
        this.originY = 230.0f;
        this.swingTimer = 10.0f;
        this.gravityScale = 0.4f;
        this.canRotate = false;
        this.spawnChance = GameConfig.chanceB;
        this.renderMode = 2;
        this.isEnabled = true;
        this.animationType = 0;
        this.useAltAnimation = false;
        this.spriteWidth = 0.05f;
        this.animationSpeed = 1.0f;
        this.heightRatio = 4.0f;
        this.polygonVertices.add(new float[]{239.0f, 0.0f, 391.0f, 22.0f, 478.0f, 64.0f, 278.0f, 230.0f, 207.0f, 230.0f, 0.0f, 64.0f, 84.0f, 24.0f});
        // Load the UFO atlas and its frames on first use
        if (game.gameState.ufoFrames == null) {
            AssetLoader assetLoader = game.gameState;
            assetLoader.ufoAtlas = assetLoader.assetManager2.bmkdaYBWvkYJEvbMhGDJ(assetLoader.imageDirectory + "/obstacles/ufo.pack", TextureAtlas.class);
            assetLoader.ufoFrames = new ObjectMap<>();
            // The loop runs once, so the single UFO frame array is stored under key 0.
            for (int i = 0; i <= 0; i++) {
                TextureRegion[] frames = new TextureRegion[GameConstants.maxFrameIndex[0] + 1];
                for (int j = 0; j < GameConstants.maxFrameIndex[0] + 1; j++) {
                    frames[j] = assetLoader.ufoAtlas.bmkdaYBWvkYJEvbMhGDJ(new StringBuilder(String.valueOf(1)).append("-").append(j + 1).toString());
                }
                assetLoader.ufoFrames.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
            }
            // Explosion frames are loaded only here, once with the atlas, and are then passed to
            // create as fireExplosionFrames.
            game.gameState.loadFireExplosions();
        }
        // When canSwing returns false, create is skipped.
        if (canSwing(itemId, itemType)) {
            create(positionX, positionY, game.gameState.ufoFrames, game.gameState.ufoAtlas, (short) 1, (short) 32, (short) 1539, game.gameState.fireExplosionFrames, 1);
        }
    }

    @Override
    public final boolean canSwing(int itemId, int itemType) {
        // spawnChance is reset on every call. Math.random() returns a value in [0, 1), so a chance
        // of 1 or more always passes.
        this.spawnChance = GameConfig.chanceB;
        return Arrays.binarySearch(GameConstants.swingIds, itemId) >= 0 && Arrays.binarySearch(GameConstants.swingLevels, itemType) >= 0 && (((float) Math.random()) <= this.spawnChance);
    }
}
