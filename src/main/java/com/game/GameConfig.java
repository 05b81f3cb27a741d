package com.game;

import com.game.util.ErrorReporter;

/**
 * <b>Name</b> GameConfig<br/>
 * <b>Description</b> Constants and variables<br/>
 * <br/>
 */
public final class GameConfig {

  public static final boolean soundEnabled = true;   // sound enabled (static)
  public static final boolean verboseLogging = false;   // verbose logging (static)
  public static final short MaxPlayers = 8;   // maximum number of players (static)
  public static final String BaseUrl =   // base url (static)
      "http://studio.example";
  /**
   * Both log URLs are built from BaseUrl when the class loads, so changing BaseUrl moves both
   * endpoints together.
   */
  public static final String DebugLogUrl =   // debug log url (static)
      BaseUrl + "/logApps/logDebug.php";
  public static final String ErrorLogUrl =   // error log url (static)
      BaseUrl + "/logApps/logError.php";
  public static final String LogSentOkMessage =   // log sent ok message (static)
      "Log Sent OK";
  public static String serverUrl =   // base url of the game server, read by ServerApi
      "http://games.example/";
  public static String pictureUrl =   // base url of the player pictures, read by PictureDownloader
      "https://graph.facebook.com/";

  public static final short BufferSize32 = 32;   // buffer size of 32 (static)

  public static final short BufferSize64 = 64;   // buffer size of 64 (static)

  public static final short BufferSize128 = 128;   // buffer size of 128 (static)

  public static final short BufferSize256 = 256;   // buffer size of 256 (static)

  public static final short BufferSize512 = 512;   // buffer size of 512 (static)

  public static final short BufferSize1024 = 1024;   // buffer size of 1024 (static)

  public static final float RatioA = 0.8f;   // ratio A (static)
  public static final float RatioB = 0.8f;   // ratio B (static)

  // scales
  public static final float ScaleBig = 1.2f;   // scale big (static)
  public static final float ScaleMedium = 1.5f;   // scale medium (static)

  // counts
  public static final short NoneCodeA = -1;   // none code A (-1)
  public static final short NoneCodeB = -1;   // none code B (-1)
  public static final short NoneCodeC = -1;   // none code C (-1)
  public static final short NoneCodeD = -1;   // none code D (-1)
  public static final short ZeroCodeA = 0;   // zero code A (0)
  public static final short ZeroCodeB = 0;   // zero code B (0)
  public static final short ZeroCodeD = 0;   // zero code D (0)
  public static final short ZeroCodeE = 0;   // zero code E (0)
  public static final short ZeroCodeF = 0;   // zero code F (0)
  public static final short ZeroCodeG = 0;   // zero code G (0)
  public static final short ZeroCodeH = 0;   // zero code H (0)
  public static final short ZeroCodeI = 0;   // zero code I (0)

  public static final short OneA = 1;   // One A = 1 (static)
  public static final short OneB = 1;   // One B = 1 (static)
  public static final short OneC = 1;   // One C = 1 (static)
  public static final short OneD = 1;   // One D = 1 (static)
  public static final short OneE = 1;   // One E = 1 (static)
  public static final short OneF = 1;   // One F = 1 (static)
  public static final short OneG = 1;   // One G = 1 (static)

  public static final short CountTwo = 2;   // count Two = 2 (static)
  public static final short CountTwoB = 2;   // count Two B = 2 (static)
  public static final short CountTwoD = 2;   // count Two D = 2 (static)
  public static final short CountTwoE = 2;   // count Two E = 2 (static)

  public static final short CountThree = 3;   // count Three = 3 (static)
  public static final short CountThreeB = 3;   // count Three B = 3 (static)
  public static final short CountThreeD = 3;   // count Three D = 3 (static)

  public static final short CountFour = 4;   // count Four = 4 (static)
  public static final short CountFourB = 4;   // count Four B = 4 (static)
  public static final short CountFourC = 4;   // count Four C = 4 (static)

  public static final short CountFive = 5;   // count Five = 5 (static)
  public static final short CountFiveB = 5;   // count Five B = 5 (static)

  public static final int CountThreeC = 3;   // count Three C = 3 (static)
  public static final int CountEightB = 8;   // count Eight B = 8 (static)

  public static final short CountSix = 6;   // count Six = 6 (static)
  public static final short CountEight = 8;   // count Eight = 8 (static)

  public static final short CountSixteen = 16;   // count Sixteen = 16 (static)

  /**
   * 2047 is eleven one-bits, so ANDing with it keeps only the low 11 bits, giving 0 to 2047.
   */
  public static final short ValueMask = 2047;   // value mask = 2047 (static)

  /**
   * The 20.0f literal makes this float division: 38400 / 20.0f = 1920.0f.
   */
  public static final float ScreenWidth = 38400 / 20.0f;   // screen width = 1920.0 (static)
  public static final float ScreenHeight = 21600 / 20.0f;   // screen height = 1080.0 (static)
  public static final float LengthTen = 10.0f;   // length Ten = 10.0 (static)

  public static final int SecondsLimit = 30;   // seconds limit = 30 (static)

  public static final String VersionString = "4.1";   // version string = "4.1" (static)

  /**
   * This is Google Play billing's reserved static test product id, not a real product.
   */
  public static final String TestPurchaseId =   // test purchase id (static)
      "android.test.purchased";

  // events
  public static final short EventCodeInit = 599;   // event code init (599)
  public static final short EventCodeBoot = 600;   // event code boot (600)
  public static final short EventCodeTutorial = 601;   // event code tutorial (601)
  public static final short EventCodeStart = 602;   // event code start (602)
  public static final short EventCodeLevelStart = 603;   // event code level start (603)
  public static final short EventCodeGameOver = 604;   // event code game over (604)
  public static final short EventCodeRetry = 605;   // event code retry (605)
  public static final short EventCodeGameEnd = 606;   // event code game end (606)
  public static final short EventCodeLevelFail = 607;   // event code level fail (607)
  public static final short EventCodeLevelEnd = 608;   // event code level end (608)

  // ads
  public static final short AdCodeBanner = 1667;   // ad banner (static)
  public static final short AdCodeBannerB = 1667;   // ad banner B (static)
  public static final short AdCodeBannerC = 1667;   // ad banner C (static)
  public static final short AdCodeReward = 1539;   // ad reward (static)
  public static final short AdCodeVideo = 1539;   // ad video (static)

  // trial mode
  public static boolean trialMode = false;
  // booleans (static)
  public static boolean audioEnabled = true;
  public static boolean soundsOn = true;
  public static boolean musicOn = true;
  public static boolean fullscreenEnabled = true;
  /**
   * These three flags keep their defaults until a configuration reply arrives; before that,
   * logDebug and logInfo drop every message.
   */
  public static boolean debugLogInfo = false;   // set from the remote configuration
  public static boolean debugLogEnabled = false;   // set from the remote configuration
  public static boolean showAds = true;   // set from the remote configuration

  /**
   * Matches the fallback ConfigLoader uses for an unparseable scale field, so a bad value looks
   * the same as no reply.
   */
  public static float adProbability = 0.5f;   // scale, set from the remote configuration
  public static float timeStep = 0.05f;
  public static float pixelsPerMeter = 25.0f;
  public static float gravity = -9.81f;
  public static float ballMass = 0.25f;
  /**
   * Each table below has eight entries, one per PlayerLevel in declaration order; levelForScore
   * reads indices 1 to 7 only.
   */
  public static int[] destructionLevelTimes = new int[] { 3, 6, 9, 12, 15, 20, 25, 30 };
  // scores
  public static int[] scoreThresholdsA = new int[] { 0, 2000, 10000, 30000,
      100000, 250000, 380000, 650000 };
  public static int[] magnetLevelTimes = new int[] { 3, 6, 9, 12, 15, 20, 25, 30 };
  public static int[] scoreThresholdsB = new int[] { 0, 5000, 15000, 50000,
      150000, 400000, 600000, 800000 };
  public static int[] propulsionLevelTimes = new int[] { 3, 5, 8, 11, 13, 15, 17, 19 };
  public static int[] scoreThresholdsC = new int[] { 0, 2000, 10000, 30000, 90000,
      200000, 300000, 600000 };
  /**
   * Time limits fall as the index rises, from 30 down to 5.
   */
  public static int[] weightLevelTimes = new int[] { 30, 27, 25, 23, 20, 15, 10, 5 };
  public static int[] scoreThresholdsD = new int[] { 0, 5000, 15000, 50000,
      150000, 400000, 600000, 800000 };
  public static int[] windLevelTimes = new int[] { 30, 27, 25, 23, 20, 15, 10, 5 };
  public static int[] scoreThresholdsE = new int[] { 0, 5000, 15000, 50000,
      150000, 400000, 600000, 800000 };
  public static int[] plumeLevelTimes = new int[] { 30, 27, 25, 23, 20, 15, 10, 5 };
  public static int[] scoreThresholdsF = new int[] { 0, 2000, 10000, 30000,
      90000, 200000, 300000, 600000 };
  public static short scaleStepA = 1;
  public static short scaleStepB = 2;
  public static short scaleStepC = 8;
  public static short scaleStepD = 7;
  public static short scaleStepE = 10;
  public static short scaleStepF = 2;
  public static short scaleStepG = 4;
  public static short scaleStepH = 3;
  public static short scaleStepI = 5;
  public static short scaleStepJ = 1;
  public static short scaleStepK = 1;
  public static short scaleStepL = 2;
  public static short scaleStepM = 3;
  public static short scaleStepN = 5;
  public static short scaleStepO = 6;
  public static short scaleStepP = 4;
  public static short scaleStepQ = 5;
  /**
   * These have no initializer, so they read as 0.0f until something assigns them.
   */
  public static float propulsionTime;
  public static float plumeTime;
  public static float spawnRateB;
  public static float weightTime;
  public static float destructionTime;
  public static float propulsionSpeed;
  public static float magnetTime;
  public static float windTime;

  public static float[] comboWeights = new float[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
  public static float chanceA = 0.6f;
  public static float chanceB = 0.4f;
  public static float chanceC = 0.2f;
  public static float chanceD = 0.2f;
  public static float chanceE = 0.4f;
  public static float chanceF = 0.4f;
  public static float chanceG = 0.15f;
  public static float chanceH = 0.4f;
  public static float chanceI = 0.4f;

  /**
   * The entries sum to 1: 6 × 0.16 + 1/25 = 0.96 + 0.04, up to float rounding. The array reference
   * is final but its elements can still be reassigned.
   */
  public static final float[] probabilityTable = {
      0.16f, 0.16f, 0.16f, 0.16f, 0.16f, 0.16f,
      1.0f / 25
  };
  public static float coinPatternThreshold = 0.5f;
  public static float destructionSpawnChance = 0.5f;
  public static float magnetSpawnChance = 0.7f;
  public static float propulsionSpawnChance = 0.7f;
  public static float weightSpawnChance = 0.5f;
  public static float windSpawnChance = 0.6f;
  public static float plumeSpawnChance = 0.8f;
  public static float gemSpawnChance = 0.5f;
  public static int levelLength = 1000;

  public static float launchForce = 2.5f;
  public static float weightGravityScale = 4.0f;
  public static float drag = -0.01f;

  public static short enemyMaskBits = 1;

  /**
   * <b>Name</b> levelForScore<br/>
   * <b>Description</b> Returns the level whose threshold equals the score<br/>
   * 
   * 
   * @param score
   *        the score
   * @param thresholds
   *        the thresholds
   * @return the level of the first matching threshold, or BEGINNER
   */
  public static PlayerLevel levelForScore(final int score, final int[] thresholds) {
    // Only an exact hit counts: with scoreThresholdsA, 2000 gives JUNIOR but 2500 gives BEGINNER.
    // A null array throws NullPointerException.
    PlayerLevel level = PlayerLevel.BEGINNER;
    // Starting at 1 skips thresholds[0], so a score equal to the first entry still yields
    // BEGINNER. The lowest matching index wins.
    for (int i = 1; i < thresholds.length; i++) {
      if (score == thresholds[i]) {
        switch (i) {
        case 1:
          return PlayerLevel.JUNIOR;
        case 2:
          return PlayerLevel.EXPERT;
        case 3:
          return PlayerLevel.SENIOR;
        case 4:
          return PlayerLevel.PROFESSIONAL;
        case 5:
          return PlayerLevel.MASTER;
        case 6:
          return PlayerLevel.PREMIUM;
        case 7:
          return PlayerLevel.GURU;
        // Indices past 7 land here and the loop goes on, so entries beyond the eighth never
        // produce a level.
        default:
          break;
        }
      }
    }
    return level;
  }

  /**
   * <b>Name</b> logDebug<br/>
   * <b>Description</b> Reports a debug message when debug logging is enabled<br/>
   * 
   * 
   * @param message
   *        the message
   */
  public static void logDebug(final String message) {
    // debugLogEnabled is only set by ConfigLoader, so output depends on the remote reply.
    if (debugLogEnabled) {
      ErrorReporter.reportMessage(message);
    }
  }

  /**
   * <b>Name</b> logInfo<br/>
   * <b>Description</b> Reports an info message when info logging is enabled<br/>
   * 
   * 
   * @param message
   *        the message
   */
  public static void logInfo(final String message) {
    if (debugLogInfo) {
      ErrorReporter.reportMessage(message);
    }
  }

}
