/*
 * Drives an on-screen charge gauge for the wind effect. The constructor loads the wind and clock
 * art and creates the body. onStart runs each unpaused frame: on the first active frame of a cycle
 * it builds the three gauge sprites and their slide-in timelines, then it tints and fills the
 * gauge from screen.ball.windTime over windDuration. Once windTime reaches windDuration, two exit
 * timelines move the back and face sprites out. When the face timeline finishes, the launcher
 * clears the screen's wind flags, stops the ball shaking and marks its slot free in
 * screen.freeSlots. The private helpers each hold a copy of one stage of onStart.
 */
package com.game.effects.pool;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.utils.ObjectMap;
import com.game.Game;
import com.game.assets.AssetLoader;
import com.game.level.GameScreen;
import com.game.util.Emitter;
import com.game.util.Timeline;
import com.game.util.VisionCone;

/**
 * Kinematic sensor effect driven by a charge gauge. On attach, three strip bodies run intro
 * timelines and the gauge colour follows the fill. At full charge, exit timelines run and the
 * launcher marks itself done.
 */
public class PowerLauncher extends MovingPlatform {
    /**
     * X position where the intro timelines stop and the exit timelines start: baseWidth scaled by
     * screenWidth/1920, recomputed on every attach.
     */
    private float clockX;
    private Sprite clockBack;
    private Sprite clockFace;
    private Sprite clockHand;
    /**
     * active6 stays true while a cycle runs; once the exit finishes it is cleared, and onStart
     * does nothing until onReset sets it again. resetting makes onReset keep the current slot and
     * position, and the next active onStart clears it.
     */
    private boolean active6=true, resetting;
    /**
     * The front, middle and rear timelines drive clockBack, clockFace and clockHand in; top and
     * bottom drive only clockBack and clockFace out. Each group is built once and restarted with
     * begin() on later cycles.
     */
    private Timeline frontChain, middleChain, rearChain, topChain, bottomChain;
    /**
     * Width of clockFace captured at attach time and baked into the keyframes built in that cycle.
     */
    private float clockWidth;
    /**
     * Set once the gauge, sprites and intro timelines are prepared for the current cycle; onReset
     * clears it so the next active frame prepares them again.
     */
    private boolean attached;
    /**
     * powerPercent is windTime as a percentage of windDuration, recomputed every active frame;
     * clockY is the slot's scaled vertical offset, shared by every keyframe.
     */
    private float powerPercent, clockY;
    public static float startAngle=270, maxAngle=270;
    /**
     * False until the exit timelines have been set up for this cycle; the frame that sets it also
     * makes the first step of both exit timelines.
     */
    private boolean secondChainReady;

    public PowerLauncher(Game parent, GameScreen bodySpriteSync, float startX, float startY, short type){
        super(parent, bodySpriteSync);

        // The type argument is kept as the body's group index.
        this.groupIndex=type;
        frameCount=0;
        baseWidth=270;
        baseHeight=270;
        minOffsetRatio=0.85f;

        layer=0;
        chance=1;
        axisMode=2;
        // Kinematic, so the body moves only by set velocity or position and is not pushed by other
        // bodies.
        bodyType= com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
        hasVerticalAnimation=true;
        verticalActive=true;
        verticalMode=2;
        verticalLooping=true;

        verticalInterval=2f;
        verticalFrameDuration=0.05f;

        // A single outline, the unit square traced (0,0), (0,1), (1,1), (1,0).
        vertexSets.add(new float[] {0, 0, 0, 1, 1, 1, 1, 0});
        // Load the wind atlas and its animation frames on first use
        if(game.assets.windRegions==null){
            AssetLoader assets=game.assets;
            // The atlas path is the image directory plus "/objects/wind.pack"; the null check on
            // windRegions makes this lookup happen once per AssetLoader, and later launchers reuse
            // the cached map.
            assets.windAtlas=assets.assetManager2.get(String.valueOf(assets.imageDirectory)+"/objects/wind.pack", TextureAtlas.class);
            assets.windRegions=new ObjectMap<>();
            // Runs once, for i = 0. It reads frames "1-1" to "1-N", with N =
            // EffectConstants.windFrameCounts[0], and caches them under key 0.
            for(int i=0;i<=0;i++){
                // TextureAtlas.findRegion returns null for a name it lacks, so any missing frame
                // name leaves a null slot in this array.
                TextureRegion[] frames=new TextureRegion[EffectConstants.windFrameCounts[0]];
                for(int j=0;j<EffectConstants.windFrameCounts[0];j++){
                    frames[j]=assets.windAtlas.findRegion(String.valueOf(1)+"-"+(j+1));
                }
                assets.windRegions.put(Integer.valueOf(0), frames);
            }
        }
        // clockAtlas must be ready before onStart, which builds the strip bodies from it.
        if(game.assets.clockFrames==null){
            game.assets.loadClocks();
        }
        // Height scaled to a 1920-wide reference. For example, slotIndex 0.5 with baseHeight 270 on a
        // 1280-wide screen gives 0.5*270*(1280/1920) = 90.
        clockY=slotIndex*baseHeight*(game.assets.screenWidth/1920f);

        // chance is set to 1 above and Math.random() returns a value in [0, 1), so the test always
        // passes and the body is always created. The wind frame map and atlas are passed in with
        // the short value 606.
        if(alwaysActive||Math.random()<chance)createBody(startX, startY, game.assets.windRegions, game.assets.windAtlas, (short)606);
    }

    @Override
    public final void onReset(){
        // Zeroing windTime empties the gauge, and clearing attached and secondChainReady makes the
        // next active onStart rebuild or restart both timeline groups.
        active6=true;
        screen.ball.windTime=0;
        attached=false;
        secondChainReady=false;
        // While resetting is set, slotIndex, clockY and position are kept, so a recenter leaves the
        // launcher where it is. update clears the flag on the next active frame.
        if(!resetting){
            // A fresh slot comes from the screen; the same slotIndex is later marked free in
            // screen.freeSlots when the exit finishes.
            slotIndex=screen.acquireSlot();
            clockY=slotIndex*baseHeight*(game.assets.screenWidth/1920f);
            // The y offset is the same value just stored in clockY, so the body sits clockY units
            // above verticalOrigin.
            setPosition(horizontalAnchor, verticalOrigin+slotIndex*baseHeight*(game.assets.screenWidth/1920f), true);
        }
    }

    /**
     * Restarts the cycle in place: resetting is raised before reset so that reset skips
     * recomputing slotIndex and moving the body.
     */
    private void recenter(){
        screen.windRestart=false;
        resetting=true;
        onReset();
        // The rotations and positions touch the sprites, so this only works after onStart has
        // attached once and created clockBack, clockFace and clockHand.
        clockBack.setRotation(0f);
        clockFace.setRotation(0f);
        clockHand.setRotation(0f);
        clockBack.setPosition(clockX, clockY);
        clockFace.setPosition(clockX, clockY);
        clockHand.setPosition(clockX, clockY);
    }

    /**
     * Per-frame driver; nothing runs while screen.paused is true, so timelines and the gauge
     * freeze in place.
     */
    @Override
    public final void onStart(){
        if(!screen.paused){
            // A restart request from the screen is consumed here. Raising resetting before onReset
            // keeps the slot and body position, and the three sprites are straightened and snapped
            // to (clockX, clockY). The sprites must already exist at this point.
            if(screen.windRestart){
                screen.windRestart=false;
                resetting=true;
                onReset();
                clockBack.setRotation(0f);
                clockFace.setRotation(0f);
                clockHand.setRotation(0f);
                clockBack.setPosition(clockX, clockY);
                clockFace.setPosition(clockX, clockY);
                clockHand.setPosition(clockX, clockY);
            }
            if(active6){
                // The resetting flag lives one frame: it is cleared on the first active frame
                // after a restart, and windTime is zeroed again.
                if(resetting){
                    resetting=false;
                    screen.ball.windTime=0;
                }
                if(!attached){
                    // Sprites come from the clock atlas regions "1-1", "1-2" and "1-3", and the
                    // screen's gauge is built from them only on the first attach; later attaches
                    // reuse both.
                    if(clockBack==null){
                        clockBack=new Sprite(game.assets.clockAtlas.findRegion("1-1"));
                        clockFace=new Sprite(game.assets.clockAtlas.findRegion("1-2"));
                        clockHand=new Sprite(game.assets.clockAtlas.findRegion("1-3"));
                        screen.windGauge=new VisionCone(game, clockFace, clockBack,clockHand, new PolygonSpriteBatch());
                    }
                    // The gauge starts one face width left of x = 0, at clockY, with zero
                    // progress.
                    screen.windGauge.sprite.setPosition(-clockFace.getWidth(), clockY);
                    screen.windGauge.setProgress(0f);
                    attached=true;
                    screen.windActive =true;
                    clockWidth=clockFace.getWidth();
                    // For example, baseWidth 270 on a 1280-wide screen gives 270*(1280/1920) =
                    // 180.
                    clockX=baseWidth*(game.assets.screenWidth/1920f);
                    // On first build the keyframes capture clockX, clockY and clockWidth as they
                    // are now. All three intro timelines get identical keyframes, so back, face
                    // and hand move as one.
                    if(frontChain==null){
                        frontChain=new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
                        // The first keyframe puts the sprite at x = -baseWidth, left of x = 0, and
                        // later ones at clockX, so the sprites slide in from the left.
                        frontChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
                        frontChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
                        frontChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
                        frontChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
                        frontChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);

                        middleChain=new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
                        middleChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
                        middleChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
                        middleChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
                        middleChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
                        middleChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);

                        rearChain=new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
                        rearChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
                        rearChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
                        rearChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
                        rearChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
                        rearChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);
                    }
                    else{
                        // On later attaches the chains are restarted rather than rebuilt. Only
                        // y is rewritten, because clockY may have changed in reset while the
                        // other keyframe values stay as first built.
                        frontChain.begin();
                        middleChain.begin();
                        rearChain.begin();
                        // The loop bounds all three timelines by frontChain's size; this holds
                        // because each was built with the same five keyframes.
                        for(int i=0;i<frontChain.keyframes.size();i++){
                            frontChain.keyframes.get(i).y=clockY;
                            middleChain.keyframes.get(i).y=clockY;
                            rearChain.keyframes.get(i).y=clockY;
                        }
                    }
                    // Zeroing windTime starts the charge from the attach frame. isShaking stays on
                    // until the exit completes.
                    screen.ball.windTime=0;
                    screen.ball.isShaking=true;
                }
                // Only frontChain's finished flag gates all three; middle and rear have the same
                // keyframes, so they are stepped on exactly the same frames.
                if(!frontChain.finished){
                    frontChain.update();
                    if(middleChain!=null)middleChain.update();
                    if(rearChain!=null)rearChain.update();
                }

                // For example, windTime 1.5 with windDuration 2 gives 75. That is not above 75, so
                // it falls to the above-50 branch and the gauge turns yellow.
                powerPercent=100*screen.ball.windTime/ screen.ball.windDuration;
                // All thresholds are strict: exactly 50 takes the above-25 tint, and exactly 25
                // takes the last tint.
                if(powerPercent>75){
                    screen.windGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1f);
                }
                else if(powerPercent>50){
                    screen.windGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
                }
                else if(powerPercent>25){
                    screen.windGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1f);
                }
                else{
                    screen.windGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1f);
                }

                // At full charge setProgress is no longer called, so the gauge keeps the last
                // value it got below full.
                if(screen.ball.windTime >= screen.ball.windDuration){
                    if(!secondChainReady){
                        // The exit timelines reuse clockX, clockY and clockWidth from the current
                        // attach. The last keyframe returns to x = -baseWidth, where the intro
                        // began. clockHand has no exit timeline.
                        if(topChain==null){
                            topChain=new Timeline(clockBack);
                            topChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
                            topChain.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short)2);
                            topChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
                            topChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short)1);

                            bottomChain=new Timeline(clockFace);
                            bottomChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
                            bottomChain.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short)2);
                            bottomChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
                            bottomChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short)1);
                        }
                        else{
                            topChain.begin();
                            bottomChain.begin();
                            // Both exit timelines were built with the same four keyframes, so
                            // topChain's size bounds bottomChain too.
                            for(int i=0;i<topChain.keyframes.size();i++){
                                topChain.keyframes.get(i).y=clockY;
                                bottomChain.keyframes.get(i).y=clockY;
                            }
                        }
                        // bottomChain is stepped before topChain in every branch; keep that verticalMode
                        // when editing.
                        bottomChain.update();
                        topChain.update();
                        secondChainReady=true;
                    }
                    else if(bottomChain.finished){
                        // Clearing active6 idles the launcher, horizontalDone marks it finished,
                        // and the screen's wind flags, the shake and the slot are released
                        // together.
                        active6=false;
                        horizontalDone=true;
                        screen.windActive =false;
                        screen.windStarted =false;
                        screen.ball.isShaking = false;
                        screen.freeSlots.set(slotIndex, true);
                    }
                    else{
                        bottomChain.update();
                        topChain.update();
                    }
                }
                else screen.windGauge.setProgress(powerPercent);
            }
        }
    }

    /**
     * Same steps as onStart's attach block, except that it leaves windTime and isShaking
     * untouched.
     */
    private void attachStrips(){
        if(clockBack==null){
            clockBack=new Sprite(game.assets.clockAtlas.findRegion("1-1"));
            clockFace=new Sprite(game.assets.clockAtlas.findRegion("1-2"));
            clockHand=new Sprite(game.assets.clockAtlas.findRegion("1-3"));
            screen.windGauge=new VisionCone(game, clockFace, clockBack,clockHand, new PolygonSpriteBatch());
        }
        screen.windGauge.sprite.setPosition(-clockFace.getWidth(), clockY);
        screen.windGauge.setProgress(0f);
        attached=true;
        screen.windActive =true;
        clockWidth=clockFace.getWidth();
        clockX=baseWidth*(game.assets.screenWidth/1920f);
        if(frontChain==null){
            frontChain=new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
            frontChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
            frontChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
            frontChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
            frontChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
            frontChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);

            middleChain=new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
            middleChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
            middleChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
            middleChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
            middleChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
            middleChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);

            rearChain=new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
            rearChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
            rearChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
            rearChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
            rearChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
            rearChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);
        }
        else{
            frontChain.begin();
            middleChain.begin();
            rearChain.begin();
            for(int i=0;i<frontChain.keyframes.size();i++){
                frontChain.keyframes.get(i).y=clockY;
                middleChain.keyframes.get(i).y=clockY;
                rearChain.keyframes.get(i).y=clockY;
            }
        }
    }

    /**
     * Steps the three intro timelines until frontChain reports finished, with the same gating as
     * onStart.
     */
    private void updateIntroChains(){
        if(!frontChain.finished){
            frontChain.update();
            if(middleChain!=null)middleChain.update();
            if(rearChain!=null)rearChain.update();
        }
    }

    /**
     * Same tint, fill and exit sequence as onStart from the percentage onward; it relies on the
     * sprites, the gauge and clockX having been set by an attach first.
     */
    private void updateGauge(){
        powerPercent=100* screen.ball.windTime / screen.ball.windDuration;
        if(powerPercent>75){
            screen.windGauge.sprite.setColor(0.92941177f, 0.3882353f, 0.3882353f, 1f);
        }
        else if(powerPercent>50){
            screen.windGauge.sprite.setColor(com.badlogic.gdx.graphics.Color.YELLOW);
        }
        else if(powerPercent>25){
            screen.windGauge.sprite.setColor(0.46666667f, 0.7294118f, 0.9098039f, 1f);
        }
        else{
            screen.windGauge.sprite.setColor(0.4f, 0.7921569f, 0.2627451f, 1f);
        }

        if(screen.ball.windTime >= screen.ball.windDuration){
            if(!secondChainReady){
                if(topChain==null){
                    topChain=new Timeline(clockBack);
                    topChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
                    topChain.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short)2);
                    topChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
                    topChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short)1);

                    bottomChain=new Timeline(clockFace);
                    bottomChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
                    bottomChain.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short)2);
                    bottomChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
                    bottomChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short)1);
                }
                else{
                    topChain.begin();
                    bottomChain.begin();
                    for(int i=0;i<topChain.keyframes.size();i++){
                        topChain.keyframes.get(i).y=clockY;
                        bottomChain.keyframes.get(i).y=clockY;
                    }
                }
                bottomChain.update();
                topChain.update();
                secondChainReady=true;
            }
            else if(bottomChain.finished){
                active6=false;
                horizontalDone=true;
                screen.windActive =false;
                screen.windStarted =false;
                screen.ball.isShaking = false;
                screen.freeSlots.set(slotIndex, true);
            }
            else{
                bottomChain.update();
                topChain.update();
            }
        }
        else screen.windGauge.setProgress(powerPercent);
    }

    /**
     * Builds or restarts the three intro timelines without creating sprites. It needs clockBack,
     * clockFace and clockHand to exist, and it uses whatever clockX and clockWidth currently hold,
     * which is zero before the first attach.
     */
    private void buildIntroChains(){
        if(frontChain==null){
            frontChain=new Timeline(clockBack, com.badlogic.gdx.math.Interpolation.linear);
            frontChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
            frontChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
            frontChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
            frontChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
            frontChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);

            middleChain=new Timeline(clockFace, com.badlogic.gdx.math.Interpolation.linear);
            middleChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
            middleChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
            middleChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
            middleChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
            middleChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);

            rearChain=new Timeline(clockHand, com.badlogic.gdx.math.Interpolation.linear);
            rearChain.addKeyframe(new Emitter(-baseWidth, clockY), (short)1);
            rearChain.addKeyframe(new Emitter(clockX, clockY, 0.001f, 8), (short)1);
            rearChain.addKeyframe(new Emitter(clockX, clockY, -30f, clockWidth), (short)2);
            rearChain.addKeyframe(new Emitter(clockX, clockY, 10f, 0f), (short)2);
            rearChain.addKeyframe(new Emitter(clockX, clockY, 0f, 0f), (short)2);
        }
        else{
            frontChain.begin();
            middleChain.begin();
            rearChain.begin();
            for(int i=0;i<frontChain.keyframes.size();i++){
                frontChain.keyframes.get(i).y=clockY;
                middleChain.keyframes.get(i).y=clockY;
                rearChain.keyframes.get(i).y=clockY;
            }
        }
    }

    /**
     * Builds or restarts the two exit timelines only; unlike onStart it neither steps them nor
     * sets secondChainReady.
     */
    private void buildExitChains(){
        if(topChain==null){
            topChain=new Timeline(clockBack);
            topChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
            topChain.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short)2);
            topChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
            topChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short)1);

            bottomChain=new Timeline(clockFace);
            bottomChain.addKeyframe(new Emitter(clockX, clockY), (short)1);
            bottomChain.addKeyframe(new Emitter(clockX, clockY, -10f, clockWidth), (short)2);
            bottomChain.addKeyframe(new Emitter(clockX, clockY, 30f, 0f), (short)2);
            bottomChain.addKeyframe(new Emitter(-baseWidth, clockY, 0.001f, 8), (short)1);
        }
        else{
            topChain.begin();
            bottomChain.begin();
            for(int i=0;i<topChain.keyframes.size();i++){
                topChain.keyframes.get(i).y=clockY;
                bottomChain.keyframes.get(i).y=clockY;
            }
        }
    }
}
