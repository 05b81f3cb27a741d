package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.util.Timeline;
import com.game.level.BodySpriteSync;
import java.util.List;

/**
 * Friends panel, laid out in 1920x1080 units converted to pixels by screenWidth/1920f horizontally
 * and screenHeight/1080f vertically. Only the exact density string "ldpi" takes the second layout;
 * every other value takes the first.
 */
public final class BorderFrame {

	public boolean visible;
	private Timeline hudCamera;
	Timeline glowMesh;
	/**
	 * Final and assigned in both density branches of the constructor; any new branch must assign
	 * it too or the class will not compile.
	 */
	private final float baseScale;
	float baseX;
	float originY;
	List<String> friendIds;
	List<Image> checkBoxes;
	List<Boolean> checked;
	boolean dirty;
	boolean loaded;
	boolean loaded2;
	float closeButtonX, closeButtonY, sendButtonX, sendButtonY;
	public Sprite batch;
	public TextButton closeButton;
	public TextButton sendButton;
	/**
	 * Final, like baseScale, so every density branch must assign it.
	 */
	final float baseY;
	public TextButton nextButton;
	public TextButton previousButton;
	public TextButton searchButton;
	public TextButton allButton;
	private Sprite loadingSprite;
	TextField searchField;
	private Texture screenHeight;
	private Label screenWidth;
	Game game;
	BodySpriteSync callback;

	// Builds the frame's sprites, buttons, search field and label, scaled from a 1920x1080 layout
	// (with a separate layout for "ldpi" screens).
	public BorderFrame(final Game game, final BodySpriteSync callback) {
		// density is compared with equals() throughout, so it must be non-null before
		// construction.
		this.game = game;
		this.callback = callback;
		// Every spriteSheet lookup below needs the sheet, so it is loaded on demand first.
		if (game.gameState.spriteSheet == null) {
			game.gameState.loadSpriteSheet();
		}
		// Math.random() is in [0, 1), so 1 + it lies in [1, 2) and the int cast always gives 1;
		// the region looked up is always "1-1".
		int e = (int) (1 + Math.random() * 1);
		if (!game.gameState.density.equals("ldpi")) {
		// Example on a 1280x720 screen: 1311 * (1280 / 1920) = 874 and 773 * (720 / 1080) = 515.3.
		baseScale = 1311 * (game.gameState.screenWidth / 1920f);
		baseY = 773 * (game.gameState.screenHeight / 1080f);

		} else {
			baseScale = 1800 * (game.gameState.screenWidth / 1920f);
			baseY = 900 * (game.gameState.screenHeight / 1080f);
		}
		batch = new Sprite(game.gameState.spriteSheet.bmkdaYBWvkYJEvbMhGDJ(e
				+ "-1"));
		batch.aPfvDQKvfmvAkEADQyjh(baseScale, baseY);
		
		if (!game.gameState.density.equals("ldpi")) {
		// Unlike the button positions, baseX and originY subtract half the screen, measuring from
		// its centre. At 1920 wide: -960 + 304 = -656.
		baseX = -game.gameState.screenWidth / 2f
				+ 304 * (game.gameState.screenWidth / 1920f);
		originY = -game.gameState.screenHeight / 2f
				+ 153 * (game.gameState.screenHeight / 1080f);
		}else{
			baseX = -game.gameState.screenWidth / 2f
					+ 60 * (game.gameState.screenWidth / 1920f);
			originY = -game.gameState.screenHeight / 2f
					+ 120 * (game.gameState.screenHeight / 1080f);
		}
		if (!game.gameState.density.equals("ldpi")) {
		closeButtonX = 355 * (game.gameState.screenWidth / 1920f);
		closeButtonY = 293 * (game.gameState.screenHeight / 1080f);
		}else{
			closeButtonX = 131 * (game.gameState.screenWidth / 1920f);
			closeButtonY = 270 * (game.gameState.screenHeight / 1080f);
		}
		TextButtonStyle itemStyle = new TextButtonStyle();
		itemStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.spriteSheet
						.bmkdaYBWvkYJEvbMhGDJ("buttonCloseUp")));

		itemStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.spriteSheet
						.bmkdaYBWvkYJEvbMhGDJ("buttonCloseDown")));

        itemStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.uiFont;
        closeButton = new TextButton(
            game.messages.getString("labelClose"), itemStyle);
		if (!game.gameState.density.equals("ldpi")) {
        // Both arguments scale by screen width, so the square 230x230 layout size stays square on
        // any aspect ratio.
        closeButton.qOSkNpuxyPLCinzBWxQP(230 * (game.gameState.screenWidth / 1920f), 230 * (game.gameState.screenWidth / 1920f));
		}else{
			closeButton.qOSkNpuxyPLCinzBWxQP(300 * (game.gameState.screenWidth / 1920f), 300 * (game.gameState.screenWidth / 1920f));
		}
        // The y argument is baseY plus half the screen height; closeButtonY is not used here.
        closeButton.bmkdaYBWvkYJEvbMhGDJ(closeButtonX, baseY + (game.gameState.screenHeight / 2f));
		closeButton.bmkdaYBWvkYJEvbMhGDJ(new ResetClickListener(this, game));
        
		if (!game.gameState.density.equals("ldpi")) {
		sendButtonX = 634 * (game.gameState.screenWidth / 1920f);
		sendButtonY = 293 * (game.gameState.screenHeight / 1080f);
		}else{
			sendButtonX = 515 * (game.gameState.screenWidth / 1920f);
			sendButtonY = 270 * (game.gameState.screenHeight / 1080f);
		}
		TextButtonStyle itemStyle2 = new TextButtonStyle();
        itemStyle2.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
            new Sprite(game.gameState.spriteSheet
                .bmkdaYBWvkYJEvbMhGDJ("buttonSendUp")));
        
        itemStyle2.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
            new Sprite(game.gameState.spriteSheet
                .bmkdaYBWvkYJEvbMhGDJ("buttonSendDown")));
        
        itemStyle2.DMDXqGSqoIkKbZYxOTGo = game.gameState.uiFont;
        sendButton = new TextButton(
            game.messages.getString("labelSend"), itemStyle2);
		if (!game.gameState.density.equals("ldpi")) {
        sendButton.qOSkNpuxyPLCinzBWxQP(230 * (game.gameState.screenWidth / 1920f), 230 * (game.gameState.screenWidth / 1920f));
		}else{
			sendButton.qOSkNpuxyPLCinzBWxQP(300 * (game.gameState.screenWidth / 1920f), 300 * (game.gameState.screenWidth / 1920f));
		}
        sendButton.bmkdaYBWvkYJEvbMhGDJ(sendButtonX, baseY + (game.gameState.screenHeight / 2f));
        
        
		sendButton.bmkdaYBWvkYJEvbMhGDJ(new SubmitClickListener(this, game));

		TextButtonStyle itemStyle3 = new TextButtonStyle();
		itemStyle3.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));

		itemStyle3.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));

		itemStyle3.DMDXqGSqoIkKbZYxOTGo = game.gameState.font;
		nextButton = new TextButton(
				game.messages.getString("labelNext"), itemStyle3);
		// Next and previous get the same arguments and no position in this constructor.
		nextButton.qOSkNpuxyPLCinzBWxQP(350 * (game.gameState.screenWidth / 1920f),
				71 * (game.gameState.screenWidth / 1920f));
		nextButton.bmkdaYBWvkYJEvbMhGDJ(new RefreshClickListener2(this, game));

		TextButtonStyle itemStyle4 = new TextButtonStyle();
		itemStyle4.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));

		itemStyle4.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));

		itemStyle4.DMDXqGSqoIkKbZYxOTGo = game.gameState.font;
		previousButton = new TextButton(
				game.messages.getString("labelPrevious"), itemStyle4);
		previousButton.qOSkNpuxyPLCinzBWxQP(350 * (game.gameState.screenWidth / 1920f),
				71 * (game.gameState.screenWidth / 1920f));
		previousButton.bmkdaYBWvkYJEvbMhGDJ(new RestartGameListener(this, game));
		TextButtonStyle itemStyle5 = new TextButtonStyle();
		itemStyle5.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		
		itemStyle5.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		
		itemStyle5.DMDXqGSqoIkKbZYxOTGo = game.gameState.font;
		searchButton = new TextButton(
				game.messages.getString("labelSearch"), itemStyle5);
		if (!game.gameState.density.equals("ldpi")) {
		searchButton.qOSkNpuxyPLCinzBWxQP(170 * (game.gameState.screenWidth / 1920f),
				100 * (game.gameState.screenWidth / 1920f));
		searchButton.bmkdaYBWvkYJEvbMhGDJ(304 * (game.gameState.screenWidth / 1920f)
				+ 602 * (game.gameState.screenWidth / 1920f)
				+ batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f,
				153 * (game.gameState.screenHeight / 1080f) + 590
						* (game.gameState.screenHeight / 1080f));
		}else{
			searchButton.qOSkNpuxyPLCinzBWxQP(240 * (game.gameState.screenWidth / 1920f),
					140 * (game.gameState.screenWidth / 1920f));
			searchButton.bmkdaYBWvkYJEvbMhGDJ(60 * (game.gameState.screenWidth / 1920f)
					+ 820 * (game.gameState.screenWidth / 1920f)
					+ batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f,
					120 * (game.gameState.screenHeight / 1080f) + 690
							* (game.gameState.screenHeight / 1080f));
		}
		searchButton.bmkdaYBWvkYJEvbMhGDJ(new SearchClickListener(this, game));
        
		TextButtonStyle itemStyle6 = new TextButtonStyle();
		itemStyle6.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		itemStyle6.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.gameState.bodies2
						.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		itemStyle6.DMDXqGSqoIkKbZYxOTGo = game.gameState.font;
		allButton = new TextButton(
				game.messages.getString("labelAll"), itemStyle6);
		if (!game.gameState.density.equals("ldpi")) {
		allButton.qOSkNpuxyPLCinzBWxQP(160 * (game.gameState.screenWidth / 1920f),
				100 * (game.gameState.screenWidth / 1920f));
		// x is 173 layout units (775 - 602) right of the search button, whose first argument is
		// 170. In the ldpi branch the gap is 245 (1065 - 820) against 240.
		allButton.bmkdaYBWvkYJEvbMhGDJ(304 * (game.gameState.screenWidth / 1920f)
				+ 775 * (game.gameState.screenWidth / 1920f)
				+ batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f,
				153 * (game.gameState.screenHeight / 1080f) + 590
						* (game.gameState.screenHeight / 1080f));
		}else{
			allButton.qOSkNpuxyPLCinzBWxQP(220 * (game.gameState.screenWidth / 1920f),
					140 * (game.gameState.screenWidth / 1920f));
			allButton.bmkdaYBWvkYJEvbMhGDJ(60 * (game.gameState.screenWidth / 1920f)
					+ 1065 * (game.gameState.screenWidth / 1920f)
					+ batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f,
					120 * (game.gameState.screenHeight / 1080f) + 690
							* (game.gameState.screenHeight / 1080f));
		}
		allButton.bmkdaYBWvkYJEvbMhGDJ(new StartGameListener(this, game));

		batch.qOSkNpuxyPLCinzBWxQP(baseX, originY);

		// State is reset only when skipSpawn is null; otherwise the existing state is kept.
		if (game.gameState.skipSpawn == null) {
			game.gameState.reset();
		}

		loadingSprite = new Sprite(game.gameState.elapsedTime2
				.bmkdaYBWvkYJEvbMhGDJ("1"));
		loadingSprite.aPfvDQKvfmvAkEADQyjh(180 * (game.gameState.screenWidth / 1920f),
				180 * (game.gameState.screenWidth / 1920f));
		// Both calls use half of the two values read back from the sprite, centring it on the
		// origin, which baseX shows is the screen centre.
		loadingSprite.uTFSGkkkfochfNPznzVq(
				loadingSprite.ZaMyxnvgjCVVnDZvbCOr() / 2,
				loadingSprite.YSbhzfFodvjyilRUMObA() / 2);
		loadingSprite.qOSkNpuxyPLCinzBWxQP(-loadingSprite.ZaMyxnvgjCVVnDZvbCOr() / 2,
				-loadingSprite.YSbhzfFodvjyilRUMObA() / 2);

		// 32x32 RGBA8888 pixmap turned into a texture for the search field style below.
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.bmkdaYBWvkYJEvbMhGDJ(Color.aPfvDQKvfmvAkEADQyjh);
		pixmap.bmkdaYBWvkYJEvbMhGDJ(100, 100);

		Texture textuerRegionDrawable = new Texture(
				pixmap);
		Sprite bgRect = new Sprite(
				textuerRegionDrawable);

		Pixmap pixmap2 = new Pixmap(32, 32,
				Pixmap.Format.RGBA8888);
		pixmap2.bmkdaYBWvkYJEvbMhGDJ(Color.qOSkNpuxyPLCinzBWxQP);
		// Casting to int truncates: at 1280 wide this gives 3 by 40 (5 * 0.667 = 3.33, 60 * 0.667
		// = 40). Below 384 px wide the first value becomes 0.
		pixmap2.bmkdaYBWvkYJEvbMhGDJ((int) (5 * (game.gameState.screenWidth / 1920f)),
				(int) (60 * (game.gameState.screenWidth / 1920f)));
		Texture textuerRegionDrawable2 = new Texture(
				pixmap2);
		Sprite cursorRect = new Sprite(
				textuerRegionDrawable2);

		TextFieldStyle style = new TextFieldStyle();
		style.bmkdaYBWvkYJEvbMhGDJ = game.gameState.textFieldFont;
		style.aPfvDQKvfmvAkEADQyjh = Color.aPfvDQKvfmvAkEADQyjh;
		style.wOcUTORSzwwLyOOxDIvz = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				bgRect);
		style.QRuYunXuFEgyCYpYbvpg = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				cursorRect);
		searchField = new TextField("", style);
		searchField.bmkdaYBWvkYJEvbMhGDJ(game.messages.getString("labelSearch"));
		searchField.qOSkNpuxyPLCinzBWxQP(batch.ZaMyxnvgjCVVnDZvbCOr() * 0.23f,
				70 * (game.gameState.screenWidth / 1920f));
		if (!game.gameState.density.equals("ldpi")) {
		// Non-ldpi x is 304 + 595 = 899 layout units, 7 left of the search button's fixed term
		// (906); ldpi gives 870 against 880.
		searchField.bmkdaYBWvkYJEvbMhGDJ(304 * (game.gameState.screenWidth / 1920f)
				+ 595 * (game.gameState.screenWidth / 1920f),
				153 * (game.gameState.screenHeight / 1080f) + 600
						* (game.gameState.screenHeight / 1080f));
		}else{
			searchField.bmkdaYBWvkYJEvbMhGDJ(60 * (game.gameState.screenWidth / 1920f)
					+ 810 * (game.gameState.screenWidth / 1920f),
					120 * (game.gameState.screenHeight / 1080f) + 700
							* (game.gameState.screenHeight / 1080f));
		}
		// Opaque black, as the fill arguments are 0, 0, 0 and alpha 1; kept in the field named
		// screenHeight.
		Pixmap pixmap3 = new Pixmap(128, 128,
				Pixmap.Format.RGBA8888);
		pixmap3.bmkdaYBWvkYJEvbMhGDJ(0f, 0f, 0f, 1f);
		pixmap3.bmkdaYBWvkYJEvbMhGDJ(128, 128);

		this.screenHeight = new Texture(pixmap3);

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style2.bmkdaYBWvkYJEvbMhGDJ = game.gameState.uiFont;
		// The field named screenWidth holds this label, not a width; it starts with empty text.
		this.screenWidth = new Label("", style2);
		this.screenWidth.bmkdaYBWvkYJEvbMhGDJ(1);
		this.screenWidth.YXqlHYzHKQAnGkaDVoGD();
		if (!game.gameState.density.equals("ldpi")) {
		screenWidth.qOSkNpuxyPLCinzBWxQP(535 * (game.gameState.screenWidth / 1920f),
				100 * (game.gameState.screenWidth / 1920f));
		// Both offsets scale by screen width, including the y offset of 45, so on a 1280x720
		// screen it is 30 px either way.
		screenWidth.bmkdaYBWvkYJEvbMhGDJ(
				baseX + 50 * (game.gameState.screenWidth / 1920f), originY + 45
						* (game.gameState.screenWidth / 1920f));
		} else {
			screenWidth.qOSkNpuxyPLCinzBWxQP(770 * (game.gameState.screenWidth / 1920f),
					140 * (game.gameState.screenWidth / 1920f));
			screenWidth.bmkdaYBWvkYJEvbMhGDJ(
					baseX + 50 * (game.gameState.screenWidth / 1920f), originY + 45
							* (game.gameState.screenWidth / 1920f));
		}
	}
}
