/*
 * Shows an animated invite-friends window over the game screen and builds its scrollable friend
 * list from static FacebookHelper data. The constructor sizes every sprite, button and text field
 * from a 1920x1080 layout. initialize must run before render, because it puts the close and send
 * buttons on gameScreen.overlayStage, starts a ReloadTask thread and creates or restarts the show
 * timelines that render uses without a null check. Each frame, render advances the show timelines,
 * or, once closing is true, the hide timelines that buildHideTimelines prepares; when those finish
 * it clears isActive and takes the actors off the stage. When FacebookHelper.invitableFriendsReady
 * is set, render fills friendsTable with one row per friend, and until then it spins a loader
 * sprite.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.TextField.TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.facebook.ResizableFrame;
import com.game.util.Emitter;
import com.game.util.TextTruncator;
import com.game.util.Timeline;
import com.game.level.GameScreen;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Friends panel, laid out in 1920x1080 units converted to pixels by screenWidth/1920f horizontally
 * and screenHeight/1080f vertically. Only the exact density string "ldpi" takes the second layout;
 * every other value takes the first.
 *
 * Invite window: puts its buttons on the overlayStage, starts loading in the
 * background and slides the frame and buttons into place.
 */
public final class BorderFrame {
	
	/**
	 * Window size in pixels, from 1311x773 design units or 1800x900 on "ldpi": 1311 by 773 on a
	 * 1920x1080 screen, about 874 by 515 on 1280x720.
	 */
	private final float windowWidth;
	/**
	 * Set true by initialize and false by render once all three hide timelines have finished.
	 */
	public boolean isActive;
	Game game;
	public Sprite background;
	public TextButton closeButton;
	public TextButton sendButton;
	public TextButton nextButton;
	public TextButton previousButton;
	public TextButton searchButton;
	public TextButton allButton;
	/**
	 * Set true by render when the background's show timeline has finished and still reports
	 * playing, and false with isActive when the panel has closed.
	 */
	public boolean visible;
	TextField searchField;
	ScrollPane friendsScrollPane;
	private Table pagingTable;
	Table friendsTable;
	/**
	 * checkBoxes, friendIds and checked are parallel lists indexed by row. They are created on the
	 * first list build and emptied on each later one, and checked == null is the test for the
	 * first build.
	 */
	List<Image> checkBoxes;
	List<String> friendIds;
	List<Boolean> checked;
	final float windowHeight;
	/**
	 * Cleared by initialize and set by render after a build; render skips the build while it stays
	 * true.
	 */
	boolean listBuilt;
	GameScreen gameScreen;
	/**
	 * render reads -1 as no message on screen: only then does it take up
	 * FacebookHelper.statusMessage and store the clock time in milliseconds.
	 */
	long startTime;
	/**
	 * Bottom-left corner of the window measured from the screen centre, so negative on both axes:
	 * at 1920x1080, -656 and -387 in the default layout.
	 */
	float windowX;
	float windowY;
	/**
	 * Resting positions of the close and send buttons: the targets of the show timelines and the
	 * starting points of the hide timelines. The constructor itself places the buttons above the
	 * screen.
	 */
	float closeButtonX;
	float closeButtonY;
	float sendButtonX;
	float sendButtonY;
	/**
	 * Set together with listBuilt after a build; render keeps spinning the loader while it is
	 * false.
	 */
	boolean loaded;
	/**
	 * Chooses which set of timelines render advances; initialize sets it false.
	 */
	boolean closing;
	/**
	 * Created by buildHideTimelines on first use and restarted there afterwards.
	 */
	Timeline hideSendTimeline;
	Timeline hideBackgroundTimeline;
	Timeline hideCloseTimeline;
	/**
	 * Created by initialize on the first opening and restarted on later ones; render reads them
	 * without a null check.
	 */
	private Timeline showSendTimeline;
	private Timeline showBackgroundTimeline;
	private Timeline showCloseTimeline;
	/**
	 * Decreased by 5 on every frame the loader is drawn. libGDX rotation is counter-clockwise when
	 * positive, so the spinner turns clockwise, one turn per 72 frames.
	 */
	private float spinnerAngle;
	private Sprite loadingSprite;
	private Label statusLabel;
	/**
	 * Drawn stretched to the status label's bounds, behind its text.
	 */
	private Texture statusBackground;

	// Builds the frame's sprites, buttons, search field and label, scaled from a 1920x1080 layout
	// (with a separate layout for "ldpi" screens).
	public BorderFrame(final Game game, final GameScreen callback) {
		this.game = game;
		this.gameScreen = callback;
		// The atlas is loaded only on first need; the findRegion calls below require it to be
		// non-null.
		if (game.assets.inviteFriendsWindowAtlas == null) {
			game.assets.loadInviteFriendsWindow();
		}
		int e = (int) (1 + Math.random() * 1);
		// Both branches must assign windowWidth and windowHeight, as these fields are final.
		if (!game.assets.densityName.equals("ldpi")) {
		windowWidth = 1311 * (game.assets.screenWidth / 1920f);
		windowHeight = 773 * (game.assets.screenHeight / 1080f);

		} else {
			windowWidth = 1800 * (game.assets.screenWidth / 1920f);
			windowHeight = 900 * (game.assets.screenHeight / 1080f);
		}
		background = new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion(e
				+ "-1"));
		// The background is stretched to the full window size, whatever the region's own size.
		background.setSize(windowWidth, windowHeight);
		
		if (!game.assets.densityName.equals("ldpi")) {
		// Unlike the button positions, windowX and windowY subtract half the screen, measuring from
		// its centre. At 1920 wide: -960 + 304 = -656.
		windowX = -game.assets.screenWidth / 2f
				+ 304 * (game.assets.screenWidth / 1920f);
		windowY = -game.assets.screenHeight / 2f
				+ 153 * (game.assets.screenHeight / 1080f);
		}else{
			windowX = -game.assets.screenWidth / 2f
					+ 60 * (game.assets.screenWidth / 1920f);
			windowY = -game.assets.screenHeight / 2f
					+ 120 * (game.assets.screenHeight / 1080f);
		}
		if (!game.assets.densityName.equals("ldpi")) {
		// At 1920x1080 the close button rests at 355, 293 and the send button at 634, 293 on the
		// stage.
		closeButtonX = 355 * (game.assets.screenWidth / 1920f);
		closeButtonY = 293 * (game.assets.screenHeight / 1080f);
		}else{
			closeButtonX = 131 * (game.assets.screenWidth / 1920f);
			closeButtonY = 270 * (game.assets.screenHeight / 1080f);
		}
		TextButtonStyle itemStyle = new TextButtonStyle();
		itemStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.inviteFriendsWindowAtlas
						.findRegion("buttonCloseUp")));

		itemStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.inviteFriendsWindowAtlas
						.findRegion("buttonCloseDown")));

        itemStyle.font = game.assets.mediumFont;
        closeButton = new TextButton(
            game.messages.getString("labelClose"), itemStyle);
		if (!game.assets.densityName.equals("ldpi")) {
        // Both sides use the width ratio, so the button stays square whatever the aspect ratio:
        // 230 pixels at 1920 wide, about 153 at 1280.
        closeButton.setSize(230 * (game.assets.screenWidth / 1920f), 230 * (game.assets.screenWidth / 1920f));
		}else{
			closeButton.setSize(300 * (game.assets.screenWidth / 1920f), 300 * (game.assets.screenWidth / 1920f));
		}
        // The y argument is windowHeight plus half the screen height; closeButtonY is not used here.
        closeButton.setPosition(closeButtonX, windowHeight + (game.assets.screenHeight / 2f));
		closeButton.addListener(new ResetClickListener(this, game));
        
		if (!game.assets.densityName.equals("ldpi")) {
		sendButtonX = 634 * (game.assets.screenWidth / 1920f);
		sendButtonY = 293 * (game.assets.screenHeight / 1080f);
		}else{
			sendButtonX = 515 * (game.assets.screenWidth / 1920f);
			sendButtonY = 270 * (game.assets.screenHeight / 1080f);
		}
		TextButtonStyle itemStyle2 = new TextButtonStyle();
        itemStyle2.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
            new Sprite(game.assets.inviteFriendsWindowAtlas
                .findRegion("buttonSendUp")));
        
        itemStyle2.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
            new Sprite(game.assets.inviteFriendsWindowAtlas
                .findRegion("buttonSendDown")));
        
        itemStyle2.font = game.assets.mediumFont;
        sendButton = new TextButton(
            game.messages.getString("labelSend"), itemStyle2);
		if (!game.assets.densityName.equals("ldpi")) {
        sendButton.setSize(230 * (game.assets.screenWidth / 1920f), 230 * (game.assets.screenWidth / 1920f));
		}else{
			sendButton.setSize(300 * (game.assets.screenWidth / 1920f), 300 * (game.assets.screenWidth / 1920f));
		}
        // Same start as the close button: 773 + 540 = 1313 on a 1920x1080 screen, above its top
        // edge.
        sendButton.setPosition(sendButtonX, windowHeight + (game.assets.screenHeight / 2f));
        
        
		sendButton.addListener(new SubmitClickListener(this, game));

		TextButtonStyle itemStyle3 = new TextButtonStyle();
		itemStyle3.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonUp")));

		itemStyle3.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonDown")));

		itemStyle3.font = game.assets.greyGradientFont;
		nextButton = new TextButton(
				game.messages.getString("labelNext"), itemStyle3);
		// Both sides are scaled by the width ratio, giving 350 by 71 at 1920 wide. The next and
		// previous buttons get no position here; render lays them out in pagingTable.
		nextButton.setSize(350 * (game.assets.screenWidth / 1920f),
				71 * (game.assets.screenWidth / 1920f));
		nextButton.addListener(new RefreshClickListener2(this, game));

		TextButtonStyle itemStyle4 = new TextButtonStyle();
		itemStyle4.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonUp")));

		itemStyle4.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonDown")));

		itemStyle4.font = game.assets.greyGradientFont;
		previousButton = new TextButton(
				game.messages.getString("labelPrevious"), itemStyle4);
		previousButton.setSize(350 * (game.assets.screenWidth / 1920f),
				71 * (game.assets.screenWidth / 1920f));
		previousButton.addListener(new RestartGameListener(this, game));
		TextButtonStyle itemStyle5 = new TextButtonStyle();
		itemStyle5.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonUp")));
		
		itemStyle5.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonDown")));
		
		itemStyle5.font = game.assets.greyGradientFont;
		searchButton = new TextButton(
				game.messages.getString("labelSearch"), itemStyle5);
		if (!game.assets.densityName.equals("ldpi")) {
		searchButton.setSize(170 * (game.assets.screenWidth / 1920f),
				100 * (game.assets.screenWidth / 1920f));
		// At 1920x1080 this is x = 304 + 602 + 0.23 * 1311, about 1207.5, and y = 153 + 590 = 743.
		// Unlike windowX, these positions carry no half-screen offset.
		searchButton.setPosition(304 * (game.assets.screenWidth / 1920f)
				+ 602 * (game.assets.screenWidth / 1920f)
				+ background.getWidth() * 0.23f,
				153 * (game.assets.screenHeight / 1080f) + 590
						* (game.assets.screenHeight / 1080f));
		}else{
			searchButton.setSize(240 * (game.assets.screenWidth / 1920f),
					140 * (game.assets.screenWidth / 1920f));
			searchButton.setPosition(60 * (game.assets.screenWidth / 1920f)
					+ 820 * (game.assets.screenWidth / 1920f)
					+ background.getWidth() * 0.23f,
					120 * (game.assets.screenHeight / 1080f) + 690
							* (game.assets.screenHeight / 1080f));
		}
		searchButton.addListener(new SearchClickListener(this, game));
        
		TextButtonStyle itemStyle6 = new TextButtonStyle();
		itemStyle6.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonUp")));
		itemStyle6.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.generalAtlas
						.findRegion("buttonDown")));
		itemStyle6.font = game.assets.greyGradientFont;
		allButton = new TextButton(
				game.messages.getString("labelAll"), itemStyle6);
		if (!game.assets.densityName.equals("ldpi")) {
		allButton.setSize(160 * (game.assets.screenWidth / 1920f),
				100 * (game.assets.screenWidth / 1920f));
		// At 1920x1080, x = 304 + 775 + 301.5, about 1380.5, which places it just right of the
		// 170-wide search button at the same height, 743.
		allButton.setPosition(304 * (game.assets.screenWidth / 1920f)
				+ 775 * (game.assets.screenWidth / 1920f)
				+ background.getWidth() * 0.23f,
				153 * (game.assets.screenHeight / 1080f) + 590
						* (game.assets.screenHeight / 1080f));
		}else{
			allButton.setSize(220 * (game.assets.screenWidth / 1920f),
					140 * (game.assets.screenWidth / 1920f));
			allButton.setPosition(60 * (game.assets.screenWidth / 1920f)
					+ 1065 * (game.assets.screenWidth / 1920f)
					+ background.getWidth() * 0.23f,
					120 * (game.assets.screenHeight / 1080f) + 690
							* (game.assets.screenHeight / 1080f));
		}
		allButton.addListener(new StartGameListener(this, game));

		// This is the resting position; the show timeline in initialize starts the background
		// higher, at windowHeight.
		background.setPosition(windowX, windowY);

		// The loader atlas is loaded only when it is still null; otherwise the loaded one is kept.
		if (game.assets.loaderAtlas == null) {
			game.assets.loadLoader();
		}

		loadingSprite = new Sprite(game.assets.loaderAtlas
				.findRegion("1"));
		// At 1920 wide the loader is 180 pixels square.
		loadingSprite.setSize(180 * (game.assets.screenWidth / 1920f),
				180 * (game.assets.screenWidth / 1920f));
		// Both calls use half of the two values read back from the sprite, centring it on the
		// origin, which windowX shows is the screen centre.
		loadingSprite.setOrigin(
				loadingSprite.getWidth() / 2,
				loadingSprite.getHeight() / 2);
		loadingSprite.setPosition(-loadingSprite.getWidth() / 2,
				-loadingSprite.getHeight() / 2);

		// Solid white texture behind the search field text. Each pixmap is disposed once its
		// Texture has been made from it, since libGDX uploads the pixels when the Texture is
		// built.
		Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
		pixmap.setColor(Color.WHITE);
		pixmap.fillRectangle(0, 0, 100, 100);

		Texture textuerRegionDrawable = new Texture(
				pixmap);
		Sprite bgRect = new Sprite(
				textuerRegionDrawable);
		pixmap.dispose();

		Pixmap pixmap2 = new Pixmap(32, 32,
				Pixmap.Format.RGBA8888);
		pixmap2.setColor(Color.BLACK);
		// A black rectangle of 5 by 60 design units, scaled by width, forms the text cursor.
		pixmap2.fillRectangle(0, 0, (int) (5 * (game.assets.screenWidth / 1920f)),
				(int) (60 * (game.assets.screenWidth / 1920f)));
		Texture textuerRegionDrawable2 = new Texture(
				pixmap2);
		Sprite cursorRect = new Sprite(
				textuerRegionDrawable2);
		pixmap2.dispose();

		TextFieldStyle style = new TextFieldStyle();
		style.font = game.assets.smallBlackFont;
		style.fontColor = Color.WHITE;
		style.background = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				bgRect);
		style.cursor = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				cursorRect);
		// The text starts empty, so the hint from setMessageText shows until the player types.
		searchField = new TextField("", style);
		searchField.setMessageText(game.messages.getString("labelSearch"));
		// Width is 23% of the background, about 301.5 pixels at 1920 wide, so the search button,
		// offset by the same amount, starts 7 pixels past the field's right edge.
		searchField.setSize(background.getWidth() * 0.23f,
				70 * (game.assets.screenWidth / 1920f));
		if (!game.assets.densityName.equals("ldpi")) {
		// At 1920x1080 the field sits at 899, 753, which is 10 pixels above the buttons' 743.
		searchField.setPosition(304 * (game.assets.screenWidth / 1920f)
				+ 595 * (game.assets.screenWidth / 1920f),
				153 * (game.assets.screenHeight / 1080f) + 600
						* (game.assets.screenHeight / 1080f));
		}else{
			searchField.setPosition(60 * (game.assets.screenWidth / 1920f)
					+ 810 * (game.assets.screenWidth / 1920f),
					120 * (game.assets.screenHeight / 1080f) + 700
							* (game.assets.screenHeight / 1080f));
		}
		// Opaque black, as the fill arguments are 0, 0, 0 and alpha 1; kept in the field named
		// statusBackground.
		Pixmap pixmap3 = new Pixmap(128, 128,
				Pixmap.Format.RGBA8888);
		pixmap3.setColor(0f, 0f, 0f, 1f);
		pixmap3.fillRectangle(0, 0, 128, 128);

		this.statusBackground = new Texture(pixmap3);
		pixmap3.dispose();

		com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle style2 = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
		style2.font = game.assets.mediumFont;
		// The field named statusLabel holds this label, not a width; it starts with empty text.
		this.statusLabel = new Label("", style2);
		this.statusLabel.setAlignment(Align.center);
		this.statusLabel.setWrap(true);
		if (!game.assets.densityName.equals("ldpi")) {
		// At 1920 wide the label is 535 by 100. It is placed in the same centre-based coordinates
		// as windowX, at -606, -342 on a 1920x1080 screen, because render draws it through the
		// batch rather than on a stage.
		statusLabel.setSize(535 * (game.assets.screenWidth / 1920f),
				100 * (game.assets.screenWidth / 1920f));
		statusLabel.setPosition(
				windowX + 50 * (game.assets.screenWidth / 1920f), windowY + 45
						* (game.assets.screenWidth / 1920f));
		} else {
			statusLabel.setSize(770 * (game.assets.screenWidth / 1920f),
					140 * (game.assets.screenWidth / 1920f));
			statusLabel.setPosition(
					windowX + 50 * (game.assets.screenWidth / 1920f), windowY + 45
							* (game.assets.screenWidth / 1920f));
		}
	}

	// Advances the open/close animations, draws the invite window and builds the friend list once it has been loaded.
	public final void render(SpriteBatch batch) throws JSONException {
		// closing chooses the phase. While false, the opening timelines showBackgroundTimeline, showCloseTimeline and
		// showSendTimeline advance; once true, the closing timelines hideSendTimeline, hideBackgroundTimeline and
		// hideCloseTimeline advance instead.
		if(!closing) {
			if(!showBackgroundTimeline.finished) {
				showBackgroundTimeline.update();
			} else {
				if(showBackgroundTimeline.playing) {
					// friendsScrollPane stays null until the list has been built below, so nothing is
					// added to gameScreen.overlayStage before then.
					if(friendsScrollPane != null && friendsScrollPane.getStage() == null) {
						// The getStage() == null test stops these four actors from being added
						// again on later frames; buildHideTimelines takes them off.
						gameScreen.overlayStage.addActor(friendsScrollPane);
						gameScreen.overlayStage.addActor(searchField);
						gameScreen.overlayStage.addActor(searchButton);
						gameScreen.overlayStage.addActor(allButton);
					}
					visible = true;
					FacebookHelper.invitePanelOpening = false;
				}
			}
			
			// The close and send timelines advance apart from the background, so they keep moving
			// after the background has settled.
			if(!showCloseTimeline.finished) {
				showCloseTimeline.update();
			}
			
			if(!showSendTimeline.finished) {
				showSendTimeline.update();
			}
			
		} else {
			if(!hideSendTimeline.finished) {
				hideSendTimeline.update();
			}
			
			if(!hideBackgroundTimeline.finished) {
				hideBackgroundTimeline.update();
			}
			
			if(!hideCloseTimeline.finished) {
				hideCloseTimeline.update();
			}
			
			// Once the hide timelines finish, this block runs on every later call to render. The
			// getStage checks make those passes do nothing beyond resetting the flags.
			if(hideBackgroundTimeline.finished && hideSendTimeline.finished && hideCloseTimeline.finished) {
				isActive = false;
				visible = false;
				// initialize adds both buttons together, so the close button's stage stands for
				// both.
				if(closeButton.getStage() != null) {
					closeButton.remove();
					sendButton.remove();
				}
				
				if(friendsScrollPane != null && friendsScrollPane.getStage() != null) {
					friendsScrollPane.remove();
				}
			}
		}
		
		// The background is drawn in both phases, so it stays visible while it slides out.
		this.background.draw(batch);
		
		// The title appears only after the background has settled. At 1920x1080 it is centred in a
		// box about 590 pixels wide, starting at x -636, y 293.
		if(!closing &&	showBackgroundTimeline.finished) {
			if(!game.assets.densityName.equals("ldpi")) {
				game.assets.xLargeFont.draw(
					batch,
					game.messages.getString("labelWindowInvite"),
					windowX + 20 * (game.assets.screenWidth/1920f),
					windowY + 680 * (game.assets.screenHeight/1080f),
					0.45f * windowWidth,
					Align.center, false
				);
			} else {
				game.assets.xLargeFont.draw(
					batch,
					game.messages.getString("labelWindowInvite"),
					windowX + 60 * (game.assets.screenWidth/1920f),
					windowY + 770 * (game.assets.screenHeight/1080f),
					0.4f * windowWidth,
					Align.center, false
				);
			}
		}
		
		// listBuilt makes the list build once per pending search. It is set after the build and never
		// cleared in this method, so later frames skip the block while invitableFriendsReady stays true.
		if(!listBuilt && FacebookHelper.invitableFriendsReady) {
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.font = game.assets.whiteOutlineFont;
			
			// The cast truncates: 5 at 1920 wide, 3 at 1280 wide (3.33).
			int padding = (int)(5 * (game.assets.screenWidth/1920f));
			
			// A null or empty friendsJson takes the no-friends label instead.
			if(FacebookHelper.friendsJson != null && FacebookHelper.friendsJson.size() > 0) {
				// This select-all checkbox is 100 pixels square at 1920 wide, like the row
				// checkboxes.
				Image allCheckBox = new Image(game.assets.generalAtlas.findRegion("checkBoxUnselected"));
				allCheckBox.setSize(
					game.assets.screenWidth/1920f * 100,
					game.assets.screenWidth/1920f * 100
				);
				
				Table friendRow1 = new Table();
				friendRow1
					.add(allCheckBox)
					.width(allCheckBox.getWidth())
					.height(allCheckBox.getHeight())
					.padTop(padding);
				
				if(!game.assets.densityName.equals("ldpi")) {
					// The label width is the table width less the checkbox and six paddings: 612 -
					// 100 - 30 = 482 at 1920 wide.
					friendRow1
						.add(new Label(game.messages.getString("labelSelectAll"), labelStyle))
						.left()			
						.padTop(padding)
						.width(
							friendsTable.getWidth() - 
							game.assets.screenWidth/1920f * 100 - 
							padding * 6)
						.expand();
				} else {
					friendRow1
						.add(new Label(game.messages.getString("labelSelectAll"), labelStyle))
						.left()			
						.padTop(padding)
						.width(
							friendsTable.getWidth() - 
							190 * (game.assets.screenWidth/1920f) - 
							padding * 6)
						.expand();
				}
				
				// The listener gets this row's image, which is not part of checkBoxes.
				friendRow1.addListener(new SelectAllListener(this, allCheckBox));
						
				friendsTable.add(friendRow1).row();
				
				// checked serves as the marker for all three lists, which are created together and
				// emptied together, so a rebuild starts from index 0.
				if(checked == null) {
					checkBoxes = new ArrayList<>();
					checked = new ArrayList<>();
					friendIds = new ArrayList<>();
				} else {
					checkBoxes.clear();
					checked.clear();
					friendIds.clear();
				}
				
				// Index i is shared by friendIds, checked, checkBoxes, FacebookHelper.inviteSprites
				// and CheckBoxClickListener. Since the lists were just emptied, add(i, ...)
				// appends, and all four stay aligned only if rows are added in this order.
				for(int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
					Table friendRow = new Table();
					
					// A friend without "id" makes getString throw JSONException out of render,
					// leaving the rows added so far in friendsTable.
					friendIds.add(i, FacebookHelper.friendsJson.get(i).getString("id"));
					checked.add(i, false);
					checkBoxes.add(i, new Image(game.assets.generalAtlas.findRegion("checkBoxUnselected")));
					checkBoxes.get(i).setSize(
							game.assets.screenWidth/1920f * 100,
							game.assets.screenWidth/1920f * 100);
					
					friendRow
						.add(checkBoxes.get(i))
						.width(checkBoxes.get(i).getWidth())
						.height(checkBoxes.get(i).getHeight())
						.padTop(padding);
					
					// addFriendEntry must fill FacebookHelper.inviteSprites at index i, as the
					// next line reads it back. The picture URL comes from picture.data.url in the
					// friend's JSON.
					FacebookHelper.addFriendEntry(i, FacebookHelper.friendsJson.get(i).getJSONObject("picture").getJSONObject("data").getString("url"));
					
					ResizableFrame frame = FacebookHelper.inviteSprites.get(i);
					frame.hasBorder = true;
					frame.setBorderImage(new Sprite(game.assets.generalAtlas.findRegion("borderPicture")));
					
					if(!game.assets.densityName.equals("ldpi")) {
						// The picture frame is 100 pixels wide at 1920, with 15 pixels below it to
						// space the rows.
						friendRow
							.add(frame)
							.width(game.assets.screenWidth/1920f * 100)
							.padTop(padding).padBottom((int)(15 * (game.assets.screenWidth/1920f)))
							.align(Align.center);
					} else {
						friendRow
							.add(frame)
							.width(150 * (game.assets.screenWidth/1920f))
							.padTop(padding).padBottom((int)(20 * (game.assets.screenWidth/1920f)))
							.align(Align.center);
					}
						
					// Names are shortened by TextTruncator and take 60% of friendsTable's width.
					friendRow
						.add(new Label(TextTruncator.truncate(FacebookHelper.friendsJson.get(i).getString("name")), labelStyle))
						.left()			
						.padTop(padding)
						.width(friendsTable.getWidth() * 0.6f)
						.expand();
					

					// The row listener gets the index, which ties clicks on the whole row to
					// checked, checkBoxes and friendIds at i.
					friendRow.addListener(new CheckBoxClickListener(this, i));
					
					friendsTable.add(friendRow).row();
				}
			} else {
				Label label = new Label(game.messages.getString("labelNoFriends"), labelStyle);
				label.setAlignment(Align.center);
				label.setWrap(true);
				// One wrapped, centred label, 90% of the table width and 200 units high, stands in
				// for the rows.
				friendsTable.add(label).left().padTop(padding).width(friendsTable.getWidth() * 0.9f)
				.height(200 * (game.assets.screenWidth/1920f));
			}
			
			// pagingTable is cleared rather than recreated, so a rebuild does not stack a second
			// set of paging buttons.
			if(pagingTable == null) {
				pagingTable = new Table();
				pagingTable.setWidth(friendsTable.getWidth());
			} else {
				pagingTable.clear();
			}
			
			// A button appears only when its page request is non-null. Each takes 40% of the table
			// width, so the two together use 80%.
			if(FacebookHelper.previousPageRequest != null) {
				pagingTable.add(previousButton).width(friendsTable.getWidth() * 0.4f)
				.height(140 * (game.assets.screenWidth/1920f)).left();
			}
			
			if(FacebookHelper.nextPageRequest != null) {
				pagingTable.add(nextButton).width(friendsTable.getWidth() * 0.4f)
				.height(140 * (game.assets.screenWidth/1920f)).left();
			}
			
			// The paging row is the last cell of friendsTable, below the friend rows.
			friendsTable.add(pagingTable);
			
			// friendsScrollPane is created once and reused; only its position is reapplied on each build.
			if(friendsScrollPane == null) {
				ScrollPaneStyle panelStyle = new ScrollPaneStyle();
				friendsScrollPane = new ScrollPane(friendsTable, panelStyle);
				// Horizontal scrolling is off and vertical is on. The pane is 470 pixels high at
				// 1920 wide, so a longer list scrolls.
				friendsScrollPane.setScrollingDisabled(true, false);
				friendsScrollPane.setWidth(friendsTable.getWidth());
				
				if(!game.assets.densityName.equals("ldpi")) {
					friendsScrollPane.setHeight(470 * (game.assets.screenWidth/1920f));
				} else {
					friendsScrollPane.setHeight(670 * (game.assets.screenWidth/1920f));
				}
			}
			
			// The half-screen terms undo the centre offset in windowX and windowY: at 1920x1080, x
			// = 913 and y = -387 + 100 + 540 = 253.
			if(!game.assets.densityName.equals("ldpi")) {
				// At 1920x1080 this puts x at windowX + 609 + 960. The y offset is scaled by the
				// width ratio, not the height ratio.
				friendsScrollPane.setPosition(
					windowX + 609 * (game.assets.screenWidth/1920f) + game.assets.screenWidth/2f,
					windowY +  (game.assets.screenWidth/1920f * 100) + game.assets.screenHeight/2f
				);
			} else {
				// At 1920x1080 on "ldpi", x = -900 + 779 + 960 = 839 and y = -420 + 130 + 540 =
				// 250.
				friendsScrollPane.setPosition(
					windowX + 779 * (game.assets.screenWidth/1920f) + game.assets.screenWidth/2f,
					windowY + ( 130 * (game.assets.screenWidth/1920f)) + game.assets.screenHeight/2f
				);
			}
			
			loaded = true;
			listBuilt = true;
		} else if(!FacebookHelper.invitableFriendsReady || !loaded) {
			// The loader spins on every frame in which friend data is not ready, and also when a
			// built list has loaded still false.
			spinnerAngle -= 5;
			
			loadingSprite.setRotation(spinnerAngle);
			loadingSprite.draw(batch);
		} 
		
		// A pending message is shown for three seconds, then cleared.
		if(FacebookHelper.statusMessage != null && !FacebookHelper.statusMessage.equals("") && startTime == -1) {
			// The text is copied into the label once, when the message is first picked up.
			startTime = System.currentTimeMillis();
			statusLabel.setText(FacebookHelper.statusMessage);
		}
		
		// The 3000 ms window is measured from startTime. A message found while startTime is not -1
		// is cleared on the first frame whose elapsed time is 3000 ms or more.
		if(System.currentTimeMillis() - startTime < 3000 && FacebookHelper.statusMessage != null && !FacebookHelper.statusMessage.equals("")) {
			// The opaque black box is drawn first so the label's text sits on top of it.
			batch.draw(
					statusBackground,
					statusLabel.getX(),
					statusLabel.getY(),
					statusLabel.getWidth(),
					statusLabel.getHeight());
			
			statusLabel.draw(batch, 1f);
		} else {
			FacebookHelper.statusMessage = null;
		}
	}

	public final void initialize() {
		gameScreen.clearMenuListeners();
		gameScreen.overlayStage.addActor(closeButton);
		gameScreen.overlayStage.addActor(sendButton);
		// The load runs on its own thread; render polls FacebookHelper.invitableFriendsReady each
		// frame to learn that friend data is ready.
		new Thread(new ReloadTask(this)).start();
		if (showBackgroundTimeline == null) {
			// Each element moves in, overshoots its target by 10%, falls back below it and settles.
			showBackgroundTimeline = new Timeline(background);
			// The background starts at y = windowHeight in centre coordinates, 773 on a 1080-high
			// screen, above the top edge at 540.
			showBackgroundTimeline.addKeyframe(new Emitter(windowX, windowHeight), (short)1);
			// windowY is negative in both layouts, so the 1.1 keyframe lies below the target and
			// the 0.9 keyframe above it: -425.7 and -348.3 for -387.
			showBackgroundTimeline
					.addKeyframe(new Emitter(windowX, windowY * 1.1f, 0.001f, 10), (short)1);
			showBackgroundTimeline
					.addKeyframe(new Emitter(windowX, windowY * 0.9f, 0.001f, 5), (short)1);
			showBackgroundTimeline.addKeyframe(new Emitter(windowX, windowY, 0.001f, 5),
					(short)1);

			showCloseTimeline = new Timeline(closeButton);
			// The buttons start 1313 pixels up on a 1080-high screen, matching the constructor's
			// placement. They then pass 322.3 and 263.7 before settling on 293.
			showCloseTimeline.addKeyframe(
					new Emitter(closeButtonX, windowHeight + game.assets.screenHeight / 2.0f), (short)1);
			showCloseTimeline.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 1.1f, 0.001f, 10), (short)1);
			showCloseTimeline.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 0.9f, 0.001f, 5), (short)1);
			showCloseTimeline.addKeyframe(new Emitter(closeButtonX,
					closeButtonY, 0.001f, 5), (short)1);

			showSendTimeline = new Timeline(sendButton);
			showSendTimeline.addKeyframe(
					new Emitter(sendButtonX, windowHeight + game.assets.screenHeight / 2.0f), (short)1);
			showSendTimeline.addKeyframe(
					new Emitter(sendButtonX, sendButtonY * 1.1f, 0.001f, 10), (short)1);
			showSendTimeline.addKeyframe(
					new Emitter(sendButtonX, sendButtonY * 0.9f, 0.001f, 5), (short)1);
			showSendTimeline.addKeyframe(new Emitter(sendButtonX,
					sendButtonY, 0.001f, 5), (short)1);

		} else {
			// On later openings the same keyframes replay from the start, using the positions
			// computed in the constructor.
			showBackgroundTimeline.begin();
			showCloseTimeline.begin();
			showSendTimeline.begin();
		}
		// These resets let render rebuild the list and replay the opening phase. isActive is set
		// here and cleared by render after closing.
		listBuilt = false;
		isActive = true;
		loaded = false;
		closing = false;
		FacebookHelper.nextPageRequested = false;
		FacebookHelper.previousPageRequested = false;

		// The table is created once; its width is 612 pixels at 1920 wide.
		if (friendsTable == null) {
			friendsTable = new Table();
			// Width scaled from a 1920-wide layout; low-density screens get a wider table.
			if (!game.assets.densityName.equals("ldpi")) {
				friendsTable
						.setWidth(612f * (game.assets.screenWidth / 1920f));
			} else {
				friendsTable
						.setWidth(927f * (game.assets.screenWidth / 1920f));
			}
			friendsTable.top();
		} else {
			// Clearing drops the previous opening's rows, which render rebuilds because listBuilt
			// is now false.
			friendsTable.clear();

		}

	}

    // Builds the hide timelines on first use, else restarts them
    static void buildHideTimelines(BorderFrame frame) {
        // allButton, searchButton and searchField are touched only when friendsScrollPane and this lookup
        // are non-null, and they must be non-null then.
        if (frame.friendsScrollPane != null && frame.friendsScrollPane.getStage() != null) {
            // The scroll pane being on a stage stands for the three search controls, which render
            // adds along with it. The close and send buttons stay until render removes them after
            // the hide timelines finish.
            frame.friendsScrollPane.remove();
            frame.allButton.remove();
            frame.searchButton.remove();
            frame.searchField.remove();
        }
        // hideBackgroundTimeline stands for all three hide timelines. hideCloseTimeline and hideSendTimeline are assumed to
        // exist whenever it does.
        if (frame.hideBackgroundTimeline == null) {
            // render's closing branch updates all three hide timelines without a null check, so
            // this must run before closing becomes true.
            frame.hideBackgroundTimeline = new Timeline(frame.background);
            // This is the show path in reverse. With windowY 200, it runs 200, 180, 220, then ends
            // at windowHeight.
            frame.hideBackgroundTimeline.addKeyframe(new Emitter(frame.windowX, frame.windowY), (short) 1);
            frame.hideBackgroundTimeline.addKeyframe(new Emitter(frame.windowX, frame.windowY * 0.9f, 0.001f, 5), (short) 1);
            frame.hideBackgroundTimeline.addKeyframe(new Emitter(frame.windowX, frame.windowY * 1.1f, 0.001f, 5), (short) 1);
            frame.hideBackgroundTimeline.addKeyframe(new Emitter(frame.windowX, frame.windowHeight, 0.001f, 10), (short) 1);
            // The close and send buttons trace the same dip and rise around their resting y (for
            // 293: 263.7, then 322.3) before leaving upward.
            frame.hideCloseTimeline = new Timeline(frame.closeButton);
            frame.hideCloseTimeline.addKeyframe(new Emitter(frame.closeButtonX, frame.closeButtonY), (short) 1);
            frame.hideCloseTimeline.addKeyframe(new Emitter(frame.closeButtonX, frame.closeButtonY * 0.9f, 0.001f, 5), (short) 1);
            frame.hideCloseTimeline.addKeyframe(new Emitter(frame.closeButtonX, frame.closeButtonY * 1.1f, 0.001f, 5), (short) 1);
            // The buttons end where the show timelines start them, at windowHeight plus half of
            // screenHeight.
            frame.hideCloseTimeline.addKeyframe(new Emitter(frame.closeButtonX,
                    frame.windowHeight + frame.game.assets.screenHeight / 2f, 0.001f, 10), (short) 1);
            frame.hideSendTimeline = new Timeline(frame.sendButton);
            frame.hideSendTimeline.addKeyframe(new Emitter(frame.sendButtonX, frame.sendButtonY), (short) 1);
            frame.hideSendTimeline.addKeyframe(new Emitter(frame.sendButtonX, frame.sendButtonY * 0.9f, 0.001f, 5), (short) 1);
            frame.hideSendTimeline.addKeyframe(new Emitter(frame.sendButtonX, frame.sendButtonY * 1.1f, 0.001f, 5), (short) 1);
            frame.hideSendTimeline.addKeyframe(new Emitter(frame.sendButtonX,
                    frame.windowHeight + frame.game.assets.screenHeight / 2f, 0.001f, 10), (short) 1);
        } else {
            // begin replays the keyframes built on the first close.
            frame.hideBackgroundTimeline.begin();
            frame.hideCloseTimeline.begin();
            frame.hideSendTimeline.begin();
        }
    }
}
