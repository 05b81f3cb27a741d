package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;

public final class ExitDialog {
	boolean closing;
	final float windowHeight;
	
	private final float windowWidth;
	public Sprite background;
	float windowX, windowY;
	
	public Button yesButton;
	float yesButtonX, yesButtonY;
	
	public Button noButton;
	float noButtonX, noButtonY;
	
	Timeline hideWindowTimeline, hideYesTimeline, hideNoTimeline;
	
	private Timeline showYesTimeline, showNoTimeline;
	private Timeline showWindowTimeline;
	
	public boolean exitRequested;
	
	com.game.Game game;
	
	// Screen that hosts the dialog's buttons
	GameScreen screen;
	
	public ExitDialog(Game game, GameScreen screen) {
		
		this.game = game;
		this.screen = screen;
		
		// The atlas must be loaded before any region lookup below.
		if(game.assets.exitWindowAtlas == null) {
			game.assets.loadExitWindow();
		}
		
		// Index of the background region (always evaluates to 1)
		int bg = (int) (Math.random() * 1.0 + 1.0);
		
		// All sizes scale by width / 1920, so a 1920-wide screen uses the raw numbers; at width
		// 1280 the factor is 0.667 and windowHeight is about 515. windowY below is also scaled by width,
		// not height.
		windowHeight = (773f) * (game.assets.screenWidth / 1920f);
		
		windowWidth = (1311f) * (game.assets.screenWidth / 1920f);
		background = new Sprite(game.assets.exitWindowAtlas.findRegion(bg + "-1"));
		background.setSize(windowWidth, windowHeight);
		windowX = (-game.assets.screenWidth / 2f) + (304f) * (game.assets.screenWidth / 1920f);
		// At 1920 by 1080, windowX = -960 + 304 = -656 and windowY = -540 + 153 = -387.
		windowY = (-game.assets.screenHeight / 2f) + (153f) * (game.assets.screenWidth / 1920f);
		
		yesButtonX = ((1255f) * (game.assets.screenWidth / 1920f));
		yesButtonY = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle yes = new ButtonStyle();
		yes.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesUp")));
		yes.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesDown")));		
		
		yesButton = new Button(yes);
		yesButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		// Buttons start at windowHeight + height / 2, the same y the entrance timelines begin from and
		// the exit timelines end at.
		yesButton.setPosition(yesButtonX, windowHeight + (game.assets.screenHeight / 2f));
		yesButton.addListener(new ExitGameListener(this, game));
		
		noButtonX = ((428f) * (game.assets.screenWidth / 1920f));
		noButtonY = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle no = new ButtonStyle();
		no.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoUp")));
		no.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoDown")));
		
		noButton = new Button(no);
		noButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		noButton.setPosition(noButtonX, windowHeight + (game.assets.screenHeight / 2f));
		noButton.addListener(new ResumeGameListener(this, game));
		
		background.setPosition(windowX, windowY);
		
	}
	
	/** Rebuilds the Yes button. */
	private void layoutYesButton(Game game) {
		
		// Replaces yesButton with a new instance and a new ExitGameListener.
		yesButtonX = ((1255f) * (game.assets.screenWidth / 1920f));
		yesButtonY = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle yes = new ButtonStyle();
		yes.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesUp")));
		yes.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesDown")));		
		
		yesButton = new Button(yes);
		yesButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		yesButton.setPosition(yesButtonX, windowHeight + (game.assets.screenHeight / 2f));
		yesButton.addListener(new ExitGameListener(this, game));
		
	}
	
	/** Rebuilds the No button. */
	private void layoutNoButton(Game game) {
		
		// Replaces noButton with a new instance and a new ResumeGameListener.
		noButtonX = ((428f) * (game.assets.screenWidth / 1920f));
		noButtonY = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle no = new ButtonStyle();
		no.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoUp")));
		no.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoDown")));
		
		noButton = new Button(no);
		noButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		noButton.setPosition(noButtonX, windowHeight + (game.assets.screenHeight / 2f));
		noButton.addListener(new ResumeGameListener(this, game));
		
	}
	
	/**
	 * Requires show() to have run first, since showWindowTimeline, showYesTimeline and showNoTimeline stay null
	 * until then. With closing true it also needs buildHideTimelines(), or the noPanel timelines are null
	 * and this throws NullPointerException.
	 */
	public final void draw(SpriteBatch batch) {
		
		// While closing is false the entrance timelines play; once closing is true the exit timelines
		// play instead.
		if(!closing){
			
			// exitRequested becomes true only once showWindowTimeline has finished, and nothing here sets
			// it back.
			if(!showWindowTimeline.finished) {
				
				showWindowTimeline.update();
				
			} else {
				
				// Mark this as true so we know we can draw labels
				exitRequested = true;
				
			}
			
			if(!showYesTimeline.finished) {
				
				showYesTimeline.update();
				
			}
			
			if(!showNoTimeline.finished) {
				
				showNoTimeline.update();
				
			}
			
		} else {
			
			if(!hideWindowTimeline.finished) {
				
				hideWindowTimeline.update();
				
			}
			
			if(!hideYesTimeline.finished) {
				
				hideYesTimeline.update();
				
			}
			
			if(!hideNoTimeline.finished) {
				
				hideNoTimeline.update();
				
			}
			
			if(closing && hideNoTimeline.finished && hideYesTimeline.finished && hideWindowTimeline.finished) {
				
				// Cleared only after all three exit timelines have finished.
				screen.exitDialogShown = false;
				
			}
			
		}
		
		background.draw(batch);
		
		// Draw a label asking whether the player wishes to exit the game
		if(!closing && showWindowTimeline.finished && exitRequested) {
			
			// At width 1920, windowHeight is 773, so the text sits 193.25 above windowY.
			game.assets.xLargeFont.draw(batch, game.messages.getString("labelWindowExit"),
					windowX, windowY + (windowHeight / 4),
					this.windowWidth, Align.center, false);
			
		}
		
	}
	
	public final void show() {

		screen.clearMenuListeners();
		
		if(screen.pauseScreen != null && screen.pauseScreen.resumeButton != null) {
			
			screen.pauseScreen.resumeButton.remove();
			screen.pauseScreen.homeButton.remove();
			
		}
		
		if(screen.escapeOverlay != null && screen.escapeOverlay.homeButton != null) {
			
			screen.escapeOverlay.homeButton.remove();
			screen.escapeOverlay.againButton.remove();
			
		}
		
		// Buttons are added to screen.overlayStage on every call, not only the first.
		screen.overlayStage.addActor(yesButton);
		screen.overlayStage.addActor(noButton);
		
		// Timelines are built only on the first call; later calls restart them with begin()
		// instead of adding keyframes again.
		if(showWindowTimeline == null) {
			
				// Build the timelines that move the dialog into place
				showWindowTimeline = new Timeline(background);
				
				showWindowTimeline.addKeyframe(new Emitter(windowX, windowHeight), (short) 1);
				// Each move overshoots to 1.1 times the target, drops to 0.9 times, then settles
				// on the target.
				showWindowTimeline.addKeyframe(new Emitter(windowX, windowY * 1.1f, .001f, 10), (short) 1);
				showWindowTimeline.addKeyframe(new Emitter(windowX, windowY * .9f, .001f, 5), (short) 1);
				showWindowTimeline.addKeyframe(new Emitter(windowX, windowY, .001f, 5), (short) 1);
				
				showYesTimeline = new Timeline(yesButton);
				
				showYesTimeline.addKeyframe(new Emitter(yesButtonX, windowHeight + (game.assets.screenHeight / 2f)), (short) 1);
				showYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY * 1.1f, .001f, 10), (short) 1);
				showYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY * .9f, .001f, 5), (short) 1);
				showYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY, .001f, 5), (short) 1);
				
				// This timeline moves noButton, not yesButton.
				showNoTimeline = new Timeline(noButton);
				
				showNoTimeline.addKeyframe(new Emitter(noButtonX, windowHeight + (game.assets.screenHeight / 2f)), (short) 1);
				showNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY * 1.1f, .001f, 10), (short) 1);
				showNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY * .9f, .001f, 5), (short) 1);
				showNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY, .001f, 5), (short) 1);
				
		} else{
			
			showWindowTimeline.begin();
			showYesTimeline.begin();
			showNoTimeline.begin();
			
		}
		
		// Reset so draw plays the entrance timelines.
		closing = false;
		
	}
	
	@SuppressWarnings("unused")
	private void buildWindowPanels() {
		
		if(showWindowTimeline == null) {
			
			showWindowTimeline = new Timeline(background);
			showWindowTimeline.addKeyframe(new Emitter(windowX, windowHeight), (short) 1);
			showWindowTimeline.addKeyframe(new Emitter(windowX, windowY * 1.1f, .001f, 10), (short) 1);
			showWindowTimeline.addKeyframe(new Emitter(windowX, windowY * .9f, .001f, 5), (short) 1);
			showWindowTimeline.addKeyframe(new Emitter(windowX, windowY, .001f, 5), (short) 1);
			
			showYesTimeline = new Timeline(yesButton);
			showYesTimeline.addKeyframe(new Emitter(yesButtonX, windowHeight + (game.assets.screenHeight / 2f)), (short) 1);
			showYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY * 1.1f, .001f, 10), (short) 1);
			showYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY * .9f, .001f, 5), (short) 1);
			showYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY, .001f, 5), (short) 1);
			
			showNoTimeline = new Timeline(noButton);
			showNoTimeline.addKeyframe(new Emitter(noButtonX, windowHeight + (game.assets.screenHeight / 2f)), (short) 1);
			showNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY * 1.1f, .001f, 10), (short) 1);
			showNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY * .9f, .001f, 5), (short) 1);
			showNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY, .001f, 5), (short) 1);
			
		} else {
			
			showWindowTimeline.begin();
			showYesTimeline.begin();
			showNoTimeline.begin();
			
		}
		
	}
	
	/**
	 * Builds the exit timelines once; later calls restart them with begin().
	 */
	void buildHideTimelines() {
		
		if(hideWindowTimeline == null) {
			
			hideWindowTimeline = new Timeline(background);
			hideWindowTimeline.addKeyframe(new Emitter(windowX, windowY), (short) 1);
			hideWindowTimeline.addKeyframe(new Emitter(windowX, windowY * .9f, .001f, 5), (short) 1);
			hideWindowTimeline.addKeyframe(new Emitter(windowX, windowY * 1.1f, .001f, 5), (short) 1);
			// The exit runs the entrance in reverse: 0.9, then 1.1, then back out to windowHeight, where
			// the label started.
			hideWindowTimeline.addKeyframe(new Emitter(windowX, windowHeight, .001f, 10), (short) 1);
			
			// This timeline moves yesButton.
			hideYesTimeline = new Timeline(yesButton);
			hideYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY), (short) 1);
			hideYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY * .9f, .001f, 5), (short) 1);
			hideYesTimeline.addKeyframe(new Emitter(yesButtonX, yesButtonY * 1.1f, .001f, 5), (short) 1);
			hideYesTimeline.addKeyframe(new Emitter(yesButtonX, windowHeight + (game.assets.screenHeight / 2f), .001f, 10), (short) 1);
			
			hideNoTimeline = new Timeline(noButton);
			hideNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY), (short) 1);
			hideNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY * .9f, .001f, 5), (short) 1);
			hideNoTimeline.addKeyframe(new Emitter(noButtonX, noButtonY * 1.1f, .001f, 5), (short) 1);
			hideNoTimeline.addKeyframe(new Emitter(noButtonX, windowHeight + (game.assets.screenHeight / 2f), .001f, 10), (short) 1);
			
		} else {
			
			hideWindowTimeline.begin();
			hideYesTimeline.begin();
			hideNoTimeline.begin();
			
		}
		
	}
	
	@SuppressWarnings("unused")
	private void fadeYesPanel() {
		
		// Same steps as the not-closing branch of draw.
		if(!showWindowTimeline.finished) {
			
			showWindowTimeline.update();
			
		} else {
			
			// Mark this as true so we know we can draw labels
			exitRequested = true;
			
		}
		
		if(!showYesTimeline.finished) {
			
			showYesTimeline.update();
			
		}
		
		if(!showNoTimeline.finished) {
			
			showNoTimeline.update();
			
		}
		
	}
	
	/**
	 * Same steps as the closing branch of draw.
	 */
	private void fadeNoPanel() {
		
		if(!hideWindowTimeline.finished) {
			
			hideWindowTimeline.update();
			
		}
		
		if(!hideYesTimeline.finished) {
			
			hideYesTimeline.update();
			
		}
		
		if(!hideNoTimeline.finished) {
			
			hideNoTimeline.update();
			
		}
		
		if(closing && hideNoTimeline.finished && hideYesTimeline.finished && hideWindowTimeline.finished) {
			
			screen.exitDialogShown = false;
			
		}
		
	}
	
}
