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
import com.game.billing.MessageFormat2;
import com.game.billing.ProductDetails;
import com.game.billing.Purchase;
import com.game.billing.ShopProducts;
import com.game.ball2.DeviceInfo;
import com.game.util.ErrorReporter;
import com.game.util.ScreenScale;

import java.util.Map;

public final class ShopScreen implements Screen 
{
	private TextButton buyButton;
	private TextButtonStyle buttonStyle;
		
	public static boolean shopEnabled = false;
	BillingHelper.OnPurchaseFinishedListener inputListener = new PurchaseFinishedListener(this);
	BillingHelper.OnConsumeFinishedListener purchaseListener = new ConsumeListener(this);
	String messageText = "";
	float messageTime;
	
	private Label messageLabel;
	
	private float slideY;
	
	private Sprite spinner;
		
	private boolean assetsLoaded;
	
	public SpriteBatch batch;
	public AssetManager assetManager;
	private Texture messageBackground;
	
	private TextureAtlas backgroundAtlas;
	
	private Sprite backgroundSprite;
	
	private float fadeTime;
	
	private Stage stage;
	private Table headerTable;
		
	private ScrollPane scrollPane;
	
	private int panelCount = 3;
	
	private Table itemsTable;
	
	Game game;
	private float itemWidth;
	private float padding;
	
	private Sprite scrollBackground;
	private Sprite scrollBar;
	
	private TextureAtlas screenShopAtlas;
	
	public ShopScreen() 
	{
		
	}
	
	public ShopScreen(Game game) 
	{
		this.game = game;
		
		if (game.gameState.buttonsAtlas == null)
		{
			game.gameState.loadButtonsAtlas();
		}
		
		if (game.gameState.commonAtlas == null)
		{
			game.gameState.loadCommonAtlas();
		}
				
		spinner = new Sprite(game.gameState.spinnerAtlas.bmkdaYBWvkYJEvbMhGDJ("1"));
		
		spinner.aPfvDQKvfmvAkEADQyjh(ScreenScale.scale(360.0f), ScreenScale.scale(360.0f));
		
		spinner.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 2.0f - spinner.ZaMyxnvgjCVVnDZvbCOr() / 2.0f, game.gameState.screenHeight / 2.0f - spinner.YSbhzfFodvjyilRUMObA() / 2.0f);
		
		spinner.uTFSGkkkfochfNPznzVq(spinner.ZaMyxnvgjCVVnDZvbCOr() / 2.0f, spinner.YSbhzfFodvjyilRUMObA() / 2.0f);
	
		backgroundAtlas = new TextureAtlas(Gdx.wOcUTORSzwwLyOOxDIvz.aPfvDQKvfmvAkEADQyjh(game.gameState.assetsFolder + "/screenShop/backgroundShop.pack"));
		
		backgroundSprite = new Sprite(backgroundAtlas.bmkdaYBWvkYJEvbMhGDJ("background"));
		
		assetManager = new com.badlogic.gdx.assets.AssetManager();
		assetManager.aPfvDQKvfmvAkEADQyjh(game.gameState.assetsFolder + "/screenShop/screenShop.pack", TextureAtlas.class);
		batch = game.stageTwo;
		stage = new Stage();
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(new Sprite(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonBackUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new SpriteDrawable(new Sprite(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonBackDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		
		buyButton = new TextButton("", buttonStyle);
		buyButton.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 1920.0f * 160, game.gameState.screenWidth / 1920.0f * 160);
		buyButton.bmkdaYBWvkYJEvbMhGDJ(new OpenStoreClickListener(this, game));
		
		fadeTime = game.gameState.screenHeight;
	}

	@Override
	public void aPfvDQKvfmvAkEADQyjh() 
	{		
		Pixmap pixmap = new Pixmap(128, 128, Format.RGBA8888);
		pixmap.bmkdaYBWvkYJEvbMhGDJ(0, 0, 0, 1.0f);
		pixmap.bmkdaYBWvkYJEvbMhGDJ(128, 128);
		messageBackground = new Texture(pixmap);
		Gdx.uTFSGkkkfochfNPznzVq.bmkdaYBWvkYJEvbMhGDJ(new InputMultiplexer(new MenuBackKeyListener(this), stage));
	}

	@Override
	public void bmkdaYBWvkYJEvbMhGDJ(float dt) 
	{
		try 
		{
			if (!assetsLoaded)
			{
				slideY -= 5;
				spinner.qOSkNpuxyPLCinzBWxQP(slideY);
			
				if (assetManager.bmkdaYBWvkYJEvbMhGDJ())
				{										
					assetsLoaded = true;
					screenShopAtlas = assetManager.bmkdaYBWvkYJEvbMhGDJ(game.gameState.assetsFolder + "/screenShop/screenShop.pack", TextureAtlas.class);
					scrollBackground = new Sprite(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBackground"));
					scrollBar = new Sprite(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBar"));
					buildLayout();
				}
			}
			
			if (fadeTime > 0.0f)
			{
				fadeTime -= game.gameState.screenHeight * 0.05f;
			}
			else
			{
				Gdx.YSbhzfFodvjyilRUMObA.glClearColor(0, 0, 0, 1.0f);
				// GL_COLOR_BUFFER_BIT
				Gdx.YSbhzfFodvjyilRUMObA.glClear(16384);
			}
			
			batch.bmkdaYBWvkYJEvbMhGDJ();
			batch.bmkdaYBWvkYJEvbMhGDJ(backgroundSprite, 0, fadeTime, game.gameState.screenWidth, game.gameState.screenHeight);
			
			if (!assetsLoaded)
			{
				if (fadeTime <= 0.0f)
				{
					spinner.bmkdaYBWvkYJEvbMhGDJ(batch);
				}
			}
			
			batch.aPfvDQKvfmvAkEADQyjh();
			
			if (assetsLoaded)
			{
				if (fadeTime <= 0.0f)
				{
					stage.aPfvDQKvfmvAkEADQyjh();
					stage.bmkdaYBWvkYJEvbMhGDJ();
				}
			}
			
			batch.bmkdaYBWvkYJEvbMhGDJ();
			
			if (messageText != null && !messageText.equals("") && messageTime < 5.0f)
			{
				messageTime += dt;
				
				batch.bmkdaYBWvkYJEvbMhGDJ(messageBackground, 310 * (game.gameState.screenWidth / 1920.0f), 30 * (game.gameState.screenHeight / 1080.0f), 1530 * (game.gameState.screenWidth / 1920.0f), 60 * (game.gameState.screenHeight / 1080.0f));
				
				if (messageLabel == null)
				{
					showMessage();
				}
				
				messageLabel.bmkdaYBWvkYJEvbMhGDJ(batch, 1.0f);
			}
			
			batch.aPfvDQKvfmvAkEADQyjh();
		}
		catch(Exception ex)
		{
			ErrorReporter.report(ex);
			
			if (messageText == null || messageText.equals(""))
			{
				Gdx.bmkdaYBWvkYJEvbMhGDJ.XLsmsYiuSkqVbKwcqfVz();
			}
			
			if (batch.XcclTrMnqRFgtTvYEeGL())
			{
				batch.aPfvDQKvfmvAkEADQyjh();
			}
		}
	}
	
	final void showMessage()
	{
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.buttonFont;
		messageLabel = new Label(messageText, labelStyle);
		messageLabel.bmkdaYBWvkYJEvbMhGDJ((1100 * (game.gameState.screenWidth / 1920.0f)) - messageLabel.ZmNbWUumvCPCLVfZiFXi() / 2.0f, 30 * (game.gameState.screenHeight / 1080.0f));
		messageLabel.bmkdaYBWvkYJEvbMhGDJ(1);
	}

	@Override
	public void bmkdaYBWvkYJEvbMhGDJ() 
	{
		
	}

	@Override
	public void qOSkNpuxyPLCinzBWxQP() 
	{
		ZaMyxnvgjCVVnDZvbCOr();
	}

	@Override
	public void uTFSGkkkfochfNPznzVq() 
	{
		
	}

	@Override
	public void wOcUTORSzwwLyOOxDIvz() 
	{
	}

	@Override
	public void ZaMyxnvgjCVVnDZvbCOr() 
	{
		stage.uTFSGkkkfochfNPznzVq();
		screenShopAtlas.uTFSGkkkfochfNPznzVq();
		assetManager.uTFSGkkkfochfNPznzVq();
		backgroundAtlas.uTFSGkkkfochfNPznzVq();
		
		System.gc();
	}
	
	public static void handlePurchase(Purchase purchase)
	{
		try
		{
		    if (purchase.getSku().equals("android.test.purchased"))
		    {
		    	grantReward(10000, 2);
		    	GameConfig.log("Purchase: android.test.purchased");
		    }

			if (purchase.getSku().equals("pack_coins1"))
			{
				grantReward(10000, 2);
				GameConfig.log("Purchase: pack_coins1");
			}
			
			if (purchase.getSku().equals("pack_coins2"))
			{
				grantReward(40000, 10);
				GameConfig.log("Purchase: pack_coins2");
			}
			
			if (purchase.getSku().equals("pack_coins3"))
			{
				grantReward(80000, 30);
				GameConfig.log("Purchase: pack_coins3");
			}
			
			if (purchase.getSku().equals("pack_coins4"))
			{
				grantReward(150000, 80);
				GameConfig.log("Purchase: pack_coins4");
			}
			
			if (purchase.getSku().equals("escapes1"))
			{
				grantReward(0, 40);
				GameConfig.log("Purchase: escapes1");
			}
			
			if (purchase.getSku().equals("escapes2"))
			{
				grantReward(0, 80);
				GameConfig.log("Purchase: escapes2");
			}
		}
		catch(Exception ex)
		{
			ErrorReporter.report(ex);
		}
	}
	
	int securityCode;
	String statusText;
	
	
	private boolean verifyPurchase(Purchase purchase)
	{
		boolean result = true;
				
		if (purchase.getDeveloperPayload().equals(MessageFormat2.format(purchase.getSku(), securityCode+"")))
		{
			GameConfig.log("Security code: OK");
		}
		else
		{
			GameConfig.log("Security code: WRONG");
			result = false;
		}

		return result;
	}
	
	
	private static void grantReward(int coins, int escapes)
	{
		try
		{
			DeviceInfo deviceInfo = Game.storage.load(Game.preferences);
	
			int newCoins = (int)(coins + deviceInfo.getCoins());
			int newEscapes = deviceInfo.getEscapes() + escapes;
			Game.storage.saveCoins(Game.preferences, (long) newCoins);
			Game.storage.saveEscapes(Game.preferences, newEscapes);
		}
		catch(Exception ex)
		{
			ErrorReporter.report(ex);
		}
	}

	private void buildLayout() 
	{
		headerTable = new Table();
		headerTable.bmkdaYBWvkYJEvbMhGDJ(308 * (game.gameState.screenWidth / 1920.0f), 26 * (game.gameState.screenHeight / 1080.0f));
		headerTable.uTFSGkkkfochfNPznzVq(1538 * (game.gameState.screenWidth / 1920.0f));
		headerTable.wOcUTORSzwwLyOOxDIvz(938 * (game.gameState.screenHeight / 1080.0f));
		
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.labelFont;
		
		LabelStyle labelStyleCondensed = new LabelStyle();
		labelStyleCondensed.bmkdaYBWvkYJEvbMhGDJ = game.gameState.priceFont;
		
		itemsTable = new Table();
	
		itemWidth = 270 * (game.gameState.screenWidth / 1920.0f);
		padding = 40 * (game.gameState.screenWidth / 1920.0f);
		
		short panelId = 0;
			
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
				itemsTable.wOcUTORSzwwLyOOxDIvz(panel).aPfvDQKvfmvAkEADQyjh(itemWidth).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.95f);				
				itemsTable.tfZRxDauqJmutabVbaRM().bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.02f).XcclTrMnqRFgtTvYEeGL();
				itemsTable.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(padding).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(2)).XcclTrMnqRFgtTvYEeGL();
			}
		}
		
		if (panelId == 0)
		{
			Table panel = new Table();
			
			Sprite item = loadPanel(++panelId);
		
			panel.bmkdaYBWvkYJEvbMhGDJ(new SpriteDrawable( item));
			panel.wOcUTORSzwwLyOOxDIvz(new Label(game.messages.getString("labelNoProductsShop"), labelStyle)).aPfvDQKvfmvAkEADQyjh(itemWidth * 2.45f);
		
			itemsTable.wOcUTORSzwwLyOOxDIvz(panel).aPfvDQKvfmvAkEADQyjh(itemWidth *1.5f).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.95f);
			itemsTable.tfZRxDauqJmutabVbaRM().bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.02f).XcclTrMnqRFgtTvYEeGL();
			itemsTable.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(padding).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(2)).XcclTrMnqRFgtTvYEeGL();
		}
						
		com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle scrollPaneStyle = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
		scrollPaneStyle.ZaMyxnvgjCVVnDZvbCOr = new SpriteDrawable(scrollBar);
		scrollPaneStyle.wOcUTORSzwwLyOOxDIvz = new SpriteDrawable(scrollBackground);
		
		scrollPane = new ScrollPane(itemsTable, scrollPaneStyle);
		scrollPane.WjAoqFFgMoWSowSROxnG();
		scrollPane.BBqVIDILvaPPWFdUrtgZ();
		
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.titleFont;
		
		headerTable.wOcUTORSzwwLyOOxDIvz(new Label(game.messages.getString("labelShop"), labelStyle)).aPfvDQKvfmvAkEADQyjh(0.15f * headerTable.XLsmsYiuSkqVbKwcqfVz()).XcclTrMnqRFgtTvYEeGL();
		headerTable.wOcUTORSzwwLyOOxDIvz(scrollPane).aPfvDQKvfmvAkEADQyjh(0.83f * headerTable.XLsmsYiuSkqVbKwcqfVz()).XcclTrMnqRFgtTvYEeGL();
		
		headerTable.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(0.02f * headerTable.XLsmsYiuSkqVbKwcqfVz());
		
		stage.bmkdaYBWvkYJEvbMhGDJ(headerTable);
		
		buyButton.bmkdaYBWvkYJEvbMhGDJ(game.gameState.screenWidth * 0.01f, 900 * (game.gameState.screenHeight / 1080.0f));
		stage.bmkdaYBWvkYJEvbMhGDJ(buyButton);
	}

	private Table buildItemRow(Sprite panelBackground, Label title, Label itemsCount, Label price, TextButton button, Sprite item) 
	{
		float leftPadding = itemWidth * 0.45f;
		float rightPadding = itemWidth * 0.05f;
		
		float infoAspectRatio = item.ZaMyxnvgjCVVnDZvbCOr() / game.gameState.screenWidth;
		
		Table priceTable = new Table();
		priceTable.tfZRxDauqJmutabVbaRM().bmkdaYBWvkYJEvbMhGDJ((0.825f - infoAspectRatio) * headerTable.ZmNbWUumvCPCLVfZiFXi()).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(2)).XcclTrMnqRFgtTvYEeGL();
		priceTable.wOcUTORSzwwLyOOxDIvz(title).uTFSGkkkfochfNPznzVq().ZaMyxnvgjCVVnDZvbCOr();
		priceTable.wOcUTORSzwwLyOOxDIvz(price).aPfvDQKvfmvAkEADQyjh(leftPadding).wOcUTORSzwwLyOOxDIvz().YSbhzfFodvjyilRUMObA().XcclTrMnqRFgtTvYEeGL();
		priceTable.wOcUTORSzwwLyOOxDIvz(itemsCount).wOcUTORSzwwLyOOxDIvz().ZaMyxnvgjCVVnDZvbCOr();
		priceTable.wOcUTORSzwwLyOOxDIvz(button).aPfvDQKvfmvAkEADQyjh(button.XLsmsYiuSkqVbKwcqfVz()).bmkdaYBWvkYJEvbMhGDJ(button.ZmNbWUumvCPCLVfZiFXi()).uTFSGkkkfochfNPznzVq().YSbhzfFodvjyilRUMObA().XcclTrMnqRFgtTvYEeGL();
				
		Table panel = new Table();
		panel.bmkdaYBWvkYJEvbMhGDJ(new SpriteDrawable(panelBackground));
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(rightPadding).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.9f).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(5)).XcclTrMnqRFgtTvYEeGL();
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.025f);
		panel.wOcUTORSzwwLyOOxDIvz(new Image(item)).aPfvDQKvfmvAkEADQyjh(item.YSbhzfFodvjyilRUMObA()).bmkdaYBWvkYJEvbMhGDJ(item.ZaMyxnvgjCVVnDZvbCOr());
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.025f);
		panel.wOcUTORSzwwLyOOxDIvz(priceTable).aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ((0.825f - infoAspectRatio) * headerTable.ZmNbWUumvCPCLVfZiFXi());
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.025f).XcclTrMnqRFgtTvYEeGL();
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(rightPadding).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.9f).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(5)).XcclTrMnqRFgtTvYEeGL();
		
		return panel;
	}
	
	private TextButton buildBuyButton(String sku)
	{
		float buttonHeight = 130;
		
		if (game.gameState.density.equals("ldpi"))
		{
			buttonHeight = 160;
		}
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new SpriteDrawable(new Sprite(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new SpriteDrawable(new Sprite(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		
		TextButton buyButton = new TextButton(game.messages.getString("labelBuy"), buttonStyle);
		buyButton.qOSkNpuxyPLCinzBWxQP(300 * (game.gameState.screenWidth / 1920.0f), buttonHeight * (game.gameState.screenWidth / 1920.0f));
		buyButton.bmkdaYBWvkYJEvbMhGDJ(new PurchaseAction(this, sku));
		return buyButton;
	}

	private Sprite loadPanel(int panelId)
	{
		String regionName = "panel" + panelId;
		Sprite sprite = new Sprite(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ(regionName));
		return sprite;
	}
	
	private Sprite loadProductIcon(String sku)
	{
		String iconName = "";
		
		for(int i = 0; i < ShopProducts.packKeys.length; i++)
		{
			if (ShopProducts.packKeys[i].equals(sku))
			{
				iconName = ShopProducts.iconNames[i];
				break;
			}
		}
		
		Sprite sprite = new Sprite(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ(iconName));
		sprite.aPfvDQKvfmvAkEADQyjh(161 * (game.gameState.screenWidth / 1920.0f), 148 * (game.gameState.screenWidth / 1920.0f));
		
		return sprite;
	}
	
	private String getLocalizedText(int labelNum, String sku)
	{
		String name = "";
		
		for(int i = 0; i < ShopProducts.packKeys.length; i++)
		{
			if (ShopProducts.packKeys[i].equals(sku))
			{
				name = ShopProducts.labelPrefixes[i];
				break;
			}
		}
		
		return game.messages.getString(name + labelNum);
	}
	
	private void loadAtlas()
	{
		screenShopAtlas = assetManager.bmkdaYBWvkYJEvbMhGDJ(game.gameState.assetsFolder + "/screenShop/screenShop.pack", TextureAtlas.class);	
		scrollBackground = new Sprite(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBackground"));
		scrollBar = new Sprite(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBar"));
	}

}
