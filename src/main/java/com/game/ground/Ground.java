/*
 * Builds one static Box2D ground segment and its sprite for slot index in the level. The
 * constructor first writes the slot position into bodyDef, then creates the body with a flat chain
 * edge, loads the shared grounds atlas if needed, and picks a tile. pickRandomTile draws a tile id
 * allowed by the GameScreen, sets hasDecor, and hands the sprite to the body as user data. placeAt
 * can later move the live body to another slot.
 */
package com.game.ground;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;

public final class Ground {

	public int tileId;
	public int kind;
	public boolean active;
	public boolean hasDecor;

	private final float surfaceYRatio;
	private final float originX;
	private final float originY;
	private final float baseHeight;
	private final float maxHeight;

	private final float screenWidth;
	public final float surfaceY;
	public final float tileHeight;
	public final float groundLength;

	private Game owner;
	private BodyDef bodyDef;

	private Sprite sprite;
	public int groundIndex;
	public Body body;
	public Fixture fixture;

	public Ground(Game game, GameScreen sync, int index, int kind) {
		this.tileId = 1;
		this.hasDecor = false;
		this.originX = 0.5F;
		this.originY = 0.5F;
		this.baseHeight = 95.0F;
		this.maxHeight = 315.0F;
		this.screenWidth = 1920.0F;

		this.owner = game;
		this.groundIndex = index;
		this.surfaceYRatio = 0.08796296F;
		// For example, with scaleY 10 the surface sits at about y 0.88.
		this.surfaceY = this.surfaceYRatio * game.scaleY;
		// This is the sprite's drawn height, not the physics edge, which is a flat line with no
		// height.
		this.tileHeight = this.owner.scaleY * 0.29166666F;
		this.groundLength = game.scaleX * 1.0F;

		this.bodyDef = new BodyDef();
		FixtureDef fixtureDef = new FixtureDef();

		this.bodyDef.type = BodyDef.BodyType.StaticBody;
		// With false, this writes into bodyDef because no body exists yet. It must run before
		// createBody below, or the body would start at the origin.
		this.placeAt(index, false);

		ChainShape groundShape = new ChainShape();
		// The edge runs from the body position to groundLength to its right, so neighbouring slots
		// meet end to end.
		groundShape.createChain(new float[] { 0.0F, 0.0F, this.groundLength, 0.0F });
		fixtureDef.shape = groundShape;
		fixtureDef.friction = 0.5F;
		fixtureDef.restitution = 0.5F;
		fixtureDef.filter.categoryBits = 2;
		// A mask of -1 sets every bit, so this edge collides with every category.
		fixtureDef.filter.maskBits = -1;

		this.body = sync.world.createBody(this.bodyDef);
		this.fixture = this.body.createFixture(fixtureDef);

		// Atlas is fetched once and then shared by every Ground through assets.
		if (game.assets.groundsAtlas == null) {
			AssetLoader loader = game.assets;

			loader.groundsAtlas = loader.assetManager2.get(loader.imageDirectory + "/grounds/grounds.pack", TextureAtlas.class);
		}
		this.sprite = new Sprite();
		// This must come after the body and atlas exist, because setSpriteRegion uses both.
		this.pickRandomTile(kind, sync);
		// createFixture copies the shape, so the local shape can be freed once the fixture exists.
		groundShape.dispose();
	}

	private void setSpriteRegion(int id) {
		// For example, tile id 9 looks up the region named "ground9".
		this.sprite.setRegion(this.owner.assets.groundsAtlas.findRegion("ground" + id));
		this.sprite.setSize(this.groundLength, this.tileHeight);
		this.body.setUserData(this.sprite);
	}

	/**
	 * Clears hasDecor first so a reused Ground does not keep the previous tile's flag. Loops
	 * forever if no id of this kind is in sync.allowedTileIds.
	 */
	public final void pickRandomTile(int kind, GameScreen sync) {
		this.hasDecor = false;
		boolean found = false;

		// Draw random tile ids of this kind until one is in the allowed set.
		while (true) {
			if (!found) {
				// An empty list for this kind gives index 0 and get(0) throws.
				int index = (int) (Math.random() * sync.levelData.nextTileIds.get(kind).size());
				this.tileId = sync.levelData.nextTileIds.get(kind).get(index);
				if (!sync.allowedTileIds.contains(this.tileId)) {
					continue;
				}

				found = true;
				continue;
			}

			// Any entry for this tile id in decorGroups marks the tile as decorated.
			if (sync.levelData.decorGroups.get(this.tileId) != null) {
				this.hasDecor = true;
			}
			this.setSpriteRegion(this.tileId);
			return;
		}
	}

	public final void placeAt(int index, boolean useExisting) {
		// Slot 1 sits at x 0 and slot 3 at x 2 times groundLength.
		float spacing = (float) (index - 1) * this.groundLength;
		if (!useExisting) {
			this.bodyDef.position.set(spacing, this.surfaceY);
		} else {
			// This moves the existing body and resets its angle to 0.
			this.body.setTransform(spacing, this.surfaceY, 0.0F);
		}

	}
}
