package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.graphics.g2d.qOSkNpuxyPLCinzBWxQP;
import com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.GameConstants;
import com.game.coin.PowerConstants;

/**
 * Each load method reassigns its fields with a new array or map on every call. The map keys start
 * at 0, while the set number in region names starts at 1.
 */
public final class AssetLoader {
  
  public erRnYJCFaZAdakNdDAQz iconsAtlas;
  public erRnYJCFaZAdakNdDAQz loaderAtlas;
  public klZeSNiRNsZaFjHDDret[] loaderFrames;
  
  public erRnYJCFaZAdakNdDAQz coinTexture;
  public erRnYJCFaZAdakNdDAQz skyTexture;
  public erRnYJCFaZAdakNdDAQz  cursorTexture ;
  public erRnYJCFaZAdakNdDAQz fireExplosionAtlas;
  public erRnYJCFaZAdakNdDAQz fireAtlas;
  public erRnYJCFaZAdakNdDAQz ballGesturesAtlas;
  

  
  public erRnYJCFaZAdakNdDAQz coinsAtlas;
  public erRnYJCFaZAdakNdDAQz coinExplosionAtlas;
  public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> coinFrames;
  public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> coinExplosionFrames;
   public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> fireExplosionFrames;
  public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> windFrames;
  public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> fireFrames;
  
  
  public qOSkNpuxyPLCinzBWxQP      assetManager;
  public ZaMyxnvgjCVVnDZvbCOr assetManager2;
  
  
  public erRnYJCFaZAdakNdDAQz titleTexture;
  public erRnYJCFaZAdakNdDAQz groundsAtlas;
  public erRnYJCFaZAdakNdDAQz backgroundsAtlas0,backgroundsAtlas1;
  public erRnYJCFaZAdakNdDAQz groundTexture;
  public erRnYJCFaZAdakNdDAQz bottomTexture;
  
  
  public wOcUTORSzwwLyOOxDIvz               explosionSound;
  public wOcUTORSzwwLyOOxDIvz               catchSound;

  public klZeSNiRNsZaFjHDDret[] hitFrames;
  public klZeSNiRNsZaFjHDDret[] enemyFrames,trappedFrames;
  public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> frameRegions;
  
  public qOSkNpuxyPLCinzBWxQP      effectsAtlas;

  public float screenHeight;
  public float screenWidth;

  public erRnYJCFaZAdakNdDAQz enemiesAtlas;
  
  public rLfYZESxLiBhoTROkoil ringsB;
  public rLfYZESxLiBhoTROkoil ringsA;
  
  public String imageDirectory   = new String("data/images/");
  public String pathSuffix;
  public String densityName;
  public String assetVariant;

  private void loadLateralBalls() {
    bottomTexture = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/lateralBalls.pack", erRnYJCFaZAdakNdDAQz.class);
  }
  
  
  private void loadBackgrounds0() {
    backgroundsAtlas0 = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/backgrounds/backgrounds0.pack", erRnYJCFaZAdakNdDAQz.class);
  }
  
  private void loadGrounds() {
    groundsAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/grounds/grounds.pack", erRnYJCFaZAdakNdDAQz.class);
  }
  
  private void loadBackgrounds1() {
    backgroundsAtlas1 = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/backgrounds/backgrounds1.pack", erRnYJCFaZAdakNdDAQz.class);
  }
 

  private void loadEnemies() {
    enemiesAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/enemies/Enemy1.pack", erRnYJCFaZAdakNdDAQz.class);
    // Enemy region names are zero-based, "enemy0" to "enemy52". The array size and the loop bound
    // must change together.
    enemyFrames = new klZeSNiRNsZaFjHDDret[53];
    for (int i = 0; i < 53; i++) {
      enemyFrames[i] = enemiesAtlas.bmkdaYBWvkYJEvbMhGDJ("enemy" + i);
    }
  }
  
  private void loadTrapped() {
    // Despite its name, coinTexture holds the trapped animation atlas here. The frames are
    // "trapped0" to "trapped19".
    coinTexture = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/animations/animationTrapped.pack", erRnYJCFaZAdakNdDAQz.class);
    trappedFrames = new klZeSNiRNsZaFjHDDret[20];
    for (int i = 0; i < 20; i++) {
    	trappedFrames[i] = coinTexture.bmkdaYBWvkYJEvbMhGDJ("trapped" + i);
    }
  }
  

  
  public final void loadHitAndRings() {
     // Despite its name, cursorTexture holds the hit atlas. Hit frames are one-based, so
     // hitFrames[0] is region "1" and hitFrames[9] is region "10".
     cursorTexture = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/hit.pack", erRnYJCFaZAdakNdDAQz.class);
     hitFrames = new klZeSNiRNsZaFjHDDret[10];
     for (int i=0; i<10; i++) {
        hitFrames[i] = cursorTexture.bmkdaYBWvkYJEvbMhGDJ("" + (i+1));
     }
     // ringsA is built from region "rings1" and ringsB from "rings2", so the letter and digit do
     // not line up by position.
     ringsA = new rLfYZESxLiBhoTROkoil(cursorTexture.bmkdaYBWvkYJEvbMhGDJ("rings1"));
     ringsB = new rLfYZESxLiBhoTROkoil(cursorTexture.bmkdaYBWvkYJEvbMhGDJ("rings2"));
  }
  
 public final void loadIcons() {
     iconsAtlas   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/icons.pack" , erRnYJCFaZAdakNdDAQz.class);
  }
 private void loadCoins() {
  
   coinsAtlas   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/coins.pack" , erRnYJCFaZAdakNdDAQz.class);  
   coinFrames  = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
   
   // region names follow "<set>-<frame>", both counted from 1
   for (int j = 0; j <= 0; j++) {
     // The loop runs only for j = 0, so coinFrames gets just key 0. Its length comes from
     // powerRanks[0], and it holds "1-1" up to "1-n". For example, a powerRanks[0] of 8 gives
     // "1-1" to "1-8".
     klZeSNiRNsZaFjHDDret[] aux2 = new klZeSNiRNsZaFjHDDret[PowerConstants.powerRanks[0]];
     for (int i = 0; i < PowerConstants.powerRanks[0] ; i++) {           
       aux2[i] = coinsAtlas.bmkdaYBWvkYJEvbMhGDJ(""+((j+1))+"-"+(i + 1));
     }
     coinFrames.bmkdaYBWvkYJEvbMhGDJ(j, aux2);
   }
  }
 
 public final void loadLoader() {
   loaderAtlas   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/loader.pack" , erRnYJCFaZAdakNdDAQz.class);  
   loaderFrames = new klZeSNiRNsZaFjHDDret[12];
 
   for (int i=0; i<12; i++) {
       // Loader frames are one-based, "1" to "12", so loaderFrames[i] is region i+1.
       loaderFrames[i] = loaderAtlas.bmkdaYBWvkYJEvbMhGDJ("" + (i+1));
     
   }
  }

 public final void loadCoinExplosion() {
  
   coinExplosionAtlas   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/animations/coinExplotion.pack" , erRnYJCFaZAdakNdDAQz.class);  
   coinExplosionFrames  = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
   
   // This builds two sets. Key 0 holds "1-…" and key 1 holds "2-…", so comboCodesA needs at least
   // two entries, each giving that set's frame count.
   for (int j = 0; j < 2; j++) {
     klZeSNiRNsZaFjHDDret[] aux2 = new klZeSNiRNsZaFjHDDret[GameConstants.comboCodesA[j]];
     for (int i = 0; i < GameConstants.comboCodesA[j] ; i++) {           
       aux2[i] = coinExplosionAtlas.bmkdaYBWvkYJEvbMhGDJ(""+((j+1))+"-"+(i + 1));
     }
     coinExplosionFrames.bmkdaYBWvkYJEvbMhGDJ(j, aux2);
   }
  }
 
 public final void loadFireExplosions() {
  
   fireExplosionAtlas   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/animations/fireExplotions.pack" , erRnYJCFaZAdakNdDAQz.class);  
   fireExplosionFrames  = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
   
   // Only key 0 is stored, sized by comboCodesB[0].
   for (int j = 0; j <= 0; j++) {
     klZeSNiRNsZaFjHDDret[] aux2 = new klZeSNiRNsZaFjHDDret[GameConstants.comboCodesB[j]];
     for (int i = 0; i < GameConstants.comboCodesB[j] ; i++) {           
       aux2[i] = fireExplosionAtlas.bmkdaYBWvkYJEvbMhGDJ(""+((j+1))+"-"+(i + 1));
     }
     fireExplosionFrames.bmkdaYBWvkYJEvbMhGDJ(j, aux2);
   }
  }
 
 private void loadFire() {
  
   fireAtlas   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/animations/fire.pack" , erRnYJCFaZAdakNdDAQz.class);  
   fireFrames  = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
   // Only key 0 is stored, sized by comboCodesC[0].
   for (int j = 0; j <= 0; j++) {
     klZeSNiRNsZaFjHDDret[] aux2 = new klZeSNiRNsZaFjHDDret[GameConstants.comboCodesC[j]];
     for (int i = 0; i < GameConstants.comboCodesC[j] ; i++) {           
       aux2[i] = fireAtlas.bmkdaYBWvkYJEvbMhGDJ(""+((j+1))+"-"+(i + 1));
     }
     fireFrames.bmkdaYBWvkYJEvbMhGDJ(j, aux2);
   }
  }
 
 private void loadWind() {
  
   // Despite its name, titleTexture holds the wind atlas. As with the coin explosion, two sets are
   // read, so comboCodesE needs at least two entries.
   titleTexture   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/animations/animationWind.pack" , erRnYJCFaZAdakNdDAQz.class);  
   windFrames  = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
   
   for (int j = 0; j < 2; j++) {
     klZeSNiRNsZaFjHDDret[] aux2 = new klZeSNiRNsZaFjHDDret[GameConstants.comboCodesE[j]];
     for (int i = 0; i < GameConstants.comboCodesE[j]; i++) {           
      
       aux2[i] = titleTexture.bmkdaYBWvkYJEvbMhGDJ(""+((j+1))+"-"+(i + 1));
     }
     windFrames.bmkdaYBWvkYJEvbMhGDJ(j, aux2);
   }
  }
 
 private void loadTrailPropulsion() {
  
   // Despite its name, skyTexture holds the trail propulsion atlas. Its single set goes into
   // frameRegions under key 0.
   skyTexture   = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/animations/trailPropulsion.pack" , erRnYJCFaZAdakNdDAQz.class);  
   frameRegions  = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
   for (int j = 0; j <= 0; j++) {
     klZeSNiRNsZaFjHDDret[] aux2 = new klZeSNiRNsZaFjHDDret[GameConstants.comboCodesD[j]];
     for (int i = 0; i <GameConstants.comboCodesD[j]; i++) {           
       aux2[i] = skyTexture.bmkdaYBWvkYJEvbMhGDJ(""+((j+1))+"-"+(i + 1));
     }
     frameRegions.bmkdaYBWvkYJEvbMhGDJ(j, aux2);
   }
  }
 
}
