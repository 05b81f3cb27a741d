package com.game.friends;

import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.MRhleUIMIdxVhYdEEEXs;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.PKefMWCIUlQVSQHDIbIU;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.XcclTrMnqRFgtTvYEeGL;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.btiutqkRwuADmkClrosI;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.rUsgoWgOtgtLIyAYfMtQ;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.wZPSesVVpzSXgfejpdoV;
import com.badlogic.gdx.graphics.UnjlRExdIPvaVhVlovsS;
import com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil;
import com.game.Game;
import com.game.util.Timeline;
import com.game.level.BodySpriteSync;
import java.util.List;

public final class BorderFrame {
	
	/**
	 * Blank final: every constructor must assign it exactly once, and it cannot change afterwards.
	 */
	private final float baseScale;
	public boolean isActive;
	Game game;
	/**
	 * Public and non-final, so classes outside this one can replace these references at any time.
	 */
	public rLfYZESxLiBhoTROkoil batch;
	public btiutqkRwuADmkClrosI closeButton;
	public btiutqkRwuADmkClrosI sendButton;
	public btiutqkRwuADmkClrosI nextButton;
	public btiutqkRwuADmkClrosI previousButton;
	public btiutqkRwuADmkClrosI searchButton;
	public btiutqkRwuADmkClrosI allButton;
	public boolean visible;
	rUsgoWgOtgtLIyAYfMtQ searchField;
	PKefMWCIUlQVSQHDIbIU batchOwner;
	private wZPSesVVpzSXgfejpdoV contentTable;
	wZPSesVVpzSXgfejpdoV contentTable2;
	List<XcclTrMnqRFgtTvYEeGL> checkBoxes;
	List<String> friendIds;
	/**
	 * Elements are boxed Booleans, so an entry may be null, and unboxing a null entry throws
	 * NullPointerException.
	 */
	List<Boolean> checked;
	/**
	 * Also a blank final, fixed once the constructor has run.
	 */
	final float baseY;
	boolean dirty;
	BodySpriteSync callback;
	long startTime;
	float baseX;
	float originY;
	float closeButtonX;
	float closeButtonY;
	float sendButtonX;
	float sendButtonY;
	boolean loaded;
	boolean loaded2;
	Timeline glowMesh;
	Timeline innerMesh;
	Timeline friendsLoader;
	private Timeline inviteLoader;
	private Timeline dataLoader;
	private Timeline hudCamera;
	private float elapsedTime;
	private rLfYZESxLiBhoTROkoil spriteBatch;
	private MRhleUIMIdxVhYdEEEXs screenWidth;
	private UnjlRExdIPvaVhVlovsS screenHeight;
}
