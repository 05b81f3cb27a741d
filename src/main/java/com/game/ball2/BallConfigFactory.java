/*
 * Builds fixed default records for a ball game: a user with two preset avatar slots, a score,
 * stage timers and coins, settings, per-layer shop inventories and avatar bonuses. It also has
 * helpers that read or write the shared Game state. Every method is private and static, and none
 * of them calls another. Only getOrCreateScore reads Game.scoreData, and only saveAvatarSlots
 * writes Game.user.
 */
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
    
    private static User createDefaultUser() {
        // The id 99 set here is also the userId on both preset slots and on the fallback score
        // record, so all of these records name the same owner.
        User player = new User();
        player.setId(99);
        player.setMac("Mac");
        player.setName("Desktop");
        player.setMain("S");
        player.setGuide("N");
        
        // Initialize slots
        List<AvatarSlot> slots = new ArrayList<>();
        // List.add(index, value) inserts and shifts later entries right; it does not overwrite, so
        // the two slot insertions below grow the list past these five placeholders. Traced:
        // inserting at index 2 gives [null, null, slot, null, null, null], then inserting at index
        // 3 gives [null, null, slot, slot2, null, null, null], seven entries in all.
        for(int i = 0; i < 5; i++) {
            slots.add(i, null);
        }
        
        AvatarSlot defaultSlot = new AvatarSlot();
        AvatarItem defaultItem = new AvatarItem();
        defaultItem.setFile("2");
        defaultItem.setLayer(2);
        defaultItem.setActive("S");
        defaultItem.setPrice(10000);
        defaultSlot.setAvatarId(2);
        defaultSlot.setUserId(99);
        defaultSlot.setLayer(2);
        defaultSlot.setR(192);
        defaultSlot.setG(192);
        defaultSlot.setB(192);
        defaultSlot.setA(100);
        defaultSlot.setColorId(2);
        defaultSlot.setItem(defaultItem);
        
        // The insertion index comes from the item's layer, not the slot's own layer field, though
        // both are 2 here. An item layer larger than the current list size would throw
        // IndexOutOfBoundsException.
        slots.add(defaultSlot.getItem().getLayer(), defaultSlot);
        
        AvatarItem defaultItem2 = new AvatarItem();
        defaultItem2.setFile("2");
        defaultItem2.setLayer(3);
        defaultItem2.setActive("S");
        defaultItem2.setPrice(15000);
        AvatarSlot defaultSlot2 = new AvatarSlot();
        defaultSlot2.setAvatarId(2);
        defaultSlot2.setLayer(3);
        defaultSlot2.setUserId(99);
        defaultSlot2.setR(255);
        defaultSlot2.setG(0);
        defaultSlot2.setB(0);
        defaultSlot2.setA(100);
        defaultSlot2.setColorId(6);
        defaultSlot2.setItem(defaultItem2);
        
        slots.add(defaultSlot2.getItem().getLayer(), defaultSlot2);
        
        player.setAvatars(slots);
        return player;
    }

    private static Record createDefaultScore() {
        // These values match the fallback in getOrCreateScore; change both together.
        Record defaultScore = new Record();
        defaultScore.setUserId(99);
        defaultScore.setScore(0L);
        return defaultScore;
    }

    private static Record getOrCreateScore() {
        Record score = new Record();
        if(Game.scoreData == null) {
            score.setUserId(99);
            score.setScore(0L);
        } else {
            // This returns the shared Game.scoreData object itself, so changes to it are
            // seen there too. Only a null value gets a fresh record with userId 99 and score 0.
            score = Game.scoreData;
        }
        return score;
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
     * These stage values differ from the base values that applyUpgrade writes.
     */
    private static DeviceInfo createDefaultGame(User player) {
        // Only the userId comes from player, so player must be non-null. Coins 7500 and escapes
        // 199 are fixed, and escapes is set only here, never in applyUpgrade.
        DeviceInfo game = new DeviceInfo();
        game.setUserId(player.getId());
        game.setCoins(7500L);
        game.setTimeDestruction(3);
        game.setTimeMagnet(3);
        game.setTimePropulsion(4);
        game.setTimeWind(5);
        game.setTimeWeight(4);
        game.setTimePlume(3);
        game.setEscapes(199);
        return game;
    }

    private static Config createConfig(User player) {
        // The owner id is copied from player; language, sounds and music are always the same fixed
        // strings.
        Config playerConfig = new Config();
        playerConfig.setUserId(player.getId());
        playerConfig.setLanguage("en");
        playerConfig.setSounds("on");
        playerConfig.setMusic("on");
        return playerConfig;
    }

    // ===== GAME STATE MANAGEMENT =====
    
    private static int applyUpgrade(User player, DeviceInfo game, short upgradeType, int time, long coins) {
        // Every stage field is reset to these base values before the single override below, so the
        // override is never lost. An upgradeType outside 0..5 leaves only the base values. The
        // return is always 1.
        game.setUserId(player.getId());
        game.setTimeDestruction(3);
        game.setTimeMagnet(10);
        game.setTimePropulsion(40);
        game.setTimeWind(50);
        game.setTimeWeight(40);
        game.setTimePlume(30);
        game.setCoins(coins);
        
        // Case 3 writes weight and case 4 writes wind, which differs from the order of the base
        // assignments above. For example, upgradeType 4 with time 60 sets wind to 60 and leaves
        // weight at its base of 40.
        switch(upgradeType) {
            case 0:  game.setTimeDestruction(time); break;
            case 1:  game.setTimeMagnet(time); break;
            case 2:  game.setTimePropulsion(time); break;
            case 3:  game.setTimeWeight(time); break;
            case 4:  game.setTimeWind(time); break;
            case 5:  game.setTimePlume(time); break;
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
    
    private static Billing createBilling() {
        // The Billing is returned exactly as its constructor leaves it, with no fields set here.
        return new Billing();
    }

    private static void flush() {
    }

    /**
     * Each category from 0 to 4 starts with a free "defaultBall" item with avatarId 0 and adds
     * numbered items after it. Any other category returns an empty list. List sizes are 13, 13, 6,
     * 11 and 14 for categories 0 to 4.
     */
    private static List<AvatarItem> createAvatarItems(int category) {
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
                // "" + i and i + "" both give the plain decimal form, so file and sample names are
                // "1" to "12" with no extension.
                item.setFile("" + i);
                item.setActive("S");
                item.setFileSample(i + "");
                // Prices rise linearly with the id, so item 12 costs 120000.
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
            
            for(int i = 1; i <= 5; i++) {
                AvatarItem item = new AvatarItem();
                item.setAvatarId(i);
                item.setLayer(2);
                item.setFile(i + "");
                // Only the layer 2 numbered items are marked "N"; their layer's default item and
                // every item in the other categories are "S".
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
                // Layer 4 uses a step of 15000 instead of 10000, so item 13 costs 195000.
                item.setPrice(i * 15000);
                inventory.add(item);
            }
        }
        
        return inventory;
    }

    private static AvatarItem createAvatarItem(int category, int avatarId) {
        AvatarItem item = new AvatarItem();
        item.setAvatarId(avatarId);
        item.setLayer(category);
        item.setFile(avatarId + ".png");
        // Price is avatarId times 1000 plus the category: category 3 with avatarId 4 gives 4003.
        // That item is "S" because 4 is even, while avatarId 5 gives 5003 and "N"; a negative odd
        // id also gives "N", since its remainder is -1.
        item.setPrice(avatarId * 1000 + category);
        
        if(avatarId % 2 == 0) {
            item.setActive("S");
        } else {
            item.setActive("N");
        }
        return item;
    }

    private static AvatarGain createAvatarGain(int layer, int avatarId) {
        AvatarGain gain = new AvatarGain();
        
        // The four (layer, avatarId) pairs are distinct, so at most one block fills the gain. Any
        // other pair returns the AvatarGain with none of these setters called. The layer 3 bonus
        // is the only negative value, -0.10.
        if(layer == 1 && avatarId == 1) {
            gain.setLayer(1);
            gain.setAvatarId(1);
            gain.setPowerId("c");
            gain.setValue(0.05f);
        }
        
        if(layer == 1 && avatarId == 2) {
            gain.setLayer(1);
            gain.setAvatarId(2);
            gain.setPowerId("b");
            gain.setValue(0.10f);
        }
        
        if(layer == 2 && avatarId == 2) {
            gain.setLayer(2);
            gain.setAvatarId(2);
            gain.setPowerId("b");
            gain.setValue(0.15f);
        }
        
        if(layer == 3 && avatarId == 2) {
            gain.setLayer(3);
            gain.setAvatarId(2);
            gain.setPowerId("f");
            gain.setValue(-0.10f);
        }
        return gain;
    }

    /**
     * Unlike createAvatarItems, this accepts any category as the layer and never returns null or
     * an empty result.
     */
    private static AvatarItem createDefaultAvatarItem(int category) {
        AvatarItem defaultItem = new AvatarItem();
        defaultItem.setAvatarId(0);
        defaultItem.setLayer(category);
        defaultItem.setPrice(0);
        defaultItem.setActive("S");
        
        // Category 1 uses a different default image name from the others. These names carry
        // ".png", unlike the plain "defaultBall" used in createAvatarItems.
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
    
    private static boolean saveAvatarSlots(User player, int slotCount, int[] avatarIds, int[] colorIds) {
        // avatarIds and colorIds need at least slotCount entries. Each colorIds entry that is read
        // must be a valid index into all three LookupTables arrays. The lookups are skipped where
        // avatarIds is 0.
        List<AvatarSlot> avatarSlots = new ArrayList<>();
        
        // Index i always equals the list's current size, so add(i, ...) appends and the list ends
        // with exactly slotCount entries, null wherever avatarIds is 0. Example: avatarIds {0, 7},
        // colorIds {5, 3} and slotCount 2 give [null, slot with layer 1, avatarId 7 and the
        // colours at index 3 of each table].
        for(int i = 0; i < slotCount; i++) {
            if(avatarIds[i] != 0) {
                short red = LookupTables.redValues[colorIds[i]];
                short green = LookupTables.greenValues[colorIds[i]];
                short blue = LookupTables.blueValues[colorIds[i]];
                
                AvatarSlot avatarSlot = new AvatarSlot();
                avatarSlot.setLayer(i);
                avatarSlot.setAvatarId(avatarIds[i]);
                avatarSlot.setUserId(player.getId());
                avatarSlot.setR(red);
                avatarSlot.setG(green);
                avatarSlot.setB(blue);
                // Alpha 100 and active "S" are fixed for every saved slot, whatever the inputs
                // are.
                avatarSlot.setA(100);
                avatarSlot.setActive("S");
                avatarSlot.setColorId(colorIds[i]);
                
                AvatarItem item = new AvatarItem();
                // The item's id and image come from avatarIds[i], while its type is the column
                // index, not colorIds[i].
                item.setAvatarId(avatarIds[i]);
                item.setLayer(i);
                item.setActive("S");
                item.setFile(avatarIds[i] + "");
                avatarSlot.setItem(item);
                
                avatarSlots.add(i, avatarSlot);
            } else {
                avatarSlots.add(i, null);
            }
        }
        
        // The result replaces the slots on Game.user, not on player, which only
        // supplies the owner id. A slotCount of 0 stores an empty list.
        Game.user.setAvatars(avatarSlots);
        return true;
    }

    /**
     * canRetry and isValid, like canShoot and isReady above, take no input and always return true.
     */
    private static boolean canRetry() {
        return true;
    }

    private static boolean isValid() {
        return true;
    }

    private static void dispose() {
    }
}
