/*
 * Shows an invite-friends panel that slides in with a close button and a send button, lists the
 * invitable friends in a scroll pane, and slides back out. show() adds the buttons to
 * screen.overlayStage, starts a LoadFriendsTask thread and builds or restarts the slide-in
 * timelines. draw() must then run every frame: while closing is false it advances those timelines,
 * builds the friend rows once FacebookHelper reports them ready, and attaches the scroll pane
 * after the panel lands. To close, createBounces() must build or restart the slide-out timelines
 * before closing is set; draw() then advances them and removes the actors when all three finish.
 */
package com.game.friends;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.Align;
import com.game.Game;
import com.game.facebook.FacebookHelper;
import com.game.facebook.ResizableFrame;
import com.game.level.GameScreen;
import com.game.util.ErrorReporter;
import com.game.util.Emitter;
import com.game.util.TextTruncator;
import com.game.util.Timeline;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class FriendInviteWindow
{
  public TextButton closeButton;
  /**
   * Starts empty in the constructor.
   */
  List<String> friendIds;
  public Sprite background;
  float closeButtonX;
  float closeButtonY;
  public TextButton sendButton;
  private Timeline closeButtonEffect;
  /**
   * Set true on each frame after the slide-in has finished, and false again when the slide-out
   * completes.
   */
  public boolean listLoaded;
  ScrollPane friendScrollPane;
  private Timeline panelEffect;
  /**
   * True from show() until every slide-out timeline has finished.
   */
  public boolean animating;
  GameScreen screen;
  Timeline panelBounce;
  /**
   * Selects the branch in draw(). It must only become true after createBounces() has created
   * panelBounce, closeButtonBounce and sendButtonBounce; otherwise draw() dereferences a null
   * timeline.
   */
  boolean closing;
  /**
   * Resting position of the background in the batch's coordinate space, which begins at minus half
   * the screen width; the overlay-stage actors add half the screen size to these values.
   */
  float panelX;
  float panelY;
  final float height;
  private final float width;
  Timeline closeButtonBounce;
  Game game;
  private Timeline sendButtonEffect;
  Timeline sendButtonBounce;
  float sendButtonX;
  float sendButtonY;
  private Table friendTable;

  public FriendInviteWindow(Game game, GameScreen screen)
  {
    this.game = game;
    this.screen = screen;
    if (game.assets.inviteFriendsWindowAtlas == null) {
      game.assets.loadInviteFriendsWindow();
    }
    // Math.random() lies in [0, 1), so the sum lies in [1, 2) and the cast always gives 1,
    // selecting region "1-1".
    int backgroundNumber = (int)(Math.random() * 1.0D + 1.0D);
    // All sizes are laid out for a 1920 px wide screen and scaled to the real width.
    height = (game.assets.screenWidth / 1920.0F * 773.0F);
    // For example, a 1280 px wide screen gives a scale of 0.667, so height is about 515 and width
    // about 874.
    width = (game.assets.screenWidth / 1920.0F * 1311.0F);
    this.background = new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion(backgroundNumber + "-1"));
    this.background.setSize(width, height);

    // Vertical offsets also scale by screen width, not height. With a 1920x1080 screen, panelX =
    // -960 + 304 = -656 and panelY = -540 + 153 = -387.
    panelX = (-game.assets.screenWidth / 2.0F + game.assets.screenWidth / 1920.0F * 304.0F);
    panelY = (-game.assets.screenHeight / 2.0F + game.assets.screenWidth / 1920.0F * 153.0F);

    closeButtonX = (game.assets.screenWidth / 1920.0F * 355.0F);
    closeButtonY = (game.assets.screenWidth / 1920.0F * 357.0F);
    TextButton.TextButtonStyle closeStyle = new TextButton.TextButtonStyle();
    closeStyle.up = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonCloseUp")));
    closeStyle.down = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonCloseDown")));
    closeStyle.font = game.assets.font;
    closeButton = new TextButton(game.messages.getString("labelClose"), closeStyle);
    closeButton.setSize(230.0F * (game.assets.screenWidth / 1920.0F), 230.0F * (game.assets.screenWidth / 1920.0F));
    // The button starts above the screen at the same y as the first keyframe of closeButtonEffect,
    // so it does not jump when the slide-in starts.
    closeButton.setPosition(closeButtonX, height + game.assets.screenHeight / 2.0F);
    closeButton.addListener(new ResetClickListener2(this, game));

    sendButtonX = (game.assets.screenWidth / 1920.0F * 634.0F);
    sendButtonY = (game.assets.screenWidth / 1920.0F * 237.0F);
    TextButton.TextButtonStyle sendStyle = new TextButton.TextButtonStyle();
    sendStyle.up = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonSendUp")));
    sendStyle.down = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonSendDown")));
    sendStyle.font = game.assets.font;
    sendButton = new TextButton(game.messages.getString("labelSend"), sendStyle);
    sendButton.setSize(230.0F * (game.assets.screenWidth / 1920.0F), 230.0F * (game.assets.screenWidth / 1920.0F));
    sendButton.setPosition(sendButtonX, height + game.assets.screenHeight / 2.0F);
    sendButton.addListener(new SendIdsClickListener(this, game));

    this.background.setPosition(panelX, panelY);

    this.friendIds = new ArrayList<>();
  }

  /**
   * Rebuilds the close button and replaces the field. Any Timeline or stage that already holds the
   * previous button keeps that object.
   */
  private void createCloseButton(Game game)
  {
    closeButtonX = (game.assets.screenWidth / 1920.0F * 355.0F);
    closeButtonY = (game.assets.screenWidth / 1920.0F * 357.0F);
    TextButton.TextButtonStyle closeStyle = new TextButton.TextButtonStyle();
    closeStyle.up = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonCloseUp")));
    closeStyle.down = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonCloseDown")));
    closeStyle.font = game.assets.font;
    closeButton = new TextButton(game.messages.getString("labelClose"), closeStyle);
    closeButton.setSize(230.0F * (game.assets.screenWidth / 1920.0F), 230.0F * (game.assets.screenWidth / 1920.0F));
    closeButton.setPosition(closeButtonX, height + game.assets.screenHeight / 2.0F);
    closeButton.addListener(new ResetClickListener2(this, game));
  }

  /**
   * Rebuilds the send button the same way as the constructor. Timelines built earlier still move
   * the previous button object.
   */
  private void createSendButton(Game game) {
    sendButtonX = (game.assets.screenWidth / 1920.0F * 634.0F);
    sendButtonY = (game.assets.screenWidth / 1920.0F * 237.0F);
    TextButton.TextButtonStyle sendStyle = new TextButton.TextButtonStyle();
    sendStyle.up = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonSendUp")));
    sendStyle.down = new SpriteDrawable(new Sprite(game.assets.inviteFriendsWindowAtlas.findRegion("buttonSendDown")));
    sendStyle.font = game.assets.font;
    sendButton = new TextButton(game.messages.getString("labelSend"), sendStyle);
    sendButton.setSize(230.0F * (game.assets.screenWidth / 1920.0F), 230.0F * (game.assets.screenWidth / 1920.0F));
    sendButton.setPosition(sendButtonX, height + game.assets.screenHeight / 2.0F);
    sendButton.addListener(new SendIdsClickListener(this, game));
  }

  /**
   * Call show() first, because the timelines are only created there. Once the slide-in finishes
   * this adds friendScrollPane, which is built once invitableFriendsReady is true.
   */
  public final void draw(Batch g)
  {
    // Each frame runs only one of the two animation sets, either the slide-in or the slide-out,
    // chosen by closing.
    if (!closing) {
      try {
        // Returns at once after the first build, or while the friends are not yet ready. A
        // JSONException here is only reported, so drawing goes on.
        buildFriendList();
      } catch (JSONException e) {
        ErrorReporter.reportException(e);
      }
      if (!panelEffect.finished) {
        panelEffect.update();
      } else if (panelEffect.playing) {
        if (friendScrollPane != null && friendScrollPane.getParent() == null) {
          screen.overlayStage.addActor(friendScrollPane);
        }
        this.listLoaded = true;
      }

      if (!closeButtonEffect.finished) {
        closeButtonEffect.update();
      }

      if (!sendButtonEffect.finished)
        sendButtonEffect.update();
    }
    else {
      if (!panelBounce.finished) {
        panelBounce.update();
      }

      if (!closeButtonBounce.finished) {
        closeButtonBounce.update();
      }

      if (!sendButtonBounce.finished) {
        sendButtonBounce.update();
      }

      // Cleanup waits for all three timelines, so the actors leave the stage only after the
      // slowest one is out of view.
      if ((closeButtonBounce.finished) && (panelBounce.finished) && (sendButtonBounce.finished))
      {
        animating = false;
        this.listLoaded = false;

        // Both buttons are added together in show(), so the close button's parent serves as the
        // check for both.
        if (closeButton.getParent() != null) {
          closeButton.remove();
          sendButton.remove();
        }
        if (friendScrollPane != null && friendScrollPane.getParent() != null) {
          friendScrollPane.remove();
        }
      }
    }

    // The background is drawn before the title so the text sits on top.
    background.draw(g);
    // The title is only shown once the panel has finished sliding in.
    if (!closing && panelEffect.finished) {
      // The title wraps and is centred within 40% of the panel width, starting 60 scaled pixels in
      // from the panel's left edge.
      game.assets.xLargeFont.draw(g, game.messages.getString("labelWindowShareRecord"), 
        panelX + 60.0F * (game.assets.screenWidth / 1920.0F), 
        680.0F * (game.assets.screenWidth / 1920.0F) + panelY, 
        0.4F * width, 
        Align.center, true);
    }
  }

  /**
   * Unlike draw(), this lets a JSONException from buildFriendList() propagate to the caller.
   * Repeated calls reuse the timelines from the first call and only restart them with begin().
   */
  public final void show()
    throws JSONException
  {
    // The window's own buttons are added after the screen's menu listeners are cleared.
    screen.clearMenuListeners();
    screen.overlayStage.addActor(closeButton);
    screen.overlayStage.addActor(sendButton);
    // The friends are read off the render thread; draw() builds the rows once they arrive.
    new Thread(new LoadFriendsTask(null, game)).start();
    // Slide the panel and buttons in from above with a small bounce.
    if (this.panelEffect == null) {
      this.panelEffect = new Timeline(background);
      // The panel's first keyframe is y = height, above its resting y. With a 1920x1080 screen it
      // then passes -425.7 (below the rest at -387), rises to -348.3 and settles at -387. The
      // buttons start at height plus half the screen height. Because their target y is positive,
      // the factor 1.1 puts them first above their rest and 0.9 puts them below it.
      this.panelEffect.addKeyframe(new Emitter(panelX, height), (short)1);
      this.panelEffect.addKeyframe(new Emitter(panelX, panelY * 1.1F, 0.001F, 10), (short)1);
      this.panelEffect.addKeyframe(new Emitter(panelX, panelY * 0.9F, 0.001F, 5), (short)1);
      this.panelEffect.addKeyframe(new Emitter(panelX, panelY, 0.001F, 5), (short)1);
      this.closeButtonEffect = new Timeline(closeButton);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, height + game.assets.screenHeight / 2.0F), (short)1);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, closeButtonY * 1.1F, 0.001F, 10), (short)1);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, closeButtonY * 0.9F, 0.001F, 5), (short)1);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, closeButtonY, 0.001F, 5), (short)1);
      this.sendButtonEffect = new Timeline(sendButton);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, height + game.assets.screenHeight / 2.0F), (short)1);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, sendButtonY * 1.1F, 0.001F, 10), (short)1);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, sendButtonY * 0.9F, 0.001F, 5), (short)1);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, sendButtonY, 0.001F, 5), (short)1);
    }
    else {
      this.panelEffect.begin();
      this.closeButtonEffect.begin();
      this.sendButtonEffect.begin();
    }
    // This resets the state so that draw() takes the slide-in branch even if an earlier close is
    // still marked.
    this.closing = false;
    this.animating = true;
    // This makes the first attempt right away; if friendsJson is not ready, draw() retries on each
    // frame.
    buildFriendList();
  }

  private void buildFriendList()
    throws JSONException
  {
    // friendTable is assigned before the loop, so the rows are built at most once per window, even
    // if an entry later throws. An empty friendsJson yields a table with no rows inside a scroll
    // pane of the usual size.
    if ((this.friendTable == null) && (FacebookHelper.invitableFriendsReady)) {
      this.friendTable = new Table();
      this.friendTable.setWidth(612.0F * (game.assets.screenWidth / 1920.0F));
      Label.LabelStyle labelStyle = new Label.LabelStyle();
      labelStyle.font = game.assets.whiteOutlineFont;
      // Row i matches entry i of friendsJson, and the row's listener receives the same index.
      for (int i = 0; i < FacebookHelper.friendsJson.size(); i++) {
        Table t = new Table();

        Image checkBox = new Image(game.assets.generalAtlas.findRegion("checkBoxUnselected"));
        checkBox.setSize(100.0F * (game.assets.screenWidth / 1920.0F), 100.0F * (game.assets.screenWidth / 1920.0F));
        t.add(checkBox).width(checkBox.getWidth()).pad(10.0F);

        // This must run before friendFrames.get(i), which expects a frame at index i. A friend
        // entry without picture.data.url throws JSONException, which the callers handle.
        FacebookHelper.addFriendEntry(i, FacebookHelper.friendsJson.get(i).getJSONObject("picture").getJSONObject("data").getString("url"));
        // The frame is fetched by the index just passed to addFriendEntry.
        ResizableFrame actor = FacebookHelper.inviteSprites.get(i);
        actor.hasBorder = true;
        actor.setBorderImage(new Sprite(game.assets.generalAtlas.findRegion("borderPicture")));
        t.add(actor).width(100.0F * (game.assets.screenWidth / 1920.0F)).pad(5.0F);

        // The name is shortened by TextTruncator before it reaches the label, and the cell expands
        // to fill the leftover row width.
        Label name = new Label(TextTruncator.truncate(FacebookHelper.friendsJson.get(i).getString("name")), labelStyle);
        t.add(name).fill().pad(5.0F).minWidth(100.0F).width(400.0F * (game.assets.screenWidth / 1920.0F)).expand();

        t.addListener(new ToggleSelectListener(this, checkBox, i));
        // row() ends the line, so each friend occupies one row of the outer table.
        this.friendTable.add(t).row();
      }
      // The scroll pane is created only once; its width is copied from the table's 612 scaled
      // pixels and its height is 550 scaled pixels.
      if (this.friendScrollPane == null) {
        ScrollPane.ScrollPaneStyle style = new ScrollPane.ScrollPaneStyle();
        this.friendScrollPane = new ScrollPane(this.friendTable, style);
        this.friendScrollPane.layout();
        this.friendScrollPane.setWidth(this.friendTable.getWidth());
        this.friendScrollPane.setHeight(550.0F * (game.assets.screenWidth / 1920.0F));
      }
      // Adding half the screen size moves the panel-space offset into stage coordinates. With a
      // 1920x1080 screen, x = -656 + 609 + 960 = 913 and y = -387 + 100 + 540 = 253.
      this.friendScrollPane.setPosition(panelX + 609.0F * (game.assets.screenWidth / 1920.0F) + game.assets.screenWidth / 2.0F, panelY + game.assets.screenWidth / 1920.0F * 100.0F + game.assets.screenHeight / 2.0F);
    }
  }

  private void createEffects() {
    // This builds the same slide-in keyframes as show(): built on the first call, restarted with
    // begin() on later calls.
    if (this.panelEffect == null) {
      this.panelEffect = new Timeline(background);
      this.panelEffect.addKeyframe(new Emitter(panelX, height), (short)1);
      this.panelEffect.addKeyframe(new Emitter(panelX, panelY * 1.1F, 0.001F, 10), (short)1);
      this.panelEffect.addKeyframe(new Emitter(panelX, panelY * 0.9F, 0.001F, 5), (short)1);
      this.panelEffect.addKeyframe(new Emitter(panelX, panelY, 0.001F, 5), (short)1);
      this.closeButtonEffect = new Timeline(closeButton);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, height + game.assets.screenHeight / 2.0F), (short)1);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, closeButtonY * 1.1F, 0.001F, 10), (short)1);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, closeButtonY * 0.9F, 0.001F, 5), (short)1);
      this.closeButtonEffect.addKeyframe(new Emitter(closeButtonX, closeButtonY, 0.001F, 5), (short)1);
      this.sendButtonEffect = new Timeline(sendButton);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, height + game.assets.screenHeight / 2.0F), (short)1);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, sendButtonY * 1.1F, 0.001F, 10), (short)1);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, sendButtonY * 0.9F, 0.001F, 5), (short)1);
      this.sendButtonEffect.addKeyframe(new Emitter(sendButtonX, sendButtonY, 0.001F, 5), (short)1);
    } else {
      this.panelEffect.begin();
      this.closeButtonEffect.begin();
      this.sendButtonEffect.begin();
    }
  }

  /**
   * The list is removed at once, so it is not visible while the panel slides out. This method does
   * not set closing; the caller must do that afterwards.
   */
  void createBounces() {
    if (this.friendScrollPane != null && this.friendScrollPane.getParent() != null) {
      this.friendScrollPane.remove();
    }
    // Slide the panel and buttons back out with a small bounce.
    if (panelBounce == null) {
      // These keyframes reverse the slide-in. The elements start at rest, pass the 0.9 and 1.1
      // positions, and end at the off-screen start points used by the slide-in effects.
      this.panelBounce = new Timeline(background);
      this.panelBounce.addKeyframe(new Emitter(panelX, panelY), (short)1);
      this.panelBounce.addKeyframe(new Emitter(panelX, panelY * 0.9F, 0.001F, 5), (short)1);
      this.panelBounce.addKeyframe(new Emitter(panelX, panelY * 1.1F, 0.001F, 5), (short)1);
      this.panelBounce.addKeyframe(new Emitter(panelX, height, 0.001F, 10), (short)1);
      this.closeButtonBounce = new Timeline(closeButton);
      this.closeButtonBounce.addKeyframe(new Emitter(closeButtonX, closeButtonY), (short)1);
      this.closeButtonBounce.addKeyframe(new Emitter(closeButtonX, closeButtonY * 0.9F, 0.001F, 5), (short)1);
      this.closeButtonBounce.addKeyframe(new Emitter(closeButtonX, closeButtonY * 1.1F, 0.001F, 5), (short)1);
      this.closeButtonBounce.addKeyframe(new Emitter(closeButtonX, height + game.assets.screenHeight / 2.0F, 0.001F, 10), (short)1);
      this.sendButtonBounce = new Timeline(sendButton);
      this.sendButtonBounce.addKeyframe(new Emitter(sendButtonX, sendButtonY), (short)1);
      this.sendButtonBounce.addKeyframe(new Emitter(sendButtonX, sendButtonY * 0.9F, 0.001F, 5), (short)1);
      this.sendButtonBounce.addKeyframe(new Emitter(sendButtonX, sendButtonY * 1.1F, 0.001F, 5), (short)1);
      this.sendButtonBounce.addKeyframe(new Emitter(sendButtonX, height + game.assets.screenHeight / 2.0F, 0.001F, 10), (short)1);
    } else {
      this.panelBounce.begin();
      this.closeButtonBounce.begin();
      this.sendButtonBounce.begin();
    }
  }

  /**
   * This repeats the slide-in branch of draw() without the null check. friendScrollPane must
   * therefore exist by the time panelEffect finishes.
   */
  private void updateEffects() {
    if (!panelEffect.finished) {
      panelEffect.update();
    } else if (panelEffect.playing) {
      if (friendScrollPane.getParent() == null) {
        screen.overlayStage.addActor(friendScrollPane);
      }
      listLoaded = true;
    }

    if (!closeButtonEffect.finished) {
      closeButtonEffect.update();
    }

    if (!sendButtonEffect.finished)
      sendButtonEffect.update();
  }

  /**
   * This repeats the closing branch of draw(). The final cleanup reads
   * friendScrollPane.getParent() without a null check, so the scroll pane must have been built.
   */
  private void updateBounces()
  {
    if (!panelBounce.finished) {
      panelBounce.update();
    }

    if (!closeButtonBounce.finished) {
      closeButtonBounce.update();
    }

    if (!sendButtonBounce.finished) {
      sendButtonBounce.update();
    }

    if ((closeButtonBounce.finished) && (panelBounce.finished) && (sendButtonBounce.finished))
    {
      this.animating = false;
      this.listLoaded = false;

      if (closeButton.getParent() != null) {
        closeButton.remove();
        sendButton.remove();
      }
      if (friendScrollPane.getParent() != null)
        friendScrollPane.remove();
    }
  }
}
