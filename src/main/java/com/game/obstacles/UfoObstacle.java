/*
 * Sets up a kinematic, animated, destructible UFO obstacle that swings on both axes, by filling in
 * fields inherited from ChainSegment and then calling build. The first instance loads the UFO
 * atlas, its frame array and the fire explosion frames into game.assets, guarded by ufoFrames
 * being null. canSwing decides whether build runs: the item id and type must both be in the sorted
 * GameConstants tables, and a random roll must pass GameConfig.chanceB.
 */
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

    public UfoObstacle(Game game, GameScreen gameScreen, float positionX, float positionY, short filterGroup, int itemId, int itemType) {
        super(game, gameScreen);
        this.filterGroup = filterGroup;
        // Box2D moves a kinematic body only by its set velocity; unlike the dynamic car body,
        // gravity and collisions do not push it.
        this.bodyShape = BodyDef.BodyType.KinematicBody;
        this.animated = true;
        this.animPlaying = true;
        this.animKind = 2;
        this.animLooping = true;
        this.frameInterval = 2.0f;
        this.frameDuration = 0.2f;
        this.minSpawnGap = 0.5f;
        this.spawnGapRange = 1.5f;
        this.swingsHorizontally = true;
        this.active = true;
        // speedX and speedY are both 0.04 * game.scaleX with opposite signs. At a scaleX of
        // 2.0 they are -0.08 and 0.08.
        this.speedX = -(float) (0.04 * game.scaleX);
        this.swingsVertically = true;
        this.swingRangeY = 0.2f;
        this.speedY = (float) (0.04 * game.scaleX);
        this.sourceWidth = 478.0f;
        this.sourceHeight = 230.0f;
        this.frameDelay = 10.0f;
        this.maxSteps = 0.4f;
        this.hidden = false;
        // canSwing overwrites this with the same GameConfig value before rolling.
        this.spawnChance = GameConfig.chanceB;
        this.mode = 2;
        this.destructible = true;
        this.animType = 0;
        this.loopFlag = false;
        this.explosionFrameDuration = 0.05f;
        this.explosionDuration = 1.0f;
        this.stretchFactor = 4.0f;
        this.polygonVertices.add(new float[]{239.0f, 0.0f, 391.0f, 22.0f, 478.0f, 64.0f, 278.0f, 230.0f, 207.0f, 230.0f, 0.0f, 64.0f, 84.0f, 24.0f});
        // Load the UFO atlas and its frames on first use
        if (game.assets.ufoFrames == null) {
            AssetLoader assetLoader = game.assets;
            assetLoader.ufoAtlas = assetLoader.assetManager2.get(assetLoader.imageDirectory + "/obstacles/ufo.pack", TextureAtlas.class);
            assetLoader.ufoFrames = new ObjectMap<>();
            // Runs once, for key 0. A GameConstants.maxFrameIndex[0] of 5 gives six frames,
            // regions 1-1 to 1-6.
            for (int i = 0; i <= 0; i++) {
                TextureRegion[] frames = new TextureRegion[GameConstants.maxFrameIndex[0] + 1];
                for (int j = 0; j < GameConstants.maxFrameIndex[0] + 1; j++) {
                    frames[j] = assetLoader.ufoAtlas.findRegion(new StringBuilder(String.valueOf(1)).append("-").append(j + 1).toString());
                }
                assetLoader.ufoFrames.put(Integer.valueOf(0), frames);
            }
            // Explosion frames are loaded only here, once with the atlas, and are then passed to
            // build as fireExplosionFrames.
            game.assets.loadFireExplosions();
        }
        // When canSwing returns false, build is skipped.
        if (canSwing(itemId, itemType)) {
            build(positionX, positionY, game.assets.ufoFrames, game.assets.ufoAtlas, (short) 1, (short) 32, (short) 1539, game.assets.fireExplosionFrames, 1);
        }
    }

    @Override
    public final boolean canSwing(int itemId, int itemType) {
        this.spawnChance = GameConfig.chanceB;
        // && short-circuits, so the random roll happens only after both ids are found. For
        // example, itemId 5 with itemType 51 matches both tables and the result depends on the
        // roll, while itemId 12 fails the first search and returns false at once.
        return Arrays.binarySearch(GameConstants.ufoTileIds, itemId) >= 0 && Arrays.binarySearch(GameConstants.ufoBackgroundIds, itemType) >= 0 && (((float) Math.random()) <= this.spawnChance);
    }
}
