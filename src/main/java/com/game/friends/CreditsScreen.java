package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.game.Game;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;

/**
 * Implementa una pantalla de créditos para el juego.
 * 
 */
public final class CreditsScreen {

	/* Referencia al juego.  */
	Game game;

	/** manejador de pantalla que contiene esta ventana. */
	GameScreen screenManager;

	/** Imagen del fondo. */
	public Sprite background;

	/** Tabla con los créditos.  */
	private Table creditsTable;

	/** Ventana de créditos.  */
	ScrollPane creditsWindow;

	/**  Indica si ya se mostró la ventana de créditos.  */
	public boolean finished;

	/** Control para cuando el usuario sale de esta pantalla.  */
	boolean exiting;

	/** Altura del fondo; también base de la posición vertical del botón.  */
	final float windowHeight;

	/** Ancho del fondo.  */
	private final float windowWidth;

	/** Posición X del botón.  */
	float buttonX;

	/** Posición Y final del botón. */
	float buttonRestY;
	
	/** Posición X en pantalla para el fondo.  */
	float startX;
	
	/** Posición Y en pantalla para el fondo.  */
	float startY;

	/** Control de Animación. */
	private Timeline backgroundEnterTrail;

	/** Control de Animación. */
	Timeline backgroundExitTrail;

	/** Control de Animación.  */
	Timeline buttonExitTrail;

	/** Control de Animación.  */
	private Timeline buttonEnterTrail;

	/** Botón Ok.  */
	public Button exitButton;

	/**
	 * Building de la ventana a mostrar de acuerdo al estado.
	 * 
	 * @param  scr Pantalla a manejar.
	 * @param  gm  Juego a manejar.
	 */
	public CreditsScreen(Game gm, GameScreen scr) {

		game = gm;

		screenManager = scr;

		// Carga el atlas de texturas si aún no está cargado.
		if (game.assets.creditsWindowAtlas == null) game.assets.loadCreditsWindow();
		// Math.random() returns a value in [0, 1), so the sum is in [1, 2) and the cast always
		// yields 1. The background region looked up below is therefore always "1" + "-1".
		int btnName = (int) (Math.random() * 1.0 + 1.0);
			
		// Tamaño del fondo.
		windowHeight = 773f * (game.assets.screenWidth / 1920f);
		windowWidth = 1311f * (game.assets.screenWidth / 1920f);
			
		// Imagen del fondo, local al stage.
		background = new Sprite(
				game.assets.creditsWindowAtlas.findRegion(btnName + "-1"));
		background.setSize(windowWidth, windowHeight);
		
		// Posición X del fondo, local al stage.
		startX = -gm.assets.screenWidth / 2f
				+ 304f * (game.assets.screenWidth / 1920f);
		// Posición Y del fondo, local al stage.
		startY = -gm.assets.screenHeight / 2f
				+ 153f * (game.assets.screenWidth / 1920f);

		// startX and startY are offsets from the screen centre, and both are scaled by width, the
		// vertical one too: at 1920x1080 they are -960 + 304 = -656 and -540 + 153 = -387. This
		// call must come after windowHeight is assigned, because the button is placed from it.
		buildExitButton(gm);
		
		// Posición del fondo en pantalla, trasladado desde el stage.
		background.setPosition(startX, startY);

	}

	/**
	 * Building de los componentes de acuerdo a la resolución de pantalla.
	 */
	private void buildExitButton(Game gm) {

		// Posición del botón según la resolución.
		buttonX = 417f * (gm.assets.screenWidth / 1920f);
		// At 1920 wide these are 417 and 339. buttonRestY is the resting Y the button's enter trail
		// settles on.
		buttonRestY = 339f * (gm.assets.screenWidth / 1920f);
		
		// Building del botón de Ok.
		ButtonStyle styleBtn = 
				new ButtonStyle();
		styleBtn.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.creditsWindowAtlas
						.findRegion("buttonExitYesUp")));
		styleBtn.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(game.assets.creditsWindowAtlas
						.findRegion("buttonExitYesDown")));
		// Botón de salida.
		exitButton = new Button(
				styleBtn);
		// The button is square, 230 per side at 1920 wide and about 153.3 at 1280.
		exitButton.setSize(
				gm.assets.screenWidth / 1920f * 230f, 
				gm.assets.screenWidth / 1920f * 230f);
		// The button starts windowHeight above half the screen height: 773 + 540 = 1313 at 1920x1080,
		// which is more than the 1080 height. The enter trail brings it down from there.
		exitButton.setPosition(buttonX, windowHeight
				+ gm.assets.screenHeight / 2f);
		exitButton.addListener(new CancelClickListener(this,
				gm));
		
	}

	/**
	 * Advances the enter or exit animation first, then draws the background at its updated
	 * position. show() must have run before this, since backgroundEnterTrail and buttonEnterTrail are only created
	 * there.
	 */
	public final void draw(SpriteBatch batch) {

		if (!exiting) {
			// Muestra el fondo y pinta el texto del título.
			if (!backgroundEnterTrail.finished) { // No ha terminado de mostrarse el fondo.
				backgroundEnterTrail.update();
			} else if (backgroundEnterTrail.playing) { // Termina de mostrarse el fondo.
											// Muestra la ventana.
				// Termina de agregar los elementos para mostrarlos en pantalla.
				screenManager.overlayStage.addActor(creditsWindow);
				// finished is set in the same step that adds the window, so it turns true only
				// once the background trail is done.
				finished = true;
			}
			if (!buttonEnterTrail.finished) {
				buttonEnterTrail.update();
			}
		} else { // Sale de esta pantalla.

			if (!backgroundExitTrail.finished)
				backgroundExitTrail.update();
			if (!buttonExitTrail.finished)
				buttonExitTrail.update();
			// The HUD layer is hidden only after both the background and the button have finished
			// leaving.
			if (buttonExitTrail.finished && backgroundExitTrail.finished) {
				screenManager.creditsButton.creditsOpen = false;
			}
		}
		// Dibuja el fondo.
		background.draw(batch);

		// The title is drawn after the background so it sits on top, and only while not exiting,
		// so it vanishes at once when the exit starts. At 1920 wide it sits 45 right of startX and
		// 650 above startY, within 37% of windowWidth (about 485).
		if (!exiting && backgroundEnterTrail.finished) { // Está mostrando el fondo. Puede
												// mostrar la ventana.
			// Pinta el texto del título de la pantalla.
			game.assets.xLargeFont.draw(batch,
					game.messages.getString("labelWindowCredits"), startX
							+ 45f * (game.assets.screenWidth / 1920f),
					startY + 650f * (game.assets.screenWidth / 1920f),
					windowWidth * 0.37f, Align.center, false);
		}
	}

	/**
	 * Muestra esta pantalla: reinicia las animaciones y arma la ventana de
	 * créditos.
	 */
	public final void show() {
		
		// Limpia la escena y agrega el botón de salida.
		screenManager.clearMenuListeners();
		// Starts from a cleared stage, so the exit button is added back fresh on every show.
		screenManager.overlayStage.addActor(exitButton);

		startEnterTrails();
		// Reset so that draw() takes the enter branch even after an earlier exit.
		exiting = false;

		// Building de la tabla-ventana con los créditos a mostrar.
		if (creditsTable == null) {
		
			// Building de la tabla con la información.
			creditsTable = new Table();

			// The table is built only on the first show and kept for later ones. Each group is a
			// heading in titleColor followed by names in textColor, and a single-space row
			// separates the groups. One style object serves every row, with its color switched
			// before each group.
			LabelStyle textStyle = new LabelStyle();
			textStyle.font = game.assets.yellowOrangeFont;
			creditsTable.add(
					new Label(
							game.messages.getString("labelCreativeTeam"), 
							textStyle))
							.left().expand()
							.width(670f * (game.assets.screenWidth / 1920f))
							.row();
			textStyle.font = game.assets.whiteOutlineFont;
			
			creditsTable.add(new Label(
					"Ana Paula Torres", textStyle)).left()
					.expand().row();
			creditsTable.add(new Label(
					"Pablo Ignacio Moreno", textStyle)).left()
					.expand().row();
			creditsTable.add(new Label(
					"Luis Felipe Castro", textStyle))
					.left().expand()
					.row();
			creditsTable.add(new Label(
					"Marco Vidal", textStyle)).left()
					.expand().row();
			creditsTable
					.add(new 
							Label(" ", textStyle))
					.row();
			
			textStyle.font = game.assets.yellowOrangeFont;
			creditsTable
					.add(
							new Label(game.messages
									.getString("labelDesigner"),
									textStyle))
					.left().expand()
					.row();
			textStyle.font = game.assets.whiteOutlineFont;
			creditsTable.add(new 
					Label(
							"Marco Vidal", textStyle))
					.left().expand()
					.row();
			creditsTable
					.add(new 
							Label(" ", textStyle))
					.row();
			
			textStyle.font = game.assets.yellowOrangeFont;
			creditsTable
					.add(
							new Label(
									game.messages.getString("labelDeveloperTeam"), 
									textStyle))
					.left().expand()
					.row();
			textStyle.font = game.assets.whiteOutlineFont;
			creditsTable.add(new 
					Label(
							"Marco Vidal", textStyle))
					.left().expand()
					.row();
			creditsTable.add(new 
					Label(" ", textStyle))
					.row();
			
			textStyle.font = game.assets.yellowOrangeFont;
			creditsTable.add(new 
						Label(
								game.messages.getString("labelTestTeam"), 
									textStyle))
						.left().expand()
						.row();
			textStyle.font = game.assets.whiteOutlineFont;
			creditsTable
					.add(
							new Label("Ana Paula Torres", textStyle))
					.left().expand()
					.row();
			creditsTable
					.add(
							new Label("Pablo Ignacio Moreno", textStyle))
					.left().expand()
					.row();
			creditsTable
					.add(new Label("Luis Felipe Castro", textStyle))
					.left().expand()
					.row();
			creditsTable
					.add(new Label(" ", textStyle))
					.row();
		}

		// Ventana de créditos.
		if (creditsWindow == null) {
			
			// Created once. Its size is 675 by 550 at 1920 wide.
			ScrollPaneStyle ws = new 
					ScrollPaneStyle();
			
			// Ventana de fondo con los créditos. 
			// Añade el texto a mostrar según el estado.
			creditsWindow = new ScrollPane(
					creditsTable, ws);
			creditsWindow.setScrollingDisabled(true, false);
			creditsWindow.setWidth(675f * (game.assets.screenWidth / 1920f));
			creditsWindow.setHeight(550f * (game.assets.screenWidth / 1920f));
		}
		
		// Recomputed on every show. Adding half the screen size shifts the centre-based
		// startX/startY the same way the button positions are shifted: at 1920x1080, x = -656 +
		// 545 + 960 = 849 and y = -387 + 100 + 540 = 253.
		creditsWindow.setPosition(
				startX + 545f * (game.assets.screenWidth / 1920f) 
				+ game.assets.screenWidth / 2f, 
				startY + 100f * (game.assets.screenWidth / 1920f) 
				+ game.assets.screenHeight / 2f);
		
	}

	/**
	 * Método que anima algunos elementos cuando se abre la ventana.
	 */
	private void startEnterTrails() {

		// The trails are built on the first show from the positions known at that moment. Later
		// shows only restart them with the same keyframes.
		if (backgroundEnterTrail == null) {
			backgroundEnterTrail = new Timeline(background);
			backgroundEnterTrail.addKeyframe(new Emitter(startX, windowHeight), (short) 1);
			// The 1.1 and 0.9 keyframes overshoot and then undershoot the resting Y before it
			// settles. For startY = -387 they are -425.7 and -348.3.
			backgroundEnterTrail.addKeyframe(new Emitter(startX, startY * 1.1f, 0.001f, 10),
					(short) 1);
			backgroundEnterTrail.addKeyframe(new Emitter(startX, startY * 0.9f, 0.001f, 5),
					(short) 1);
			backgroundEnterTrail.addKeyframe(new Emitter(startX, startY, 0.001f, 5), (short) 1);

			buttonEnterTrail = new Timeline(exitButton);
			buttonEnterTrail.addKeyframe(new Emitter(buttonX, windowHeight
					+ game.assets.screenHeight / 2f), (short) 1);
			// The button gets the same bounce around its rest of 339 at 1920 wide: 372.9, then
			// 305.1.
			buttonEnterTrail.addKeyframe(new Emitter(buttonX, buttonRestY * 1.1f, 0.001f,
					10), (short) 1);
			buttonEnterTrail.addKeyframe(new Emitter(buttonX, buttonRestY * 0.9f, 0.001f,
					5), (short) 1);
			buttonEnterTrail.addKeyframe(new Emitter(buttonX, buttonRestY, 0.001f, 5),
					(short) 1);
		} else {
			backgroundEnterTrail.begin();
			buttonEnterTrail.begin();
		}
	}

	/**
	 * Prepara las animaciones de salida de esta pantalla.
	 */
	void startExitTrails() {
		
		// Quita la ventana de créditos si aún está agregada.
		if (creditsWindow.getStage() != null)
			creditsWindow.remove();

		// The exit trails mirror the enter ones. They start at the resting positions, bounce 0.9
		// then 1.1, and end where the enter trails began, which is windowHeight for the background and
		// windowHeight plus half the screen height for the button.
		if (backgroundExitTrail == null) {
			backgroundExitTrail = new Timeline(background);
			backgroundExitTrail.addKeyframe(new Emitter(startX, startY), (short) 1);
			backgroundExitTrail.addKeyframe(new Emitter(startX, startY * 0.9f, 0.001f, 5),
					(short) 1);
			backgroundExitTrail.addKeyframe(new Emitter(startX, startY * 1.1f, 0.001f, 5),
					(short) 1);
			backgroundExitTrail.addKeyframe(new Emitter(startX, windowHeight, 0.001f, 10),
					(short) 1);

			buttonExitTrail = new Timeline(exitButton);
			buttonExitTrail.addKeyframe(new Emitter(buttonX, buttonRestY), (short) 1);
			buttonExitTrail.addKeyframe(new Emitter(buttonX, buttonRestY * 0.9f, 0.001f, 5),
					(short) 1);
			buttonExitTrail.addKeyframe(new Emitter(buttonX, buttonRestY * 1.1f, 0.001f, 5),
					(short) 1);
			buttonExitTrail
					.addKeyframe(new Emitter(buttonX, windowHeight
							+ game.assets.screenHeight / 2f, 0.001f, 10),
							(short) 1);
		} else {
			backgroundExitTrail.begin();
			buttonExitTrail.begin();
		}
	}

	/**
	 * Actualiza las animaciones de entrada.
	 */
	private void updateEnter() {

		// Muestra el fondo y pinta el texto del título.
		if (!backgroundEnterTrail.finished) { // No ha terminado de mostrarse el fondo.
			backgroundEnterTrail.update();
		} else if (backgroundEnterTrail.playing) { // Termina de mostrarse el fondo.
										// Muestra la ventana.
			// Termina de agregar los elementos para mostrarlos en pantalla.
			screenManager.overlayStage.addActor(creditsWindow);
			finished = true;
		}
		if (!buttonEnterTrail.finished) {
			buttonEnterTrail.update();
		}
	}

	/**
	 * Actualiza las animaciones de salida.
	 */
	private void updateExit() {

		if (!backgroundExitTrail.finished) {
			backgroundExitTrail.update();
		}
		if (!buttonExitTrail.finished) {
			buttonExitTrail.update();
		}
		if (buttonExitTrail.finished && backgroundExitTrail.finished) {
			screenManager.creditsButton.creditsOpen = false;
		}

	}

}
