package com.game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.game.GameConfig;
import com.game.ball2.DeviceInfo;
import com.game.PlayerLevel;
import com.game.Game;
import com.game.util.ErrorReporter;
import com.game.util.NumberFormatter;
import com.game.util.ShapeScaler;
import com.game.util.SoundManager;
import com.badlogic.gdx.utils.Align;

/**
 * Pantalla que muestra el nivel de las habilidades
 * del usuario y permite realizar upgrades.
 */
public final class PowerUpgradeScreen implements Screen {

    /**
     * Juego llamador.
     */
    Game game;

    /**
     * Batch para pintar.
     */
    public SpriteBatch batch;
    public OrthographicCamera camera;
    /**
     * Fase que contiene actores.
     */
    private Stage stage;



    /**
     * Boton para upgrades.
     */
    private TextButton upgradeButton;
    /**
     * Boton para regresar.
     */
    private TextButton backButton;
    /**
     * Label al resultado del upgrade.
     */
    Label resultLabel;
    /**
     * Object que puede almacenar un String, si viene
     * o no del mensaje fallido de upgrade.
     */
    Object statusMessage;


    /**
     * Tiempo que lleva visible el mensaje de resultado.
     */
    float messageElapsed;

    /**
     * Tabla para agregar elemento visual.
     */
    private Table mainTable;
    private Table statsTable;
    private Table iconTable;
    /**
     * Etiqueta reutilizable para mostrar el nivel de poder.
     */
    private Label currentLevelLabel;

    /**
     * Etiqueta reutilizable para mostrar el nombre del nivel.
     */
    private Label levelNameLabel;

    /**
     * Etiqueta reutilizable para mostrar la palabra Time(s).
     */
    private Label timeHeadingLabel;

    /**
     * Etiqueta reutilizable para mostrar el tiempo del poder.
     */
    private Label timeLabel;

    /**
     * Etiqueta reutilizable para mostrar el siguiente nivel.
     */
    private Label nextLevelLabel;

    /**
     * Etiqueta reutilizable para mostrar el nombre del sig nivel.
     */
    private Label nextLevelNameLabel;

    /**
     * Etiqueta reutilizable para mostrar el sig threshold.
     */
    private Label nextThresholdLabel;

    /**
     * Etiqueta reutilizable para mostrar el precio.
     */
    private Label priceLabel;

    /**
     *Etiqueta reutilizable para mostrar el costo.
     */
    private Label costLabel;

    /**
     * Etiqueta reutilizable para mostrar descripcion del power.
     */
    private Label descriptionLabel;

    /**
     * Etiqueta reutilizable para mostrar un warning al usuario.
     */
    private Label requirementLabel;

    /**
     *Etiqueta reutilizable para mostrar cuantas coins tiene el usuario.
     */
    private Label coinsLabel;

    /**
     * Textura negra de fondo para el mensaje de resultado.
     */
    private Texture messageBackground;

    /**
     * Imagen actual.
     */
    private Image powerImage;

    /**
     * Boolean que indica si ya se cargaron las imgs.
     */
    private boolean atlasLoaded;

    /**
     * Padding de las filas de informacion.
     */
    private float padding;

    /**
     * Offset vertical del background.
     */
    private float slideY;

    /**
     * Offset de las imagenes de poderes superior.
     */
    private float cellPadding;

    /**
     * Valor animado del sprite de overlay mientras se carga.
     */
    private float spinnerRotation;

    /**
     * Sprite de background.
     */
    private Sprite backgroundSprite;

    /**
     * Sprite de overlay mostrado durante la carga.
     */
    private Sprite spinnerSprite;

    /**
     * Total de poderes que tiene el juego.
     */
    private short powerCount = 6;

    /**
     * Razon de padding.
     */
    private float paddingRatio = 0.11f;

    /**
     * Grafico asset de imagenes.
     */
    public AssetManager assetManager;

    /**
     * Nombre del nivel actual del poder.
     */
    private String levelName;
    /**
     * Key de la descripcion del poder.
     */
    private String descriptionKey;

    /**
     * Texto de requisito para el upgrade.
     */
    private String requirementText;

    /**
     * Texto para tiempo del poder.
     */
    private String timeText;
    /**
     * Texto para proximo threshold de poder.
     */
    private String nextThresholdText;
    /**
     * Texto para el proximo costo.
     */
    private String nextCostText;
    /**
     * Texto para el proximo nivel.
     */
    private String nextLevelName;
    /**
     * Costo del sig poder.
     */
    int nextCost;
    /**
     * Threshold del sig poder con mejor tiempo.
     */
    int nextThreshold;
    /**
     * Coins totales en el device.
     */
    private long coins;
    /**
     * Index del poder seleccionado.
     */
    int powerIndex;
    /**
     * Poder seleccionado actualmente.
     */
    private int selectedPower;
    /**
     * Tiempo del poder magnet.
     */
    private int magnetTime;
    /**
     * Tiempo del poder wind.
     */
    private int windTime;
    /**
     * Tiempo del poder plume.
     */
    private int plumeTime;
    /**
     * Tiempo del poder destruction.
     */
    private int destructionTime;
    /**
     * Tiempo del poder propulsion.
     */
    private int propulsionTime;
    /**
     * Tiempo del poder weight.
     */
    private int weightTime;

    /**
     * Nivel del poder destruction.
     */
    private PlayerLevel destructionLevel;
    /**
     * Nivel del poder magnet.
     */
    private PlayerLevel magnetLevel;
    /**
     * Nivel del poder propulsion.
     */
    private PlayerLevel propulsionLevel;
    /**
     * Nivel del poder weight.
     */
    private PlayerLevel weightLevel;
    /**
     * Nivel del poder wind.
     */
    private PlayerLevel windLevel;
    /**
     * Nivel del poder plume.
     */
    private PlayerLevel plumeLevel;

    /**
     * Botones e imagenes de los poderes y keys de sus descripciones.
     */
    Image[] powerButtons;
    private Image[] powerImages;
    private String[] descriptionKeys;

    /**
     * Indica si se acaba de actualizar de nivel.
     */
    boolean upgraded;

    /**
     * Atlas del background.
     */
    private TextureAtlas backgroundAtlas;

    /**
     * Screen atlas.
     */
    private TextureAtlas powerAtlas;

    /**
     * Style para dibujar etiquetas.
     */
    private LabelStyle labelStyle;

    /**
     * Informacion del dispositivo.
     */
    DeviceInfo deviceInfo;

    /**
     * Contructor para cargar atlas.
     * y elementos reutilizables.
     *
     * @param m juego
     */
    public PowerUpgradeScreen(final Game m) {
        game = m;

        // uiAtlas supplies the button images used below, so it is created here if nothing has done
        // so yet.
        if (game.assets.generalAtlas == null) {

            game.assets.loadGeneral();

        }

        if (game.assets.loaderAtlas == null) {

            game.assets.loadLoader();

        }

        // The overlay is shown while the power atlas loads across frames.
        spinnerSprite = new Sprite(game.assets.loaderAtlas.
                findRegion(
                "1"));
        spinnerSprite.setSize(ShapeScaler
                .applyScaleX(360), ShapeScaler.applyScaleX(360));
        // This centres the overlay on the screen: x = screen width / 2 - overlay width / 2, and
        // likewise for y.
        spinnerSprite.setPosition(
                game.assets.screenWidth / 2f - 	spinnerSprite.getWidth() / 2,
                game.assets.screenHeight / 2f - spinnerSprite.getHeight() / 2);
        spinnerSprite.setOrigin(spinnerSprite.getWidth() / 2, spinnerSprite.getHeight() / 2);

        // The background atlas is loaded at once, so the sliding background can be drawn from the
        // first frame. The power atlas is only queued.
        backgroundAtlas = new TextureAtlas(Gdx.files.
                internal(game.assets.imageDirectory + "/screenPowers/backgroundPowers.pack"));
        backgroundSprite = new Sprite(backgroundAtlas.findRegion("background"));

        assetManager = new AssetManager();
        assetManager.load(game.assets.imageDirectory + "/screenPowers/screenPowers.pack",
                TextureAtlas.class);

        batch = new SpriteBatch();
        camera =  new OrthographicCamera();

        // stage
        stage = new Stage();

        TextButtonStyle style;


        labelStyle = new LabelStyle();

        // upgrade button
        style = new TextButtonStyle();
        style.up = new SpriteDrawable(
                new Sprite(game.assets.generalAtlas.findRegion("buttonUp")));
        style.down = new SpriteDrawable(
                new Sprite(game.assets.generalAtlas.findRegion("buttonDown")));
        style.font = game.assets.font;
        upgradeButton = new TextButton(game.messages.getString("labelUpgradeNow"),
                style);

        // Low-density screens get a taller button: 120 instead of 100 units of the 1920-wide
        // layout. Both sizes scale with screen width only, so on a 1280-wide screen 489 becomes
        // 326.
        if(!game.assets.densityName.equals("ldpi")) {

            upgradeButton.setSize(489  * (game.assets.screenWidth / 1920f), 
                    100 * (game.assets.screenWidth / 1920f));

        } else {

            upgradeButton.setSize(489  * (game.assets.screenWidth / 1920f), 
                    120 * (game.assets.screenWidth / 1920f));

        }

        // This centres the button on x = 1370 of the 1920 layout. The requirement label uses the
        // same anchor, so the two occupy one spot.
        upgradeButton.setPosition(
                1370 * (game.assets.screenWidth / 1920f) - upgradeButton.getWidth() / 2, 285 * (game.assets.screenHeight / 1080f));

        upgradeButton.addListener(new SendTextClickListener(this, m));

        // back button
        style = new TextButtonStyle();
        style.up = new SpriteDrawable(
                new Sprite(game.assets.generalAtlas.findRegion("buttonBackUp")));
        style.down = new SpriteDrawable(
                new Sprite(game.assets.generalAtlas.findRegion("buttonBackDown")));
        style.font = game.assets.font;
        backButton = new TextButton("",
                style);
        backButton.setSize(160  * (game.assets.screenWidth / 1920f), 160  * (game.assets.screenWidth / 1920f));
        backButton.addListener(new ConfirmAction(this,  m));

        // The background starts one full screen height up so that it slides into place.
        slideY = game.assets.screenHeight;


    }

    /**
     * Carga la informacion del juego.
     */
    final void refreshPowerData() {

        // This needs deviceInfo, which is only loaded in the render method once the power atlas
        // has finished loading.
        coins = deviceInfo.getCoins();

        // Get player level.
        destructionTime = deviceInfo.getTimeDestruction();
        // Each stored time becomes a level through its own threshold array. selectPower and the
        // first setPowerInfo call must use the same array for the same power.
        destructionLevel = GameConfig.levelForScore(destructionTime, GameConfig.destructionLevelTimes);

        magnetTime = deviceInfo.getTimeMagnet();
        magnetLevel = GameConfig.levelForScore(magnetTime, GameConfig.magnetLevelTimes);

        propulsionTime = deviceInfo.getTimePropulsion();
        propulsionLevel = GameConfig.levelForScore(propulsionTime, GameConfig.propulsionLevelTimes);

        weightTime = deviceInfo.getTimeWeight();
        weightLevel = GameConfig.levelForScore(weightTime, GameConfig.weightLevelTimes);

        windTime = deviceInfo.getTimeWind();
        windLevel = GameConfig.levelForScore(windTime, GameConfig.windLevelTimes);

        plumeTime = deviceInfo.getTimePlume();
        plumeLevel = GameConfig.levelForScore(plumeTime, GameConfig.plumeLevelTimes);

    }

    /**
     * Setea la informacion para el upgrade.
     *
     * @param powerIndex indice del poder
     * @param actualLevel nivel actual
     * @param powerTime tiempo
     * @param powerThresholds threshold
     * @param powerPrices precio
     *
     */
    private void setPowerInfo(int powerIndex, PlayerLevel actualLevel, int powerTime,
            int[] powerThresholds, int[] powerPrices) {

        levelName = game.messages.getString(actualLevel.toString());
        timeText = powerTime + "";
        powerImage = powerImages[powerIndex];

        descriptionKey =  descriptionKeys[powerIndex];
        // An empty requirementText means the upgrade can be offered. Either branch below may
        // replace it.
        requirementText = "";

        // For every level other than GURU, PlayerLevel.values()[ordinal + 1] must exist, and both
        // arrays need an entry at ordinal + 1. Each threshold and price array therefore needs one
        // slot per PlayerLevel constant.
        if (actualLevel != PlayerLevel.GURU) {

            nextLevelName = game.messages.getString(PlayerLevel.values()[actualLevel
                    .ordinal() + 1].toString());
            nextThreshold = powerThresholds[actualLevel.ordinal() + 1];
            nextThresholdText = nextThreshold + "";
            nextCost = powerPrices[actualLevel.ordinal() + 1];
            nextCostText = NumberFormatter.formatLong(nextCost);

            // The price is compared against the long coin total. A shortfall fills
            // requirementText, and buildInfoLabels then does not offer the upgrade button. For a
            // price of 500 with 120 coins, the message shows 380.
            if (powerPrices[actualLevel.ordinal() + 1] > coins) {

                requirementText = game.messages.getString("labelYouNeedPrefix") + " " +
                        NumberFormatter.formatLong(powerPrices[actualLevel.ordinal() + 1] - coins)
                        + " " + game.messages.getString("labelYouNeedSufix");

            }

        } else {

            nextLevelName = game.messages.getString("labelOnTopPower");
            nextThresholdText = "--";
            nextCostText = "--";
            // At GURU, nextThreshold and nextCost keep the values of the power shown before. The
            // non-empty requirementText set here means buildInfoLabels does not offer the upgrade
            // button.
            requirementText = game.messages.getString("labelMaxLevel");

        }

    }

    /**
     * Actualiza los niveles del usuario.
     */
    void updatePowerLevel() {

        // Doing upgrade.
        int result = Game.storage.purchaseUpgrade(
                Game.user, deviceInfo, (short) powerIndex, nextThreshold, nextCost);

        // Only a result of 1 counts as success. Any other value leaves the loaded levels and coins
        // untouched, shows the error text and logs the code.
        if (result == 1) {

            // This is set before selectPower so that its guard rebuilds the labels even though the
            // selected index has not changed. selectPower clears the flag again.
            upgraded = true;

            SoundManager.playBuying(game);
            
            // Coins and every level are reloaded here, so selectPower below shows the new level,
            // the new shortfall and the new coin total.
            refreshPowerData();
            selectPower(powerIndex);
            // This must come after selectPower, because selectPower sets statusMessage to an empty
            // string and would hide this success text.
            statusMessage = game.messages.getString("labelUpdatePowerOk");

        } else {

            // Show error message.
            statusMessage = game.messages.getString("labelUpdatePowerError");
            messageElapsed = 0;
            GameConfig.logDebug("Error en el update del poder: " + result);

        }

    }

    @Override
    public void show() {

        // Creates black texture for the result message background.
        Pixmap pixmap = new Pixmap(128, 128, Format.RGBA8888);
        pixmap.setColor(0f, 0f, 0f, 1f);
        pixmap.fillRectangle(0, 0, 128, 128);
        messageBackground = new Texture(pixmap);
        pixmap.dispose();

        // back button input listener
        Gdx.input.setInputProcessor(new InputMultiplexer(new BackKeyHandler(this), stage));

        LabelStyle style;

        // This style is separate from labelStyle, so the font changes made while building the info
        // labels never reach resultLabel or titleLabel.
        style = new LabelStyle();
        style.font = game.assets.font;
        resultLabel = new Label(game.messages.getString("labelUpdatePowerError"), style);
        resultLabel.setSize(1040 * (game.assets.screenWidth / 1920f), 70 * (game.assets.screenHeight / 1080f));
        resultLabel.setPosition(845 * (game.assets.screenWidth / 1920f), 215 * (game.assets.screenHeight / 1080f));
        resultLabel.setAlignment(Align.center);

        // The title starts with the first power's name, because power 0 is shown first.
        titleLabel = new Label(game.messages.getString(
                "nameDestruction"),	style);
        titleLabel.setPosition(1360 * (game.assets.screenWidth / 1920f), 910 * (game.assets.screenHeight / 1080f));
        titleLabel.setSize(535   * (game.assets.screenWidth / 1920f), 70 * (game.assets.screenHeight / 1080f));
        titleLabel.setAlignment(Align.center);



    }

    private Label titleLabel;


    @Override
    public void render(final float delta) {

        try {

            if (!atlasLoaded) {

                // This moves by 5 every frame while loading, regardless of delta, and is never
                // reset.
                spinnerRotation -= 5;
                spinnerSprite.setRotation(spinnerRotation);

                // The queued load is polled once per frame, and the overlay keeps showing until it
                // completes. This block runs only once, because atlasLoaded stays true afterwards.
                if (assetManager.update()) {

                    atlasLoaded = true;

                    // The path must be identical to the one queued in the constructor.
                    powerAtlas = assetManager.get(
                            game.assets.imageDirectory + "/screenPowers/screenPowers.pack",
                            TextureAtlas.class);
                    // powerCount sizes these arrays, but slots 0 to 5 are filled by hand. Changing
                    // the count needs matching entries here and a matching case in selectPower.
                    powerButtons = new Image[powerCount];

                    powerButtons[0] = new Image(powerAtlas.findRegion("destruction"));
                    powerButtons[1] = new Image(powerAtlas.findRegion("magnet"));
                    powerButtons[2] = new Image(powerAtlas.findRegion("propulsion"));
                    powerButtons[3] = new Image(powerAtlas.findRegion("weight"));
                    powerButtons[4] = new Image(powerAtlas.findRegion("wind"));
                    powerButtons[5] = new Image(powerAtlas.findRegion("plume"));
                    powerImages = new Image[powerCount];

                    powerImages[0] = new Image(powerAtlas.findRegion("imageDestruction"));
                    powerImages[1] = new Image(powerAtlas.findRegion("imageMagnet"));
                    powerImages[2] = new Image(powerAtlas.findRegion("imagePropulsion"));
                    powerImages[3] = new Image(powerAtlas.findRegion("imageWeight"));
                    powerImages[4] = new Image(powerAtlas.findRegion("imageWind"));
                    powerImages[5] = new Image(powerAtlas.findRegion("imagePlume"));

                    descriptionKeys = new String[powerCount];
                    
                    // Low-density screens use separate description texts, under the same key with
                    // an "Ldpi" suffix.
                    if (!game.assets.densityName.equals("ldpi")) {
                        
                        descriptionKeys[0] = "descriptionPowerDestruction";
                        descriptionKeys[1] = "descriptionPowerMagnet";
                        descriptionKeys[2] = "descriptionPowerPropulsion";
                        descriptionKeys[3] = "descriptionPowerWeight";
                        descriptionKeys[4] = "descriptionPowerWind";
                        descriptionKeys[5] = "descriptionPowerPlume";
                        

                    } else {
                    	 
                        descriptionKeys[0] = "descriptionPowerDestructionLdpi";
                        descriptionKeys[1] = "descriptionPowerMagnetLdpi";
                        descriptionKeys[2] = "descriptionPowerPropulsionLdpi";
                        descriptionKeys[3] = "descriptionPowerWeightLdpi";
                        descriptionKeys[4] = "descriptionPowerWindLdpi";
                        descriptionKeys[5] = "descriptionPowerPlumeLdpi";
                        

                    }
                    
                    // Device data is read only here, after the atlas is ready. refreshPowerData
                    // depends on it, and setPowerInfo must run before buildInfoLabels, because the
                    // labels read powerImage, descriptionKey and the texts that setPowerInfo sets.
                    deviceInfo = Game.storage.getGame(Game.user);
                    refreshPowerData();

                    // Power 0 is shown first, which matches the initial selectedPower of 0 and the
                    // title text. These arrays must match case 0 in selectPower.
                    setPowerInfo(0, destructionLevel, destructionTime, GameConfig.destructionLevelTimes,
                            GameConfig.scoreThresholdsA);
                    buildPowerBar();
                    buildInfoLabels();

                }

            }

            batch.begin();

            // The background starts one screen height up and drops by 5% of the screen height per
            // frame, so it settles after about 20 frames. At 1080 pixels high that is 54 per
            // frame. It may end slightly below zero, and the title and the stage wait for slideY
            // <= 0.
            if (slideY > 0) {

                slideY -= (game.assets.screenHeight * 0.05f);

            }

            batch.draw(backgroundSprite, 0f, slideY, game.assets.screenWidth, game.assets.screenHeight);

            if (atlasLoaded && slideY <= 0) {

                titleLabel.draw(batch, 1f);

            }

            if (!atlasLoaded && slideY <= 0){

                spinnerSprite.draw(batch);

            }

            // statusMessage is null until the first upgrade attempt and an empty string after a
            // new selection. In both cases no message is drawn.
            if (statusMessage != null && !statusMessage.equals("")) {

                // The message stays up for about 3 seconds of accumulated frame time.
                // messageElapsed is reset by selectPower and by a failed upgrade.
                if (messageElapsed < 3) {

                    messageElapsed += delta;

                    // The black texture is stretched to resultLabel's bounds and drawn first, so
                    // the label's text lands on it.
                    batch.draw(messageBackground, resultLabel.getX(), resultLabel.getY(),
                            resultLabel.getWidth(), resultLabel.getHeight());
                    resultLabel.draw(batch, 1f);

                }

            }

            batch.end();

            // Stage actors are handled only once the atlas is loaded and the background has
            // settled. This happens after the batch section closes, so the actors come after
            // everything drawn above.
            if (atlasLoaded && slideY <= 0) {

                stage.act();
                stage.draw();


            }

        } catch (Exception e) {

            // Any exception in a frame is reported, then followed by the call below. It is not
            // rethrown.
            ErrorReporter.reportException(e);
            Gdx.app.exit();

        }

    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void hide() {


        // This releases what the screen holds, so the object must not be rendered after this call.
        dispose();

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {


    }

    @Override
    public void dispose() {

        batch.dispose();
        stage.dispose();
        assetManager.dispose();
        backgroundAtlas.dispose();

        if (messageBackground != null) {

            messageBackground.dispose();

        }

        // powerAtlas is only assigned once loading completes, so it is still null if the screen is
        // left during loading.
        if (powerAtlas != null) {

            powerAtlas.dispose();

        }

        System.gc();

    }

    /**
     * @param index del poder seleccionado.
     */
    void selectPower(int index) {

        // Picking the power that is already selected does nothing unless an upgrade has just been
        // done. Every rebuild clears the result message and restarts its timer.
        if (selectedPower != index || upgraded) {

            statusMessage = "";
            messageElapsed = 0;
            upgraded = false;
            selectedPower = index;

            // Each case must pass the same threshold array that refreshPowerData used for that
            // power's level, or the next threshold and price come from the wrong table. The
            // indexes follow the slot order of powerButtons, powerImages and descriptionKeys.
            switch (selectedPower) {

            case 0:
                setPowerInfo(selectedPower, destructionLevel, destructionTime,
                        GameConfig.destructionLevelTimes, GameConfig.scoreThresholdsA);
                titleLabel.setText(game.messages.getString("nameDestruction"));
                break;

            case 1:
                setPowerInfo(selectedPower, magnetLevel, magnetTime,
                        GameConfig.magnetLevelTimes, GameConfig.scoreThresholdsB);
                titleLabel.setText(game.messages.getString("nameMagnet"));
                break;

            case 2:
                setPowerInfo(selectedPower, propulsionLevel, propulsionTime,
                        GameConfig.propulsionLevelTimes, GameConfig.scoreThresholdsC);
                titleLabel.setText(game.messages.getString("namePropulsion"));
                break;

            case 3:
                setPowerInfo(selectedPower, weightLevel, weightTime,
                        GameConfig.weightLevelTimes, GameConfig.scoreThresholdsD);
                titleLabel.setText(game.messages.getString("nameWeight"));
                break;

            case 4:
                setPowerInfo(selectedPower, windLevel, windTime,
                        GameConfig.windLevelTimes, GameConfig.scoreThresholdsE);
                titleLabel.setText(game.messages.getString("nameWind"));
                break;

            case 5:
                setPowerInfo(selectedPower, plumeLevel, plumeTime,
                        GameConfig.plumeLevelTimes, GameConfig.scoreThresholdsF);
                titleLabel.setText(game.messages.getString("namePlume"));
                break;

            }

            buildInfoLabels();

        }

    }

    @SuppressWarnings("unused")
    private void loadPowerAssets() {

        powerAtlas =  assetManager.get(game.assets.imageDirectory + "/screenPowers/screenPowers.pack",
                TextureAtlas.class);
        powerButtons = new Image[powerCount];

        powerButtons[0] = new Image(powerAtlas.findRegion("destruction"));
        powerButtons[1] = new Image(powerAtlas.findRegion("magnet"));
        powerButtons[2] = new Image(powerAtlas.findRegion("propulsion"));
        powerButtons[3] = new Image(powerAtlas.findRegion("weight"));
        powerButtons[4] = new Image(powerAtlas.findRegion("wind"));
        powerButtons[5] = new Image(powerAtlas.findRegion("plume"));

        powerImages = new Image[powerCount];

        powerImages[0] = new Image(powerAtlas.findRegion("imageDestruction"));
        powerImages[1] = new Image(powerAtlas.findRegion("imageMagnet"));
        powerImages[2] = new Image(powerAtlas.findRegion("imagePropulsion"));
        powerImages[3] = new Image(powerAtlas.findRegion("imageWeight"));
        powerImages[4] = new Image(powerAtlas.findRegion("imageWind"));
        powerImages[5] = new Image(powerAtlas.findRegion("imagePlume"));
        
        descriptionKeys = new String[powerCount];
        
        if (!game.assets.densityName.equals("ldpi")) {
        
        descriptionKeys[0] = "descriptionPowerDestruction";
        descriptionKeys[1] = "descriptionPowerMagnet";
        descriptionKeys[2] = "descriptionPowerPropulsion";
        descriptionKeys[3] = "descriptionPowerWeight";
        descriptionKeys[4] = "descriptionPowerWind";
        descriptionKeys[5] = "descriptionPowerPlume";
        
        } else {
        	 
        	descriptionKeys[0] = "descriptionPowerDestructionLdpi";
            descriptionKeys[1] = "descriptionPowerMagnetLdpi";
            descriptionKeys[2] = "descriptionPowerPropulsionLdpi";
            descriptionKeys[3] = "descriptionPowerWeightLdpi";
            descriptionKeys[4] = "descriptionPowerWindLdpi";
            descriptionKeys[5] = "descriptionPowerPlumeLdpi";
            

        }

    }

    /**
     *Construye el top bar para poderes.
     */
    private void buildPowerBar() {


        // A new table goes to the stage on every call, so this must run only once, after
        // powerButtons is filled.
        Table powersTable = new Table();

        powersTable.setWidth(1572   * (game.assets.screenWidth / 1920f));
        powersTable.setPosition(290 * (game.assets.screenWidth / 1920f), 25 * (game.assets.screenHeight / 1080f));

        // This is three times 284 units of the 1920 layout: 852 at 1920 wide and 568 at 1280 wide.
        // The same value is used before and after the row of buttons.
        cellPadding = 284 * (game.assets.screenWidth / 1920f) * 3;
        powersTable.add().width(cellPadding);

        for (short i = 0; i < powerCount; i++) {

            // Both sizes scale with screen width only. On a 1280-wide screen they become about 133
            // and 113.
            powerButtons[i].setWidth(200 * (game.assets.screenWidth / 1920f));
            powerButtons[i].setHeight(170 * (game.assets.screenWidth / 1920f));

            powersTable.add(
                    powerButtons[i]).width(
                            powerButtons[i].getWidth())
                    .height(
                            powerButtons[i].getHeight())
                    .left().padBottom(10  * (game.assets.screenWidth / 1920f))
                    .padLeft(35  * (game.assets.screenWidth / 1920f));

            // Each listener keeps its own index i, which must match the slot order used by
            // selectPower.
            powerButtons[i].addListener(new AvatarSelectListener(this, i));

        }

        powersTable.add().width(cellPadding);
        powersTable.setHeight(powerButtons[0].getHeight());

        stage.addActor(powersTable);

    }

    /**
     * Construye los labels informativos de la seccion
     * de tiempo.
     */
    private void buildInfoLabels() {

        // Create main tables.
        if (mainTable == null) {

            // The tables are created and placed on the first call only. Later calls reuse the same
            // three tables.
            mainTable = new Table();
            statsTable = new Table();
            iconTable = new Table();

            mainTable.setWidth(1840   * (game.assets.screenWidth / 1920f));
            mainTable.setHeight(745 * (game.assets.screenHeight / 1080f));

            iconTable.setWidth(660   * (game.assets.screenWidth / 1920f));

            statsTable.setWidth(1051    * (game.assets.screenWidth / 1920f));
            statsTable.setHeight(655 * (game.assets.screenHeight / 1080f));

            mainTable.setPosition(56  * (game.assets.screenWidth / 1920f), 235 * (game.assets.screenHeight / 1080f));

        } else {

            mainTable.clear();
            statsTable.clear();
            iconTable.clear();

        }





        // Row padding is paddingRatio, 11%, of a mainTable dimension.
        padding = mainTable.getHeight() * paddingRatio;

        // current level
        if (currentLevelLabel == null) {

            // labelStyle is shared by the info labels, and its font is reassigned before each
            // label that needs a different one. A label created without its own assignment takes
            // whichever font was set last.
            labelStyle.font = game.assets.font;
            currentLevelLabel = new Label(game.messages.getString(
                    "labelActualLevel")
                    + ":  ", labelStyle);

        }

        statsTable.add(currentLevelLabel).height(padding)
        .left().expandX();


        // current level name label
        if (levelNameLabel == null) {

            labelStyle.font = game.assets.yellowOrangeFont;
            levelNameLabel = new Label(levelName, labelStyle);

        } else {

            levelNameLabel.setText(levelName);

        }

        statsTable.add(levelNameLabel).height(padding).left().expand()
        .row();

        // time label
        if (timeHeadingLabel == null) {

            labelStyle.font = game.assets.font;
            timeHeadingLabel = new Label(game.messages.getString(
                    "labelTime") + ":  ", labelStyle);

        }

        statsTable.add(
                timeHeadingLabel).height(padding)
        .left().expandX();

        // time value label
        if (timeLabel == null) {

            // timeLabel sets no font, so it takes the one assigned for timeHeadingLabel just
            // above. Both labels are first created in the same call.
            timeLabel = new Label(timeText + " " + game.messages.getString(
                    "labelSeconds"), labelStyle);

        } else {

            timeLabel.setText(timeText + " " + game.messages.getString(
                    "labelSeconds"));

        }

        statsTable.add(timeLabel).height(padding)
        .left().expand().row();

        statsTable.add().width(statsTable.getWidth())
        .height(padding / 2)
        .colspan(Integer.valueOf(2))
        .left().row();

        //Next level label
        if (nextLevelLabel == null) {

            nextLevelLabel = new Label(game.messages.getString(
                    "labelNextLevel") + ":  ", labelStyle);

        }

        statsTable.add(nextLevelLabel).height(padding)
        .left().expandX();

        // next power label
        if (nextLevelNameLabel == null) {

            labelStyle.font = game.assets.yellowOrangeFont;
            nextLevelNameLabel = new Label(nextLevelName,
                    labelStyle);

        } else {

            nextLevelNameLabel.setText(nextLevelName);

        }

        statsTable.add(nextLevelNameLabel).height(padding).left().expand()
        .row();

        // Next threshold label
        labelStyle.font = game.assets.font;
        // Unlike the other labels, this heading is created anew on every call.
        statsTable.add(
                new Label(game.messages.getString(
                        "labelTime") + ":  "
                        , labelStyle)).height(padding)
        .left().expandX();

        if (nextThresholdLabel == null) {

            nextThresholdLabel = new Label(nextThresholdText + " " + 
                    game.messages.getString("labelSeconds"), labelStyle);

        } else {

            nextThresholdLabel.setText(nextThresholdText + " " + 
                    game.messages.getString("labelSeconds"));

        }

        statsTable.add(
                nextThresholdLabel).height(padding)
        .left().expand().row();

        //price label
        if (priceLabel == null) {

            labelStyle.font = game.assets.font;
            priceLabel = new Label(game.messages.getString(
                    "labelPrice") + ":  ", labelStyle);

        }

        statsTable.add(priceLabel).height(padding)
        .left().expandX();

        //cost
        if (costLabel == null) {

            labelStyle.font = game.assets.goldOutlineFont;
            costLabel = new Label(nextCostText + " " + 
                    game.messages.getString("labelCoins"), labelStyle);

        } else {

            costLabel.setText(nextCostText + " " + 
                    game.messages.getString("labelCoins"));

        }

        statsTable.add(costLabel).height(padding)
        .left().expand().row();



        //add and setup power information image
        powerImage.setHeight(mainTable.getHeight() * 0.63f);
        // The second size is the first times 534/551, so a first size of 551 gives 534.
        powerImage.setWidth(powerImage.getHeight() * 534f / 551f);
        iconTable.add(
                powerImage).width(
                        powerImage.getWidth())
                .height(powerImage.getHeight())
                .left().left().row();

        iconTable.add().height(mainTable.getHeight() * 0.04f).row();

        if (descriptionLabel == null) {

            labelStyle.font = game.assets.greyGradientFont;
            descriptionLabel = new Label(game.messages.getString(
                    descriptionKey),
                    labelStyle);
            descriptionLabel.setAlignment(Align.center,
                    Align.center);
            descriptionLabel.setWrap(true);    

        } else {

            descriptionLabel.setText(game.messages.getString(
                    descriptionKey));

        }

        descriptionLabel.setWidth(powerImage.getWidth());

        iconTable.add(
                descriptionLabel).width(
                        iconTable.getWidth())
                .height(mainTable.getHeight() * 0.33f)
                .left().left().row();

        // add power information to main table
        mainTable.add(iconTable);
        mainTable.add().width(129 * (game.assets.screenWidth / 1920f));
        mainTable.add(statsTable);

        // mainTable is added only while this query returns null. The same check guards coinsLabel,
        // requirementLabel, upgradeButton and backButton on repeated calls.
        if (mainTable.getStage() == null) {

            stage.addActor(mainTable);

        }

        // total coins label.
        if (coinsLabel == null) {

            labelStyle.font = game.assets.goldOutlineFont;
            // coinsLabel is created once. Later calls only replace its text with the refreshed
            // coin total.
            coinsLabel = new Label(game.messages.getString("labelYouHave")
                    + " " + NumberFormatter.formatLong(coins) + " " +
                    game.messages.getString("labelCoins"), labelStyle);
            coinsLabel.setWidth(game.assets.screenWidth * 0.5f);
            coinsLabel.setAlignment(Align.right);
            coinsLabel.setPosition(
                    game.assets.screenWidth / 2f , 1010 * (game.assets.screenHeight / 1080f));

            if (coinsLabel.getStage() == null) {

                stage.addActor(coinsLabel);

            }

        } else {

            coinsLabel.setText(game.messages.getString("labelYouHave")
                    + " " + NumberFormatter.formatLong(coins) + " " +
                    game.messages.getString("labelCoins"));

        }

        // requirements label
        if (!requirementText.equals("")) {

            // A non-empty requirementText means a coin shortfall or the GURU message. In that case
            // the requirement label takes the upgrade button's place.
            if (requirementLabel == null) {

                labelStyle.font = game.assets.font;

                requirementLabel = new Label(requirementText,
                        labelStyle);
                requirementLabel.setWidth(mainTable.getWidth() * 0.5f);
                requirementLabel.setAlignment(Align.center);
                // This uses the same anchor as upgradeButton: x centred on 1370, y at 285 of the
                // 1920 by 1080 layout. The position is computed only when the label is first made,
                // from its width at that time.
                requirementLabel.setPosition(1370 * (game.assets.screenWidth / 1920f) - requirementLabel.getWidth() / 2, 285 * (game.assets.screenHeight / 1080f));

            } else {

                requirementLabel.setText(requirementText);

            }

            if (upgradeButton.getStage() != null) {

                upgradeButton.remove();

            }

            if (requirementLabel.getStage() == null) {

                stage.addActor(requirementLabel);

            }

        } else {

            // With no requirement, the label is taken down and the upgrade button is put back.
            if (requirementLabel != null && requirementLabel.getStage() != null) {

                requirementLabel.remove();

            }

            if (upgradeButton.getStage() == null) {

                stage.addActor(upgradeButton);

            }

        }

        //back button

        if (backButton.getStage() == null) {

            // The back button is placed only the first time: 1% of the screen width from the left,
            // at 900 of 1080 up.
            backButton.setPosition(game.assets.screenWidth * 0.01f,
                    900 * (game.assets.screenHeight / 1080f));
            stage.addActor(backButton);

        }


    }


}
