/*
 * Builds one screen-wide static ground piece: a Box2D static body whose single chain edge spans
 * groundLength at height baseY, with a sprite from the shared backgrounds atlas stored as the
 * body's user data. The constructor sizes everything from the Game's scaleX and scaleY, positions
 * the BodyDef by index, creates the body and fixture in the level's world, and then picks a
 * texture. BackgroundPool reuses an instance by calling setTexture and then setPosition with
 * moveBody true, so the body is moved rather than rebuilt.
 */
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

public final class Background {
	public int textureId = 1;
	public float baseHeight = 165.0f;
	public final float referenceWidth = 1920.0f;
	public final float referenceHeight = 917.0f;
	public Body body;
	public Game assets;
	private BodyDef bodyDef;
	public Sprite sprite;
	public boolean inUse;
	public float groundLength;
	public float baseY;
	public float textureHeight;
	public float scale;
	public GameScreen level;
	public int index;
	public Fixture fixture;
	private int variantIndex;

	public Background(final Game game, final GameScreen stage, final int index, final boolean isPlateau, final short plateauIndex) {
		this.assets = game;
		this.level = stage;
		// The body's y is 165/1080 of scaleY, so 1080 gives 165. The field named baseY holds this
		// y.
		this.scale = this.baseHeight / 1080.0f;
		this.baseY = this.scale * this.assets.scaleY;
		// This is 917/1080 of scaleY, so a scaleY of 1080 gives a sprite 917 high.
		this.textureHeight = this.assets.scaleY * 0.84907407f;
		this.groundLength = this.assets.scaleX * 1.0f;
		this.sprite = new Sprite();
		this.index = index;
		this.bodyDef = new BodyDef();
		final FixtureDef fixtureDef = new FixtureDef();
		// A mask of 0 means Box2D never lets this fixture collide with anything.
		fixtureDef.filter.categoryBits = 600;
		fixtureDef.filter.maskBits = 0;
		this.bodyDef.type = BodyDef.BodyType.StaticBody;
		// Passing false only fills the BodyDef, since the body is created from it below.
		this.setPosition(index, false);
		final ChainShape shape = new ChainShape();
		shape.createChain(new float[] {
			0.0f, 0.0f, this.groundLength, 0.0f
		});
		fixtureDef.shape = shape;
		this.body = this.level.world.createBody(this.bodyDef);
		this.fixture = this.body.createFixture(fixtureDef);
		// The atlas is fetched from the asset manager once and then shared by every instance.
		if (this.assets.assets.backgroundsAtlas1 == null) {
			this.assets.assets.backgroundsAtlas1 = this.assets.assets.assetManager2.get(this.assets.assets.imageDirectory
					+ "/backgrounds/backgrounds1.pack", TextureAtlas.class);
		}
		this.setTexture(plateauIndex, isPlateau);
		// The shape can be freed here because the fixture already holds its own copy.
		shape.dispose();
	}

	public Background() {
	}

	// Random variants use the regions background1-51 to background1-58.
	public final void setTexture(final int subCat, final boolean isPlateau) {
		if (!isPlateau) {
			// This yields 0 to 8; for example 0.5 gives 4.9, cast to 4, then 54, while 0 and 1
			// both end as 51.
			this.textureId = (short) (0.9 + Math.random() * 8.0);
			if (this.textureId == 0) {
				this.textureId = 51;
			} else {
				this.textureId += 50;
			}
			this.sprite.setRegion(this.assets.assets.backgroundsAtlas1.findRegion("background1-" + this.textureId));
		} else {
			// Picks a uniform random entry of the subCat list; with an empty list the get below
			// throws.
			this.variantIndex = (int) (Math.random() * this.level.levelData.decorGroups.get(subCat).size());
			this.textureId = this.level.levelData.decorGroups.get(subCat).get(this.variantIndex).intValue();
			this.sprite.setRegion(this.assets.assets.backgroundsAtlas1.findRegion("background1-" + this.textureId));
		}
		this.sprite.setSize(this.groundLength, this.textureHeight);
		// The user data is set again with the same sprite on every call.
		this.body.setUserData(this.sprite);
	}

	public final void setPosition(final int index, final boolean moveBody) {
		if (!moveBody) {
			// With scaleX 1920, index 1 sits at x 0 and index 3 at x 3840.
			this.bodyDef.position.set((index - 1) * this.assets.scaleX, this.baseY);
		} else {
			this.body.setTransform((index - 1) * this.assets.scaleX, this.baseY, 0.0f);
		}
	}

	/**
	 * Rebuilds the body like the constructor does, overwriting bodyDef, body and fixture without
	 * touching the previous body.
	 */
	private Body createBody(final int index, final int subCat, final boolean isPlateau) {
		this.bodyDef = new BodyDef();
		final FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.filter.categoryBits = 600;
		fixtureDef.filter.maskBits = 0;
		this.bodyDef.type = BodyDef.BodyType.StaticBody;
		this.setPosition(index, false);
		final ChainShape shape = new ChainShape();
		shape.createChain(new float[] {
			0.0f, 0.0f, this.groundLength, 0.0f
		});
		fixtureDef.shape = shape;
		this.body = this.level.world.createBody(this.bodyDef);
		this.fixture = this.body.createFixture(fixtureDef);
		if (this.assets.assets.backgroundsAtlas1 == null) {
			this.assets.assets.backgroundsAtlas1 = this.assets.assets.assetManager2.get(this.assets.assets.imageDirectory
					+ "/backgrounds/backgrounds1.pack", TextureAtlas.class);
		}
		this.setTexture(subCat, isPlateau);
		shape.dispose();
		return this.body;
	}
}
