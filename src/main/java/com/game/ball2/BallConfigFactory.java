package com.game.ball2;

import com.game.LookupTables;
import com.game.Game;

import java.util.ArrayList;
import java.util.List;

public final class BallConfigFactory {

    // ===== CONFIGURATION METHODS =====
    
    private static int maxBalls() {
        return 99;
    }

    private static boolean isDebugMode() {
        return false;
    }

    private static void reset() {
    }

    // ===== PLAYER MANAGEMENT =====
    
    private static User createGameTable() {
        User player = new User();
        player.setId(99);
        player.setMac("Mac");
        player.setName("Desktop");
        player.setMain("S");
        player.setGuide("N");
        
        // Initialize slots
        List<AvatarSlot> slots = new ArrayList<>();
        // Five null placeholders come first, so the later inserts keyed by item type fall inside
        // the list's range.
        for(int i = 0; i < 5; i++) {
            slots.add(i, null);
        }
        
        AvatarSlot defaultBall = new AvatarSlot();
        AvatarItem defaultItem = new AvatarItem();
        defaultItem.setFile("2");
        defaultItem.setLayer(2);
        defaultItem.setActive("S");
        defaultItem.setPrice(10000);
        defaultBall.setAvatarId(2);
        defaultBall.setUserId(99);
        defaultBall.setLayer(2);
        defaultBall.setR(192);
        defaultBall.setG(192);
        defaultBall.setB(192);
        defaultBall.setA(100);
        defaultBall.setColorId(2);
        defaultBall.setItem(defaultItem);
        
        // ArrayList.add(index, e) inserts and shifts rather than replaces. After the five nulls,
        // inserting at type 2 and then at type 3 gives seven entries: [null, null, first ball,
        // second ball, null, null, null]. A type above the current size throws
        // IndexOutOfBoundsException.
        slots.add(defaultBall.getItem().getLayer(), defaultBall);
        
        AvatarItem defaultItem2 = new AvatarItem();
        defaultItem2.setFile("2");
        defaultItem2.setLayer(3);
        defaultItem2.setActive("S");
        defaultItem2.setPrice(15000);
        AvatarSlot defaultBall2 = new AvatarSlot();
        defaultBall2.setAvatarId(2);
        defaultBall2.setLayer(3);
        defaultBall2.setUserId(99);
        defaultBall2.setR(255);
        defaultBall2.setG(0);
        defaultBall2.setB(0);
        defaultBall2.setA(100);
        defaultBall2.setColorId(6);
        defaultBall2.setItem(defaultItem2);
        
        slots.add(defaultBall2.getItem().getLayer(), defaultBall2);
        
        player.setAvatars(slots);
        return player;
    }

    private static Record createDefaultPlayer() {
        // These values match the fallback in getOrCreatePlayer; change both together.
        Record defaultRecord = new Record();
        defaultRecord.setLevel(99);
        defaultRecord.setTimestamp(0L);
        return defaultRecord;
    }

    private static Record getOrCreatePlayer() {
        Record playerRecord = new Record();
        if(Game.scoreData == null) {
            playerRecord.setLevel(99);
            playerRecord.setTimestamp(0L);
        } else {
            // This returns the shared Game.scoreData object itself, so changes to it are
            // seen there too. Only a null value gets a fresh record with level 99 and timestamp 0.
            playerRecord = Game.scoreData;
        }
        return playerRecord;
    }

    // ===== SCORE AND LEVEL UTILITIES =====
    
    private static int defaultScore() {
        return 0;
    }

    private static void clearCache() {
    }

    private static int defaultIndex() {
        return 0;
    }

    private static int defaultCount() {
        return 0;
    }

    private static int defaultLevel() {
        return 0;
    }

    private static void init() {
    }

    // ===== STAGE CONFIGURATION =====
    
    private static int defaultOffset() {
        return 0;
    }

    /**
     * These stage values differ from the base values that applyStageOption writes.
     */
    private static DeviceInfo createStage(User player) {
        DeviceInfo currentStage = new DeviceInfo();
        currentStage.setUserId(player.getId());
        currentStage.setCoins(7500L);
        currentStage.setTimeDestruction(3);
        currentStage.setTimeMagnet(3);
        currentStage.setTimePropulsion(4);
        currentStage.setTimeWind(5);
        currentStage.setTimeWeight(4);
        currentStage.setTimePlume(3);
        currentStage.setEscapes(199);
        return currentStage;
    }

    private static Config createConfig(User player) {
        Config playerConfig = new Config();
        playerConfig.setUserId(player.getId());
        playerConfig.setLanguage("en");
        playerConfig.setSounds("on");
        playerConfig.setMusic("on");
        return playerConfig;
    }

    // ===== GAME STATE MANAGEMENT =====
    
    private static int applyStageOption(User player, DeviceInfo stageInfo, short optionIndex, int value, long duration) {
        // Every stage field is reset to these base values before the single override below, so the
        // override is never lost. An optionIndex outside 0..5 leaves only the base values. The
        // return is always 1.
        stageInfo.setUserId(player.getId());
        stageInfo.setTimeDestruction(3);
        stageInfo.setTimeMagnet(10);
        stageInfo.setTimePropulsion(40);
        stageInfo.setTimeWind(50);
        stageInfo.setTimeWeight(40);
        stageInfo.setTimePlume(30);
        stageInfo.setCoins(duration);
        
        switch(optionIndex) {
            case 0:  stageInfo.setTimeDestruction(value); break;
            case 1:  stageInfo.setTimeMagnet(value); break;
            case 2:  stageInfo.setTimePropulsion(value); break;
            // Index 3 maps to spawn rate and index 4 to max match, not the setter order above.
            case 3:  stageInfo.setTimeWeight(value); break;
            case 4:  stageInfo.setTimeWind(value); break;
            case 5:  stageInfo.setTimePlume(value); break;
        }
        return 1;
    }

    private static int defaultSpeed() {
        return 0;
    }

    private static int defaultDelay() {
        return 0;
    }

    private static int defaultMultiplier() {
        return 1;
    }

    // ===== AVATAR AND BILLING =====
    
    private static Billing createRules() {
        return new Billing();
    }

    private static void flush() {
    }

    /**
     * Each category starts with a free entry at id 0, followed by items 1..n priced at i * 10000.
     * Category 4 instead uses i * 15000, so its last item (13) costs 195000. Any category outside
     * 0..4 returns an empty list.
     */
    private static List<AvatarItem> createBallTypes(int category) {
        List<AvatarItem> inventory = new ArrayList<>();
        
        if(category == 0) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setAvatarId(0);
            defaultBall.setLayer(0);
            defaultBall.setFile("defaultBall");
            defaultBall.setActive("S");
            defaultBall.setFileSample("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 12; i++) {
                AvatarItem item = new AvatarItem();
                item.setAvatarId(i);
                item.setLayer(0);
                item.setFile("" + i);
                item.setActive("S");
                item.setFileSample(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 1) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setAvatarId(0);
            defaultBall.setLayer(1);
            defaultBall.setFile("defaultBall");
            defaultBall.setActive("S");
            defaultBall.setFileSample("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 12; i++) {
                AvatarItem item = new AvatarItem();
                item.setAvatarId(i);
                item.setLayer(1);
                item.setFile(i + "");
                item.setActive("S");
                item.setFileSample(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 2) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setAvatarId(0);
            defaultBall.setLayer(2);
            defaultBall.setFile("defaultBall");
            defaultBall.setActive("S");
            defaultBall.setFileSample("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            // Category 2 has only five paid items, and they are the only ones with rarity "N".
            for(int i = 1; i <= 5; i++) {
                AvatarItem item = new AvatarItem();
                item.setAvatarId(i);
                item.setLayer(2);
                item.setFile(i + "");
                item.setActive("N");
                item.setFileSample(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 3) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setAvatarId(0);
            defaultBall.setLayer(3);
            defaultBall.setFile("defaultBall");
            defaultBall.setActive("S");
            defaultBall.setFileSample("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 10; i++) {
                AvatarItem item = new AvatarItem();
                item.setAvatarId(i);
                item.setLayer(3);
                item.setFile(i + "");
                item.setActive("S");
                item.setFileSample(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 4) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setAvatarId(0);
            defaultBall.setLayer(4);
            defaultBall.setFile("defaultBall");
            defaultBall.setActive("S");
            defaultBall.setFileSample("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 13; i++) {
                AvatarItem item = new AvatarItem();
                item.setAvatarId(i);
                item.setLayer(4);
                item.setFile(i + "");
                item.setActive("S");
                item.setFileSample(i + "");
                item.setPrice(i * 15000);
                inventory.add(item);
            }
        }
        
        return inventory;
    }

    private static AvatarItem createBall(int category, int index) {
        AvatarItem ball = new AvatarItem();
        ball.setAvatarId(index);
        ball.setLayer(category);
        ball.setFile(index + ".png");
        // For example, index 3 in category 2 gives 3 * 1000 + 2 = 3002.
        ball.setPrice(index * 1000 + category);
        
        // Even indexes get "S" and odd ones get "N". A negative odd index gives a remainder of -1,
        // so it also gets "N".
        if(index % 2 == 0) {
            ball.setActive("S");
        } else {
            ball.setActive("N");
        }
        return ball;
    }

    /**
     * Only these four pairs set any field. Any other pair returns an AvatarGain with all fields
     * left at their defaults.
     */
    private static AvatarGain createBonus(int effectType, int subType) {
        AvatarGain bonus = new AvatarGain();
        
        if(effectType == 1 && subType == 1) {
            bonus.setLayer(1);
            bonus.setAvatarId(1);
            bonus.setPowerId("c");
            bonus.setValue(0.05f);
        }
        
        if(effectType == 1 && subType == 2) {
            bonus.setLayer(1);
            bonus.setAvatarId(2);
            bonus.setPowerId("b");
            bonus.setValue(0.10f);
        }
        
        if(effectType == 2 && subType == 2) {
            bonus.setLayer(2);
            bonus.setAvatarId(2);
            bonus.setPowerId("b");
            bonus.setValue(0.15f);
        }
        
        if(effectType == 3 && subType == 2) {
            bonus.setLayer(3);
            bonus.setAvatarId(2);
            bonus.setPowerId("f");
            // This is the only negative ratio.
            bonus.setValue(-0.10f);
        }
        return bonus;
    }

    private static AvatarItem createDefaultBall(int category) {
        AvatarItem defaultItem = new AvatarItem();
        defaultItem.setAvatarId(0);
        defaultItem.setLayer(category);
        defaultItem.setPrice(0);
        defaultItem.setActive("S");
        
        // Category 1 uses a different default image name from the others. These names carry
        // ".png", unlike the plain "defaultBall" used in createBallTypes.
        if(category != 1) {
            defaultItem.setFile("defaultBall.png");
        } else {
            defaultItem.setFile("default.png");
        }
        return defaultItem;
    }

    private static void release() {
    }

    private static boolean canShoot() {
        return true;
    }

    private static boolean isReady() {
        return true;
    }

    private static int defaultStep() {
        return 1;
    }

    // ===== BALL AND GRID INITIALIZATION =====
    
    private static boolean fillBallSlots(User player, int slotCount, int[] rValues, int[] ballTypes) {
        // rValues and ballTypes need at least slotCount entries. Each ballTypes entry that is read
        // must be a valid index into all three LookupTables arrays. The lookups are skipped where
        // rValues is 0.
        List<AvatarSlot> ballSlots = new ArrayList<>();
        
        for(int i = 0; i < slotCount; i++) {
            if(rValues[i] != 0) {
                short red = LookupTables.redValues[ballTypes[i]];
                short green = LookupTables.greenValues[ballTypes[i]];
                short blue = LookupTables.blueValues[ballTypes[i]];
                
                AvatarSlot ballSlot = new AvatarSlot();
                ballSlot.setLayer(i);
                ballSlot.setAvatarId(rValues[i]);
                ballSlot.setUserId(player.getId());
                ballSlot.setR(red);
                ballSlot.setG(green);
                ballSlot.setB(blue);
                ballSlot.setA(100);
                ballSlot.setActive("S");
                ballSlot.setColorId(ballTypes[i]);
                
                AvatarItem ball = new AvatarItem();
                // The item's id and image come from rValues[i], while its type is the column
                // index, not ballTypes[i].
                ball.setAvatarId(rValues[i]);
                ball.setLayer(i);
                ball.setActive("S");
                ball.setFile(rValues[i] + "");
                ballSlot.setItem(ball);
                
                // The list grows by one per pass, so this appends, and list position always equals
                // column i. Empty columns keep a null so later columns stay aligned.
                ballSlots.add(i, ballSlot);
            } else {
                ballSlots.add(i, null);
            }
        }
        
        // The result replaces the slots on Game.user, not on player, which only
        // supplies the owner id. A slotCount of 0 stores an empty list.
        Game.user.setAvatars(ballSlots);
        return true;
    }

    private static boolean canRetry() {
        return true;
    }

    private static boolean isValid() {
        return true;
    }

    private static void dispose() {
    }
}
