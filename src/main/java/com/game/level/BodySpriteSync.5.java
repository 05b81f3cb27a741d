package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.game.Game;
import com.game.GameConfig;
import com.game.background.BackgroundManager;
import com.game.friends.EscapeOverlay;
import com.game.friends.FriendsPanel;
import com.game.ball2.DeviceInfo;
import com.game.util.TutorialGuide;
import com.game.ball.Ball;
import com.game.coin.CoinActor;
import com.game.world.coin.Collectible;
import com.game.coin.PowerConstants;
import com.game.coin.PowerDestruction;
import com.game.coin.PowerGem;
import com.game.coin.PowerMagnet;
import com.game.coin.PowerManager;
import com.game.coin.PowerPlume;
import com.game.coin.PowerWeight;
import com.game.coin.PowerWind;
import com.game.coin.PropulsionPower;
import com.game.effects.pool.EffectPool;
import com.game.ground.SegmentPool;
import com.game.world.ground.Terrain;
import com.game.obstacles.AirBalloonObstacle;
import com.game.obstacles.CarsObstacle;
import com.game.obstacles.ChainSegment;
import com.game.obstacles.CraneObstacle;
import com.game.obstacles.GameConstants;
import com.game.obstacles.KinematicWallObstacle;
import com.game.obstacles.ObstacleManager;
import com.game.obstacles.StageWallObstacle;
import com.game.obstacles.TireObstacle;
import com.game.obstacles.TrafficConeObstacle;
import com.game.obstacles.TrafficSignal;
import com.game.obstacles.UfoObstacle;

/**
 * Keeps the level's streaming state: block count, spawn cursor and per-block spawn counters,
 * together with the managers and pools it drives.
 */
public final class BodySpriteSync implements Screen,
        com.badlogic.gdx.input.GestureDetector.GestureListener {
  public static boolean debugEnabled = false;
  public boolean active;
  private ChainSegment currentBlock;
  public boolean attacking;
  private Collectible candidate;
  public float minGap;
  private float spawnX;
  public boolean facingRight;
  public EscapeOverlay attackProfile;
  public TutorialGuide assets;
  public boolean airborne;
  public OrthographicCamera camera;
  public float dropX;
  private int blockCount;
  public boolean climbing;
  private short attemptCount;
  public boolean bossOnly;
  public boolean skipSpawn;
  public boolean allowBonus;
  public OrthographicCamera camera2;
  public boolean canSpawn;
  public boolean canLaunch;
  public Terrain terrain;
  public boolean paused;
  public boolean finished;
  public FriendsPanel friendsPanel;
  public boolean touchEnabled;
  public boolean stopped;
  public boolean bossFight;
  public boolean soundOn;
  public int level;
  public short hitCount;
  public int score;
  private short ammo;
  Game game;
  public DeviceInfo blockWidth;
  public World world;
  public ObstacleManager blockFactory;
  public PowerManager animationData;
  public EffectPool backAction;
  public BackgroundManager frontAxle;
  public SegmentPool context;
  public Ball chassis;
  public Body body;

  /**
   * Appends a world block ahead of the ball when the camera reaches the recycle point. It also
   * spawns that block's obstacles, coins and power-ups, retires the oldest chunks, and then moves
   * the camera to the ball.
   */
  private void updateLevel() {
    if (!stopped && body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq
        > game.worldWidth / 2f) {
      // 1) Verifica se a cabeça da bola já passou do ponto de reciclagem
      float recycleX = (blockCount - 1) * game.worldWidth - game.worldWidth / 2f;
      // The camera x is only updated at the end of this method, so this check uses the position
      // from the previous call.
      if (camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ >= recycleX) {
        // 2) --- Reciclagem de GROUND, PIECE e BACKGROUND ---
        blockCount++;
        frontAxle.placeBackground(blockCount);
        context.obtainPiece(blockCount);
        context.obtainSegment(blockCount);
        //Solos
        if (context.pieces.get(context.lastIndex).filled) {
          frontAxle.placeSegment(blockCount, true, (short) context.lastDepth);
        } else {
          frontAxle.placeSegment(blockCount, false, (short) 0);
        }
        // 3) Spawna UM bloco de obstáculos (se a bola estiver viva)
        if (!chassis.isDead) {
          int lastDepth = context.lastDepth;
          int lastWidth = frontAxle.tileCount;
          // The per-block spawn state is reset so that the first obstacle type starts from a clean
          // count.
          currentBlock = null;
          ammo = 0;
          attemptCount = 0;
          float total = 0;

          if (level >= GameConstants.CARS) {
            total += 1;
            // The first pass only counts the unlocked types. Every slot set to 99 here is
            // overwritten with its real threshold in the second pass.
            GameConfig.comboWeights[0] = 99;
          }
          if (level >= GameConstants.UFO) {
            total += 1;
            GameConfig.comboWeights[1] = 99;
          }
          if (level >= GameConstants.AIR_BALLOON) {
            total += 1;
            GameConfig.comboWeights[2] = 99;
          }
          if (level >= GameConstants.CRANE) {
            total += 1;
            GameConfig.comboWeights[3] = 99;
          }
          if (level >= GameConstants.KINEMATIC_WALL) {
            total += 1;
            GameConfig.comboWeights[4] = 99;
          }
          if (level >= GameConstants.TRAFFIC_CONE) {
            total += 1;
            GameConfig.comboWeights[5] = 99;
          }
          if (level >= GameConstants.STAGE_WALL) {
            total += 1;
            GameConfig.comboWeights[6] = 99;
          }
          if (level >= GameConstants.TIRE) {
            total += 1;
            GameConfig.comboWeights[7] = 99;
          }
          if (level >= GameConstants.TRAFFIC_SIGNAL) {
            total += 1;
            GameConfig.comboWeights[8] = 99;
          }

          // Each unlocked obstacle type gets a cumulative threshold index/total, in the fixed
          // order below. For example, with three types unlocked, the thresholds are 1/3, 2/3 and
          // 1. If total is 0, peso is Infinity, but nothing reads it, because the same level
          // checks gate every write below.
          float peso = 1f / total;
          short index = 1;
          if (level >= GameConstants.CARS) {
            GameConfig.comboWeights[0] = index * peso;
            index++;
          }
          if (level >= GameConstants.UFO) {
            GameConfig.comboWeights[1] = index * peso;
            index++;
          }
          if (level >= GameConstants.AIR_BALLOON) {
            GameConfig.comboWeights[2] = index * peso;
            index++;
          }
          if (level >= GameConstants.CRANE) {
            GameConfig.comboWeights[3] = index * peso;
            index++;
          }
          if (level >= GameConstants.KINEMATIC_WALL) {
            GameConfig.comboWeights[4] = index * peso;
            index++;
          }
          if (level >= GameConstants.TRAFFIC_CONE) {
            GameConfig.comboWeights[5] = index * peso;
            index++;
          }
          if (level >= GameConstants.STAGE_WALL) {
            GameConfig.comboWeights[6] = index * peso;
            index++;
          }
          if (level >= GameConstants.TIRE) {
            GameConfig.comboWeights[7] = index * peso;
            index++;
          }
          if (level >= GameConstants.TRAFFIC_SIGNAL) {
            GameConfig.comboWeights[8] = index * peso;
          }

          double prob = Math.random();

          // a) CARROS
          if (prob <= GameConfig.comboWeights[0] && hasRoomFor(GameConstants.CARS))
            do {
              currentBlock = blockFactory.spawn(CarsObstacle.class, spawnX,
                  context.pieces.get(context.lastIndex).width * 1.25f, lastDepth, lastWidth);
              advanceSpawn(currentBlock, attemptCount, false);
            } while (canSpawnNext());
          ammo = 0;
          // b) UFO
          if (prob <= GameConfig.comboWeights[1] && hasRoomFor(GameConstants.UFO)) do {
            currentBlock = blockFactory.spawn(UfoObstacle.class, spawnX, -1,
                lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // d) AIR BALLOON
          if (prob <= GameConfig.comboWeights[2] && hasRoomFor(GameConstants.AIR_BALLOON)) do {
            currentBlock = blockFactory.spawn(AirBalloonObstacle.class, spawnX, -2,
                lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // e) CRANE
          if (prob <= GameConfig.comboWeights[3] && hasRoomFor(GameConstants.CRANE)) do {
            currentBlock = blockFactory.spawn(CraneObstacle.class, spawnX,
                context.pieces.get(context.lastIndex).width * 1.25f, lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());
          ammo = 0;

          // i) KINEMATIC WALL
          if (prob <= GameConfig.comboWeights[4] && prob < GameConfig.comboWeights[4] && hasRoomFor(
              GameConstants.KINEMATIC_WALL)) do {
            currentBlock = blockFactory.spawn(KinematicWallObstacle.class, spawnX,
                game.worldHeight / 2f, lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, true);
          } while (canSpawnNext());

          // n) TRAFFIC CONE
          if (prob <= GameConfig.comboWeights[5] && hasRoomFor(GameConstants.TRAFFIC_CONE)) do {
            currentBlock = blockFactory.spawn(TrafficConeObstacle.class, spawnX,
                context.pieces.get(context.lastIndex).width, lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());

          // p) STAGE WALL
          if (prob <= GameConfig.comboWeights[6] && hasRoomFor(GameConstants.STAGE_WALL)) do {
            currentBlock = blockFactory.spawn(StageWallObstacle.class, spawnX,
                context.pieces.get(context.lastIndex).width, lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());

          // s) TIRE
          if (prob <= GameConfig.comboWeights[7] && hasRoomFor(GameConstants.TIRE)) do {
            currentBlock = blockFactory.spawn(TireObstacle.class, spawnX, -1,
                lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());

          // m) TRAFFIC SIGNAL
          if (prob <= GameConfig.comboWeights[8] && hasRoomFor(GameConstants.TRAFFIC_SIGNAL)) do {
            currentBlock = blockFactory.spawn(TrafficSignal.class, spawnX,
                context.pieces.get(context.lastIndex).width, lastDepth, lastWidth);
            advanceSpawn(currentBlock, attemptCount, false);
          } while (canSpawnNext());

          // 5a) Power-up de linha de moedas
          candidate = null;
          // Math.random() is in [0, 1), so for a scale between 0 and 1 the coin line appears with
          // probability 1 - scale.
          if (CoinActor.scale < Math.random() && level >= PowerConstants.trailPoints) {
            // minX is the left edge of the newly added block.
            float minY = 0, minX = game.worldWidth * (blockCount - 1);
            float aux = 0, main = 0;
            // This picks a uniform index from 0 to powerTable.length - 1.
            short power = (short) (Math.random() * PowerConstants.powerTable.length);
            short def = 0;
            for (int i = 0; i < PowerConstants.powerTable[power].length; i++) {
              for (int j = 0; j < PowerConstants.powerTable[power][i].length; j++) {
                candidate = animationData.obtain(CoinActor.class, minX);
                candidate.moveTimer = 0;

                if (candidate != null) {
                  // The base is computed only while minY is still 0, so every later coin of the
                  // pattern reuses the same aux.
                  if (minY == 0) {
                    // primeira moeda da linha fixa o chao que todas as outras seguirao em seguida
                    minY = game.worldHeight * 4 / 5f
                        - (candidate.worldHeight * PowerConstants.powerCosts[power]);

                    // The first coin of a line picks a random top row. For example, with
                    // worldHeight 10, coin height 1 and powerCosts 2, minY is 8 - 2 = 6 and aux
                    // falls in [4, 10). Rows then step downward from aux, which keeps the pattern
                    // below worldHeight.
                    aux = (float) (game.worldHeight * 1 / 5f + (Math.random() * minY))
                        + (candidate.worldHeight * PowerConstants.powerCosts[power]);
                  }

                  // Index [1] of a pattern cell is a column offset counted in coin widths. Index
                  // [0] is a row offset counted in coin heights, measured downward from aux.
                  float nextX = minX + (PowerConstants.powerTable[power][i][j][1]
                      * candidate.worldWidth);

                  float nextY = aux - (PowerConstants.powerTable[power][i][j][0]
                      * candidate.worldHeight);

                  candidate.body.setTransform(nextX, nextY, 0);

                  if (main < nextX) main = nextX;
                  if (PowerConstants.powerTable[power][i][j][1] > def)
                    def = PowerConstants.powerTable[power][i][j][1];
                }
              }
              // The next group starts one coin width to the right of the rightmost coin placed so
              // far, so groups never overlap horizontally.
              minX = main + candidate.worldWidth;
            }
          }

          // 5b) Power-up (outro tipo)
          skipSpawn = false;
          // Power-ups are rolled only when there is no tutorial guide or the guide has been
          // released.
          if (assets == null || assets != null && assets.released) {
            float anterior = 0;
            float atual = 0;
            prob = Math.random();
            short power = 1;   // default when no interval of probabilityTable matches

            // Entry i covers [sum of entries before i, that sum plus entry i). The last entry's
            // upper bound is forced to 1.1 so any remaining roll lands in it. For example, with a
            // table {0.2, 0.3, 0.5}, a roll of 0.45 falls in [0.2, 0.5) and picks index 1.
            for (int i = 0; i < GameConfig.probabilityTable.length; i++) {
              if (i > 0) anterior += GameConfig.probabilityTable[i - 1];
              atual += GameConfig.probabilityTable[i];
              if (i == GameConfig.probabilityTable.length - 1) atual = 1.1f;
              if (prob >= anterior && prob < atual) {
                power = (short) i;
                break;
              }
            }

            // a) PowerDestruction
            if (power == 0 && !hasActiveBoss() && level >= PowerConstants.boostFlag) {
              candidate = animationData.obtain(PowerDestruction.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }
            // b) Magnet
            if (power == 1 && !hasActiveBoss() && !skipSpawn && level >= PowerConstants.spinFlag) {
              candidate = animationData.obtain(PowerMagnet.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }
            // c) PropulsionPower
            if (power == 2 && !hasActiveBoss() && !skipSpawn && level >= PowerConstants.glowFlag) {
              candidate = animationData.obtain(PropulsionPower.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }
            // d) PowerWeight
            if (power == 3 && !hasActiveBoss() && !skipSpawn && level >= PowerConstants.shakeFlag) {
              candidate = animationData.obtain(PowerWeight.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }
            // e) PowerWind
            if (power == 4 && !hasActiveBoss() && !skipSpawn && level >= PowerConstants.sparkFlag) {
              candidate = animationData.obtain(PowerWind.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }

            // f) PowerPlume
            if (power == 5 && !hasActiveBoss() && !skipSpawn && level >= PowerConstants.haloFlag) {
              candidate = animationData.obtain(PowerPlume.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }

            // g) PowerGem
            if (!bossOnly && power == 6 && !hasActiveBoss() && !skipSpawn && level >= PowerConstants.trailFlag) {
              candidate = animationData.obtain(PowerGem.class, game.worldWidth * (blockCount - 1));
              if (candidate != null) skipSpawn = candidate.initialized;
            }
          }
          // 5c) Tutorial pontual
          if (skipSpawn && Game.preferences.getTutorialFlag().equals("N")) {
            if (assets != null && assets.released) {
              if (!assets.finished) {
                assets.attachTo(candidate);
              }
            }
          }
        }

        // 6) Descarte do primeiro conjunto de chunks
        if (blockCount > 4) {
          // --- descarta Ground ---
          int idx = -1, ini = 0;
          for (int i = 0; i < context.segments.size; i++) {
            if (context.segments.get(i).active && (idx == -1 || context.segments.get(i).order < idx)) {
              idx = context.segments.get(i).order;
              ini = i;
            }
          }
          context.segments.get(ini).active = false;
          context.segments.get(ini).sprite.setVisible(false);
          // --- descarta Piece ---
          idx = -1;
          ini = 0;
          for (int i = 0; i < context.pieces.size; i++) {
            if (context.pieces.get(i).active && (idx == -1 || context.pieces.get(i).order < idx)) {
              idx = context.pieces.get(i).order;
              ini = i;
            }
          }
          context.pieces.get(ini).active = false;
          context.pieces.get(ini).sprite.setVisible(false);
          // --- descarta segmento do Background ---
          idx = -1;
          ini = 0;
          for (int i = 0; i < frontAxle.segmentPool.size; i++) {
            if (frontAxle.segmentPool.get(i).active && (idx == -1 || frontAxle.segmentPool.get(i).order < idx)) {
              idx = frontAxle.segmentPool.get(i).order;
              ini = i;
            }
          }
          frontAxle.segmentPool.get(ini).active = false;
          frontAxle.segmentPool.get(ini).sprite.setVisible(false);
          // --- descarta Background ---
          idx = -1;
          ini = 0;
          for (int i = 0; i < frontAxle.backgroundPool.size; i++) {
            if (frontAxle.backgroundPool.get(i).visible && (idx == -1 || frontAxle.backgroundPool.get(i).stage < idx)) {
              idx = frontAxle.backgroundPool.get(i).stage;
              ini = i;
            }
          }
          frontAxle.backgroundPool.get(ini).visible = false;
          frontAxle.backgroundPool.get(ini).sprite.setVisible(false);
        }
      }

      // 7) --- Câmera segue a bola ---
      camera.bmkdaYBWvkYJEvbMhGDJ.bmkdaYBWvkYJEvbMhGDJ = body.aPfvDQKvfmvAkEADQyjh().uTFSGkkkfochfNPznzVq;
      camera.bmkdaYBWvkYJEvbMhGDJ();
    }
  }
}
