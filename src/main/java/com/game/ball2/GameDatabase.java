/*
 * Keeps one player's game state in a local SQLite database: the user row and its five avatar
 * slots, score, coins, power-up times, escapes, preferences, billing orders and the avatar
 * catalogue. Each public method opens the helper's database, reads or writes through ContentValues
 * or raw SQL, and closes it again. Exceptions are passed to ErrorReporter instead of being thrown,
 * so callers get default objects or zero results. Each protected game value has a twin column in
 * the sec table holding CryptoUtils.encode of its decimal text, keyed by a fixed prefix plus that
 * column's letter; writers update both, and purchaseUpgrade and activateAvatar check the coins
 * twin before spending. createUser and saveGameData must run first, because the per-user methods
 * only update or read existing rows by id_user.
 */
package com.game.ball2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.game.GameConfig;
import com.game.LookupTables;
import com.game.billing.Purchase;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The framework calls onCreate when the database file is first opened, and onUpgrade when the
 * stored schema version is lower than the one passed to the constructor.
 */
public final class GameDatabase extends SQLiteOpenHelper {
   private static final String DATABASE_NAME = "EscapedBall.db";
   /**
    * onUpgrade compares against this version. The constructor passes the same name and version as
    * literals, so a schema change has to update both places and add a matching branch in
    * onUpgrade.
    */
   private static final int DATABASE_VERSION = 3;

   public GameDatabase(Context context) {
      super(context, "EscapedBall.db", null, 3);
   }

   @Override
   public final void onCreate(SQLiteDatabase database) {
      try {
         database.execSQL(DatabaseSchema.userTableSql);
         database.execSQL(DatabaseSchema.preferencesTableSql);
         database.execSQL(DatabaseSchema.scoreTableSql);
         database.execSQL(DatabaseSchema.gameTableSql);
         database.execSQL(DatabaseSchema.billingTableSql);
         database.execSQL(DatabaseSchema.avatarTableSql);
         database.execSQL(DatabaseSchema.avatarGainTableSql);
         database.execSQL(DatabaseSchema.myAvatarTableSql);
         database.execSQL(DatabaseSchema.secTableSql);
         DatabaseSchema.insertDefaultAvatars(database);
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
      if (oldVersion <= 2) {
         try {
            database.execSQL("ALTER TABLE user ADD COLUMN id_facebook TEXT");
            database.execSQL("ALTER TABLE user ADD COLUMN email_facebook TEXT");
            database.execSQL("ALTER TABLE user ADD COLUMN sc TEXT");
         } catch (Exception e) {
            com.game.util.ErrorReporter.reportException(e);
         }
      }

   }

   /**
    * Looks up the name in sqlite_master with a bound parameter, and returns true when at least one
    * row matches.
    */
   private boolean tableExists(String tableName) {
      SQLiteDatabase database = this.getReadableDatabase();
      String query = "SELECT DISTINCT tbl_name FROM sqlite_master WHERE tbl_name = ?";
      Cursor cursor;
      if ((cursor = database.rawQuery(query, new String[]{String.valueOf(tableName)})) != null) {
         if (cursor.getCount() > 0) {
            cursor.close();
            return true;
         }

         cursor.close();
         database.close();
      }

      return false;
   }

   /**
    * tableName is concatenated into the SQL text, so it must be a fixed table name and never user
    * input.
    */
   private int countRows(String tableName) {
      SQLiteDatabase database = this.getReadableDatabase();
      String query = "SELECT COUNT(*) FROM " + tableName;
      Cursor cursor;
      if ((cursor = database.rawQuery(query, null)) != null) {
         if (cursor.getCount() > 0) {
            int count = cursor.getCount();
            cursor.close();
            return count;
         }

         cursor.close();
         database.close();
      }

      return 0;
   }

   // Returns MAX(column) + 1, or 1 for an empty table.
   private int getMaxId(String tableName, String column) {
      try {
         String query = "SELECT MAX(" + column + ") + 1 FROM " + tableName;
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery(query, null)).moveToFirst()) {
            // Example: existing ids 1, 2 and 7 give MAX+1 = 8. An empty table makes MAX return
            // NULL, which getString detects, so nextId stays 1. The value is read with getShort.
            short nextId = 1;
            if (cursor.getString(0) != null) {
               nextId = cursor.getShort(0);
            }

            cursor.close();
            database.close();
            return nextId;
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      // Reached only when the query yields no row or throws. saveGameData and createUser then
      // insert with id 0.
      return 0;
   }

   /**
    * Counts user rows whose mac matches a bound parameter, and returns true when the count is
    * above zero. An error leaves the result false.
    */
   public final boolean isMacRegistered(String mac) {
      boolean registered = false;

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         String query = "SELECT COUNT(*) FROM user WHERE mac = ?";
         Cursor cursor;
         if ((cursor = database.rawQuery(query, new String[]{String.valueOf(mac)})).moveToFirst()) {
            if (cursor.getString(0) != null && cursor.getShort(0) > 0) {
               registered = true;
            }

            cursor.close();
         }

         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return registered;
   }

   public final void saveGameData(Record score, DeviceInfo game, Config preferences) {
      // Inserts a user's first rows into score, game, preferences and sec. getMaxId runs first and
      // closes its own handle; only then is the writable handle opened. Each insert is a separate
      // statement, so if one fails the rows inserted before it stay in place.
      try {
         int scoreId = this.getMaxId("score", "id_score");
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         values.put("id_score", scoreId);
         // The row takes the Record's userId and score. getScore fills them the same way.
         values.put("id_user", score.getUserId());
         values.put("score", score.getScore());
         // Stored as text in the yyyy-MM-dd HH:mm:ss pattern, in the device's default time zone.
         values.put("score_date", dateFormat.format(new Date()));
         database.insert("score", null, values);
         values = new ContentValues();
         // Each of the three rows takes id_user from its own argument. The Record, DeviceInfo and
         // Config must therefore carry the same user id, or the per-user queries will not find all
         // of them.
         values.put("id_user", game.getUserId());
         values.put("coins", game.getCoins());
         values.put("time_destruction", game.getTimeDestruction());
         values.put("time_magnet", game.getTimeMagnet());
         values.put("time_propulsion", game.getTimePropulsion());
         values.put("time_wind", game.getTimeWind());
         values.put("time_weight", game.getTimeWeight());
         values.put("time_plume", game.getTimePlume());
         values.put("escapes", game.getEscapes());
         database.insert("game", null, values);
         values = new ContentValues();
         values.put("id_user", preferences.getUserId());
         values.put("language", preferences.getLanguage());
         values.put("music", preferences.getMusic());
         values.put("sounds", preferences.getSounds());
         database.insert("preferences", null, values);
         // Initial integrity hashes for the protected game values.
         values = new ContentValues();
         // Within sec, a is coins; b to g are the power-up times (b destruction, c magnet, d
         // propulsion, e wind, f weight, g plume); h is escapes and i is score, matching how the
         // writers below use them. validateSecureValue compares against these fixed cells until a
         // writer replaces them.
         values.put("id_user", game.getUserId());
         values.put("a", "ca1934049896364150322484bf5649c85ff7b3d0c335f034db8da190b25a9d6c34cbdeedca3318d924d0c02c89e2c299931c22d04b67aac10356a1b8a9812995");
         values.put("b", "478a4c80c2367edab513f2fb5f6e08234e241ac25837dcf49eadcafd78f183a7c680d6f549a8cf7077738aec70e3c0948c03e81674422be08fa1b7261db9e3fd");
         values.put("c", "6da73f997f3b02fac7b267338f234f1ea1a3b4fd5e210921ea13c0b0bb674e94e01a63c4729609683edbde2ea3b79b5b8cc25eb99f3c83dc0d8a82d4e71a5999");
         values.put("d", "898b9c60207b9f47431139033f27ba711c6303c406d247e79b9c88cd4e51f58a0f4673858802641eec2eeb885bbc386c7f256cac1eb9f06f1078158993cf2505");
         values.put("e", "59ea8ea0ee7fcd5db6fe587db60d8a2a2d5434f82b54325a38e4373e75180cad3d4dfebc25b6acb3601af44da786730123a1c5a75867bad97ff970dcf046e00a");
         values.put("f", "27d1474f3cc9c16c012d3969a6604c1e04a65a2f889e9898aa31dceaa6a1b1fad0e3bbdef2892448a03ab9ea9b5e1530d0b607fe3ddaa0d8eb3ca4ed1ba7114a");
         values.put("g", "a70f9b8a96229dae455e133432db9b058f5fb0b8782f88ce219536afb3684190d3ecedd62d4d5d20f21d5b7f971a1cc68f124c1d5f47e8a593c7baa54ea956aa");
         values.put("h", "9ab48202f66464dcd355c76cb2ffa264c87fffc92d59c38915bb74f3d6520b48c611831b04efd8ec22008b14b4bf64438cfc5ba89fd4a78a60cec3b6955b1acd");
         values.put("i", "fd3ed914a661decf0529e10e8469c00708d38687c0152d219ca085686e6f8747ec807a806a98f23cd66bfcd42fbcb285447228358b761c09cef2d1106cea4606");
         database.insert("sec", null, values);
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final void createUser(User user) {
      // Adds a user row with the next free id, then one my_avatar row for each of layers 0 to 4.
      // guide starts as N. The social columns that onUpgrade adds start empty. The main flag is
      // taken from the User, and getMainUser selects the row whose main is S.
      try {
         int userId = this.getMaxId("user", "id_user");
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         values.put("id_user", userId);
         values.put("mac", user.getMac());
         values.put("name", user.getName());
         values.put("creation_date", dateFormat.format(new Date()));
         values.put("main", user.getMain());
         values.put("guide", "N");
         values.put("id_facebook", "");
         values.put("email_facebook", "");
         values.put("sc", "");
         database.insert("user", null, values);

         // One empty avatar slot per layer.
         for (int layer = 0; layer <= 4; ++layer) {
            // Each slot starts inactive with colour 0, RGB 0 and alpha 100. saveAvatars later
            // changes these rows by id_user and id_layer, so they must exist before it runs.
            ContentValues slotValues = new ContentValues();
            slotValues.put("id_user", userId);
            slotValues.put("id_layer", layer);
            slotValues.put("id_color", 0);
            slotValues.put("id_avatar", 0);
            slotValues.put("active", "N");
            slotValues.put("r", 0);
            slotValues.put("g", 0);
            slotValues.put("b", 0);
            slotValues.put("a", 100);
            database.insert("my_avatar", null, slotValues);
         }

         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   /**
    * The main user is the row flagged main = 'S'; 'S' and 'N' serve as yes and no flags
    * throughout. Only the first such row is read. With none, a blank User is returned.
    */
   public final User getMainUser() {
      User user = new User();

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         // Columns are read by position 0 to 6 in the order listed. id_user comes back as text and
         // is parsed to int.
         if ((cursor = database.query("user", new String[]{"id_user", "mac", "name", "guide", "id_facebook", "email_facebook", "sc"}, "main = 'S'", null, null, null, null, null)) != null && cursor.moveToFirst()) {
            user.setId(Integer.parseInt(cursor.getString(0)));
            user.setMac(cursor.getString(1));
            user.setName(cursor.getString(2));
            user.setGuide(cursor.getString(3));
            user.setIdFacebook(cursor.getString(4));
            user.setEmailFacebook(cursor.getString(5));
            user.setSc(cursor.getString(6));
         }

         cursor.close();
         // Starts with five null entries, one per layer. A layer with no active avatar keeps its
         // null.
         List<AvatarSlot> avatars = new ArrayList<>();

         for (int i = 0; i < 5; ++i) {
            avatars.add(i, null);
         }

         // Joins the user's active slots to active catalogue rows on both avatar id and layer,
         // ordered by layer. The user id is concatenated into the SQL. A slot whose catalogue row
         // is inactive is left out.
         String query = "SELECT a.id_avatar, a.id_layer, a.file, m.r, m.g, m.b, m.a, m.id_color FROM my_avatar m, avatar a WHERE m.id_user = " + user.getId() + " and m.active = 'S'  and a.id_avatar = m.id_avatar  and a.id_layer = m.id_layer  and a.active = 'S' ORDER BY a.id_layer ASC";
         Cursor avatarCursor;
         if ((avatarCursor = database.rawQuery(query, null)).moveToFirst()) {
            do {
               AvatarItem item;
               (item = new AvatarItem()).setAvatarId(avatarCursor.getInt(0));
               item.setLayer(avatarCursor.getInt(1));
               item.setFile(avatarCursor.getString(2));
               AvatarSlot slot;
               (slot = new AvatarSlot()).setAvatarId(avatarCursor.getInt(0));
               slot.setLayer(avatarCursor.getInt(1));
               slot.setUserId(user.getId());
               slot.setR(avatarCursor.getInt(3));
               slot.setG(avatarCursor.getInt(4));
               slot.setB(avatarCursor.getInt(5));
               slot.setA(avatarCursor.getInt(6));
               slot.setColorId(avatarCursor.getInt(7));
               slot.setItem(item);
               int layer = slot.getItem().getLayer();
               avatars.add(layer, slot);
            } while(avatarCursor.moveToNext());

            // setAvatars is called only when at least one active slot was found. Otherwise the
            // User keeps the avatar list it was constructed with.
            user.setAvatars(avatars);
         }

         avatarCursor.close();
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return user;
   }

   public final int updateScore(User user, Record score) {
      // Overwrites score and date on the user's score rows, then re-encodes the new score into sec
      // column i, so validateSecureValue(user, "i", score) keeps matching. The method returns 0
      // whether or not the writes succeed.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         values.put("score", score.getScore());
         values.put("score_date", dateFormat.format(new Date()));
         database.update("score", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         values = new ContentValues();
         values.put("i", com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(score.getScore())).toString(), "EscapedBalli"));
         database.update("sec", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return 0;
   }

   public final void decrementEscapes(User user, DeviceInfo game) {
      // Lowers the escapes count in the DeviceInfo first, then stores that value in game.escapes
      // and its encoded twin in sec column h. Example: 3 becomes 2 in the object and in both
      // tables. A count of 0 is written as -1.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         game.setEscapes(game.getEscapes() - 1);
         values.put("escapes", game.getEscapes());
         database.update("game", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         values = new ContentValues();
         values.put("h", com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(game.getEscapes())).toString(), "EscapedBallh"));
         database.update("sec", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final void setEscapes(User user, int escapes) {
      // Makes the same pair of writes as decrementEscapes, using the given value. The caller's
      // DeviceInfo is not updated.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("escapes", escapes);
         database.update("game", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         values = new ContentValues();
         values.put("h", com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(escapes)).toString(), "EscapedBallh"));
         database.update("sec", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final int setCoins(User user, long coins) {
      // Writes coins to the game row and their encoding to sec column a, the pair that
      // purchaseUpgrade and activateAvatar validate before spending. Returns 0 in every case.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("coins", coins);
         database.update("game", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         values = new ContentValues();
         values.put("a", com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(coins)).toString(), "EscapedBalla"));
         database.update("sec", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return 0;
   }

   public final void updateSocialAccount(User user) {
      // Copies the social fields and the name from the User onto its row, keyed by the User's id.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("id_facebook", user.getIdFacebook());
         values.put("email_facebook", user.getEmailFacebook());
         values.put("sc", user.getSc());
         values.put("name", user.getName());
         database.update("user", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final int setSounds(User user, boolean enabled) {
      // Stores the text on or off, the same values getPreferences uses as defaults. Returns the
      // number of preferences rows changed: 0 when the user has no row or an error occurs.
      int updated = 0;

      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         if (enabled) {
            values.put("sounds", "on");
         } else {
            values.put("sounds", "off");
         }

         updated = database.update("preferences", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return updated;
   }

   public final int setMusic(User user, boolean enabled) {
      // Behaves like setSounds, but for the music column.
      int updated = 0;

      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         if (enabled) {
            values.put("music", "on");
         } else {
            values.put("music", "off");
         }

         updated = database.update("preferences", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return updated;
   }

   public final void setGuideCompleted(User user) {
      // Sets guide to S, replacing the N that createUser writes.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("guide", "S");
         database.update("user", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final int setLanguage(User user, String language) {
      // Stores the language unchanged and returns the number of rows updated. getPreferences falls
      // back to en only when the user has no preferences row at all.
      int updated = 0;

      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("language", language);
         updated = database.update("preferences", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return updated;
   }

   public final DeviceInfo getGame(User user) {
      // Reads the user's first game row into a new DeviceInfo by column position. coins is read as
      // long and time_destruction as int; the other fields are parsed from text, so a non-numeric
      // cell throws NumberFormatException. If there is no row, moveToFirst fails and the first
      // read throws. In both cases the exception is reported and the fields not yet set keep their
      // defaults, with the user id already filled in.
      DeviceInfo game = new DeviceInfo();

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.query("game", new String[]{"coins", "time_destruction", "time_magnet", "time_propulsion", "time_wind", "time_weight", "time_plume", "escapes"}, "id_user = ?", new String[]{String.valueOf(user.getId())}, null, null, null, null)) != null) {
            try {
               cursor.moveToFirst();
               game.setUserId(user.getId());
               game.setCoins(cursor.getLong(0));
               game.setTimeDestruction(cursor.getInt(1));
               game.setTimeMagnet(Integer.parseInt(cursor.getString(2)));
               game.setTimePropulsion(Integer.parseInt(cursor.getString(3)));
               game.setTimeWind(Integer.parseInt(cursor.getString(4)));
               game.setTimeWeight(Integer.parseInt(cursor.getString(5)));
               game.setTimePlume(Integer.parseInt(cursor.getString(6)));
               game.setEscapes(Integer.parseInt(cursor.getString(7)));
            } finally {
               cursor.close();
               database.close();
            }
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return game;
   }

   public final Config getPreferences(User user) {
      // Returns the stored language, music and sounds, or en, on and on when the user has no row.
      // The user id is set in both cases.
      Config preferences = new Config();

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.query("preferences", new String[]{"language", "music", "sounds"}, "id_user = ?", new String[]{String.valueOf(user.getId())}, null, null, null, null)) != null) {
            if (cursor.moveToFirst()) {
               preferences.setUserId(user.getId());
               preferences.setLanguage(cursor.getString(0));
               preferences.setMusic(cursor.getString(1));
               preferences.setSounds(cursor.getString(2));
            } else {
               preferences.setUserId(user.getId());
               preferences.setLanguage("en");
               preferences.setMusic("on");
               preferences.setSounds("on");
            }
         }

         cursor.close();
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return preferences;
   }

   public final Record getScore(User user) {
      // Reads the user's first score row by column position. The score is read with getInt and
      // widened to long. With no row, the exception is reported and only the user id is set.
      Record score = new Record();

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.query("score", new String[]{"id_score", "score", "score_date"}, "id_user = ?", new String[]{String.valueOf(user.getId())}, null, null, null, null)) != null) {
            try {
               cursor.moveToFirst();
               // Mirrors saveGameData.
               score.setUserId(user.getId());
               score.setScoreId(cursor.getInt(0));
               score.setScore((long)cursor.getInt(1));
               score.setScoreDate(cursor.getString(2));
            } finally {
               cursor.close();
               database.close();
            }
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return score;
   }

   // Returns 1 on success, 3 when coins are insufficient, 4 when the stored coins fail their integrity check.
   public final int purchaseUpgrade(User user, DeviceInfo game, short upgradeType, int time, long price) {
      // 0 is the result when an exception is caught.
      int result = 0;

      try {
         // Coins are read back from the database, not from the game argument, and must match sec
         // column a before any spend.
         long coins = this.getGame(user).getCoins();
         if (this.validateSecureValue(user, "a", coins)) {
            // Example: 500 coins with price 300 leaves 200 and goes ahead. A price of 600 would
            // give -100 and returns 3. A price equal to the balance is allowed.
            if (coins - price >= 0L) {
               SQLiteDatabase database = this.getWritableDatabase();
               ContentValues gameValues = new ContentValues();
               ContentValues secValues = new ContentValues();
               String plain;
               // upgradeType selects the time column and its sec twin: 0 destruction/b, 1
               // magnet/c, 2 propulsion/d, 3 weight/f, 4 wind/e, 5 plume/g. Any other value
               // changes only the coins.
               switch(upgradeType) {
               case 0:
                  gameValues.put("time_destruction", time);
                  plain = new StringBuilder(String.valueOf(time)).toString();
                  secValues.put("b", com.game.CryptoUtils.encode(plain, "EscapedBallb"));
                  break;
               case 1:
                  gameValues.put("time_magnet", time);
                  plain = new StringBuilder(String.valueOf(time)).toString();
                  secValues.put("c", com.game.CryptoUtils.encode(plain, "EscapedBallc"));
                  break;
               case 2:
                  gameValues.put("time_propulsion", time);
                  plain = new StringBuilder(String.valueOf(time)).toString();
                  secValues.put("d", com.game.CryptoUtils.encode(plain, "EscapedBalld"));
                  break;
               case 3:
                  gameValues.put("time_weight", time);
                  plain = new StringBuilder(String.valueOf(time)).toString();
                  secValues.put("f", com.game.CryptoUtils.encode(plain, "EscapedBallf"));
                  break;
               case 4:
                  gameValues.put("time_wind", time);
                  plain = new StringBuilder(String.valueOf(time)).toString();
                  secValues.put("e", com.game.CryptoUtils.encode(plain, "EscapedBalle"));
                  break;
               case 5:
                  gameValues.put("time_plume", time);
                  plain = new StringBuilder(String.valueOf(time)).toString();
                  secValues.put("g", com.game.CryptoUtils.encode(plain, "EscapedBallg"));
               }

               gameValues.put("coins", coins - price);
               plain = new StringBuilder(String.valueOf(coins - price)).toString();
               secValues.put("a", com.game.CryptoUtils.encode(plain, "EscapedBalla"));
               // game and sec are written as two separate updates on the same handle, game first.
               database.update("game", gameValues, "id_user = ?", new String[]{String.valueOf(user.getId())});
               database.update("sec", secValues, "id_user = ?", new String[]{String.valueOf(user.getId())});
               database.close();
               DeviceInfo refreshed;
               // After the writes, the caller's DeviceInfo is refilled from a fresh getGame, so it
               // shows what was stored.
               game.setCoins((refreshed = this.getGame(user)).getCoins());
               game.setTimeDestruction(refreshed.getTimeDestruction());
               game.setTimeMagnet(refreshed.getTimeMagnet());
               game.setTimePropulsion(refreshed.getTimePropulsion());
               game.setTimeWind(refreshed.getTimeWind());
               game.setTimeWeight(refreshed.getTimeWeight());
               game.setTimePlume(refreshed.getTimePlume());
               game.setEscapes(refreshed.getEscapes());
               result = 1;
            } else {
               result = 3;
            }
         } else {
            result = 4;
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return result;
   }

   public final void updateSecureValue(User user, String secColumn, long value, String valueColumn, boolean inGameTable) {
      // Writes any protected value. The encoding key ends in secColumn itself, matching
      // validateSecureValue. The plain value goes into valueColumn of game when inGameTable is
      // true, and of score otherwise. The sec cell is written before the plain one.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values;
         (values = new ContentValues()).put(secColumn, com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(value)).toString(), "EscapedBall" + secColumn));
         database.update("sec", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         (values = new ContentValues()).put(valueColumn, value);
         if (inGameTable) {
            database.update("game", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         } else {
            database.update("score", values, "id_user = ?", new String[]{String.valueOf(user.getId())});
         }

         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final int recordBilling(User user) {
      // Opens a billing order: inserts a row with the user, the next order id and the current
      // time. The id is returned for use with updateBilling and deleteBilling. It is fixed before
      // the insert, so it is returned even if writing the row fails.
      int orderId = 0;

      try {
         orderId = this.nextOrderId();
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
         values.put("id_user", user.getId());
         values.put("id_saro_order", orderId);
         values.put("date", dateFormat.format(new Date()));
         database.insert("billing", null, values);
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return orderId;
   }

   private int nextOrderId() {
      // Uses the same MAX+1 scheme as getMaxId, read as a short, with 1 for an empty billing
      // table. Unlike getMaxId, it also returns 1 after an error.
      short orderId = 1;

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT MAX(id_saro_order) + 1 FROM billing", null)).moveToFirst()) {
            if (cursor.getString(0) != null) {
               orderId = cursor.getShort(0);
            }

            cursor.close();
            database.close();
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return orderId;
   }

   public final Billing updateBilling(int orderId, Purchase purchase) {
      // Writes the store's order id, product, state and token into the order row, then reads the
      // row back by column position into a Billing. The token is written but not read back. With
      // no matching order, moveToFirst fails, the exception is reported and a blank Billing is
      // returned.
      Billing billing = new Billing();

      try {
         SQLiteDatabase database = this.getWritableDatabase();
         ContentValues values = new ContentValues();
         values.put("id_google_order", purchase.getGoogleOrderId());
         values.put("id_product", purchase.getProductId());
         values.put("state", purchase.getState());
         values.put("purchase_token", purchase.getPurchaseToken());
         database.update("billing", values, "id_saro_order = ?", new String[]{String.valueOf(orderId)});
         database.close();
         SQLiteDatabase readableDatabase = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = readableDatabase.query("billing", new String[]{"id_user", "id_saro_order", "id_google_order", "id_product", "state", "date"}, "id_saro_order = ?", new String[]{String.valueOf(orderId)}, null, null, null, null)) != null) {
            cursor.moveToFirst();
            billing.setUserId(cursor.getInt(0));
            billing.setSaroOrderId(cursor.getInt(1));
            billing.setGoogleOrderId(cursor.getString(2));
            billing.setProductId(cursor.getString(3));
            billing.setState(cursor.getInt(4));
            billing.setDate(cursor.getString(5));
         }

         cursor.close();
         readableDatabase.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return billing;
   }

   public final void deleteBilling(int orderId) {
      // Deletes the order row with this id and touches no other table.
      try {
         SQLiteDatabase database = this.getWritableDatabase();
         database.delete("billing", "id_saro_order = ?", new String[]{String.valueOf(orderId)});
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

   }

   public final AvatarItem getAvatarItem(int layer, int avatarId) {
      // Reads one catalogue row by layer and avatar id, both concatenated into the SQL as
      // integers. With no match, the AvatarItem stays as constructed.
      AvatarItem item = new AvatarItem();

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT id_avatar, id_layer, file, price, active FROM avatar WHERE id_layer = " + layer + " and id_avatar = " + avatarId, null)).moveToFirst()) {
            item.setAvatarId(cursor.getInt(0));
            item.setLayer(cursor.getInt(1));
            item.setFile(cursor.getString(2));
            item.setPrice(cursor.getInt(3));
            item.setActive(cursor.getString(4));
         }

         cursor.close();
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return item;
   }

   /**
    * Builds the free placeholder item for a layer without reading the database: id 0, price 0,
    * active S. Layer 1 uses default.png; every other layer uses defaultBall.png.
    */
   public static AvatarItem createDefaultAvatarItem(int layer) {
      AvatarItem item;
      (item = new AvatarItem()).setAvatarId(0);
      item.setLayer(layer);
      item.setPrice(0);
      item.setActive("S");
      if (layer != 1) {
         item.setFile("defaultBall.png");
      } else {
         item.setFile("default.png");
      }

      return item;
   }

   // Compares the keyed hash of value with the one stored in the given sec column.
   public final boolean validateSecureValue(User user, String column, long value) {
      boolean valid = false;

      try {
         // column is concatenated into both the SQL and the encoding key, so it must be one of the
         // sec column letters. With no sec row, stored keeps its initial value.
         String stored = "";
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT " + column + " FROM sec WHERE id_user = " + user.getId(), null)).moveToFirst()) {
            stored = cursor.getString(0);
         }

         cursor.close();
         database.close();
         GameConfig.logDebug("Validating " + column + " = " + stored + " With " + com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(value)).toString(), "EscapedBall" + column));
         // Example: checking 250 coins encodes the text 250 with the fixed prefix plus a, and
         // compares the result to the a cell.
         valid = com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(value)).toString(), "EscapedBall" + column).equals(stored);
         GameConfig.logDebug("Validation " + column + " = " + valid);
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return valid;
   }

   private boolean verifyAvatarSecret(int layer, int avatarId, long price) {
      // Checks an avatar's sec cell against the price the caller supplies, using a key built from
      // layer, avatar id and the row's current active flag. Because active is part of the key,
      // activateAvatar rewrites sec when it sets active to S. A missing row or any exception makes
      // the result false.
      boolean valid = true;

      try {
         String sec = "";
         String active = "";
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT sec, active FROM avatar WHERE id_layer = " + layer + " and id_avatar = " + avatarId, null)).moveToFirst()) {
            sec = cursor.getString(0);
            active = cursor.getString(1);
         }

         cursor.close();
         database.close();
         String expected = com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(price)).toString(), "layer" + layer + "-" + avatarId + "-" + active);
         if (!expected.equals(sec)) {
            valid = false;
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
         valid = false;
      }

      return valid;
   }

   public final boolean validateActivation(int layer, int avatarId) {
      // Runs the same check as verifyAvatarSecret, but with the price stored in the row. It
      // therefore tests whether the row's price, active flag and sec still agree. An exception
      // returns false before the debug log line.
      boolean valid = true;
      String sec = "";
      String active = "";
      String price = "";

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT sec, active, price FROM avatar WHERE id_layer = " + layer + " and id_avatar = " + avatarId, null)).moveToFirst()) {
            sec = cursor.getString(0);
            active = cursor.getString(1);
            price = cursor.getString(2);
         }

         cursor.close();
         database.close();
         String expected = com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(price)).toString(), "layer" + layer + "-" + avatarId + "-" + active);
         if (!expected.equals(sec)) {
            valid = false;
         }
      } catch (Exception e) {
         valid = false;
         com.game.util.ErrorReporter.reportException(e);
         return valid;
      }

      try {
         GameConfig.logDebug("Validating Activation " + layer + "-" + avatarId + ": " + valid);
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return valid;
   }

   public final boolean validateGain(int layer, int avatarId, String powerId) {
      // Checks one avatar_gain row: its value text, encoded with a key of layer, avatar id and
      // powerId, must equal its sec cell. powerId is a bound parameter, while layer and avatar id
      // are concatenated into the SQL.
      boolean valid = true;
      String sec = "";
      String value = "";

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT sec, value FROM avatar_gain WHERE id_layer = " + layer + " and id_avatar = " + avatarId + " and id_power = ?", new String[]{String.valueOf(powerId)})).moveToFirst()) {
            sec = cursor.getString(0);
            value = cursor.getString(1);
         }

         cursor.close();
         database.close();
         String expected = com.game.CryptoUtils.encode(new StringBuilder(String.valueOf(value)).toString(), "layer" + layer + "-" + avatarId + "-" + powerId);
         if (!expected.equals(sec)) {
            valid = false;
         }
      } catch (Exception e) {
         valid = false;
         com.game.util.ErrorReporter.reportException(e);
         return valid;
      }

      try {
         GameConfig.logDebug("Validating Gain " + layer + "-" + avatarId + "-" + powerId + ": " + valid);
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return valid;
   }

   // Returns 1 on success, 2 when the avatar record fails its check, 3 when coins are insufficient, 4 when the stored coins fail their check.
   public final int activateAvatar(User user, int layer, int avatarId, long price) {
      // 0 is the result when an exception is caught.
      int result = 0;

      try {
         // The order of checks decides which code is returned: the catalogue row first (2), then
         // the stored coins (4), then the balance (3).
         if (this.verifyAvatarSecret(layer, avatarId, price)) {
            long coins;
            if (this.validateSecureValue(user, "a", coins = this.getGame(user).getCoins())) {
               if (coins - price >= 0L) {
                  SQLiteDatabase database = this.getWritableDatabase();
                  ContentValues values = new ContentValues();
                  values.put("active", "S");
                  String plain = new StringBuilder(String.valueOf(price)).toString();
                  // The new sec is keyed with S, the same active value written in this update.
                  // With the unchanged price, verifyAvatarSecret and validateActivation then
                  // accept the row.
                  String key = "layer" + layer + "-" + avatarId + "-S";
                  values.put("sec", com.game.CryptoUtils.encode(plain, key));
                  database.update("avatar", values, "id_avatar = ? and id_layer = ?", new String[]{String.valueOf(avatarId), String.valueOf(layer)});
                  database.close();
                  // Coins are charged through setCoins, which also rewrites sec column a. This
                  // runs after the avatar row has been written, as a separate step.
                  this.setCoins(user, coins - price);
                  result = 1;
               } else {
                  result = 3;
               }
            } else {
               result = 4;
            }
         } else {
            result = 2;
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return result;
   }

   public final boolean saveAvatars(User user, int count, int[] avatarIds, int[] colorIds) {
      // Writes the first count layers of my_avatar from parallel arrays indexed by layer. A
      // non-zero avatar id makes the slot active with its colour; 0 resets the slot to the values
      // createUser writes. Both arrays need at least count entries, and each colour id must be a
      // valid index into LookupTables. The rebuilt list replaces the User's avatars only if every
      // layer completes.
      boolean saved = false;

      try {
         List<AvatarSlot> avatars = new ArrayList<>();

         for (int layer = 0; layer < count; ++layer) {
            ContentValues values = new ContentValues();
            if (avatarIds[layer] != 0) {
               // The colour id is turned into RGB through three parallel lookup tables, and alpha
               // is fixed at 100.
               short r = LookupTables.redValues[colorIds[layer]];
               short g = LookupTables.greenValues[colorIds[layer]];
               short b = LookupTables.blueValues[colorIds[layer]];

               AvatarSlot slot;
               (slot = new AvatarSlot()).setLayer(layer);
               slot.setAvatarId(avatarIds[layer]);
               slot.setUserId(user.getId());
               slot.setR(r);
               slot.setG(g);
               slot.setB(b);
               slot.setA(100);
               slot.setActive("S");
               slot.setColorId(colorIds[layer]);
               slot.setItem(this.getAvatarItem(layer, avatarIds[layer]));
               avatars.add(layer, slot);
               values.put("id_avatar", avatarIds[layer]);
               values.put("id_color", colorIds[layer]);
               values.put("r", r);
               values.put("g", g);
               values.put("b", b);
               values.put("a", 100);
               values.put("active", "S");
            } else {
               values.put("id_avatar", 0);
               values.put("id_color", 0);
               values.put("r", 0);
               values.put("g", 0);
               values.put("b", 0);
               values.put("a", 100);
               values.put("active", "N");
               avatars.add(layer, null);
            }

            // A database handle is opened and closed for each layer, keyed by user and layer.
            SQLiteDatabase database = this.getWritableDatabase();
            database.update("my_avatar", values, "id_user = ? and id_layer = ?", new String[]{String.valueOf(user.getId()), String.valueOf(layer)});
            database.close();
            // Becomes true after the first update call, whatever number of rows it changed. It
            // stays true if a later layer throws.
            saved = true;
         }

         user.setAvatars(avatars);
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return saved;
   }

   public final List<AvatarItem> getAvatarItems(int layer) {
      // Returns the layer's catalogue with a free placeholder at index 0, followed by the rows in
      // ascending id order.
      List<AvatarItem> items = new ArrayList<>();

      try {
         String query = " SELECT id_avatar, id_layer, file, price, active, file_sample FROM avatar a  WHERE id_layer = " + layer + " ORDER BY id_avatar ASC";
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor = database.rawQuery(query, null);
         AvatarItem item;
         (item = new AvatarItem()).setAvatarId(0);
         item.setLayer(layer);
         item.setFile("defaultBall.png");
         item.setActive("S");
         item.setFileSample("defaultBall");
         item.setPrice(0);
         items.add(0, item);
         try {
            if (cursor.moveToFirst()) {
               do {
                  (item = new AvatarItem()).setAvatarId(cursor.getInt(0));
                  item.setLayer(cursor.getInt(1));
                  item.setFile(cursor.getString(2));
                  item.setPrice(cursor.getInt(3));
                  item.setActive(cursor.getString(4));
                  item.setFileSample(cursor.getString(5));
                  // Each row is added at the index equal to its avatar id, so a layer's ids need
                  // to run 1, 2, 3 with no gaps. Example: ids 1, 2, 3 fill indices 1 to 3. If id 5
                  // follows 3, add(5) on a list of size 4 throws; the exception is caught and the
                  // items added so far are returned.
                  items.add(item.getAvatarId(), item);
               } while(cursor.moveToNext());
            }
         } finally {
            cursor.close();
            database.close();
         }
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return items;
   }

   public final AvatarGain getAvatarGain(int layer, int avatarId) {
      // Reads the first avatar_gain row for this layer and avatar, in whatever order SQLite
      // returns them, and reads value as a float. With no row, the AvatarGain stays as
      // constructed.
      AvatarGain gain = new AvatarGain();

      try {
         SQLiteDatabase database = this.getReadableDatabase();
         Cursor cursor;
         if ((cursor = database.rawQuery("SELECT id_avatar, id_layer, id_power, value FROM avatar_gain WHERE id_layer = " + layer + " and id_avatar = " + avatarId, null)).moveToFirst()) {
            gain.setAvatarId(cursor.getInt(0));
            gain.setLayer(cursor.getInt(1));
            gain.setPowerId(cursor.getString(2));
            gain.setValue(cursor.getFloat(3));
         }

         cursor.close();
         database.close();
      } catch (Exception e) {
         com.game.util.ErrorReporter.reportException(e);
      }

      return gain;
   }
}
