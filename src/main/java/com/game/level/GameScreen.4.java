/*
 * Draws a chassis's layered sprites so they follow a reference sprite and a physics body looked up
 * by integer id. The screen keeps the physics world, the id-to-body map, the chassis and the
 * reference sprite. syncSprite needs all of these set before it runs, since it reads from each
 * without null checks.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.ArrayMap;
import com.game.Game;
import com.game.ball.Ball;

public final class GameScreen implements Screen, com.badlogic.gdx.input.GestureDetector.GestureListener {
public Body body;
/**
 * syncSprite reads every layer's rotation from the entry for its id here, so all drawn layers
 * share one angle.
 */
public ArrayMap<Integer, Body> bodies2;
public World world;
public boolean active;

public Ball chassis;
public boolean enabled;
	
/**
 * Holds the reference values that every layer's offset is computed against; it must be set before
 * syncSprite runs.
 */
private Sprite sprite;
Game game;
	
 // Aligns the chassis layer sprites with the main sprite, rotates them to the body's angle (radians to degrees) and draws them.
 private void syncSprite(int id) {	

        // A non-null layer0Sprite excludes layers 1 to 4. When it is set, only layer0 is drawn,
        // even if other layers exist.
        if (chassis.layer0Sprite != null) {
            // Each coordinate is the sprite value minus the gap between the layer's value and the
            // sprite's. For example, 100 - (30 - 20) = 90.
            chassis.layer0Sprite.qOSkNpuxyPLCinzBWxQP(sprite.uTFSGkkkfochfNPznzVq() - (chassis.layer0Sprite.QRuYunXuFEgyCYpYbvpg() - sprite.QRuYunXuFEgyCYpYbvpg()),
                    sprite.wOcUTORSzwwLyOOxDIvz() - (chassis.layer0Sprite.qWBayRrSpndBYRBWbnZf() - sprite.qWBayRrSpndBYRBWbnZf()));
            chassis.layer0Sprite.qOSkNpuxyPLCinzBWxQP(bodies2.bmkdaYBWvkYJEvbMhGDJ(id).qOSkNpuxyPLCinzBWxQP() * 57.295776F);
            // Every layer is drawn to the same target, game.stageOne.
            chassis.layer0Sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
        } else {
            // Without layer0, layers 1 to 4 are each null-checked on their own and repeat layer0's
            // steps in order, so a chassis may supply any subset of them.
            if (chassis.layer1Sprite != null) {
                chassis.layer1Sprite.qOSkNpuxyPLCinzBWxQP(sprite.uTFSGkkkfochfNPznzVq() - (chassis.layer1Sprite.QRuYunXuFEgyCYpYbvpg() - sprite.QRuYunXuFEgyCYpYbvpg()),
                        sprite.wOcUTORSzwwLyOOxDIvz() - (chassis.layer1Sprite.qWBayRrSpndBYRBWbnZf() - sprite.qWBayRrSpndBYRBWbnZf()));
                chassis.layer1Sprite.qOSkNpuxyPLCinzBWxQP(bodies2.bmkdaYBWvkYJEvbMhGDJ(id).qOSkNpuxyPLCinzBWxQP() * 57.295776F);
                chassis.layer1Sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
            }
            if (chassis.layer2Sprite != null) {
                chassis.layer2Sprite.qOSkNpuxyPLCinzBWxQP(sprite.uTFSGkkkfochfNPznzVq() - (chassis.layer2Sprite.QRuYunXuFEgyCYpYbvpg() - sprite.QRuYunXuFEgyCYpYbvpg()),
                        sprite.wOcUTORSzwwLyOOxDIvz() - (chassis.layer2Sprite.qWBayRrSpndBYRBWbnZf() - sprite.qWBayRrSpndBYRBWbnZf()));
                chassis.layer2Sprite.qOSkNpuxyPLCinzBWxQP(bodies2.bmkdaYBWvkYJEvbMhGDJ(id).qOSkNpuxyPLCinzBWxQP() * 57.295776F);
                chassis.layer2Sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
            }
            if (chassis.layer3Sprite != null) {
                chassis.layer3Sprite.qOSkNpuxyPLCinzBWxQP(sprite.uTFSGkkkfochfNPznzVq() - (chassis.layer3Sprite.QRuYunXuFEgyCYpYbvpg() - sprite.QRuYunXuFEgyCYpYbvpg()),
                        sprite.wOcUTORSzwwLyOOxDIvz() - (chassis.layer3Sprite.qWBayRrSpndBYRBWbnZf() - sprite.qWBayRrSpndBYRBWbnZf()));
                chassis.layer3Sprite.qOSkNpuxyPLCinzBWxQP(bodies2.bmkdaYBWvkYJEvbMhGDJ(id).qOSkNpuxyPLCinzBWxQP() * 57.295776F);
                chassis.layer3Sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
            }
            if (chassis.layer4Sprite != null) {
                chassis.layer4Sprite.qOSkNpuxyPLCinzBWxQP(sprite.uTFSGkkkfochfNPznzVq() - (chassis.layer4Sprite.QRuYunXuFEgyCYpYbvpg() - sprite.QRuYunXuFEgyCYpYbvpg()),
                        sprite.wOcUTORSzwwLyOOxDIvz() - (chassis.layer4Sprite.qWBayRrSpndBYRBWbnZf() - sprite.qWBayRrSpndBYRBWbnZf()));
                chassis.layer4Sprite.qOSkNpuxyPLCinzBWxQP(bodies2.bmkdaYBWvkYJEvbMhGDJ(id).qOSkNpuxyPLCinzBWxQP() * 57.295776F);
                chassis.layer4Sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
            }
        }
    }
}
