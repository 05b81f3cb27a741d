/*
 * Sets up a hidden, mirrored kinematic wall that moves at a constant horizontal speed and is
 * covered by one rectangle over its 3840 by 1200 source area. It loads the mist assets on first
 * use and builds only when a random draw against GameConfig.chanceE succeeds.
 */
package com.game.obstacles;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

public class KinematicWallObstacle extends ChainSegment {

    public KinematicWallObstacle(Game game, GameScreen gameScreen, float x, float y, short fixedGroup, int score, int level) {
        super(game, gameScreen);

        filterGroup = fixedGroup;

        sourceWidth = 3840;
        sourceHeight = 1200;

        hidden = true;
        mirrored = true;

        spawnChance = GameConfig.chanceE;

        mode = 2;
        bodyShape = BodyType.KinematicBody;

        swingsHorizontally=true;
        active=true;
        // The speed is negative and scales with game.scaleX, so a scaleX of 2 gives -0.08.
        speedX= -(float)(0.04*game.scaleX);
        minSpawnGap=-0.1f;
        spawnGapRange=-0.1f;

        // A single rectangle covers the whole sourceWidth by sourceHeight area, from (0,0) to (3840,1200).
        polygonVertices.add(new float[]{0, 0, 0, sourceHeight, sourceWidth, sourceHeight, sourceWidth, 0});

        // Mist assets load only while mistFrames is null, so later walls reuse them.
        if(game.assets.mistFrames==null)
            game.assets.loadMistAssets();

        if(canSwing(score, level))
            build(x,y,game.assets.mistFrames, game.assets.mistAtlas,(short)1,(short)600,(short)0,null,0 );
    }

    @Override
    public final boolean canSwing(int score, int level) {
        // chanceE is reread on each call, so a changed config value applies to the next wall.
        spawnChance = GameConfig.chanceE;
        return ((float) Math.random()<=spawnChance);
    }
}
