package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.UnjlRExdIPvaVhVlovsS;
import com.badlogic.gdx.graphics.XLsmsYiuSkqVbKwcqfVz;
import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil;
import com.badlogic.gdx.math.rBOqZJQFfGjyxmIBKZco;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.StartScreen;
import java.util.List;

/**
 * The class is a plain holder of public mutable fields. Apart from imageDirectory, nothing here
 * assigns them, so every reference field is null and every number is zero until outside code sets
 * it.
 */
public final class AssetLoader {
	/**
	 * Each frame map is keyed by Integer, so an int key is boxed on lookup. The map itself is null
	 * until assigned, like the other frame maps.
	 */
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> menuBallFrames;
	public wOcUTORSzwwLyOOxDIvz alarmCarSound;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> buttonPlayFrames;
	/**
	 * This starts as null, not as an empty list. It must be assigned before anything iterates it
	 * or adds to it.
	 */
	public List<rLfYZESxLiBhoTROkoil> basketBalls;
	public erRnYJCFaZAdakNdDAQz windowTexture;
	public String fontBigWhiteOutline;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> tireFrames;
	public erRnYJCFaZAdakNdDAQz menuBallTexture;
	public erRnYJCFaZAdakNdDAQz logoTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> inviteFriendsFrames;
	public erRnYJCFaZAdakNdDAQz buttonPlayTexture;
	public qOSkNpuxyPLCinzBWxQP loaderAtlas;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> magnetFrames;
	public String fontLargeWhiteOutline;
	public wOcUTORSzwwLyOOxDIvz escapeSound;
	public erRnYJCFaZAdakNdDAQz tireTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> trappedFrames;
	public String fontXLargeWhiteOutline;
	public String fontHugeWhiteOutline;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> mistFrames;
	public erRnYJCFaZAdakNdDAQz overlayTexture;
	public erRnYJCFaZAdakNdDAQz inviteFriendsWindowTexture;
	public String fontGoldShadow;
	public wOcUTORSzwwLyOOxDIvz explosionSound;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> fireFrames;
	public erRnYJCFaZAdakNdDAQz magnetsTexture;
	public erRnYJCFaZAdakNdDAQz backgroundTexture0;
	public erRnYJCFaZAdakNdDAQz backgroundTexture1;
	public erRnYJCFaZAdakNdDAQz bottomTexture;
	public erRnYJCFaZAdakNdDAQz cloudTexture;
	public String fontSmallBlack;
	public qOSkNpuxyPLCinzBWxQP boxAtlas;
	public erRnYJCFaZAdakNdDAQz skyTexture;
	public wOcUTORSzwwLyOOxDIvz catchSound;
	public erRnYJCFaZAdakNdDAQz fireTexture;
	public erRnYJCFaZAdakNdDAQz coinsTexture;
	public erRnYJCFaZAdakNdDAQz coinTexture;
	public String fontBevelBlack;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> coinFrames;
	public erRnYJCFaZAdakNdDAQz generalTexture;
	/**
	 * This is the only private field, so only code inside this class can change it. It starts at
	 * 0.
	 */
	private short qualityThreshold;
	public qOSkNpuxyPLCinzBWxQP altAtlas;
	public rLfYZESxLiBhoTROkoil basketSprite;
	/**
	 * This field names its type with the full package because another type with the same simple
	 * name, qOSkNpuxyPLCinzBWxQP, is already imported from the g2d package. That imported one is
	 * used by the unqualified fields such as loaderAtlas. The two are different types and cannot
	 * be assigned to each other.
	 */
	public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP gameMusic;
	public qOSkNpuxyPLCinzBWxQP buttonPlayRegion;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> rankingWindowFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> pausedWindowFrames;
	public erRnYJCFaZAdakNdDAQz menuTexture;
	public wOcUTORSzwwLyOOxDIvz catchingCoinsSound;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> lostWindowFrames;
	public erRnYJCFaZAdakNdDAQz rankingWindowTexture;
	public String buttonAtlasPath;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> creditsWindowFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> exitWindowFrames;
	public erRnYJCFaZAdakNdDAQz pausedWindowTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> scaleFrames;
	public erRnYJCFaZAdakNdDAQz lostWindowTexture;
	public wOcUTORSzwwLyOOxDIvz buttonSound;
	/**
	 * Unlike most frame fields, this is a bare array with no Integer key. It stays null until
	 * assigned.
	 */
	public klZeSNiRNsZaFjHDDret[] loaderFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> windFrames;
	public wOcUTORSzwwLyOOxDIvz magnetSound;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> ufoFrames;
	public erRnYJCFaZAdakNdDAQz creditsWindowTexture;
	public erRnYJCFaZAdakNdDAQz creditsTexture;
	public qOSkNpuxyPLCinzBWxQP keyAtlas;
	public String densityName;
	public qOSkNpuxyPLCinzBWxQP pausedWindowRegion;
	public qOSkNpuxyPLCinzBWxQP lostWindowRegion;
	public String buttonSoundPath;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> carFrames;
	public erRnYJCFaZAdakNdDAQz titleTexture;
	public qOSkNpuxyPLCinzBWxQP creditsWindowRegion;
	public qOSkNpuxyPLCinzBWxQP doorRegion;
	public qOSkNpuxyPLCinzBWxQP clockRegion;
	public String buyingPath;
	/**
	 * This starts null, and so do all the path strings. Code that loads through it or reads a path
	 * must run after both are set.
	 */
	public ZaMyxnvgjCVVnDZvbCOr assetManager;
	public qOSkNpuxyPLCinzBWxQP effectsAtlas;
	public erRnYJCFaZAdakNdDAQz cursorTexture;
	public erRnYJCFaZAdakNdDAQz windTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> rouletteFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> stageFrames;
	public erRnYJCFaZAdakNdDAQz ufoTexture;
	public wOcUTORSzwwLyOOxDIvz plumeSound;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> hitFrames;
	public erRnYJCFaZAdakNdDAQz enemiesTexture;
	public klZeSNiRNsZaFjHDDret[] enemyFrames;
	public erRnYJCFaZAdakNdDAQz carsTexture;
	public erRnYJCFaZAdakNdDAQz stageTexture;
	public String alarmCarPath;
	public wOcUTORSzwwLyOOxDIvz destructionSound;
	public erRnYJCFaZAdakNdDAQz borderTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> ballGestureFrames;
	/**
	 * Both screen sizes start at 0f. Any code that divides by them must run after they are
	 * assigned, or float division yields Infinity or NaN instead of throwing.
	 */
	public float screenWidth;
	public erRnYJCFaZAdakNdDAQz airBalloonsTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> clockFrames;
	public rLfYZESxLiBhoTROkoil craneSprite;
	public String brokenGlassAtlasPath;
	public erRnYJCFaZAdakNdDAQz ringTexture;
	public erRnYJCFaZAdakNdDAQz ballGesturesTexture;
	public rLfYZESxLiBhoTROkoil medalSprite;
	/**
	 * This has the same fully qualified type as gameMusic, not the g2d qOSkNpuxyPLCinzBWxQP used
	 * by the region and atlas fields.
	 */
	public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP musicTest;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> brokenGlassFrames;
	public erRnYJCFaZAdakNdDAQz hitTexture;
	public erRnYJCFaZAdakNdDAQz heartTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> ringFrames;
	public wOcUTORSzwwLyOOxDIvz shootSound;
	public erRnYJCFaZAdakNdDAQz clockTexture;
	public klZeSNiRNsZaFjHDDret[] trashFrames;
	public String creditsAtlasPath;
	public String catchingCoinsPath;
	public erRnYJCFaZAdakNdDAQz brokenGlassTexture;
	public erRnYJCFaZAdakNdDAQz fireExplosionTexture;
	public erRnYJCFaZAdakNdDAQz coinExplosionTexture;
	public klZeSNiRNsZaFjHDDret[] destructionFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> fireExplosionFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> airBalloonFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> fanFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> craneFrames;
	public erRnYJCFaZAdakNdDAQz fanTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerGemFrames;
	/**
	 * This also uses the fully qualified type, matching gameMusic and musicTest rather than the
	 * imported g2d type.
	 */
	public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP trafficConeMusic;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> propulsionFrames;
	public erRnYJCFaZAdakNdDAQz ballsTexture;
	public rLfYZESxLiBhoTROkoil ringSpriteA;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerPlumeFrames;
	public String exitAtlasPath;
	public XLsmsYiuSkqVbKwcqfVz cloudPixmap;
	public qOSkNpuxyPLCinzBWxQP alarmCarRegion;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerWeightFrames;
	public wOcUTORSzwwLyOOxDIvz headerSound;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerDestructionFrames;
	public String loaderAtlasPath;
	public wOcUTORSzwwLyOOxDIvz leftSound;
	public wOcUTORSzwwLyOOxDIvz boxSound;
	public erRnYJCFaZAdakNdDAQz scalesTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerWindFrames;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> coinExplosionFrames;
	public qOSkNpuxyPLCinzBWxQP menuRegion;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> powerMagnetFrames;
	public rLfYZESxLiBhoTROkoil ringSpriteB;
	public String menuAtlasPath;
	public erRnYJCFaZAdakNdDAQz powerPlumeTexture;
	public rBOqZJQFfGjyxmIBKZco screenPoint;
	public erRnYJCFaZAdakNdDAQz powerGemTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> trafficSignalFrames;
	public UnjlRExdIPvaVhVlovsS viewport;
	public erRnYJCFaZAdakNdDAQz powerDestructionTexture;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> trafficConeFrames;
	public rLfYZESxLiBhoTROkoil windSprite;
	public float screenHeight;
	public erRnYJCFaZAdakNdDAQz powerWindTexture;
	public erRnYJCFaZAdakNdDAQz powerPropulsionTexture;
	public qOSkNpuxyPLCinzBWxQP gameRegion;
	public qOSkNpuxyPLCinzBWxQP secondaryRegion;
	public erRnYJCFaZAdakNdDAQz powerMagnetTexture;
	public wOcUTORSzwwLyOOxDIvz cameraSound;
	public erRnYJCFaZAdakNdDAQz glowTexture;
	public erRnYJCFaZAdakNdDAQz trafficSignalTexture;
	public wOcUTORSzwwLyOOxDIvz arrowSound;
	public erRnYJCFaZAdakNdDAQz tubeTexture;
	public qOSkNpuxyPLCinzBWxQP tertiaryRegion;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> tubeFrames;
	public qOSkNpuxyPLCinzBWxQP buyingRegion;
	// Root folder of the image assets.
	public String imageDirectory = new String("data/images/");
	/**
	 * imageDirectory, just above, is built with new String, so it is a distinct object from the
	 * equal literal. Compare it with equals, never ==.
	 */
	public StartScreen audioConfig;

	/**
	 * The constructor does nothing, so building an AssetLoader loads nothing. Any field read
	 * straight after construction is still null, 0 or 0f.
	 */
	public AssetLoader() {}
}
