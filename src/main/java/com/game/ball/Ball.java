/*
 * Models the ball: the constructor builds a Box2D circle body in the screen's world, sizes its
 * sprites from the world height, and stacks avatar layers whose gains lengthen or shorten power-up
 * durations. It also loads the ball atlas once if needed. initFire must run before hasFire or
 * hasFireBonus is set, because updateFire, drawFire and drawFlames use the sprites it builds. Each
 * draw method acts only while its flag is set (fire flags, isExiting, isShaking, popupBonusType),
 * and the fire and exit animations share stateTime. resetContacts and setContact keep a
 * per-category map of which obstacle bits the ball may destroy.
 */
package com.game.ball;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Align;
import com.game.Game;
import com.game.GameConfig;
import com.game.GameConstants;
import com.game.assets.AssetLoader;
import com.game.ball2.AvatarGain;
import com.game.ball2.AvatarSlot;
import com.game.level.GameScreen;
import com.game.util.NumberFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class đại diện cho một quả bóng trong game.
 */
public final class Ball {
    /**
     * Screen x of the bonus pop-up, fixed once when a pop-up starts so the text does not follow
     * later camera moves.
     */
    private float popupBaseX;
    private Animation<TextureRegion> shakeAnimation;
    public float propulsionTime;
    /**
     * bonusB to bonusG are fractional gains summed by addBonus from valid avatar layers: b scales
     * destructionDuration, c magnetDuration, d propulsionDuration, e windDuration, f
     * weightDuration and g plumeDuration.
     */
    public float bonusC;
    private Sprite shakeSprite;
    public boolean destroysAllCategories;
    public Sprite exitSprite;
    /**
     * Seconds the shake effect has been drawn, taken from the frame delta; the overlay starts once
     * it passes 2.
     */
    private float shakeTime;
    public boolean hasFire;
    public float plumeTime;
    public float destructionTime;
    private float popupOffsetY;
    public boolean hasFireBonus;
    public Sprite fireSprite;
    public float bonusB;
    public float magnetTime;
    public boolean isShaking;
    public float bonusD;
    public float weightTime;
    public boolean destructionActive;
    private Animation<TextureRegion> shakeOverlayAnimation;
    public float bonusE;
    public float bonusG;
    private Sprite shakeOverlaySprite;
    public boolean isExiting;
    public Animation<TextureRegion> fireAnimation;

    // Danh sách các sprite lửa quanh bóng
    public List<Sprite> flameSprites;
    public float windTime;
    /**
     * Animation clock shared by updateFire and drawExit, so both advance it while their effects
     * run together.
     */
    private float stateTime;
    public boolean plumeActive;
    public boolean weightActive;
    public Animation<TextureRegion> exitAnimation;
    private boolean isPopupStarted;
    /**
     * Sideways force applied now and then during a shake: screenHeight × GameConfig.drag / 1080,
     * so 20 for a 2160-pixel screen with drag 10.
     */
    private float shakeForce;
    public float bonusF;
    public float flameRotation;

    // Loại bonus đang hiển thị pop-up ("b".."g"), null nếu không có
    public String popupBonusType;
    public boolean isInvincible = false;
    public boolean magnetActive = false;
    // The roulette wheel is spinning.
    public boolean rouletteSpinning;
    public float invincibleDuration = 0.5F;
    public float invincibleTime = 0.0F;
    private final float friction;
    private final float restitution;
    /**
     * Atlas region names for the ball's states; the show methods write these same literals into
     * regionName.
     */
    public final float targetFps;
    public final String fireStateKey;
    public final String idleStateKey;
    public final String hitStateKey;
    public final String flashStateKey;
    public String regionName;
    /**
     * Durations start from GameConfig and are scaled once by the avatar bonuses at the end of the
     * constructor.
     */
    public float destructionDuration;
    public float magnetDuration;
    public float propulsionDuration;
    public float weightDuration;
    public float plumeDuration;
    public float windDuration;
    private Game owner;
    /**
     * Screen that owns the Box2D world; the ball registers its body there, reads its camera for
     * pop-ups and hands it the computed density.
     */
    private GameScreen spriteSync;

    // Trạng thái va chạm theo từng category bit
    public Map<Short, Boolean> destroyableCategories;
    /**
     * One eighteenth of the world height: with scaleY = 9 the radius is 0.5 and the diameter 1.
     */
    public final float radiusFactor;
    public final float radius;
    private final float density;

    // Đối tượng vật lý Box2D của bóng
    public Body body;

    // Fixture đại diện cho phần thể xác định va chạm của bóng
    public Fixture fixture;

    // Sprite chính thể hiện hình ảnh bóng
    public Sprite mainSprite;

    // Các lớp avatar vẽ chồng lên bóng
    public Sprite layer0Sprite;
    public Sprite layer1Sprite;
    public Sprite layer2Sprite;
    public Sprite layer3Sprite;
    public Sprite layer4Sprite;

    // Đánh dấu lớp 1 đang dùng hình mặc định
    public boolean isDefaultLayer;

    /**
     * Order matters: the contact map is filled first, then the body and its fixture, then the main
     * sprite and avatar layers, and last the bonus scaling, which needs every gain already summed.
     * Reads avatar slots 0 to 4 from Game.user.
     */
    public Ball(Game owner, GameScreen spriteSync) {
        friction = 0.5F;
        restitution = 0.7F;
        targetFps = 60.0F;
        fireStateKey = "b8";
        idleStateKey = "b1";
        hitStateKey = "b4";
        flashStateKey = "b6";
        regionName = "b1";
        destructionDuration = GameConfig.destructionTime;
        magnetDuration = GameConfig.magnetTime;
        propulsionDuration = GameConfig.propulsionTime;
        weightDuration = GameConfig.weightTime;
        plumeDuration = GameConfig.plumeTime;
        windDuration = GameConfig.windTime;
        this.owner = owner;
        this.spriteSync = spriteSync;
        destructionDuration = GameConfig.destructionTime;
        // destroyableCategories has to exist before resetContacts, which writes into it.
        destroyableCategories = new HashMap<>();
        resetContacts();
        BodyDef bodyDef = new BodyDef();
        FixtureDef fixtureDef = new FixtureDef();
        bodyDef.type = BodyDef.BodyType.DynamicBody;
        // The body starts at the centre of the world.
        bodyDef.position.set(owner.scaleX / 2.0F,
                owner.scaleY / 2.0F);
        bodyDef.angularDamping = 0.8F;
        radiusFactor = 0.055555556F;
        // Physics radius in world units; every sprite size below is a multiple of it.
        radius = owner.scaleY * radiusFactor;
        CircleShape shape = new CircleShape();
        shape.setRadius(radius);
        // Density comes from the radius in screen pixels, not world units: with screenHeight 1080
        // the screen radius is 60, the sphere volume about 904779, and density is ballMass divided
        // by that.
        float screenRadius = owner.assets.screenHeight * radiusFactor;
        // Khối lượng cố định chia cho thể tích hình cầu (4/3 * pi * r^3)
        density = (float) (GameConfig.ballMass
                / (12.566370614359172 * screenRadius * screenRadius * screenRadius / 3.0));
        // The screen keeps the same density value.
        spriteSync.ballDensity = density;
        fixtureDef.shape = shape;
        fixtureDef.friction = 0.5F;
        fixtureDef.restitution = 0.7F;
        fixtureDef.density = density;
        fixtureDef.filter.categoryBits = 1;
        // Mask 2047 sets bits 1 through 1024, so the ball (category 1) collides with every
        // category from 1 to 1024.
        fixtureDef.filter.maskBits = 2047;
        body = spriteSync.world.createBody(bodyDef);
        fixture = body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the shape's native memory can be freed right
        // away.
        shape.dispose();
        // Loads the ball atlas on first use; assetManager2 must already have finished loading the
        // pack, or get throws.
        if (owner.assets.lateralBallsAtlas == null) {
            AssetLoader assets = owner.assets;
            assets.lateralBallsAtlas = assets.assetManager2.get(assets.imageDirectory + "/lateralBalls.pack",
                    TextureAtlas.class);
        }
        mainSprite = new Sprite(owner.assets.lateralBallsAtlas.findRegion(regionName));
        mainSprite.setSize(radius * 2.0F,
                radius * 2.0F);
        mainSprite.setOrigin(mainSprite.getWidth() / 2.0F,
                mainSprite.getHeight() / 2.0F);
        // The body's user data carries mainSprite; the region methods set it again after each
        // swap.
        body.setUserData(mainSprite);
        // Stores the body under the screen's next free index and advances that counter.
        spriteSync.bodies.put(spriteSync.bodyCount++, body);
        layer0Sprite = null;
        layer1Sprite = null;
        layer2Sprite = null;
        layer3Sprite = null;
        layer4Sprite = null;
        // Avatar layers are 1.42 times the ball diameter: 1.42 for a radius of 0.5, and 1.6 times
        // that (2.272) for layers 0 and 4.
        float layerSize = 1.42F * radius * 2.0F;
        AvatarSlot slot0 = Game.user.getAvatars().get(0);
        // A valid slot-0 avatar replaces all other layers; layers 1 to 4 are only built in the
        // else branch.
        if (slot0 != null
                && Game.storage.validateActivation(0, slot0.getAvatarId())) {
            Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer0/"
                    + slot0.getItem().getFile() + ".png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            layer0Sprite = new Sprite(texture);
            layer0Sprite.setSize(1.6F * layerSize, 1.6F * layerSize);
            layer0Sprite.setOrigin(1.6F * layerSize / 2.0F, layerSize * 1.6F / 2.0F);
            AvatarGain bonus = Game.storage.getAvatarGain(0, slot0.getAvatarId());
            // The gain is added only when storage confirms it for this slot and avatar.
            if (Game.storage.validateGain(0, bonus.getAvatarId(), bonus.getPowerId())) {
                addBonus(bonus.getPowerId(), bonus.getValue());
            }
        } else {
            AvatarSlot slot1 = Game.user.getAvatars().get(1);
            if (slot1 != null && Game.storage.validateActivation(1, slot1.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer1/"
                        + slot1.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer1Sprite = new Sprite(texture);
                layer1Sprite.setSize(layerSize, layerSize);
                layer1Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                // RGB arrive as 0 to 255 and alpha as 0 to 100, so A = 50 gives half opacity.
                layer1Sprite.setColor(slot1.getR() / 255.0F,
                        slot1.getG() / 255.0F, slot1.getB() / 255.0F,
                        slot1.getA() / 100f);
                isDefaultLayer = false;
                AvatarGain bonus = Game.storage.getAvatarGain(1, slot1.getAvatarId());
                if (Game.storage.validateGain(1, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            } else {
                // Without a valid slot-1 avatar a plain default image is used, with no tint and no
                // gain, and isDefaultLayer records that.
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer1/0.png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer1Sprite = new Sprite(texture);
                layer1Sprite.setSize(layerSize, layerSize);
                layer1Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                isDefaultLayer = true;
            }
            // Slots 2, 3 and 4 are each optional and independent of one another.
            AvatarSlot slot2 = Game.user.getAvatars().get(2);
            if (slot2 != null && Game.storage.validateActivation(2, slot2.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer2/"
                        + slot2.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer2Sprite = new Sprite(texture);
                layer2Sprite.setSize(layerSize, layerSize);
                layer2Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                layer2Sprite.setColor(slot2.getR() / 255.0F,
                        slot2.getG() / 255.0F, slot2.getB() / 255.0F,
                        slot2.getA() / 100f);
                AvatarGain bonus = Game.storage.getAvatarGain(2, slot2.getAvatarId());
                if (Game.storage.validateGain(2, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            }
            AvatarSlot slot3 = Game.user.getAvatars().get(3);
            if (slot3 != null && Game.storage.validateActivation(3, slot3.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer3/"
                        + slot3.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer3Sprite = new Sprite(texture);
                layer3Sprite.setSize(layerSize, layerSize);
                layer3Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                layer3Sprite.setColor(slot3.getR() / 255.0F,
                        slot3.getG() / 255.0F, slot3.getB() / 255.0F,
                        slot3.getA() / 100f);
                AvatarGain bonus = Game.storage.getAvatarGain(3, slot3.getAvatarId());
                if (Game.storage.validateGain(3, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            }
            AvatarSlot slot4 = Game.user.getAvatars().get(4);
            if (slot4 != null && Game.storage.validateActivation(4, slot4.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer4/"
                        + slot4.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer4Sprite = new Sprite(texture);
                layer4Sprite.setSize(1.6F * layerSize, 1.6F * layerSize);
                layer4Sprite.setOrigin(1.6F * layerSize / 2.0F, layerSize * 1.6F / 2.0F);
                layer4Sprite.setColor(slot4.getR() / 255.0F,
                        slot4.getG() / 255.0F, slot4.getB() / 255.0F,
                        slot4.getA() / 100f);
                AvatarGain bonus = Game.storage.getAvatarGain(4, slot4.getAvatarId());
                if (Game.storage.validateGain(4, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            }
        }
        // Bonuses b, c and d count only when positive, and e, f and g only when negative. Each one
        // scales its stat by (1 + bonus): destructionDuration = 10 with bonusB = 0.2 gives 12, and weightDuration = 5
        // with bonusF = -0.1 gives 4.5.
        if (bonusB > 0.0F) {
            destructionDuration += bonusB * destructionDuration;
        }
        if (bonusC > 0.0F) {
            magnetDuration += bonusC * magnetDuration;
        }
        if (bonusD > 0.0F) {
            propulsionDuration += bonusD * propulsionDuration;
        }
        if (bonusF < 0.0F) {
            weightDuration += bonusF * weightDuration;
        }
        if (bonusG < 0.0F) {
            plumeDuration += bonusG * plumeDuration;
        }
        if (bonusE < 0.0F) {
            windDuration += bonusE * windDuration;
        }
    }

    /**
     * Frees the avatar layer textures that the constructor loaded for this ball alone; the screen
     * calls it as it disposes its world.
     */
    public final void disposeLayers() {
        // Every non-null layer texture is disposed, including the default slot-1 image; afterwards
        // the layer sprites must not be drawn.
        for (Sprite layer : new Sprite[] {layer0Sprite, layer1Sprite, layer2Sprite, layer3Sprite, layer4Sprite}) {
            if (layer != null) {
                layer.getTexture().dispose();
            }
        }
    }

    /**
     * Swaps mainSprite to the current regionName at the normal diameter, with the origin at the
     * centre so rotation turns the sprite about the ball's centre.
     */
    private void applyRegion() {
        mainSprite.setRegion(owner.assets.lateralBallsAtlas.findRegion(regionName));
        mainSprite.setSize(radius * 2.0F, radius * 2.0F);
        mainSprite.setOrigin(mainSprite.getWidth() / 2.0F,
                mainSprite.getHeight() / 2.0F);
        body.setUserData(mainSprite);
    }

    /**
     * Same as applyRegion but drawn 1.5 times larger, so a radius of 0.5 gives a 1.5-unit sprite.
     */
    private void applyLargeRegion() {
        mainSprite.setRegion(owner.assets.lateralBallsAtlas.findRegion(regionName));
        mainSprite.setSize(radius * 2.0F * 1.5F,
                radius * 2.0F * 1.5F);
        mainSprite.setOrigin(mainSprite.getWidth() / 2.0F,
                mainSprite.getHeight() / 2.0F);
        body.setUserData(mainSprite);
    }

    /**
     * The hit image is skipped while either fire flag is on, so the fire image stays visible.
     */
    public final void showHitRegion() {
        if (!hasFire && !hasFireBonus) {
            regionName = "b4";
            applyRegion();
        }
    }

    /**
     * Ignored during the exit run so the idle image does not replace the exit look.
     */
    public final void showIdleRegion() {
        if (!isExiting) {
            regionName = "b1";
            applyRegion();
        }
    }

    public final void showFireRegion() {
        regionName = "b8";
        applyRegion();
    }

    /**
     * Shows the flash image at 1.5 times the diameter, the same sizing that applyLargeRegion uses.
     */
    public final void showFlashRegion() {
        regionName = "b6";
        mainSprite.setRegion(owner.assets.lateralBallsAtlas.findRegion(regionName));
        mainSprite.setSize(radius * 2.0F * 1.5F,
                radius * 2.0F * 1.5F);
        mainSprite.setOrigin(mainSprite.getWidth() / 2.0F,
                mainSprite.getHeight() / 2.0F);
        body.setUserData(mainSprite);
    }

    /**
     * Clears the eight obstacle bits 8 to 1024 and the destroy-all flag; needs
     * destroyableCategories to exist first.
     */
    public final void resetContacts() {
        destroysAllCategories = false;
        destroyableCategories.put((short) 8, false);
        destroyableCategories.put((short) 16, false);
        destroyableCategories.put((short) 32, false);
        destroyableCategories.put((short) 64, false);
        destroyableCategories.put((short) 128, false);
        destroyableCategories.put((short) 256, false);
        destroyableCategories.put((short) 512, false);
        destroyableCategories.put((short) 1024, false);
    }

    /**
     * Only one contact is marked after this call: everything is cleared first. Category 0 then
     * sets destroysAllCategories, and any other value is stored as a key, even one outside the eight that
     * reset writes.
     */
    private void setContact(short category) {
        resetContacts();
        if (category == 0) {
            destroysAllCategories = true;
        } else {
            destroyableCategories.put(category, true);
        }
    }

    /**
     * Only advances while a fire flag is on; initFire must have built fireSprite and fireAnimation
     * first or this throws.
     */
    public final void updateFire(float delta) {
        if (hasFire || hasFireBonus) {
            stateTime += delta;
            fireSprite.setRegion(fireAnimation.getKeyFrame(stateTime,
                    false));
        }
    }

    /**
     * Draws the trail pointing along the velocity: vx = 3, vy = 3 gives 45° + 90° = 135°; vx = 3,
     * vy = -3 gives 90° - 45° = 45°; the negative-x branches mirror these to -135° and -45°. With
     * vx = 0 no branch matches and the angle is 0.
     */
    private void drawFire(SpriteBatch batch) {
        double rotation = 0.0;
        if (!isExiting && (hasFire || hasFireBonus)) {
            float velocityX = body.getLinearVelocity().x;
            float velocityY = body.getLinearVelocity().y;
            double angle;
            // Góc của ngọn lửa theo hướng vận tốc
            if (velocityX > 0.0F && velocityY >= 0.0F) {
                angle = Math.toDegrees(Math.atan(Math.abs(velocityY / velocityX))
                        + 1.5707963267948966);
            } else if (velocityX < 0.0F && velocityY >= 0.0F) {
                angle = -Math.toDegrees(Math.atan(Math.abs(velocityY / velocityX))
                        + 1.5707963267948966);
            } else if (velocityX < 0.0F && velocityY <= 0.0F) {
                angle = -Math.toDegrees(1.5707963267948966
                        - Math.atan(Math.abs(velocityY / velocityX)));
            } else if (velocityX > 0.0F && velocityY <= 0.0F) {
                angle = Math.toDegrees(1.5707963267948966
                        - Math.atan(Math.abs(velocityY / velocityX)));
            } else {
                angle = 0.0;
            }
            // Guards the angle against NaN or infinite values before it reaches the sprite.
            if (Double.isNaN(angle) || Double.isInfinite(angle)) {
                angle = 0.0;
            }
            // Below 5 units/s on both axes the trail keeps a fixed 2.3r × 4r size and rotation
            // stays 0, so it stands upright.
            if (Math.abs(body.getLinearVelocity().x) < 5.0F
                    && Math.abs(body.getLinearVelocity().y) < 5.0F) {
                fireSprite.setSize(radius * 2.3F, radius * 4.0F);
            } else {
                Math.abs(body.getLinearVelocity().x);
                Math.abs(body.getLinearVelocity().y);
                // Trail length grows with horizontal speed only: vx = 10 with radius 0.5 gives 10
                // × 0.5 × 0.4 = 2 units.
                float speedX = Math.abs(body.getLinearVelocity().x);
                fireSprite.setSize(radius * 2.3F,
                        speedX * radius * 0.4F);
                rotation = angle;
            }
            // Centred on the body horizontally, with its bottom one radius below the centre; with
            // initFire's origin at (r, r) the sprite pivots about the ball's centre.
            fireSprite.setPosition(body.getPosition().x
                    - fireSprite.getWidth() / 2.0F,
                    body.getPosition().y - radius);
            fireSprite.setRotation((float) rotation);
            fireSprite.draw(batch);
        }
    }

    /**
     * Draws the four flame sprites built by initFire, so it needs initFire to have run while a
     * fire flag is set.
     */
    private void drawFlames(SpriteBatch batch) {
        if (!isExiting && (hasFire || hasFireBonus)) {
            flameRotation += 25.0F;
            if (flameRotation == 360.0F) {
                flameRotation = 0.0F;
            }
            for (int i = 0; i < 4; i++) {
                flameSprites.get(i).draw(batch);
            }
        }
    }

    /**
     * Math.random() is below 1, so index is always 1 and the pre-decrement picks frame set 0. A
     * second call only rewinds the sprite to the first frame.
     */
    private void initExitAnimation() {
        int index = (short) (int) (Math.random() * 1.0 + 1.0);
        if (exitAnimation == null) {
            exitAnimation = new Animation<TextureRegion>(0.05F,
                    owner.assets.trailPropulsionFrames.get(--index));
            exitAnimation.setPlayMode(Animation.PlayMode.LOOP);
            exitSprite = new Sprite(exitAnimation.getKeyFrame(0.0F, false));
        } else {
            exitSprite.setRegion(exitAnimation.getKeyFrame(0.0F, false));
        }
    }

    /**
     * Builds the exit animation lazily, then overrides the body's velocity on every call. The x
     * speed is worldWidth × exitSpeedFactor. The y speed is -2 while the body is above worldHeight
     * / 2 and 0 otherwise.
     */
    public final void drawExit(SpriteBatch batch, float delta) {
        if (isExiting) {
            if (exitAnimation == null) {
                int index = (short) (int) (Math.random() * 1.0 + 1.0);
                if (exitAnimation == null) {
                    exitAnimation = new Animation<TextureRegion>(0.05F,
                            owner.assets.trailPropulsionFrames.get(--index));
                    exitAnimation.setPlayMode(Animation.PlayMode.LOOP);
                    exitSprite = new Sprite(exitAnimation.getKeyFrame(0.0F,
                            false));
                } else {
                    exitSprite.setRegion(exitAnimation.getKeyFrame(0.0F, false));
                }
            }
            // Above the world's midline the ball also drifts down at 2 units/s; at or below it,
            // vertical speed is zeroed.
            if (body.getPosition().y
                    > owner.scaleY / 2.0F) {
                body.setLinearVelocity(owner.scaleX
                        * GameConfig.propulsionSpeed, -2.0F);
            } else {
                body.setLinearVelocity(owner.scaleX
                        * GameConfig.propulsionSpeed, 0.0F);
            }
            // Angle is reset to 0 every call so the trail and ball stay level during the exit.
            body.setTransform(body.getPosition().x,
                    body.getPosition().y, 0.0F);
            stateTime += delta;
            exitSprite.setRegion(exitAnimation.getKeyFrame(stateTime,
                    false));
            // The trail is 15r wide and 4r high; x = bodyX - width + 2r puts its right edge 2r
            // past the ball's centre, so it stretches back to the left, vertically centred on the
            // ball.
            exitSprite.setSize(radius * 15.0F, radius * 4.0F);
            exitSprite.setPosition(body.getPosition().x
                    - exitSprite.getWidth() + radius * 2.0F,
                    body.getPosition().y - radius * 2.0F);
            exitSprite.draw(batch);
        }
    }

    /**
     * Builds both wind animations once: a strip covering the screen width and half its height
     * (0.02 s frames) and a full-screen overlay (0.04 s frames). A later call only rewinds both to
     * their first frames.
     */
    private void initShakeAnimation() {
        if (shakeAnimation == null) {
            shakeAnimation = new Animation<TextureRegion>(0.02F,
                    owner.assets.windFrames.get(0));
            shakeAnimation.setPlayMode(Animation.PlayMode.LOOP);
            shakeSprite = new Sprite(shakeAnimation.getKeyFrame(0.0F, false));
            shakeSprite.setSize(owner.assets.screenWidth,
                    owner.assets.screenHeight / 2.0F);
            shakeOverlayAnimation = new Animation<TextureRegion>(0.04F,
                    owner.assets.windFrames.get(1));
            shakeOverlayAnimation.setPlayMode(Animation.PlayMode.LOOP);
            shakeOverlaySprite = new Sprite(shakeOverlayAnimation.getKeyFrame(0.0F, false));
            shakeOverlaySprite.setSize(owner.assets.screenWidth,
                    owner.assets.screenHeight);
            shakeForce = owner.assets.screenHeight
                    * GameConfig.drag / 1080.0F;
        } else {
            shakeSprite.setRegion(shakeAnimation.getKeyFrame(0.0F, false));
            shakeOverlaySprite.setRegion(shakeOverlayAnimation.getKeyFrame(0.0F, false));
        }
    }

    public final void drawShake(SpriteBatch batch) {
        if (isShaking) {
            if (shakeAnimation == null) {
                if (shakeAnimation == null) {
                    shakeAnimation = new Animation<TextureRegion>(0.02F,
                            owner.assets.windFrames.get(0));
                    shakeAnimation.setPlayMode(Animation.PlayMode.LOOP);
                    shakeSprite = new Sprite(shakeAnimation.getKeyFrame(0.0F,
                            false));
                    shakeSprite.setSize(owner.assets.screenWidth,
                            owner.assets.screenHeight / 2.0F);
                    shakeOverlayAnimation = new Animation<TextureRegion>(0.04F,
                            owner.assets.windFrames.get(1));
                    shakeOverlayAnimation.setPlayMode(Animation.PlayMode.LOOP);
                    shakeOverlaySprite = new Sprite(shakeOverlayAnimation.getKeyFrame(0.0F,
                            false));
                    shakeOverlaySprite.setSize(owner.assets.screenWidth,
                            owner.assets.screenHeight);
                    shakeForce = owner.assets.screenHeight
                            * GameConfig.drag / 1080.0F;
                } else {
                    shakeSprite.setRegion(shakeAnimation.getKeyFrame(0.0F, false));
                    shakeOverlaySprite.setRegion(shakeOverlayAnimation.getKeyFrame(0.0F, false));
                }
            }
            // Thỉnh thoảng đẩy bóng sang ngang
            if (Math.random() < 0.10000000149011612) {
                body.applyForceToCenter(shakeForce, 0.0F, true);
            }
            // Uses the global frame delta, not a parameter, so the shake timing follows real frame
            // time.
            shakeTime += Gdx.graphics.getDeltaTime();
            shakeSprite.setRegion(shakeAnimation.getKeyFrame(shakeTime,
                    true));
            shakeSprite.draw(batch);
            // The overlay joins after 2 seconds and is given shakeTime - 2, so it starts from its
            // own first frame.
            if (shakeTime > 2.0F) {
                shakeOverlaySprite.setRegion(shakeOverlayAnimation.getKeyFrame(shakeTime
                        - 2.0F, true));
                shakeOverlaySprite.draw(batch);
            }
        }
    }

    /**
     * Each bonus type is shown only with the sign that counts: b, c and d when positive, e, f and
     * g when negative. bonusB = 0.2 reads "+20%"; bonusF = -0.1 gets no added plus sign. Text is
     * right-aligned in a box 200 × screenWidth/1920 wide.
     */
    public final void drawBonusPopup(SpriteBatch batch) {
        if (popupBonusType != null) {
            // The base x is taken once, when the pop-up starts, at the camera x plus 0.88 of the
            // screen width.
            if (!isPopupStarted) {
                popupBaseX = spriteSync.camera.position.x
                        + owner.assets.screenWidth * 0.88F;
                popupOffsetY = 0.0F;
                isPopupStarted = true;
            }
            if (popupBonusType.equals("b") && bonusB > 0.0F) {
                owner.assets.yellowOrangeFont.draw(batch,
                        "+" + NumberFormatter.formatWhole(bonusB * 100.0F) + "%",
                        popupBaseX, popupOffsetY,
                        200.0F * (owner.assets.screenWidth / 1920.0F),
                        Align.right, true);
            }
            if (popupBonusType.equals("c") && bonusC > 0.0F) {
                owner.assets.yellowOrangeFont.draw(batch,
                        "+" + NumberFormatter.formatWhole(bonusC * 100.0F) + "%",
                        popupBaseX, popupOffsetY,
                        200.0F * (owner.assets.screenWidth / 1920.0F),
                        Align.right, true);
            }
            if (popupBonusType.equals("d") && bonusD > 0.0F) {
                owner.assets.yellowOrangeFont.draw(batch,
                        "+" + NumberFormatter.formatWhole(bonusD * 100.0F) + "%",
                        popupBaseX, popupOffsetY,
                        200.0F * (owner.assets.screenWidth / 1920.0F),
                        Align.right, true);
            }
            if (popupBonusType.equals("e") && bonusE < 0.0F) {
                owner.assets.yellowOrangeFont.draw(batch,
                        NumberFormatter.formatWhole(bonusE * 100.0F) + "%", popupBaseX, popupOffsetY,
                        200.0F * (owner.assets.screenWidth / 1920.0F),
                        Align.right, true);
            }
            if (popupBonusType.equals("f") && bonusF < 0.0F) {
                owner.assets.yellowOrangeFont.draw(batch,
                        NumberFormatter.formatWhole(bonusF * 100.0F) + "%", popupBaseX, popupOffsetY,
                        200.0F * (owner.assets.screenWidth / 1920.0F),
                        Align.right, true);
            }
            if (popupBonusType.equals("g") && bonusG < 0.0F) {
                owner.assets.yellowOrangeFont.draw(batch,
                        NumberFormatter.formatWhole(bonusG * 100.0F) + "%", popupBaseX, popupOffsetY,
                        200.0F * (owner.assets.screenWidth / 1920.0F),
                        Align.right, true);
            }
            // Pop-up trôi lên cho đến 1/7 chiều cao màn hình rồi biến mất
            if (popupOffsetY < owner.assets.screenHeight / 7.0F) {
                popupOffsetY += 3.0F
                        * (owner.assets.screenWidth / 1920.0F);
            } else {
                popupBonusType = null;
                isPopupStarted = false;
            }
        }
    }

    /**
     * Rebuilds the avatar layers with the same rules as the constructor, then scales the
     * durations. Gains are added to the existing totals and scaling applies to already scaled
     * durations, so a ball whose constructor has run would count each gain twice.
     */
    private void loadAvatarLayers() {
        layer0Sprite = null;
        layer1Sprite = null;
        layer2Sprite = null;
        layer3Sprite = null;
        layer4Sprite = null;
        float layerSize = 1.42F * radius * 2.0F;
        AvatarSlot slot0 = Game.user.getAvatars().get(0);
        if (slot0 != null
                && Game.storage.validateActivation(0, slot0.getAvatarId())) {
            Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer0/"
                    + slot0.getItem().getFile() + ".png"));
            texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            layer0Sprite = new Sprite(texture);
            layer0Sprite.setSize(layerSize * 1.6F, layerSize * 1.6F);
            layer0Sprite.setOrigin(layerSize * 1.6F / 2.0F, layerSize * 1.6F / 2.0F);
            AvatarGain bonus = Game.storage.getAvatarGain(0, slot0.getAvatarId());
            if (Game.storage.validateGain(0, bonus.getAvatarId(), bonus.getPowerId())) {
                addBonus(bonus.getPowerId(), bonus.getValue());
            }
        } else {
            AvatarSlot slot1 = Game.user.getAvatars().get(1);
            if (slot1 != null && Game.storage.validateActivation(1, slot1.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer1/"
                        + slot1.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer1Sprite = new Sprite(texture);
                layer1Sprite.setSize(layerSize, layerSize);
                layer1Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                layer1Sprite.setColor(slot1.getR() / 255.0F,
                        slot1.getG() / 255.0F, slot1.getB() / 255.0F,
                        slot1.getA() / 100f);
                isDefaultLayer = false;
                AvatarGain bonus = Game.storage.getAvatarGain(1, slot1.getAvatarId());
                if (Game.storage.validateGain(1, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            } else {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer1/0.png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer1Sprite = new Sprite(texture);
                layer1Sprite.setSize(layerSize, layerSize);
                layer1Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                isDefaultLayer = true;
            }
            AvatarSlot slot2 = Game.user.getAvatars().get(2);
            if (slot2 != null && Game.storage.validateActivation(2, slot2.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer2/"
                        + slot2.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer2Sprite = new Sprite(texture);
                layer2Sprite.setSize(layerSize, layerSize);
                layer2Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                layer2Sprite.setColor(slot2.getR() / 255.0F,
                        slot2.getG() / 255.0F, slot2.getB() / 255.0F,
                        slot2.getA() / 100f);
                AvatarGain bonus = Game.storage.getAvatarGain(2, slot2.getAvatarId());
                if (Game.storage.validateGain(2, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            }
            AvatarSlot slot3 = Game.user.getAvatars().get(3);
            if (slot3 != null && Game.storage.validateActivation(3, slot3.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer3/"
                        + slot3.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer3Sprite = new Sprite(texture);
                layer3Sprite.setSize(layerSize, layerSize);
                layer3Sprite.setOrigin(layerSize / 2.0F, layerSize / 2.0F);
                layer3Sprite.setColor(slot3.getR() / 255.0F,
                        slot3.getG() / 255.0F, slot3.getB() / 255.0F,
                        slot3.getA() / 100f);
                AvatarGain bonus = Game.storage.getAvatarGain(3, slot3.getAvatarId());
                if (Game.storage.validateGain(3, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            }
            AvatarSlot slot4 = Game.user.getAvatars().get(4);
            if (slot4 != null && Game.storage.validateActivation(4, slot4.getAvatarId())) {
                Texture texture = new Texture(Gdx.files.internal("data/images/xhdpi/avatars/layer4/"
                        + slot4.getItem().getFile() + ".png"));
                texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
                layer4Sprite = new Sprite(texture);
                layer4Sprite.setSize(layerSize * 1.6F, layerSize * 1.6F);
                layer4Sprite.setOrigin(layerSize * 1.6F / 2.0F, layerSize * 1.6F / 2.0F);
                layer4Sprite.setColor(slot4.getR() / 255.0F,
                        slot4.getG() / 255.0F, slot4.getB() / 255.0F,
                        slot4.getA() / 100f);
                AvatarGain bonus = Game.storage.getAvatarGain(4, slot4.getAvatarId());
                if (Game.storage.validateGain(4, bonus.getAvatarId(), bonus.getPowerId())) {
                    addBonus(bonus.getPowerId(), bonus.getValue());
                }
            }
        }
        if (bonusB > 0.0F) {
            destructionDuration += bonusB * destructionDuration;
        }
        if (bonusC > 0.0F) {
            magnetDuration += bonusC * magnetDuration;
        }
        if (bonusD > 0.0F) {
            propulsionDuration += bonusD * propulsionDuration;
        }
        if (bonusF < 0.0F) {
            weightDuration += bonusF * weightDuration;
        }
        if (bonusG < 0.0F) {
            plumeDuration += bonusG * plumeDuration;
        }
        if (bonusE < 0.0F) {
            windDuration += bonusE * windDuration;
        }
    }

    /**
     * Adds value to the matching bonus field, so gains of 0.1 and 0.15 of type "b" give bonusB =
     * 0.25. A null type or any name outside "b" to "g" changes nothing.
     */
    private void addBonus(String type, float value) {
        if (type != null) {
            if (type.equals("b")) {
                bonusB += value;
            }
            if (type.equals("c")) {
                bonusC += value;
            }
            if (type.equals("d")) {
                bonusD += value;
            }
            if (type.equals("e")) {
                bonusE += value;
            }
            if (type.equals("f")) {
                bonusF += value;
            }
            if (type.equals("g")) {
                bonusG += value;
            }
        }
    }

    /**
     * Scales each duration by (1 + bonus) under the same sign rules as the constructor. Each call
     * compounds: destruction 10 with bonusB = 0.2 becomes 12, then 14.4.
     */
    private void applyBonuses() {
        if (bonusB > 0.0F) {
            destructionDuration += bonusB * destructionDuration;
        }
        if (bonusC > 0.0F) {
            magnetDuration += bonusC * magnetDuration;
        }
        if (bonusD > 0.0F) {
            propulsionDuration += bonusD * propulsionDuration;
        }
        if (bonusF < 0.0F) {
            weightDuration += bonusF * weightDuration;
        }
        if (bonusG < 0.0F) {
            plumeDuration += bonusG * plumeDuration;
        }
        if (bonusE < 0.0F) {
            windDuration += bonusE * windDuration;
        }
    }

    public final void initFire() {
        // Both ring sprites span twice the ball's diameter; only ringsB gets a centred origin
        // here.
        owner.assets.ringsA.setSize(radius * 4.0F,
                radius * 4.0F);
        owner.assets.ringsB.setSize(radius * 4.0F,
                radius * 4.0F);
        owner.assets.ringsB.setOrigin(radius * 2.0F,
                radius * 2.0F);
        // Fire frames load once, on the first call: the loop runs only for i = 0 and stores frames
        // named "1-1" up to "1-N", with N = fireFrameCounts[0], under key 0.
        if (owner.assets.fireFrames == null) {
            AssetLoader assets = owner.assets;
            assets.fireAtlas = assets.assetManager2.get(assets.imageDirectory + "/animations/fire.pack",
                    TextureAtlas.class);
            assets.fireFrames = new ObjectMap<>();
            for (int i = 0; i <= 0; i++) {
                TextureRegion[] frames = new TextureRegion[GameConstants.fireFrameCounts[0]];
                for (int frame = 0; frame < GameConstants.fireFrameCounts[0]; frame++) {
                    frames[frame] = assets.fireAtlas.findRegion("1-" + (frame + 1));
                }
                assets.fireFrames.put(0, frames);
            }
        }
        // variant is always 1, so variant - 1 selects the frame set stored under key 0.
        short variant = (short) (int) (Math.random() * 1.0 + 1.0);
        fireAnimation = new Animation<TextureRegion>(0.02F,
                owner.assets.fireFrames.get(variant - 1));
        fireAnimation.setPlayMode(Animation.PlayMode.LOOP);
        fireSprite = new Sprite(fireAnimation.getKeyFrame(0.0F, false));
        // The trail is 2r by 4r with its origin r above its bottom edge; drawFire places that
        // bottom edge one radius below the ball, so the origin lands on the ball's centre.
        fireSprite.setSize(radius * 2.0F, radius * 4.0F);
        fireSprite.setOrigin(radius, radius);
        fireSprite.setColor(fireSprite.getColor().r,
                fireSprite.getColor().g,
                fireSprite.getColor().b, 0.7F);
        flameSprites = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            flameSprites.add(i,
                    new Sprite(fireAnimation.getKeyFrame(0.0F, false)));
            flameSprites.get(i).setSize(radius / 2.0F, radius * 2.0F);
            flameSprites.get(i)
                    .setColor(flameSprites.get(i).getColor().r,
                    flameSprites.get(i).getColor().g,
                    flameSprites.get(i).getColor().b, 1.0F);
            Sprite flame = flameSprites.get(i);
            float halfWidth = flameSprites.get(i).getWidth() / 2.0F;
            // The origin lies 1.2r plus half the sprite's width from its left edge, outside the
            // sprite, so rotating a flame swings it around a point beside it: for r = 0.5 each
            // flame is 0.25 wide and the origin sits 0.725 from that edge.
            flame.setOrigin(radius * 1.2F + halfWidth,
                    flameSprites.get(i).getHeight() / 2.0F);
        }
        // Sets fireSprite to its first frame now if a fire flag is already on; otherwise
        // updateFire does nothing.
        updateFire(0.0F);
    }
}
