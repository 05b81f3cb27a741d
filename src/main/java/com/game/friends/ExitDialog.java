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
	boolean shown;
	final float baseY;
	
	private final float labelWidth;
	public Sprite titleLabel;
	float labelX, labelY;
	
	public Button yesButton;
	float yesButtonX, panelHeight;
	
	public Button noButton;
	float noButtonX, noPanelHeight;
	
	Timeline noPanel, noPanelGlow, noPanelBorder;
	
	private Timeline yesPanel, yesPanelGlow;
	private Timeline windowPanel;
	
	public boolean exitRequested;
	
	com.game.Game context;
	
	// Screen that hosts the dialog's buttons
	GameScreen screen;
	
	public ExitDialog(Game game, GameScreen screen) {
		
		this.context = game;
		this.screen = screen;
		
		// The atlas must be loaded before any region lookup below.
		if(game.assets.exitWindowAtlas == null) {
			game.assets.loadExitWindow();
		}
		
		// Index of the background region (always evaluates to 1)
		int bg = (int) (Math.random() * 1.0 + 1.0);
		
		// All sizes scale by width / 1920, so a 1920-wide screen uses the raw numbers; at width
		// 1280 the factor is 0.667 and baseY is about 515. labelY below is also scaled by width,
		// not height.
		baseY = (773f) * (game.assets.screenWidth / 1920f);
		
		labelWidth = (1311f) * (game.assets.screenWidth / 1920f);
		titleLabel = new Sprite(game.assets.exitWindowAtlas.findRegion(bg + "-1"));
		titleLabel.setSize(labelWidth, baseY);
		labelX = (-game.assets.screenWidth / 2f) + (304f) * (game.assets.screenWidth / 1920f);
		// At 1920 by 1080, labelX = -960 + 304 = -656 and labelY = -540 + 153 = -387.
		labelY = (-game.assets.screenHeight / 2f) + (153f) * (game.assets.screenWidth / 1920f);
		
		yesButtonX = ((1255f) * (game.assets.screenWidth / 1920f));
		panelHeight = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle yes = new ButtonStyle();
		yes.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesUp")));
		yes.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesDown")));		
		
		yesButton = new Button(yes);
		yesButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		// Buttons start at baseY + height / 2, the same y the entrance timelines begin from and
		// the exit timelines end at.
		yesButton.setPosition(yesButtonX, baseY + (game.assets.screenHeight / 2f));
		yesButton.addListener(new ExitGameListener(this, game));
		
		noButtonX = ((428f) * (game.assets.screenWidth / 1920f));
		noPanelHeight = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle no = new ButtonStyle();
		no.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoUp")));
		no.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoDown")));
		
		noButton = new Button(no);
		noButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		noButton.setPosition(noButtonX, baseY + (game.assets.screenHeight / 2f));
		noButton.addListener(new ResumeGameListener(this, game));
		
		titleLabel.setPosition(labelX, labelY);
		
	}
	
	/** Rebuilds the Yes button. */
	private void layoutYesButton(Game game) {
		
		// Replaces yesButton with a new instance and a new ExitGameListener.
		yesButtonX = ((1255f) * (game.assets.screenWidth / 1920f));
		panelHeight = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle yes = new ButtonStyle();
		yes.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesUp")));
		yes.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitYesDown")));		
		
		yesButton = new Button(yes);
		yesButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		yesButton.setPosition(yesButtonX, baseY + (game.assets.screenHeight / 2f));
		yesButton.addListener(new ExitGameListener(this, game));
		
	}
	
	/** Rebuilds the No button. */
	private void layoutNoButton(Game game) {
		
		// Replaces noButton with a new instance and a new ResumeGameListener.
		noButtonX = ((428f) * (game.assets.screenWidth / 1920f));
		noPanelHeight = ((380f) * (game.assets.screenWidth / 1920f));
		
		ButtonStyle no = new ButtonStyle();
		no.up = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoUp")));
		no.down = new SpriteDrawable(new Sprite(game.assets.exitWindowAtlas.findRegion("buttonExitNoDown")));
		
		noButton = new Button(no);
		noButton.setSize((230f) * (game.assets.screenWidth / 1920f), (230f) * (game.assets.screenWidth / 1920f));
		noButton.setPosition(noButtonX, baseY + (game.assets.screenHeight / 2f));
		noButton.addListener(new ResumeGameListener(this, game));
		
	}
	
	/**
	 * Requires show() to have run first, since windowPanel, yesPanel and yesPanelGlow stay null
	 * until then. With shown true it also needs buildNoPanels(), or the noPanel timelines are null
	 * and this throws NullPointerException.
	 */
	public final void draw(SpriteBatch batch) {
		
		// While shown is false the entrance timelines play; once shown is true the exit timelines
		// play instead.
		if(!shown){
			
			// exitRequested becomes true only once windowPanel has finished, and nothing here sets
			// it back.
			if(!windowPanel.finished) {
				
				windowPanel.update();
				
			} else {
				
				// Mark this as true so we know we can draw labels
				exitRequested = true;
				
			}
			
			if(!yesPanel.finished) {
				
				yesPanel.update();
				
			}
			
			if(!yesPanelGlow.finished) {
				
				yesPanelGlow.update();
				
			}
			
		} else {
			
			if(!noPanel.finished) {
				
				noPanel.update();
				
			}
			
			if(!noPanelGlow.finished) {
				
				noPanelGlow.update();
				
			}
			
			if(!noPanelBorder.finished) {
				
				noPanelBorder.update();
				
			}
			
			if(shown && noPanelBorder.finished && noPanelGlow.finished && noPanel.finished) {
				
				// Cleared only after all three exit timelines have finished.
				screen.exitDialogShown = false;
				
			}
			
		}
		
		titleLabel.draw(batch);
		
		// Draw a label asking whether the player wishes to exit the game
		if(!shown && windowPanel.finished && exitRequested) {
			
			// At width 1920, baseY is 773, so the text sits 193.25 above labelY.
			context.assets.xLargeFont.draw(batch, context.messages.getString("labelWindowExit"),
					labelX, labelY + (baseY / 4),
					this.labelWidth, Align.center, false);
			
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
		if(windowPanel == null) {
			
				// Build the timelines that move the dialog into place
				windowPanel = new Timeline(titleLabel);
				
				windowPanel.addKeyframe(new Emitter(labelX, baseY), (short) 1);
				// Each move overshoots to 1.1 times the target, drops to 0.9 times, then settles
				// on the target.
				windowPanel.addKeyframe(new Emitter(labelX, labelY * 1.1f, .001f, 10), (short) 1);
				windowPanel.addKeyframe(new Emitter(labelX, labelY * .9f, .001f, 5), (short) 1);
				windowPanel.addKeyframe(new Emitter(labelX, labelY, .001f, 5), (short) 1);
				
				yesPanel = new Timeline(yesButton);
				
				yesPanel.addKeyframe(new Emitter(yesButtonX, baseY + (context.assets.screenHeight / 2f)), (short) 1);
				yesPanel.addKeyframe(new Emitter(yesButtonX, panelHeight * 1.1f, .001f, 10), (short) 1);
				yesPanel.addKeyframe(new Emitter(yesButtonX, panelHeight * .9f, .001f, 5), (short) 1);
				yesPanel.addKeyframe(new Emitter(yesButtonX, panelHeight, .001f, 5), (short) 1);
				
				// This timeline moves noButton, not yesButton.
				yesPanelGlow = new Timeline(noButton);
				
				yesPanelGlow.addKeyframe(new Emitter(noButtonX, baseY + (context.assets.screenHeight / 2f)), (short) 1);
				yesPanelGlow.addKeyframe(new Emitter(noButtonX, noPanelHeight * 1.1f, .001f, 10), (short) 1);
				yesPanelGlow.addKeyframe(new Emitter(noButtonX, noPanelHeight * .9f, .001f, 5), (short) 1);
				yesPanelGlow.addKeyframe(new Emitter(noButtonX, noPanelHeight, .001f, 5), (short) 1);
				
		} else{
			
			windowPanel.begin();
			yesPanel.begin();
			yesPanelGlow.begin();
			
		}
		
		// Reset so draw plays the entrance timelines.
		shown = false;
		
	}
	
	@SuppressWarnings("unused")
	private void buildWindowPanels() {
		
		if(windowPanel == null) {
			
			windowPanel = new Timeline(titleLabel);
			windowPanel.addKeyframe(new Emitter(labelX, baseY), (short) 1);
			windowPanel.addKeyframe(new Emitter(labelX, labelY * 1.1f, .001f, 10), (short) 1);
			windowPanel.addKeyframe(new Emitter(labelX, labelY * .9f, .001f, 5), (short) 1);
			windowPanel.addKeyframe(new Emitter(labelX, labelY, .001f, 5), (short) 1);
			
			yesPanel = new Timeline(yesButton);
			yesPanel.addKeyframe(new Emitter(yesButtonX, baseY + (context.assets.screenHeight / 2f)), (short) 1);
			yesPanel.addKeyframe(new Emitter(yesButtonX, panelHeight * 1.1f, .001f, 10), (short) 1);
			yesPanel.addKeyframe(new Emitter(yesButtonX, panelHeight * .9f, .001f, 5), (short) 1);
			yesPanel.addKeyframe(new Emitter(yesButtonX, panelHeight, .001f, 5), (short) 1);
			
			yesPanelGlow = new Timeline(noButton);
			yesPanelGlow.addKeyframe(new Emitter(noButtonX, baseY + (context.assets.screenHeight / 2f)), (short) 1);
			yesPanelGlow.addKeyframe(new Emitter(noButtonX, noPanelHeight * 1.1f, .001f, 10), (short) 1);
			yesPanelGlow.addKeyframe(new Emitter(noButtonX, noPanelHeight * .9f, .001f, 5), (short) 1);
			yesPanelGlow.addKeyframe(new Emitter(noButtonX, noPanelHeight, .001f, 5), (short) 1);
			
		} else {
			
			windowPanel.begin();
			yesPanel.begin();
			yesPanelGlow.begin();
			
		}
		
	}
	
	/**
	 * Builds the exit timelines once; later calls restart them with begin().
	 */
	void buildNoPanels() {
		
		if(noPanel == null) {
			
			noPanel = new Timeline(titleLabel);
			noPanel.addKeyframe(new Emitter(labelX, labelY), (short) 1);
			noPanel.addKeyframe(new Emitter(labelX, labelY * .9f, .001f, 5), (short) 1);
			noPanel.addKeyframe(new Emitter(labelX, labelY * 1.1f, .001f, 5), (short) 1);
			// The exit runs the entrance in reverse: 0.9, then 1.1, then back out to baseY, where
			// the label started.
			noPanel.addKeyframe(new Emitter(labelX, baseY, .001f, 10), (short) 1);
			
			// This timeline moves yesButton.
			noPanelGlow = new Timeline(yesButton);
			noPanelGlow.addKeyframe(new Emitter(yesButtonX, panelHeight), (short) 1);
			noPanelGlow.addKeyframe(new Emitter(yesButtonX, panelHeight * .9f, .001f, 5), (short) 1);
			noPanelGlow.addKeyframe(new Emitter(yesButtonX, panelHeight * 1.1f, .001f, 5), (short) 1);
			noPanelGlow.addKeyframe(new Emitter(yesButtonX, baseY + (context.assets.screenHeight / 2f), .001f, 10), (short) 1);
			
			noPanelBorder = new Timeline(noButton);
			noPanelBorder.addKeyframe(new Emitter(noButtonX, noPanelHeight), (short) 1);
			noPanelBorder.addKeyframe(new Emitter(noButtonX, noPanelHeight * .9f, .001f, 5), (short) 1);
			noPanelBorder.addKeyframe(new Emitter(noButtonX, noPanelHeight * 1.1f, .001f, 5), (short) 1);
			noPanelBorder.addKeyframe(new Emitter(noButtonX, baseY + (context.assets.screenHeight / 2f), .001f, 10), (short) 1);
			
		} else {
			
			noPanel.begin();
			noPanelGlow.begin();
			noPanelBorder.begin();
			
		}
		
	}
	
	@SuppressWarnings("unused")
	private void fadeYesPanel() {
		
		// Same steps as the not-shown branch of draw.
		if(!windowPanel.finished) {
			
			windowPanel.update();
			
		} else {
			
			// Mark this as true so we know we can draw labels
			exitRequested = true;
			
		}
		
		if(!yesPanel.finished) {
			
			yesPanel.update();
			
		}
		
		if(!yesPanelGlow.finished) {
			
			yesPanelGlow.update();
			
		}
		
	}
	
	/**
	 * Same steps as the shown branch of draw.
	 */
	private void fadeNoPanel() {
		
		if(!noPanel.finished) {
			
			noPanel.update();
			
		}
		
		if(!noPanelGlow.finished) {
			
			noPanelGlow.update();
			
		}
		
		if(!noPanelBorder.finished) {
			
			noPanelBorder.update();
			
		}
		
		if(shown && noPanelBorder.finished && noPanelGlow.finished && noPanel.finished) {
			
			screen.exitDialogShown = false;
			
		}
		
	}
	
}
