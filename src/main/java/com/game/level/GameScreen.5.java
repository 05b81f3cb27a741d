package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.game.Game;
import com.game.ball2.DeviceInfo;
import com.game.ball.Ball;
import com.game.enemy.Enemy;
import com.game.effects.pool.EffectPool;
import com.game.effects.pool.MovingPlatform;
import com.game.facebook.FacebookHelper;
import com.game.friends.EscapeOverlay;
import com.game.Assets;
import com.game.util.NumberFormatter;
import java.util.List;

public final class GameScreen implements Screen,
		com.badlogic.gdx.input.GestureDetector.GestureListener {

	// misc
	public Assets assets;
	public OrthographicCamera camera, camera2;
	public World world;
	private SpriteBatch batch;
	Game game;
	public boolean ready, destroyed, enabled, active, active2;

	public EscapeOverlay escapeOverlay;
	public EffectPool backAction;

	public Body body;
	private Body currentBody;
	public Ball chassis;
	public Enemy bodySpawner;

	// hud
	public DeviceInfo deviceInfo;
	public long elapsedTime2, distanceMeters;
	private long spawnTime;

	// index of the friend entry currently shown
	private int score;
	public static boolean debugEnabled = false;
	private boolean finished;

	public boolean attacking, airborne, downCooldown, hasShield, aiming, canAttack, pushing,
			debugEnabled2;

	/**
	 * All HUD drawing goes through batch, between the call on the first line and the call on the
	 * last. New drawing belongs between them.
	 */
	private void drawHud(float deltaTime) {
		batch.bmkdaYBWvkYJEvbMhGDJ();

		chassis.draw(batch);
		chassis.drawOverlay(batch);

		// slide the HUD label off to the left
		if (game.gameState.hudLabel.uTFSGkkkfochfNPznzVq() > -1.5f * game.gameState.screenWidth) {
			game.gameState.hudLabel.qOSkNpuxyPLCinzBWxQP(
					game.gameState.hudLabel.uTFSGkkkfochfNPznzVq() - 80,
					game.gameState.hudLabel.wOcUTORSzwwLyOOxDIvz());
			game.gameState.hudLabel.bmkdaYBWvkYJEvbMhGDJ(batch);
		}

		// Gap from body to the enemy actor's edge (its position less half its scaled width),
		// divided by scaleX and scaled by 30. For example, (500 - 200 - 50) / 2 * 30 = 3750.
		spawnTime = (long) ((body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq
				- bodySpawner.actor.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq
				- bodySpawner.scaledWidth / 2.0f)
				/ game.scaleX * 30);

		// Clamped so the HUD never shows a negative gap.
		if (spawnTime < 0) {
			spawnTime = 0;
		}

		// The builders are cleared and refilled on every call rather than replaced.
		infoBuilder.delete(0, infoBuilder.length());
		infoBuilder.append(spawnTime);

		shadowRegion.qOSkNpuxyPLCinzBWxQP(camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ,
				camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
						- shadowRegion.YSbhzfFodvjyilRUMObA() * 1.35f);
		shadowRegion.bmkdaYBWvkYJEvbMhGDJ(batch);

		// draw distance to the enemy
		if (bodySpawner.actor.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq > chassis.body
				.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - bodySpawner.offset * game.scaleX) {
			game.gameState.font.bmkdaYBWvkYJEvbMhGDJ(batch, infoBuilder,
					camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ
							+ shadowRegion.ZaMyxnvgjCVVnDZvbCOr() * 0.55f,
					camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
							- frameRegion.YSbhzfFodvjyilRUMObA());
		} else {
			game.gameState.font.bmkdaYBWvkYJEvbMhGDJ(batch, "--",
					camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ
							+ shadowRegion.ZaMyxnvgjCVVnDZvbCOr() * 0.55f,
					camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
							- frameRegion.YSbhzfFodvjyilRUMObA());
		}

		// draw distance meter
		distanceMeters = (long) ((camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ - gravity2)
				/ game.scaleX * 30);
		distanceText2.delete(0, distanceText2.length());
		distanceText2.append(distanceMeters);

		frameRegion.qOSkNpuxyPLCinzBWxQP(camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ
				+ game.gameState.screenWidth - frameRegion.ZaMyxnvgjCVVnDZvbCOr(),
				camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
						- frameRegion.YSbhzfFodvjyilRUMObA() * 2.7f);
		frameRegion.bmkdaYBWvkYJEvbMhGDJ(batch);

		game.gameState.font.bmkdaYBWvkYJEvbMhGDJ(batch, distanceText2,
				camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + game.gameState.screenWidth
						- frameRegion.ZaMyxnvgjCVVnDZvbCOr() * 3.1f,
				camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
						- frameRegion.YSbhzfFodvjyilRUMObA(),
				frameRegion.ZaMyxnvgjCVVnDZvbCOr() * 3.0f,
				ZaMyxnvgjCVVnDZvbCOr.RIGHT);
		game.gameState.font.bmkdaYBWvkYJEvbMhGDJ(batch, levelLabel,
				camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + game.gameState.screenWidth
						- frameRegion.ZaMyxnvgjCVVnDZvbCOr() * 2.1f,
				camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
						- frameRegion.YSbhzfFodvjyilRUMObA() * 2.7f,
				frameRegion.ZaMyxnvgjCVVnDZvbCOr() * 2.0f,
				ZaMyxnvgjCVVnDZvbCOr.RIGHT);

		idleRegion.qOSkNpuxyPLCinzBWxQP(camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ
				+ game.gameState.screenWidth - idleRegion.ZaMyxnvgjCVVnDZvbCOr() * 1.2f,
				camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
						- idleRegion.YSbhzfFodvjyilRUMObA() * 4.7f);
		idleRegion.bmkdaYBWvkYJEvbMhGDJ(batch);

		nameBuilder.delete(0, nameBuilder.length());
		nameBuilder.append(elapsedTime2);

		game.gameState.font.bmkdaYBWvkYJEvbMhGDJ(batch, nameBuilder,
				camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + game.gameState.screenWidth
						- idleRegion.ZaMyxnvgjCVVnDZvbCOr() * 10,
				camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh
						- idleRegion.YSbhzfFodvjyilRUMObA() * 3.7f,
				idleRegion.ZaMyxnvgjCVVnDZvbCOr() * 8.5f,
				ZaMyxnvgjCVVnDZvbCOr.RIGHT);

		// Rebuilt on every call. It gathers layer 1 effects behind the camera threshold and
		// effects with horizontalDone set.
		contacts.clear();

		for (int i = 0; i < backAction.effects.aPfvDQKvfmvAkEADQyjh; ++i) {
			animation = backAction.effects.bmkdaYBWvkYJEvbMhGDJ(i);
			if (animation.collidable) {
				// These effects are collected only. They are not drawn or advanced.
				if (animation.layer == 1
						&& animation.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq < camera
								.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ
								- game.scaleX * bodySpawner.offset) {
					contacts.add(animation);
				} else {
					currentBody = backAction.effects.bmkdaYBWvkYJEvbMhGDJ(i).body;
					if (currentBody.ZmNbWUumvCPCLVfZiFXi() instanceof Sprite) {
						// Centers the sprite on the body by subtracting half its width and height.
						sprite = (Sprite) currentBody.ZmNbWUumvCPCLVfZiFXi();
						sprite.qOSkNpuxyPLCinzBWxQP(
								currentBody.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq
										- sprite.ZaMyxnvgjCVVnDZvbCOr() / 2,
								currentBody.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz
										- sprite.YSbhzfFodvjyilRUMObA() / 2);

						// radians to degrees
						sprite.qOSkNpuxyPLCinzBWxQP(
								currentBody.qOSkNpuxyPLCinzBWxQP() * 57.295776f);
						sprite.bmkdaYBWvkYJEvbMhGDJ(batch);
					}
					if (animation.horizontalDone) {
						contacts.add(animation);
					} else {
						// Only effects that are not horizontalDone are advanced.
						animation.updateVerticalAnimation(deltaTime);
						animation.bounceAtLimits();
						animation.onStart();
						animation.onCollide(batch);
					}

				}
			}
		}

		// show the next friend whose score is still ahead of the current distance
		if (Game.loaded && !FacebookHelper.dialogsDisabled && game.session.isOpened()
				&& FacebookHelper.friendsLoaded && FacebookHelper.friendEntries != null
				&& FacebookHelper.friendEntries.length > 0 && !finished) {
			// score indexes friendEntries and must be a valid index. While the entry there is
			// still ahead of distanceMeters and is not the player's own id, its avatar is shown.
			// Otherwise the avatar slides back up, then score counts down toward 0.
			if (FacebookHelper.friendEntries[score] != null
					&& FacebookHelper.friendEntries[score].getScore() - distanceMeters > 0
					&& FacebookHelper.friendEntries[score].getId() != null && !FacebookHelper.friendEntries[score].getId()
							.equals(FacebookHelper.accessToken)) {
				// 170 units at a 1920-wide screen, scaled to width. At 1280 this is about 113.3.
				FacebookHelper.friendEntries[score].getAvatar().qOSkNpuxyPLCinzBWxQP(
						170.0f * (game.gameState.screenWidth / 1920.0f),
						170.0f * (game.gameState.screenWidth / 1920.0f));

				// Moves by 20 scaled units per call, not by deltaTime. It stops 1.1 avatar heights
				// short of screenHeight / 2.
				if (scrollOffset > game.gameState.screenHeight / 2.0f
						- FacebookHelper.friendEntries[score].getAvatar().XLsmsYiuSkqVbKwcqfVz()
								* 1.1f) {
					scrollOffset -= 20.0f * (game.gameState.screenWidth / 1920.0f);
				}
				FacebookHelper.friendEntries[score].getAvatar()
						.bmkdaYBWvkYJEvbMhGDJ(game.gameState.screenWidth * -0.25f / 2, scrollOffset);
				FacebookHelper.friendEntries[score].getAvatar().bmkdaYBWvkYJEvbMhGDJ(batch, 1.0f);

				nitroText.delete(0, nitroText.length());

				// Always positive here, because the condition above requires the score to be
				// ahead.
				nitroText.append(NumberFormatter
						.formatLong(FacebookHelper.friendEntries[score].getScore() - distanceMeters));

				game.gameState.smallFont.bmkdaYBWvkYJEvbMhGDJ(batch, nitroText,
						FacebookHelper.friendEntries[score].getAvatar().zyoosbxfxRVYJutJDHjG()
								+ FacebookHelper.friendEntries[score].getAvatar().ZmNbWUumvCPCLVfZiFXi()
										* 1.2f,
						FacebookHelper.friendEntries[score].getAvatar().RXoPmofzsMbQtEPPUYVQ()
								+ FacebookHelper.friendEntries[score].getAvatar().XLsmsYiuSkqVbKwcqfVz()
										* .66f);
			} else {
				if (scrollOffset < game.gameState.screenHeight / 2.0f) {
					scrollOffset += 20.0f * (game.gameState.screenWidth / 1920.0f);
					FacebookHelper.friendEntries[score].getAvatar().bmkdaYBWvkYJEvbMhGDJ(
							game.gameState.screenWidth * -0.25f / 2,
							scrollOffset);
					FacebookHelper.friendEntries[score].getAvatar().bmkdaYBWvkYJEvbMhGDJ(batch, 1.0f);
				} else if (score > 0) {
					--score;
				} else {
					// Set once score reaches 0 with the avatar back up. It turns off this whole
					// friend block, and nothing in this method clears it.
					finished = true;
				}
			}
		}
		batch.aPfvDQKvfmvAkEADQyjh();
	}

	private MovingPlatform animation;
	private Sprite shadowRegion, frameRegion, idleRegion;
	private float scrollOffset;
	private float gravity2;
	private Sprite sprite;
	private StringBuilder levelLabel, distanceText2, infoBuilder, nitroText, nameBuilder;
	private List<MovingPlatform> contacts;

}
