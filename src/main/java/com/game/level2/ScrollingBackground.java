package com.game.level2;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.Game;
import com.game.level.GameScreen;

/**
 * One static ground piece of the scrolling level. Piece n sits at x = (n - 1) * worldWidth and
 * shows a sprite picked at random from a region group.
 */
public final class ScrollingBackground
{
	private final float viewWidth;

	private final float viewHeight;

	private final float spriteHeight;

	private final float spriteWidth;

	private Game game;

	public int index;

	public Body body;

	public Fixture fixture;

	private BodyDef bodyDef;



	private Sprite sprite;

	public int regionId = 1;
	public boolean inUse;

	public ScrollingBackground(Game game, GameScreen bs, int pieceIndex, int group)
	{
		this.game = game;


		viewWidth = 1080;
		viewHeight =1920;
		this.index = pieceIndex;

		// The atlas is fetched once and kept on assets, so every later piece reuses it.
		if (game.assets.backgroundsAtlas0 == null)
			game.assets.backgroundsAtlas0 = game.assets.assetManager2.get(game.assets.imageDirectory + "/backgrounds/backgrounds0.pack", TextureAtlas.class);


		bodyDef = new BodyDef();
		FixtureDef def = new FixtureDef();
		def.filter.categoryBits = 600;
		def.filter.maskBits = 0;
		bodyDef.type = BodyDef.BodyType.StaticBody;

		// The position must be on the definition before createBody reads it.
		setPiecePosition(this.index, false);

		ChainShape chainShape = new ChainShape();
		// Vertex pairs (0, 5) and (worldWidth, 5) give one edge across the full width of the
		// piece.
		chainShape.createChain(new float[] {0f, 5f, game.scaleX, 5f});

		def.shape = chainShape;

		body = bs.world.createBody(bodyDef);
		fixture = body.createFixture(def);


		spriteHeight = (float) 1 * game.scaleY;
		spriteWidth = (float) 1 * game.scaleX;
		sprite = new Sprite();

		loadPiece(group, bs);
		chainShape.dispose();
	}

	/**
	 * The group must be a key of backgroundGroups.groups, or get returns null and this throws. An empty
	 * group gives r = 0, then -1, and get(-1) throws.
	 */
	public final void loadPiece(int group, GameScreen bs)
	{
		// Math.random() is below 1, the guard only keeps the index inside the list
		int r = (int)((double)bs.backgroundGroups.groups.get(group).size() * Math.random());
		if (r == bs.backgroundGroups.groups.get(group).size()) r--;

		regionId = bs.backgroundGroups.groups.get(group).get(r);

		sprite.setRegion(game.assets.backgroundsAtlas0.findRegion(regionId + ""));
		// The sprite receives (worldWidth, worldHeight), because spriteWidth holds the width and spriteHeight
		// the height.
		sprite.setSize(spriteWidth, spriteHeight);

		body.setUserData(sprite);
	}

	/**
	 * Example: pieceIndex 3 with worldWidth 10 puts the piece at x = 20. Passing false only helps
	 * before the body is created.
	 */
	public final void setPiecePosition(int pieceIndex, boolean moveBody)
	{
		// before the body exists only its definition is moved
		if (!moveBody)
			bodyDef.position.set((pieceIndex - 1) * game.scaleX, 0);
		else
			body.setTransform((pieceIndex - 1) * game.scaleX, 0, 0);
	}
}
