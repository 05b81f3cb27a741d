package com.game.ball2;

import com.game.LookupTables;
import com.game.StartScreen;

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
        player.setPlatform("Mac");
        player.setDevice("Desktop");
        player.setTier("S");
        player.setMode("N");
        
        // Initialize slots
        List<AvatarSlot> slots = new ArrayList<>();
        // Five null placeholders come first, so the later inserts keyed by item type fall inside
        // the list's range.
        for(int i = 0; i < 5; i++) {
            slots.add(i, null);
        }
        
        AvatarSlot defaultBall = new AvatarSlot();
        AvatarItem defaultItem = new AvatarItem();
        defaultItem.setImage("2");
        defaultItem.setType(2);
        defaultItem.setRarity("S");
        defaultItem.setPrice(10000);
        defaultBall.setRow(2);
        defaultBall.setOwnerId(99);
        defaultBall.setCol(2);
        defaultBall.setRed(192);
        defaultBall.setGreen(192);
        defaultBall.setBlue(192);
        defaultBall.setAlpha(100);
        defaultBall.setTypeId(2);
        defaultBall.setItem(defaultItem);
        
        // ArrayList.add(index, e) inserts and shifts rather than replaces. After the five nulls,
        // inserting at type 2 and then at type 3 gives seven entries: [null, null, first ball,
        // second ball, null, null, null]. A type above the current size throws
        // IndexOutOfBoundsException.
        slots.add(defaultBall.getItem().getType(), defaultBall);
        
        AvatarItem defaultItem2 = new AvatarItem();
        defaultItem2.setImage("2");
        defaultItem2.setType(3);
        defaultItem2.setRarity("S");
        defaultItem2.setPrice(15000);
        AvatarSlot defaultBall2 = new AvatarSlot();
        defaultBall2.setRow(2);
        defaultBall2.setCol(3);
        defaultBall2.setOwnerId(99);
        defaultBall2.setRed(255);
        defaultBall2.setGreen(0);
        defaultBall2.setBlue(0);
        defaultBall2.setAlpha(100);
        defaultBall2.setTypeId(6);
        defaultBall2.setItem(defaultItem2);
        
        slots.add(defaultBall2.getItem().getType(), defaultBall2);
        
        player.setSlots(slots);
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
        if(StartScreen.scoreData == null) {
            playerRecord.setLevel(99);
            playerRecord.setTimestamp(0L);
        } else {
            // This returns the shared StartScreen.scoreData object itself, so changes to it are
            // seen there too. Only a null value gets a fresh record with level 99 and timestamp 0.
            playerRecord = StartScreen.scoreData;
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
        currentStage.setTimeLimit(7500L);
        currentStage.setRowCount(3);
        currentStage.setColumnCount(3);
        currentStage.setMinMatch(4);
        currentStage.setMaxMatch(5);
        currentStage.setSpawnRate(4);
        currentStage.setScoreBase(3);
        currentStage.setTotalBlocks(199);
        return currentStage;
    }

    private static Config createConfig(User player) {
        Config playerConfig = new Config();
        playerConfig.setUserId(player.getId());
        playerConfig.setLanguage("en");
        playerConfig.setSound("on");
        playerConfig.setMusic("on");
        return playerConfig;
    }

    // ===== GAME STATE MANAGEMENT =====
    
    private static int applyStageOption(User player, DeviceInfo stageInfo, short optionIndex, int value, long duration) {
        // Every stage field is reset to these base values before the single override below, so the
        // override is never lost. An optionIndex outside 0..5 leaves only the base values. The
        // return is always 1.
        stageInfo.setUserId(player.getId());
        stageInfo.setRowCount(3);
        stageInfo.setColumnCount(10);
        stageInfo.setMinMatch(40);
        stageInfo.setMaxMatch(50);
        stageInfo.setSpawnRate(40);
        stageInfo.setScoreBase(30);
        stageInfo.setTimeLimit(duration);
        
        switch(optionIndex) {
            case 0:  stageInfo.setRowCount(value); break;
            case 1:  stageInfo.setColumnCount(value); break;
            case 2:  stageInfo.setMinMatch(value); break;
            // Index 3 maps to spawn rate and index 4 to max match, not the setter order above.
            case 3:  stageInfo.setSpawnRate(value); break;
            case 4:  stageInfo.setMaxMatch(value); break;
            case 5:  stageInfo.setScoreBase(value); break;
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
            defaultBall.setId(0);
            defaultBall.setType(0);
            defaultBall.setImage("defaultBall");
            defaultBall.setRarity("S");
            defaultBall.setLabel("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 12; i++) {
                AvatarItem item = new AvatarItem();
                item.setId(i);
                item.setType(0);
                item.setImage("" + i);
                item.setRarity("S");
                item.setLabel(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 1) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setId(0);
            defaultBall.setType(1);
            defaultBall.setImage("defaultBall");
            defaultBall.setRarity("S");
            defaultBall.setLabel("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 12; i++) {
                AvatarItem item = new AvatarItem();
                item.setId(i);
                item.setType(1);
                item.setImage(i + "");
                item.setRarity("S");
                item.setLabel(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 2) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setId(0);
            defaultBall.setType(2);
            defaultBall.setImage("defaultBall");
            defaultBall.setRarity("S");
            defaultBall.setLabel("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            // Category 2 has only five paid items, and they are the only ones with rarity "N".
            for(int i = 1; i <= 5; i++) {
                AvatarItem item = new AvatarItem();
                item.setId(i);
                item.setType(2);
                item.setImage(i + "");
                item.setRarity("N");
                item.setLabel(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 3) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setId(0);
            defaultBall.setType(3);
            defaultBall.setImage("defaultBall");
            defaultBall.setRarity("S");
            defaultBall.setLabel("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 10; i++) {
                AvatarItem item = new AvatarItem();
                item.setId(i);
                item.setType(3);
                item.setImage(i + "");
                item.setRarity("S");
                item.setLabel(i + "");
                item.setPrice(i * 10000);
                inventory.add(item);
            }
        }
        
        if(category == 4) {
            AvatarItem defaultBall = new AvatarItem();
            defaultBall.setId(0);
            defaultBall.setType(4);
            defaultBall.setImage("defaultBall");
            defaultBall.setRarity("S");
            defaultBall.setLabel("defaultBall");
            defaultBall.setPrice(0);
            inventory.add(defaultBall);
            
            for(int i = 1; i <= 13; i++) {
                AvatarItem item = new AvatarItem();
                item.setId(i);
                item.setType(4);
                item.setImage(i + "");
                item.setRarity("S");
                item.setLabel(i + "");
                item.setPrice(i * 15000);
                inventory.add(item);
            }
        }
        
        return inventory;
    }

    private static AvatarItem createBall(int category, int index) {
        AvatarItem ball = new AvatarItem();
        ball.setId(index);
        ball.setType(category);
        ball.setImage(index + ".png");
        // For example, index 3 in category 2 gives 3 * 1000 + 2 = 3002.
        ball.setPrice(index * 1000 + category);
        
        // Even indexes get "S" and odd ones get "N". A negative odd index gives a remainder of -1,
        // so it also gets "N".
        if(index % 2 == 0) {
            ball.setRarity("S");
        } else {
            ball.setRarity("N");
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
            bonus.setType(1);
            bonus.setSlot(1);
            bonus.setKind("c");
            bonus.setRatio(0.05f);
        }
        
        if(effectType == 1 && subType == 2) {
            bonus.setType(1);
            bonus.setSlot(2);
            bonus.setKind("b");
            bonus.setRatio(0.10f);
        }
        
        if(effectType == 2 && subType == 2) {
            bonus.setType(2);
            bonus.setSlot(2);
            bonus.setKind("b");
            bonus.setRatio(0.15f);
        }
        
        if(effectType == 3 && subType == 2) {
            bonus.setType(3);
            bonus.setSlot(2);
            bonus.setKind("f");
            // This is the only negative ratio.
            bonus.setRatio(-0.10f);
        }
        return bonus;
    }

    private static AvatarItem createDefaultBall(int category) {
        AvatarItem defaultItem = new AvatarItem();
        defaultItem.setId(0);
        defaultItem.setType(category);
        defaultItem.setPrice(0);
        defaultItem.setRarity("S");
        
        // Category 1 uses a different default image name from the others. These names carry
        // ".png", unlike the plain "defaultBall" used in createBallTypes.
        if(category != 1) {
            defaultItem.setImage("defaultBall.png");
        } else {
            defaultItem.setImage("default.png");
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
                short red = LookupTables.primaryTable[ballTypes[i]];
                short green = LookupTables.secondaryTable[ballTypes[i]];
                short blue = LookupTables.tertiaryTable[ballTypes[i]];
                
                AvatarSlot ballSlot = new AvatarSlot();
                ballSlot.setCol(i);
                ballSlot.setRow(rValues[i]);
                ballSlot.setOwnerId(player.getId());
                ballSlot.setRed(red);
                ballSlot.setGreen(green);
                ballSlot.setBlue(blue);
                ballSlot.setAlpha(100);
                ballSlot.setStyle("S");
                ballSlot.setTypeId(ballTypes[i]);
                
                AvatarItem ball = new AvatarItem();
                // The item's id and image come from rValues[i], while its type is the column
                // index, not ballTypes[i].
                ball.setId(rValues[i]);
                ball.setType(i);
                ball.setRarity("S");
                ball.setImage(rValues[i] + "");
                ballSlot.setItem(ball);
                
                // The list grows by one per pass, so this appends, and list position always equals
                // column i. Empty columns keep a null so later columns stay aligned.
                ballSlots.add(i, ballSlot);
            } else {
                ballSlots.add(i, null);
            }
        }
        
        // The result replaces the slots on StartScreen.preferences, not on player, which only
        // supplies the owner id. A slotCount of 0 stores an empty list.
        StartScreen.preferences.setSlots(ballSlots);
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
