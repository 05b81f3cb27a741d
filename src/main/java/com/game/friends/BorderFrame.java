package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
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
	public Sprite batch;
	public TextButton closeButton;
	public TextButton sendButton;
	public TextButton nextButton;
	public TextButton previousButton;
	public TextButton searchButton;
	public TextButton allButton;
	public boolean visible;
	TextField searchField;
	ScrollPane batchOwner;
	private Table contentTable;
	Table contentTable2;
	List<Image> checkBoxes;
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
	private Sprite spriteBatch;
	private Label screenWidth;
	private Texture screenHeight;
}
