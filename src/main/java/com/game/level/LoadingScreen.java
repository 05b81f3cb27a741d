/*
 * Shows a loading screen while the asset manager loads the game's assets, then fades out and
 * switches to GameScreen. The constructor takes the loader atlas, which must already be loaded,
 * and sizes the sun, flash and cloud from coverArea. Show queues the rest of the loading. Each
 * render call reads progress, draws the scene with a percent label over the sun, and animates it.
 * Once progress passes 50, the Facebook helper state is reset once and, with an open session, two
 * more atlases are queued. When the manager reports done, alpha drops each frame until the screen
 * is replaced.
 */
package com.game.level;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.facebook.Session;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.facebook.FacebookHelper;
import com.game.util.ErrorReporter;
import com.badlogic.gdx.graphics.GL20;

/** The type Loading screen. */
public final class LoadingScreen implements Screen {
    private Game game;
    private com.badlogic.gdx.graphics.Color batchColor;
    public TextureAtlas atlas;
    public Sprite backgroundRegion;
    public Sprite nameRegion;
    public Sprite cloudRegion;
    public Sprite sunRegion;
    public Sprite sunFlash1Region;
    public Sprite sunFlash2Region;
    private float sunFlash1Rotation;
    private float sunFlash2Rotation;
    /**
     * Set once progress reaches exactly 100. After that, batchColor and lastTickTime stop being
     * refreshed.
     */
    private boolean loadingDone;
    /**
     * Guards the Facebook reset so it runs on only one frame.
     */
    private boolean sessionStarted;
    private float progress, percentWidth, sunX, sunY, sunSize, sunFlashX, sunFlashY,
            sunFlashSize, cloudX, cloudY, cloudWidth, cloudHeight;
    /**
     * Batch alpha for the fade-out, going from 1 down to 0 in steps of 0.08.
     */
    private float fadeAlpha;
    /**
     * Time of the last frame while loading. The fade waits until at least 10 ms have passed since
     * it.
     */
    private long lastTickTime;

    /**
     * Instantiates a new Loading screen.
     *
     * @param gameClass the game class
     */
    public LoadingScreen(Game gameClass) {
        game = gameClass;
        fadeAlpha = 1f;
        loadingDone = false;
        AssetLoader assets = game.assets;
        // AssetManager.get throws if the loader atlas isn't loaded yet, so it must be finished
        // before this screen is built.
        atlas = assets.assetManager2.get(assets.imageDirectory + "/load/loaderScreen.pack", TextureAtlas.class);
        backgroundRegion = new Sprite(atlas.findRegion("background"));
        nameRegion = new Sprite(atlas.findRegion("Name"));
        cloudRegion = new Sprite(atlas.findRegion("cloud"));
        sunRegion = new Sprite(atlas.findRegion("sun"));
        sunFlash1Region = new Sprite(atlas.findRegion("sunFlash1"));
        sunFlash2Region = new Sprite(atlas.findRegion("sunFlash2"));
        sunFlash1Rotation = 0;
        // The two flash sprites start 45 degrees apart and turn in opposite directions in render.
        sunFlash2Rotation = 45;
        // Positions are fractions of the coverArea fields. Example: with width
        // at 1000, sunX is 688 and sunSize is 84.2.
        sunX = 0.688F * game.assets.coverArea.width;
        sunY = 0.7468F * game.assets.coverArea.height;
        sunSize = 0.0842F * game.assets.coverArea.width;
        sunFlashX = 0.62F * game.assets.coverArea.width;
        sunFlashY = 0.625F * game.assets.coverArea.height;
        sunFlashSize = 0.22F * game.assets.coverArea.width;
        cloudY = 0.640F * game.assets.coverArea.height;
        cloudWidth = 0.221F * game.assets.coverArea.width;
        cloudHeight = 0.212F * game.assets.coverArea.height;
    }


    /** {@inheritDoc} */
    @Override
    public void show() {
        // Only queues the game's assets. Loading itself proceeds in render through update().
        game.assets.loadAssets();
        game.assets.loadStageAssets(1);
        game.assets.loadProgressFont();
        lastTickTime = System.currentTimeMillis();
        // The cloud starts at this x each time the screen is shown and drifts right from there.
        cloudX = 0.62F * game.assets.coverArea.width;

    }

    /** {@inheritDoc} */
    @Override
    public void resize(int width, int height) {

    }

    /** {@inheritDoc} */
    @Override
    public void render(float delta) {
        try {
            Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
            // 16384 is the color buffer bit
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            // getProgress runs from 0 to 1 and is scaled here to a percent. Queuing more assets
            // later lowers it again.
            progress = game.assets.assetManager2.getProgress() * 100;
            // The text width centres the label on the sun: x is the sun's middle minus half the
            // width.
            percentWidth = new GlyphLayout(game.assets.progressFont, ((int) progress + "%")).width;
            game.batch.begin();
            // This block runs before loadingDone can be set below, so batchColor is assigned at
            // least once before the fade step reads it.
            if (!loadingDone) {
                game.assets.progressFont.draw(game.batch, (int) progress + "%", sunX + sunSize / 2F - percentWidth / 2F, sunY + sunSize / 2 + game.assets.progressFont.getLineHeight() / 1.5f);
                lastTickTime = System.currentTimeMillis();
                batchColor = game.batch.getColor();
            }
            // This is an exact float compare, so only the value where getProgress returns 1 sets
            // the flag.
            if (progress == 100) {
                loadingDone = true;
            }
            // Runs on the first frame past 50 percent. Queuing the two window atlases makes
            // update() return false again until they load, so the fade waits for them too.
            if (progress > 50 && !sessionStarted) {
                sessionStarted = true;

                game.session = Session.getActiveSession();
                FacebookHelper.facebookId = null;
                FacebookHelper.facebookFriends = null;
                FacebookHelper.friendEntries = null;
                FacebookHelper.myPicture = null;
                FacebookHelper.friendSprites = null;
                FacebookHelper.previousPageRequest = null;
                FacebookHelper.friendsJson = null;
                FacebookHelper.rankingSynced = true;
                FacebookHelper.profileLoaded = false;
                FacebookHelper.friendsLoaded = false;
                FacebookHelper.friendsSorted = false;
                FacebookHelper.friendsSynced = true;
                if (game.session != null && game.session.isOpened()) {
                    FacebookHelper.runSessionTask(game.session);
                    game.assets.assetManager2.load(game.assets.imageDirectory + "/windows/windowInviteFriends.pack", TextureAtlas.class);
                    game.assets.assetManager2.load(game.assets.imageDirectory + "/windows/windowRanking.pack", TextureAtlas.class);
                }
            }
            // update() loads a step and returns true once the queue is empty. Each qualifying
            // frame takes 0.08 off alpha: 1, 0.92, and so on down to 0.04 after 12 frames, so the
            // 13th goes below zero, is clamped and switches the screen.
            if ((game.assets.assetManager2.update()) && (System.currentTimeMillis() - lastTickTime) >= 10) {
                fadeAlpha -= 0.08f;
                if (fadeAlpha < 0f) {
                    fadeAlpha = 0f;
                }
                // batchColor keeps the value from the last frame before loadingDone was set.
                batchColor.a = fadeAlpha;
                game.batch.setColor(batchColor);
                if (fadeAlpha <= 0f) {
                    game.setScreen(new GameScreen(game));
                    // dispose is empty, so this releases nothing; the atlas stays with the asset
                    // manager.
                    dispose();
                }
            }
            game.batch.draw(backgroundRegion, game.assets.coverArea.x, game.assets.coverArea.y, game.assets.coverArea.width, game.assets.coverArea.height);
            // y is placed so the region's top edge sits screenHeight above y.
            game.batch.draw(nameRegion, game.assets.coverArea.x + (game.assets.coverArea.width - game.assets.screenWidth), game.assets.coverArea.y + game.assets.screenHeight - (game.assets.screenHeight * 0.37f), game.assets.screenWidth * 0.36f, game.assets.screenHeight * 0.37f);
            game.batch.draw(sunRegion, sunX, sunY, sunSize, sunSize);
            // An origin at half the size makes each flash turn about its centre.
            game.batch.draw(sunFlash2Region, sunFlashX, sunFlashY, sunFlashSize / 2F, sunFlashSize / 2F, sunFlashSize, sunFlashSize, 1F, 1F, sunFlash2Rotation);
            game.batch.draw(sunFlash1Region, sunFlashX, sunFlashY, sunFlashSize / 2F, sunFlashSize / 2F, sunFlashSize, sunFlashSize, 1F, 1F, sunFlash1Rotation);
            game.batch.draw(cloudRegion, cloudX, cloudY, cloudWidth, cloudHeight);
            // The label is hidden once the fade brings alpha to 0.4 or lower.
            if (fadeAlpha > 0.4f) {
                game.assets.progressFont.draw(game.batch, (int) progress + "%", sunX + sunSize / 2F - percentWidth / 2F, sunY + sunSize / 2 + game.assets.progressFont.getLineHeight() / 1.5f);
            }
            game.batch.end();
            // These steps are per frame and not scaled by delta, so the speed follows the frame
            // rate.
            cloudX += 0.1F;
            sunFlash1Rotation += 0.1F;
            sunFlash2Rotation -= 0.1F;
        } catch (Exception reason) {
            // Any exception in a frame is reported and the application exits.
            ErrorReporter.reportException(reason);
            Gdx.app.exit();
        }
    }


    /** {@inheritDoc} */
    @Override
    public void dispose() {

    }

    /** {@inheritDoc} */
    @Override
    public void hide() {

    }

    /** {@inheritDoc} */
    @Override
    public void pause() {

    }

    /** {@inheritDoc} */
    @Override
    public void resume() {

    }


}
