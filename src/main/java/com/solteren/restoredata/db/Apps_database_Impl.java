/*
 * Room database implementation for three tables, PhoneContacts, UserInfo and DeletedContacts.
 * createOpenHelper wires a RoomOpenHelper delegate that creates the tables and indices, checks an
 * existing file against the expected TableInfo, and on open records the database and starts
 * invalidation tracking. createInvalidationTracker watches the same three table names.
 * clearAllTables empties them in one transaction, then checkpoints and vacuums. Each DAO getter
 * builds its DAO once, under a lock, and caches it in a volatile field.
 */
package com.solteren.restoredata.db;

import android.content.Context;

import com.solteren.cloudstorage.restoredata.dao.ContactRecordDao;
import com.solteren.cloudstorage.restoredata.dao.DeletedContactsDaoImpl;
import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao;
import com.solteren.cloudstorage.restoredata.dao.PhoneContactDaoImpl;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDao;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

public final class Apps_database_Impl extends Apps_database {
    /**
     * Each DAO field starts null and is set once by its getter; volatile lets the getter's
     * unlocked first read see a fully built DAO published by another thread.
     */
    public volatile PhoneContactDaoImpl phoneContactDao;

    public volatile UserInfoDaoImpl userInfoDao;

    public volatile DeletedContactsDaoImpl deletedContactsDao;

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is built for schema version 1, which RoomOpenHelper compares with the
        // file's stored version to choose create, migrate or plain open. The first hash passed
        // after the delegate equals the one createAllTables writes into room_master_table, so a
        // file created here passes the identity check on later opens.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `PhoneContacts`");
                _db.execSQL("DROP TABLE IF EXISTS `UserInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `DeletedContacts`");
                Apps_database_Impl db = Apps_database_Impl.this;
                if (db.mCallbacks != null) {
                    int _size = db.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        db.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                Apps_database_Impl db = Apps_database_Impl.this;
                if (db.mCallbacks != null) {
                    int _size = db.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        db.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before internalInitInvalidationTracker and the callbacks run, so
                // code they reach that reads it sees this database.
                Apps_database_Impl.this.mDatabase = _db;
                Apps_database_Impl.this.internalInitInvalidationTracker(_db);
                List<? extends RoomDatabase.Callback> _callbacks = Apps_database_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    // The size is read once before the loop, so a callback added while the loop
                    // runs is not visited.
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Apps_database_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Only Id is NOT NULL here; every other column accepts NULL, matching the false
                // notNull flags checked in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `PhoneContacts` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_contact_name` TEXT, `phone_contact_id` TEXT, `phone_contact_number` TEXT, `gender` TEXT, `imageUri` TEXT, `is_favourite` TEXT, `phone_contact_email` TEXT, `phone_contact_status` TEXT)");
                // SQLite treats NULLs as distinct in a unique index, so rows with a NULL
                // phone_contact_id or phone_contact_number never collide, while two rows both
                // holding id "7" and number "555" would break the index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_PhoneContacts_phone_contact_id_phone_contact_number` ON `PhoneContacts` (`phone_contact_id`, `phone_contact_number`)");
                // Every UserInfo column is NOT NULL, so an insert with any null field fails in
                // SQLite.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `UserInfo` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `phonenumber` TEXT NOT NULL, `email` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contactstatus` TEXT NOT NULL)");
                // DeletedContacts has exactly the columns and unique index of PhoneContacts. A
                // change to one table needs the CREATE statement here and its block in
                // onValidateSchema changed together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeletedContacts` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_contact_name` TEXT, `phone_contact_id` TEXT, `phone_contact_number` TEXT, `gender` TEXT, `imageUri` TEXT, `is_favourite` TEXT, `phone_contact_email` TEXT, `phone_contact_status` TEXT)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeletedContacts_phone_contact_id_phone_contact_number` ON `DeletedContacts` (`phone_contact_id`, `phone_contact_number`)");
                // room_master_table holds the identity hash that RoomOpenHelper reads on later
                // opens; INSERT OR REPLACE keeps one row at the fixed id instead of adding a row
                // each time.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '064fa61bf37ed688fca7c4ccd6df213c')");
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the expected schema of each table with the one found in the database
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column takes name, type, notNull, primary-key position and default; Id is
                // NOT NULL and the first key column, the rest nullable with no key position and no
                // default. The capacity of 9 matches the nine columns.
                final HashMap<String, TableInfo.Column> _columnsPhoneContacts = new HashMap<String, TableInfo.Column>(9);
                _columnsPhoneContacts.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsPhoneContacts.put("phone_contact_name", new TableInfo.Column("phone_contact_name", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("phone_contact_id", new TableInfo.Column("phone_contact_id", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("phone_contact_number", new TableInfo.Column("phone_contact_number", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("imageUri", new TableInfo.Column("imageUri", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("is_favourite", new TableInfo.Column("is_favourite", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("phone_contact_email", new TableInfo.Column("phone_contact_email", "TEXT", false, 0, null, 1));
                _columnsPhoneContacts.put("phone_contact_status", new TableInfo.Column("phone_contact_status", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysPhoneContacts = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesPhoneContacts = new HashSet<TableInfo.Index>(1);
                _indicesPhoneContacts.add(new TableInfo.Index("index_PhoneContacts_phone_contact_id_phone_contact_number", true, Arrays.asList("phone_contact_id","phone_contact_number")));
                final TableInfo _infoPhoneContacts = new TableInfo("PhoneContacts", _columnsPhoneContacts, _foreignKeysPhoneContacts, _indicesPhoneContacts);
                // TableInfo.read reads the table as it exists in the file; a missing table, or any
                // difference in columns, types, null rules, key positions or indices, makes equals
                // false.
                final TableInfo _existingPhoneContacts = TableInfo.read(_db, "PhoneContacts");
                // Returns at the first table that differs, so the message names one table even
                // when several are off and later tables go unchecked.
                if (! _infoPhoneContacts.equals(_existingPhoneContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "PhoneContacts(com.solteren.cloudstorage.restoredata.model.PhoneContacts).\n"
                            + " Expected:\n" + _infoPhoneContacts + "\n"
                            + " Found:\n" + _existingPhoneContacts);
                }
                final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(6);
                // Unlike PhoneContacts, every UserInfo column is expected NOT NULL, matching its
                // CREATE statement.
                _columnsUserInfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
                _columnsUserInfo.put("username", new TableInfo.Column("username", "TEXT", true, 0, null, 1));
                _columnsUserInfo.put("phonenumber", new TableInfo.Column("phonenumber", "TEXT", true, 0, null, 1));
                _columnsUserInfo.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
                _columnsUserInfo.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1));
                _columnsUserInfo.put("contactstatus", new TableInfo.Column("contactstatus", "TEXT", true, 0, null, 1));
                final HashSet _foreignKeysUserInfo = new HashSet(0);
                // UserInfo has no index, so the empty set matches only a table that has none.
                final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfo = new TableInfo("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                final TableInfo _existingUserInfo = TableInfo.read(_db, "UserInfo");
                if (! _infoUserInfo.equals(_existingUserInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserInfo(com.solteren.cloudstorage.restoredata.model.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                final HashMap<String, TableInfo.Column> _columnsDeletedContacts = new HashMap<String, TableInfo.Column>(9);
                _columnsDeletedContacts.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsDeletedContacts.put("phone_contact_name", new TableInfo.Column("phone_contact_name", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("phone_contact_id", new TableInfo.Column("phone_contact_id", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("phone_contact_number", new TableInfo.Column("phone_contact_number", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("imageUri", new TableInfo.Column("imageUri", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("is_favourite", new TableInfo.Column("is_favourite", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("phone_contact_email", new TableInfo.Column("phone_contact_email", "TEXT", false, 0, null, 1));
                _columnsDeletedContacts.put("phone_contact_status", new TableInfo.Column("phone_contact_status", "TEXT", false, 0, null, 1));
                final HashSet _foreignKeysDeletedContacts = new HashSet(0);
                final HashSet<TableInfo.Index> _indicesDeletedContacts = new HashSet<TableInfo.Index>(1);
                _indicesDeletedContacts.add(new TableInfo.Index("index_DeletedContacts_phone_contact_id_phone_contact_number", true, Arrays.asList("phone_contact_id","phone_contact_number")));
                final TableInfo _infoDeletedContacts = new TableInfo("DeletedContacts", _columnsDeletedContacts, _foreignKeysDeletedContacts, _indicesDeletedContacts);
                final TableInfo _existingDeletedContacts = TableInfo.read(_db, "DeletedContacts");
                if (! _infoDeletedContacts.equals(_existingDeletedContacts)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeletedContacts(com.solteren.cloudstorage.restoredata.model.DeletedContacts).\n"
                            + " Expected:\n" + _infoDeletedContacts + "\n"
                            + " Found:\n" + _existingDeletedContacts);
                }
                // Reached only when all three tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }

        },
                "064fa61bf37ed688fca7c4ccd6df213c", "25d242fe5612b881c8944f8f3034a7f9");
        final Context _context = configuration.context;
        // A null context in the configuration stops creation before the SQLite helper is built.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The helper takes the file name from the Room configuration and routes create, migrate
        // and open events to _openCallback, which is how the delegate methods above get called.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(configuration.name).callback(_openCallback).build();
        // The factory carried in the configuration opens the actual SQLite file.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // This schema has no full-text-search shadow tables and no views, so both maps are empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables created in createAllTables, or changes to a missing one
        // go untracked.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PhoneContacts", "UserInfo", "DeletedContacts");
    }

    @Override
    public void clearAllTables() {
        // Applies Room's main-thread rule before the blocking delete, checkpoint and vacuum, as
        // set on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The three DELETEs share one transaction, so if one throws, none of the tables is
            // emptied.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PhoneContacts`");
            _db.execSQL("DELETE FROM `UserInfo`");
            _db.execSQL("DELETE FROM `DeletedContacts`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so a failed DELETE still ends the transaction;
            // without setTransactionSuccessful it rolls back.
            super.endTransaction();
            // A FULL WAL checkpoint moves pending pages into the main file before VACUUM rebuilds
            // it to reclaim freed space.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when an outer
            // transaction is still open, as when clearAllTables is called from inside another one.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final ContactRecordDao deletedContactsDao() {
        // The unlocked check returns an existing DAO cheaply; the second check, inside
        // synchronized(this), stops two threads that both saw null from creating two DAOs.
        if (deletedContactsDao != null) {
            return deletedContactsDao;
        } else {
            synchronized (this) {
                if (deletedContactsDao == null) {
                    // The DAO is bound to this database instance, so the cached one is valid only
                    // for it.
                    deletedContactsDao = new DeletedContactsDaoImpl(this);
                }
                return deletedContactsDao;
            }
        }
    }

    @Override
    public final PhoneContactDao phoneContactDao() {
        // Same double-checked creation as deletedContactsDao(), on the same lock.
        if (phoneContactDao != null) {
            return phoneContactDao;
        } else {
            synchronized (this) {
                if (phoneContactDao == null) {
                    phoneContactDao = new PhoneContactDaoImpl(this);
                }
                return phoneContactDao;
            }
        }
    }

    @Override
    public final UserInfoDao userInfoDao() {
        // Same double-checked creation as deletedContactsDao(), on the same lock.
        if (userInfoDao != null) {
            return userInfoDao;
        } else {
            synchronized (this) {
                if (userInfoDao == null) {
                    userInfoDao = new UserInfoDaoImpl(this);
                }
                return userInfoDao;
            }
        }
    }
}
