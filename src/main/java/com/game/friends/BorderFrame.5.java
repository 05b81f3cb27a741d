package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.ZaMyxnvgjCVVnDZvbCOr;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.facebook.ResizableFrame;
import com.game.level.BodySpriteSync;
import com.game.util.TextTruncator;
import com.game.util.Timeline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BorderFrame  {
	
	boolean loaded;
	boolean loaded2;
	
	BodySpriteSync callback;
	
	Game game;

	private final float baseScale;

	float originY;
	float baseX;
	
	private float elapsedTime;
	
	public boolean visible;
	public boolean isActive;

	Timeline glowMesh;
	Timeline innerMesh;
	private Timeline hudCamera;
	private Timeline inviteLoader;
	private Timeline dataLoader;
	Timeline friendsLoader;
	private Sprite spinner;
	
	List<Image> checkBoxes;
	List<Boolean> checked;
	
	List<String> friendIds;
	
	ScrollPane batchOwner;
	
	TextField searchField;
	
	private Texture screenHeight;
	private Label screenWidth;
	
	public TextButton closeButton;
	public TextButton sendButton;

	public TextButton nextButton; 
	public TextButton previousButton;
	
	public TextButton searchButton;
	public TextButton allButton;

	private Table contentTable;
	Table contentTable2;
	
	public Sprite batch;
	
	long startTime;
	
	float closeButtonX;
	
	boolean dirty;
	
	// Advances the open/close animations, draws the invite window and builds the friend list once it has been loaded.
	public final void render(SpriteBatch batch) throws JSONException {
		// loaded2 chooses the phase. While false, the opening timelines dataLoader, hudCamera and
		// inviteLoader advance; once true, the closing timelines glowMesh, innerMesh and
		// friendsLoader advance instead.
		if(!loaded2) {
			if(!dataLoader.finished) {
				dataLoader.update();
			} else {
				if(dataLoader.playing) {
					// batchOwner stays null until the list has been built below, so nothing is
					// added to callback.display before then.
					if(batchOwner != null && batchOwner.ZaMyxnvgjCVVnDZvbCOr() == null) {
						callback.display.bmkdaYBWvkYJEvbMhGDJ(batchOwner);
						callback.display.bmkdaYBWvkYJEvbMhGDJ(searchField);
						callback.display.bmkdaYBWvkYJEvbMhGDJ(searchButton);
						callback.display.bmkdaYBWvkYJEvbMhGDJ(allButton);
					}
					visible = true;
					FacebookHelper.shareDialogShown = false;
				}
			}
			
			if(!hudCamera.finished) {
				hudCamera.update();
			}
			
			if(!inviteLoader.finished) {
				inviteLoader.update();
			}
			
		} else {
			if(!glowMesh.finished) {
				glowMesh.update();
			}
			
			if(!innerMesh.finished) {
				innerMesh.update();
			}
			
			if(!friendsLoader.finished) {
				friendsLoader.update();
			}
			
			// The window is hidden and deactivated only after all three closing timelines have
			// finished.
			if(innerMesh.finished && glowMesh.finished && friendsLoader.finished) {
				isActive = false;
				visible = false;
				// Only closeButton is checked; sendButton is handled on the same condition.
				if(closeButton.ZaMyxnvgjCVVnDZvbCOr() != null) {
					closeButton.bmkdaYBWvkYJEvbMhGDJ();
					sendButton.bmkdaYBWvkYJEvbMhGDJ();
				}
				
				if(batchOwner != null && batchOwner.ZaMyxnvgjCVVnDZvbCOr() != null) {
					batchOwner.bmkdaYBWvkYJEvbMhGDJ();
				}
			}
		}
		
		// Inside render, batch means the parameter; the field must be reached as this.batch.
		this.batch.bmkdaYBWvkYJEvbMhGDJ(batch);
		
		if(!loaded2 &&	dataLoader.finished) {
			if(!game.gameState.density.equals("ldpi")) {
				// Offsets are given for a 1920x1080 layout and scaled; on a 1280-wide screen, 20
				// becomes 20 * 1280/1920 ≈ 13.3.
				game.gameState.storage.bmkdaYBWvkYJEvbMhGDJ(
					batch,
					game.messages.getString("labelWindowInvite"),
					baseX + 20 * (game.gameState.screenWidth/1920f),
					originY + 680 * (game.gameState.screenHeight/1080f),
					0.45f * baseScale,
					ZaMyxnvgjCVVnDZvbCOr.CENTER
				);
			} else {
				game.gameState.storage.bmkdaYBWvkYJEvbMhGDJ(
					batch,
					game.messages.getString("labelWindowInvite"),
					baseX + 60 * (game.gameState.screenWidth/1920f),
					originY + 770 * (game.gameState.screenHeight/1080f),
					0.4f * baseScale,
					ZaMyxnvgjCVVnDZvbCOr.CENTER
				);
			}
		}
		
		// dirty makes the list build once per pending search. It is set after the build and never
		// cleared in this method, so later frames skip the block while searchPending stays true.
		if(!dirty && FacebookHelper.searchPending) {
			LabelStyle labelStyle = new LabelStyle();
			labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.scaleY;
			
			// The cast truncates, so at width 1280 the padding is (int)3.33 = 3.
			int padding = (int)(5 * (game.gameState.screenWidth/1920f));
			
			// A null or empty friendsJson shows the labelNoFriends text instead of rows.
			if(FacebookHelper.friendsJson != null && FacebookHelper.friendsJson.size() > 0) {
				Image allCheckBox = new Image(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("checkBoxUnselected"));
				allCheckBox.qOSkNpuxyPLCinzBWxQP(
					game.gameState.screenWidth/1920f * 100,
					game.gameState.screenWidth/1920f * 100
				);
				
				Table friendRow1 = new Table();
				friendRow1
					.wOcUTORSzwwLyOOxDIvz(allCheckBox)
					.bmkdaYBWvkYJEvbMhGDJ(allCheckBox.ZmNbWUumvCPCLVfZiFXi())
					.aPfvDQKvfmvAkEADQyjh(allCheckBox.XLsmsYiuSkqVbKwcqfVz())
					.uTFSGkkkfochfNPznzVq(padding);
				
				if(!game.gameState.density.equals("ldpi")) {
					friendRow1
						.wOcUTORSzwwLyOOxDIvz(new Label(game.messages.getString("labelSelectAll"), labelStyle))
						.uTFSGkkkfochfNPznzVq()			
						.uTFSGkkkfochfNPznzVq(padding)
						.bmkdaYBWvkYJEvbMhGDJ(
							contentTable2.ZmNbWUumvCPCLVfZiFXi() - 
							game.gameState.screenWidth/1920f * 100 - 
							padding * 6)
						.ZaMyxnvgjCVVnDZvbCOr();
				} else {
					friendRow1
						.wOcUTORSzwwLyOOxDIvz(new Label(game.messages.getString("labelSelectAll"), labelStyle))
						.uTFSGkkkfochfNPznzVq()			
						.uTFSGkkkfochfNPznzVq(padding)
						.bmkdaYBWvkYJEvbMhGDJ(
							contentTable2.ZmNbWUumvCPCLVfZiFXi() - 
							190 * (game.gameState.screenWidth/1920f) - 
							padding * 6)
						.ZaMyxnvgjCVVnDZvbCOr();
				}
				
				friendRow1.bmkdaYBWvkYJEvbMhGDJ(new SelectAllListener(this, allCheckBox));
						
				contentTable2.wOcUTORSzwwLyOOxDIvz(friendRow1).XcclTrMnqRFgtTvYEeGL();
				
				// The three lists are created together, so checked being null stands for all of
				// them.
				if(checked == null) {
					checkBoxes = new ArrayList<>();
					checked = new ArrayList<>();
					friendIds = new ArrayList<>();
				} else {
					checkBoxes.clear();
					checked.clear();
					friendIds.clear();
				}
				
				// Index i is shared by friendIds, checked, checkBoxes, FacebookHelper.friendFrames
				// and CheckBoxClickListener. Since the lists were just emptied, add(i, ...)
				// appends, and all four stay aligned only if rows are added in this order.
				for(int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
					Table friendRow = new Table();
					
					// A friend without "id" makes getString throw JSONException out of render,
					// leaving the rows added so far in contentTable2.
					friendIds.add(i, FacebookHelper.friendsJson.get(i).getString("id"));
					checked.add(i, false);
					checkBoxes.add(i, new Image(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("checkBoxUnselected")));
					checkBoxes.get(i).qOSkNpuxyPLCinzBWxQP(
							game.gameState.screenWidth/1920f * 100,
							game.gameState.screenWidth/1920f * 100);
					
					friendRow
						.wOcUTORSzwwLyOOxDIvz(checkBoxes.get(i))
						.bmkdaYBWvkYJEvbMhGDJ(checkBoxes.get(i).ZmNbWUumvCPCLVfZiFXi())
						.aPfvDQKvfmvAkEADQyjh(checkBoxes.get(i).XLsmsYiuSkqVbKwcqfVz())
						.uTFSGkkkfochfNPznzVq(padding);
					
					// addFriendEntry must run first so friendFrames has an entry at index i for
					// the get below.
					FacebookHelper.addFriendEntry(i, FacebookHelper.friendsJson.get(i).getJSONObject("picture").getJSONObject("data").getString("url"));
					
					ResizableFrame frame = FacebookHelper.friendFrames.get(i);
					frame.hasBorder = true;
					frame.setBorder(new Sprite(game.gameState.atlas.bmkdaYBWvkYJEvbMhGDJ("borderPicture")));
					
					if(!game.gameState.density.equals("ldpi")) {
						friendRow
							.wOcUTORSzwwLyOOxDIvz(frame)
							.bmkdaYBWvkYJEvbMhGDJ(game.gameState.screenWidth/1920f * 100)
							.uTFSGkkkfochfNPznzVq(padding).ZaMyxnvgjCVVnDZvbCOr((int)(15 * (game.gameState.screenWidth/1920f)))
							.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1));
					} else {
						friendRow
							.wOcUTORSzwwLyOOxDIvz(frame)
							.bmkdaYBWvkYJEvbMhGDJ(150 * (game.gameState.screenWidth/1920f))
							.uTFSGkkkfochfNPznzVq(padding).ZaMyxnvgjCVVnDZvbCOr((int)(20 * (game.gameState.screenWidth/1920f)))
							.bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1));
					}
						
					// Names are shortened by TextTruncator and take 60% of contentTable2's width.
					friendRow
						.wOcUTORSzwwLyOOxDIvz(new Label(TextTruncator.truncate(FacebookHelper.friendsJson.get(i).getString("name")), labelStyle))
						.uTFSGkkkfochfNPznzVq()			
						.uTFSGkkkfochfNPznzVq(padding)
						.bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi() * 0.6f)
						.ZaMyxnvgjCVVnDZvbCOr();
					

					friendRow.bmkdaYBWvkYJEvbMhGDJ(new CheckBoxClickListener(this, i));
					
					contentTable2.wOcUTORSzwwLyOOxDIvz(friendRow).XcclTrMnqRFgtTvYEeGL();
				}
			} else {
				Label label = new Label(game.messages.getString("labelNoFriends"), labelStyle);
				label.bmkdaYBWvkYJEvbMhGDJ(1);
				label.YXqlHYzHKQAnGkaDVoGD();
				contentTable2.wOcUTORSzwwLyOOxDIvz(label).uTFSGkkkfochfNPznzVq().uTFSGkkkfochfNPznzVq(padding).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi() * 0.9f)
				.aPfvDQKvfmvAkEADQyjh(200 * (game.gameState.screenWidth/1920f));
			}
			
			if(contentTable == null) {
				contentTable = new Table();
				contentTable.uTFSGkkkfochfNPznzVq(contentTable2.ZmNbWUumvCPCLVfZiFXi());
			} else {
				contentTable.wOcUTORSzwwLyOOxDIvz();
			}
			
			// Paging buttons appear only when FacebookHelper has a page link in that direction.
			if(FacebookHelper.previousPage != null) {
				contentTable.wOcUTORSzwwLyOOxDIvz(previousButton).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi() * 0.4f)
				.aPfvDQKvfmvAkEADQyjh(140 * (game.gameState.screenWidth/1920f)).uTFSGkkkfochfNPznzVq();
			}
			
			if(FacebookHelper.nextPage != null) {
				contentTable.wOcUTORSzwwLyOOxDIvz(nextButton).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi() * 0.4f)
				.aPfvDQKvfmvAkEADQyjh(140 * (game.gameState.screenWidth/1920f)).uTFSGkkkfochfNPznzVq();
			}
			
			contentTable2.wOcUTORSzwwLyOOxDIvz(contentTable);
			
			// batchOwner is created once and reused; only its position is reapplied on each build.
			if(batchOwner == null) {
				ScrollPaneStyle panelStyle = new ScrollPaneStyle();
				batchOwner = new ScrollPane(contentTable2, panelStyle);
				batchOwner.WjAoqFFgMoWSowSROxnG();
				batchOwner.uTFSGkkkfochfNPznzVq(contentTable2.ZmNbWUumvCPCLVfZiFXi());
				
				if(!game.gameState.density.equals("ldpi")) {
					batchOwner.wOcUTORSzwwLyOOxDIvz(470 * (game.gameState.screenWidth/1920f));
				} else {
					batchOwner.wOcUTORSzwwLyOOxDIvz(670 * (game.gameState.screenWidth/1920f));
				}
			}
			
			if(!game.gameState.density.equals("ldpi")) {
				// At 1920x1080 this puts x at baseX + 609 + 960. The y offset is scaled by the
				// width ratio, not the height ratio.
				batchOwner.bmkdaYBWvkYJEvbMhGDJ(
					baseX + 609 * (game.gameState.screenWidth/1920f) + game.gameState.screenWidth/2f,
					originY +  (game.gameState.screenWidth/1920f * 100) + game.gameState.screenHeight/2f
				);
			} else {
				batchOwner.bmkdaYBWvkYJEvbMhGDJ(
					baseX + 779 * (game.gameState.screenWidth/1920f) + game.gameState.screenWidth/2f,
					originY + ( 130 * (game.gameState.screenWidth/1920f)) + game.gameState.screenHeight/2f
				);
			}
			
			loaded = true;
			dirty = true;
		} else if(!FacebookHelper.searchPending || !loaded) {
			elapsedTime -= 5;
			
			spinner.qOSkNpuxyPLCinzBWxQP(elapsedTime);
			spinner.bmkdaYBWvkYJEvbMhGDJ(batch);
		} 
		
		// A pending message is shown for three seconds, then cleared.
		if(FacebookHelper.userName != null && !FacebookHelper.userName.equals("") && startTime == -1) {
			startTime = System.currentTimeMillis();
			screenWidth.bmkdaYBWvkYJEvbMhGDJ(FacebookHelper.userName);
		}
		
		// Outside the 3000 ms window the message is cleared, so this block stops drawing it.
		if(System.currentTimeMillis() - startTime < 3000 && FacebookHelper.userName != null && !FacebookHelper.userName.equals("")) {
			batch.bmkdaYBWvkYJEvbMhGDJ(
					screenHeight,
					screenWidth.zyoosbxfxRVYJutJDHjG(),
					screenWidth.RXoPmofzsMbQtEPPUYVQ(),
					screenWidth.ZmNbWUumvCPCLVfZiFXi(),
					screenWidth.XLsmsYiuSkqVbKwcqfVz());
			
			screenWidth.bmkdaYBWvkYJEvbMhGDJ(batch, 1f);
		} else {
			FacebookHelper.userName = null;
		}
	}

}
