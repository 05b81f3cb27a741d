/*
 * Runs the avatar shop: the player dresses a ball in five stacked layers, tints items from a
 * colour palette, buys locked items with coins and saves the result. The constructor fixes a
 * layout scaled from a 1920x1080 reference, loads the general and loader atlases at once, and
 * queues the screen atlas plus five layer atlases in its own AssetManager. render shows a spinner
 * until that manager finishes, then builds the slot images, preview sprites, colour swatches, tab
 * bar and scroll rows once, and restores the user's saved avatar. From then on it slides the
 * background in and draws labels, the layered preview and both stages. The package-private
 * selectAvatar, applyColor and setTab share the per-layer state (tab, selectedIndex, savedIndices,
 * selectedColors, selectedSprites, layer0Sprite), and their indices come from the listener objects
 * wired up here.
 */
package com.game.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.game.LookupTables;
import com.game.Game;
import com.game.ball2.AvatarGain;
import com.game.ball2.AvatarItem;
import com.game.ball2.AvatarSlot;
import com.game.util.ErrorReporter;
import com.game.util.NumberFormatter;
import com.game.util.ShapeScaler;

import java.text.MessageFormat;
import java.util.List;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

public final class AvatarShopScreen implements Screen {
	Game game;

	/**
	 * Starts at the screen height and drops by 5% of the screen height each frame until it is zero
	 * or below, so the background slides down in 20 frames (1080, 1026, ... 0); the spinner and
	 * stages wait for it.
	 */
	private float backgroundOffset;

	/**
	 * Preview geometry for the ball: position and side length in screen pixels, scaled from the
	 * 1920x1080 layout.
	 */
	private float previewX;
	private float previewY;
	private float previewSize;
	/**
	 * Side and corner of the larger square that layers 0 and 4 are drawn in, computed in the
	 * constructor.
	 */
	private float enlargedSize;
	private float enlargedX;
	private float enlargedY;

	/**
	 * Loading spinner; its origin is its centre so setRotation spins it in place.
	 */
	private Sprite spinnerSprite;

	private TextureAtlas backgroundAtlas;
	private Sprite backgroundSprite;

	public SpriteBatch batch;
	public OrthographicCamera camera;

	private TextureAtlas screenAtlas;
	/**
	 * Localised name of the current layer, looked up by updateLayerLabel.
	 */
	private String layerName;
	private Label layerLabel;
	private Label.LabelStyle labelStyle;
	private Table tabTable;
	ScrollPane colorScroll;
	private Table colorTable;
	private ScrollPane layerScroll;
	private Table layerTable;

	Label coinLabel;
	private boolean helpShown;
	private Label helpLabel;
	Label messageLabel;

	/**
	 * Coin balance read once in the constructor for coinLabel; selectAvatar reads the balance from
	 * storage afresh instead.
	 */
	long coins;
	public AssetManager assetManager;
	private TextureAtlas[] layerAtlases;
	Stage stage;
	Stage uiStage;
	private Image ballImage;
	/**
	 * Slot buttons indexed [layer][slot]; slot 0 is the default button and later slots show item
	 * samples.
	 */
	Image[][] slotImages;
	private Image[] layerButtons;
	private Image[] colorSwatches;
	/**
	 * Preview sprites indexed [layer][item]; entry 0 is the plain ball, and layer 1 gets one extra
	 * last entry drawn when no layer-1 item is chosen.
	 */
	Sprite[][] layerSprites;
	/**
	 * Sprite drawn on the preview for each layer; null means that layer draws nothing.
	 */
	Sprite[] selectedSprites;
	/**
	 * Separate copy of the layer-0 choice, restored by setTab because other tabs null
	 * selectedSprites[0].
	 */
	Sprite layer0Sprite;
	private TextButton backButton;
	private TextButton saveButton;
	TextButton buyButton;
	private Label priceLabel;
	/**
	 * Owned item index per layer that is currently applied; index 0 is the default.
	 */
	int[] savedIndices;
	/**
	 * Palette index per layer, used as an index into the LookupTables colour arrays.
	 */
	int[] selectedColors;
	/**
	 * Slot clicked last on the current tab, owned or not; applyColor tints this slot's sprite.
	 */
	int selectedIndex;
	int highlightedIndex;
	int previousIndex;
	int layer0Index;
	int tab;
	/**
	 * Alpha the highlighted slot had before it was highlighted (0.5 for locked, otherwise as set);
	 * 0 means there is no highlight to undo.
	 */
	float highlightAlpha;
	/**
	 * Seconds the current message has been shown; drawing stops once it reaches 3.
	 */
	float messageTimer;
	/**
	 * False while a locked slot is selected, which makes render draw the price label.
	 */
	boolean selectionOwned;

	private Texture overlayTexture;
	/**
	 * Set once all queued assets are loaded and the widgets are built; gates every drawing of
	 * labels, preview and stages.
	 */
	private boolean ready;

	/**
	 * Any non-null value that is not the empty string is shown in messageLabel; the selection
	 * methods reset it to "".
	 */
	Object message;
	int price;

	boolean busy;
	private float spinnerRotation;

	/**
	 * Only queues the avatar atlases; nothing that needs them is built until render sees the
	 * manager finish.
	 */
	public AvatarShopScreen(Game game) {
		this.game = game;
		// The background starts one screen height up so render can slide it down.
		this.backgroundOffset = this.game.assets.screenHeight;
		this.previewX = 1425.0F * (this.game.assets.screenWidth / 1920.0F);
		this.previewY = 500.0F * (this.game.assets.screenHeight / 1080.0F);
		// Example at 1920x1080: previewX = 1425, previewY = 500, previewSize = 370; at 960 wide
		// they become 712.5 and 185, while previewY scales with height.
		this.previewSize = 370.0F * (this.game.assets.screenWidth / 1920.0F);
		// Layers 0 and 4 are drawn 1.6 times larger and kept centred on the ball. At 1920 wide,
		// previewSize = 370 and enlargedSize = 592, so the offset is 296 - 185 = 111 and enlargedX =
		// 1425 - 111 = 1314.
		this.enlargedSize = this.previewSize * 1.6F;
		this.enlargedX = this.previewX - (this.enlargedSize / 2.0F - this.previewSize / 2.0F);
		this.enlargedY = this.previewY - (this.enlargedSize / 2.0F - this.previewSize / 2.0F);
		// The shared atlases are loaded only if another screen has not already loaded them.
		if (this.game.assets.generalAtlas == null) {
			this.game.assets.loadGeneral();
		}

		if (this.game.assets.loaderAtlas == null) {
			this.game.assets.loadLoader();
		}

		// The spinner is centred on the screen and sized 360 scaled by width, so it stays square
		// whatever the aspect ratio.
		this.spinnerSprite = new Sprite(this.game.assets.loaderAtlas.findRegion("1"));
		this.spinnerSprite.setSize(360.0F * (this.game.assets.screenWidth / 1920.0F), 360.0F * (this.game.assets.screenWidth / 1920.0F));
		this.spinnerSprite.setPosition(this.game.assets.screenWidth / 2.0F - this.spinnerSprite.getWidth() / 2.0F, this.game.assets.screenHeight / 2.0F - this.spinnerSprite.getHeight() / 2.0F);
		this.spinnerSprite.setOrigin(this.spinnerSprite.getWidth() / 2.0F, this.spinnerSprite.getHeight() / 2.0F);
		// The background atlas is loaded directly, not through the asset manager, so it is
		// drawable during the slide while the rest loads.
		this.backgroundAtlas = new TextureAtlas(Gdx.files.internal(this.game.assets.imageDirectory + "/screenAvatars/backgroundAvatars.pack"));
		this.backgroundSprite = new Sprite(this.backgroundAtlas.findRegion("background"));
		this.assetManager = new AssetManager();
		this.assetManager.load(this.game.assets.imageDirectory + "/screenAvatars/screenAvatars.pack", TextureAtlas.class);
		// Only ldpi devices use the ldpi avatar art; every other density falls back to xhdpi.
		String dpiFolder = "xhdpi";
		if (this.game.assets.densityName.equals("ldpi")) {
			dpiFolder = "ldpi";
		}

		// Queues the five layer atlases; render and loadAvatars fetch them with the same path
		// pattern, so both must stay in step.
		for(int i = 0; i < 5; ++i) {
			this.assetManager.load("data/images/" + dpiFolder + "/avatars/avatarsLayer" + i + ".pack", TextureAtlas.class);
		}

		// The batch draws in screen pixels; the camera is created but not applied to the batch
		// here.
		this.batch = new SpriteBatch();
		this.camera = new OrthographicCamera();
		this.stage = new Stage();
		this.uiStage = new Stage();
		TextButton.TextButtonStyle backStyle = new TextButton.TextButtonStyle();
		backStyle.up = new TextureRegionDrawable(new Sprite(this.game.assets.generalAtlas.findRegion("buttonBackUp")));
		backStyle.down = new TextureRegionDrawable(new Sprite(this.game.assets.generalAtlas.findRegion("buttonBackDown")));
		backStyle.font = this.game.assets.font;
		this.backButton = new TextButton("", backStyle);
		this.backButton.setSize(this.game.assets.screenWidth / 1920.0F * 160.0F, this.game.assets.screenWidth / 1920.0F * 160.0F);
		// The back button is sized here but positioned and added to uiStage in show.
		this.backButton.addListener(new OpenItemClickListener(this, game));
		TextButton.TextButtonStyle actionStyle = new TextButton.TextButtonStyle();
		actionStyle.up = new TextureRegionDrawable(new Sprite(this.game.assets.generalAtlas.findRegion("buttonUp")));
		actionStyle.down = new TextureRegionDrawable(new Sprite(this.game.assets.generalAtlas.findRegion("buttonDown")));
		actionStyle.font = this.game.assets.font;
		this.saveButton = new TextButton(this.game.messages.getString("labelSave"), actionStyle);
		// ldpi devices get 120 scaled height instead of 100 for both action buttons.
		if (!this.game.assets.densityName.equals("ldpi")) {
			this.saveButton.setSize(389.0F * (this.game.assets.screenWidth / 1920.0F), this.game.assets.screenWidth / 1920.0F * 100.0F);
		} else {
			this.saveButton.setSize(389.0F * (this.game.assets.screenWidth / 1920.0F), this.game.assets.screenWidth / 1920.0F * 120.0F);
		}

		// Centres the save button under the ball: at 1920 wide, 1425 + 185 - 194.5 = 1415.5, at
		// 400 scaled height.
		this.saveButton.setPosition(this.previewX + this.previewSize / 2.0F - this.saveButton.getWidth() / 2.0F, 400.0F * (this.game.assets.screenHeight / 1080.0F));
		this.uiStage.addActor(this.saveButton);
		this.saveButton.addListener(new SaveAvatarClickListener(this, game));
		this.buyButton = new TextButton(this.game.messages.getString("labelBuy"), actionStyle);
		if (!this.game.assets.densityName.equals("ldpi")) {
			this.buyButton.setSize(295.0F * (this.game.assets.screenWidth / 1920.0F), this.game.assets.screenWidth / 1920.0F * 100.0F);
		} else {
			this.buyButton.setSize(295.0F * (this.game.assets.screenWidth / 1920.0F), this.game.assets.screenWidth / 1920.0F * 120.0F);
		}

		// The buy button is only sized here; selectAvatar adds it to stage when an affordable
		// locked item is picked, and render positions it once loading ends.
		this.buyButton.addListener(new AvatarPurchaseListener(this, game));
		this.coins = Game.storage.getGame(Game.user).getCoins();
	}

	@Override
	public final void show() {
		try {
			// Opaque black texture stretched behind messageLabel as a backdrop.
			Pixmap pixmap = new Pixmap(128, 128, Pixmap.Format.RGBA8888);
			pixmap.setColor(0.0F, 0.0F, 0.0F, 1.0F);
			pixmap.fillRectangle(0, 0, 128, 128);
			this.overlayTexture = new Texture(pixmap);
			pixmap.dispose();
			// Input goes first to the back-key handler, then uiStage (tabs, rows, save, back),
			// then stage (buy button).
			Gdx.input.setInputProcessor(new InputMultiplexer(new GameBackKeyListener(this), this.uiStage, this.stage));
			this.backButton.setPosition(this.game.assets.screenWidth * 0.01F, 900.0F * (this.game.assets.screenHeight / 1080.0F));
			this.uiStage.addActor(this.backButton);
			// All labels share this one style object; its font is switched before each label is
			// created.
			this.labelStyle = new Label.LabelStyle();
			this.labelStyle.font = this.game.assets.font;
			this.messageLabel = new Label(this.game.messages.getString("labelAvatarSaved"), this.labelStyle);
			this.messageLabel.setAlignment(Align.center);
			this.messageLabel.setSize(this.saveButton.getWidth() * 1.5F, this.saveButton.getHeight() * 1.2F);
			this.messageLabel.pack();
			this.labelStyle.font = this.game.assets.goldOutlineFont;
			// The price label is created while the style uses the gold outline font.
			this.priceLabel = new Label("", this.labelStyle);
			this.labelStyle.font = this.game.assets.font;
			this.helpLabel = new Label("", this.labelStyle);
			this.helpLabel.setPosition(250.0F * (this.game.assets.screenWidth / 1920.0F) - this.helpLabel.getWidth() / 2.0F, 680.0F * (this.game.assets.screenHeight / 1080.0F));
			// Coin text is built once from the cached balance, so it is not rebuilt by anything in
			// this file.
			this.coinLabel = new Label(this.game.messages.getString("labelYouHave") + " " + NumberFormatter.formatLong(this.coins) + " " + this.game.messages.getString("labelCoins"), this.labelStyle);
			this.coinLabel.setWidth(0.5F * this.game.assets.screenWidth);
			this.coinLabel.setAlignment(Align.right);
			// The label spans the right half of the screen with right-aligned text, so the text
			// ends at the right edge.
			this.coinLabel.setPosition(this.game.assets.screenWidth / 2.0F, 1010.0F * (this.game.assets.screenHeight / 1080.0F));
			this.labelStyle.font = this.game.assets.font;
			this.layerLabel = new Label("", this.labelStyle);
			this.layerLabel.setWidth(450.0F * (this.game.assets.screenWidth / 1920.0F));
			this.layerLabel.setAlignment(Align.center);
			this.layerLabel.setPosition(475.0F * (this.game.assets.screenWidth / 1920.0F), 940.0F * (this.game.assets.screenHeight / 1080.0F));
		} catch (Exception ex) {
			ErrorReporter.reportException(ex);
			Gdx.app.exit();
		}
	}

	@Override
	public final void render(float delta) {
		try {
			if (!this.ready) {
				// Spinner turns while the asset manager is still loading
				this.spinnerRotation -= 5.0F;
				this.spinnerSprite.setRotation(this.spinnerRotation);
				// update returns true once every queued asset is loaded; the block then runs a
				// single time because ready is set inside it.
				if (this.assetManager.update()) {
					this.layerButtons = new Image[5];
					this.slotImages = new Image[5][];
					this.layerSprites = new Sprite[5][];
					// One swatch per palette entry in redValues.
					this.colorSwatches = new Image[LookupTables.redValues.length];
					this.screenAtlas = this.assetManager.get(this.game.assets.imageDirectory + "/screenAvatars/screenAvatars.pack", TextureAtlas.class);
					this.ballImage = new Image(this.screenAtlas.findRegion("ball"));
					this.ballImage.setWidth(this.previewSize);
					this.ballImage.setHeight(this.previewSize);
					this.ballImage.setPosition(this.previewX, this.previewY);
					this.ballImage.setOrigin(this.previewSize / 2.0F, this.previewSize / 2.0F);
					this.layerAtlases = new TextureAtlas[5];
					// Must pick the same folder as the constructor, or get would ask for an atlas
					// that was never queued.
					String dpiFolder = this.game.assets.densityName.equals("ldpi") ? "ldpi" : "xhdpi";

					int i;
					for(i = 0; i < 5; ++i) {
						this.layerAtlases[i] = this.assetManager.get("data/images/" + dpiFolder + "/avatars/avatarsLayer" + i + ".pack", TextureAtlas.class);
						this.layerButtons[i] = new Image(this.screenAtlas.findRegion("layer" + i));
						this.layerButtons[i].setWidth(230.0F * (this.game.assets.screenWidth / 1920.0F));
						this.layerButtons[i].setHeight(230.0F * (this.game.assets.screenWidth / 1920.0F));
						// Each layer's slot array holds layerAvatarCounts[i] + 1 images, with slot 0 as the
						// default button. buildLayerRow adds every one of them, so entries
						// 1..layerAvatarCounts[i] must all be filled by the loop below.
						this.slotImages[i] = new Image[LookupTables.layerAvatarCounts[i] + 1];
						this.slotImages[i][0] = new Image(this.screenAtlas.findRegion("defaultButton"));
						this.slotImages[i][0].setWidth(200.0F * (this.game.assets.screenWidth / 1920.0F));
						this.slotImages[i][0].setHeight(177.0F * (this.game.assets.screenWidth / 1920.0F));
						this.slotImages[i][0].addListener(new ResetStateClickListener(this));
						// Items of layer i from storage; the sprite array length follows this
						// list, while the slot array length follows layerAvatarCounts.
						List list = Game.storage.getAvatarItems(i);
						// Layer 1 reserves one extra entry at index list.size() for the "default"
						// sprite set just below.
						if (i == 1) {
							this.layerSprites[1] = new Sprite[list.size() + 1];
						} else {
							this.layerSprites[i] = new Sprite[list.size()];
						}

						// Entry 0 of every layer is the plain ball at preview size, matching slot
						// 0.
						this.layerSprites[i][0] = new Sprite(this.screenAtlas.findRegion("defaultBall"));
						this.layerSprites[i][0].setSize(this.previewSize, this.previewSize);
						this.layerSprites[i][0].setPosition(this.previewX, this.previewY);
						if (i == 1) {
							this.layerSprites[1][list.size()] = new Sprite(this.screenAtlas.findRegion("default"));
							this.layerSprites[1][list.size()].setSize(this.previewSize, this.previewSize);
							this.layerSprites[1][list.size()].setPosition(this.previewX, this.previewY);
						}

						// Starts at 1 because index 0 is the default entry; each slot gets a
						// BuyClickListener carrying its item index j.
						for(int j = 1; j < list.size(); ++j) {
							this.slotImages[i][j] = new Image(this.screenAtlas.findRegion("layer" + i + "-" + ((AvatarItem)list.get(j)).getFileSample()));
							this.slotImages[i][j].setWidth(200.0F * (this.game.assets.screenWidth / 1920.0F));
							this.slotImages[i][j].setHeight(177.0F * (this.game.assets.screenWidth / 1920.0F));
							this.slotImages[i][j].addListener(new BuyClickListener(this, j));
							this.layerSprites[i][j] = new Sprite(this.layerAtlases[i].findRegion(((AvatarItem)list.get(j)).getFile()));
							// Layers 1 to 3 cover the ball exactly; layers 0 and 4 use the
							// enlarged square centred on it.
							if (i != 4 && i != 0) {
								this.layerSprites[i][j].setSize(this.previewSize, this.previewSize);
								this.layerSprites[i][j].setOrigin(this.previewSize / 2.0F, this.previewSize / 2.0F);
								this.layerSprites[i][j].setPosition(this.previewX, this.previewY);
							} else {
								this.layerSprites[i][j].setSize(this.enlargedSize, this.enlargedSize);
								this.layerSprites[i][j].setOrigin(this.enlargedSize / 2.0F, this.enlargedSize / 2.0F);
								this.layerSprites[i][j].setPosition(this.enlargedX, this.enlargedY);
							}
						}
					}

					// One swatch per palette entry. The three colour tables are read by the same
					// index, so they must be at least as long as redValues.
					for(i = 0; i < LookupTables.redValues.length; ++i) {
						Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
						pixmap.setColor((float)LookupTables.redValues[i] / 255.0F, (float)LookupTables.greenValues[i] / 255.0F, (float)LookupTables.blueValues[i] / 255.0F, 1.0F);
						pixmap.fillRectangle(0, 0, 128, 128);
						// The swatch texture is owned by the image and released in dispose through
						// its drawable.
						Image image = new Image(new Texture(pixmap));
						pixmap.dispose();
						image.setSize(133.0F * (this.game.assets.screenWidth / 1920.0F), 133.0F * (this.game.assets.screenWidth / 1920.0F));
						image.addListener(new TouchAction(this, i));
						this.colorSwatches[i] = image;
					}

					// Order matters here. buildLayerTabs needs layerButtons. buildLayerRow(0)
					// creates layerScroll, which buildColorRow uses for its position. initStates
					// must run before selectedSprites is read below. buildLayerRow also calls
					// showHelp, so helpLabel from show() must already exist.
					this.buildLayerTabs();
					this.buildLayerRow(0);
					this.buildColorRow();
					this.updateLayerLabel(0);
					this.initStates();
					this.ready = true;
					this.helpLabel.pack();
					// The help label spans 92% of the slot row's width with a 4% margin each side,
					// below the row.
					this.helpLabel.setSize(this.layerScroll.getWidth() * 0.92F, 165.0F * (this.game.assets.screenHeight / 1080.0F));
					this.helpLabel.setAlignment(Align.center);
					this.helpLabel.setPosition(this.layerScroll.getX() + this.layerScroll.getWidth() * 0.04F, 330.0F * (this.game.assets.screenHeight / 1080.0F));
					// Right-aligns the buy button with the slot row's right edge.
					this.buyButton.setPosition(this.layerScroll.getX() + this.layerScroll.getWidth() - this.buyButton.getWidth(), 235.0F * (this.game.assets.screenHeight / 1080.0F));
					this.priceLabel.setPosition(this.layerScroll.getX() + this.layerScroll.getWidth() * 0.04F, 285.0F * (this.game.assets.screenHeight / 1080.0F));
					// Centres the message under the save button.
					this.messageLabel.setPosition(this.saveButton.getX() + this.saveButton.getWidth() / 2.0F - this.messageLabel.getWidth() / 2.0F, 255.0F * (this.game.assets.screenHeight / 1080.0F));
					// With nothing saved on layer 1, the preview shows layer 1's extra default
					// sprite.
					if (this.tab == 0 && this.selectedSprites[1] == null) {
						this.selectedSprites[1] = this.layerSprites[1][this.layerSprites[1].length - 1];
					}
				}
			}

			this.batch.begin();
			// While sliding the screen is not cleared; once the background is in place each frame
			// clears to black first.
			if (this.backgroundOffset > 0.0F) {
				this.backgroundOffset -= this.game.assets.screenHeight * 0.05F;
			} else {
				Gdx.gl.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			}

			this.batch.draw(this.backgroundSprite, 0.0F, this.backgroundOffset, this.game.assets.screenWidth, this.game.assets.screenHeight);
			if (this.ready) {
				this.layerLabel.draw(this.batch, 1.0F);
				this.coinLabel.draw(this.batch, 1.0F);
				if (this.helpShown) {
					this.helpLabel.draw(this.batch, 1.0F);
				}

				// The price is drawn only while a locked item is selected.
				if (!this.selectionOwned) {
					this.priceLabel.draw(this.batch, 1.0F);
				}

				// A pending message is shown over a dark backdrop for three seconds
				if (this.message != null && !this.message.equals("") && this.messageTimer < 3.0F) {
					this.messageTimer += delta;
					this.batch.draw(this.overlayTexture, this.messageLabel.getX(), this.messageLabel.getY(), this.messageLabel.getWidth(), this.messageLabel.getHeight());
					this.messageLabel.draw(this.batch, 1.0F);
				}
			} else if (this.backgroundOffset <= 0.0F) {
				this.spinnerSprite.draw(this.batch);
			}

			this.batch.end();
			// The preview uses its own begin/end pair, so it is drawn over the labels but under
			// both stages.
			this.drawSelection();
			// Stages are processed and drawn only after loading and the slide are both done.
			if (this.ready && this.backgroundOffset <= 0.0F) {
				this.stage.act();
				this.stage.draw();
				this.uiStage.act();
				this.uiStage.draw();
			}
		} catch (Exception ex) {
			ErrorReporter.reportException(ex);
			Gdx.app.exit();
		}

	}

	@Override
	public final void resize(int width, int height) {
	}

	@Override
	public final void hide() {
		this.dispose();
	}

	@Override
	public final void pause() {
	}

	@Override
	public final void resume() {
	}

	@Override
	public final void dispose() {
		this.batch.dispose();
		this.stage.dispose();
		this.uiStage.dispose();
		this.assetManager.dispose();
		this.backgroundAtlas.dispose();
		if (this.overlayTexture != null) {
			this.overlayTexture.dispose();
			this.overlayTexture = null;
		}

		if (this.colorSwatches != null) {
			// Swatch textures were created outside the asset manager, so each is reached through
			// its drawable's region and disposed here.
			for(int i = 0; i < this.colorSwatches.length; ++i) {
				if (this.colorSwatches[i] != null) {
					((TextureRegionDrawable)this.colorSwatches[i].getDrawable()).getRegion().getTexture().dispose();
				}
			}
		}

		if (this.screenAtlas != null) {
			this.screenAtlas.dispose();
		}

		if (this.layerAtlases != null) {
			for(int i = 0; i < 5; ++i) {
				if (this.layerAtlases[i] != null) {
					this.layerAtlases[i].dispose();
					this.layerAtlases[i] = null;
				}
			}
		}

		this.stage = null;
		this.batch = null;
		this.uiStage = null;
		this.assetManager = null;
		this.screenAtlas = null;
		this.backgroundAtlas = null;
		this.layerAtlases = null;
		// Only asks the JVM to collect garbage; it does not wait for collection.
		System.gc();
	}

	/**
	 * Draws the ball, then either the layer-0 sprite alone or layers 1 to 4 in order so layer 4
	 * lands on top.
	 */
	private void drawSelection() {
		this.batch.begin();
		if (this.ready) {
			this.ballImage.draw(this.batch, 1.0F);
			// An owned layer-0 item replaces the other layers entirely; with saved index 0 the
			// code falls through to layers 1 to 4.
			if (this.selectedSprites[0] != null && this.savedIndices[0] != 0) {
				this.selectedSprites[0].draw(this.batch, 1.0F);
			} else {
				for(int i = 1; i < 5; ++i) {
					if (this.selectedSprites[i] != null) {
						this.selectedSprites[i].draw(this.batch, 1.0F);
					}
				}
			}
		}

		this.batch.end();
	}

	private void updateLayerLabel(int tab) {
		// The message key is "labelLayer" followed by the tab number, 0 to 4.
		this.layerName = this.game.messages.getString("labelLayer" + tab);
		this.layerLabel.setText(this.layerName.toString());
	}

	/**
	 * An affordable locked item shows just the amount and the coin word; anything else gets the
	 * "labelPrice" prefix, with the amount from NumberFormatter in both cases.
	 */
	private void updatePrice(long price, boolean owned) {
		this.labelStyle.font = this.game.assets.goldOutlineFont;
		String cost = NumberFormatter.formatLong(price);
		if (price > 0L && !owned) {
			this.priceLabel.setText(cost + " " + this.game.messages.getString("labelCoins"));
		} else {
			this.priceLabel.setText(this.game.messages.getString("labelPrice") + ": " + cost + " " + this.game.messages.getString("labelCoins"));
		}

	}

	/**
	 * A null powerId hides the help text. The percentage is always the magnitude, so -0.25 and
	 * 0.25 both format 25. Variants b..g each select their own message key.
	 */
	private void showHelp(String powerId, float value) {
		if (powerId != null) {
			this.helpShown = true;
			// Negative and positive values give the same text: -0.25 and 0.25 both become 25.
			String percent = value > 0.0F ? NumberFormatter.formatFloat(value * 100.0F) : NumberFormatter.formatFloat(Math.abs(value) * 100.0F);
			// Each test overrides the key only on a match, so the last matching line wins.
			String helpKey = powerId.equals("b") ? "helpAvatarDestruction" : "";
			helpKey = powerId.equals("c") ? "helpAvatarMagnet" : helpKey;
			helpKey = powerId.equals("d") ? "helpAvatarPropulsion" : helpKey;
			helpKey = powerId.equals("e") ? "helpAvatarWind" : helpKey;
			helpKey = powerId.equals("f") ? "helpAvatarWeight" : helpKey;
			helpKey = powerId.equals("g") ? "helpAvatarPlume" : helpKey;
			// Switches the shared label style to the medium font before the text is set.
			this.labelStyle.font = this.game.assets.mediumFont;
			this.helpLabel.setText(MessageFormat.format(this.game.messages.getString(helpKey), percent));
		} else {
			this.helpShown = false;
		}

	}

	/**
	 * Builds the same atlases, slot images, preview sprites and swatches as the loading branch of
	 * render; AssetManager.get throws unless the assets are already loaded.
	 */
	private void loadAvatars() {
		this.layerButtons = new Image[5];
		this.slotImages = new Image[5][];
		this.layerSprites = new Sprite[5][];
		this.colorSwatches = new Image[LookupTables.redValues.length];
		this.screenAtlas = this.assetManager.get(this.game.assets.imageDirectory + "/screenAvatars/screenAvatars.pack", TextureAtlas.class);
		this.ballImage = new Image(this.screenAtlas.findRegion("ball"));
		this.ballImage.setWidth(this.previewSize);
		this.ballImage.setHeight(this.previewSize);
		this.ballImage.setPosition(this.previewX, this.previewY);
		this.ballImage.setOrigin(this.previewSize / 2.0F, this.previewSize / 2.0F);
		this.layerAtlases = new TextureAtlas[5];
		String dpiFolder = this.game.assets.densityName.equals("ldpi") ? "ldpi" : "xhdpi";

		int i;
		for(i = 0; i < 5; ++i) {
			this.layerAtlases[i] = this.assetManager.get("data/images/" + dpiFolder + "/avatars/avatarsLayer" + i + ".pack", TextureAtlas.class);
			this.layerButtons[i] = new Image(this.screenAtlas.findRegion("layer" + i));
			this.layerButtons[i].setWidth(230.0F * (this.game.assets.screenWidth / 1920.0F));
			this.layerButtons[i].setHeight(230.0F * (this.game.assets.screenWidth / 1920.0F));
			// Slot array sized layerAvatarCounts + 1 so slot 0 can hold the default button.
			this.slotImages[i] = new Image[LookupTables.layerAvatarCounts[i] + 1];
			this.slotImages[i][0] = new Image(this.screenAtlas.findRegion("defaultButton"));
			this.slotImages[i][0].setWidth(200.0F * (this.game.assets.screenWidth / 1920.0F));
			this.slotImages[i][0].setHeight(177.0F * (this.game.assets.screenWidth / 1920.0F));
			this.slotImages[i][0].addListener(new ResetStateClickListener(this));
			List list = Game.storage.getAvatarItems(i);
			if (i == 1) {
				this.layerSprites[1] = new Sprite[list.size() + 1];
			} else {
				this.layerSprites[i] = new Sprite[list.size()];
			}

			this.layerSprites[i][0] = new Sprite(this.screenAtlas.findRegion("defaultBall"));
			this.layerSprites[i][0].setSize(this.previewSize, this.previewSize);
			this.layerSprites[i][0].setPosition(this.previewX, this.previewY);
			if (i == 1) {
				this.layerSprites[1][list.size()] = new Sprite(this.screenAtlas.findRegion("default"));
				this.layerSprites[1][list.size()].setSize(this.previewSize, this.previewSize);
				this.layerSprites[1][list.size()].setPosition(this.previewX, this.previewY);
			}

			for(int j = 1; j < list.size(); ++j) {
				this.slotImages[i][j] = new Image(this.screenAtlas.findRegion("layer" + i + "-" + ((AvatarItem)list.get(j)).getFileSample()));
				this.slotImages[i][j].setWidth(200.0F * (this.game.assets.screenWidth / 1920.0F));
				this.slotImages[i][j].setHeight(177.0F * (this.game.assets.screenWidth / 1920.0F));
				this.slotImages[i][j].addListener(new BuyClickListener(this, j));
				this.layerSprites[i][j] = new Sprite(this.layerAtlases[i].findRegion(((AvatarItem)list.get(j)).getFile()));
				if (i != 4 && i != 0) {
					this.layerSprites[i][j].setSize(this.previewSize, this.previewSize);
					this.layerSprites[i][j].setOrigin(this.previewSize / 2.0F, this.previewSize / 2.0F);
					this.layerSprites[i][j].setPosition(this.previewX, this.previewY);
				} else {
					this.layerSprites[i][j].setSize(this.enlargedSize, this.enlargedSize);
					this.layerSprites[i][j].setOrigin(this.enlargedSize / 2.0F, this.enlargedSize / 2.0F);
					this.layerSprites[i][j].setPosition(this.enlargedX, this.enlargedY);
				}
			}
		}

		// Swatches are created from the three palette tables read at the same index.
		for(i = 0; i < LookupTables.redValues.length; ++i) {
			Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
			pixmap.setColor((float)LookupTables.redValues[i] / 255.0F, (float)LookupTables.greenValues[i] / 255.0F, (float)LookupTables.blueValues[i] / 255.0F, 1.0F);
			pixmap.fillRectangle(0, 0, 128, 128);
			Image image = new Image(new Texture(pixmap));
			image.setSize(133.0F * (this.game.assets.screenWidth / 1920.0F), 133.0F * (this.game.assets.screenWidth / 1920.0F));
			image.addListener(new TouchAction(this, i));
			this.colorSwatches[i] = image;
		}

	}

	/**
	 * Tints the selected item's sprite with the palette colour, shows it on the preview and
	 * records the index; slot 0, the default, is never tinted.
	 */
	void applyColor(int colorIndex) {
		this.message = "";
		this.messageTimer = 0.0F;
		if (this.selectedIndex != 0) {
			// Colour channels are stored as 0 to 255 and scaled to 0 to 1, so 255 gives full
			// intensity.
			this.layerSprites[this.tab][this.selectedIndex].setColor((float)LookupTables.redValues[colorIndex] / 255.0F, (float)LookupTables.greenValues[colorIndex] / 255.0F, (float)LookupTables.blueValues[colorIndex] / 255.0F, 1.0F);
			this.selectedSprites[this.tab] = this.layerSprites[this.tab][this.selectedIndex];
			this.selectedColors[this.tab] = colorIndex;
		}

	}

	/**
	 * Highlights the clicked slot, shows its help, and either applies an owned item or shows the
	 * price and maybe the buy button for a locked one.
	 */
	void selectAvatar(int index) {
		this.message = "";
		this.messageTimer = 0.0F;
		this.selectedIndex = index;
		// Restore the previously highlighted slot before highlighting the new one
		if (this.highlightAlpha != 0.0F) {
			this.slotImages[this.tab][this.highlightedIndex].setColor(1.0F, 1.0F, 1.0F, this.highlightAlpha);
		}

		// Saves the slot's alpha before tinting it green, so the next selection or tab change can
		// restore it.
		this.highlightAlpha = this.slotImages[this.tab][this.selectedIndex].getColor().a;
		this.slotImages[this.tab][this.selectedIndex].setColor(0.8117647F, 0.9764706F, 0.8039216F, 1.0F);
		this.highlightedIndex = this.selectedIndex;
		// Slot 0 has no stored item, so a default item for the tab stands in to look up its gain.
		AvatarItem item = this.selectedIndex != 0 ? Game.storage.getAvatarItem(this.tab, this.selectedIndex) : Game.storage.createDefaultAvatarItem(this.tab);
		AvatarGain avatarGain = Game.storage.getAvatarGain(item.getLayer(), item.getAvatarId());
		this.showHelp(avatarGain.getPowerId(), avatarGain.getValue());
		// Items marked "N" are locked and not applied to the preview or saved indices.
		if (item.getActive().equals("N")) {
			this.selectionOwned = false;
			this.price = item.getPrice();
			// The buy button shows only when price > 0 and price <= balance: price 500 with 800
			// coins gives -300, so buy; with 400 coins gives 100, so no button.
			if (item.getPrice() > 0 && (long)this.price - Game.storage.getGame(Game.user).getCoins() <= 0L) {
				this.updatePrice((long)item.getPrice(), false);
				if (this.buyButton.getParent() == null) {
					this.stage.addActor(this.buyButton);
				}
			} else {
				this.updatePrice((long)item.getPrice(), true);
				if (this.buyButton.getParent() != null) {
					this.buyButton.remove();
				}
			}
		} else {
			// An owned item becomes the layer's preview sprite and its saved index.
			this.selectedSprites[this.tab] = this.layerSprites[this.tab][this.selectedIndex];
			this.savedIndices[this.tab] = this.selectedIndex;
			// Picking layer 1's default, or a layer-0 item with nothing on layer 1, puts the extra
			// default sprite back on layer 1.
			if (this.tab == 1 && this.selectedIndex == 0 || this.tab == 0 && this.selectedSprites[1] == null) {
				this.selectedSprites[1] = this.layerSprites[1][this.layerSprites[1].length - 1];
			}

			// The layer-0 choice is copied into layer0Sprite and layer0Index so that setTab can
			// restore it when returning to tab 0.
			if (this.tab == 0) {
				this.layer0Sprite.set(this.selectedSprites[0]);
				this.layer0Index = index;
			}

			// In this file stage holds only the buy button, so clearing it removes that button.
			this.stage.clear();
			this.buyButton.remove();
			this.selectionOwned = true;
		}

	}

	/**
	 * Switches the slot row to another layer and moves the layer-0 preview and colour palette in
	 * or out; picking the current tab does nothing.
	 */
	void setTab(short tab) {
		if (this.tab != tab) {
			// Undo the highlight on the old tab's slot before its row is replaced.
			if (this.highlightAlpha != 0.0F) {
				this.slotImages[this.tab][this.highlightedIndex].setColor(1.0F, 1.0F, 1.0F, this.highlightAlpha);
				this.highlightAlpha = 0.0F;
			}

			this.message = "";
			this.messageTimer = 0.0F;
			// The field is set before buildLayerRow because that method reads it for the storage
			// lookups.
			this.tab = tab;
			this.buildLayerRow(this.tab);
			this.updateLayerLabel(this.tab);
			// Tab 0 restores the stored layer-0 sprite and hides the palette, since colours are
			// applied only to other layers here.
			if (this.tab == 0) {
				this.selectedSprites[0] = this.layer0Sprite;
				this.savedIndices[0] = this.layer0Index;
				if (this.colorScroll.getParent() != null) {
					this.colorScroll.remove();
				}

				if (this.selectedSprites[1] == null) {
					this.selectedSprites[1] = this.layerSprites[1][this.layerSprites[1].length - 1];
				}
			} else {
				// Leaving tab 0 drops the layer-0 sprite, so drawSelection falls back to layers 1
				// to 4.
				this.selectedSprites[0] = null;
				this.savedIndices[0] = 0;
				// Restores the saved index as the selection, so applyColor tints the applied item
				// until another slot is clicked.
				this.selectedIndex = this.savedIndices[this.tab];
				if (this.colorScroll.getParent() == null) {
					this.uiStage.addActor(this.colorScroll);
				}

				if (this.tab == 1 && this.selectedIndex == 0) {
					this.selectedSprites[1] = this.layerSprites[1][this.layerSprites[1].length - 1];
				}
			}
		}

	}

	/**
	 * Builds the bottom bar of five layer buttons; each listener carries its tab number as a
	 * short.
	 */
	private void buildLayerTabs() {
		this.tabTable = new Table();
		this.tabTable.setPosition(290.0F * (this.game.assets.screenWidth / 1920.0F), 0.0F);
		this.tabTable.setSize(1572.0F * (this.game.assets.screenWidth / 1920.0F), this.layerButtons[0].getHeight());

		for(short i = 0; i < 5; ++i) {
			this.tabTable.add(this.layerButtons[i]).width(this.layerButtons[i].getWidth()).height(this.layerButtons[i].getHeight()).padLeft(ShapeScaler.applyScaleX(30.0F)).padRight(ShapeScaler.applyScaleX(50.0F)).left();
			this.layerButtons[i].addListener(new LayerBuyListener(this, i));
		}

		this.uiStage.addActor(this.tabTable);
	}

	/**
	 * Creates the palette pane the first time, placed to the right of the slot row, or empties and
	 * rescrolls it on later calls.
	 */
	private void buildColorRow() {
		if (this.colorTable == null) {
			this.colorTable = new Table();
			this.colorScroll = new ScrollPane(this.colorTable);
			this.colorScroll.setScrollingDisabled(true, false);
			// Reads layerScroll's width, so buildLayerRow must have run first.
			this.colorScroll.setPosition(this.layerScroll.getWidth() + 117.0F * (this.game.assets.screenWidth / 1920.0F), 245.0F * (this.game.assets.screenHeight / 1080.0F));
			// Wide enough for two swatches plus two 15-pixel gaps, scaled.
			this.colorScroll.setSize(this.colorSwatches[0].getWidth() * 2.0F + 15.0F * (this.game.assets.screenWidth / 1920.0F) * 2.0F, 645.0F * (this.game.assets.screenHeight / 1080.0F));
		} else {
			this.colorTable.clear();
			this.colorScroll.setScrollX(0.0F);
		}

		// Swatches are laid out two per row
		int rowLeft = 1;

		for(int i = 0; i < LookupTables.redValues.length; ++i) {
			if (rowLeft % 2 == 0) {
				rowLeft = 1;
				this.colorTable.add(this.colorSwatches[i]).width(this.colorSwatches[i].getWidth()).height(this.colorSwatches[i].getHeight()).left().padLeft(this.game.assets.screenWidth / 1920.0F * 10.0F).padBottom(this.game.assets.screenWidth / 1920.0F * 10.0F).row();
			} else {
				++rowLeft;
				this.colorTable.add(this.colorSwatches[i]).width(this.colorSwatches[i].getWidth()).height(this.colorSwatches[i].getHeight()).padBottom(this.game.assets.screenWidth / 1920.0F * 10.0F).left();
			}
		}

	}

	/**
	 * Fills the slot row for the given layer: created on first call, cleared and scrolled to the
	 * top afterwards, then re-added to uiStage.
	 */
	final void buildLayerRow(int tab) {
		if (this.layerTable == null) {
			this.layerTable = new Table();
			this.layerScroll = new ScrollPane(this.layerTable);
			this.layerScroll.setScrollingDisabled(true, false);
			this.layerScroll.setPosition(35.0F * (this.game.assets.screenWidth / 1920.0F), 510.0F * (this.game.assets.screenHeight / 1080.0F));
			// Four slot widths plus 55 scaled pixels of gaps: at 1920 wide, 4 x 200 + 55 = 855.
			this.layerScroll.setSize(this.slotImages[0][0].getWidth() * 4.0F + 5.5F * (this.game.assets.screenWidth / 1920.0F * 10.0F), 380.0F * (this.game.assets.screenHeight / 1080.0F));
		} else {
			this.layerTable.clear();
			this.layerScroll.setScrollY(0.0F);
		}

		// Slots are laid out four per row
		int rowSlot = 1;

		// Adds layerAvatarCounts[tab] + 1 slots, the default plus one per item.
		for(short i = 0; i < LookupTables.layerAvatarCounts[tab] + 1; ++i) {
			if (rowSlot % 4 == 0) {
				this.layerTable.add(this.slotImages[tab][i]).width(this.slotImages[tab][i].getWidth()).height(this.slotImages[tab][i].getHeight()).left().padTop(this.game.assets.screenWidth / 1920.0F * 10.0F).row();
				rowSlot = 1;
			} else {
				++rowSlot;
				this.layerTable.add(this.slotImages[tab][i]).width(this.slotImages[tab][i].getWidth()).height(this.slotImages[tab][i].getHeight()).padTop(this.game.assets.screenWidth / 1920.0F * 10.0F).left();
			}

			// Storage is read with the field tab, not the parameter, so callers must set the field
			// first.
			AvatarItem item = i != 0 ? Game.storage.getAvatarItem(this.tab, i) : Game.storage.createDefaultAvatarItem(this.tab);
			AvatarGain gain = Game.storage.getAvatarGain(item.getLayer(), item.getAvatarId());
			// Runs for every slot, so the help left showing is that of the last slot in the row.
			this.showHelp(gain.getPowerId(), gain.getValue());
			// Locked items are shown at half alpha; selectAvatar later saves and restores this
			// alpha.
			if (item.getActive().equals("N")) {
				this.slotImages[tab][i].setColor(1.0F, 1.0F, 1.0F, 0.5F);
			}
		}

		this.uiStage.addActor(this.layerScroll);
	}

	/**
	 * Rebuilds the per-layer selection from the user's saved avatar slots and tints each saved
	 * sprite with its colour.
	 */
	private void initStates() {
		this.savedIndices = new int[5];
		this.selectedColors = new int[5];
		this.selectedSprites = new Sprite[5];
		this.layer0Sprite = new Sprite();
		if (Game.user.getAvatars() != null) {
			for(AvatarSlot slot : Game.user.getAvatars()) {
				// Slots with item id 0 are skipped, leaving that layer on the default.
				if (slot != null && slot.getAvatarId() != 0) {
					this.savedIndices[slot.getLayer()] = slot.getAvatarId();
					this.selectedColors[slot.getLayer()] = slot.getColorId();
					// The saved item id indexes layerSprites directly, so it must be below that
					// layer's sprite count.
					this.selectedSprites[slot.getLayer()] = this.layerSprites[slot.getLayer()][slot.getAvatarId()];
					this.selectedSprites[slot.getLayer()].setColor((float)LookupTables.redValues[slot.getColorId()] / 255.0F, (float)LookupTables.greenValues[slot.getColorId()] / 255.0F, (float)LookupTables.blueValues[slot.getColorId()] / 255.0F, 1.0F);
					// A saved layer-0 item is also copied into layer0Sprite so setTab can restore
					// it.
					if (slot.getLayer() == 0) {
						this.layer0Sprite.set(this.selectedSprites[0]);
						this.layer0Index = slot.getAvatarId();
					}
				}
			}
		} else {
			// With no saved avatars every layer starts at the default with palette index 0 and no
			// sprite.
			for(int i = 0; i < 5; ++i) {
				this.savedIndices[i] = 0;
				this.selectedColors[i] = 0;
				this.selectedSprites[i] = null;
			}
		}

	}
}
