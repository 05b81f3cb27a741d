/*
 * Decides where the next chain segment goes and what to spawn ahead of play. getNextSpawnX
 * measures a random gap past activeWave and clamps it to the newest column at game.scaleX *
 * (blockCount - 1). advanceSpawn then places a segment from the spawnX and gravityScale that call
 * left behind. trySpawn lays out a random coin pattern, then draws one power-up class from a
 * cumulative probability table. skipSpawn carries candidate.initialized forward so later power-up
 * branches and the tutorial hook depend on earlier ones.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.game.GameConfig;
import com.game.Game;
import com.game.coin.CoinActor;
import com.game.coin.MovingPlatform;
import com.game.coin.PowerConstants;
import com.game.coin.PowerDestruction;
import com.game.coin.PowerGem;
import com.game.coin.PowerMagnet;
import com.game.coin.PowerManager;
import com.game.coin.PowerPlume;
import com.game.coin.PowerWeight;
import com.game.coin.PowerWind;
import com.game.coin.PropulsionPower;
import com.game.obstacles.ChainSegment;
import com.game.util.TutorialGuide;

public final class GameScreen implements Screen,com.badlogic.gdx.input.GestureDetector.GestureListener{
	
	
	
	public boolean hasRenderer;
	public boolean frozen;
	public boolean facingRight;
	public boolean active2;
	public boolean enabled;
	public boolean canAttack;
	public boolean canSpawn;
	public boolean active;
	public boolean attacking;
	public boolean canLaunch;
	public boolean airborne2;
	public boolean airborne;
	private float spawnX;
	private float gravityScale;
	public int destructionCount;
	public boolean skipSpawn;
	public Body body;
	private  short ammo;
	public TutorialGuide assets;
	private  MovingPlatform candidate;
	public int level;
	private short attemptCount;
	public World world;
	public PowerManager animationData;
	private ChainSegment activeWave,currentBlock;
	private int blockCount;
	
	 Game game;
	   /**
	    * Acts only on a built, non-null segment and keeps its current y. When the segment is not
	    * fixed and spawnX lies left of its x plus half its width plus the gap, it is centred half
	    * a width right of spawnX and count rises. For example, spawnX 10 and scaledWidth 4 put it
	    * at 12. Otherwise it sits at spawnX and count is returned unchanged.
	    */
	   private short advanceSpawn(ChainSegment segment, short count, boolean placeFixed) {
	        if (segment != null && segment.built) {
	            if (!placeFixed) {
	                if (spawnX < segment.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq + segment.scaledWidth / 2f + gravityScale) {
	                    segment.setPosition(spawnX + (segment.scaledWidth / 2), segment.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz);
	                    count++;
	                } else {
	                    segment.setPosition(spawnX, segment.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz);
	                }
	            } else {
	                segment.setPosition(spawnX, segment.body.aPfvDQKvfmvAkEADQyjh().wOcUTORSzwwLyOOxDIvz);
	            }
	        }
	        return count;
	    }
	   /**
	    * Calling getNextSpawnX here redraws the random gap as a side effect. Since that result is
	    * never below the newest column's x, the last test passes only when the two are equal.
	    */
	   private boolean hasRoomFor(short minLevel) {
	        return level >= minLevel && attemptCount < 3
	                && getNextSpawnX() <= game.scaleX * (blockCount - 1);
	    }
	   /**
	    * currentBlock becomes activeWave first so the gap is measured from it. Because of
	    * short-circuiting, ammo only rises once collides and the random test pass. anchorX works
	    * as a chance, so 0.3 passes about 30% of calls. The x bound here is one column wider than
	    * in hasRoomFor.
	    */
	   private boolean canSpawnNext() {
	        if (currentBlock != null) {
	            activeWave = currentBlock;
	        }
	        return currentBlock != null && currentBlock.collides
	                && Math.random() < currentBlock.anchorX
	                && ++ammo < currentBlock.sectionCount
	                && attemptCount < 3
	                && getNextSpawnX() <= game.scaleX * blockCount;
	    }
	   private float getNextSpawnX() {
	        if (activeWave != null) {
	            // The gap lies between velocityX·w and (velocityX+velocityY)·w; with w 2,
	            // velocityX 1 and velocityY 0.5 it is 2 to 3.
	            gravityScale = activeWave.velocityX * activeWave.scaledWidth + (float) Math.random() * (activeWave.velocityY * activeWave.scaledWidth);
	            spawnX = activeWave.body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq + activeWave.scaledWidth / 2f + gravityScale;
	        }
	        // Clamps spawnX so nothing spawns left of the newest column; with no activeWave the
	        // previous spawnX is reused.
	        if (spawnX < game.scaleX * (blockCount - 1)) {
	            spawnX = game.scaleX * (blockCount - 1);
	        }
	        return spawnX;
	    }
	// Spawns a random coin pattern, then picks a power-up type from the probability table.
	private void trySpawn() {
		// Cleared so the tutorial hook at the end sees only what this call obtained.
		candidate = null;
		if (CoinActor.baseScale < Math.random() && level >= PowerConstants.trailPoints) {
			float heightRange = 0;
			float maxWidth = 0;
			float startX = game.scaleX * (blockCount - 1);
			float startY = 0;
			// Picks one pattern set uniformly from the table.
			short selectedSet = (short) (Math.random() * PowerConstants.powerTable.length);
			short maxHeight = 0;
			for (int i = 0; i < PowerConstants.powerTable[selectedSet].length; i++) {
				for (int j = 0; j < PowerConstants.powerTable[selectedSet][i].length; j++) {
					candidate = animationData.obtain(CoinActor.class,
							startX);
					if (candidate != null) {
						candidate.moveTimer = 0;
						// Worked out once from the first coin obtained. startY falls between
						// scaleY/5 + height·cost and scaleY, so rows drawn downward from it stay
						// on screen.
						if (heightRange == 0) {
							heightRange = 4f * game.scaleY / 5f
									- candidate.worldHeight
									* PowerConstants.powerCosts[selectedSet];
							startY = (float) (game.scaleY / 5f + (Math.random() * heightRange)) + candidate.worldHeight * PowerConstants.powerCosts[selectedSet];
						}

						// Entry [1] is a column and entry [0] a row, each scaled by the coin's
						// size, so rows descend from startY.
						float xpos = PowerConstants.powerTable[selectedSet][i][j][1]
								* candidate.worldWidth + startX;
						float ypos = startY
								- PowerConstants.powerTable[selectedSet][i][j][0]
								* candidate.worldHeight;
						candidate.body.bmkdaYBWvkYJEvbMhGDJ(xpos, ypos, 0);
						if (maxWidth < xpos) {
							maxWidth = xpos;
						}
						if (PowerConstants.powerTable[selectedSet][i][j][1] > maxHeight) {
							maxHeight = PowerConstants.powerTable[selectedSet][i][j][1];
						}

					}
				}
				if (candidate != null) {
					// Each following row starts one coin width right of the rightmost coin placed
					// so far.
					startX = candidate.worldWidth + maxWidth;
				}
			}
		}
		skipSpawn = false;
		if (assets == null || assets != null && assets.released) {
			double random = Math.random();
			float minRange = 0;
			float maxRange = 0;
			// falls back to 1 when no range of the cumulative table matches
			short selectedPower = 1;
			// Range i covers the sum of the earlier entries up to that sum plus entry i, and the
			// last range is widened to 1.1 so any draw lands somewhere. For example, the table
			// {0.2, 0.3, 0.5} with a draw of 0.4 selects 1.
			for (int i = 0; i < GameConfig.probabilityTable.length; i++) {
				if (i > 0) {
					minRange += GameConfig.probabilityTable[i - 1];
				}
				maxRange += GameConfig.probabilityTable[i];
				if (i == GameConfig.probabilityTable.length - 1) {
					maxRange = 1.1f;
				}
				if (random >= minRange && random < maxRange) {
					selectedPower = (short) i;
					break;
				}
			}
			// Each branch needs no blocking state and a minimum level. An initialized candidate
			// sets skipSpawn, which later branches check.
			if (selectedPower == 0 && hasActiveBoss() == false) {
				if (level >= PowerConstants.boostFlag) {
					candidate = animationData.obtain(PowerDestruction.class,
							game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn = candidate.initialized;
					}
				}
			}

			if (selectedPower == 1 && hasActiveBoss() == false && skipSpawn == false) {
				if (level >= PowerConstants.spinFlag) {
					candidate = animationData.obtain(PowerMagnet.class,
							game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn =candidate.initialized;
					}
				}
			}

			if (selectedPower == 2 && hasActiveBoss() == false && skipSpawn == false) {
				if (level >= PowerConstants.glowFlag) {
					candidate = animationData.obtain(
							PropulsionPower.class, game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn =candidate.initialized;
					}
				}
			}

			if (selectedPower == 3 && hasActiveBoss() == false && skipSpawn == false) {
				if (level >= PowerConstants.shakeFlag) {
					candidate = animationData.obtain(PowerWeight.class,
							game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn =candidate.initialized;
					}
				}
			}

			if (selectedPower == 4 && hasActiveBoss() == false && skipSpawn == false) {
				if (level >= PowerConstants.sparkFlag) {
					candidate = animationData.obtain(PowerWind.class,
							game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn =candidate.initialized;
					}
				}
			}

			if (selectedPower == 5 && hasActiveBoss() == false && skipSpawn == false) {
				if (level >= PowerConstants.haloFlag) {
					candidate = animationData.obtain(PowerPlume.class,
							game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn =candidate.initialized;
					}
				}
			}

			// Power 6 is additionally barred while active2 is set.
			if (active2 == false && selectedPower == 6 &&  hasActiveBoss() == false && skipSpawn== false) {
				if (level >= PowerConstants.trailFlag) {
					candidate = animationData.obtain(PowerGem.class,
							game.scaleX * (blockCount - 1));
					if (candidate != null) {
						skipSpawn =candidate.initialized;
					}
				}
			}
		}

		// The guide is attached only to an initialized power-up, when the stored preference is "N"
		// and the guide is released but not finished.
		if (skipSpawn&&Game.preferences.getString().equals("N")&&assets != null && assets.released&&!assets.finished) {
			assets.attachTo(candidate);

		}
	}

	/**
	 * True if any one of these six flags is set; each power-up branch is skipped then.
	 */
	private boolean hasActiveBoss() {
		return airborne2||canSpawn||canAttack || airborne|| hasRenderer ||  frozen;
	}
	
	@Override
	public final void bmkdaYBWvkYJEvbMhGDJ(){
		
	}

}
