package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.Game;
import com.game.entities.coin.MovingPlatform;
import com.game.entities.effects.EffectPlatform;
import com.game.obstacles.ChainSegment;
import com.game.util.SoundManager;
import com.game.util.VisionCone;
import java.util.List;

public final class GameScreen implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener
{
    private List<com.game.obstacles.ChainSegment> activeEntities;
    public boolean frozen;
    private List<com.game.obstacles.ChainSegment> hitList;
    public boolean hasRenderer;
    public boolean airborne;
    public boolean airborne2;
    public boolean active;
    private List<com.game.entities.effects.EffectPlatform> contacts;
    public VisionCone focusSprite;
    public boolean canAttack;
    private List<com.game.entities.coin.MovingPlatform> bodies;
    public VisionCone gameState;
    public VisionCone heldItem;
    public VisionCone jointUpdater;
    public boolean canSpawn;
    public boolean enabled;
    public boolean destroyed;
    Game game;
    public com.game.obstacles.ObstacleManager blockFactory;
    public com.game.coin.PowerManager animationData;
    public com.game.effects.pool.EffectPool backAction;
    public com.game.ball.Ball chassis;
    public Body body;
    public VisionCone jointSensor;
    public VisionCone fixtureSensor;

    private void update2(float deltaTime) {
        // A destroyed screen draws nothing and skips the propulsion update.
        if (destroyed)
            return;
        if (airborne2) {
            gameState.draw();
        }
        if (canSpawn) {
            jointSensor.draw();
        }
        if (canAttack) {
            jointUpdater.draw();
            SoundManager.updatePropulsion(deltaTime, game);
        }
        if (airborne) {
            focusSprite.draw();
            // While canAttack is set this branch leaves the ball body's state alone; otherwise it
            // sets zoomMax only when the visible ball is not already in it, so an unchanged state
            // is never rewritten.
            if (!canAttack && chassis.isVisible && chassis.body.getState() != GameConfig.zoomMax) {
                chassis.body.setState(GameConfig.zoomMax);
                }
            }
        if (frozen) {
            fixtureSensor.draw();
            // Same rule for a paused ball: state 0 is written only without canAttack and only when
            // it differs.
            if (!canAttack && chassis.isPaused && chassis.body.getState() != 0) {
                chassis.body.setState(0);
                }
            }
        if (hasRenderer) {
            heldItem.draw();
        }
    }

    // Deactivates all platforms and hands finished chain segments back to the obstacle manager.
    private void syncContacts() {
        if (destroyed)
            return;
        for (EffectPlatform platform : contacts) {
            // Clearing the flag alone would leave the physics body simulated, so both are turned
            // off.
            platform.collidable = false;
            platform.body.setActive(false);
        }
        for (MovingPlatform body : bodies) {
            body.active = false;
            body.body.setActive(false);
        }
        // From activeEntities only reversed segments go back to the manager, while every hitList
        // segment is released.
        for (ChainSegment platform : activeEntities) {
            if (platform.reversed) {
                blockFactory.release(platform);
            }
        }
        for (ChainSegment platform : hitList) {
            blockFactory.release(platform);
        }
    }
}
