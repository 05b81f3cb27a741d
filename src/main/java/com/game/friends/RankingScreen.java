/*
 * Shows a paged table of friends ranked by score on a panel that slides in and out, driven by one
 * render(SpriteBatch) call per frame after show() has set things up. show() resets the per-opening
 * flags, builds or restarts the show tweens, and starts a ShowMenuTask thread when
 * FacebookHelper.rankingSynced is set. render() plays the show or hide tweens, asks FacebookHelper
 * to sort the friends once they are loaded, builds one page of rows into rankTable inside
 * friendsPane, and draws the background, title and spinner. State passes through static
 * FacebookHelper flags, which this class both reads and sets.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.game.Game;
import com.game.GameConfig;
import com.game.facebook.FacebookHelper;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.NumberFormatter;
import com.game.util.TextTruncator;
import com.game.util.Timeline;

/**
 * Screen that shows the friends score ranking in pages of rowsPerPage rows. show() must run before
 * render(), since render() uses panelShowTween, closeButtonShowTween and rankTable without null checks.
 */
public final class RankingScreen {
	/**
	 * Holds the previous and next buttons. It is created on the first row build and cleared on
	 * later builds, then added as the last row of rankTable.
	 */
	private Table pageTable;
	/**
	 * One-based page number, reset to 1 by show(). The rows built start at entry (pageIndex - 1) *
	 * rowsPerPage.
	 */
	short pageIndex;
	/**
	 * Number of pages, recomputed by render() as entries divided by rowsPerPage and rounded up,
	 * with a minimum of 1.
	 */
	private short pageCount;
	private short rowsPerPage = 20;
	/**
	 * While false, render() keeps drawing the spinner.
	 */
	boolean rowsBuilt;
	boolean pageBuilt;
	Table rankTable;
	/**
	 * Keyframe animations for the background and close button, created on the first show() or
	 * first createHideTweens() call and restarted with begin() after that.
	 */
	private Timeline panelShowTween;
	private Timeline closeButtonShowTween;
	Timeline panelHideTween;
	Timeline closeButtonHideTween;
	/**
	 * ready is true from show() until both hide tweens finish. shown is set when the show
	 * animation ends and cleared when the hide animation ends.
	 */
	public boolean shown;
	public boolean ready;
	/**
	 * When true, render() plays the hide tweens instead of the show tweens and skips the title.
	 * show() sets it back to false.
	 */
	boolean exiting;
	Game game;
	GameScreen screen;
	private final float panelWidth;
	final float panelHeight;
	/**
	 * Resting position of the background, in coordinates that start at minus half the screen size.
	 */
	float panelX;
	float panelY;
	/**
	 * Resting offset of the close button. The show and hide tweens move it between this point and
	 * a start point above the screen.
	 */
	float closeButtonX;
	float closeButtonY;
	/**
	 * Created lazily on the first row build, wrapping rankTable. It is added to overlayStage after
	 * the show animation and removed when hiding.
	 */
	com.badlogic.gdx.scenes.scene2d.ui.ScrollPane friendsPane;
	private Sprite spinner;
	public TextButton closeButton;
	public TextButton nextButton;
	public TextButton prevButton;
	public Sprite background;
	/**
	 * Makes sure render() calls sortFriendsByScore at most once per show(), once the friends are
	 * loaded.
	 */
	private boolean sortSent;
	/**
	 * Drops by 5 degrees each frame the spinner is drawn, so it turns clockwise.
	 */
	private float spinnerAngle;
	
	public RankingScreen(Game game, GameScreen screen) {
		this.game = game;
		this.screen = screen;
		
		// The ranking atlas is loaded on demand before any region is looked up from it below.
		if (game.assets.rankingWindowAtlas == null) {
			game.assets.loadRankingWindow();
		}
		
		int button;
		// Math.random() returns a value in [0, 1), so this always evaluates to 1 and the
		// background region is "1-1".
		button = (int) (Math.random() * 1.0 + 1.0);
		
		// Sizes are given in units of a 1920-wide layout and scaled by screenWidth / 1920. At
		// a factor of 0.5, 1311 becomes 655.5. The "ldpi" branch uses its own larger reference
		// values.
		if (!game.assets.densityName
				.equals("ldpi")) {
			panelWidth = 1311 * (game.assets.screenWidth / 1920);
			panelHeight = 773 * (game.assets.screenWidth / 1920);
		} else {
			panelWidth = 1800 * (game.assets.screenWidth / 1920);
			panelHeight = 1061 * (game.assets.screenWidth / 1920);
		}
		
		background = new Sprite(
				game.assets.rankingWindowAtlas
						.findRegion(button + "-1"));
		background.setSize(panelWidth, panelHeight);
		
		if (!game.assets.densityName
				.equals("ldpi")) {
			// Example with screenWidth 960, so a scale of 0.5 (non-ldpi): panelX = -480 + 304 *
			// 0.5 = -328. panelY starts in the same way from minus half the screen height.
			panelX = -game.assets.screenWidth / 2 + 304
					* (game.assets.screenWidth / 1920);
			panelY = -game.assets.screenHeight / 2 + 153
					* (game.assets.screenWidth / 1920);
		} else {
			panelX = -game.assets.screenWidth / 2 + 60
					* (game.assets.screenWidth / 1920);
			panelY = -game.assets.screenHeight / 2 + 150
					* (game.assets.screenWidth / 1920);
		}
		
		if (!game.assets.densityName
				.equals("ldpi")) {
			// These are offsets the show and hide tweens use for the close button's x and its
			// resting y. The button starts above the panel.
			closeButtonX = 366 * (game.assets.screenWidth / 1920);
			closeButtonY = 236 * (game.assets.screenWidth / 1920);
		} else {
			closeButtonX = 142 * (game.assets.screenWidth / 1920);
			closeButtonY = 263 * (game.assets.screenWidth / 1920);
		}
		
		TextButtonStyle buttonStyle;
		
		// Each button gets its own style object and drawables. The close button takes its look
		// from the ranking atlas and the medium font.
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.rankingWindowAtlas
								.findRegion("buttonCloseUp")));
		buttonStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.rankingWindowAtlas
								.findRegion("buttonCloseDown")));
		buttonStyle.font = game.assets.mediumFont;
		closeButton = new TextButton(
				game.messages.getString("labelClose"), buttonStyle);
		if (!game.assets.densityName
				.equals("ldpi")) {
			closeButton.setSize(
					230 * (game.assets.screenWidth / 1920),
					230 * (game.assets.screenWidth / 1920));
		} else {
			closeButton.setSize(
					300 * (game.assets.screenWidth / 1920),
					300 * (game.assets.screenWidth / 1920));
		}
		// Starts at the same point as closeButtonShowTween's first keyframe, so the button does not jump on
		// the first update.
		closeButton.setPosition(
				closeButtonX,
				panelHeight + game.assets.screenHeight / 2);
		// The listener is given this screen and the game, so it can reach the screen's state when
		// the button is clicked.
		closeButton.addListener(new ConfirmClickListener(
				this, game));
		
		// The next and previous buttons share the general atlas look and the grey gradient font,
		// at a fixed scaled size of 350 by 71.
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonUp")));
		buttonStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonDown")));
		buttonStyle.font = game.assets.greyGradientFont;
		nextButton = new TextButton(
				game.messages.getString("labelNext"), buttonStyle);
		nextButton.setSize(
				350 * (game.assets.screenWidth / 1920),
				71 * (game.assets.screenWidth / 1920));
		nextButton.addListener(new IncrementClickListener(
				this, game));
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonUp")));
		buttonStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonDown")));
		buttonStyle.font = game.assets.greyGradientFont;
		prevButton = new TextButton(
				game.messages.getString("labelPrevious"), buttonStyle);
		game.assets.densityName.equals("ldpi");
		prevButton.setSize(
				350 * (game.assets.screenWidth / 1920),
				71 * (game.assets.screenWidth / 1920));
		prevButton.addListener(new DecrementCountListener(
				this, game));
		
		// Puts the background at its resting spot. When show() runs, its tween's first keyframe
		// moves it to the start of the animation.
		background.setPosition(panelX, panelY);
		
		// The loader atlas may not be loaded yet when the ranking opens, so it is loaded here
		// before the spinner region is read.
		if (game.assets.loaderAtlas == null) {
			game.assets.loadLoader();
		}
		
		spinner =
				new Sprite(
						game.assets.loaderAtlas
								.findRegion("1"));
		spinner.setSize(
				180 * (game.assets.screenWidth / 1920),
				180 * (game.assets.screenWidth / 1920));
		// The origin is at the sprite's centre, so setRotation in render() spins it in place. The
		// position centres it on (0, 0), the middle of the batch coordinates.
		spinner.setOrigin(spinner.getWidth() / 2,
				spinner.getHeight() / 2);
		spinner.setPosition(-spinner.getWidth() / 2,
				-spinner.getHeight() / 2);
	}
	
	/**
	 * Builds a new nextButton with the same style, size and listener as the constructor's, and
	 * replaces the field. Later page builds add the new instance to pageTable.
	 */
	private void createNextButton(Game game) {
		TextButtonStyle buttonStyle;
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonUp")));
		buttonStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonDown")));
		buttonStyle.font = game.assets.greyGradientFont;
		nextButton = new TextButton(
				game.messages.getString("labelNext"), buttonStyle);
		nextButton.setSize(
				350 * (game.assets.screenWidth / 1920),
				71 * (game.assets.screenWidth / 1920));
		nextButton.addListener(new IncrementClickListener(
				this, game));
	}
	
	/**
	 * Builds a new prevButton the same way as the constructor, replacing the field so later page
	 * builds use the new instance.
	 */
	private void createPrevButton(Game game) {
		TextButtonStyle buttonStyle;
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonUp")));
		buttonStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.generalAtlas
								.findRegion("buttonDown")));
		buttonStyle.font = game.assets.greyGradientFont;
		prevButton = new TextButton(
				game.messages.getString("labelPrevious"), buttonStyle);
		game.assets.densityName.equals("ldpi");
		prevButton.setSize(
				350 * (game.assets.screenWidth / 1920),
				71 * (game.assets.screenWidth / 1920));
		prevButton.addListener(new DecrementCountListener(
				this, game));
	}
	
	/**
	 * Repeats the constructor's close-button setup, including closeButtonX and closeButtonY, so
	 * closeButtonShowTween and closeButtonHideTween keyframes match the button.
	 */
	private void createCloseButton(Game game) {
		TextButtonStyle buttonStyle;
		
		if (!game.assets.densityName
				.equals("ldpi")) {
			closeButtonX = 366 * (game.assets.screenWidth / 1920);
			closeButtonY = 236 * (game.assets.screenWidth / 1920);
		} else {
			closeButtonX = 142 * (game.assets.screenWidth / 1920);
			closeButtonY = 263 * (game.assets.screenWidth / 1920);
		}
		
		buttonStyle = new TextButtonStyle();
		buttonStyle.up = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.rankingWindowAtlas
								.findRegion("buttonCloseUp")));
		buttonStyle.down = new com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable(
				new Sprite(
						game.assets.rankingWindowAtlas
								.findRegion("buttonCloseDown")));
		buttonStyle.font = game.assets.mediumFont;
		closeButton = new TextButton(
				game.messages.getString("labelClose"), buttonStyle);
		if (!game.assets.densityName
				.equals("ldpi")) {
			closeButton
					.setSize(
							(230 * (game.assets.screenWidth / 1920)),
							230 * (game.assets.screenWidth / 1920));
		} else {
			closeButton
					.setSize(
							(300 * (game.assets.screenWidth / 1920)),
							300 * (game.assets.screenWidth / 1920));
		}
		closeButton
				.setPosition(
						closeButtonX,
						panelHeight + game.assets.screenHeight / 2);
		closeButton.addListener(new ConfirmClickListener(
				this, game));
	}
	
	/**
	 * Call once per frame. When exiting is true, panelHideTween and closeButtonHideTween must already exist (see
	 * createHideTweens), or the exit branch fails on null.
	 */
	public final void render(SpriteBatch batch) {
		// The show branch runs until exiting is set. The hide branch needs the hide tweens (see
		// the method comment).
		if (!exiting) {
			if (!shown) {
				// shown becomes true once the show animation has played out, whatever its name
				// suggests. After that the show tweens are no longer updated.
				if (!panelShowTween.finished) {
					// Each update advances the tween by one step. finished is checked again on the
					// next frame.
					panelShowTween.update();
				} else if (panelShowTween.playing) {
					if (friendsPane != null
							&& friendsPane.getStage() == null) {
						screen.overlayStage.addActor(friendsPane);
					}
					shown = true;
					// Clears the global opening flag, so other code can tell the opening animation
					// has finished.
					FacebookHelper.rankingOpening = false;
				}
				if (!closeButtonShowTween.finished) {
					closeButtonShowTween.update();
				}
			}
			
			// This also runs after shown is set. If the rows block below creates friendsPane after
			// the show animation ended, the pane is attached on the next frame.
			if (panelShowTween.playing && panelShowTween.finished) {
				if (friendsPane != null
						&& friendsPane.getStage() == null) {
					screen.overlayStage.addActor(friendsPane);
				}
			}
		} else {
			// The two hide tweens advance separately, because each stops updating on its own once
			// finished.
			if (!panelHideTween.finished) {
				panelHideTween.update();
			}
			if (!closeButtonHideTween.finished) {
				closeButtonHideTween.update();
			}
			// Once both have finished, this block runs on every frame while exiting stays true.
			// The getStage checks keep the repeated removals harmless.
			if (closeButtonHideTween.finished && panelHideTween.finished) {
				ready = false;
				shown = false;
				if (closeButton.getStage() != null) {
					closeButton.remove();
				}
				if (friendsPane != null
						&& friendsPane.getStage() != null) {
					friendsPane.remove();
				}
			}
		}
		
		// The rows are built once per show(). pageBuilt is set at the end of this block and
		// cleared again only in show().
		if (FacebookHelper.friendsSorted && !pageBuilt) {
			if (FacebookHelper.friendEntries != null && FacebookHelper.friendEntries.length > 0) {
				// Rounds up. For example, 45 entries with 20 rows per page give (45 + 19) / 20 = 3
				// pages, the last holding 5 rows.
				pageCount = (short) ((FacebookHelper.friendEntries.length + rowsPerPage - 1) / rowsPerPage);
			} else {
				// With no entries there is one page, so neither the previous nor the next button
				// is ever added.
				pageCount = 1;
			}
			
			// Rows are added only while friendsSynced is set. It is cleared at once so the rows
			// are not added twice. If it was already false, rankTable keeps whatever rows it had,
			// and only pageCount and the pane are updated.
			if (FacebookHelper.friendsSynced) {
				FacebookHelper.friendsSynced = false;
				
				com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle textStyle =
						new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
				// Top padding of 5 scaled units, or a fixed 2 pixels on ldpi.
				int padding = (int) (5 * (game.assets.screenWidth / 1920));
				
				if (game.assets.densityName
						.equals("ldpi")) {
					padding = 2;
				}
				
				// If fetching the ranking failed, the table shows only a connection error label
				// and no page buttons.
				if (!FacebookHelper.rankingFailed) {
					if (FacebookHelper.friendEntries != null && FacebookHelper.friendEntries.length > 0) {
						// On page 3 with 45 entries, the loop runs from 40 to min(60, 45) = 45,
						// showing ranks 41 to 45.
						int max = (pageIndex - 1) * rowsPerPage
								+ rowsPerPage;
						if (max > FacebookHelper.friendEntries.length) {
							max = FacebookHelper.friendEntries.length;
						}
						
						com.badlogic.gdx.scenes.scene2d.ui.Label number;
						com.badlogic.gdx.scenes.scene2d.ui.Label name;
						com.badlogic.gdx.scenes.scene2d.ui.Label level;
						
						for (int i = (pageIndex - 1) * rowsPerPage; i < max; ++i) {
							// i is the global index, so only ranks 1 and 2 (both on the first
							// page) get the gold font. The shared style is changed before each
							// row's labels are created.
							if (i < 2) {
								textStyle.font =
										game.assets.goldShadowFont;
							} else {
								textStyle.font =
										game.assets.whiteOutlineFont;
							}
							// The label shows the one-based rank as plain text.
							number =
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											(i + 1) + "", textStyle);
							number.setAlignment(Align.center);
							// The rank, name and score cells take 0.05, 0.40 and 0.35 of
							// rankTable.getWidth(). The picture cell gets a fixed
							// scaled size.
							rankTable
									.add(number)
									.width(
											rankTable.getWidth() * 0.05f)
									.padTop(padding);
							if (!game.assets.densityName
									.equals("ldpi")) {
								// Picture cell with a fixed scaled width, centred, with extra
								// bottom padding that spaces out the rows.
								rankTable
										.add(FacebookHelper.friendEntries[i]
												.getPicture())
										.width(
												100 * (game.assets.screenWidth / 1920))
										.padTop(padding)
										.align(Align.center)
										.padBottom(
												(int) (15 * (game.assets.screenWidth / 1920)));
							} else {
								rankTable
										.add(FacebookHelper.friendEntries[i]
												.getPicture())
										.width(
												150 * (game.assets.screenWidth / 1920))
										.padTop(padding)
										.align(Align.center)
										.padBottom(
												(int) (20 * (game.assets.screenWidth / 1920)));
							}
							// The name is shortened by TextTruncator, left-aligned, and expands to
							// take the spare width.
							name =
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											TextTruncator
													.truncate(FacebookHelper.friendEntries[i]
															.getName()),
											textStyle);
							rankTable
									.add(name)
									.left()
									.padTop(padding)
									.width(
											rankTable.getWidth() * 0.40f)
									.expand();
							// Despite the variable name, this label holds the friend's score
							// formatted by NumberFormatter, aligned right.
							level =
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											NumberFormatter
													.formatLong(FacebookHelper.friendEntries[i]
															.getScore()),
											textStyle);
							level.setAlignment(Align.right);
							// row() ends the table row after its four cells (rank, picture, name,
							// score), which is why pageTable later spans four columns.
							rankTable.add(level)
									.width(rankTable.getWidth() * 0.35f)
									.padTop(padding)
									.row();
						}
					} else {
						// With no entries, one wrapping centred message fills 0.90 of the table
						// width in place of rows.
						textStyle.font =
								game.assets.mediumFont;
						com.badlogic.gdx.scenes.scene2d.ui.Label scoreLabel = new com.badlogic.gdx.scenes.scene2d.ui.Label(
								game.messages.getString("labelNoFriends"),
								textStyle);
						scoreLabel.setAlignment(Align.center);
						scoreLabel.setWrap(true);
						rankTable
								.add(scoreLabel)
								.left()
								.padTop(padding)
								.width(rankTable.getWidth() * 0.90f)
								.height(200 * (game.assets.screenWidth / 1920));
					}
					
					// pageTable is reused across builds. clear() drops the buttons added by an
					// earlier page.
					if (pageTable == null) {
						pageTable = new Table();
					} else {
						pageTable.clear();
					}
					
					// With 3 pages, page 1 gets only next, page 2 gets both, and page 3 gets only
					// previous.
					if (pageIndex > 1) {
						pageTable.add(prevButton)
								.width(
										rankTable.getWidth() * 0.40f)
								.height(140 * (game.assets.screenWidth / 1920))
								.left();
					}
					
					if (pageIndex < pageCount) {
						pageTable.add(nextButton)
								.width(
										rankTable.getWidth() * 0.40f)
								.height(140 * (game.assets.screenWidth / 1920))
								.left();
					}
					
					// pageTable is added without row() and follows the last friend row, spanning
					// the four columns.
					rankTable.add(pageTable)
							.colspan(4)
							.left();
				} else {
					// On failure only the error label is added. pageTable is not touched.
					textStyle.font = game.assets.mediumFont;
					rankTable
							.add(
									new com.badlogic.gdx.scenes.scene2d.ui.Label(
											game.messages
													.getString("labelConnectionError"),
											textStyle))
							.padTop(10.0f)
							.align(Align.center);
				}
			}
			
			// The pane is created once and always wraps the same rankTable. Later builds change
			// only the table's contents.
			if (friendsPane == null) {
				com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle friendsScroll =
						new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
				friendsPane =
						new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(rankTable,
								friendsScroll);
				// Horizontal scrolling is disabled, so only vertical scrolling of long pages is
				// possible.
				friendsPane.setScrollingDisabled(true, false);
				friendsPane.setWidth(rankTable.getWidth());
				if (!game.assets.densityName
						.equals("ldpi")) {
					friendsPane.setHeight(550 * (game.assets.screenWidth / 1920));
				} else {
					friendsPane.setHeight(760 * (game.assets.screenWidth / 1920));
				}
			}
			
			// The pane offset adds half of screenWidth and scaleStepA on top of panelX and
			// panelY. The same offsets are used in buildRankRows.
			if (!game.assets.densityName
					.equals("ldpi")) {
				// panelX and panelY carry a minus-half-screen offset, and adding half the screen
				// size cancels it for the pane's position in overlayStage.
				friendsPane.setPosition(
						panelX + (470 * (game.assets.screenWidth / 1920))
								+ game.assets.screenWidth / 2,
						panelY + (100 * (game.assets.screenWidth / 1920))
								+ game.assets.screenHeight / 2);
			} else {
				friendsPane.setPosition(
						panelX + (640 * (game.assets.screenWidth / 1920))
								+ game.assets.screenWidth / 2,
						panelY + (135 * (game.assets.screenWidth / 1920))
								+ game.assets.screenHeight / 2);
			}
			// Setting pageBuilt stops this block from running again on later frames. Setting
			// rowsBuilt stops the spinner.
			rowsBuilt = true;
			pageBuilt = true;
		}
		
		// The background is drawn on every frame, including during the hide animation. The tweens
		// move it by changing the sprite.
		background.draw(batch);
		if (!exiting) {
			// The title appears only after the panel has settled and is hidden as soon as exiting
			// starts.
			if (panelShowTween.finished) {
				// Render title
				
				if (!game.assets.densityName
						.equals("ldpi")) {
					// Unlike the other offsets, the title's vertical offset scales with
					// screenHeight / 1080.
					game.assets.xLargeFont
							.draw(
									batch,
									game.messages.getString("labelRanking"),
									panelX
											+ (20 * (game.assets.screenWidth / 1920)),
									panelY
											+ (570 * (game.assets.screenHeight / 1080)),
									panelWidth * 0.35f,
						Align.center, false);
				} else {
					game.assets.xLargeFont
							.draw(
									batch,
									game.messages.getString("labelRanking"),
									panelX
											+ (60 * (game.assets.screenWidth / 1920)),
									panelY
											+ (700 * (game.assets.screenHeight / 1080)),
									panelWidth * 0.30f,
						Align.center, false);
				}
			}
		}
		
		// The sort is requested once per opening, on the first frame that friendsLoaded is set. It
		// is logged together with the three sync flags.
		if (!sortSent && FacebookHelper.friendsLoaded) {
			sortSent = true;
			GameConfig.logDebug("Ordenando ranking... " + FacebookHelper.friendsSorted
					+ "|" + FacebookHelper.rankingSynced + "|" + FacebookHelper.friendsSynced);
			FacebookHelper.sortFriendsByScore();
		} else if (!FacebookHelper.friendsLoaded && FacebookHelper.rankingSynced || !FacebookHelper.friendsSorted
				|| !rowsBuilt) {
			// Spin the loading indicator while the ranking is not ready
			spinnerAngle -= 5;
			spinner.setRotation(spinnerAngle);
			spinner.draw(batch);
		}
	}
	
	public final void show() {
		// Clears the game screen's menu listeners and puts the close button on overlayStage. The
		// button stays there until the hide animation removes it.
		screen.clearMenuListeners();
		screen.overlayStage.addActor(closeButton);
		
		if (FacebookHelper.rankingSynced) {
			// ShowMenuTask runs on its own thread and is started only when rankingSynced is set. A
			// failed score read is forgotten and the rows are built anew, so this opening sorts
			// again, once the friends read here have replaced the old list.
			FacebookHelper.rankingFailed = false;
			FacebookHelper.friendsSynced = true;
			FacebookHelper.friendsLoaded = false;
			new Thread(new ShowMenuTask(this)).start();
		}
		
		// On the first call the show tweens are built as a pair. Later calls only restart them.
		if (panelShowTween == null) {
			panelShowTween = new Timeline(background);
			// The panel starts at height panelHeight, passes through panelY scaled by 1.1 and then
			// 0.9, and rests at panelY.
			panelShowTween
					.addKeyframe(new Emitter(
							panelX,
									panelHeight), (short) 1);
			panelShowTween.addKeyframe(
					new Emitter(panelX, panelY * 1.1f, 0.001f, 10),
					(short) 1);
			panelShowTween.addKeyframe(
					new Emitter(panelX, panelY * 0.9f, 0.001f, 5),
					(short) 1);
			panelShowTween.addKeyframe(
					new Emitter(panelX, panelY, 0.001f, 5),
					(short) 1);
			// closeButtonShowTween is built together with panelShowTween, so the else branch's reset of both
			// relies on them being created as a pair.
			closeButtonShowTween = new Timeline(closeButton);
			// The close button starts above the screen and follows the same 1.1, 0.9, rest pattern
			// on closeButtonY.
			closeButtonShowTween
					.addKeyframe(new Emitter(
							closeButtonX, panelHeight + game.assets.screenHeight / 2),
									(short) 1);
			closeButtonShowTween.addKeyframe(new Emitter(
					closeButtonX, closeButtonY * 1.1f, 0.001f, 10), (short) 1);
			closeButtonShowTween.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 0.9f, 0.001f, 5),
					(short) 1);
			closeButtonShowTween.addKeyframe(new Emitter(
					closeButtonX, closeButtonY, 0.001f, 5), (short) 1);
		} else {
			panelShowTween.begin();
			closeButtonShowTween.begin();
		}
		// Per-opening flags are reset so render() sorts again, builds the rows again, and plays
		// the show branch.
		exiting = false;
		ready = true;
		rowsBuilt = false;
		sortSent = false;
		pageBuilt = false;
		
		// The table is created once with a fixed scaled width. The row cell widths are fractions
		// of this width.
		if (rankTable == null) {
			rankTable = new Table();
			if (!game.assets.densityName
					.equals("ldpi")) {
				rankTable
						.setWidth(735 * (game.assets.screenWidth / 1920));
			} else {
				rankTable
						.setWidth(1050 * (game.assets.screenWidth / 1920));
			}
			rankTable.top();
			// Clearing friendsSorted makes render() wait for a fresh sort before building rows.
			if (FacebookHelper.rankingSynced) {
				FacebookHelper.friendsSorted = false;
			}
		} else {
			// An existing table is cleared only when rows are about to be rebuilt. Otherwise the
			// rows from the last opening stay as they were.
			if (FacebookHelper.friendsSynced) {
				rankTable.clear();
				if (FacebookHelper.rankingSynced) {
					FacebookHelper.friendsSorted = false;
				}
			}
		}
		// Each opening starts on the first page.
		pageIndex = 1;
	}
	
	/**
	 * Does the same work as render()'s row-building block, but does not recompute pageCount and
	 * does not set pageBuilt. The page buttons therefore depend on the pageCount from an earlier
	 * render().
	 */
	private void buildRankRows() {
		if (FacebookHelper.friendsSynced) {
			
			com.badlogic.gdx.scenes.scene2d.ui.Label imageLabel;
			
			FacebookHelper.friendsSynced = false;
			
			com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle textStyle;
			textStyle = new com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle();
			int padding = (int) (5 * (game.assets.screenWidth / 1920));
			
			if (game.assets.densityName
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
							textStyle.font = game.assets.goldShadowFont;
						} else {
							textStyle.font = game.assets.whiteOutlineFont;
						}
						number =
								new com.badlogic.gdx.scenes.scene2d.ui.Label((i + 1) + "", textStyle);
						number.setAlignment(Align.center);
						rankTable
								.add(number)
								.width(rankTable.getWidth() * 0.05f)
								.padTop(padding);
						
						if (!game.assets.densityName
								.equals("ldpi")) {
							rankTable
									.add(FacebookHelper.friendEntries[i]
											.getPicture())
									.width(
											(game.assets.screenWidth / 1920) * 100)
									.padTop(padding)
									.align(Align.center)
									.padBottom(
											(int) (15 * (game.assets.screenWidth / 1920)));
						} else {
							rankTable
									.add(FacebookHelper.friendEntries[i]
											.getPicture())
									.width(
											150 * (game.assets.screenWidth / 1920))
									.padTop(padding)
									.align(Align.center)
									.padBottom(
											(int) (20 * (game.assets.screenWidth / 1920)));
						}
						name =
								new com.badlogic.gdx.scenes.scene2d.ui.Label(
										TextTruncator
												.truncate(FacebookHelper.friendEntries[i]
														.getName()),
										textStyle);
						rankTable
								.add(name)
								.left()
								.padTop(padding)
								.width(
										rankTable.getWidth() * 0.40f)
								.expand();
						level =
								new com.badlogic.gdx.scenes.scene2d.ui.Label(
										NumberFormatter
												.formatLong(FacebookHelper.friendEntries[i]
														.getScore()),
										textStyle);
						level.setAlignment(Align.right);
						rankTable.add(level)
								.width(rankTable.getWidth() * 0.35f)
								.padTop(padding)
								.row();
					}
				} else {
					textStyle.font = game.assets.mediumFont;
					imageLabel =
							new com.badlogic.gdx.scenes.scene2d.ui.Label(
									game.messages.getString("labelNoFriends"),
									textStyle);
					imageLabel.setAlignment(Align.center);
					imageLabel.setWrap(true);
					rankTable
							.add(imageLabel)
							.left()
							.padTop(padding)
							.width(rankTable.getWidth() * 0.90f)
							.height(200 * (game.assets.screenWidth / 1920));
				}
				
				if (pageTable == null) {
					pageTable = new Table();
				} else {
					pageTable.clear();
				}
				
				if (pageIndex > 1) {
					pageTable.add(prevButton)
							.width(rankTable.getWidth()
									* 0.40f).height(140 * (game.assets.screenWidth / 1920))
							.left();
				}
				
				if (pageIndex < pageCount) {
					pageTable.add(nextButton)
							.width(rankTable.getWidth()
									* 0.40f).height(140 * (game.assets.screenWidth / 1920))
							.left();
				}
				
				rankTable.add(pageTable)
						.colspan(4)
						.left();
			} else {
				textStyle.font = game.assets.mediumFont;
				rankTable
						.add(
								new com.badlogic.gdx.scenes.scene2d.ui.Label(
										game.messages
												.getString("labelConnectionError"),
										textStyle))
						.padTop(10.0f)
						.align(Align.center);
			}
		}
		
		if (friendsPane == null) {
			com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle friendsScroll =
					new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle();
			friendsPane = new com.badlogic.gdx.scenes.scene2d.ui.ScrollPane(rankTable, friendsScroll);
			friendsPane.setScrollingDisabled(true, false);
			friendsPane.setWidth(rankTable.getWidth());
			if (!game.assets.densityName
					.equals("ldpi")) {
				friendsPane.setHeight(550 * (game.assets.screenWidth / 1920));
			} else {
				friendsPane.setHeight(760 * (game.assets.screenWidth / 1920));
			}
		}
		
		if (!game.assets.densityName
				.equals("ldpi")) {
			friendsPane.setPosition(
					panelX + (470 * (game.assets.screenWidth / 1920))
							+ game.assets.screenWidth / 2,
					panelY + ((game.assets.screenWidth / 1920) * 100)
							+ game.assets.screenHeight / 2);
		} else {
			friendsPane.setPosition(
					panelX + (640 * (game.assets.screenWidth / 1920))
							+ game.assets.screenWidth / 2,
					panelY + (135 * (game.assets.screenWidth / 1920))
							+ game.assets.screenHeight / 2);
		}
		// Only rowsBuilt is set here, so render()'s own block still runs unless pageBuilt is
		// already true.
		rowsBuilt = true;
	}
	
	/**
	 * Same tween setup as in show(). It assumes panelShowTween and closeButtonShowTween are always created or
	 * reset together.
	 */
	private void createShowTweens() {
		if (panelShowTween == null) {
			panelShowTween = new Timeline(background);
			panelShowTween
					.addKeyframe(new Emitter(
							panelX,
									panelHeight), (short) 1);
			panelShowTween.addKeyframe(
					new Emitter(panelX, panelY * 1.1f, 0.001f, 10),
					(short) 1);
			panelShowTween.addKeyframe(
					new Emitter(panelX, panelY * 0.9f, 0.001f, 5),
					(short) 1);
			panelShowTween.addKeyframe(
					new Emitter(panelX, panelY, 0.001f, 5),
					(short) 1);
			closeButtonShowTween = new Timeline(closeButton);
			closeButtonShowTween
					.addKeyframe(new Emitter(
							closeButtonX, panelHeight + game.assets.screenHeight / 2),
									(short) 1);
			closeButtonShowTween.addKeyframe(new Emitter(
					closeButtonX, closeButtonY * 1.1f, 0.001f, 10), (short) 1);
			closeButtonShowTween.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 0.9f, 0.001f, 5),
					(short) 1);
			closeButtonShowTween.addKeyframe(new Emitter(
					closeButtonX, closeButtonY, 0.001f, 5), (short) 1);
		} else {
			panelShowTween.begin();
			closeButtonShowTween.begin();
		}
	}
	
	/**
	 * Prepares the exit animation. The pane is removed first, so the list does not stay on
	 * overlayStage while the panel slides away.
	 */
	void createHideTweens() {
		if (friendsPane != null
				&& friendsPane.getStage() != null) {
			friendsPane.remove();
		}
		
		if (panelHideTween == null) {
			panelHideTween = new Timeline(background);
			// The hide keyframes mirror the show keyframes: they start at the resting spot, pass
			// through 0.9 and then 1.1 of it, and end at panelHeight.
			panelHideTween
					.addKeyframe(new Emitter(
							panelX,
									panelY), (short) 1);
			panelHideTween.addKeyframe(
					new Emitter(panelX, panelY * 0.9f, 0.001f, 5),
					(short) 1);
			panelHideTween.addKeyframe(
					new Emitter(panelX, panelY * 1.1f, 0.001f, 5),
					(short) 1);
			panelHideTween.addKeyframe(
					new Emitter(panelX, panelHeight, 0.001f, 10),
					(short) 1);
			closeButtonHideTween = new Timeline(closeButton);
			closeButtonHideTween
					.addKeyframe(new Emitter(
							closeButtonX, closeButtonY), (short) 1);
			closeButtonHideTween.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 0.9f, 0.001f, 5),
					(short) 1);
			closeButtonHideTween.addKeyframe(
					new Emitter(closeButtonX, closeButtonY * 1.1f, 0.001f, 5),
					(short) 1);
			// The close button ends above the screen, at the same point where its show animation
			// starts.
			closeButtonHideTween
					.addKeyframe(
							new Emitter(
									closeButtonX,
									panelHeight + game.assets.screenHeight / 2, 0.001f,
									10), (short) 1);
		} else {
			// Later calls restart the existing hide tweens from their first keyframe instead of
			// building new ones.
			panelHideTween.begin();
			closeButtonHideTween.begin();
		}
	}
	
	/**
	 * Repeats render()'s show branch. It lacks the extra check that attaches a pane created after
	 * the animation ended.
	 */
	private void updateShowTweens() {
		if (!shown) {
			if (!panelShowTween.finished) {
				panelShowTween.update();
			} else if (panelShowTween.playing) {
				if (friendsPane != null
						&& friendsPane.getStage() == null) {
					screen.overlayStage.addActor(friendsPane);
				}
				shown = true;
				FacebookHelper.rankingOpening = false;
			}
			if (!closeButtonShowTween.finished) {
				closeButtonShowTween.update();
			}
		}
	}
	
	/**
	 * Same logic as the exit branch of render(). After both tweens finish, ready and shown are
	 * cleared and the actors are removed. This repeats every frame, with guards on the removals.
	 */
	private void updateHideTweens() {
		if (!panelHideTween.finished) {
			panelHideTween.update();
		}
		if (!closeButtonHideTween.finished) {
			closeButtonHideTween.update();
		}
		if (closeButtonHideTween.finished && panelHideTween.finished) {
			ready = false;
			shown = false;
			if (closeButton.getStage() != null) {
				closeButton.remove();
			}
			if (friendsPane != null
					&& friendsPane.getStage() != null) {
				friendsPane.remove();
			}
		}
	}
}
