/*
 * Builds a scrollable friend-selection list from FacebookHelper.friendsJson into contentTable2. It
 * adds a select-all row and then one row per friend, each with a checkbox image, a bordered
 * picture frame and a truncated name; with no friends it shows a single message instead. A nested
 * contentTable adds previous and next buttons only when the matching request objects are non-null,
 * and a scroll pane created once wraps contentTable2. contentTable2 must exist before
 * populateFriends runs, because every width is taken from it.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane.ScrollPaneStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.facebook.ResizableFrame;
import com.game.util.TextTruncator;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class BorderFrame {

	Game game;
	public boolean visible;
	public TextButton nextButton, previousButton;
	private Table contentTable;
	Table contentTable2;
	ScrollPane batchOwner;
	boolean loaded;
	/**
	 * baseX and originY are offsets added to half the screen size when the scroll pane is placed.
	 */
	float baseX, originY, closeButtonX;
	/**
	 * checked, checkBoxes and friendIds are parallel lists: index i in each refers to the i-th
	 * entry of friendsJson, and that index is handed to CheckBoxClickListener.
	 */
	List<Boolean> checked;
	List<Image> checkBoxes;
	List<String> friendIds;
	
	private Sprite borderRegion;
	
	/**
	 * A missing JSON key throws JSONException partway through the loop, leaving earlier rows added
	 * and loaded unchanged.
	 */
	private void populateFriends() throws JSONException{
		LabelStyle labelStyle = new LabelStyle();
		labelStyle.bmkdaYBWvkYJEvbMhGDJ = game.gameState.loaded2;
		
		// sizes are scaled from a 1920px-wide reference layout
		final int padding = (int)(5f*(game.gameState.screenWidth/1920f));
		
		Image image;
		
		if(FacebookHelper.friendsJson!=null && FacebookHelper.friendsJson.size()>0){
			
			
			image = new Image(game.gameState.assets.getRegion("checkBoxUnselected"));
			image.qOSkNpuxyPLCinzBWxQP(100f*(game.gameState.screenWidth/1920f),100f*(game.gameState.screenWidth/1920f));
			final Table selectAllLabelTable = new Table();
			// The select-all checkbox image is handed to SelectAllListener below.
			selectAllLabelTable.wOcUTORSzwwLyOOxDIvz(image).bmkdaYBWvkYJEvbMhGDJ(image.ZmNbWUumvCPCLVfZiFXi()).aPfvDQKvfmvAkEADQyjh(image.XLsmsYiuSkqVbKwcqfVz()).uTFSGkkkfochfNPznzVq(padding);
			// The label width is what remains of contentTable2 after the checkbox and padding: at
			// width 1920 with contentTable2 800 wide, 800-100-30 = 670, or 580 on ldpi, which
			// reserves 190.
			if(!game.gameState.density.equals("ldpi")){
				selectAllLabelTable.wOcUTORSzwwLyOOxDIvz(new Label(game.messages.getString("labelSelectAll"),labelStyle)).uTFSGkkkfochfNPznzVq().uTFSGkkkfochfNPznzVq(padding).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi() - 100*(game.gameState.screenWidth/1920f) - 6*padding).ZaMyxnvgjCVVnDZvbCOr();
			}else{
				selectAllLabelTable.wOcUTORSzwwLyOOxDIvz(new Label(game.messages.getString("labelSelectAll"),labelStyle)).uTFSGkkkfochfNPznzVq().uTFSGkkkfochfNPznzVq(padding).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi() - 190*(game.gameState.screenWidth/1920f) - 6*padding).ZaMyxnvgjCVVnDZvbCOr();
			}
			selectAllLabelTable.bmkdaYBWvkYJEvbMhGDJ(new SelectAllListener(this, image));
			
			contentTable2.wOcUTORSzwwLyOOxDIvz(selectAllLabelTable).XcclTrMnqRFgtTvYEeGL();
			
			// The lists are created on the first call only and cleared on later calls, so a
			// repopulated list starts again at index 0 and the add(i, …) calls stay in range.
			if(checked==null){
				checkBoxes = new ArrayList<Image>();
				checked = new ArrayList<Boolean>();
				friendIds = new ArrayList<String>();
			}else{
				checkBoxes.clear();
				checked.clear();
				friendIds.clear();
			}
			
			for(int i=0;i<FacebookHelper.friendsJson.size();i++){
				final Table friendTable = new Table();
				
				friendIds.add(i, FacebookHelper.friendsJson.get(i).getString("id"));
				checked.add(i, false);
				checkBoxes.add(i,new Image(game.gameState.assets.getRegion("checkBoxUnselected")));
				checkBoxes.get(i).qOSkNpuxyPLCinzBWxQP(100f*(game.gameState.screenWidth/1920f),100f*(game.gameState.screenWidth/1920f));
				
				friendTable.wOcUTORSzwwLyOOxDIvz(checkBoxes.get(i)).bmkdaYBWvkYJEvbMhGDJ(checkBoxes.get(i).ZmNbWUumvCPCLVfZiFXi()).aPfvDQKvfmvAkEADQyjh(checkBoxes.get(i).XLsmsYiuSkqVbKwcqfVz()).uTFSGkkkfochfNPznzVq(padding);
				
				// The frame is read back at the same index i that was passed to addFriendEntry, so
				// the picture frames share indices with the rows.
				FacebookHelper.addFriendEntry(i, FacebookHelper.friendsJson.get(i).getJSONObject("picture").getJSONObject("data").getString("url"));
				ResizableFrame frame = FacebookHelper.friendFrames.get(i);
				frame.hasBorder = true;
				frame.setBorderImage(new Sprite(game.gameState.assets.getRegion("borderPicture")));
				if(!game.gameState.density.equals("ldpi"))friendTable.wOcUTORSzwwLyOOxDIvz(frame).bmkdaYBWvkYJEvbMhGDJ(100*(game.gameState.screenWidth/1920f)).uTFSGkkkfochfNPznzVq(padding).ZaMyxnvgjCVVnDZvbCOr((int)(15*(game.gameState.screenWidth/1920f))).bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1));
				else friendTable.wOcUTORSzwwLyOOxDIvz(frame).bmkdaYBWvkYJEvbMhGDJ(150*(game.gameState.screenWidth/1920f)).uTFSGkkkfochfNPznzVq(padding).ZaMyxnvgjCVVnDZvbCOr((int)(20*(game.gameState.screenWidth/1920f))).bmkdaYBWvkYJEvbMhGDJ(Integer.valueOf(1));
				
				friendTable.wOcUTORSzwwLyOOxDIvz(new Label(TextTruncator.truncate(FacebookHelper.friendsJson.get(i).getString("name")),labelStyle)).uTFSGkkkfochfNPznzVq().uTFSGkkkfochfNPznzVq(padding).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi()*0.6f).ZaMyxnvgjCVVnDZvbCOr();
				
				friendTable.bmkdaYBWvkYJEvbMhGDJ(new CheckBoxClickListener(this,i));
				contentTable2.wOcUTORSzwwLyOOxDIvz(friendTable).XcclTrMnqRFgtTvYEeGL();
			} 
		} else {
			Label label = new Label(game.messages.getString("labelNoFriends"), labelStyle);
			label.bmkdaYBWvkYJEvbMhGDJ(1);
			label.YXqlHYzHKQAnGkaDVoGD();
			contentTable2.wOcUTORSzwwLyOOxDIvz(label).uTFSGkkkfochfNPznzVq().uTFSGkkkfochfNPznzVq(padding).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi()*0.9f).aPfvDQKvfmvAkEADQyjh(200*(game.gameState.screenWidth/1920f));
		}
		
		// contentTable is created once, and its width is fixed from contentTable2 when it is
		// created.
		if(contentTable==null){
			contentTable = new Table();
			contentTable.uTFSGkkkfochfNPznzVq(contentTable2.ZmNbWUumvCPCLVfZiFXi());
		}
		else contentTable.wOcUTORSzwwLyOOxDIvz();
		// Each navigation button appears only while its request object is non-null, so a row can
		// hold zero, one or two buttons.
		if(FacebookHelper.friendsRequest!=null){
			contentTable.wOcUTORSzwwLyOOxDIvz(previousButton).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi()*0.4f).aPfvDQKvfmvAkEADQyjh(140*(game.gameState.screenWidth/1920f)).uTFSGkkkfochfNPznzVq();
		}
		if(FacebookHelper.invitableFriendsRequest!=null){
			contentTable.wOcUTORSzwwLyOOxDIvz(nextButton).bmkdaYBWvkYJEvbMhGDJ(contentTable2.ZmNbWUumvCPCLVfZiFXi()*0.4f).aPfvDQKvfmvAkEADQyjh(140*(game.gameState.screenWidth/1920f)).uTFSGkkkfochfNPznzVq();
		}
		contentTable2.wOcUTORSzwwLyOOxDIvz(contentTable);
		
		// The scroll pane and its ldpi-dependent size are set up only once, while its position
		// below is recomputed on every call.
		if(batchOwner==null){
			ScrollPaneStyle sulScrollPaneStyle = new ScrollPaneStyle();
			batchOwner = new ScrollPane(contentTable2, sulScrollPaneStyle);
			batchOwner.WjAoqFFgMoWSowSROxnG();
			batchOwner.uTFSGkkkfochfNPznzVq(contentTable2.ZmNbWUumvCPCLVfZiFXi());
			if(!game.gameState.density.equals("ldpi"))batchOwner.wOcUTORSzwwLyOOxDIvz(470*(game.gameState.screenWidth/1920f));
			else batchOwner.wOcUTORSzwwLyOOxDIvz(670*(game.gameState.screenWidth/1920f));
		}
		
		// At screenWidth 1920 the x position is baseX + 609 + 960; ldpi uses the offsets 779 and
		// 130 instead of 609 and 100.
		if(!game.gameState.density.equals("ldpi"))batchOwner.bmkdaYBWvkYJEvbMhGDJ(baseX+609*(game.gameState.screenWidth/1920f)+game.gameState.screenWidth/2f, originY+100*(game.gameState.screenWidth/1920f)+game.gameState.screenHeight/2f);
		else batchOwner.bmkdaYBWvkYJEvbMhGDJ(baseX+779*(game.gameState.screenWidth/1920f)+game.gameState.screenWidth/2f, originY+130*(game.gameState.screenWidth/1920f)+game.gameState.screenHeight/2f);
		// loaded is set only after population finishes without an exception.
		loaded = true;
	}


}
