/*
 * Runs an in-app purchase shop screen. The constructor loads the background and loader atlases
 * right away and queues the shop atlas on a private AssetManager. Each render call polls that
 * manager, spinning a loader sprite until the atlas is ready, then builds a scrollable scene2d
 * table with one panel and buy button per product in the billing inventory. The background first
 * slides down from above the screen, and the spinner or stage only appears once it has landed; a
 * timed message bar drawn from messageText sits on top of everything. Static handlePurchase turns
 * a SKU into coin and escape amounts added to the current user's stored totals.
 */
package com.game.level;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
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
import com.badlogic.gdx.graphics.Pixmap.Format;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.game.Game;
import com.game.GameConfig;
import com.game.billing.BillingHelper;
import com.game.CryptoUtils;
import com.game.billing.ProductDetails;
import com.game.billing.Purchase;
import com.game.billing.iab.OnPurchaseFinishedListener;
import com.game.billing.label.ConsumeFinishedListener;
import com.game.ball2.DeviceInfo;
import com.game.util.ErrorReporter;
import com.game.util.ShapeScaler;

import java.util.Map;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.Align;

public final class ShopScreen implements Screen 
{
	private TextButton backButton;
	private TextButtonStyle buttonStyle;
		
	public static boolean shopEnabled = false;
	OnPurchaseFinishedListener inputListener = new PurchaseFinishedListener(this);
	ConsumeFinishedListener purchaseListener = new ConsumeListener(this);
	/**
	 * Text for the bottom message bar, which render shows only while it is non-null and non-empty.
	 */
	String messageText = "";
	/**
	 * Seconds the current message has been on screen; render adds each frame's delta and stops
	 * drawing the bar at 5, and resetPurchaseState sets it back to zero.
	 */
	float messageTime;
	
	/**
	 * Built lazily on the first frame a message is drawn and then reused, so its text is whatever
	 * messageText held at that moment.
	 */
	private Label messageLabel;
	
	private float spinnerRotation;
	
	private Sprite spinner;
		
	/**
	 * Becomes true once the AssetManager reports the shop atlas loaded; it switches render from
	 * the spinner to the stage.
	 */
	private boolean assetsLoaded;
	
	public SpriteBatch batch;
	public AssetManager assetManager;
	private Texture messageBackground;
	
	private TextureAtlas backgroundAtlas;
	
	private Sprite backgroundSprite;
	
	/**
	 * Y position of the background; it starts at screen height and drops by 5% of screen height
	 * per frame, so the slide takes about 20 frames.
	 */
	private float backgroundOffset;
	
	private Stage stage;
	private Table mainTable;
		
	private ScrollPane scrollPane;
	
	/**
	 * Number of panel background regions ("panel1".."panel3") that product rows cycle through.
	 */
	private int panelCount = 3;
	
	private Table itemsTable;
	
	Game game;
	private float panelHeight;
	private float padding;
	
	private Sprite scrollBackground;
	private Sprite scrollBar;
	
	private TextureAtlas screenShopAtlas;
	
	/**
	 * Leaves game and every asset unset; only the Game constructor prepares the screen for show,
	 * render and dispose.
	 */
	public ShopScreen() 
	{
		
	}
	
	public ShopScreen(Game game) 
	{
		this.game = game;
		
		// The spinner and back button are built here from the general and loader atlases, so these
		// must be loaded before use; they are loaded only when still missing.
		if (game.assets.generalAtlas == null)
		{
			game.assets.loadGeneral();
		}
		
		if (game.assets.loaderAtlas == null)
		{
			game.assets.loadLoader();
		}
				
		spinner = new Sprite(game.assets.loaderAtlas.findRegion("1"));
		
		// Both sides use the X scale so the spinner stays square.
		spinner.setSize(ShapeScaler.applyScaleX(360.0f), ShapeScaler.applyScaleX(360.0f));
		
		spinner.setPosition(game.assets.screenWidth / 2.0f - spinner.getWidth() / 2.0f, game.assets.screenHeight / 2.0f - spinner.getHeight() / 2.0f);
		
		// Centred origin makes setRotation spin the sprite in place.
		spinner.setOrigin(spinner.getWidth() / 2.0f, spinner.getHeight() / 2.0f);
	
		backgroundAtlas = new TextureAtlas(Gdx.files.internal(game.assets.imageDirectory + "/screenShop/backgroundShop.pack"));
		
		backgroundSprite = new Sprite(backgroundAtlas.findRegion("background"));
		
		assetManager = new com.badlogic.gdx.assets.AssetManager();
		// Only queued here; the load progresses through update() calls in render.
		assetManager.load(game.assets.imageDirectory + "/screenShop/screenShop.pack", TextureAtlas.class);
		// The batch belongs to the game, so dispose leaves it alone.
		batch = game.shopBatch;
		stage = new Stage();
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new SpriteDrawable(new Sprite(game.assets.generalAtlas.findRegion("buttonBackUp")));
		buttonStyle.down = new SpriteDrawable(new Sprite(game.assets.generalAtlas.findRegion("buttonBackDown")));
		buttonStyle.font = game.assets.font;
		
		backButton = new TextButton("", buttonStyle);
		// The square side is 160 design pixels out of 1920; on a 1280-wide screen that is about
		// 106.7 px.
		backButton.setSize(game.assets.screenWidth / 1920.0f * 160, game.assets.screenWidth / 1920.0f * 160);
		backButton.addListener(new OpenStoreClickListener(this, game));
		
		backgroundOffset = game.assets.screenHeight;
	}

	@Override
	public void show() 
	{		
		// A 128×128 opaque black texture that render stretches into the message bar; the pixmap
		// can be freed once the texture is made.
		Pixmap pixmap = new Pixmap(128, 128, Format.RGBA8888);
		pixmap.setColor(0, 0, 0, 1.0f);
		pixmap.fillRectangle(0, 0, 128, 128);
		messageBackground = new Texture(pixmap);
		pixmap.dispose();
		// The back-key listener gets input before the stage.
		Gdx.input.setInputProcessor(new InputMultiplexer(new MenuBackKeyListener(this), stage));
	}

	@Override
	public void render(float dt) 
	{
		try 
		{
			if (!assetsLoaded)
			{
				// Negative steps of 5 degrees per frame, so the spin speed follows the frame rate.
				spinnerRotation -= 5;
				spinner.setRotation(spinnerRotation);
			
				// update() returns true once every queued asset is loaded; get() may only be
				// called after that.
				if (assetManager.update())
				{										
					assetsLoaded = true;
					screenShopAtlas = assetManager.get(game.assets.imageDirectory + "/screenShop/screenShop.pack", TextureAtlas.class);
					scrollBackground = new Sprite(screenShopAtlas.findRegion("scrollBackground"));
					scrollBar = new Sprite(screenShopAtlas.findRegion("scrollBar"));
					buildLayout();
				}
			}
			
			// While the background is still sliding, the clear is skipped.
			if (backgroundOffset > 0.0f)
			{
				backgroundOffset -= game.assets.screenHeight * 0.05f;
			}
			else
			{
				Gdx.gl.glClearColor(0, 0, 0, 1.0f);
				// GL_COLOR_BUFFER_BIT
				Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			}
			
			batch.begin();
			batch.draw(backgroundSprite, 0, backgroundOffset, game.assets.screenWidth, game.assets.screenHeight);
			
			if (!assetsLoaded)
			{
				// The spinner waits until the slide has finished.
				if (backgroundOffset <= 0.0f)
				{
					spinner.draw(batch);
				}
			}
			
			batch.end();
			
			// The stage draws with its own batch, so this happens outside the shared batch's
			// begin/end pair.
			if (assetsLoaded)
			{
				if (backgroundOffset <= 0.0f)
				{
					stage.act();
					stage.draw();
				}
			}
			
			batch.begin();
			
			if (messageText != null && !messageText.equals("") && messageTime < 5.0f)
			{
				messageTime += dt;
				
				// Bar rectangle in 1920×1080 design units: x 310, y 30, width 1530, height 60,
				// scaled per axis.
				batch.draw(messageBackground, 310 * (game.assets.screenWidth / 1920.0f), 30 * (game.assets.screenHeight / 1080.0f), 1530 * (game.assets.screenWidth / 1920.0f), 60 * (game.assets.screenHeight / 1080.0f));
				
				if (messageLabel == null)
				{
					showMessage();
				}
				
				messageLabel.draw(batch, 1.0f);
			}
			
			batch.end();
		}
		catch(Exception ex)
		{
			// An exception ends the app only when no message is pending. The batch is ended if
			// still drawing so the next frame's begin() does not fail.
			ErrorReporter.reportException(ex);
			
			if (messageText == null || messageText.equals(""))
			{
				Gdx.app.exit();
			}
			
			if (batch.isDrawing())
			{
				batch.end();
			}
		}
	}
	
	final void showMessage()
	{
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = game.assets.font;
		messageLabel = new Label(messageText, labelStyle);
		// Centres the label around design x 1100, using the width it got from its text.
		messageLabel.setPosition((1100 * (game.assets.screenWidth / 1920.0f)) - messageLabel.getWidth() / 2.0f, 30 * (game.assets.screenHeight / 1080.0f));
		messageLabel.setAlignment(Align.center);
	}
	
	/**
	 * Restarts the 5-second timer so the message bar shows again; the label keeps its old text.
	 */
	final void resetPurchaseState()
	{
		messageTime = 0;
	}

	@Override
	public void resize(int width, int height) 
	{
		
	}

	@Override
	public void hide() 
	{
		// Disposing on hide means this instance cannot be shown again.
		dispose();
	}

	@Override
	public void pause() 
	{
		
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void dispose() 
	{
		stage.dispose();
		if (screenShopAtlas != null)
		{
			screenShopAtlas.dispose();
		}
		assetManager.dispose();
		backgroundAtlas.dispose();
		if (messageBackground != null)
		{
			messageBackground.dispose();
		}
		
		// Only a hint to the JVM to collect the freed resources.
		System.gc();
	}
	
	/**
	 * Each SKU check runs on its own, so an unknown SKU grants nothing, and errors are reported
	 * rather than thrown. For example, pack_coins2 adds 40000 coins and 10 escapes.
	 */
	public static void handlePurchase(Purchase purchase)
	{
		try
		{
		    if (purchase.getSku().equals("android.test.purchased"))
		    {
		    	grantReward(10000, 2);
		    	GameConfig.logDebug("Purchase: android.test.purchased");
		    }

			if (purchase.getSku().equals("pack_coins1"))
			{
				grantReward(10000, 2);
				GameConfig.logDebug("Purchase: pack_coins1");
			}
			
			if (purchase.getSku().equals("pack_coins2"))
			{
				grantReward(40000, 10);
				GameConfig.logDebug("Purchase: pack_coins2");
			}
			
			if (purchase.getSku().equals("pack_coins3"))
			{
				grantReward(80000, 30);
				GameConfig.logDebug("Purchase: pack_coins3");
			}
			
			if (purchase.getSku().equals("pack_coins4"))
			{
				grantReward(150000, 80);
				GameConfig.logDebug("Purchase: pack_coins4");
			}
			
			if (purchase.getSku().equals("escapes1"))
			{
				grantReward(0, 40);
				GameConfig.logDebug("Purchase: escapes1");
			}
			
			if (purchase.getSku().equals("escapes2"))
			{
				grantReward(0, 80);
				GameConfig.logDebug("Purchase: escapes2");
			}
		}
		catch(Exception ex)
		{
			ErrorReporter.reportException(ex);
		}
	}
	
	int securityCode;
	String statusText;
	
	
	/**
	 * Accepts the purchase only when its developer payload equals CryptoUtils.encode of the SKU
	 * with the decimal text of securityCode.
	 */
	boolean verifyPurchase(Purchase purchase)
	{
		boolean result = true;
				
		if (purchase.getDeveloperPayload().equals(CryptoUtils.encode(purchase.getSku(), securityCode+"")))
		{
			GameConfig.logDebug("Security code: OK");
		}
		else
		{
			GameConfig.logDebug("Security code: WRONG");
			result = false;
		}

		return result;
	}
	
	
	/**
	 * Reads the user's stored record, adds the amounts and writes coins and escapes back in two
	 * separate calls. If the second call throws, the first write has already happened.
	 */
	private static void grantReward(int coins, int escapes)
	{
		try
		{
			DeviceInfo deviceInfo = Game.storage.getGame(Game.user);
	
			int newCoins = (int)(coins + deviceInfo.getCoins());
			int newEscapes = deviceInfo.getEscapes() + escapes;
			Game.storage.setCoins(Game.user, (long) newCoins);
			Game.storage.setEscapes(Game.user, newEscapes);
		}
		catch(Exception ex)
		{
			ErrorReporter.reportException(ex);
		}
	}

	private void buildLayout() 
	{
		mainTable = new Table();
		mainTable.setPosition(308 * (game.assets.screenWidth / 1920.0f), 26 * (game.assets.screenHeight / 1080.0f));
		mainTable.setWidth(1538 * (game.assets.screenWidth / 1920.0f));
		mainTable.setHeight(938 * (game.assets.screenHeight / 1080.0f));
		
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.font = game.assets.mediumFont;
		
		LabelStyle labelStyleCondensed = new LabelStyle();
		labelStyleCondensed.font = game.assets.goldOutlineFont;
		
		itemsTable = new Table();
	
		// Both are 1920-design values scaled by screen width: 270 for a row and 40 for the gap.
		panelHeight = 270 * (game.assets.screenWidth / 1920.0f);
		padding = 40 * (game.assets.screenWidth / 1920.0f);
		
		short panelId = 0;
			
		// Products are listed only when the fullscreen flag is set, billing is ready and an
		// inventory exists; otherwise the fallback panel below is used.
		if (GameConfig.fullscreenEnabled && game.menuModel.billingReady && game.menuModel.inventory != null)
		{
			for(Map.Entry<String, ProductDetails> entry : game.menuModel.inventory.products.entrySet())
			{
				ProductDetails details = entry.getValue();
								
				panelId++;
				
				// cycle through the available panel backgrounds
				if (panelId > panelCount)
				{
					panelId = 1;
				}
				
				Sprite panelBackground = loadPanel(panelId);
				Label title = new Label(getLocalizedText(1, details.getSku()), labelStyle);
				Label itemsCount = new Label(getLocalizedText(2, details.getSku()), labelStyle);
				Label price = new Label(details.getPrice(), labelStyleCondensed);
				TextButton button = buildBuyButton(details.getSku());
				Sprite icon = loadProductIcon(details.getSku());
				
				Table panel = buildItemRow(panelBackground, title, itemsCount, price, button, icon);
				// Each product takes a panel at 95% of the main width plus a 2% spacer column,
				// then a padding row spanning both columns.
				itemsTable.add(panel).height(panelHeight).width(mainTable.getWidth() * 0.95f);				
				itemsTable.add().width(mainTable.getWidth() * 0.02f).row();
				itemsTable.add().height(padding).colspan(2).row();
			}
		}
		
		// panelId still at zero means no product row was added, so a single panel1 row shows the
		// "no products" text.
		if (panelId == 0)
		{
			Table panel = new Table();
			
			Sprite panelSprite = loadPanel(++panelId);
		
			panel.setBackground(new SpriteDrawable( panelSprite));
			panel.add(new Label(game.messages.getString("labelNoProductsShop"), labelStyle)).height(panelHeight * 2.45f);
		
			itemsTable.add(panel).height(panelHeight *1.5f).width(mainTable.getWidth() * 0.95f);
			itemsTable.add().width(mainTable.getWidth() * 0.02f).row();
			itemsTable.add().height(padding).colspan(2).row();
		}
						
		com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle scrollPaneStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
		scrollPaneStyle.vScrollKnob = new SpriteDrawable(scrollBar);
		scrollPaneStyle.vScroll = new SpriteDrawable(scrollBackground);
		
		scrollPane = new ScrollPane(itemsTable, scrollPaneStyle);
		// Only vertical scrolling is allowed; the scroll bar stays visible.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setFadeScrollBars(false);
		
		labelStyle.font = game.assets.xLargeFont;
		
		// Splits the main table height into the 15% title row, the 83% scroll pane and a 2% bottom
		// spacer.
		mainTable.add(new Label(game.messages.getString("labelShop"), labelStyle)).height(0.15f * mainTable.getHeight()).row();
		mainTable.add(scrollPane).height(0.83f * mainTable.getHeight()).row();
		
		mainTable.add().height(0.02f * mainTable.getHeight());
		
		stage.addActor(mainTable);
		
		backButton.setPosition(game.assets.screenWidth * 0.01f, 900 * (game.assets.screenHeight / 1080.0f));
		stage.addActor(backButton);
	}

	private Table buildItemRow(Sprite panelBackground, Label title, Label itemsCount, Label price, TextButton button, Sprite icon) 
	{
		// The two text lines take 45% of the row height each, plus 5% padding above and below,
		// which adds up to the full row.
		float lineHeight = panelHeight * 0.45f;
		float verticalPadding = panelHeight * 0.05f;
		
		// The icon's share of screen width is taken out of the info column: (0.825 − ratio) × main
		// width.
		float iconWidthRatio = icon.getWidth() / game.assets.screenWidth;
		
		Table infoTable = new Table();
		// An empty spanning row fixes the info column width for the rows below it.
		infoTable.add().width((0.825f - iconWidthRatio) * mainTable.getWidth()).colspan(2).row();
		infoTable.add(title).left().expand();
		infoTable.add(price).height(lineHeight).right().expandX().row();
		infoTable.add(itemsCount).right().expand();
		infoTable.add(button).height(button.getHeight()).width(button.getWidth()).left().expandX().row();
				
		Table panel = new Table();
		panel.setBackground(new SpriteDrawable(panelBackground));
		// Five columns: spacer, icon, spacer, info, spacer; the top and bottom rows span all five.
		panel.add().height(verticalPadding).width(mainTable.getWidth() * 0.9f).colspan(5).row();
		panel.add().height(lineHeight * 2).width(mainTable.getWidth() * 0.025f);
		panel.add(new Image(icon)).height(icon.getHeight()).width(icon.getWidth());
		panel.add().height(lineHeight * 2).width(mainTable.getWidth() * 0.025f);
		panel.add(infoTable).height(lineHeight * 2).width((0.825f - iconWidthRatio) * mainTable.getWidth());
		panel.add().height(lineHeight * 2).width(mainTable.getWidth() * 0.025f).row();
		panel.add().height(verticalPadding).width(mainTable.getWidth() * 0.9f).colspan(5).row();
		
		return panel;
	}
	
	private TextButton buildBuyButton(String sku)
	{
		// Height is 130 design units, or 160 on "ldpi", and width is 300; both are scaled by
		// screen width.
		float buttonHeight = 130;
		
		if (game.assets.densityName.equals("ldpi"))
		{
			buttonHeight = 160;
		}
		
		// Each call replaces the buttonStyle field with a new style, so every buy button has its
		// own.
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new SpriteDrawable(new Sprite(game.assets.generalAtlas.findRegion("buttonUp")));
		buttonStyle.down = new SpriteDrawable(new Sprite(game.assets.generalAtlas.findRegion("buttonDown")));
		buttonStyle.font = game.assets.font;
		
		TextButton buyButton = new TextButton(game.messages.getString("labelBuy"), buttonStyle);
		buyButton.setSize(300 * (game.assets.screenWidth / 1920.0f), buttonHeight * (game.assets.screenWidth / 1920.0f));
		// The click listener carries the SKU that this button buys.
		buyButton.addListener(new PurchaseAction(this, sku));
		return buyButton;
	}

	private Sprite loadPanel(int panelId)
	{
		// Region names run from "panel1" to "panel" + panelCount.
		String regionName = "panel" + panelId;
		Sprite sprite = new Sprite(screenShopAtlas.findRegion(regionName));
		return sprite;
	}
	
	private Sprite loadProductIcon(String sku)
	{
		String iconName = "";
		
		// packKeys and iconNames are parallel arrays searched in order; the first match wins, and
		// with no match no icon name is set.
		for(int i = 0; i < BillingHelper.packKeys.length; i++)
		{
			if (BillingHelper.packKeys[i].equals(sku))
			{
				iconName = BillingHelper.iconNames[i];
				break;
			}
		}
		
		Sprite sprite = new Sprite(screenShopAtlas.findRegion(iconName));
		sprite.setSize(161 * (game.assets.screenWidth / 1920.0f), 148 * (game.assets.screenWidth / 1920.0f));
		
		return sprite;
	}
	
	private String getLocalizedText(int labelNum, String sku)
	{
		String labelPrefix = "";
		
		// Uses the same parallel-array lookup as the icon. The message key is the prefix followed
		// by labelNum, so a prefix "x" gives "x1" for the title and "x2" for the item count.
		for(int i = 0; i < BillingHelper.packKeys.length; i++)
		{
			if (BillingHelper.packKeys[i].equals(sku))
			{
				labelPrefix = BillingHelper.labelPrefixes[i];
				break;
			}
		}
		
		return game.messages.getString(labelPrefix + labelNum);
	}
	
	private void loadAtlas()
	{
		screenShopAtlas = assetManager.get(game.assets.imageDirectory + "/screenShop/screenShop.pack", TextureAtlas.class);	
		scrollBackground = new Sprite(screenShopAtlas.findRegion("scrollBackground"));
		scrollBar = new Sprite(screenShopAtlas.findRegion("scrollBar"));
	}

}
