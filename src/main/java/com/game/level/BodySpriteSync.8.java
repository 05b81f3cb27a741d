/*
 * Draws and advances one frame from render, after clearing the screen to black. While enabled and
 * disposed are both false, the title branch slides the background panel into place and draws the
 * menu, the HUD stage and any open social or connecting dialogs. Once flagged is set, gravity
 * grows each frame until it reaches nameY, and then the chassis body and spawner are reset and
 * enabled is set. Otherwise the play branch recomputes the level from distanceMeters, tightens the
 * GameConfig spawn tuning, shows hints, runs the chassis power-up timers, syncs and draws bodies
 * and effects, and steps worldStepper. A paused or disposed screen also draws the commandRunner
 * overlay over the synced scene.
 */
package com.game.level;

import android.view.View;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.StartScreen;
import com.game.play.hints.ActiveHint;
import com.game.play.hints.AttackHint;
import com.game.play.hints.BlockHint;
import com.game.play.hints.BonusHint;
import com.game.play.hints.SlideHint;
import com.game.play.hints.SpawnHint;
import com.game.obstacles.ChainSegment;
import com.game.play.obstacles.LevelThresholds;
import com.game.play.spawn.BodySpawner;
import com.game.play.tuning.SpawnThresholds;
import com.game.ui.Bird;
import com.game.scene.CloudLayer;
import com.game.ui.ExitOption;
import com.game.scene.HudLayer;
import com.game.scene.LogoBanner;
import com.game.ui.PowersOption;
import com.game.ui.ShopButton;
import com.game.friends.EscapeOverlay;
import com.game.friends.PauseScreen;
import com.game.facebook.FacebookHelper;
import com.game.util.EffectEvents;
import com.game.ErrorHandler;
import com.game.util.NoticeBanner;
import com.game.util.PlayTimer;
import com.game.util.ScreenEffect;
import com.game.util.ScreenScale;
import java.util.List;

// Renders one frame: the intro scroll, the running level with its hints and
// power-up timers, and the pause overlay. Any failure is reported and the app exits.
public final class GameScreen implements Screen, com.badlogic.gdx.input.GestureDetector.GestureListener {
	public static boolean initialized = false;
	public ScreenEffect boostEffect;
	/**
	 * Bodies queued from spawnTable.levelBodies as each new level is reached; entries are
	 * appended, so earlier levels' entries stay.
	 */
	public List<Integer> pendingBodies;
	/**
	 * Reused buffer holding the labelLevel string, a space and the level number; it is cleared and
	 * refilled only when the level changes.
	 */
	private StringBuilder levelLabel;
	/**
	 * Requests the spawn hint; render clears it and sets dead when the hint is shown, and dead
	 * then keeps it from showing again.
	 */
	public boolean canSpawn;
	public ScreenEffect frostEffect;
	private LogoBanner animationSet;
	public boolean allowBonus;
	public boolean attacking;
	public Body footBody;
	/**
	 * Counts intro progress rather than anything physical: while flagged it grows by width/1920 ×
	 * 70 each frame, and the intro ends once it reaches nameY; it also supplies animationSet's x.
	 */
	private float gravity;
	private List<ChainSegment> activeEntities;
	/**
	 * Set together with clearing canSpawn, so the spawn hint shows at most once while this stays
	 * true.
	 */
	public boolean dead;
	/**
	 * While set and not destroyed, frostEffect updates, and if chassis is floating and canAttack
	 * is false the chassis body's one-argument call receives 0f.
	 */
	public boolean frozen;
	/**
	 * Enables drawing the wheel, wheel base and rubberBand at anchorBody during play; cleared once
	 * decelerationRate passes 0.8.
	 */
	private boolean flipped;
	public HudLayer hudLayer;
	public List<Boolean> bodyFlags;
	/**
	 * Sums the per-frame value read from Gdx.aPfvDQKvfmvAkEADQyjh during play and feeds easing for
	 * rubberBand.
	 */
	private float elapsedTime;
	public BodySpawner bodySpawner;
	public float scrollOffset;
	public boolean hasRenderer;
	/**
	 * Drawn at anchorBody offset by 2.5 × chassis.size, wider than the wheel's 2 × offset.
	 */
	private Sprite rubberBand;
	/**
	 * Holds the spinner sprite for the connecting box, not an aim line; it is built on first need
	 * and then reused.
	 */
	private Sprite aimLine;
	private CloudLayer attackTimer;
	/**
	 * Sets the level: level = distanceMeters / GameConfig.maxCoins + 1, truncated, so 250 with
	 * maxCoins 100 gives level 3.
	 */
	public long distanceMeters;
	public String distanceText;
	private ExitOption exitOption;
	private SpriteBatch batch;
	private StringBuilder nameBuilder;
	/**
	 * airborne drives airEffect and the low-gravity scale; airborne2 drives only trailEffect.
	 */
	public boolean airborne;
	public boolean airborne2;
	public com.badlogic.gdx.scenes.scene2d.Stage hudStage;
	public EscapeOverlay attackProfile;
	/**
	 * Pause overlay, updated and drawn while paused or disposed; its hidden flag decides whether
	 * display is refreshed as well.
	 */
	public PauseScreen commandRunner;
	public NoticeBanner noticeBanner;
	/**
	 * Requests the active hint; paired with climbing so it shows only once.
	 */
	public boolean active;
	public com.badlogic.gdx.graphics.OrthographicCamera camera;
	public float scrollTime;
	private ShopButton ballActor;
	private PowersOption cloudLayerB;
	public ScreenEffect airEffect;
	/**
	 * Drawn in both title paths; its shown flag is set when gravity comes within 60 of nameY.
	 */
	private Bird owner;
	/**
	 * Blocks the bonus hint after its first showing.
	 */
	public boolean dodging;
	public boolean canAttack;
	/**
	 * While set, the win-escape label is drawn each frame until accelerationX, which grows by
	 * delta per frame, reaches 1.
	 */
	public boolean active2;
	/**
	 * Blocks the slide hint after its first showing.
	 */
	public boolean downCooldown;
	public boolean finished;

	/**
	 * Called once per frame by the Screen host with the seconds since the last frame; which branch
	 * runs is fixed at the top, so a transition set mid-frame takes effect fully on the next
	 * frame.
	 */
	@Override
	public void render(float delta) {
		try {
			Gdx.YSbhzfFodvjyilRUMObA.glClearColor(0, 0, 0, 1);
			Gdx.YSbhzfFodvjyilRUMObA.glClear(GL20.GL_COLOR_BUFFER_BIT);
			// In play and outside a dash, airControl accumulates delta and calls onTimerElapsed
			// past damageMultiplier; nothing here resets airControl, so the call repeats every
			// later frame unless onTimerElapsed changes it or these flags.
			if (enabled && !destroyed && !disposed && !chassis.dashing) {
				airControl += delta;
				if (airControl > damageMultiplier) {
					onTimerElapsed();
				}
			}
			game.cameraLayer.bmkdaYBWvkYJEvbMhGDJ(camera.ZaMyxnvgjCVVnDZvbCOr);
			// A disposed screen never takes this branch; it falls through to the else, where only
			// the paused-or-disposed overlay runs.
			if (!enabled && !disposed) {
				game.cameraLayer.bmkdaYBWvkYJEvbMhGDJ();
				// Body sync runs in the same side, rotated, front order in each branch, between
				// the two cameraLayer calls.
				syncSideBodies();
				syncRotatedBodies();
				syncFrontBodies();
				game.cameraLayer.aPfvDQKvfmvAkEADQyjh();
				PlayTimer.tick(game);
				PlayTimer.advance(delta, game);
				GameConfig.drawCount = 0;
				batch.bmkdaYBWvkYJEvbMhGDJ();
				// Target for gravity, 0.43 of the screen width, e.g. 825.6 at a width of 1920.
				float nameY = 0.86f * game.assets.width / 2f;
				if (flagged) {
					// At width 1920 the step is 70, so with nameY 825.6 the intro ends on the 12th
					// flagged frame (840); at width 1280 the step is about 46.7.
					gravity += game.assets.width / 1920f * 70f;
					if (gravity >= nameY) {
						game.assets.background.qOSkNpuxyPLCinzBWxQP(game.assets.background.uTFSGkkkfochfNPznzVq() - 70f, game.assets.background.wOcUTORSzwwLyOOxDIvz());
						// Enabled is set and flagged cleared first so this block runs once; the
						// chassis body then gets game.startX and half of worldHeight, and 1.2 ×
						// runSpeed, before the spawner, animation and PlayTimer are reset in that
						// order.
						enabled = true;
						flagged = false;
						chassis.body.bmkdaYBWvkYJEvbMhGDJ(game.startX, game.worldHeight / 2f, 0f);
						chassis.body.aPfvDQKvfmvAkEADQyjh(GameConfig.runSpeed * 1.2f, 0f);
						bodySpawner.reset();
						chassis.resetAnimation();
						PlayTimer.start(game);
					}
					// Shows owner a little before the transition, once gravity is within 60 of
					// nameY.
					if (gravity + 60f > nameY)
						owner.shown = true;
					// While the intro runs, aiming is dropped unless holdingAim is held.
					if (!holdingAim)
						if (aiming)
							aiming = false;
				}
				if (!(gravity < nameY)) {
					// Intro finished: scroll the title elements out of view.
					game.assets.background.qOSkNpuxyPLCinzBWxQP(game.assets.background.uTFSGkkkfochfNPznzVq() - game.assets.width / 1920f * 70f, game.assets.background.wOcUTORSzwwLyOOxDIvz());
					game.assets.background.bmkdaYBWvkYJEvbMhGDJ(batch);
					// Every layer, the background and the foreground move by the same scaled step,
					// e.g. 70 at width 1920, so they keep their relative positions while leaving.
					dashController.scroll(-(game.assets.width / 1920f * 70f));
					ballActor.scroll(-(game.assets.width / 1920f * 70f));
					cloudLayerB.scroll(-(game.assets.width / 1920f * 70f));
					cloudLayerC.scroll(-(game.assets.width / 1920f * 70f));
					exitOption.scroll(-(game.assets.width / 1920f * 70f));
					backgroundLayer.drawScrolled(batch, -(game.assets.width / 1920f * 70f));
					attackTimer.drawScrolled(batch, -(game.assets.width / 1920f * 70f));
					for (int i = 0; i < buffList.size(); i++)
						buffList.get(i).drawScrolled(batch, -(game.assets.width / 1920f * 70f));
					game.assets.foreground.qOSkNpuxyPLCinzBWxQP(game.assets.foreground.uTFSGkkkfochfNPznzVq() - game.assets.width / 1920f * 70f,
							game.assets.foreground.wOcUTORSzwwLyOOxDIvz());
					game.assets.foreground.bmkdaYBWvkYJEvbMhGDJ(batch);
					owner.draw(batch);
				} else {
					// Slide-in: introOffsetY rises by 5% of the screen height per frame (54 at
					// 1080) until it reaches minus half the intro panel height; the test comes
					// before the add, so the last step can pass that mark.
					if (introOffsetY < -game.assets.introPanel.height / 2f) {
						introOffsetY += game.assets.height * .05f;
					}
					game.assets.background.qOSkNpuxyPLCinzBWxQP(-game.assets.width / 2f, introOffsetY);
					game.assets.background.bmkdaYBWvkYJEvbMhGDJ(batch);
					// Menu contents are drawn only after the panel has arrived, the same test that
					// gates the hudStage and menu passes below.
					if (introOffsetY >= -game.assets.introPanel.height / 2f) {
						// x follows gravity, so the banner moves with the transition; y is
						// −0.17037037 × height, i.e. −184 at 1080.
						animationSet.draw(batch, gravity, -0.17037037f * game.assets.height);
						backgroundLayer.draw(batch);
						attackTimer.draw(batch);
						if (!flagged)
							fadeEffect.draw(batch);
						for (int i = 0; i < buffList.size(); i++)
							buffList.get(i).draw(batch);
						game.assets.foreground.qOSkNpuxyPLCinzBWxQP(-game.assets.width / 2f, -game.assets.height / 2f);
						game.assets.foreground.bmkdaYBWvkYJEvbMhGDJ(batch);
						owner.draw(batch);
						// Score text is right-aligned in a half-width box whose left edge is
						// 0.435w − w/2, i.e. −124.8 at width 1920.
						game.assets.smallFont.bmkdaYBWvkYJEvbMhGDJ(batch, scoreText, game.assets.width * .435f - game.assets.width / 2f,
								camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - 20f * (game.assets.width / 1920f), game.assets.width / 2f,
								com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.RIGHT);
						game.assets.largeFont.bmkdaYBWvkYJEvbMhGDJ(batch, distanceText, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + 1120f * (game.assets.width / 1920f),
								camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - ScreenScale.scaleY(530f), 600f * (game.assets.width / 1920f),
								com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.LEFT);
						// In debugMode the transition starts at once, without waiting for input.
						if (debugMode)
							flagged = true;
						// The runnable is posted to the UI thread only while the ad view is not
						// visible, so it is not queued every frame once it shows.
						if (GameConfig.showAds && !flagged) {
							if (StartScreen.activity.adView.getVisibility() != View.VISIBLE) {
								StartScreen.activity.runOnUiThread(new ShowViewRunnable(this));
							}
						}
					}
				}
				batch.aPfvDQKvfmvAkEADQyjh();
				// Before play starts, hudStage gets both calls once the panel is in place; on the
				// transition frame and after, it gets only the single uTFSGkkkfochfNPznzVq call.
				if (!enabled) {
					if (introOffsetY >= -game.assets.introPanel.height / 2f) {
						hudStage.aPfvDQKvfmvAkEADQyjh();
						hudStage.bmkdaYBWvkYJEvbMhGDJ();
					}
				} else {
					if (introOffsetY >= -game.assets.introPanel.height / 2f) {
						hudStage.uTFSGkkkfochfNPznzVq();
					}
				}
				// The menu controller and signed-in widgets are drawn only while the panel is in
				// place and gravity is still below nameY.
				if (introOffsetY >= -game.assets.introPanel.height / 2f & gravity < nameY) {
					batch.bmkdaYBWvkYJEvbMhGDJ();
					dashController.render();
					if (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.visible) {
						game.socialOverlay.draw(batch, delta);
					}
					if (StartScreen.onlineEnabled && (game.session != null && game.session.isOpened())
							&& FacebookHelper.profileWidget != null) {
						FacebookHelper.profileWidget.draw(batch, 1f);
					}
					batch.aPfvDQKvfmvAkEADQyjh();
				}
				// Any open dialog (tutorial, invite, score or gift panel, HUD layer or connecting
				// box) starts a second batch pass after the menu pass, and display is refreshed
				// afterwards.
				if (debugEnabled2 || (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.invitePanel != null && game.socialOverlay.invitePanel.shown)
						|| (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.scorePanel != null && game.socialOverlay.scorePanel.shown)
						|| (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.giftPanel != null && game.socialOverlay.giftPanel.shown) || hudLayer.visible
						|| FacebookHelper.connecting) {
					batch.bmkdaYBWvkYJEvbMhGDJ();
					if (debugEnabled2)
						tutorialOverlay.draw(batch);
					if (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.invitePanel != null
							&& game.socialOverlay.invitePanel.shown) {
						game.socialOverlay.invitePanel.draw(batch);
					}
					if (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.scorePanel != null
							&& game.socialOverlay.scorePanel.shown) {
						game.socialOverlay.scorePanel.draw(batch);
					}
					if (StartScreen.onlineEnabled && game.socialOverlay != null && game.socialOverlay.giftPanel != null
							&& game.socialOverlay.giftPanel.shown) {
						game.socialOverlay.giftPanel.draw(batch);
					}
					if (hudLayer.visible)
						hudLayer.draw(batch);
					if (FacebookHelper.connecting) {
						// Spinner shown inside the "connecting" box.
						if (aimLine == null) {
							// loadAtlases runs first when loadedAtlas is null, before spinnerAtlas
							// is read.
							if (game.assets.loadedAtlas == null)
								game.assets.loadAtlases();
							// Built from spinnerAtlas region "1" at 100 reference units square,
							// about 66.7 at width 1280, and given half its two sizes through the
							// third call.
							aimLine = new Sprite(game.assets.spinnerAtlas.bmkdaYBWvkYJEvbMhGDJ("1"));
							aimLine.aPfvDQKvfmvAkEADQyjh(100f * (game.assets.width / 1920f), 100f * (game.assets.width / 1920f));
							aimLine.uTFSGkkkfochfNPznzVq(aimLine.ZaMyxnvgjCVVnDZvbCOr() / 2f, aimLine.YSbhzfFodvjyilRUMObA() / 2f);
						}
						// The 800×400 box is centred on the origin, with width scaled by
						// width/1920 and height by height/1080, so at 1280×720 it is 533.3×266.7.
						batch.bmkdaYBWvkYJEvbMhGDJ(game.assets.uiAtlas.bmkdaYBWvkYJEvbMhGDJ("boxInfo"),
								-(800f * (game.assets.width / 1920f)) / 2f,
								-(400f * (game.assets.height / 1080f)) / 2f,
								800f * (game.assets.width / 1920f),
								400f * (game.assets.height / 1080f));
						game.assets.smallFont.bmkdaYBWvkYJEvbMhGDJ(batch, game.strings.getString("labelConnecting"),
								-(700f * (game.assets.width / 1920f)) / 2f,
								100f * (game.assets.width / 1920f),
								700f * (game.assets.width / 1920f)
								, com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.CENTER);
						// labelOffsetY drops by 5 every frame while connecting and goes to
						// aimLine's one-argument call; nothing here bounds it.
						labelOffsetY -= 5;
						// Both placements sit a quarter sprite width inside the box's left edge;
						// outside ldpi, y is the box top minus 1.25 sprite heights, and on ldpi it
						// is the text's y of 100 scaled units minus half a sprite height.
						if (!game.assets.density.equals("ldpi"))
							aimLine.qOSkNpuxyPLCinzBWxQP(-(800f * (game.assets.width / 1920f)) / 2f + aimLine.ZaMyxnvgjCVVnDZvbCOr() * .25f,
									400f * (game.assets.height / 1080f) / 2f - aimLine.YSbhzfFodvjyilRUMObA() * 1.25f);
						else
							aimLine.qOSkNpuxyPLCinzBWxQP(-(800f * (game.assets.width / 1920f)) / 2f + aimLine.ZaMyxnvgjCVVnDZvbCOr() * .25f,
									100f * (game.assets.width / 1920f) - aimLine.YSbhzfFodvjyilRUMObA() / 2f);
						aimLine.qOSkNpuxyPLCinzBWxQP(labelOffsetY);
						aimLine.bmkdaYBWvkYJEvbMhGDJ(batch);
					}
					batch.aPfvDQKvfmvAkEADQyjh();
					display.aPfvDQKvfmvAkEADQyjh();
					display.bmkdaYBWvkYJEvbMhGDJ();
				}
				game.assets.soundtrack.update();
				// Checked on every title frame, so startLoader runs again each frame while session
				// is open and loaderShown stays false.
				if (game.session != null && game.session.isOpened() && !FacebookHelper.loaderShown)
					startLoader();
			} else {
				if (enabled) {
					if (enabled && !destroyed) {
						// Runs once per level number: e.g. distanceMeters 250 with maxCoins 100
						// gives 3, and nothing below repeats until it reaches 300.
						if (level != (int) (distanceMeters / GameConfig.maxCoins) + 1) {
							level = (int) (distanceMeters / GameConfig.maxCoins) + 1;
							levelLabel.delete(0, levelLabel.length());
							levelLabel.append(game.strings.getString("labelLevel")).append(" ").append(level);
							// Loads assets for the level after the current one.
							game.assets.loadLevel(level + 1);
							// A level with no entry in levelBodies queues nothing.
							if (spawnTable.levelBodies.get(level) != null)
								pendingBodies.addAll(spawnTable.levelBodies.get(level));
							bodySpawner.advanceLevel();
							// Past each threshold level the chances grow and the spawn delays shrink.
							if (level > LevelThresholds.chanceA) {
								// Each chance rises by 0.02 per new level number past its
								// threshold and stops rising once it is at least 1; chanceH rises
								// by 0.01.
								if (GameConfig.chanceA < 1)
									GameConfig.chanceA += 0.02;
							}
							if (level > LevelThresholds.chanceB) {
								if (GameConfig.chanceB < 1)
									GameConfig.chanceB += 0.02;
							}
							if (level > LevelThresholds.chanceC) {
								if (GameConfig.chanceC < 1)
									GameConfig.chanceC += 0.02;
							}
							if (level > LevelThresholds.chanceD) {
								if (GameConfig.chanceD < 1)
									GameConfig.chanceD += 0.02;
							}
							if (level > LevelThresholds.chanceE) {
								if (GameConfig.chanceE < 1)
									GameConfig.chanceE += 0.02;
							}
							if (level > LevelThresholds.chanceF) {
								if (GameConfig.chanceF < 1)
									GameConfig.chanceF += 0.02;
							}
							if (level > LevelThresholds.chanceG) {
								if (GameConfig.chanceG < 1)
									GameConfig.chanceG += 0.02;
							}
							if (level > LevelThresholds.chanceH) {
								if (GameConfig.chanceH < 1)
									GameConfig.chanceH += 0.01;
							}
							if (level > LevelThresholds.chanceI) {
								if (GameConfig.chanceI < 1)
									GameConfig.chanceI += 0.02;
							}
							// Each delay shrinks by 0.02 per new level past its threshold while
							// above its floor (0.15, or 0.1 for C); from 0.5 it takes 18 levels,
							// ending near 0.14.
							if (level > SpawnThresholds.spawnDelayA) {
								if (GameConfig.spawnDelayA > 0.15f)
									GameConfig.spawnDelayA -= 0.02;
							}
							if (level > SpawnThresholds.spawnDelayB) {
								if (GameConfig.spawnDelayB > 0.15f)
									GameConfig.spawnDelayB -= 0.02;
							}
							if (level > SpawnThresholds.spawnDelayC) {
								if (GameConfig.spawnDelayC > 0.1f)
									GameConfig.spawnDelayC -= 0.02;
							}
						}
						if (game.assets.soundtrack.update())
							game.assets.playTrack(level + 1);
						// decelerationRate only grows here and ends flipped once past 0.8.
						decelerationRate += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
						elapsedTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
						// Each hint is shown once.
						if (attacking) {
							// The attack hint waits until the chassis is neither hurt nor boosted,
							// sits at the right edge of the view, and sets canLaunch, which later
							// stops resetAnimation when recovery ends.
							if (!canLaunch && !chassis.hurt && !chassis.boosted) {
								animation = backAction.show(AttackHint.class, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + game.assets.width - AttackHint.width / 2f * (game.assets.width / 1920f),
										camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.assets.height + AttackHint.height / 2f * (game.assets.width / 1920f));
								animation.start();
								attacking = false;
								canLaunch = true;
							}
						}
						if (canSpawn && !dead) {
							animation = backAction.show(SpawnHint.class, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + SpawnHint.width / 2f * (game.assets.width / 1920f),
									camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.assets.height + SpawnHint.height / 2f * (game.assets.width / 1920f));
							animation.start();
							canSpawn = false;
							dead = true;
						}
						if (active && !climbing) {
							// Active, bonus, slide and block hints use SpawnHint's size for
							// placement at the left edge.
							animation = backAction.show(ActiveHint.class, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + SpawnHint.width / 2f * (game.assets.width / 1920f),
								camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.assets.height + SpawnHint.height / 2f * (game.assets.width / 1920f));
							animation.start();
							active = false;
							climbing = true;
						}
						if (allowBonus && !dodging) {
							animation = backAction.show(BonusHint.class, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + SpawnHint.width / 2f * (game.assets.width / 1920f),
								camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.assets.height + SpawnHint.height / 2f * (game.assets.width / 1920f));
							animation.start();
							allowBonus = false;
							dodging = true;
						}
						if (sliding && !downCooldown) {
							animation = backAction.show(SlideHint.class, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + SpawnHint.width / 2f * (game.assets.width / 1920f),
								camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.assets.height + SpawnHint.height / 2f * (game.assets.width / 1920f));
							animation.start();
							sliding = false;
							downCooldown = true;
						}
						if (blocking && !hasShield) {
							animation = backAction.show(BlockHint.class, camera2.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ + SpawnHint.width / 2f * (game.assets.width / 1920f),
								camera2.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh - game.assets.height + SpawnHint.height / 2f * (game.assets.width / 1920f));
							animation.start();
							blocking = false;
							hasShield = true;
						}
						if (enabled) {
							// The spawner follows the chassis before its own update, so it uses
							// this frame's chassis state.
							bodySpawner.follow(chassis);
							bodySpawner.update(delta);
						}
						// Each power-up timer adds this frame's value and ends at its duration;
						// boost and dash reassert their animations, "b8" and "b6", each frame if
						// another one replaced them.
						if (chassis.boosted) {
							chassis.boostTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							if (chassis.boostTime >= chassis.boostDuration)
								chassis.endBoost();
							if (!chassis.animationName.equals("b8"))
								chassis.playBoostAnimation();
						}
						if (chassis.invulnerable) {
							chassis.invulnerableTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							if (chassis.invulnerableTime >= chassis.invulnerableDuration)
								chassis.invulnerable = false;
						}
						if (chassis.lowGravity) {
							chassis.lowGravityTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							// Low gravity, float, bonus and dash each end by passing 1f to the
							// body's one-argument call and resetting the animation; bonus and dash
							// also fire their EffectEvents end hook.
							if (chassis.lowGravityTime >= chassis.lowGravityDuration) {
								chassis.lowGravity = false;
								chassis.body.bmkdaYBWvkYJEvbMhGDJ(1f);
								chassis.resetAnimation();
							}
						}
						if (chassis.floating) {
							chassis.floatTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							if (chassis.floatTime >= chassis.floatDuration) {
								chassis.floating = false;
								chassis.body.bmkdaYBWvkYJEvbMhGDJ(1f);
								chassis.resetAnimation();
							}
						}
						if (chassis.bonusActive) {
							chassis.bonusTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							if (chassis.bonusTime >= chassis.bonusDuration) {
								chassis.bonusActive = false;
								chassis.body.bmkdaYBWvkYJEvbMhGDJ(1f);
								chassis.resetAnimation();
								EffectEvents.onBonusEnd(game);
							}
						}
						if (chassis.dashing) {
							chassis.dashTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							if (!chassis.animationName.equals("b6"))
								chassis.playDashAnimation();
							if (chassis.dashTime >= chassis.dashDuration) {
								chassis.dashing = false;
								chassis.body.bmkdaYBWvkYJEvbMhGDJ(1f);
								chassis.resetAnimation();
								EffectEvents.onDashEnd(game);
							}
							// Each dash frame, including the one that ends it, adds game.startX ×
							// driftFactor to the body's first component, e.g. 2 × 0.5 adds 1 per
							// frame.
							chassis.body.bmkdaYBWvkYJEvbMhGDJ(chassis.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq + game.startX * GameConfig.driftFactor
									, chassis.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz, 0f);
						}
						// Recovery time does not accumulate while hasActiveBoss returns true.
						if (chassis.recovering && !hasActiveBoss()) {
							chassis.recoverTime += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
							if (chassis.recoverTime >= chassis.recoverDuration) {
								if (!canLaunch)
									chassis.resetAnimation();
								chassis.recovering = false;
							}
						}
						// When the chassis body's first component falls below the spawner body's,
						// onTimerElapsed runs, the same call the airControl timer makes.
						if (chassis.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq < bodySpawner.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq) {
							onTimerElapsed();
						}
					}
					// Bodies sync on every enabled frame, including after destroyed is set.
					game.cameraLayer.bmkdaYBWvkYJEvbMhGDJ();
					syncSideBodies();
					syncRotatedBodies();
					syncFrontBodies();
					if (flipped && !destroyed && !disposed) {
						// For jumpsLeft 1 or 2 the target is aimDegrees + 270, for 3 or 4 it is
						// aimDegrees + 90; while the wheel's value stays below it, recoilForce
						// grows by 10 per frame (10, 20, 30) and goes to the wheel sprite.
						if (jumpsLeft == 1 || jumpsLeft == 2)
							if (game.assets.wheelSprite.bmkdaYBWvkYJEvbMhGDJ() - (int) (game.assets.wheelSprite.bmkdaYBWvkYJEvbMhGDJ() / 360f) < aimDegrees + 180f + 90f) {
								recoilForce += 10;
								game.assets.wheelSprite.qOSkNpuxyPLCinzBWxQP(recoilForce);
							}
						if (jumpsLeft == 3 || jumpsLeft == 4)
							if (game.assets.wheelSprite.bmkdaYBWvkYJEvbMhGDJ() - (int) (game.assets.wheelSprite.bmkdaYBWvkYJEvbMhGDJ() / 360f) < aimDegrees + 90f) {
								recoilForce += 10;
								game.assets.wheelSprite.qOSkNpuxyPLCinzBWxQP(recoilForce);
							}
						// Wheel base and wheel share the anchorBody position offset by 2 ×
						// chassis.size.
						game.assets.wheelBaseSprite.qOSkNpuxyPLCinzBWxQP(anchorBody.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - chassis.size * 2f, anchorBody.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz - chassis.size * 2f);
						game.assets.wheelBaseSprite.bmkdaYBWvkYJEvbMhGDJ(game.cameraLayer);
						game.assets.wheelSprite.qOSkNpuxyPLCinzBWxQP(anchorBody.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - chassis.size * 2f, anchorBody.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz - chassis.size * 2f);
						game.assets.wheelSprite.bmkdaYBWvkYJEvbMhGDJ(game.cameraLayer);
						rubberBand.bmkdaYBWvkYJEvbMhGDJ(easing.bmkdaYBWvkYJEvbMhGDJ(elapsedTime, false));
						rubberBand.qOSkNpuxyPLCinzBWxQP(anchorBody.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq - chassis.size * 2.5f, anchorBody.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz - chassis.size * 2.5f);
						rubberBand.bmkdaYBWvkYJEvbMhGDJ(game.cameraLayer);
						if (decelerationRate > 0.8f)
							flipped = false;
					}
					// Entities, actors and update run inside the cameraLayer pair; drawHud runs
					// after it closes.
					updateEntities(delta);
					updateActors(delta);
					update(delta);
					game.cameraLayer.aPfvDQKvfmvAkEADQyjh();
					drawHud(delta);
					// Effects update only while the run is not destroyed.
					if (!destroyed) {
						if (airborne2)
							trailEffect.update();
						if (boosting)
							boostEffect.update();
						if (canAttack) {
							attackEffect.update();
							EffectEvents.update(delta, game);
						}
						if (airborne) {
							airEffect.update();
							// The scale is written only when the current value differs from
							// GameConfig.lowGravityScale.
							if (!canAttack && chassis.lowGravity) {
								if (chassis.body.RXoPmofzsMbQtEPPUYVQ() != GameConfig.lowGravityScale)
									chassis.body.bmkdaYBWvkYJEvbMhGDJ(GameConfig.lowGravityScale);
							}
						}
						if (frozen) {
							frostEffect.update();
							if (!canAttack && chassis.floating) {
								if (chassis.body.RXoPmofzsMbQtEPPUYVQ() != 0f) {
									chassis.body.bmkdaYBWvkYJEvbMhGDJ(0f);
								}
							}
						}
						if (hasRenderer)
							glowEffect.update();
					}
					updateWorld();
					updateStatus();
					if (StartScreen.settings.getRegion().equals("N"))
						noticeBanner.draw(batch);
					if (active2) {
						if (accelerationX < 1) {
							accelerationX += delta;
							batch.bmkdaYBWvkYJEvbMhGDJ();
							// The label is built again each frame from labelWinEscape and offset
							// by half of the two values read from it.
							com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle action = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
							action.bmkdaYBWvkYJEvbMhGDJ = game.assets.labelFont;
							com.badlogic.gdx.scenes.scene2d.ui.Label label = new com.badlogic.gdx.scenes.scene2d.ui.Label(game.strings.getString("labelWinEscape"), action);
							label.bmkdaYBWvkYJEvbMhGDJ(-label.ZmNbWUumvCPCLVfZiFXi() / 2f, -label.XLsmsYiuSkqVbKwcqfVz() / 2f);
							label.bmkdaYBWvkYJEvbMhGDJ(batch, 1f);
							batch.aPfvDQKvfmvAkEADQyjh();
						}
					}
					// The run finishes only after this frame's drawing.
					if (destroyed)
						finishRun();
				}
				// commandRunner updates first, display is refreshed only if it is not hidden, and
				// then the overlay draws in its own batch pass.
				if (paused || disposed) {
					game.cameraLayer.bmkdaYBWvkYJEvbMhGDJ();
					syncSideBodies();
					syncRotatedBodies();
					syncFrontBodies();
					updateEntities(delta);
					updateActors(delta);
					update(delta);
					game.cameraLayer.aPfvDQKvfmvAkEADQyjh();
					batch.bmkdaYBWvkYJEvbMhGDJ();
					commandRunner.update(delta, batch);
					batch.aPfvDQKvfmvAkEADQyjh();
					if (!commandRunner.hidden) {
						display.aPfvDQKvfmvAkEADQyjh();
						display.bmkdaYBWvkYJEvbMhGDJ();
					}
					batch.bmkdaYBWvkYJEvbMhGDJ();
					commandRunner.draw(batch);
					batch.aPfvDQKvfmvAkEADQyjh();
				}
				// Accumulates on every frame outside the title branch, including paused or
				// disposed frames.
				elapsedTime2 += Gdx.aPfvDQKvfmvAkEADQyjh.qWBayRrSpndBYRBWbnZf();
				// The world advances by the fixed GameConfig.timeStep once per frame, whatever
				// delta was.
				if (enabled && !destroyed && !disposed) {
					worldStepper.step(GameConfig.timeStep);
				}
			}
		} catch (Exception e) {
			// Any exception from the frame goes to ErrorHandler.handle, then the Gdx call runs;
			// the rest of that frame is skipped.
			ErrorHandler.handle(e);
			Gdx.bmkdaYBWvkYJEvbMhGDJ.XLsmsYiuSkqVbKwcqfVz();
		}
	}
}
