/*
 * Holds the schema of a local SQLite database as nine CREATE TABLE strings, plus one routine that
 * fills the avatar catalog and each avatar's power gain. The strings are plain text: a caller has
 * to pass each one to SQLiteDatabase.execSQL. The avatar and avatar_gain tables must exist before
 * insertDefaultAvatars runs, or its first insert throws SQLException. The tables link through
 * id_user and through the (id_layer, id_avatar) pair that avatar, avatar_gain and my_avatar share.
 * No FOREIGN KEY clause is declared, so SQLite enforces none of these links. The seeding method
 * writes only through the database handle it is given.
 */
package com.game.ball2;

import android.database.sqlite.SQLiteDatabase;

/**
 * Every member is static, so callers use the class name directly. Being final, it cannot be
 * subclassed, and any instance would carry no data of its own.
 */
public final class DatabaseSchema  {
	
	/**
	 * id_user is declared INTEGER PRIMARY KEY, which makes it an alias of SQLite's rowid. An
	 * insert that omits it or passes NULL gets one more than the current largest id. The other
	 * per-user tables repeat that id. Every other column is TEXT, so a value such as creation_date
	 * is stored and compared as a string, not as a date.
	 */
	public static String userTableSql ="CREATE TABLE user ( id_user INTEGER PRIMARY KEY, mac TEXT, name TEXT, main TEXT, creation_date TEXT, guide TEXT, id_facebook TEXT, email_facebook TEXT, sc TEXT);";
	/**
	 * Because id_user is the whole primary key here, each user has at most one preferences row. A
	 * second plain INSERT for the same id fails with a constraint error, so changing settings
	 * needs an UPDATE or a replacing insert. language, music and sounds are TEXT, and their format
	 * is fixed by whatever code writes them.
	 */
	public static String preferencesTableSql ="CREATE TABLE preferences ( id_user INTEGER PRIMARY KEY, language TEXT, music TEXT, sounds TEXT);";
	/**
	 * The key here is id_score, not id_user, so one user can have any number of score rows.
	 * id_user is an ordinary column with no uniqueness or link check. Finding a user's best score
	 * therefore needs a WHERE on id_user plus MAX or ORDER BY. score_date is TEXT and sorts as a
	 * string.
	 */
	public static String scoreTableSql="CREATE TABLE score ( id_score INTEGER PRIMARY KEY, id_user INTEGER, score INTEGER, score_date TEXT);";
	/**
	 * Keyed by id_user, so this is one row per user holding coins and the seven time and escape
	 * counters. None of these INTEGER columns declares a DEFAULT. A row inserted without them
	 * stores NULL, not 0, and the reading code has to cope with that.
	 */
	public static String gameTableSql="CREATE TABLE game ( id_user INTEGER PRIMARY KEY, coins INTEGER, time_destruction INTEGER, time_magnet INTEGER, time_propulsion INTEGER, time_wind INTEGER, time_weight INTEGER, time_plume INTEGER, escapes INTEGER);";
	/**
	 * The primary key is id_saro_order, so one user can own many billing rows, and an omitted
	 * id_saro_order gets a rowid-assigned value. The order, product and token columns have no
	 * UNIQUE constraint. Recording the same purchase twice therefore yields two rows unless the
	 * caller checks first.
	 */
	public static String billingTableSql="CREATE TABLE billing ( id_user INTEGER, id_saro_order INTEGER PRIMARY KEY,id_google_order TEXT, id_product TEXT, state INTEGER, purchase_token TEXT,date TEXT);";
	/**
	 * This is the shared catalog, keyed by the pair (id_layer, id_avatar), so the same id_avatar
	 * number recurs across layers. The seed below has an avatar 1 on each of layers 0 through 4. A
	 * composite key is not a rowid alias, so every insert must supply both ids, which the NOT NULL
	 * clauses also require. There is no id_user column: per-user holdings go to my_avatar.
	 */
	public static String avatarTableSql="CREATE TABLE avatar ( id_avatar INTEGER NOT NULL,id_layer INTEGER NOT NULL,file TEXT, price INTEGER, active TEXT, file_sample TEXT, sec TEXT, label_name TEXT, PRIMARY KEY(id_layer, id_avatar));";
	/**
	 * id_power is part of the key, so one avatar may have several gain rows as long as each uses a
	 * different id_power. The seed below gives each avatar exactly one. All five columns are NOT
	 * NULL, so a row missing value or sec is rejected rather than stored half-filled. value is
	 * REAL and holds signed fractions such as -0.3.
	 */
	public static String avatarGainTableSql="CREATE TABLE avatar_gain ( id_avatar INTEGER NOT NULL,id_layer INTEGER NOT NULL,id_power TEXT NOT NULL, value REAL NOT NULL, sec TEXT NOT NULL, PRIMARY KEY(id_layer, id_avatar, id_power));";
	/**
	 * The key (id_user, id_layer, id_avatar) lets a user hold each catalog part at most once but
	 * several parts on the same layer. The pair (id_layer, id_avatar) matches the avatar key, but
	 * nothing stops a row naming a pair missing from avatar. The r, g, b, a and id_color columns
	 * are nullable integers, and active is TEXT.
	 */
	public static String myAvatarTableSql="CREATE TABLE my_avatar ( id_user INTEGER NOT NULL, id_layer INTEGER NOT NULL,id_avatar INTEGER NOT NULL,r INTEGER, g INTEGER, b INTEGER, a INTEGER, active TEXT, id_color INTEGER, PRIMARY KEY(id_user, id_layer, id_avatar));";
	/**
	 * Keyed by id_user, so each user has at most one row, with nine nullable TEXT columns named a
	 * through i. Nothing in this class writes to it; other code fills it.
	 */
	public static String secTableSql="CREATE TABLE sec ( id_user INTEGER PRIMARY KEY, a TEXT, b TEXT, c TEXT, d TEXT, e TEXT, f TEXT, g TEXT, h TEXT, i TEXT);";
	
	/**
	 * Inserts 52 catalog rows over layers 0 to 4 (12, 12, 5, 10 and 13 of them), then one
	 * avatar_gain row per catalog row, with one execSQL call per row. It opens no transaction
	 * itself. If a statement fails, for example on a primary-key clash because the seed was
	 * already applied, SQLException propagates. The rows before it then stay unless the caller
	 * wrapped the call in a transaction. Run it once, on tables just created from avatarTableSql
	 * and avatarGainTableSql.
	 */
	public static void insertDefaultAvatars(SQLiteDatabase db){
        
        // AVATAR
        
        // layer = 0
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,1,'1',37500,'N','1','','cd2a135b83796853a1d4e5a00c2776385d477b871e64bbc97f2c8914e408a66b2dc96a3b7f277fedf35cb270ff6ef42207f3b7b1a6fdcd5178a010bf2aaa62e9')");
        // Each insert names its columns, so putting id_layer before id_avatar, the reverse of the
        // CREATE TABLE order, is harmless. In all 52 rows, file and file_sample both repeat
        // id_avatar as text: here layer 0 avatar 2 gets '2' for both. The sec value is stored
        // exactly as written.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,2,'2',37500,'N','2','','cce65fa02cb0a435e9c760de90c760b299bd171b509e102eff9f33a66d9a62781ccebfd38b471c67183e03b2798db394c1bd702407680cb1e87c9fec8f7cac4e')");
        // Layer 0 has no zero-price row. All twelve prices lie between 37500 and 270000, and every
        // row is active 'N'. Avatar 3 costs 180000, the same as avatar 12 further down.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,3,'3',180000,'N','3','','7ccdf25735e0054a6c83645b496b8b5ecf79a0e2bde580140862f822a97091059bf98576b597b30cfb0c6bf27c397ed573b818ac79c9d2e1b9dcf36492210ef4')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,4,'4',135000,'N','4','','82ab6f018d05ed8d46a9ce923af350540faeb5611e6fdf11fed24cddfde727db3c724ffeb0b50c215cdebcbca2b49d7930bb9849832848d7770968cc8fbb72b7')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,5,'5',112500,'N','5','','d30b295d665ee0e4d1ba9a0f6bfa63c9e5cbc8c3915751f13083529d9879ee381799792c7bae018fb335c730ee07a7789420ca47c1e2e8f59e4dcfb781d42c3d')");
        // Each layer 0 price is a multiple of 1500: 157500 here is 105 × 1500, and 37500 above is
        // 25 × 1500.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,6,'6',157500,'N','6','','5e6ce1ae198610a1f064ba6d586de6d70bbaaec6a0699129099170c306093422ea74b20431d83fb0935b9477df23f3fe769fa91d3fafd93f4a710799e18a6989')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,7,'7',202500,'N','7','','215ead0cd1a8b2068d1843f0c6a5a3680802703a1c91dd4356a9696140e411c0cd502b97173e8308dec3e6e2fb6b78e0b3c58130494e3691db675cedb6b8f920')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,8,'8',112500,'N','8','','80940e0aafecf0da899a73a984a3a5aa150f1f1947b06261ddad30f774515d9a219988944a32ad6eca35c68f884a6c90d7518c664833a49a53bc579ec70610b0')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,9,'9',135000,'N','9','','222efaedb98fcfb9afbf9611a23d8ac4f337400c8479e54d215176210229de88859a7cfd803696aba46ea876918fe444973a23a057a9a62106166d19b5667afb')");
        // At 270000, avatar 10 has the highest price anywhere in the seed. Its gain row below
        // gives 'c' 0.4, which ties with avatar 12's 'b' 0.4 for the largest layer 0 gain.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,10,'10',270000,'N','10','','46cce085ba095e2e28b1c5613b35654eab7f15096d7a20c23b127e0fd7cace11ea1ee48d8f1ab788d9df278dd3c86a313a4905963b7386cb040b98055d754c2b')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,11,'11',157500,'N','11','','de2f6f8841be68a01a31a4ede9fb83914dc115540efda57ebfc5953a86fee35c37a39c02aecb9a9645e803b9d4a4a9b812d6cdc33204ed7da0f6e9b855ec8814')");
        // Layer 0 ends at id 12, so it uses ids 1 to 12 with no gaps, as the gain rows for layer 0
        // do.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(0,12,'12',180000,'N','12','','06f8c7b5de1d9962598a02743da3e589be255951c320b218ecc6b75b9d761d86aaaa11d86acf6d41627f2c812c0660f345858834bf68367c2c9ab965bfe8648c')");

        
        // layer = 1
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,1,'1',0,'S','1','','a634ad87b081e0645604cc4fa570d5ff04186b7efcb6748e48792204ae794af243a872f15db5d1fa33a9b881da5e38d2b60c7cf8facc9a4c7f88612998562984')");
        // Layer 1 mixes zero-price and priced rows. Throughout this seed, every row with price 0
        // has active 'S' and every priced row has 'N'. Here ids 1, 4, 7 and 11 are the zero-price
        // rows, and the priced ones run from 7500 (avatar 6) to 13500 (avatars 3 and 10).
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,2,'2',10500,'N','2','','dbdff84504ef5579a300359479e14ccbef5a12bc8525b8705619e360347346a0a4faecbd75e9e20e5e03eccdf31646769ccbb875a3459d53255b9b6de0981053')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,3,'3',13500,'N','3','','9451100ed45afb0fa48bd889625057ebff0a601e7a35281f6fb1e0faa6dd4f84fcfe35b81c2a718a9de1cd71349dbaecd8d0973289b597ca8baa66f88c1cb7d0')");
        // A price of 0 and 'S' appear together here, as in every zero-price row. Changing one of
        // these values without the other would break a pairing that all 52 rows keep.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,4,'4',0,'S','4','','f4752125c66650a30d9a571c6a14dbe446ce3a53de21774d1d01657e86275aa533c26e86633eb86ea88b9f37f62d32c17a001fb66f7188e3c9b589b3ce12ada2')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,5,'5',9000,'N','5','','5ea54f53a002939a105056a39f21dcabc112b151aa9e5d071ca0e097576b8eb92723c4cffcc44b65b81695df17925caeb7d4a87d5fc7a8bd58fd4d76c93698f2')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,6,'6',7500,'N','6','','9477eea740868fe135b91a834f81e7e905b35bf6330f5c5e2fcc9f8d1617361e70e05f6ac3e84c9b2450740ab99da46328c6c547ffed95efd490b18304a19706')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,7,'7',0,'S','7','','39210cabce64046ade19f78ffd4de7531ab1db9053383d37b0a5413cf17e3bc10090e9843e4e4a14624c8b644479411e2cbbb1a90158e37146a1ea3ad874b476')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,8,'8',10500,'N','8','','e3879611a91f1852ba143f37c725f8da6e520939ca3bce51b616050fc85119829f12b747cc8cbb3525d6e93da7ef06428e460a48a8170993d8893241001d1e95')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,9,'9',12000,'N','9','','fae5593b5b9bf99c08bac1ee5f1b43a4717daf9c1d7b5408a6e49412934f2b965ad716e6ad0ff9e728f59530622a5d2a97923d2bc45466fa69fcfe68e000c09a')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,10,'10',13500,'N','10','','6e61bd06e3ea342ea113dba82256c16fdef9e03ef8f6af0fe8ace1ff6b71e52bd799b2cd219e5ef2240967f905b9333cd5ca5dd37b74d1319b3e80beb5c9d70a')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,11,'11',0,'S','11','','002d38af8b1407e12109582ddb088d6eacb52d4ba41728e42a450ac3a3aba4f26a656d824945b4834d517f474f74d9acfd0b87e40c4e526d7bf4291c9b1b5eb0')");
        // 10900 for avatar 12 is the one layer 1 price that is not a multiple of 1500. The other
        // priced rows step by 1500 from 7500 to 13500.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(1,12,'12',10900,'N','12','','b03c28373756c3f12e1176d5cb5e2a4ab86f3e060689a9b13af92713bf8ae3b4210bc5eb2bb932e2e7f7c225f955352f7d42afbcbc14b4ff1a24e480fb6ea9cf')");

        // layer = 2
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(2,1,'1',0,'S','1','','152dcc03c0ac4c23f99c167876cffe31c83cdde69c57c1267d6c290932f98a743441ba42466dc28171a037e457d29edccbb4b6419a323a0e52b30c6c0f31fa21')");
        // Layer 2 is the shortest, with ids 1 to 5. Ids 1 and 4 are zero-price 'S' rows, and the
        // others cost 15000, 22500 and 60000.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(2,2,'2',15000,'N','2','','09200c5f4772f213d757aac74a9d5c2b5b50bf7c7f233d6baecc5d1f8213c869ef162f262aca0b3a5c5dac43d43aeea4f9b2f20e98333158f578f7a4b1c4105c')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(2,3,'3',22500,'N','3','','eb26a153d476b3811402f2215d88a38f610e43863c556d95e8b19e516570b1c5411aea038d491a47f7f7e3f8f4b3778002d5827af6438206cab1a528400ddef9')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(2,4,'4',0,'S','4','','7dc8ac362d31e0378e056f24616079b9aa4e31741483fa7b17b46ef17b947938bfba8cbc2d19b586d3b314425a2e34a23be3b3778033878d9d1c177df2a824a4')");
        // 60000 is the highest price outside layer 0, and it closes layer 2 at id 5.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(2,5,'5',60000,'N','5','','9e7da877a928ab1fbde6488c462f7699d01425b2332bb9c1536bd07645f52909c47b387766794da0f55cd66457126baee74a89a2d28bb58889c272522c5a3d88')");

        // layer = 3
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,1,'1',0,'S','1','','c673dd38e4a5bb2beeca57ac2541d0bc04e96920a8d340b96d197d7ee5bb289dfcf3a8321ff34e96ce60ddf1bb0e9532c8052cd689f892dac89d40cb86df49f7')");
        // Layer 3 runs from id 1 to 10. Its four zero-price rows are ids 1, 8, 9 and 10, and six
        // priced rows range from 15000 to 45000.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,2,'2',15000,'N','2','','091e2a2d8d041a23719f2af6e0361e8b03f6c0e01e737c7437c02181b1f49a0b354e64b1ae6a8af821b0799940b6f712bbd753853e08adffd0d62c1656057d46')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,3,'3',22500,'N','3','','7c38c38a463dac2795e19fd9929c4772ed101d481012e725e962cbccdab46875420504295342d5b5c0730149a7417997c7b6c2bd2cdd020daf02ba5da3562491')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,4,'4',37500,'N','4','','29e3300c236739a3bc778584ec9af5921f4358c6e9c01316748f5dfd4294c825106739e0e330aaf71230430ed7aabfc84b602e6c63392ec517c491f7385fe6d6')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,5,'5',45000,'N','5','','086dd1c649da4f1289323133d7dc85fc20e7977a6d9da07bd6d590b6ec576940d8676ba4b8c38994c9ab6d957924e6e6c48ff0d4063a86329a4d7c32149d1071')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,6,'6',30000,'N','6','','e7cb63f2802ea5a234c493e1a0968162ece70a170cb4226bc052f24a3526132f7d88da26e461b893abf10aced1932dae8a0aeb6709b9c11261ddc2c9752433db')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,7,'7',22500,'N','7','','ddd541ae3e30442978bf99b5112e07945631bd74b107ee6183b9793845ebe1d49a8adcb1f0ea427f2c60e220157d5f6015192fca06ea0120768dc4353cc159d4')");
        // From id 8 on, every layer 3 row is zero-price, so these rows sit at both ends of the id
        // range: id 1 and ids 8 to 10.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,8,'8',0,'S','8','','3f466c3d9ea0e2fbdfd1afb5b1e13e559343aec8dcb3afe7c569825b80ca63a99d28615aa55c4623c191f0f408f17fca035600b3e004cbe55678ae477296af68')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,9,'9',0,'S','9','','11c04798ef6de711e4584ad3f47845f8102443968ed78f7431d433b9570bb58ae480539953fd8aafecf14f88c41e68e69bbd8ceafd15a169ef263d5d5b852e8d')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(3,10,'10',0,'S','10','','7810fefe8fec4ad073ced96c06ea29470b48c5fd00dd97c78d8778f832bbc4611a701413e15cdfdd511c8909f5d60f1218431fda95fb8be84c1d58f6cde7dd43')");

        
        // layer = 4
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,1,'1',0,'S','1','','848375199154dc2ef3de21fc735f6a6eca71feb717a5ba6729221aa3cfb7d30d995fda6e84a20f2cc382a863fd1231390f73bb7bc47dfebb7981f6ed4cc8644c')");
        // Layer 4 is the largest, with ids 1 to 13. Its zero-price rows are ids 1, 5 and 8, and
        // the priced rows run from 9000 (avatar 12) to 52500 (avatar 11).
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,2,'2',13500,'N','2','','b30e5422bbac319d93e2c5a3433367fa4909920cbaaa3de8278e4d9323758da14e23bd8f20bf1f5fe57a9f5f3f50839b6bafbcf9a7a3ab54dfbf7a81007f2877')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,3,'3',10500,'N','3','','41cf308b00a30b6d63be661186e0c5f5b7ea88d8090e1cae28048dbb5a058fb3548b7de25687899fec4463923905eab100b493c09a342445a3d24217d266af38')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,4,'4',12000,'N','4','','c8cc8d94e8c87edfe2b35c5811dc0b1d7f01395e2937029f66e804704f163bd121ece11f7de21cb3ff2929e5dbb724784e2ef1d07d8297c6559994526e16e94e')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,5,'5',0,'S','5','','ad7df282c3aae2786f239fc1773b9755d521396250c3ef00fb44d1ad1bff7d4ec703b4fb999a69e5d3bc5554e2d5b882a64cec5c402767c4159767095bcb7a07')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,6,'6',22500,'N','6','','a18b97d145196d7b59e2da5f3a8eed8a3c1c2c7aef7d619eb3daf1d5c14bb5f4b8804d2787198140088bcc6ca8b18b976de4ce2ec19172f3b9182181102fe7d0')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,7,'7',30000,'N','7','','f4deaeb6855194774c9ffe00625311325b573813f1f2607fe6deb1e1432631dbe6aa03f8421088286cd9a9546b7affc4782c45d5633cd8392d883064edad8eec')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,8,'8',0,'S','8','','c24b9ef33779bf56303f48a6d96a57598bf8c48699cb2942d392f8bd10cde48abfced7cb1b5b254844d434269aba3934e5d4f4465e9d992dfd83b2ffa7359949')");
        // 18800 for avatar 9 is the one layer 4 price that is not a multiple of 1500. The rest
        // are, for example 16500 = 11 × 1500 just below.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,9,'9',18800,'N','9','','0696418564337edf9822d64fe67a34c80d800ed6decf4c5d272c5a6e7741dc65a5b8aa41ce8a58fa3ee2d60386372dd3e065802cbab269693b88c1bd1159c33c')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,10,'10',16500,'N','10','','259b619e88ce48b32a83fc7a64dcd96395256fd27be0952e77d445ca43599644c03f73e15ab3d339d2dd16e60db046f1208bd531c898c63f7a70fc0db6295749')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,11,'11',52500,'N','11','','00f246ae0a9e9ef5370e1f45f15a22999643da3372548dd753fd885cfeb25095336f1a03144063f2442e2361851212b757d0e896c7ae6392d6e57cfc7e8db8f3')");
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,12,'12',9000,'N','12','','7923753b9e15fd9be1e44877c33babe8d4abd8b87ba686f914b134bc6f2cc8fe7eded38ed8b0cef0864bcda578cd3ecc5ae73f1cb8bb77a80f572c8af5e79f49')");
        // Last catalog row. The gain rows that follow cover the same 52 (id_layer, id_avatar)
        // pairs one-to-one, so each catalog row has exactly one gain.
        db.execSQL("INSERT INTO avatar(id_layer, id_avatar, file, price, active, file_sample, label_name, sec) VALUES(4,13,'13',15000,'N','13','','1ebb55ab433a0ea505f62e1a71590c6be5640a11267f32482b5b6f21ea9e1545c53b7bb411732a7d177f5ba7c5e190aabbf28794aaa7e42e15ac95fc6a4b560e')");

        
        // AVATAR GAIN
        // layer = 0
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,1,'g',-0.1,'cfa28fbeb84f1f036c1b28d684f0d29fe543dc0340c267ac235d9c6c9561e3e31750d3553ad0c11112e205fb3f809ebe4ef7e1e162643745fa57b7707f270cbd')");
        // Each gain row pairs one id_power letter with a signed REAL value. Across the seed, only
        // 'b', 'c', 'd', 'e', 'f' and 'g' occur. Because id_power is in the key, giving an avatar
        // a second power means inserting a new row with another letter, not editing this one.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,2,'b',0.1,'fff17d00865c730e08dd0d88279a2546b187dbd23549f10f08715c1725afc8fcab009e78769a5eac23806499d6cb158fb9feb36d28ec2ff5765aa3dbc3eeb00d')");
        // Within layer 0, the sign follows the letter: 'b', 'c' and 'd' rows are positive, while
        // 'e', 'f' and 'g' rows are negative, as with 'g' -0.3 here. Later layers break this rule
        // in a few rows.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,3,'g',-0.3,'435df1dd04128f12a03b0e5f48910946acd0ab75ce929a2dcf2935bfe6a6258a746878b0828048f3e5d8757a63a4d77ae297e88a247bcf713f8f8d8cdf8b087f')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,4,'e',-0.2,'d553c111d78dcf0ee08dba174279ae6f0b356e0f298f851978ddb69d27efe0d30461757f1c71fb7df22d074e8acbfa736a109eb495d68b451cb2524728b1d518')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,5,'d',0.15,'c950dce5bb782ba388737824dcc0a124b2adc40e21a5d0f8013fb23f5531ebc8abe6b6ad1a528afa520820ad3c32627272756204e6f62c493ed32390cc2c9a59')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,6,'e',-0.3,'20f49e47c0529bf4a274f343b4c6d78def5230c718682dbb756198ba51697faf98ede4f73ca5cbc50a6ad56822e3b3f60db2a2d954dfcb3fd11b8642bef4b05e')");
        // Layer 0 values span -0.3 to 0.4. This row's -0.3 ties with avatars 3 and 6 for the
        // lowest.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,7,'f',-0.3,'a660fd7f7714cb8f0e43d6ca1c66d74c96201050dd4dfe23d132a5947507890426ae31a9750c693ae6bd7064321504fbce3c4c526a61a6ab33f648f504dfadca')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,8,'b',0.2,'f08570f8c31b5a135c9b979b8f92e9fb5a6502b04a891558801908074cf66decdf7c7c0d63f1213b99e83f8abb5f95d6037dfb98e9cd2550eb4b337526526f98')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,9,'c',0.2,'862f374a8342b89dd9eefe09b673d75874e867e5e93ed92d75063477efa9ffa22106a5f0dd55c6adc30f3571b8fc529b4931764fb8780d0ec21654cb55f7ed2f')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,10,'c',0.4,'9c7ec441039284f07d6e797196554145c569050b25b68125f24956aaf492b1e981eaabcbea5b1bd3042d96179dce29fd3a733f67962e95940c85988312a63910')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,11,'f',-0.2,'21730c7f868f0ca90f9933a93ac74d069cc64394c463d4fd380fdf509ffa722337499ce3774302d8a047cb6b038dbfc57335a4e1fbb323cae2f5d88173a72994')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(0,12,'b',0.4,'2b2ba69a1fa45e0a46ea76c938da0407208105dc857f070803a8d39de495ffb18d3a2e04902a07fe2d3d35dcbb07104da63dfd5d6ab494def26f7cc7e1473dee')");

        
        
        // layer = 1
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,1,'g',-0.01,'20d7fb33a10a2bb3929d2e8abb219f96d8fcd38bee3c896ad2c4d9ca012866276d5589bd6f180f9d52333448e0c7befab84f7bca9e675df583ffd8ac32d0fbe3')");
        // Layer 1 gains are much smaller than layer 0's, from -0.05 to 0.08 against -0.3 to 0.4.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,2,'b',0.05,'ea165e5d78c38be190912b63f15644033eba65d26ab1fc21829b7211a1dee6e91dbc4f2d7ca33b4c919410ee8851cff8b7bab50b530d5b64c6c88cda49ca451f')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,3,'c',0.08,'bee09fb73ad88f605b8c9a8bb1daca12a25db4d130b841f38acc4d041353749b300896d13159bd2218f958d689ee8f3299395e69d5d07cd02d8f28f40245d93e')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,4,'e',-0.02,'35cf9e106c6ade22de8b1756afe747062aabb1d1a0b790796177c73f153c0082ca1b0947e67f6c29ee851d37cc4fd17ab07ecf8efb5023d037d93f92230e1255')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,5,'g',-0.03,'f495edc7cd2bffbba70c99913604566e389d377eae951ceede3654340decb3081af1bf9e6d598e7d220006f6e8d2e2fefccd23524a5b61344fa6fd988dc833dd')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,6,'e',-0.02,'897e90ef9a76813d91d7a2cdf7c2e9adee93af2643fd803e4422d9c700677c21ff8f32d1d124dcd4d624cff45a8fe7a6386b30e1a6ebf32494b3bca7a4ec6848')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,7,'f',-0.01,'1976bf69d27b65a168fc577ba5db69a08128b7c5d39cf52f2509082e08e349c13b5a59f763082c4b33ff50ca862185b394ed87048fe75447799831bbd5c22187')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,8,'c',0.04,'3157ec23f22591f077d97a6b3c8320c6b8bf99230f46e31fcc0fd93ecd749e8459009c6f10b396b8256d0f8c6aeb9d18c37ff0a9f0ae1ba44d17b77fda3437fb')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,9,'f',-0.03,'5eb691c79b5edb5223813214fb4c5e1e1fb6cb3ad67f12208ae2f3406e32c2b7c13d5c4259ecd418d31fc19a81721d7b96b692a300e2d28a26f26febe5733309')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,10,'d',0.03,'a3f03758d4b09501eb1626a3fa03cb3acd532aa718d6ae107d310567fe4cbed76fcf8ad0e2e43ef6f21e36546d398d6045821219a6e5f9e111eb7a9ced9614ae')");
        // Avatar 11 on layer 1 has a negative 'b' gain, -0.05, while every other 'b' row in the
        // seed is positive. Code reading value cannot assume one fixed sign per letter.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,11,'b',-0.05,'684f74169e3d83369a66828a8379e3e572aac69a3d7e88f940c76abca5334d3fe7637fa01c3562e9703d6ef65055ab330a8ce27dc092d366b2ca3caa75185686')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(1,12,'d',0.03,'d081c0f25cd89c6c85e64d594cd521a73a09d50d7a072c847d7de2f83c6ac49fce47114e41d41b551f9732506f5b2e3d2b84d6ee2f20a48120891070197990da')");

        
        
        // layer = 2
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(2,1,'b',0.02,'4d02eae51ca2a60230a7c3675e8b6ccf17f41eed1d4f19ee8c41f83fb0ec7ee83e24ca2460888ae54ad596ddcf087fc9d0215527bfb292171af21dcf3d6f684b')");
        // Layer 2's five gain rows line up with its five catalog rows, ids 1 to 5, each with a
        // different power letter than its neighbors.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(2,2,'g',-0.05,'85397ec198d953b41b692ea25c2bd29c8c3a021e333536fe57487065c418489cb5b88ad68b21099cb8d2d68b1e61750efe72fa40d6baa1b85702536bd327b67e')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(2,3,'d',0.02,'9164982916fa4028a574e4d15dd2b8635d881a226fcafcabfe877e76be26ebee9bd72b008aa96364e757b28c20b7af21c1cbe80e36bf7114440d6f68451651a7')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(2,4,'c',0.01,'d6ead8c05293ba97995414ee5b0ebf98facb98d9b6e8856d053be6b92bc322eec4b687f0ca7b21b8c13e0efdd64d96f906e7dbbb5029b94b7383c7b473524b87')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(2,5,'f',-0.04,'c7589211c329590e3a8e72e16f26567d75af853dd2da0d96b6e5b646ce17da87cf5a0f42bb02e749347b59eb71673f36e3b4399bc14195a7135c8dd7e323957b')");

        
        
        // layer = 3

        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,1,'b',0.01,'4822e989b91db5ba9334cbae5cb57470b02200f171bc85c53d97fc5e30d027d89e15a14c0cb0b3f40d86114bae9415642f918a9d4b7ddf1162371a82a7c91d93')");
        // Layer 3 values range from -0.15 (avatar 5, 'f') to 0.15 (avatar 4, 'c'), wider than
        // layers 1 and 2 but narrower than layer 0.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,2,'g',-0.04,'e7227f49efcad44d2550f45be18a3ca785a49967fcdb79ac567b456297f9fc747877c85e68b88b7a99ece29533c635a45bb226fe18050d8fb6ec564d0383c935')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,3,'d',0.1,'3b6f3522e82a1c0e3252ce4d01789c81709d44ca8c0a64bc3680d2a9cf60cff814f67ae0310322caa634c328fe6d00503669519e539693e17cb0aee78c8e0bd6')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,4,'c',0.15,'be8e3c09d71d1e8df87ad0613d6deb9caad36dcda9215d2332f9435ddc533f458b853da0c5d43fe4f2d4e5a8e2352d45074c0df635333b1115442f9712afad0d')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,5,'f',-0.15,'fa6637c5a93ba2094905d2ddd3fbd559403781ecbfdf4a87ba6b00dc3022d1c19918c7628c46cc788de767080d4decf1216f7c3fe217928450e889976566a10d')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,6,'g',-0.1,'2eb7fe727242daf961ec7e10580e1ff41d4039732850ef220de7cc6f1a1bfe01fc24ad4e7eeed95998bc462d380e2a675ecf9214a48274f2f32974dce13e4323')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,7,'b',0.07,'c8cdf526690408a9ca1f29bd01b3651cc454c691f82cbeb2a81c9756fc37c51cbeaf5c85a55933f0bff2296fa2b34ff9ac5fdf7da85f90403f63eb3b59e2a4dd')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,8,'e',-0.01,'dab039a6d7e98b1746aa8e1a13e0ea3d01b0c55169835890405795335f83d18bf059bcbefa6c1d1c9549d7779a05e7e19cac8e79db08681a718d98e6bca432cf')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,9,'f',-0.02,'6fea8a54aabe295ae34b28ff4084a5890f177c9aff8ada74cfe2cd9aace7a77a61c74c52df25814f42d53fa2a25f0b84d18b31c55202a0420c5ee418752f1a8f')");
        // The last layer 3 gain, for id 10, matches the highest layer 3 catalog id, so no layer 3
        // avatar is left without a gain.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(3,10,'d',0.01,'148df76c6f990c01d415e99789ec96b75d9c9df4c1750ad613e81f3f1d66858f5e1006391522ee7f767b62080304f7583c138b8886af824e6313bbfb868a2c5c')");

        
        

        // layer = 4
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,1,'b',0.01,'2eb61575766edb93f45bbdbdb8f465315d88e5daac3684c502f006e879c707d459d6e078972f19204b339058623131bb24210615c63b24984902366d20f15476')");
        // Layer 4 gains start here for ids 2 to 13. Id 1's 'b' 0.01 is on the unnumbered line just
        // above.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,2,'d',0.09,'fa37cce09988c8ae3b280988ca45323d1584430668610bab660bfa316a1988017be807d185ae6816a6a74f537a73274203ac85b45d3eede7fbca2e2ff8148542')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,3,'c',0.08,'ba2321e9d13b7e7018a5b50019291102d465bf3f5db99534c8403df0e75705b3c17990952fd7a228acf653524284dcbdd88bcc380b7ae6bbc0cc612e326c5902')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,4,'g',-0.08,'84177735a203d8cb0c4f99e1f3dbda8c699a67cdae6d86256b701a69d3eff85f93fafeca6f727fba336a4f292295e1e16158cc3f4a80899abdf5a9174ae4f51f')");
        // Avatar 5's 'e' gain of 0.01 and avatar 8's 'f' gain of 0.01 are the only positive values
        // for those letters on layer 4. The 'e' rows for avatars 6 and 10 and the 'f' row for
        // avatar 11 are negative.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,5,'e',0.01,'7cfa511df22a07f3907b4baf5ea451abbc3029e76837001a045f9faf98692eae2cc59072f1b6c50d56a466fe5c37f94f680e1ae2d152d309ad9a13d2a64d9c2b')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,6,'e',-0.1,'bd6e9489cb1c1c66ec2a8685906bb2e5954d14449f25014f1479310645dfe77f8e03604c436fdb832a8208b22d272d66b99cf26566e57a6f54ee297bc90d9731')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,7,'g',-0.2,'c6543dde3f0505ee7e15c4c98d830cfbdf1be9e740df8fc3c6c22148f261014222e8b46aaa127e6ac2f9702d9e64bade8e89be9f1507119196d96420ed61c588')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,8,'f',0.01,'8e01e1c50906aa81179bab0713d7e1d0a58d8825fa7b70b5ff57348011b4b738020874e711054a442e4c6562b8f2b52d5dd6d580d270df8e2779ce307ac00f69')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,9,'d',0.08,'62597ff22dba6de786d96b81d29bb04cd00189e99e2db282a39e84f69da90cc2f529f109882f0311390b45c8afdcca2865781e8b43bb1cddb2d6067200250ed2')");
        // At -0.8, this is the largest value in magnitude in the whole seed, twice the next
        // largest (0.4 on layer 0). Added to layer 0 avatar 6's 'e' -0.3, for example, the total
        // would be -1.1.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,10,'e',-0.8,'261ff3e7c3ca2a0941a925a6cdaaa375686e841d75c037c34a4382699554034bf32e8e8efaa98f50c9ab95b8c1f84d856346704bd8d389b24359924a728eb4b0')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,11,'f',-0.2,'0a3497182902bb612a43b0be09986dc35ae9b8060ffcfe0b7965327ab39fa29d5608ed0e3733a779bdf170ad6bf6bf92d4d50d766c8e9c6a1a7259d7eb05ec24')");
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,12,'g',-0.05,'8c0cb3bda7b3f1d9f3f357cb933b52a5eb4a60e19a62d863c8509d16ef4ba94557d1b40eda948d425fce5c75b9b3d0045383ebc465c132b0f008b2d89c5f1c76')");
        // Final row, layer 4 avatar 13 with 'c' 0.1. It completes the 52nd gain, one for each
        // catalog row inserted above.
        db.execSQL("INSERT INTO avatar_gain(id_layer, id_avatar, id_power, value, sec) VALUES(4,13,'c',0.1,'47f138d5d9dffa4c60ae753e502cfacbdc4a3c2155046ba0b82ebea7af038320d0f19bfdd286eb8bcc81eb6e306b4510aefd45756f5f031f62fc2fd0464f13a6')");
    }

}
