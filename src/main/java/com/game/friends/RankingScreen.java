package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.GameConfig;
import com.game.facebook.FacebookHelper;
import com.game.level.BodySpriteSync;
import com.game.util.Emitter;
import com.game.util.NumberFormatter;
import com.game.util.TextTruncator;
import com.game.util.Timeline;

/**
 * Screen that shows the friends score ranking in pages of rowsPerPage rows. show() must run before
 * render(), since render() uses panelTween, closeTween and rankTable without null checks.
 */
public final class RankingScreen {
	private Table pageTable;
	short pageIndex;
	private short pageCount;
	private short rowsPerPage = 20;
	boolean rowsBuilt;
	boolean refreshPending;
	Table rankTable;
	private Timeline panelTween;
	private Timeline closeTween;
	Timeline exitTween;
	Timeline slideTween;
	public boolean dismissed;
	public boolean ready;
	boolean exiting;
	Game game;
	BodySpriteSync screen;
	private final float panelWidth;
	final float panelHeight;
	float panelX;
	float panelY;
	float buttonX;
	float buttonSize;
	com.badlogic.gdx.scenes.scene2d.ui.ScrollPane friendsPane;
	private Sprite spinner;
	public TextButton closeButton;
	public TextButton nextButton;
	public TextButton prevButton;
	public Sprite background;
	private boolean sortSent;
	private float listY;
	
	public RankingScreen(Game game, BodySpriteSync screen) {
		this.game = game;
		this.screen = screen;
		
		// Assets are loaded only when missing, so building this screen again does not reload them.
		if (game.gameState.speedA == null) {
			game.gameState.loadAssets();
		}
		
		int button;
		// Math.random() is in [0, 1), so this cast always gives 1 and the background region is
		// always "1-1".
		button = (int) (Math.random() * 1.0 + 1.0);
		
		// Sizes are given in units of a 1920-wide layout and scaled by scoreThresholdsF / 1920. At
		// a factor of 0.5, 1311 becomes 655.5. The "ldpi" branch uses its own larger reference
		// values.
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			panelWidth = 1311 * (game.gameState.scoreThresholdsF / 1920);
			panelHeight = 773 * (game.gameState.scoreThresholdsF / 1920);
		} else {
			panelWidth = 1800 * (game.gameState.scoreThresholdsF / 1920);
			panelHeight = 1061 * (game.gameState.scoreThresholdsF / 1920);
		}
		
		background = new Sprite(
				game.gameState.speedA
						.bmkdaYBWvkYJEvbMhGDJ(button + "-1"));
		background.aPfvDQKvfmvAkEADQyjh(panelWidth, panelHeight);
		
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			panelX = -game.gameState.scoreThresholdsF / 2 + 304
					* (game.gameState.scoreThresholdsF / 1920);
			panelY = -game.gameState.scaleStepA / 2 + 153
					* (game.gameState.scoreThresholdsF / 1920);
		} else {
			panelX = -game.gameState.scoreThresholdsF / 2 + 60
					* (game.gameState.scoreThresholdsF / 1920);
			panelY = -game.gameState.scaleStepA / 2 + 150
					* (game.gameState.scoreThresholdsF / 1920);
		}
		
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			buttonX = 366 * (game.gameState.scoreThresholdsF / 1920);
			buttonSize = 236 * (game.gameState.scoreThresholdsF / 1920);
		} else {
			buttonX = 142 * (game.gameState.scoreThresholdsF / 1920);
			buttonSize = 263 * (game.gameState.scoreThresholdsF / 1920);
		}
		
		TextButtonStyle buttonStyle;
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.speedA
								.bmkdaYBWvkYJEvbMhGDJ("buttonCloseUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.speedA
								.bmkdaYBWvkYJEvbMhGDJ("buttonCloseDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.closeButtonFont;
		closeButton = new TextButton(
				game.messages.getString("labelClose"), buttonStyle);
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			closeButton.qOSkNpuxyPLCinzBWxQP(
					230 * (game.gameState.scoreThresholdsF / 1920),
					230 * (game.gameState.scoreThresholdsF / 1920));
		} else {
			closeButton.qOSkNpuxyPLCinzBWxQP(
					300 * (game.gameState.scoreThresholdsF / 1920),
					300 * (game.gameState.scoreThresholdsF / 1920));
		}
		// Starts at the same point as closeTween's first keyframe, so the button does not jump on
		// the first update.
		closeButton.bmkdaYBWvkYJEvbMhGDJ(
				buttonX,
				panelHeight + game.gameState.scaleStepA / 2);
		closeButton.bmkdaYBWvkYJEvbMhGDJ(new ConfirmClickListener(
				this, game));
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		nextButton = new TextButton(
				game.messages.getString("labelNext"), buttonStyle);
		nextButton.qOSkNpuxyPLCinzBWxQP(
				350 * (game.gameState.scoreThresholdsF / 1920),
				71 * (game.gameState.scoreThresholdsF / 1920));
		nextButton.bmkdaYBWvkYJEvbMhGDJ(new IncrementClickListener(
				this, game));
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		prevButton = new TextButton(
				game.messages.getString("labelPrevious"), buttonStyle);
		game.gameState.scaleStepC.equals("ldpi");
		prevButton.qOSkNpuxyPLCinzBWxQP(
				350 * (game.gameState.scoreThresholdsF / 1920),
				71 * (game.gameState.scoreThresholdsF / 1920));
		prevButton.bmkdaYBWvkYJEvbMhGDJ(new DecrementCountListener(
				this, game));
		
		background.qOSkNpuxyPLCinzBWxQP(panelX, panelY);
		
		if (game.gameState.loadingTexture == null) {
			game.gameState.loadLoadingAssets();
		}
		
		// This region is drawn only while the ranking is not ready; see the end of render().
		spinner =
				new Sprite(
						game.gameState.loadingAtlas
								.bmkdaYBWvkYJEvbMhGDJ("1"));
		spinner.aPfvDQKvfmvAkEADQyjh(
				180 * (game.gameState.scoreThresholdsF / 1920),
				180 * (game.gameState.scoreThresholdsF / 1920));
		spinner.uTFSGkkkfochfNPznzVq(spinner.ZaMyxnvgjCVVnDZvbCOr() / 2,
				spinner.YSbhzfFodvjyilRUMObA() / 2);
		spinner.qOSkNpuxyPLCinzBWxQP(-spinner.ZaMyxnvgjCVVnDZvbCOr() / 2,
				-spinner.YSbhzfFodvjyilRUMObA() / 2);
	}
	
	/**
	 * Builds the same button as the constructor does. Any change to the button setup must be made
	 * in both places.
	 */
	private void createNextButton(Game game) {
		TextButtonStyle buttonStyle;
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		nextButton = new TextButton(
				game.messages.getString("labelNext"), buttonStyle);
		nextButton.qOSkNpuxyPLCinzBWxQP(
				350 * (game.gameState.scoreThresholdsF / 1920),
				71 * (game.gameState.scoreThresholdsF / 1920));
		nextButton.bmkdaYBWvkYJEvbMhGDJ(new IncrementClickListener(
				this, game));
	}
	
	/**
	 * Builds the same button as the constructor does. Any change to the button setup must be made
	 * in both places.
	 */
	private void createPrevButton(Game game) {
		TextButtonStyle buttonStyle;
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.buttonAtlas
								.bmkdaYBWvkYJEvbMhGDJ("buttonDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.buttonFont;
		prevButton = new TextButton(
				game.messages.getString("labelPrevious"), buttonStyle);
		game.gameState.scaleStepC.equals("ldpi");
		prevButton.qOSkNpuxyPLCinzBWxQP(
				350 * (game.gameState.scoreThresholdsF / 1920),
				71 * (game.gameState.scoreThresholdsF / 1920));
		prevButton.bmkdaYBWvkYJEvbMhGDJ(new DecrementCountListener(
				this, game));
	}
	
	/**
	 * Repeats the constructor's close-button setup, including buttonX and buttonSize, so
	 * closeTween and slideTween keyframes match the button.
	 */
	private void createCloseButton(Game game) {
		TextButtonStyle buttonStyle;
		
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			buttonX = 366 * (game.gameState.scoreThresholdsF / 1920);
			buttonSize = 236 * (game.gameState.scoreThresholdsF / 1920);
		} else {
			buttonX = 142 * (game.gameState.scoreThresholdsF / 1920);
			buttonSize = 263 * (game.gameState.scoreThresholdsF / 1920);
		}
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.bmkdaYBWvkYJEvbMhGDJ = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.speedA
								.bmkdaYBWvkYJEvbMhGDJ("buttonCloseUp")));
		buttonStyle.aPfvDQKvfmvAkEADQyjh = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.gameState.speedA
								.bmkdaYBWvkYJEvbMhGDJ("buttonCloseDown")));
		buttonStyle.DMDXqGSqoIkKbZYxOTGo = game.gameState.closeButtonFont;
		closeButton = new TextButton(
				game.messages.getString("labelClose"), buttonStyle);
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			closeButton
					.qOSkNpuxyPLCinzBWxQP(
							(230 * (game.gameState.scoreThresholdsF / 1920)),
							230 * (game.gameState.scoreThresholdsF / 1920));
		} else {
			closeButton
					.qOSkNpuxyPLCinzBWxQP(
							(300 * (game.gameState.scoreThresholdsF / 1920)),
							300 * (game.gameState.scoreThresholdsF / 1920));
		}
		closeButton
				.bmkdaYBWvkYJEvbMhGDJ(
						buttonX,
						panelHeight + game.gameState.scaleStepA / 2);
		closeButton.bmkdaYBWvkYJEvbMhGDJ(new ConfirmClickListener(
				this, game));
	}
	
	/**
	 * Call once per frame. When exiting is true, exitTween and slideTween must already exist (see
	 * createHideTweens), or the exit branch fails on null.
	 */
	public final void render(SpriteBatch batch) {
		if (!exiting) {
			if (!dismissed) {
				// dismissed becomes true once the show animation has played out, whatever its name
				// suggests. After that the show tweens are no longer updated.
				if (!panelTween.finished) {
					panelTween.update();
				} else if (panelTween.playing) {
					if (friendsPane != null
							&& friendsPane.ZaMyxnvgjCVVnDZvbCOr() == null) {
						screen.display.bmkdaYBWvkYJEvbMhGDJ(friendsPane);
					}
					dismissed = true;
					FacebookHelper.sessionClosed = false;
				}
				if (!closeTween.finished) {
					closeTween.update();
				}
			}
			
			// Repeated every frame after the show tween ends, but the add only runs while the
			// guard call returns null.
			if (panelTween.playing && panelTween.finished) {
				if (friendsPane != null
						&& friendsPane.ZaMyxnvgjCVVnDZvbCOr() == null) {
					screen.display.bmkdaYBWvkYJEvbMhGDJ(friendsPane);
				}
			}
		} else {
			if (!exitTween.finished) {
				exitTween.update();
			}
			if (!slideTween.finished) {
				slideTween.update();
			}
			// Both tweens are checked after their updates, so the teardown runs on the frame the
			// slower one finishes.
			if (slideTween.finished && exitTween.finished) {
				ready = false;
				dismissed = false;
				if (closeButton.ZaMyxnvgjCVVnDZvbCOr() != null) {
					closeButton.bmkdaYBWvkYJEvbMhGDJ();
				}
				if (friendsPane != null
						&& friendsPane.ZaMyxnvgjCVVnDZvbCOr() != null) {
					friendsPane.bmkdaYBWvkYJEvbMhGDJ();
				}
			}
		}
		
		// The rows are built once per show(). refreshPending is set at the end of this block and
		// cleared again only in show().
		if (FacebookHelper.friendsSorted && !refreshPending) {
			if (FacebookHelper.friendEntries != null && FacebookHelper.friendEntries.length > 0) {
				// Pages are counted by rounding up. 45 entries at 20 per page give (45 + 19) / 20
				// = 3. An empty or null list still counts as one page, so pageIndex 1 is valid.
				pageCount = (short) ((FacebookHelper.friendEntries.length + rowsPerPage - 1) / rowsPerPage);
			} else {
				pageCount = 1;
			}
			
			// friendsSynced is consumed here, so rows are appended to rankTable only once per
			// sync. Without it, a later pass would add duplicate rows.
			if (FacebookHelper.friendsSynced) {
				FacebookHelper.friendsSynced = false;
				
				com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle textStyle =
						new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
				// The (int) cast truncates. At a factor of 0.5, 5 * 0.5 = 2.5 gives padding 2.
				int padding = (int) (5 * (game.gameState.scoreThresholdsF / 1920));
				
				if (game.gameState.scaleStepC
						.equals("ldpi")) {
					padding = 2;
				}
				
				if (!FacebookHelper.rankingFailed) {
					if (FacebookHelper.friendEntries != null && FacebookHelper.friendEntries.length > 0) {
						// pageIndex is 1-based. Page 2 covers indices 20 to 39, and max is clamped
						// to the list length so friendEntries[i] stays in range. A pageIndex above
						// pageCount makes the loop run zero times.
						int max = (pageIndex - 1) * rowsPerPage
								+ rowsPerPage;
						if (max > FacebookHelper.friendEntries.length) {
							max = FacebookHelper.friendEntries.length;
						}
						
						com.badlogic.gdx.scenes.scene2d.ui.Label number;
						com.badlogic.gdx.scenes.scene2d.ui.Label name;
						com.badlogic.gdx.scenes.scene2d.ui.Label level;
						
						for (int i = (pageIndex - 1) * rowsPerPage; i < max; ++i) {
							// i is the overall index, so the top-rank font goes to ranks 1 and 2
							// and is used only on page 1.
							if (i < 2) {
								textStyle.bmkdaYBWvkYJEvbMhGDJ =
										game.gameState.topRankFont;
							} else {
								textStyle.bmkdaYBWvkYJEvbMhGDJ =
										game.gameState.rankFont;
							}
							number =
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											(i + 1) + "", textStyle);
							number.bmkdaYBWvkYJEvbMhGDJ(1);
							// The rank, name and score cells take 0.05, 0.40 and 0.35 of
							// rankTable.ZmNbWUumvCPCLVfZiFXi(). The picture cell gets a fixed
							// scaled size.
							rankTable
									.wOcUTORSzwwLyOOxDIvz(number)
									.bmkdaYBWvkYJEvbMhGDJ(
											rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.05f)
									.uTFSGkkkfochfNPznzVq(padding);
							if (!game.gameState.scaleStepC
									.equals("ldpi")) {
								rankTable
										.wOcUTORSzwwLyOOxDIvz(FacebookHelper.friendEntries[i]
												.getPicture())
										.bmkdaYBWvkYJEvbMhGDJ(
												100 * (game.gameState.scoreThresholdsF / 1920))
										.uTFSGkkkfochfNPznzVq(padding)
										.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1))
										.ZaMyxnvgjCVVnDZvbCOr(
												(int) (15 * (game.gameState.scoreThresholdsF / 1920)));
							} else {
								rankTable
										.wOcUTORSzwwLyOOxDIvz(FacebookHelper.friendEntries[i]
												.getPicture())
										.bmkdaYBWvkYJEvbMhGDJ(
												150 * (game.gameState.scoreThresholdsF / 1920))
										.uTFSGkkkfochfNPznzVq(padding)
										.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1))
										.ZaMyxnvgjCVVnDZvbCOr(
												(int) (20 * (game.gameState.scoreThresholdsF / 1920)));
							}
							name =
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											TextTruncator
													.truncate(FacebookHelper.friendEntries[i]
															.getName()),
											textStyle);
							rankTable
									.wOcUTORSzwwLyOOxDIvz(name)
									.uTFSGkkkfochfNPznzVq()
									.uTFSGkkkfochfNPznzVq(padding)
									.bmkdaYBWvkYJEvbMhGDJ(
											rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.40f)
									.ZaMyxnvgjCVVnDZvbCOr();
							level =
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											NumberFormatter
													.format(FacebookHelper.friendEntries[i]
															.getScore()),
											textStyle);
							level.bmkdaYBWvkYJEvbMhGDJ(16);
							rankTable.wOcUTORSzwwLyOOxDIvz(level)
									.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.35f)
									.uTFSGkkkfochfNPznzVq(padding)
									.XcclTrMnqRFgtTvYEeGL();
						}
					} else {
						textStyle.bmkdaYBWvkYJEvbMhGDJ =
								game.gameState.messageFont;
						com.badlogic.gdx.scenes.scene2d.ui.Label scoreLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(
								game.messages.getString("labelNoFriends"),
								textStyle);
						scoreLabel.bmkdaYBWvkYJEvbMhGDJ(1);
						scoreLabel.YXqlHYzHKQAnGkaDVoGD();
						rankTable
								.wOcUTORSzwwLyOOxDIvz(scoreLabel)
								.uTFSGkkkfochfNPznzVq()
								.uTFSGkkkfochfNPznzVq(padding)
								.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.90f)
								.aPfvDQKvfmvAkEADQyjh(200 * (game.gameState.scoreThresholdsF / 1920));
					}
					
					// pageTable is reused across rebuilds. Its no-argument call runs before the
					// page buttons are added again.
					if (pageTable == null) {
						pageTable = new Table();
					} else {
						pageTable.wOcUTORSzwwLyOOxDIvz();
					}
					
					// The previous button appears only after page 1, and the next button only
					// before the last page. With a single page, neither appears.
					if (pageIndex > 1) {
						pageTable.wOcUTORSzwwLyOOxDIvz(prevButton)
								.bmkdaYBWvkYJEvbMhGDJ(
										rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.40f)
								.aPfvDQKvfmvAkEADQyjh(140 * (game.gameState.scoreThresholdsF / 1920))
								.uTFSGkkkfochfNPznzVq();
					}
					
					if (pageIndex < pageCount) {
						pageTable.wOcUTORSzwwLyOOxDIvz(nextButton)
								.bmkdaYBWvkYJEvbMhGDJ(
										rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.40f)
								.aPfvDQKvfmvAkEADQyjh(140 * (game.gameState.scoreThresholdsF / 1920))
								.uTFSGkkkfochfNPznzVq();
					}
					
					rankTable.wOcUTORSzwwLyOOxDIvz(pageTable)
							.aPfvDQKvfmvAkEADQyjh(Integer.valueOf(4))
							.uTFSGkkkfochfNPznzVq();
				} else {
					textStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.messageFont;
					rankTable
							.wOcUTORSzwwLyOOxDIvz(
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											game.messages
													.getString("labelConnectionError"),
											textStyle))
							.uTFSGkkkfochfNPznzVq(10.0f)
							.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1));
				}
			}
			
			// friendsPane is created once and wraps rankTable. Later rebuilds change rankTable's
			// contents, not the pane.
			if (friendsPane == null) {
				com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle friendsScroll =
						new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
				friendsPane =
						new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(rankTable,
								friendsScroll);
				friendsPane.WjAoqFFgMoWSowSROxnG();
				friendsPane.uTFSGkkkfochfNPznzVq(rankTable.ZmNbWUumvCPCLVfZiFXi());
				if (!game.gameState.scaleStepC
						.equals("ldpi")) {
					friendsPane.wOcUTORSzwwLyOOxDIvz(550 * (game.gameState.scoreThresholdsF / 1920));
				} else {
					friendsPane.wOcUTORSzwwLyOOxDIvz(760 * (game.gameState.scoreThresholdsF / 1920));
				}
			}
			
			// The pane offset adds half of scoreThresholdsF and scaleStepA on top of panelX and
			// panelY. The same offsets are used in buildRankRows.
			if (!game.gameState.scaleStepC
					.equals("ldpi")) {
				friendsPane.bmkdaYBWvkYJEvbMhGDJ(
						panelX + (470 * (game.gameState.scoreThresholdsF / 1920))
								+ game.gameState.scoreThresholdsF / 2,
						panelY + (100 * (game.gameState.scoreThresholdsF / 1920))
								+ game.gameState.scaleStepA / 2);
			} else {
				friendsPane.bmkdaYBWvkYJEvbMhGDJ(
						panelX + (640 * (game.gameState.scoreThresholdsF / 1920))
								+ game.gameState.scoreThresholdsF / 2,
						panelY + (135 * (game.gameState.scoreThresholdsF / 1920))
								+ game.gameState.scaleStepA / 2);
			}
			rowsBuilt = true;
			refreshPending = true;
		}
		
		background.bmkdaYBWvkYJEvbMhGDJ(batch);
		if (!exiting) {
			// The title is drawn only after the show tween finishes, so it does not move with the
			// sliding background.
			if (panelTween.finished) {
				// Render title
				
				if (!game.gameState.scaleStepC
						.equals("ldpi")) {
					// The title's vertical offset scales by scaleStepA / 1080, while its
					// horizontal offset scales by width / 1920.
					game.gameState.trialMode
							.bmkdaYBWvkYJEvbMhGDJ(
									batch,
									game.messages.getString("labelRanking"),
									panelX
											+ (20 * (game.gameState.scoreThresholdsF / 1920)),
									panelY
											+ (570 * (game.gameState.scaleStepA / 1080)),
									panelWidth * 0.35f,
						com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.CENTER);
				} else {
					game.gameState.trialMode
							.bmkdaYBWvkYJEvbMhGDJ(
									batch,
									game.messages.getString("labelRanking"),
									panelX
											+ (60 * (game.gameState.scoreThresholdsF / 1920)),
									panelY
											+ (700 * (game.gameState.scaleStepA / 1080)),
									panelWidth * 0.30f,
						com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr.CENTER);
				}
			}
		}
		
		// sortSent limits the sort request to once per show(). show() clears both sortSent and
		// friendsSorted, so each opening waits for a fresh sort.
		if (!sortSent && FacebookHelper.friendsLoaded) {
			sortSent = true;
			GameConfig.logDebug("Ordenando ranking... " + FacebookHelper.friendsSorted
					+ "|" + FacebookHelper.rankingSynced + "|" + FacebookHelper.friendsSynced);
			FacebookHelper.sortFriendsByScore();
		} else if (!FacebookHelper.friendsLoaded && FacebookHelper.rankingSynced || !FacebookHelper.friendsSorted
				|| !rowsBuilt) {
			// Spin the loading indicator while the ranking is not ready
			listY -= 5;
			spinner.qOSkNpuxyPLCinzBWxQP(listY);
			spinner.bmkdaYBWvkYJEvbMhGDJ(batch);
		}
	}
	
	/**
	 * Prepares the screen for a new opening. It resets the layout, adds the close button, restarts
	 * or builds the show tweens, and clears the per-show flags that render() checks.
	 */
	public final void show() {
		screen.resetLayout();
		screen.display.bmkdaYBWvkYJEvbMhGDJ(closeButton);
		
		if (FacebookHelper.rankingSynced) {
			// ShowMenuTask runs on its own thread and is started only when rankingSynced is set.
			new Thread(new ShowMenuTask(this)).start();
		}
		
		// Each tween is built on first show and only reset afterwards. Keyframes start off the
		// panel, overshoot to 1.1 and 0.9 of the target, then settle on it.
		if (panelTween == null) {
			panelTween = new Timeline(background);
			panelTween
					.add(new Emitter(
							panelX,
									panelHeight), (short) 1);
			panelTween.add(
					new Emitter(panelX, panelY * 1.1f, 0.001f, 10),
					(short) 1);
			panelTween.add(
					new Emitter(panelX, panelY * 0.9f, 0.001f, 5),
					(short) 1);
			panelTween.add(
					new Emitter(panelX, panelY, 0.001f, 5),
					(short) 1);
			// closeTween is built together with panelTween, so the else branch's reset of both
			// relies on them being created as a pair.
			closeTween = new Timeline(closeButton);
			closeTween
					.add(new Emitter(
							buttonX, panelHeight + game.gameState.scaleStepA / 2),
									(short) 1);
			closeTween.add(new Emitter(
					buttonX, buttonSize * 1.1f, 0.001f, 10), (short) 1);
			closeTween.add(
					new Emitter(buttonX, buttonSize * 0.9f, 0.001f, 5),
					(short) 1);
			closeTween.add(new Emitter(
					buttonX, buttonSize, 0.001f, 5), (short) 1);
		} else {
			panelTween.reset();
			closeTween.reset();
		}
		exiting = false;
		ready = true;
		// These flags are cleared after the tweens are ready. render() then waits for a sort
		// before it builds rows again.
		rowsBuilt = false;
		sortSent = false;
		refreshPending = false;
		
		// The rank table width is fixed on first creation only; later shows keep the same table.
		if (rankTable == null) {
			rankTable = new Table();
			if (!game.gameState.scaleStepC
					.equals("ldpi")) {
				rankTable
						.uTFSGkkkfochfNPznzVq(735 * (game.gameState.scoreThresholdsF / 1920));
			} else {
				rankTable
						.uTFSGkkkfochfNPznzVq(1050 * (game.gameState.scoreThresholdsF / 1920));
			}
			// Clearing friendsSorted when rankingSynced is set forces render() to request a new
			// sort before it draws rows.
			rankTable.WVRfgPBvcfgwbGUmqsAF();
			if (FacebookHelper.rankingSynced) {
				FacebookHelper.friendsSorted = false;
			}
		} else {
			// The table is reset only when new synced data is waiting. Otherwise the rows from the
			// last show are kept.
			if (FacebookHelper.friendsSynced) {
				rankTable.wOcUTORSzwwLyOOxDIvz();
				if (FacebookHelper.rankingSynced) {
					FacebookHelper.friendsSorted = false;
				}
			}
		}
		// Every opening starts on the first page.
		pageIndex = 1;
	}
	
	/**
	 * Uses the same row and page-button layout as the build block in render(), and both consume
	 * friendsSynced. Keep the two in step, or the two paths produce different tables.
	 */
	private void buildRankRows() {
		if (FacebookHelper.friendsSynced) {
			
			com.badlogic.gdx.scenes.scene2d.ui.Label imageLabel;
			
			FacebookHelper.friendsSynced = false;
			
			com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle textStyle;
			textStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
			int padding = (int) (5 * (game.gameState.scoreThresholdsF / 1920));
			
			if (game.gameState.scaleStepC
					.equals("ldpi")) {
				padding = 2;
			}
			
			if (!FacebookHelper.rankingFailed) {
				if (FacebookHelper.friendEntries != null && FacebookHelper.friendEntries.length > 0) {
					int max = (pageIndex - 1) * rowsPerPage
							+ rowsPerPage;
					if (max > FacebookHelper.friendEntries.length) {
						max = FacebookHelper.friendEntries.length;
					}
					
					com.badlogic.gdx.scenes.scene2d.ui.Label number, name, level;
					
					for (int i = (pageIndex - 1) * rowsPerPage; i < max; ++i) {
						if (i < 2) {
							textStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.topRankFont;
						} else {
							textStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.rankFont;
						}
						number =
								new com.badlogic.gdx.scenes.scene2d.ui.Label((i + 1) + "", textStyle);
						number.bmkdaYBWvkYJEvbMhGDJ(1);
						rankTable
								.wOcUTORSzwwLyOOxDIvz(number)
								.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.05f)
								.uTFSGkkkfochfNPznzVq(padding);
						
						if (!game.gameState.scaleStepC
								.equals("ldpi")) {
							rankTable
									.wOcUTORSzwwLyOOxDIvz(FacebookHelper.friendEntries[i]
											.getPicture())
									.bmkdaYBWvkYJEvbMhGDJ(
											(game.gameState.scoreThresholdsF / 1920) * 100)
									.uTFSGkkkfochfNPznzVq(padding)
									.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1))
									.ZaMyxnvgjCVVnDZvbCOr(
											(int) (15 * (game.gameState.scoreThresholdsF / 1920)));
						} else {
							rankTable
									.wOcUTORSzwwLyOOxDIvz(FacebookHelper.friendEntries[i]
											.getPicture())
									.bmkdaYBWvkYJEvbMhGDJ(
											150 * (game.gameState.scoreThresholdsF / 1920))
									.uTFSGkkkfochfNPznzVq(padding)
									.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1))
									.ZaMyxnvgjCVVnDZvbCOr(
											(int) (20 * (game.gameState.scoreThresholdsF / 1920)));
						}
						name =
								new com.badlogic.gdx.scenes.scene2d.ui.Label(
										TextTruncator
												.truncate(FacebookHelper.friendEntries[i]
														.getName()),
										textStyle);
						rankTable
								.wOcUTORSzwwLyOOxDIvz(name)
								.uTFSGkkkfochfNPznzVq()
								.uTFSGkkkfochfNPznzVq(padding)
								.bmkdaYBWvkYJEvbMhGDJ(
										rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.40f)
								.ZaMyxnvgjCVVnDZvbCOr();
						level =
								new com.badlogic.gdx.scenes.scene2d.ui.Label(
										NumberFormatter
												.format(FacebookHelper.friendEntries[i]
														.getScore()),
										textStyle);
						level.bmkdaYBWvkYJEvbMhGDJ(16);
						rankTable.wOcUTORSzwwLyOOxDIvz(level)
								.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.35f)
								.uTFSGkkkfochfNPznzVq(padding)
								.XcclTrMnqRFgtTvYEeGL();
					}
				} else {
					textStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.messageFont;
					imageLabel =
							new com.badlogic.gdx.scenes.scene2d.ui.Label(
									game.messages.getString("labelNoFriends"),
									textStyle);
					imageLabel.bmkdaYBWvkYJEvbMhGDJ(1);
					imageLabel.YXqlHYzHKQAnGkaDVoGD();
					rankTable
							.wOcUTORSzwwLyOOxDIvz(imageLabel)
							.uTFSGkkkfochfNPznzVq()
							.uTFSGkkkfochfNPznzVq(padding)
							.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi() * 0.90f)
							.aPfvDQKvfmvAkEADQyjh(200 * (game.gameState.scoreThresholdsF / 1920));
				}
				
				if (pageTable == null) {
					pageTable = new Table();
				} else {
					pageTable.wOcUTORSzwwLyOOxDIvz();
				}
				
				if (pageIndex > 1) {
					pageTable.wOcUTORSzwwLyOOxDIvz(prevButton)
							.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi()
									* 0.40f).aPfvDQKvfmvAkEADQyjh(140 * (game.gameState.scoreThresholdsF / 1920))
							.uTFSGkkkfochfNPznzVq();
				}
				
				if (pageIndex < pageCount) {
					pageTable.wOcUTORSzwwLyOOxDIvz(nextButton)
							.bmkdaYBWvkYJEvbMhGDJ(rankTable.ZmNbWUumvCPCLVfZiFXi()
									* 0.40f).aPfvDQKvfmvAkEADQyjh(140 * (game.gameState.scoreThresholdsF / 1920))
							.uTFSGkkkfochfNPznzVq();
				}
				
				rankTable.wOcUTORSzwwLyOOxDIvz(pageTable)
						.aPfvDQKvfmvAkEADQyjh(Integer.valueOf(4))
						.uTFSGkkkfochfNPznzVq();
			} else {
				textStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.messageFont;
				rankTable
						.wOcUTORSzwwLyOOxDIvz(
								new com.badlogic.gdx.scenes.scene2d.ui.Label(
										game.messages
												.getString("labelConnectionError"),
										textStyle))
						.uTFSGkkkfochfNPznzVq(10.0f)
						.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1));
			}
		}
		
		if (friendsPane == null) {
			com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle friendsScroll =
					new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
			friendsPane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(rankTable, friendsScroll);
			friendsPane.WjAoqFFgMoWSowSROxnG();
			friendsPane.uTFSGkkkfochfNPznzVq(rankTable.ZmNbWUumvCPCLVfZiFXi());
			if (!game.gameState.scaleStepC
					.equals("ldpi")) {
				friendsPane.wOcUTORSzwwLyOOxDIvz(550 * (game.gameState.scoreThresholdsF / 1920));
			} else {
				friendsPane.wOcUTORSzwwLyOOxDIvz(760 * (game.gameState.scoreThresholdsF / 1920));
			}
		}
		
		if (!game.gameState.scaleStepC
				.equals("ldpi")) {
			friendsPane.bmkdaYBWvkYJEvbMhGDJ(
					panelX + (470 * (game.gameState.scoreThresholdsF / 1920))
							+ game.gameState.scoreThresholdsF / 2,
					panelY + ((game.gameState.scoreThresholdsF / 1920) * 100)
							+ game.gameState.scaleStepA / 2);
		} else {
			friendsPane.bmkdaYBWvkYJEvbMhGDJ(
					panelX + (640 * (game.gameState.scoreThresholdsF / 1920))
							+ game.gameState.scoreThresholdsF / 2,
					panelY + (135 * (game.gameState.scoreThresholdsF / 1920))
							+ game.gameState.scaleStepA / 2);
		}
		rowsBuilt = true;
	}
	
	/**
	 * Same tween setup as in show(). It assumes panelTween and closeTween are always created or
	 * reset together.
	 */
	private void createShowTweens() {
		if (panelTween == null) {
			panelTween = new Timeline(background);
			panelTween
					.add(new Emitter(
							panelX,
									panelHeight), (short) 1);
			panelTween.add(
					new Emitter(panelX, panelY * 1.1f, 0.001f, 10),
					(short) 1);
			panelTween.add(
					new Emitter(panelX, panelY * 0.9f, 0.001f, 5),
					(short) 1);
			panelTween.add(
					new Emitter(panelX, panelY, 0.001f, 5),
					(short) 1);
			closeTween = new Timeline(closeButton);
			closeTween
					.add(new Emitter(
							buttonX, panelHeight + game.gameState.scaleStepA / 2),
									(short) 1);
			closeTween.add(new Emitter(
					buttonX, buttonSize * 1.1f, 0.001f, 10), (short) 1);
			closeTween.add(
					new Emitter(buttonX, buttonSize * 0.9f, 0.001f, 5),
					(short) 1);
			closeTween.add(new Emitter(
					buttonX, buttonSize, 0.001f, 5), (short) 1);
		} else {
			panelTween.reset();
			closeTween.reset();
		}
	}
	
	/**
	 * friendsPane is taken out before the exit animation starts, so the list does not stay fixed
	 * while the background slides away.
	 */
	private void createHideTweens() {
		if (friendsPane != null
				&& friendsPane.ZaMyxnvgjCVVnDZvbCOr() != null) {
			friendsPane.bmkdaYBWvkYJEvbMhGDJ();
		}
		
		// The exit keyframes mirror the show ones in reverse. They go from the target to 0.9 and
		// 1.1 of it, then back to the start points used by the show tweens.
		if (exitTween == null) {
			exitTween = new Timeline(background);
			exitTween
					.add(new Emitter(
							panelX,
									panelY), (short) 1);
			exitTween.add(
					new Emitter(panelX, panelY * 0.9f, 0.001f, 5),
					(short) 1);
			exitTween.add(
					new Emitter(panelX, panelY * 1.1f, 0.001f, 5),
					(short) 1);
			exitTween.add(
					new Emitter(panelX, panelHeight, 0.001f, 10),
					(short) 1);
			slideTween = new Timeline(closeButton);
			slideTween
					.add(new Emitter(
							buttonX, buttonSize), (short) 1);
			slideTween.add(
					new Emitter(buttonX, buttonSize * 0.9f, 0.001f, 5),
					(short) 1);
			slideTween.add(
					new Emitter(buttonX, buttonSize * 1.1f, 0.001f, 5),
					(short) 1);
			slideTween
					.add(
							new Emitter(
									buttonX,
									panelHeight + game.gameState.scaleStepA / 2, 0.001f,
									10), (short) 1);
		} else {
			exitTween.reset();
			slideTween.reset();
		}
	}
	
	/**
	 * Same logic as the show branch of render().
	 */
	private void updateShowTweens() {
		if (!dismissed) {
			if (!panelTween.finished) {
				panelTween.update();
			} else if (panelTween.playing) {
				if (friendsPane != null
						&& friendsPane.ZaMyxnvgjCVVnDZvbCOr() == null) {
					screen.display.bmkdaYBWvkYJEvbMhGDJ(friendsPane);
				}
				dismissed = true;
				FacebookHelper.sessionClosed = false;
			}
			if (!closeTween.finished) {
				closeTween.update();
			}
		}
	}
	
	/**
	 * Same logic as the exit branch of render(). After both tweens finish, ready and dismissed are
	 * cleared and the actors are removed. This repeats every frame, with guards on the removals.
	 */
	private void updateHideTweens() {
		if (!exitTween.finished) {
			exitTween.update();
		}
		if (!slideTween.finished) {
			slideTween.update();
		}
		if (slideTween.finished && exitTween.finished) {
			ready = false;
			dismissed = false;
			if (closeButton.ZaMyxnvgjCVVnDZvbCOr() != null) {
				closeButton.bmkdaYBWvkYJEvbMhGDJ();
			}
			if (friendsPane != null
					&& friendsPane.ZaMyxnvgjCVVnDZvbCOr() != null) {
				friendsPane.bmkdaYBWvkYJEvbMhGDJ();
			}
		}
	}
}
