package com.game.assets;

import com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.wOcUTORSzwwLyOOxDIvz;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.klZeSNiRNsZaFjHDDret;
import com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil;
import com.badlogic.gdx.utils.TFJlMbnVpFSCjcMyzSCu;
import com.game.obstacles.GameConstants;
import com.game.effects.pool.EffectConstants;

public final class AssetLoader 
{
	public float screenHeight;
	
	public String 			imageDirectory 		= new String("data/images/");
	
	public wOcUTORSzwwLyOOxDIvz		escapeSound;
	public wOcUTORSzwwLyOOxDIvz		catchSound;
	public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP	gameMusic;
	public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP	menuMusic;
	public com.badlogic.gdx.aPfvDQKvfmvAkEADQyjh.qOSkNpuxyPLCinzBWxQP	ambientMusic;
	public erRnYJCFaZAdakNdDAQz				menuTexture;
	
	public erRnYJCFaZAdakNdDAQz 			tireAtlas;
	public erRnYJCFaZAdakNdDAQz 			magnetsAtlas;
	public erRnYJCFaZAdakNdDAQz 			cranesAtlas;
	public erRnYJCFaZAdakNdDAQz 			scalesAtlas;
	public erRnYJCFaZAdakNdDAQz 			carsAtlas;
	public erRnYJCFaZAdakNdDAQz				trafficSignalAtlas;
	public erRnYJCFaZAdakNdDAQz				trafficConesAtlas;
	public erRnYJCFaZAdakNdDAQz				windAtlas;
	public erRnYJCFaZAdakNdDAQz				propulsionAtlas;
	public erRnYJCFaZAdakNdDAQz				plumeAtlas;

	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> magnetRegions; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> tireRegions; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> craneRegions; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> scaleRegions; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> carRegions; 
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> trafficSignalRegions;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> trafficConeRegions;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> windRegions;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> propulsionRegions;
	public TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]> plumeRegions;
	
	
	public ZaMyxnvgjCVVnDZvbCOr	assetManager2;
	
	// Atlas regions are named "<type>-<frame>", both counted from 1.
	private void loadMagnets() {
		magnetsAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/objects/magnets.pack", erRnYJCFaZAdakNdDAQz.class);
		// Each call builds a fresh map, so loading again drops whatever the old map held.
		magnetRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		// This loop runs once, so only type 1 is read, and it is stored under key 0. A second type
		// would need a wider bound and a matching entry in sequenceC.
		for (int i = 0; i <= 0; i++) {
			// Unlike the obstacle counts, this entry is the frame count itself, with no extra
			// slot. A value of 5 reads "1-1" to "1-5", a value of 0 leaves an empty array, and a
			// negative value throws NegativeArraySizeException.
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceC[0]];
			for (int k = 0 ; k <EffectConstants.sequenceC[0]; k++) {
				frames[k] = magnetsAtlas.bmkdaYBWvkYJEvbMhGDJ( 1+"-"+(k+1) );
				}
			magnetRegions.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
		}
	}

	private void loadWind2() {
		windAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/objects/wind.pack", erRnYJCFaZAdakNdDAQz.class);
		windRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceF[0]];
			for (int k = 0 ; k < EffectConstants.sequenceF[0]; k++) {
				frames[k] = windAtlas.bmkdaYBWvkYJEvbMhGDJ(  1+"-"+(k+1) );
				}
			windRegions.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
		}
	}

	private void loadPlume() {
		plumeAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/objects/plume.pack", erRnYJCFaZAdakNdDAQz.class);

		plumeRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			// Only sequenceG[0] is read, as each effect loader reads just the first entry of its
			// sequence.
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceG[0]];
			for (int k = 0 ; k < EffectConstants.sequenceG[0]; k++) {
				frames[k] = plumeAtlas.bmkdaYBWvkYJEvbMhGDJ(  1+"-"+(k+1) );
				}
			plumeRegions.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
		}
	}

	private void loadScales() {
		scalesAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/objects/scales.pack", erRnYJCFaZAdakNdDAQz.class);
		scaleRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceE[0]];
			for (int k = 0 ; k < EffectConstants.sequenceE[0]; k++) {
				frames[k] = scalesAtlas.bmkdaYBWvkYJEvbMhGDJ( 1 +"-"+(k+1));
				}
			scaleRegions.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
		}
	}

	private void loadPropulsion() {
		propulsionAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/objects/propulsion.pack", erRnYJCFaZAdakNdDAQz.class);
		propulsionRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[EffectConstants.sequenceD[0]];
			for (int k = 0 ; k < EffectConstants.sequenceD[0]; k++) {
				frames[k] = propulsionAtlas.bmkdaYBWvkYJEvbMhGDJ( 1+"-"+(k+1) );
				}
			propulsionRegions.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
		}
	}

	private void loadTrafficCones() {
		trafficConesAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/obstacles/trafficCones.pack", erRnYJCFaZAdakNdDAQz.class);
		trafficConeRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();
		
		// This bound must not exceed the length of trappedCounts, or the lookup throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < 2; i++) {
			// Each count holds the last frame index counted from 0, so the array gets one extra
			// slot. A count of 3 gives 4 frames, "1-1" to "1-4" for the first type.
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[GameConstants.trappedCounts[i] + 1 ];
			for (int k = 0 ; k < GameConstants.trappedCounts[i] + 1; k++) {
				// Region names count types from 1, while map keys count from 0. Key 1 holds frames
				// "2-1", "2-2" and so on.
				frames[k] = trafficConesAtlas.bmkdaYBWvkYJEvbMhGDJ( (i+1)+"-"+(k+1) );
				}
			trafficConeRegions.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	private void loadTrafficSignals() {
		trafficSignalAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/obstacles/trafficSignals.pack", erRnYJCFaZAdakNdDAQz.class);
		trafficSignalRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		// There are eight signal types: keys 0 to 7, read from names "1-" to "8-".
		// trafficSignalCounts needs at least eight entries.
		for (int i = 0; i < 8; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[GameConstants.trafficSignalCounts[i] + 1 ];
			for (int k = 0 ; k < GameConstants.trafficSignalCounts[i] + 1; k++) {
				frames[k] = trafficSignalAtlas.bmkdaYBWvkYJEvbMhGDJ( (i+1)+"-"+(k+1) );
				}
			trafficSignalRegions.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	private void loadCars() {
		carsAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/obstacles/Cars.pack", erRnYJCFaZAdakNdDAQz.class);
		carRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		// There are three car types, so carCounts needs at least three entries.
		for (int i = 0; i < 3; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[GameConstants.carCounts[i] + 1];
			for (int k = 0 ; k < GameConstants.carCounts[i] + 1; k++) {
				frames[k] = carsAtlas.bmkdaYBWvkYJEvbMhGDJ( (i+1)+"-"+(k+1)  );
				}
			carRegions.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	private void loadCranes() {
		cranesAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/obstacles/cranes.pack", erRnYJCFaZAdakNdDAQz.class);
		craneRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		// There are four crane types, so craneCounts needs at least four entries.
		for (int i = 0; i < 4; i++) {
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[GameConstants.craneCounts[i] + 1];
			for (int k = 0 ; k < GameConstants.craneCounts[i] + 1; k++) {
				frames[k] = cranesAtlas.bmkdaYBWvkYJEvbMhGDJ( (i+1)+"-"+(k+1)  );
				}
			craneRegions.bmkdaYBWvkYJEvbMhGDJ(i, frames);
		}
	}

	private void loadTires() {
		tireAtlas = assetManager2.bmkdaYBWvkYJEvbMhGDJ(imageDirectory + "/obstacles/tire.pack", erRnYJCFaZAdakNdDAQz.class);
		tireRegions = new TFJlMbnVpFSCjcMyzSCu<Integer, klZeSNiRNsZaFjHDDret[]>();

		for (int i = 0; i <= 0; i++) {
			// Only tireCounts[0] is read, with the same extra slot as the other obstacles. A count
			// of -1 leaves an empty array, and anything lower throws NegativeArraySizeException.
			klZeSNiRNsZaFjHDDret[] frames = new klZeSNiRNsZaFjHDDret[GameConstants.tireCounts[0] + 1];
			for (int k = 0 ; k < GameConstants.tireCounts[0] + 1; k++) {
				frames[k] = tireAtlas.bmkdaYBWvkYJEvbMhGDJ( (1)+"-"+(k+1)  );
				}
			tireRegions.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(0), frames);
		}
	}

	public    wOcUTORSzwwLyOOxDIvz	basketSprite;
	public    rLfYZESxLiBhoTROkoil	cranesSheet;
	public    rLfYZESxLiBhoTROkoil	spriteSheet;
	public    wOcUTORSzwwLyOOxDIvz	buttonSprite;
	public    wOcUTORSzwwLyOOxDIvz	leftSprite;
	public    wOcUTORSzwwLyOOxDIvz	arrowSprite;

}
