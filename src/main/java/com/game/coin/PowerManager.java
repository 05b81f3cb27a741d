/*
 * Pools coin and power objects in one unordered list and hands them out by class. obtain first
 * scans for an inactive object of the requested class and revives it if its shouldSpawn check
 * passes. Otherwise it builds a new one and keeps it only when the new object reports itself
 * initialized. The active flag separates pooled objects in use from free ones, and deactivate
 * clears it along with the physics body. A null result means the type is unknown, the new object
 * did not initialize, or the reused one declined to spawn.
 */
package com.game.coin;

import com.badlogic.gdx.utils.Array;
import com.game.Game;
import com.game.GameConfig;
import com.game.level.GameScreen;

public final class PowerManager {
	public Array<MovingPlatform> powers;
	private Game game;
	private GameScreen screen;

	public PowerManager(Game game, GameScreen screen) {
		this.game = game;
		this.screen = screen;
		// Unordered list with room for 400 before it grows.
		this.powers = new Array<MovingPlatform>(false, 400);
	}

	public final MovingPlatform obtain(Object type, float x) {
		MovingPlatform selected = null;
		boolean typeMatched = false;
		MovingPlatform check;
		for (int i = 0; i < this.powers.size; ++i) {
			check = this.powers.get(i);
			// Only inactive objects are reused, and the first match wins; five classes get
			// spawnChance reset on reuse, while CoinActor and PowerGem keep theirs.
			if (type == CoinActor.class && check instanceof CoinActor && (check.active == false))
				typeMatched = true;
			if (type == PowerDestruction.class && check instanceof PowerDestruction && (check.active == false)) {
				check.spawnChance = GameConfig.destructionSpawnChance;
				typeMatched = true;
			}
			if (type == PowerMagnet.class && check instanceof PowerMagnet && (check.active == false)) {
				check.spawnChance = GameConfig.magnetSpawnChance;
				typeMatched = true;
			}
			if (type == PropulsionPower.class && check instanceof PropulsionPower && (check.active == false)) {
				check.spawnChance = GameConfig.propulsionSpawnChance;
				typeMatched = true;
			}
			if (type == PowerWeight.class && check instanceof PowerWeight && (check.active == false)) {
				check.spawnChance = GameConfig.weightSpawnChance;
				typeMatched = true;
			}
			if (type == PowerWind.class && check instanceof PowerWind && (check.active == false)) {
				check.spawnChance = GameConfig.windSpawnChance;
				typeMatched = true;
			}
			if (type == PowerPlume.class && check instanceof PowerPlume && (check.active == false)) {
				check.spawnChance = GameConfig.plumeSpawnChance;
				typeMatched = true;
			}
			if (type == PowerGem.class && check instanceof PowerGem && (check.active == false))
				typeMatched = true;
			
			
			if (typeMatched == true) {
				selected = check;
				break;
			}
		}

		// Reaching the else branch means the scan matched, so selected is non-null there. A reused
		// object is revived only if shouldSpawn passes, checked after the scan reset its
		// spawnChance; a refused one stays inactive in the pool for a later call.
		if (typeMatched == false && selected == null) {
			// The new object's id is the pool size, which is the index it takes when appended
			// below.
			short id = (short) this.powers.size;
			if (type == CoinActor.class)
				selected = new CoinActor(this.game, this.screen, x, id);
			if (type == PowerDestruction.class)
				selected = new PowerDestruction(this.game, this.screen, x, id);
			if (type == PowerMagnet.class)
				selected = new PowerMagnet(this.game, this.screen, x, id);
			if (type == PropulsionPower.class)
				selected = new PropulsionPower(this.game, this.screen, x, id);
			if (type == PowerGem.class)
				selected = new PowerGem(this.game, this.screen, x, id);
			if (type == PowerWeight.class)
				selected = new PowerWeight(this.game, this.screen, x, id);
			if (type == PowerWind.class)
				selected = new PowerWind(this.game, this.screen, x, id);
			if (type == PowerPlume.class)
				selected = new PowerPlume(this.game, this.screen, x, id);

			// An object that is not initialized is dropped and never pooled, so a failed build
			// leaves the pool size and the next id unchanged.
			if (selected != null && selected.initialized)
			{
				selected.active = true;
				this.powers.add(selected);
			}
			else selected = null;
		}
		else if (selected.shouldSpawn()) {
			selected.active = true;
			selected.markedForRemoval = false;
			// hiddenOnStart is read here before it is cleared below, turning off the second
			// animation and resyncing sprites for objects that started hidden.
			if (selected.hiddenOnStart) {
				selected.secondAnimActive = false;
				selected.syncSprites();
			}
			selected.body.setActive(true);
			
			selected.hiddenOnStart = false;
			selected.secondAnimDone = false;
			selected.setBasePosition(x, true);
		}
		else selected = null;
		return selected;
	}

	private static void deactivate(MovingPlatform platform) {
		platform.active = false;
		platform.body.setActive(false);
	}

}
