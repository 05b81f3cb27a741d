/*
 * Builds and runs one Box2D obstacle made of a main body plus optional jointed section bodies,
 * each paired with a sprite. build must run first: it sizes the obstacle from sourceWidth and
 * sourceHeight, sets the body definition's position through placeAt, creates fixtures from
 * polygonVertices and sections from sectionData, sectionSizes and jointParams, and picks a random
 * texture variant. Afterwards, updateSwing, updateAnimation and updateExplosion change the
 * velocity and the main sprite's region, and store that sprite again as the body's user data.
 * render draws only the section sprites, and each update method returns at once while the screen's
 * paused flag is set.
 */
package com.game.obstacles;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.ShapeScaler;

import java.util.ArrayList;
import java.util.List;

public class ChainSegment {
	public float maxSteps;
	protected float frameInterval;
	protected float stretchFactor;
	public float frameDelay;
	protected float minHeightRatio;
	protected float restitution;
	protected float density;
	protected float sourceWidth;
	protected float sourceHeight;
	protected float swingRangeX;
	protected float swingRangeY;
	protected float frameDuration;
	public float explosionFrameDuration;
	protected int animType;
	protected int animKind;
	protected float explosionDuration;
	protected float maxHeightRatio;
	public boolean destructible;
	public short mode;
	public float speedY = 0.0f;
	public float speedX = 0.0f;
	public boolean mirrored;
	public float flapTimer = 0.0f;
	public boolean animated;
	protected boolean loopFlag;
	/**
	 * Texture variant from 1 to randCap, chosen in build; it names the atlas regions and picks the
	 * animation frame set.
	 */
	protected short variant;
	public Game config;
	public GameScreen game;
	/**
	 * Parallel lists indexed by section: sectionData holds each section's polygon vertices, and
	 * sectionSizes its source width and height in elements 0 and 1. build reads these and
	 * jointParams at the same index, so each needs at least as many entries as sectionData.
	 */
	protected List<float[]> sectionData = new ArrayList<>();
	protected List<float[]> sectionSizes = new ArrayList<>();
	/**
	 * One vertex array per fixture on the main body; build needs at least one, since the body is
	 * only created while handling the first.
	 */
	protected List<float[]> polygonVertices = new ArrayList<>();
	public Sprite sprite;
	private Sprite pivotSprite;
	private List<Sprite> childSprites;
	public Body body;
	public Fixture fixture;
	protected com.badlogic.gdx.physics.box2d.BodyDef.BodyType bodyShape;
	private com.badlogic.gdx.physics.box2d.BodyDef bodyDef;
	public short filterGroup;
	/**
	 * Per section: [0] and [1] give the anchor on the main body as fractions of its width from the
	 * left and its height from the top. [2] equal to 1 creates a revolute joint, [3] and [4] scale
	 * the section's size into its anchor, [5] to [7] are the reference, lower and upper angles in
	 * degrees, and [8] and [9] set the section sprite's origin.
	 */
	protected List<float[]> jointParams = new ArrayList<>();
	public short maxGroupSize;
	public float scaledWidth;
	public float scaledHeight;
	public boolean built = false;
	private float centerX;
	private float targetY;
	public float explosionTime;
	private com.badlogic.gdx.utils.Array<Body> jointBodies;
	public float minSpawnGap;
	public float spawnGapRange;
	public float rotationSpeed;
	/**
	 * Largest width and height over the main body and its sections, filled in by build.
	 */
	private float maxX;
	private float maxY;
	public boolean animPlaying;
	public boolean finished;
	public boolean exploding;
	public boolean needsReset;
	public boolean collided;
	public boolean removed;
	public boolean destroyed;
	public boolean passed = false;
	/** Set while the pooled obstacle is in use; cleared on release. */
	public boolean inUse;
	/** Group spawn: whether more copies follow, with chance groupChance, up to maxGroupSize. */
	public boolean spawnsInGroup;
	public float groupChance;
	protected boolean hidden;
	public boolean breakable;
	public boolean broken;
	public boolean scoreDue;

	protected float animTime;
	protected float spawnChance;
	protected boolean active;
	protected boolean animLooping;
	protected boolean swingsHorizontally;
	protected boolean swingsVertically;
	protected boolean flipped;
	protected List<Boolean> sectionFlags = new ArrayList<>();
	protected boolean alive = true;
	protected boolean stopped = false;
	protected com.badlogic.gdx.graphics.g2d.Animation<TextureRegion> animation;
	protected com.badlogic.gdx.graphics.g2d.Animation<TextureRegion> explosionAnimation;

	public ChainSegment() {
	}

	public ChainSegment(final Game config, final GameScreen game) {
		this.config = config;
		this.game = game;
	}

	/**
	 * Creates the bodies, fixtures, joints and sprites at the given position.
	 *
	 * @param posX <code>float</code>
	 * @param posY <code>float</code>
	 *
	 */
	public final void build(final float posX, final float posY, final ObjectMap<Integer, TextureRegion[]> frames, final TextureAtlas atlas, final short randCap, final short filterCategory, final short filterMask, final ObjectMap<Integer, TextureRegion[]> atlasTail, final int randCapTail) {
		this.built = true;

		// Both sizes divide by 1920 and use scaleX so the body keeps its aspect ratio; sourceWidth 192
		// with scaleX 960 gives 96.
		this.scaledWidth = this.sourceWidth / 1920 * this.config.scaleX;
		this.scaledHeight = this.sourceHeight / 1920 * this.config.scaleX;

		this.bodyDef = new com.badlogic.gdx.physics.box2d.BodyDef();
		final com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
		PolygonShape polygonShape = new PolygonShape();
		this.bodyDef.type = this.bodyShape;
		// With immediate false, placeAt only writes bodyDef.position, which must happen before
		// createBody below because no body exists yet.
		this.placeAt(posX, posY, false);
		for (int i = 0; i < this.polygonVertices.size(); ++i) {

			polygonShape.set(this.polygonVertices.get(i));
			polygonShape = ShapeScaler.scalePolygon(polygonShape, this.config.scaleX, this.config.scaleY, this.scaledWidth, this.scaledHeight);

			fixtureDef.shape = polygonShape;
			fixtureDef.filter.groupIndex = this.filterGroup;
			// A false flag for polygon i gives that fixture mask bits 0, so Box2D lets it collide
			// with nothing; a non-empty sectionFlags needs an entry for each polygon.
			if (this.sectionFlags != null && this.sectionFlags.size() != 0 && !this.sectionFlags.get(i)) {
				fixtureDef.filter.categoryBits = 599;
				fixtureDef.filter.maskBits = 0;
			} else {
				fixtureDef.filter.categoryBits = filterCategory;
				fixtureDef.filter.maskBits = filterMask;
			}

			// The same fixtureDef is reused for every polygon, so a zero density or restitution keeps
			// whatever value it already holds.
			if (this.density != 0.0f) {
				fixtureDef.density = this.density;
			}

			if (this.restitution != 0.0f) {
				fixtureDef.restitution = this.restitution;
			}

			// Only the first polygon creates the body, so every later fixture attaches to it; a
			// swinging obstacle starts with its preset speedX and speedY.
			if (i == 0) {
				this.body = this.game.world.createBody(this.bodyDef);
				if (this.swingsHorizontally || this.swingsVertically) {
					this.body.setLinearVelocity(this.speedX, this.speedY);
				}
			}

			this.body.createFixture(fixtureDef);
		}

		// Math.random is below 1, so this gives 1 to randCap; randCap 3 yields 1, 2 or 3, and the
		// frame map key variant - 1 is 0 to 2.
		this.variant = (short) (1 + Math.random() * randCap);
		if (this.animated) {
			this.animation = new com.badlogic.gdx.graphics.g2d.Animation<TextureRegion>(this.frameDuration, frames.get(new Integer(this.variant - 1)));
			// animKind indexes LibGDX's PlayMode enum, ordered NORMAL, REVERSED, LOOP,
			// LOOP_REVERSED, LOOP_PINGPONG, LOOP_RANDOM.
			this.animation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.values()[this.animKind]);
		}
		// The explosion frame set is drawn separately, from 1 to randCapTail, independent of
		// variant.
		final int tvariant = (int) (1 + Math.random() * randCapTail);
		if (this.destructible) {
			this.explosionAnimation = new com.badlogic.gdx.graphics.g2d.Animation<TextureRegion>(this.explosionFrameDuration, atlasTail.get(new Integer(tvariant - 1)));
			this.explosionAnimation.setPlayMode(com.badlogic.gdx.graphics.g2d.Animation.PlayMode.values()[this.animType]);
		}

		// The main sprite starts on region "<variant>-1", for example "2-1" for variant 2.
		this.sprite = new Sprite(atlas.findRegion(this.variant + "-1"));
		this.sprite.setSize(this.scaledWidth, this.scaledHeight);
		this.sprite.setOrigin(this.scaledWidth / 2.0f, this.scaledHeight / 2.0f);

		// pivotSprite keeps a copy of the starting region and size, which syncSprites restores
		// later.
		this.pivotSprite = new Sprite(this.sprite);
		this.pivotSprite.setSize(this.scaledWidth, this.scaledHeight);
		this.pivotSprite.setOrigin(this.scaledWidth / 2.0f, this.scaledHeight / 2.0f);

		this.body.setUserData(this.sprite);
		this.maxX = this.scaledWidth;
		this.maxY = this.scaledHeight;

		this.jointBodies = new com.badlogic.gdx.utils.Array<Body>(this.sectionData.size());
		if (this.sectionData.size() > 0) {
			this.childSprites = new ArrayList<Sprite>();
		}

		for (int j = 0; j < this.sectionData.size(); ++j) {
			// Section widths scale by scaleX over 1920 and heights by scaleY over 1080, unlike the
			// main body; a 96 by 54 section with scaleX 960 and scaleY 540 becomes 48 by 27.
			final float spWidth = this.config.scaleX * (this.sectionSizes.get(j)[0] / 1920);
			final float spHeight = this.config.scaleY * (this.sectionSizes.get(j)[1] / 1080);
			polygonShape.set(this.sectionData.get(j));
			polygonShape = ShapeScaler.scalePolygon(polygonShape, this.config.scaleX, this.config.scaleY, spWidth, spHeight);

			// Sections get their own FixtureDef with the shared filter and ten times the screen's
			// ballDensity, not this obstacle's density or restitution.
			final com.badlogic.gdx.physics.box2d.FixtureDef tmpFixtureDef = new com.badlogic.gdx.physics.box2d.FixtureDef();
			tmpFixtureDef.shape = polygonShape;
			tmpFixtureDef.filter.categoryBits = filterCategory;
			tmpFixtureDef.filter.maskBits = filterMask;
			tmpFixtureDef.filter.groupIndex = this.filterGroup;
			tmpFixtureDef.density = this.game.ballDensity * 10.0f;

			// Each section body reuses bodyDef, so it starts at the main body's position with the
			// same body type.
			this.jointBodies.add(this.game.world.createBody(this.bodyDef));
			this.jointBodies.get(j).createFixture(tmpFixtureDef);
			this.childSprites.add(j, new Sprite(atlas.findRegion(this.variant + "-c-" + (j + 1))));
			this.childSprites.get(j).setSize(spWidth, spHeight);
			this.childSprites.get(j).setOrigin(spWidth * this.jointParams.get(j)[8], this.jointParams.get(j)[9] * spHeight);
			this.jointBodies.get(j).setUserData(this.childSprites.get(j));
			// maxX and maxY hold the largest width and height over the main body and all sections,
			// for the square size in applySize and updateExplosion.
			if (this.maxX < spWidth) {
				this.maxX = spWidth;
			}

			if (this.maxY < spHeight) {
				this.maxY = spHeight;
			}

			// Without this flag the section body exists but is not jointed to the main body.
			if (this.jointParams.get(j)[2] == 1.0f) {
				final com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef jd = new com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef();
				jd.bodyA = this.body;
				jd.bodyB = this.jointBodies.get(j);
				jd.collideConnected = false;
				// With jointParams 0.5 and 0 on a 96 by 54 body, the anchor is (0, 27), the top
				// center.
				jd.localAnchorA.set(-this.scaledWidth / 2.0f + this.jointParams.get(j)[0] * this.scaledWidth, this.scaledHeight / 2.0f - this.jointParams.get(j)[1] * this.scaledHeight);
				jd.localAnchorB.set(spWidth * this.jointParams.get(j)[3], this.jointParams.get(j)[4] * spHeight);
				jd.enableLimit = true;
				jd.referenceAngle = (float) Math.toRadians(this.jointParams.get(j)[5]);
				jd.lowerAngle = (float) Math.toRadians(this.jointParams.get(j)[6]);
				jd.upperAngle = (float) Math.toRadians(this.jointParams.get(j)[7]);
				this.game.world.createJoint(jd);
			}
		}

		// The one shape serves every polygon and is freed once here, as Box2D shapes hold native
		// memory.
		polygonShape.dispose();
	}

	/**
	 * Raises the body's velocity step by step until the step limit is reached.
	 *
	 * @param delta <code>float</code>
	 *
	 */
	private void updateFlap(final float delta) {
		if (this.game.paused) {
			return;
		}
		this.flapTimer += delta;
		// Each time flapTimer passes frameDelay both speeds grow by 1 and the timer restarts; with
		// maxSteps 5 and scaleX 2, growth stops once speedX reaches 10.
		if (this.flapTimer > this.frameDelay && this.speedX < this.maxSteps * this.config.scaleX) {
			++this.speedX;
			++this.speedY;
			this.flapTimer = 0.0f;
			this.body.setLinearVelocity(this.speedX, this.speedY);
		}
	}

	/**
	 * Reverses the movement at the edges of the swing range.
	 *
	 */
	public final void updateSwing() {
		if (this.game.paused) {
			return;
		}

		if (this.swingsHorizontally) {
			// While active is set, horizontal reversal is skipped and the body keeps its
			// horizontal direction.
			if (!this.active) {
				// The sign test stops the speed flipping back each call while the body is still
				// past the edge; centerX 500, swingRangeX 0.5 and scaledWidth 96 bounce it between
				// 452 and 548.
				if (this.speedX > 0.0f && this.body.getPosition().x >= this.centerX + this.swingRangeX * this.scaledWidth) {
					this.speedX *= -1.0f;
				}
				if (this.speedX < 0.0f && this.body.getPosition().x <= this.centerX - this.swingRangeX * this.scaledWidth) {
					this.speedX *= -1.0f;
				}
			}
		}
		if (this.swingsVertically) {
			if (this.speedY > 0.0f && this.body.getPosition().y >= this.targetY + this.swingRangeY * this.scaledHeight) {
				this.speedY *= -1.0f;
			}
			if (this.speedY < 0.0f && this.body.getPosition().y <= this.targetY - this.swingRangeY * this.scaledHeight) {
				this.speedY *= -1.0f;
			}
		}
		// The velocity is written on every call, so any change the physics step made to it is
		// replaced by speedX and speedY.
		if (this.swingsHorizontally || this.swingsVertically) {
			this.body.setLinearVelocity(this.speedX, this.speedY);
		}
	}

	/**
	 * @param delta <code>float</code>
	 *
	 */
	public final void updateAnimation(final float delta) {
		if (this.game.paused || !this.animated) {
			return;
		}
		if (this.animPlaying) {
			this.animTime += delta;
			// play modes 2, 3 and 4 loop and never stop
			if (!(this.animTime < this.frameInterval) && this.animKind != 2 && this.animKind != 3 && this.animKind != 4) {
				this.sprite.setRegion(this.animation.getKeyFrame(0.0f, false));
				this.animTime = 0.0f;
				this.animPlaying = false;
			} else {
				this.sprite.setRegion(this.animation.getKeyFrame(this.animTime, this.animLooping));
			}
			this.body.setUserData(this.sprite);
		}
	}

	/**
	 * ◦Manually set position.
	 *
	 * @param x
	 * @param y
	 *
	 */
	public final void setPosition(final float x, final float y) {
		// Every section body is moved onto the main body's point at angle 0, not to its jointed
		// offset.
		this.body.setTransform(x, y, 0.0f);
		for (int j = 0; j < this.jointBodies.size; ++j) {
			this.jointBodies.get(j).setTransform(x, y, 0.0f);
		}
	}

	/**
	 * Places the body; a <code>y</code> of -1 or -2 picks a random height.
	 *
	 * @param x <code>float</code> x center
	 * @param y <code>float</code> ground position
	 * @param immediate moves the existing body instead of the body definition
	 *
	 */
	public final void placeAt(final float x, final float y, final boolean immediate) {
		// In mode 1 y is the bottom edge, so the center sits half a height above it; centerX and
		// targetY keep their earlier values, which updateSwing uses as bounds.
		if (this.mode == 1) {
			if (!immediate) {
				this.bodyDef.position.set(x, this.scaledHeight / 2.0f + y);
			} else {
				this.body.setTransform(x, this.scaledHeight / 2.0f + y, 0.0f);
			}
		} else {
			if (y == -1) {
				// This spans the upper half of the screen raised by half the body's height; scaleY
				// 1000 and scaledHeight 96 give 548 to 1048.
				this.targetY = (float) (this.config.scaleY / 2 + this.scaledHeight / 2 + Math.random() * (this.config.scaleY / 2));
			} else if (y == -2) {
				// This ranges from scaleY * minHeightRatio up to scaleY * maxHeightRatio; 0.2 and 0.6 with
				// scaleY 1000 give 200 to 600.
				this.targetY = (float) (this.config.scaleY * this.minHeightRatio + Math.random() * (this.config.scaleY * (this.maxHeightRatio - this.minHeightRatio)));
			} else {
				this.targetY = y;
			}
			this.centerX = x;
			// Immediate must be false until build has created the body, since true calls
			// setTransform on it.
			if (!immediate) {
				this.bodyDef.position.set(this.centerX, this.targetY);
			} else {
				this.body.setTransform(this.centerX, this.targetY, 0.0f);
			}
		}
	}

	/**
	 * @param delta <code>float</code>
	 *
	 */
	public final void updateExplosion(final float delta) {
		if (this.game.paused || !this.destructible || !this.exploding) {
			return;
		}

		this.explosionTime += delta;

		// needsReset makes the square resize happen once per explosion, from the smaller of maxX
		// and maxY times stretchFactor; maxX 120, maxY 96 and stretchFactor 1.5 give 144 by 144.
		if (this.needsReset) {
			if (this.maxX > this.maxY) {
				this.sprite.setSize(this.maxY * this.stretchFactor, this.maxY * this.stretchFactor);
			} else {
				this.sprite.setSize(this.maxX * this.stretchFactor, this.maxX * this.stretchFactor);
			}
			this.needsReset = false;
		}

		// Modes 2, 3 and 4 keep playing. Any other mode sets finished after explosionDuration and
		// clears exploding, which ends these updates.
		if (!(this.explosionTime < this.explosionDuration) && this.animType != 2 && this.animType != 3 && this.animType != 4) {
			this.sprite.setRegion(this.explosionAnimation.getKeyFrame(0.0f, false));
			this.explosionTime = 0.0f;
			this.exploding = false;
			finished = true;
		} else {
			this.sprite.setRegion(this.explosionAnimation.getKeyFrame(this.explosionTime, this.loopFlag));
		}

		this.body.setUserData(this.sprite);
	}

	/**
	 * Gives the sprite the same square size as the explosion reset: the smaller extent times
	 * stretchFactor on both sides.
	 */
	private void applySize() {
		if (this.maxX > this.maxY) {
			this.sprite.setSize(this.maxY * this.stretchFactor, this.maxY * this.stretchFactor);
		} else {
			this.sprite.setSize(this.maxX * this.stretchFactor, this.maxX * this.stretchFactor);
		}
	}

	/**
	 * Restores the sprite's size and region and reattaches the section sprites.
	 *
	 */
	public final void syncSprites() {
		// This undoes the square size set by applySize and updateExplosion.
		this.sprite.setSize(this.scaledWidth, this.scaledHeight);
		// The cast works because Sprite extends TextureRegion; the region copied into pivotSprite
		// during build becomes the main sprite's region again.
		this.sprite.setRegion((TextureRegion) this.pivotSprite);
		for (int i = 0; i < this.sectionData.size(); ++i) {
			this.jointBodies.get(i).setUserData(this.childSprites.get(i));
		}
	}

	/**
	 * Returns false for any tile and background id in this class.
	 */
	protected boolean canSwing(final int groundTileId, final int backgroundId) {
		return false;
	}

	/**
	 * Draws the section sprites at their bodies' positions and angles.
	 *
	 * @param batch <code>SpriteBatch</code>
	 *
	 */
	public final void render(final SpriteBatch batch) {
		// Only section sprites are drawn here, and none while exploding.
		if (this.exploding) {
			return;
		}
		for (int i = 0; i < this.jointBodies.size; ++i) {
			// A body whose returned object is not an Sprite is skipped.
			if (this.jointBodies.get(i).getUserData() instanceof Sprite) {
				// Each section sprite is centered on its body's position, and the body angle in
				// radians becomes degrees by multiplying by 180 over pi.
				this.childSprites.get(i).setPosition(this.jointBodies.get(i).getPosition().x - this.childSprites.get(i).getWidth() / 2.0f, this.jointBodies.get(i).getPosition().y - this.childSprites.get(i).getHeight() / 2.0f);
				this.childSprites.get(i).setRotation(this.jointBodies.get(i).getAngle() * 57.295776f);
				this.childSprites.get(i).draw(batch);
			}
		}
	}
}
