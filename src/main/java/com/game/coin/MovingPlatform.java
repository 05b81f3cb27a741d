package com.game.coin;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.level.GameScreen;
import com.game.util.ShapeScaler;
import com.game.Game;

import java.util.ArrayList;
import java.util.List;

public class MovingPlatform {

	protected short type;

	/** Parámetros del estado de movimiento */
    public short moveMode;
	protected boolean bobsHorizontally;
	protected boolean bobsVertically;
	protected boolean hasMoveAnim;
	protected float moveDistance;
	protected float verticalRange;
	protected float minPositionRatio;
	protected short variant;
	protected boolean paused;

	protected boolean alwaysSpawn;
	protected float spawnChance;
	protected float unscaledHeight;
	public float worldHeight;
	public float worldWidth;
	public float speedX;
	public float speedY;
	public Body body;
	public Fixture fixture;
	public short collisionGroup;
	public short collisionMask;
	public boolean movePending;
	public float moveTimer;
	public float stepTimer;
	public Game game;
	public GameScreen screen;
	protected boolean moveLooping;
	public float tileHeight;
	public float tileCount;
	public boolean markedForRemoval;
	protected boolean visible;
	public boolean initialized;
	public boolean active;
	public boolean hiddenOnStart;

	/** Cinemática del movimiento */
	protected float unscaledWidth;
	private float centerX; // Posición base en X para oscilaciones horizontales
	private float centerY; // Posición base en Y para oscilaciones verticales

	protected List<float[]> shapeVertices;
	protected float scale;
	
	/** Parámetros de renderizado */
	protected float growFactor;
	public boolean secondAnimPending;
	public boolean resizePending;
	public float secondAnimTimer;
	public boolean secondAnimActive;
	public boolean marked;
	public boolean secondAnimDone;
	protected boolean animLooping;
	public Sprite sprite;
	private Sprite originalSprite;
	protected Animation<TextureRegion> moveAnimation;
	protected Animation<TextureRegion> secondAnimation;
	public float moveFrameDuration;
	public boolean hasSecondaryAnim;
	protected float moveStartDelay;
	protected boolean secondAnimLooping;
	protected int moveAnimMode;
	protected float secondAnimDelay;
	protected com.badlogic.gdx.physics.box2d.BodyDef.BodyType bodyType;
	public float secondFrameDuration;
	protected int secondAnimMode;
	private BodyDef bodyDef;

	public MovingPlatform() {
		scale = 1;
		shapeVertices = new ArrayList<float[]>();
		stepTimer = 0;
        speedX = 0;
        speedY = 0;
        markedForRemoval = false;
        visible = true;
        initialized = false;
    }

	public MovingPlatform(Game game, GameScreen screen) {
        this();
        this.game = game;
        this.screen = screen;
    }

	public final void create(float x, ObjectMap<Integer, TextureRegion[]> leftFrames, TextureAtlas atlas, short category, ObjectMap<Integer, TextureRegion[]> rightFrames, int frameCount) {

		initialized = true;
		
        // Ajustar dimensiones con la escala SOLO si scale != 1
        if (scale != 1f) {
            this.unscaledWidth = unscaledWidth * scale;
            this.unscaledHeight = unscaledHeight * scale;
        }

        // Sizes are authored against a 1920x1080 layout and mapped to world units, e.g. unscaledWidth 480
        // with scaleX 16 gives worldWidth 4. worldWidth and worldHeight must be set before
        // setBasePosition, which reads worldHeight.
        worldWidth = (unscaledWidth / 1920f) * game.scaleX;
        worldHeight = (unscaledHeight / 1080f) * game.scaleY;

		bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();
        PolygonShape polygonShape = new PolygonShape();

		bodyDef.type = bodyType;

		// This call runs before the body exists, so it writes the start position into bodyDef
		// rather than moving a body.
		setBasePosition(x, false);

        // Aplicar escala a cada forma si scale != 1
        if (scale != 1f) {
            for (int i = 0; i < shapeVertices.size(); i++) {
                for (int j = 0; j < shapeVertices.get(i).length; j++) {
                    shapeVertices.get(i)[j] = shapeVertices.get(i)[j] * scale;
                }
            }
        }

		for (int i = 0; i < shapeVertices.size(); i++) {
            polygonShape.set(shapeVertices.get(i));
            polygonShape = ShapeScaler.scalePolygon(polygonShape, game.scaleX, game.scaleY, worldWidth, worldHeight);
            fixtureDef.shape = polygonShape;
            fixtureDef.filter.categoryBits = category;
            fixtureDef.filter.maskBits = 0;
            fixtureDef.filter.groupIndex = collisionGroup;

            // Only the first shape creates the body; every later shape adds a fixture to that same
            // body. With no shapes, body stays null and setUserData below throws.
            if (i == 0) {
                body = screen.world.createBody(bodyDef);
                if (bobsHorizontally || bobsVertically)
                    body.setLinearVelocity(speedX, speedY);
            }
            body.createFixture(fixtureDef);
        }

        // Siempre da 1: solo hay una variante de frame
        variant = (short) (1 + Math.random() * (1 - 1 + 1));
        if (hasMoveAnim) {
            moveAnimation = new Animation<TextureRegion>(moveFrameDuration, leftFrames.get(new Integer(variant-1)));
            moveAnimation.setPlayMode(Animation.PlayMode.values()[moveAnimMode]);
        }

        // This picks a value from 1 to frameCount, so the key looked up is 0 to frameCount-1.
        // frameCount must be at least 1.
        int secondVariant = (int) (1 + Math.random() * (frameCount - 1 + 1));
        if (hasSecondaryAnim) {
            secondAnimation = new Animation<TextureRegion>(secondFrameDuration, rightFrames.get(new Integer(secondVariant - 1)));
            secondAnimation.setPlayMode(Animation.PlayMode.values()[secondAnimMode]);
        }

        sprite = new Sprite(atlas.findRegion(variant + "-1"));
        sprite.setSize(worldWidth, worldHeight);

        originalSprite = new Sprite(atlas.findRegion(variant + "-1"));
        originalSprite.setSize(worldWidth, worldHeight);

        // El sprite se guarda dentro del body para manipularlo directamente desde él.
        body.setUserData(sprite);

        polygonShape.dispose();
    }

    private void accelerate(float delta) {
        if (screen.paused)
            return;

        stepTimer = stepTimer + delta;

        // Each time stepTimer passes tileHeight, both speeds grow by 1 until speedX reaches
        // tileCount * scaleX. With a cap of 6 and speedX 5.5, one more step gives 6.5. Once the
        // cap is reached, stepTimer is no longer reset.
        if (stepTimer > tileHeight * 1) {

            if (speedX < tileCount * game.scaleX) {
                speedX = speedX + 1;
                speedY = speedY + 1;
                stepTimer = 0f;
                
                body.setLinearVelocity(speedX, speedY);
            }
        }
    }

    public final void updateMovement() {
        if (screen.paused)
            return;

        // paused stops only the horizontal reversal; vertical bobbing and the velocity update
        // still run.
        if (bobsHorizontally && !paused) {
            // A bound is checked only in the current direction of travel. A body already past a
            // bound therefore reverses once and is not flipped again on every frame. For example,
            // centerX 10, moveDistance 2 and worldWidth 1.5 give bounds of 7 and 13.
            if (speedX > 0 && body.getPosition().x >= centerX + moveDistance * worldWidth)
                speedX *= -1;
            if (speedX < 0 && body.getPosition().x <= centerX - moveDistance * worldWidth)
                speedX *= -1;
        }

        if (bobsVertically) {
            if (speedY > 0 && body.getPosition().y >= centerY + verticalRange * worldHeight)
                speedY *= -1;
            if (speedY < 0 && body.getPosition().y <= centerY - verticalRange * worldHeight)
                speedY *= -1;
        }

        if (bobsHorizontally || bobsVertically) {
            body.setLinearVelocity(speedX, speedY);
        }
    }
	
	public final void updateAnimation(float delta) {

		if (screen.paused)
            return;

        if (hasMoveAnim && movePending) {

            moveTimer = moveTimer + delta;

            // Pasado el retardo, salvo en los modos 2, 3 y 4, se vuelve al primer frame y se detiene
            if (!(moveTimer < moveStartDelay) && moveAnimMode != 2 && moveAnimMode != 3 && moveAnimMode != 4) {
                sprite.setRegion(moveAnimation.getKeyFrame(0f, false));
                moveTimer = 0f;
                movePending = false;
            } else {
                sprite.setRegion(moveAnimation.getKeyFrame(moveTimer, moveLooping));
            }

            // Actualizar sprite dentro del body
            body.setUserData(sprite);
        }
	}

	public final void updateSecondAnimation(float delta) {

		if (screen.paused)
            return;

		if (hasSecondaryAnim && secondAnimActive) {

			secondAnimTimer += delta; // Incrementar el timer
			// The size change is made only once per pending run, because resizePending is cleared
			// right after.
			if (resizePending) {

				if (sprite.getWidth() > sprite.getHeight()) {

                    sprite.setSize(sprite.getHeight() * growFactor, sprite.getHeight() * growFactor);
                } else {

                    sprite.setSize(sprite.getWidth() * growFactor, sprite.getWidth() * growFactor);
                }

                resizePending = false;
            }

            // Pasado el retardo, salvo en los modos 2, 3 y 4, se vuelve al primer frame y se da por terminada
            if (!(secondAnimTimer < secondAnimDelay) && secondAnimMode != 2 && secondAnimMode != 3 && secondAnimMode != 4) {
                sprite.setRegion(secondAnimation.getKeyFrame(0f, false));
                secondAnimTimer = 0f;
                secondAnimActive = false;
				secondAnimDone = true;
            } else {
                sprite.setRegion(secondAnimation.getKeyFrame(secondAnimTimer, secondAnimLooping));
            }

            // Actualizar sprite dentro del body
            body.setUserData(sprite);
        }
	}

	/**
	 * Both arguments use the smaller of the two values, multiplied by growFactor.
	 */
	private void reverseSprite() {
        if (sprite.getWidth() > sprite.getHeight()) {

            sprite.setSize(sprite.getHeight() * growFactor, sprite.getHeight() * growFactor);
        } else {

            sprite.setSize(sprite.getWidth() * growFactor, sprite.getWidth() * growFactor);
        }
    }

	public void reset() {
    }

	public final void syncSprites() {
		// Restaura el tamaño del sprite y su región original
        sprite.setSize(worldWidth, worldHeight);
        sprite.setRegion((TextureRegion) originalSprite);
    }

	protected final boolean shouldSpawn() {
        // spawnChance is compared with a value in [0, 1), so 0 never spawns and 1 or more always
        // spawns unless alwaysSpawn is set.
        return alwaysSpawn || Math.random() < spawnChance;
    }

	 /**
	  * With applyToBody true, body and sprite must already exist, so this is only valid after
	  * create.
	  */
	 public final void setBasePosition(float x, boolean applyToBody) {
        // This branch does not update centerX or centerY, so the bobbing bounds keep their
        // earlier values.
        if (moveMode == 1) { // Altura fija, cerca de la mitad de la plataforma

            if (!applyToBody) {
				bodyDef.position.set(x, worldHeight / 2f + -1f);
			} else {
				body.setTransform(x, worldHeight / 2f + -1f, 0f);
			}
        } else { // Altura aleatoria dentro del rango permitido
            // The center ranges from scaleY * minPositionRatio - worldHeight/2 up to scaleY -
            // worldHeight/2. For example, scaleY 9, ratio 0.5 and height 1 give [4.0, 8.5).
            centerY = (float) (game.scaleY * minPositionRatio + Math.random() * (game.scaleY * (1f - minPositionRatio)) - worldHeight / 2);

            this.centerX = x;
            if (!applyToBody) {
				bodyDef.position.set(centerX, centerY);
			} else {
				body.setTransform(this.centerX, centerY, 0f);
				sprite.setSize(worldWidth, worldHeight);
			}
        }
    }
}
