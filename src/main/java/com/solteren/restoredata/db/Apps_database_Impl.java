package com.solteren.restoredata.db;

import android.content.Context;

import com.solteren.cloudstorage.restoredata.dao.ContactRecordDao;
import com.solteren.cloudstorage.restoredata.dao.DeletedContactsDaoImpl;
import com.solteren.cloudstorage.restoredata.dao.PhoneContactDao;
import com.solteren.cloudstorage.restoredata.dao.PhoneContactDaoImpl;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDao;
import com.solteren.cloudstorage.restoredata.dao.UserInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import q1.h_2;
import q1.i_2;
import q1.j_2;

/**
 * Owns three tables and creates each DAO lazily, at most once per instance.
 */
public final class Apps_database_Impl extends Apps_database {
    /**
     * volatile lets the unlocked null check in each accessor see a fully constructed DAO written
     * by another thread.
     */
    public volatile PhoneContactDaoImpl userInfoDao;

    public volatile UserInfoDaoImpl phoneContactDao;

    public volatile DeletedContactsDaoImpl deletedContactsDao;

    @Override
    public final u1.c_2 e(q1.b_2 configuration) {
        j_2 _openCallback = new j_2(configuration, new j_2.a_2(1) {
            @Override
            public void b(v1.a_2 _db) {
                // IF EXISTS makes each drop a no-op when the table is absent; the unique indexes
                // go with their tables.
                _db.i("DROP TABLE IF EXISTS `PhoneContacts`");
                _db.i("DROP TABLE IF EXISTS `UserInfo`");
                _db.i("DROP TABLE IF EXISTS `DeletedContacts`");
                i_2 db = Apps_database_Impl.this;
                if (db.h != null) {
                    int _size = db.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        db.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void c() {
                i_2 db = Apps_database_Impl.this;
                if (db.h != null) {
                    int _size = db.h.size();
                    for (int _i = 0; _i < _size; _i++) {
                        db.h.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(v1.a_2 _db) {
                // Field a is set before h(_db) and the callbacks run, so code they reach that
                // reads it sees this database.
                Apps_database_Impl.this.a = _db;
                Apps_database_Impl.this.h(_db);
                List<? extends i_2.b_2> _callbacks = Apps_database_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Apps_database_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void a(v1.a_2 _db) {
                // The unique index on (phone_contact_id, phone_contact_number) rejects a second
                // row with the same pair. SQLite treats NULLs as distinct here, so rows with a
                // null id or number are never rejected as duplicates.
                _db.i("CREATE TABLE IF NOT EXISTS `PhoneContacts` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_contact_name` TEXT, `phone_contact_id` TEXT, `phone_contact_number` TEXT, `gender` TEXT, `imageUri` TEXT, `is_favourite` TEXT, `phone_contact_email` TEXT, `phone_contact_status` TEXT)");
                _db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_PhoneContacts_phone_contact_id_phone_contact_number` ON `PhoneContacts` (`phone_contact_id`, `phone_contact_number`)");
                // Every UserInfo column is NOT NULL; inserting a null in any of them fails with a
                // constraint error.
                _db.i("CREATE TABLE IF NOT EXISTS `UserInfo` (`userId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT NOT NULL, `phonenumber` TEXT NOT NULL, `email` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `contactstatus` TEXT NOT NULL)");
                // DeletedContacts has exactly the columns and unique index of PhoneContacts. A
                // change to one table needs the CREATE statement here and its block in g changed
                // together.
                _db.i("CREATE TABLE IF NOT EXISTS `DeletedContacts` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `phone_contact_name` TEXT, `phone_contact_id` TEXT, `phone_contact_number` TEXT, `gender` TEXT, `imageUri` TEXT, `is_favourite` TEXT, `phone_contact_email` TEXT, `phone_contact_status` TEXT)");
                _db.i("CREATE UNIQUE INDEX IF NOT EXISTS `index_DeletedContacts_phone_contact_id_phone_contact_number` ON `DeletedContacts` (`phone_contact_id`, `phone_contact_number`)");
                _db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at id 42, so repeated runs overwrite it
                // rather than add rows. The value must stay equal to the first hash string passed
                // with this callback.
                _db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '064fa61bf37ed688fca7c4ccd6df213c')");
            }

            @Override
            public void e() {
            }

            @Override
            public void f(v1.a_2 _db) {
                s1.b_2.a(_db);
            }

            // Compares the expected schema of each table with the one found in the database
            @Override
            public j_2.b_2 g(v1.a_2 _db) {
                // The last flag of each column follows NOT NULL in the CREATE statement: true for
                // Id and for every UserInfo column, false for the rest.
                final HashMap<String, s1.c_2.a_2> _columnsPhoneContacts = new HashMap<String, s1.c_2.a_2>(9);
                _columnsPhoneContacts.put("Id", new s1.c_2.a_2(1, 1, "Id", "INTEGER", null, true));
                _columnsPhoneContacts.put("phone_contact_name", new s1.c_2.a_2(0, 1, "phone_contact_name", "TEXT", null, false));
                _columnsPhoneContacts.put("phone_contact_id", new s1.c_2.a_2(0, 1, "phone_contact_id", "TEXT", null, false));
                _columnsPhoneContacts.put("phone_contact_number", new s1.c_2.a_2(0, 1, "phone_contact_number", "TEXT", null, false));
                _columnsPhoneContacts.put("gender", new s1.c_2.a_2(0, 1, "gender", "TEXT", null, false));
                _columnsPhoneContacts.put("imageUri", new s1.c_2.a_2(0, 1, "imageUri", "TEXT", null, false));
                _columnsPhoneContacts.put("is_favourite", new s1.c_2.a_2(0, 1, "is_favourite", "TEXT", null, false));
                _columnsPhoneContacts.put("phone_contact_email", new s1.c_2.a_2(0, 1, "phone_contact_email", "TEXT", null, false));
                _columnsPhoneContacts.put("phone_contact_status", new s1.c_2.a_2(0, 1, "phone_contact_status", "TEXT", null, false));
                // Empty because no table declares foreign keys; adding one in the CREATE statement
                // needs it here too.
                final HashSet _foreignKeysPhoneContacts = new HashSet(0);
                final HashSet<s1.c_2.d_2> _indicesPhoneContacts = new HashSet<s1.c_2.d_2>(1);
                _indicesPhoneContacts.add(new s1.c_2.d_2("index_PhoneContacts_phone_contact_id_phone_contact_number", Arrays.asList("phone_contact_id","phone_contact_number"),true));
                final s1.c_2 _infoPhoneContacts = new s1.c_2("PhoneContacts", _columnsPhoneContacts, _foreignKeysPhoneContacts, _indicesPhoneContacts);
                final s1.c_2 _existingPhoneContacts = s1.c_2.a(_db, "PhoneContacts");
                // Returns on the first mismatching table, so later tables go unchecked; the
                // message carries both the expected and the found schema.
                if (! _infoPhoneContacts.equals(_existingPhoneContacts)) {
                    return new j_2.b_2(false, "PhoneContacts(com.solteren.cloudstorage.restoredata.model.PhoneContacts).\n"
                            + " Expected:\n" + _infoPhoneContacts + "\n"
                            + " Found:\n" + _existingPhoneContacts);
                }
                final HashMap<String, s1.c_2.a_2> _columnsUserInfo = new HashMap<String, s1.c_2.a_2>(6);
                _columnsUserInfo.put("userId", new s1.c_2.a_2(1, 1, "userId", "INTEGER", null, true));
                _columnsUserInfo.put("username", new s1.c_2.a_2(0, 1, "username", "TEXT", null, true));
                _columnsUserInfo.put("phonenumber", new s1.c_2.a_2(0, 1, "phonenumber", "TEXT", null, true));
                _columnsUserInfo.put("email", new s1.c_2.a_2(0, 1, "email", "TEXT", null, true));
                _columnsUserInfo.put("imageUrl", new s1.c_2.a_2(0, 1, "imageUrl", "TEXT", null, true));
                _columnsUserInfo.put("contactstatus", new s1.c_2.a_2(0, 1, "contactstatus", "TEXT", null, true));
                final HashSet _foreignKeysUserInfo = new HashSet(0);
                // UserInfo has no index, so the expected set is empty; an index added to its
                // CREATE statement must be added here.
                final HashSet<s1.c_2.d_2> _indicesUserInfo = new HashSet<s1.c_2.d_2>(0);
                final s1.c_2 _infoUserInfo = new s1.c_2("UserInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
                final s1.c_2 _existingUserInfo = s1.c_2.a(_db, "UserInfo");
                if (! _infoUserInfo.equals(_existingUserInfo)) {
                    return new j_2.b_2(false, "UserInfo(com.solteren.cloudstorage.restoredata.model.UserInfo).\n"
                            + " Expected:\n" + _infoUserInfo + "\n"
                            + " Found:\n" + _existingUserInfo);
                }
                final HashMap<String, s1.c_2.a_2> _columnsDeletedContacts = new HashMap<String, s1.c_2.a_2>(9);
                _columnsDeletedContacts.put("Id", new s1.c_2.a_2(1, 1, "Id", "INTEGER", null, true));
                _columnsDeletedContacts.put("phone_contact_name", new s1.c_2.a_2(0, 1, "phone_contact_name", "TEXT", null, false));
                _columnsDeletedContacts.put("phone_contact_id", new s1.c_2.a_2(0, 1, "phone_contact_id", "TEXT", null, false));
                _columnsDeletedContacts.put("phone_contact_number", new s1.c_2.a_2(0, 1, "phone_contact_number", "TEXT", null, false));
                _columnsDeletedContacts.put("gender", new s1.c_2.a_2(0, 1, "gender", "TEXT", null, false));
                _columnsDeletedContacts.put("imageUri", new s1.c_2.a_2(0, 1, "imageUri", "TEXT", null, false));
                _columnsDeletedContacts.put("is_favourite", new s1.c_2.a_2(0, 1, "is_favourite", "TEXT", null, false));
                _columnsDeletedContacts.put("phone_contact_email", new s1.c_2.a_2(0, 1, "phone_contact_email", "TEXT", null, false));
                _columnsDeletedContacts.put("phone_contact_status", new s1.c_2.a_2(0, 1, "phone_contact_status", "TEXT", null, false));
                final HashSet _foreignKeysDeletedContacts = new HashSet(0);
                final HashSet<s1.c_2.d_2> _indicesDeletedContacts = new HashSet<s1.c_2.d_2>(1);
                _indicesDeletedContacts.add(new s1.c_2.d_2("index_DeletedContacts_phone_contact_id_phone_contact_number", Arrays.asList("phone_contact_id","phone_contact_number"),true));
                final s1.c_2 _infoDeletedContacts = new s1.c_2("DeletedContacts", _columnsDeletedContacts, _foreignKeysDeletedContacts, _indicesDeletedContacts);
                final s1.c_2 _existingDeletedContacts = s1.c_2.a(_db, "DeletedContacts");
                if (! _infoDeletedContacts.equals(_existingDeletedContacts)) {
                    return new j_2.b_2(false, "DeletedContacts(com.solteren.cloudstorage.restoredata.model.DeletedContacts).\n"
                            + " Expected:\n" + _infoDeletedContacts + "\n"
                            + " Found:\n" + _existingDeletedContacts);
                }
                // Reached only when all three tables match.
                return new j_2.b_2(true, null);
            }

        },
                "064fa61bf37ed688fca7c4ccd6df213c", "25d242fe5612b881c8944f8f3034a7f9");
        final Context _context = configuration.b;
        // Fails before any helper is built, so a missing context never reaches the open callback.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final u1.c_2.b_2 _sqliteConfig = new u1.c_2.b_2(_context, configuration.c, _openCallback, false);
        final u1.c_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public final h_2 d() {
        // No shadow tables or views exist; both maps stay empty.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the tables created in a, or changes to a missing one go
        // untracked.
        return new h_2(this, _shadowTablesMap, _viewTables, "PhoneContacts", "UserInfo", "DeletedContacts");
    }

    @Override
    public final ContactRecordDao deletedContactsDao() {
        // The first read skips the lock once the DAO exists. The second check inside the lock
        // stops two racing threads from each creating one.
        if (deletedContactsDao != null) {
            return deletedContactsDao;
        } else {
            synchronized (this) {
                if (deletedContactsDao == null) {
                    deletedContactsDao = new DeletedContactsDaoImpl(this);
                }
                return deletedContactsDao;
            }
        }
    }

    @Override
    public final PhoneContactDao userInfoDao() {
        // Same double-checked creation as deletedContactsDao.
        if (userInfoDao != null) {
            return userInfoDao;
        } else {
            synchronized (this) {
                if (userInfoDao == null) {
                    userInfoDao = new PhoneContactDaoImpl(this);
                }
                return userInfoDao;
            }
        }
    }

    @Override
    public final UserInfoDao phoneContactDao() {
        // Same double-checked creation as deletedContactsDao.
        if (phoneContactDao != null) {
            return phoneContactDao;
        } else {
            synchronized (this) {
                if (phoneContactDao == null) {
                    phoneContactDao = new UserInfoDaoImpl(this);
                }
                return phoneContactDao;
            }
        }
    }
}
