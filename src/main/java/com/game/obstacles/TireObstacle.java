/*
 * Sets up a round, bouncy, destructible tire obstacle whose collision shape is a single octagon
 * inside its 167 by 167 image. The tire can appear only on levels listed in tireBackgroundIds, and
 * even then only when a random draw against GameConfig.chanceH passes. The first tire loads the
 * tire atlas into shared AssetLoader fields and the fire explosion frames that build uses.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.GameConfig;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

import java.util.Arrays;

public class TireObstacle extends ChainSegment {
    public TireObstacle(Game game, GameScreen gameScreen, float x, float y, short fixedGroup, int score, int level) {
        super(game, gameScreen);

        filterGroup = fixedGroup;

        sourceWidth = 167;
        sourceHeight = 167;

        frameDelay = 10f;
        maxSteps = 0.4f;
        hidden = false;

        spawnChance = GameConfig.chanceH;

        mode = 2;
        bodyShape = BodyType.DynamicBody;

        // With animation off, the tire is drawn from its first frame rather than stepping through
        // frames.
        animated = false;
        // Density follows the screen's ballDensity, so a ballDensity of 4 gives density 2.
        density = gameScreen.ballDensity/2;
        // A restitution of 1 keeps all of the speed along the contact normal in Box2D collisions,
        // so the tire bounces at full strength.
        restitution=1;
        // Grouping is enabled with a 0.5 chance, but maxGroupSize of 1 caps each group at one
        // tire.
        spawnsInGroup=true;
        groupChance=0.5f;
        maxGroupSize=1;

        minSpawnGap = 0.2f;
        spawnGapRange = 0.5f;
        destructible = true;
        animType = 0;
        loopFlag = false;
        explosionFrameDuration=0.05f;
        explosionDuration=1;
        stretchFactor=3;

        // The eight points lie on the edges of the 167-pixel square around the centre (83,83), so
        // the shape approximates a circle.
        polygonVertices.add(new float[]{83,167,23,143,0,83,23,23,83,0,143,23,167,83,143,143});

        if(game.assets.tireRegions==null) {
            // Load the tire atlas once and build its single frame array
            AssetLoader assets = game.assets;
            assets.tireAtlas = assets.assetManager2.get(assets.imageDirectory + "/obstacles/tire.pack", TextureAtlas.class);
            assets.tireRegions = new ObjectMap<>();
            // This loop runs once, for type 0 only; the names read "1-1", "1-2" and so on, and the
            // array is stored under key 0.
            for (int type = 0; type <= 0; type++) {
                TextureRegion[] frames = new TextureRegion[GameConstants.tireMaxFrameIndex[0] + 1];
                for (int frame = 0; frame < GameConstants.tireMaxFrameIndex[0] + 1; frame++) {
                    frames[frame] = assets.tireAtlas.findRegion(1 + "-" + (frame + 1));
                }
                assets.tireRegions.put(Integer.valueOf(0), frames);
            }
            // The explosion frames are loaded here because the build call below passes
            // fireExplosionFrames.
            game.assets.loadFireExplosions();
        }

        // build is skipped when the level is not listed or the draw fails.
        if(canSwing(score, level))
            build(x,y,game.assets.tireRegions, game.assets.tireAtlas,(short)1,(short)512,(short)-1, game.assets.fireExplosionFrames,1);
    }

    @Override
    public final boolean canSwing(int score, int level) {
        spawnChance = GameConfig.chanceH;
        // binarySearch needs tireBackgroundIds sorted in ascending order. The level test runs first,
        // so the random draw happens only on allowed levels.
        return Arrays.binarySearch(GameConstants.tireBackgroundIds, level)>=0 &&
                ((float) Math.random()<=spawnChance);
    }
}
