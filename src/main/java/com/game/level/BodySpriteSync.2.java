/*
 * Holds per-screen state for a level and adjusts shared static GameConfig tuning as the level
 * rises: unlock chances climb and speed factors fall once each threshold is passed. It can also
 * start a background PlaceOrderTask, guarded by a static FacebookHelper flag that it sets first.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.game.GameConfig;
import com.game.config.speed.SpeedLevels;
import com.game.config.unlock.UnlockLevels;

public final class GameScreen implements Screen,
		com.badlogic.gdx.input.GestureDetector.GestureListener {
	public com.game.menu.MenuEventListener listener;
	public Body body;
	public boolean enabled;
	public boolean active;
	public short slot;
	public com.game.OptionsMenu.DeviceInfo deviceInfo;
	public int level;
	public boolean flagged;

	private void startLoader() {
		// Sets the shared flag before starting the thread, so later calls skip this block; if
		// friends are already loaded, the flag is still set and no thread starts.
		if (!com.game.facebook.FacebookHelper.sessionReady) {
			com.game.facebook.FacebookHelper.sessionReady = true;
			if (!com.game.facebook.FacebookHelper.friendsLoaded) {
				new Thread(new PlaceOrderTask(this)).start();
			}
		}
	}

	// Once the level passes an unlock threshold, raises the matching chance by a small step, up to 1.
	private void raiseMeters() {
		// Each check tests the value before the step, so the result can pass 1 slightly: 0.99
		// becomes 1.01. At or below a threshold, that chance stays unchanged.
		if (level > UnlockLevels.unlockLevelA && GameConfig.chanceA < 1.0f) {
			GameConfig.chanceA += 0.02;
		}
		if (level > UnlockLevels.unlockLevelB && GameConfig.chanceB < 1.0f) {
			GameConfig.chanceB += 0.02;
		}
		if (level > UnlockLevels.unlockLevelH && GameConfig.chanceH < 1.0f) {
			GameConfig.chanceH += 0.02;
		}
		if (level > UnlockLevels.unlockLevelI && GameConfig.chanceI < 1.0f) {
			GameConfig.chanceI += 0.02;
		}
		if (level > UnlockLevels.unlockLevelC && GameConfig.chanceC < 1.0f) {
			GameConfig.chanceC += 0.02;
		}
		if (level > UnlockLevels.unlockLevelE && GameConfig.chanceE < 1.0f) {
			GameConfig.chanceE += 0.02;
		}
		if (level > UnlockLevels.unlockLevelD && GameConfig.chanceD < 1.0f) {
			GameConfig.chanceD += 0.02;
		}
		if (level > UnlockLevels.unlockLevelG && GameConfig.chanceG < 1.0f) {
			// chanceG climbs at half the step of the others.
			GameConfig.chanceG += 0.01;
		}
		if (level > UnlockLevels.unlockLevelF && GameConfig.chanceF < 1.0f) {
			GameConfig.chanceF += 0.02;
		}
	}

	// Once the level passes a threshold, lowers the matching speed factor by a small step, down to its floor.
	private void lowerMeters() {
		// Floors are 0.15 for B and C and 0.1 for D; as with the chances, 0.16 passes the check
		// and drops to 0.14.
		if (level > SpeedLevels.boostFlag && GameConfig.speedFactorB > 0.15f) {
			GameConfig.speedFactorB -= 0.02;
		}
		if (level > SpeedLevels.spinFlag && GameConfig.speedFactorC > 0.15f) {
			GameConfig.speedFactorC -= 0.02;
		}
		if (level > SpeedLevels.glowFlag && GameConfig.speedFactorD > 0.1f) {
			GameConfig.speedFactorD -= 0.02;
		}
	}

}
