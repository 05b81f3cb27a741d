package com.game.level;

import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.MRhleUIMIdxVhYdEEEXs;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.PKefMWCIUlQVSQHDIbIU;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.WXuONhaCbxZhQxbBoNPB;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.XcclTrMnqRFgtTvYEeGL;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.aYEtfTZDdjnfEyVsxAnm;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.btiutqkRwuADmkClrosI;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.wZPSesVVpzSXgfejpdoV;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.qOSkNpuxyPLCinzBWxQP.GCageJLZpxagrsbCzCdx;
import com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.zyoosbxfxRVYJutJDHjG;
import com.badlogic.gdx.ZtRssccWbqIETUUMqlbs;
import com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.UnjlRExdIPvaVhVlovsS;
import com.badlogic.gdx.graphics.ZXJNsyCbgJWLADNQCFvJ;
import com.badlogic.gdx.graphics.zgQaATaodHFkBvUYFcQz;
import com.badlogic.gdx.graphics.g2d.erRnYJCFaZAdakNdDAQz;
import com.badlogic.gdx.graphics.g2d.gQEDwGLgUsNWcFFsBXMY;
import com.badlogic.gdx.graphics.g2d.rLfYZESxLiBhoTROkoil;
import com.badlogic.gdx.qWBayRrSpndBYRBWbnZf;
import com.badlogic.gdx.wNjANpsGLCKZvAyhecyF;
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

public final class ShopScreen implements ZtRssccWbqIETUUMqlbs 
{
	private btiutqkRwuADmkClrosI buyButton;
	private WXuONhaCbxZhQxbBoNPB buttonStyle;
		
	public static boolean shopEnabled = false;
	BillingHelper.OnPurchaseFinishedListener inputListener = new PurchaseFinishedListener(this);
	BillingHelper.OnConsumeFinishedListener purchaseListener = new ConsumeListener(this);
	String messageText = "";
	float messageTime;
	
	private MRhleUIMIdxVhYdEEEXs messageLabel;
	
	private float slideY;
	
	private rLfYZESxLiBhoTROkoil spinner;
		
	private boolean assetsLoaded;
	
	public gQEDwGLgUsNWcFFsBXMY batch;
	public ZaMyxnvgjCVVnDZvbCOr assetManager;
	private UnjlRExdIPvaVhVlovsS messageBackground;
	
	private erRnYJCFaZAdakNdDAQz backgroundAtlas;
	
	private rLfYZESxLiBhoTROkoil backgroundSprite;
	
	private float fadeTime;
	
	private zyoosbxfxRVYJutJDHjG stage;
	private wZPSesVVpzSXgfejpdoV headerTable;
		
	private PKefMWCIUlQVSQHDIbIU scrollPane;
	
	private int panelCount = 3;
	
	private wZPSesVVpzSXgfejpdoV itemsTable;
	
	Game game;
	private float itemWidth;
	private float padding;
	
	private rLfYZESxLiBhoTROkoil scrollBackground;
	private rLfYZESxLiBhoTROkoil scrollBar;
	
	private erRnYJCFaZAdakNdDAQz screenShopAtlas;
	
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
				
		spinner = new rLfYZESxLiBhoTROkoil(game.gameState.spinnerAtlas.bmkdaYBWvkYJEvbMhGDJ("1"));
		
		spinner.aPfvDQKvfmvAkEADQyjh(ScreenScale.scale(360.0f), ScreenScale.scale(360.0f));
		
		spinner.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 2.0f - spinner.ZaMyxnvgjCVVnDZvbCOr() / 2.0f, game.gameState.screenHeight / 2.0f - spinner.YSbhzfFodvjyilRUMObA() / 2.0f);
		
		spinner.uTFSGkkkfochfNPznzVq(spinner.ZaMyxnvgjCVVnDZvbCOr() / 2.0f, spinner.YSbhzfFodvjyilRUMObA() / 2.0f);
	
		backgroundAtlas = new erRnYJCFaZAdakNdDAQz(qWBayRrSpndBYRBWbnZf.wOcUTORSzwwLyOOxDIvz.aPfvDQKvfmvAkEADQyjh(game.gameState.assetsFolder + "/screenShop/backgroundShop.pack"));
		
		backgroundSprite = new rLfYZESxLiBhoTROkoil(backgroundAtlas.bmkdaYBWvkYJEvbMhGDJ("background"));
		
		assetManager = new com.badlogic.gdx.bmkdaYBWvkYJEvbMhGDJ.ZaMyxnvgjCVVnDZvbCOr();
		assetManager.aPfvDQKvfmvAkEADQyjh(game.gameState.assetsFolder + "/screenShop/screenShop.pack", erRnYJCFaZAdakNdDAQz.class);
		batch = game.stageTwo;
		stage = new zyoosbxfxRVYJutJDHjG();
		buttonStyle = new WXuONhaCbxZhQxbBoNPB();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonBackUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonBackDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		
		buyButton = new btiutqkRwuADmkClrosI("", buttonStyle);
		buyButton.qOSkNpuxyPLCinzBWxQP(game.gameState.screenWidth / 1920.0f * 160, game.gameState.screenWidth / 1920.0f * 160);
		buyButton.bmkdaYBWvkYJEvbMhGDJ(new OpenStoreClickListener(this, game));
		
		fadeTime = game.gameState.screenHeight;
	}

	@Override
	public void aPfvDQKvfmvAkEADQyjh() 
	{		
		zgQaATaodHFkBvUYFcQz pixmap = new zgQaATaodHFkBvUYFcQz(128, 128, ZXJNsyCbgJWLADNQCFvJ.RGBA8888);
		pixmap.bmkdaYBWvkYJEvbMhGDJ(0, 0, 0, 1.0f);
		pixmap.bmkdaYBWvkYJEvbMhGDJ(128, 128);
		messageBackground = new UnjlRExdIPvaVhVlovsS(pixmap);
		qWBayRrSpndBYRBWbnZf.uTFSGkkkfochfNPznzVq.bmkdaYBWvkYJEvbMhGDJ(new wNjANpsGLCKZvAyhecyF(new MenuBackKeyListener(this), stage));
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
					screenShopAtlas = assetManager.bmkdaYBWvkYJEvbMhGDJ(game.gameState.assetsFolder + "/screenShop/screenShop.pack", erRnYJCFaZAdakNdDAQz.class);
					scrollBackground = new rLfYZESxLiBhoTROkoil(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBackground"));
					scrollBar = new rLfYZESxLiBhoTROkoil(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBar"));
					buildLayout();
				}
			}
			
			if (fadeTime > 0.0f)
			{
				fadeTime -= game.gameState.screenHeight * 0.05f;
			}
			else
			{
				qWBayRrSpndBYRBWbnZf.YSbhzfFodvjyilRUMObA.glClearColor(0, 0, 0, 1.0f);
				// GL_COLOR_BUFFER_BIT
				qWBayRrSpndBYRBWbnZf.YSbhzfFodvjyilRUMObA.glClear(16384);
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
				qWBayRrSpndBYRBWbnZf.bmkdaYBWvkYJEvbMhGDJ.XLsmsYiuSkqVbKwcqfVz();
			}
			
			if (batch.XcclTrMnqRFgtTvYEeGL())
			{
				batch.aPfvDQKvfmvAkEADQyjh();
			}
		}
	}
	
	final void showMessage()
	{
		aYEtfTZDdjnfEyVsxAnm labelStyle = new aYEtfTZDdjnfEyVsxAnm();
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.buttonFont;
		messageLabel = new MRhleUIMIdxVhYdEEEXs(messageText, labelStyle);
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
		headerTable = new wZPSesVVpzSXgfejpdoV();
		headerTable.bmkdaYBWvkYJEvbMhGDJ(308 * (game.gameState.screenWidth / 1920.0f), 26 * (game.gameState.screenHeight / 1080.0f));
		headerTable.uTFSGkkkfochfNPznzVq(1538 * (game.gameState.screenWidth / 1920.0f));
		headerTable.wOcUTORSzwwLyOOxDIvz(938 * (game.gameState.screenHeight / 1080.0f));
		
		aYEtfTZDdjnfEyVsxAnm labelStyle = new aYEtfTZDdjnfEyVsxAnm();
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.labelFont;
		
		aYEtfTZDdjnfEyVsxAnm labelStyleCondensed = new aYEtfTZDdjnfEyVsxAnm();
		labelStyleCondensed.bmkdaYBWvkYJEvbMhGDJ = game.gameState.priceFont;
		
		itemsTable = new wZPSesVVpzSXgfejpdoV();
	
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
				
				rLfYZESxLiBhoTROkoil panelBackground = loadPanel(panelId);
				MRhleUIMIdxVhYdEEEXs title = new MRhleUIMIdxVhYdEEEXs(getLocalizedText(1, details.getSku()), labelStyle);
				MRhleUIMIdxVhYdEEEXs itemsCount = new MRhleUIMIdxVhYdEEEXs(getLocalizedText(2, details.getSku()), labelStyle);
				MRhleUIMIdxVhYdEEEXs price = new MRhleUIMIdxVhYdEEEXs(details.getPrice(), labelStyleCondensed);
				btiutqkRwuADmkClrosI button = buildBuyButton(details.getSku());
				rLfYZESxLiBhoTROkoil icon = loadProductIcon(details.getSku());
				
				wZPSesVVpzSXgfejpdoV panel = buildItemRow(panelBackground, title, itemsCount, price, button, icon);
				itemsTable.wOcUTORSzwwLyOOxDIvz(panel).aPfvDQKvfmvAkEADQyjh(itemWidth).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.95f);				
				itemsTable.tfZRxDauqJmutabVbaRM().bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.02f).XcclTrMnqRFgtTvYEeGL();
				itemsTable.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(padding).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(2)).XcclTrMnqRFgtTvYEeGL();
			}
		}
		
		if (panelId == 0)
		{
			wZPSesVVpzSXgfejpdoV panel = new wZPSesVVpzSXgfejpdoV();
			
			rLfYZESxLiBhoTROkoil item = loadPanel(++panelId);
		
			panel.bmkdaYBWvkYJEvbMhGDJ(new GCageJLZpxagrsbCzCdx( item));
			panel.wOcUTORSzwwLyOOxDIvz(new MRhleUIMIdxVhYdEEEXs(game.messages.getString("labelNoProductsShop"), labelStyle)).aPfvDQKvfmvAkEADQyjh(itemWidth * 2.45f);
		
			itemsTable.wOcUTORSzwwLyOOxDIvz(panel).aPfvDQKvfmvAkEADQyjh(itemWidth *1.5f).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.95f);
			itemsTable.tfZRxDauqJmutabVbaRM().bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.02f).XcclTrMnqRFgtTvYEeGL();
			itemsTable.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(padding).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(2)).XcclTrMnqRFgtTvYEeGL();
		}
						
		com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.GCageJLZpxagrsbCzCdx scrollPaneStyle = new com.badlogic.gdx.YSbhzfFodvjyilRUMObA.bmkdaYBWvkYJEvbMhGDJ.aPfvDQKvfmvAkEADQyjh.GCageJLZpxagrsbCzCdx();
		scrollPaneStyle.ZaMyxnvgjCVVnDZvbCOr = new GCageJLZpxagrsbCzCdx(scrollBar);
		scrollPaneStyle.wOcUTORSzwwLyOOxDIvz = new GCageJLZpxagrsbCzCdx(scrollBackground);
		
		scrollPane = new PKefMWCIUlQVSQHDIbIU(itemsTable, scrollPaneStyle);
		scrollPane.WjAoqFFgMoWSowSROxnG();
		scrollPane.BBqVIDILvaPPWFdUrtgZ();
		
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.titleFont;
		
		headerTable.wOcUTORSzwwLyOOxDIvz(new MRhleUIMIdxVhYdEEEXs(game.messages.getString("labelShop"), labelStyle)).aPfvDQKvfmvAkEADQyjh(0.15f * headerTable.XLsmsYiuSkqVbKwcqfVz()).XcclTrMnqRFgtTvYEeGL();
		headerTable.wOcUTORSzwwLyOOxDIvz(scrollPane).aPfvDQKvfmvAkEADQyjh(0.83f * headerTable.XLsmsYiuSkqVbKwcqfVz()).XcclTrMnqRFgtTvYEeGL();
		
		headerTable.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(0.02f * headerTable.XLsmsYiuSkqVbKwcqfVz());
		
		stage.bmkdaYBWvkYJEvbMhGDJ(headerTable);
		
		buyButton.bmkdaYBWvkYJEvbMhGDJ(game.gameState.screenWidth * 0.01f, 900 * (game.gameState.screenHeight / 1080.0f));
		stage.bmkdaYBWvkYJEvbMhGDJ(buyButton);
	}

	private wZPSesVVpzSXgfejpdoV buildItemRow(rLfYZESxLiBhoTROkoil panelBackground, MRhleUIMIdxVhYdEEEXs title, MRhleUIMIdxVhYdEEEXs itemsCount, MRhleUIMIdxVhYdEEEXs price, btiutqkRwuADmkClrosI button, rLfYZESxLiBhoTROkoil item) 
	{
		float leftPadding = itemWidth * 0.45f;
		float rightPadding = itemWidth * 0.05f;
		
		float infoAspectRatio = item.ZaMyxnvgjCVVnDZvbCOr() / game.gameState.screenWidth;
		
		wZPSesVVpzSXgfejpdoV priceTable = new wZPSesVVpzSXgfejpdoV();
		priceTable.tfZRxDauqJmutabVbaRM().bmkdaYBWvkYJEvbMhGDJ((0.825f - infoAspectRatio) * headerTable.ZmNbWUumvCPCLVfZiFXi()).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(2)).XcclTrMnqRFgtTvYEeGL();
		priceTable.wOcUTORSzwwLyOOxDIvz(title).uTFSGkkkfochfNPznzVq().ZaMyxnvgjCVVnDZvbCOr();
		priceTable.wOcUTORSzwwLyOOxDIvz(price).aPfvDQKvfmvAkEADQyjh(leftPadding).wOcUTORSzwwLyOOxDIvz().YSbhzfFodvjyilRUMObA().XcclTrMnqRFgtTvYEeGL();
		priceTable.wOcUTORSzwwLyOOxDIvz(itemsCount).wOcUTORSzwwLyOOxDIvz().ZaMyxnvgjCVVnDZvbCOr();
		priceTable.wOcUTORSzwwLyOOxDIvz(button).aPfvDQKvfmvAkEADQyjh(button.XLsmsYiuSkqVbKwcqfVz()).bmkdaYBWvkYJEvbMhGDJ(button.ZmNbWUumvCPCLVfZiFXi()).uTFSGkkkfochfNPznzVq().YSbhzfFodvjyilRUMObA().XcclTrMnqRFgtTvYEeGL();
				
		wZPSesVVpzSXgfejpdoV panel = new wZPSesVVpzSXgfejpdoV();
		panel.bmkdaYBWvkYJEvbMhGDJ(new GCageJLZpxagrsbCzCdx(panelBackground));
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(rightPadding).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.9f).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(5)).XcclTrMnqRFgtTvYEeGL();
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.025f);
		panel.wOcUTORSzwwLyOOxDIvz(new XcclTrMnqRFgtTvYEeGL(item)).aPfvDQKvfmvAkEADQyjh(item.YSbhzfFodvjyilRUMObA()).bmkdaYBWvkYJEvbMhGDJ(item.ZaMyxnvgjCVVnDZvbCOr());
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.025f);
		panel.wOcUTORSzwwLyOOxDIvz(priceTable).aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ((0.825f - infoAspectRatio) * headerTable.ZmNbWUumvCPCLVfZiFXi());
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(leftPadding * 2).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.025f).XcclTrMnqRFgtTvYEeGL();
		panel.tfZRxDauqJmutabVbaRM().aPfvDQKvfmvAkEADQyjh(rightPadding).bmkdaYBWvkYJEvbMhGDJ(headerTable.ZmNbWUumvCPCLVfZiFXi() * 0.9f).aPfvDQKvfmvAkEADQyjh(Integer.valueOf(5)).XcclTrMnqRFgtTvYEeGL();
		
		return panel;
	}
	
	private btiutqkRwuADmkClrosI buildBuyButton(String sku)
	{
		float buttonHeight = 130;
		
		if (game.gameState.density.equals("ldpi"))
		{
			buttonHeight = 160;
		}
		
		buttonStyle = new WXuONhaCbxZhQxbBoNPB();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new GCageJLZpxagrsbCzCdx(new rLfYZESxLiBhoTROkoil(game.gameState.buttonsAtlas.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		
		btiutqkRwuADmkClrosI buyButton = new btiutqkRwuADmkClrosI(game.messages.getString("labelBuy"), buttonStyle);
		buyButton.qOSkNpuxyPLCinzBWxQP(300 * (game.gameState.screenWidth / 1920.0f), buttonHeight * (game.gameState.screenWidth / 1920.0f));
		buyButton.bmkdaYBWvkYJEvbMhGDJ(new PurchaseAction(this, sku));
		return buyButton;
	}

	private rLfYZESxLiBhoTROkoil loadPanel(int panelId)
	{
		String regionName = "panel" + panelId;
		rLfYZESxLiBhoTROkoil sprite = new rLfYZESxLiBhoTROkoil(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ(regionName));
		return sprite;
	}
	
	private rLfYZESxLiBhoTROkoil loadProductIcon(String sku)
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
		
		rLfYZESxLiBhoTROkoil sprite = new rLfYZESxLiBhoTROkoil(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ(iconName));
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
		screenShopAtlas = assetManager.bmkdaYBWvkYJEvbMhGDJ(game.gameState.assetsFolder + "/screenShop/screenShop.pack", erRnYJCFaZAdakNdDAQz.class);	
		scrollBackground = new rLfYZESxLiBhoTROkoil(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBackground"));
		scrollBar = new rLfYZESxLiBhoTROkoil(screenShopAtlas.bmkdaYBWvkYJEvbMhGDJ("scrollBar"));
	}

}
