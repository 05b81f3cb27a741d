/*
 * Shows a pause panel with resume and home buttons over a GameScreen, with every size scaled from
 * a 1920-wide layout. The constructor builds the panel sprite and two scene2d buttons, each with a
 * listener that receives this instance, and parks the buttons above the screen. show() swaps these
 * buttons onto the game's overlay stage, slides everything in through Timeline keyframes and
 * pauses wind and propulsion sounds. startCountdown() sets resuming and builds the slide-out
 * timelines, which render() then plays while counting down three seconds to gameScreen.resume().
 * When goingHome is set instead, render() switches to a new GameScreen once the slide-out ends.
 */
package com.game.friends;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.SoundManager;
import com.game.util.Timeline;

/**
 * Pause overlay: a background panel and two buttons that slide in on show(), a closing animation,
 * and a countdown before play resumes. render() expects show() to have run first, and
 * buildHideTimelines() to have run before goingHome or resuming is set, because it updates those
 * timelines without null checks.
 */
public final class PauseScreen
{
	/**
	 * Null until show() or buildBorders() first runs; later shows reuse it and the other show
	 * timelines through begin().
	 */
	private Timeline showBackgroundTimeline;
	private Timeline hideResumeTimeline;
	private Timeline hideBackgroundTimeline;
	
	/**
	 * Package-private, so other classes in the package can read or set it. startCountdown() sets
	 * it, and render() clears it once the countdown reaches zero.
	 */
	boolean resuming;
	
	private Timeline hideHomeTimeline;
	/**
	 * Package-private like resuming. show() clears it; while it is true, render() switches screens
	 * as soon as the three hide timelines have finished.
	 */
	boolean goingHome;
	private Timeline showHomeTimeline;
	private Timeline showResumeTimeline;
	private float countdownTimer;
	private float countdownInterval = 1;
	/**
	 * Digit shown during the countdown; it drops by one per interval and goes back to 3 after
	 * gameScreen.resume() is called.
	 */
	private short countdownSeconds = 3; 
	
	//stored and injected
	Game game;
	GameScreen gameScreen;
	
	/**
	 * Besides sizing the panel, menuHeight is the panel's off-screen start y in the show
	 * keyframes, and with half the screen height added it is the buttons' start y.
	 */
	private final float menuHeight;
	private final float menuWidth;
	public Sprite background;
	private float menuX;
	private float menuY;
	public com.badlogic.gdx.scenes.scene2d.ui.Button resumeButton;
	private float homeX;
	private float homeY;
	public com.badlogic.gdx.scenes.scene2d.ui.Button homeButton;
	
	public PauseScreen(Game game, GameScreen screen){
		this.game = game;
		gameScreen = screen;
		
		// The atlas is loaded on demand because every findRegion call below reads from it.
		if (game.assets.pausedWindowAtlas == null) {game.assets.loadPausedWindow();}
		
		// Math.random() returns a value in [0, 1), so the expression lies in [1, 2) and the int
		// cast always yields 1, giving the region name "1-1".
		int menuType = (int) (Math.random() * 1 + 1);
		
		// All sizes are authored for a 1920-wide screen and scaled by screenWidth / 1920. At 1280
		// wide the factor is 2/3, so menuHeight is about 515.3 and menuWidth is 874.
		menuHeight = 773 * (game.assets.screenWidth / 1920f);
		menuWidth = 1311 * (game.assets.screenWidth / 1920f);
		
		background = new Sprite(game.assets.pausedWindowAtlas.findRegion(""
				+ menuType + "-1"));
		background.setSize(menuWidth, menuHeight);
		// Unlike the button coordinates, the panel's offsets start from minus half the screen
		// size. At 1280 by 720 this gives menuX = -640 + 202.7 = -437.3 and menuY = -360 + 102 =
		// -258.
		menuX = (-game.assets.screenWidth / 2f) + (304 * (game.assets.screenWidth / 1920f));
		menuY = (-game.assets.screenHeight / 2f) + (153 * (game.assets.screenWidth / 1920f));
		
		// resumeX and resumeY are the rest position that the show timeline moves the button to; at
		// 1280 wide they are 833.3 and 218.7.
		resumeX = 1250 * (game.assets.screenWidth / 1920f);
		resumeY = 328 * (game.assets.screenWidth / 1920f);
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle resumeButtonStyle = 
				new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		resumeButtonStyle.up = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseResumeUp")));
		resumeButtonStyle.down = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseResumeDown")));
		resumeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(resumeButtonStyle);
		resumeButton.setSize(
				game.assets.screenWidth / 1920f * 230, game.assets.screenWidth / 1920f * 230);
		// The start y is menuHeight plus half the screen height, 515.3 + 360 = 875.3 at 1280 by
		// 720, which is above the top edge, so the button begins out of view.
		resumeButton.setPosition(
				resumeX, 
				menuHeight + (game.assets.screenHeight / 2f));
		resumeButton.addListener(new SettingsActionListener(this, game));
		
		// homeX and homeY are the home button's rest position; at 1280 wide they are 278 and 226.
		homeX = 417 * (game.assets.screenWidth / 1920f);
		homeY = 339 * (game.assets.screenWidth / 1920f);
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle homeButtonStyle = 
				new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		homeButtonStyle.up = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
						new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseHomeUp")));
		homeButtonStyle.down = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
						new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseHomeDown")));
		homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(homeButtonStyle);
		homeButton.setSize(
				game.assets.screenWidth / 1920f * 230, game.assets.screenWidth / 1920f * 230);
		homeButton.setPosition(
				homeX, 
				menuHeight + (game.assets.screenHeight / 2f));
		homeButton.addListener(new SaveClickListener(this, game));
		
		background.setPosition(menuX, menuY);
	}
	
	private float resumeX;
	private float resumeY;
	
	/**
	 * Repeats the constructor's resume-button setup and assigns a new Button to resumeButton.
	 * show() adds whichever instance is current and the timelines are built around it, so this
	 * must run before both to affect them.
	 */
	private void buildResumeButton(Game game){
		resumeX = 1250 * (game.assets.screenWidth / 1920f);
		resumeY = 328 * (game.assets.screenWidth / 1920f);
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle resumeButtonStyle = 
				new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		resumeButtonStyle.up = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseResumeUp")));
		resumeButtonStyle.down = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseResumeDown")));
		resumeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(resumeButtonStyle);
		resumeButton.setSize(
				game.assets.screenWidth / 1920f * 230, game.assets.screenWidth / 1920f * 230);
		resumeButton.setPosition(
				resumeX, 
				menuHeight + (game.assets.screenHeight / 2f));
		resumeButton.addListener(new SettingsActionListener(this, game));
	}
	
	/**
	 * Same as buildResumeButton() for the home button, with SaveClickListener attached.
	 */
	private void buildHomeButton(Game game){
		homeX = 417 * (game.assets.screenWidth / 1920f);
		homeY = 339 * (game.assets.screenWidth / 1920f);
		com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle homeButtonStyle = 
				new com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle();
		homeButtonStyle.up = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
						new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseHomeUp")));
		homeButtonStyle.down = 
				new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
						new Sprite(game.assets.pausedWindowAtlas.findRegion("buttonPauseHomeDown")));
		homeButton = new com.badlogic.gdx.scenes.scene2d.ui.Button(homeButtonStyle);
		homeButton.setSize(
				game.assets.screenWidth / 1920f * 230, game.assets.screenWidth / 1920f * 230);
		homeButton.setPosition(
				homeX, 
				menuHeight + (game.assets.screenHeight / 2f));
		homeButton.addListener(new SaveClickListener(this, game));
	}
	
	/**
	 * While goingHome or resuming, this plays the closing timelines. Otherwise it plays the opening
	 * ones. Each timeline is updated only until it reports finished.
	 */
	public final void render(SpriteBatch spriteBatch){
		//moving
		if (goingHome || resuming)
		{
			if (!hideBackgroundTimeline.finished) {hideBackgroundTimeline.update();}
			if (!hideHomeTimeline.finished) {hideHomeTimeline.update();}
			if (!hideResumeTimeline.finished) {hideResumeTimeline.update();}
			
			// Only the goingHome path leaves this screen, and only once all three closing timelines
			// are done. The resuming path ends through the countdown below.
			if (goingHome && hideResumeTimeline.finished && hideHomeTimeline.finished && hideBackgroundTimeline.finished)
			{
				// A new GameScreen is constructed here; the paused gameScreen passed to the
				// constructor is not reused.
				game.setScreen(new GameScreen(game));
			}
		} else {
			if (!showBackgroundTimeline.finished) {showBackgroundTimeline.update();}
			if (!showHomeTimeline.finished) {showHomeTimeline.update();}
			if (!showResumeTimeline.finished) {showResumeTimeline.update();}
		}
		
		background.draw(spriteBatch);
		
		// The title waits for the panel to finish sliding in and disappears as soon as either
		// closing flag is set.
		if (showBackgroundTimeline.finished && !goingHome && !resuming)
		{
			// Text is centred in a box menuWidth wide starting at menuX, at 80% of the panel
			// height above its bottom; for menuY = -258 and menuHeight = 515.3 that is y = 154.2.
			game.assets.xLargeFont.draw(spriteBatch, 
					game.messages.getString("labelWindowPaused"), 
					menuX, menuY + (menuHeight * 0.8f), 
					menuWidth, com.badlogic.gdx.utils.Align.center, false);
		}
		
		if (resuming)
		{
			// The digit box is 50 scaled units wide and starts 25 units left of the panel's
			// centre, so the digit is centred on the panel; at 1280 wide that is a 33.3-wide box
			// starting 16.7 left of centre.
			game.assets.xLargeFont.draw(spriteBatch, 
					"" + countdownSeconds, 
					menuX + (background.getWidth() / 2f) - (25 * (game.assets.screenWidth / 1920f)), 
					menuY + (530 * (game.assets.screenWidth / 1920f)), 
					(game.assets.screenWidth / 1920f) * 50, com.badlogic.gdx.utils.Align.center, false);
			// The countdown runs in the same frames as the slide-out, since the closing branch
			// above is also active while resuming.
			countdownTimer += com.badlogic.gdx.Gdx.graphics.getDeltaTime();
			// one second of the countdown has passed
			if (countdownTimer >= countdownInterval)
			{
				countdownSeconds--;
				// The timer goes back to 0 rather than dropping only one interval, so the leftover
				// part of a frame is lost and each step lasts at least one second.
				countdownTimer = 0;
			}
			
			// Trace: 3 is drawn, then it steps to 2, 1 and 0; at 0 this block runs in the same
			// frame, so 0 is never drawn. Resetting the fields here lets the next countdown start
			// again from 3.
			if (countdownSeconds <= 0)
			{
				gameScreen.resume();
				countdownSeconds = 3;
				resuming = false;
				countdownTimer = 0;
			}
		}
	}
	
	/**
	 * Runs each time the overlay is shown. goingHome is cleared at the end so a finished home exit
	 * from a prior use cannot trigger again.
	 */
	public final void show(){
		// Buttons of the other overlays on gameScreen are taken off the stage so only this
		// overlay's buttons remain; the null checks skip overlays that were never created.
		if (gameScreen.exitDialog != null && gameScreen.exitDialog.yesButton != null)
		{
			gameScreen.exitDialog.yesButton.remove();
			gameScreen.exitDialog.noButton.remove();
		}
		if (gameScreen.escapeOverlay != null && gameScreen.escapeOverlay.homeButton != null)
		{
			gameScreen.escapeOverlay.homeButton.remove();
			gameScreen.escapeOverlay.againButton.remove();
		}
		gameScreen.overlayStage.addActor(resumeButton);
		gameScreen.overlayStage.addActor(homeButton);
		
		// Keyframes are built only on the first call; later calls restart the existing timelines
		// with begin(), so positions keep the values computed at that first call.
		if (showBackgroundTimeline == null)
		{
			showBackgroundTimeline = new Timeline(background);
			// The panel keyframes start at menuHeight, pass values 10% either side of menuY, and
			// end at menuY, where the constructor places the background.
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuHeight), 
					(short) 1);
			// With menuY = -258 the panel keyframes run 515.3, -283.8, -232.2, -258: because menuY
			// is negative, the 1.1 factor lands below the rest position and 0.9 above it.
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY * 1.1f, 0.001f, 10), 
					(short) 1);
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY * 0.9f, 0.001f, 5), 
					(short) 1);
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY, 0.001f, 5), 
					(short) 1);
			
			showHomeTimeline = new Timeline(homeButton);
			// The button keyframes start where the constructor places the button and end at
			// homeY, with values 10% either side of it.
			showHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					menuHeight + (game.assets.screenHeight / 2f)), 
					(short) 1);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY * 1.1f, 0.001f, 10), 
					(short) 1);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY * 0.9f, 0.001f, 5), 
					(short) 1);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX,
					homeY, 0.001f, 5), 
					(short) 1);
			
			// The resume button follows the home button's pattern; at 1280 by 720 its y values run
			// 875.3, 240.5, 196.8, 218.7.
			showResumeTimeline = new Timeline(resumeButton);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					menuHeight + (game.assets.screenHeight / 2f)), 
					(short) 1);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY * 1.1f, 0.001f, 10), 
					(short) 1);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY * 0.9f, 0.001f, 5), 
					(short) 1);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY, 0.001f, 5), 
					(short) 1);
		} else {
			showBackgroundTimeline.begin();
			showHomeTimeline.begin();
			showResumeTimeline.begin();
		}
		goingHome = false;
		// Both sounds are paused whenever the overlay opens; startCountdown() restarts each only
		// if gameScreen reports it active.
		SoundManager.pauseWind(game);
		SoundManager.pausePropulsion(game);
	}
	
	/**
	 * Sets resuming and builds the hide timelines in one call, so the next render() finds those
	 * timelines ready.
	 */
	void startCountdown(){
		resuming = true;
		buildHideTimelines();
		if (gameScreen.windActive) {SoundManager.playWind(game);}
		if (gameScreen.propulsionActive) {SoundManager.resumePropulsion(game);}
	}
	
	/**
	 * Builds or restarts the three show timelines exactly as show() does, without touching the
	 * stage, the sounds or goingHome.
	 */
	private void buildBorders(){
		if (showBackgroundTimeline == null)
		{
			showBackgroundTimeline = new Timeline(background);
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuHeight), 
					(short) 1);
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY * 1.1f, 0.001f, 10), 
					(short) 1);
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY * 0.9f, 0.001f, 5), 
					(short) 1);
			showBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY, 0.001f, 5), 
					(short) 1);
			
			showHomeTimeline = new Timeline(homeButton);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					menuHeight + (game.assets.screenHeight / 2f)), 
					(short) 1);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY * 1.1f, 0.001f, 10), 
					(short) 1);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY * 0.9f, 0.001f, 5), 
					(short) 1);
			showHomeTimeline.addKeyframe(new Emitter(
					homeX,
					homeY, 0.001f, 5), 
					(short) 1);
			
			showResumeTimeline = new Timeline(resumeButton);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					menuHeight + (game.assets.screenHeight / 2f)), 
					(short) 1);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY * 1.1f, 0.001f, 10), 
					(short) 1);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY * 0.9f, 0.001f, 5), 
					(short) 1);
			showResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY, 0.001f, 5), 
					(short) 1);
		} else {
			showBackgroundTimeline.begin();
			showHomeTimeline.begin();
			showResumeTimeline.begin();
		}
	}
	
	/**
	 * Closing animation: each timeline runs its opening keyframes in reverse, from the rest
	 * position back to the start position. This must run before goingHome or resuming is read in
	 * render().
	 */
	final void buildHideTimelines(){
		if (hideBackgroundTimeline == null)
		{
			hideBackgroundTimeline = new Timeline(background);
			hideBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY), 
					(short) 1);
			// For menuY = -258 and menuHeight = 515.3 the panel runs -258, -232.2, -283.8, 515.3,
			// ending at the show timeline's start.
			hideBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY * 0.9f, 0.001f, 5), 
					(short) 1);
			hideBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuY * 1.1f, 0.001f, 5), 
					(short) 1);
			hideBackgroundTimeline.addKeyframe(new Emitter(
					menuX, menuHeight, 0.001f, 10), 
					(short) 1);
			
			hideHomeTimeline = new Timeline(homeButton);
			hideHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY), 
					(short) 1);
			hideHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY * 0.9f, 0.001f, 5), 
					(short) 1);
			hideHomeTimeline.addKeyframe(new Emitter(
					homeX, 
					homeY * 1.1f, 0.001f, 5), 
					(short) 1);
			// The last button keyframe is the same y that the constructor and the show timelines
			// start from.
			hideHomeTimeline.addKeyframe(new Emitter(
					homeX,
					menuHeight + (game.assets.screenHeight / 2f), 0.001f, 10), 
					(short) 1);
			
			hideResumeTimeline = new Timeline(resumeButton);
			hideResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY), 
					(short) 1);
			hideResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY * 0.9f, 0.001f, 5), 
					(short) 1);
			hideResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					resumeY * 1.1f, 0.001f, 5), 
					(short) 1);
			hideResumeTimeline.addKeyframe(new Emitter(
					resumeX, 
					menuHeight + (game.assets.screenHeight / 2f), 0.001f, 10), 
					(short) 1);
		} else {
			hideBackgroundTimeline.begin();
			hideHomeTimeline.begin();
			hideResumeTimeline.begin();
		}
	}
	
	/**
	 * Advances the three show timelines, the same work as the opening branch of render().
	 */
	private void hideBorders(){
		if (!showBackgroundTimeline.finished) {showBackgroundTimeline.update();}
		if (!showHomeTimeline.finished) {showHomeTimeline.update();}
		if (!showResumeTimeline.finished) {showResumeTimeline.update();}
	}
	
	/**
	 * Same as the closing branch of render(), including the screen switch once goingHome is set and
	 * all three timelines are done.
	 */
	private void checkResumed(){
		if (!hideBackgroundTimeline.finished) {hideBackgroundTimeline.update();}
		if (!hideHomeTimeline.finished) {hideHomeTimeline.update();}
		if (!hideResumeTimeline.finished) {hideResumeTimeline.update();}
		
		if (goingHome && hideResumeTimeline.finished && hideHomeTimeline.finished && hideBackgroundTimeline.finished)
		{
			
			game.setScreen(new GameScreen(game));
		}
	}
}
