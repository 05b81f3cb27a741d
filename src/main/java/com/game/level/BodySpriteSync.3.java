package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.game.Game;
import com.game.OptionsMenu.DeviceInfo;
import com.game.ui.CreditsButton;
import com.game.level2.BackgroundPool;
import com.game.ground.SegmentPool;
import com.game.ball.Ball;

// Keeps the sprites attached to physics bodies in step with those bodies.
public final class BodySpriteSync implements Screen,
		com.badlogic.gdx.input.GestureDetector.GestureListener {

	public SegmentPool context;
	public BackgroundPool frontAxle;
	public World world;
	public Body body;
	public Ball chassis;
	public CreditsButton hudLayer;
	public boolean enabled;
	public boolean visible;
	public boolean ready;
	public boolean active;
	public boolean cameraLayer;
	public boolean disposed;
	public boolean destroyed;
	public float minGap;

	public DeviceInfo blockWidth;
	private float decelerationRate;
	private Sprite rubberBand;
	private float elapsedTime;
	private int jumpsLeft;
	private float aimDegrees;
	private float recoilForce;
	private boolean flipped;
	public int level;

	Game game;
	private Body currentBody;
	private Sprite sprite;

	private Animation easing;

	private void updateDrive() {
		// The whole drive runs only while flipped and neither destroyed nor disposed; other jump
		// counts skip the extra turn but still reposition the sprites.
		if (flipped && !destroyed && !disposed) {
			// Keep spinning until the angle passes the aim plus the extra turn for this jump count
			if (jumpsLeft == 1 || jumpsLeft == 2) {
				if (game.gameState.spinner
						.bmkdaYBWvkYJEvbMhGDJ() - (int) (game.gameState.spinner
								.bmkdaYBWvkYJEvbMhGDJ() / 360f) < aimDegrees + 180f + 90f) {
					// recoilForce grows by 10 on every call below the threshold, so the value
					// handed to the spinner keeps climbing, e.g. 10, 20, 30 over three calls.
					recoilForce += 10f;
					game.gameState.spinner.qOSkNpuxyPLCinzBWxQP(recoilForce);
				}
			}
			// Jump counts 3 and 4 use a smaller margin than 1 and 2: with aimDegrees 30 the limits
			// are 120 and 300.
			if (jumpsLeft == 3 || jumpsLeft == 4) {
				if (game.gameState.spinner
						.bmkdaYBWvkYJEvbMhGDJ() - (int) (game.gameState.spinner
								.bmkdaYBWvkYJEvbMhGDJ() / 360f) < aimDegrees + 90f) {
					recoilForce += 10f;
					game.gameState.spinner.qOSkNpuxyPLCinzBWxQP(recoilForce);
				}
			}
			// Both spinner sprites sit twice the chassis radius left of and below the body; radius
			// 0.5 gives a 1 unit offset.
			game.gameState.spinnerBase
					.qOSkNpuxyPLCinzBWxQP(body.aPfvDQKvfmvAkEADQyjh().x
							- chassis.radius * 2f, body.aPfvDQKvfmvAkEADQyjh().y
							- chassis.radius * 2f);
			game.gameState.spinnerBase.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
			game.gameState.spinner
					.qOSkNpuxyPLCinzBWxQP(body.aPfvDQKvfmvAkEADQyjh().x
							- chassis.radius * 2f, body.aPfvDQKvfmvAkEADQyjh().y
							- chassis.radius * 2f);
			game.gameState.spinner.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
			rubberBand.bmkdaYBWvkYJEvbMhGDJ(easing.bmkdaYBWvkYJEvbMhGDJ(elapsedTime, false));
			// rubberBand uses a 2.5 radius offset instead, so radius 0.5 puts it 1.25 units away.
			rubberBand.qOSkNpuxyPLCinzBWxQP(body.aPfvDQKvfmvAkEADQyjh().x
					- chassis.radius * 2.5f, body.aPfvDQKvfmvAkEADQyjh().y
					- chassis.radius * 2.5f);
			rubberBand.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
			if (decelerationRate > 0.8f) {
				flipped = false;
			}
		}
	}

	// ------------------------------------------------
	// SYNC FRONT BODIES
	// ------------------------------------------------
	private void syncFrontBodies() {
		// FRONT BODIES
		for (int i = 0; i < context.pieces.aPfvDQKvfmvAkEADQyjh; i++) {
			if (context.pieces.bmkdaYBWvkYJEvbMhGDJ(i).active) {
				// currentBody and sprite are shared fields and still hold the last piece after the
				// loop ends.
				currentBody = context.pieces.bmkdaYBWvkYJEvbMhGDJ(i).body;
				if (currentBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) currentBody.getUserData();
					// y is fixed at 0, so these sprites ignore the body's height.
					sprite.qOSkNpuxyPLCinzBWxQP(currentBody.aPfvDQKvfmvAkEADQyjh().x
							- sprite.ZaMyxnvgjCVVnDZvbCOr() / 2f, 0);
					sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
				}
			}
		}
	}

	// ------------------------------------------------
	// SYNC SIDE BODIES
	// ------------------------------------------------
	private void syncSideBodies() {
		// SIDE BODIES
		for (int i = 0; i < frontAxle.sidePieces.aPfvDQKvfmvAkEADQyjh; i++) {
			if (frontAxle.sidePieces.bmkdaYBWvkYJEvbMhGDJ(i).active) {
				currentBody = frontAxle.sidePieces.bmkdaYBWvkYJEvbMhGDJ(i).body;
				if (currentBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) currentBody.getUserData();
					sprite.qOSkNpuxyPLCinzBWxQP(currentBody.aPfvDQKvfmvAkEADQyjh().x
							- sprite.ZaMyxnvgjCVVnDZvbCOr() / 2f, 0);
					sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
				}
			}
		}
	}

	// ------------------------------------------------
	// SYNC ROTATED
	// ------------------------------------------------
	private void syncRotatedBodies() {
		// ROTATED
		for (int i = 0; i < frontAxle.rotatedPieces.aPfvDQKvfmvAkEADQyjh; i++) {
			if (frontAxle.rotatedPieces.bmkdaYBWvkYJEvbMhGDJ(i).active) {
				currentBody = frontAxle.rotatedPieces.bmkdaYBWvkYJEvbMhGDJ(i).body;
				if (currentBody.getUserData() instanceof Sprite) {
					sprite = (Sprite) currentBody.getUserData();
					// Unlike front and side pieces, rotated pieces follow the body's y.
					sprite.qOSkNpuxyPLCinzBWxQP(currentBody.aPfvDQKvfmvAkEADQyjh().x
							- sprite.ZaMyxnvgjCVVnDZvbCOr() / 2f, currentBody.aPfvDQKvfmvAkEADQyjh()
							.y);
					sprite.bmkdaYBWvkYJEvbMhGDJ(game.stageOne);
				}
			}
		}
	}
}
