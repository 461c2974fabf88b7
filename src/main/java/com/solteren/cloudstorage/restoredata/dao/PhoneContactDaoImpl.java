/*
 * Implements PhoneContactDao over a Room database holding one PhoneContacts table of ContactModel
 * rows. The constructor builds one insertion adapter and four shared statements against the same
 * RoomDatabase, and the methods reuse them by acquiring a statement, binding parameters, executing
 * it and releasing it. Methods returning Object take a Kotlin Continuation and run their work
 * through CoroutinesRoom.execute, while the others run on the calling thread after asserting it is
 * not the main thread. Reads map cursor columns to ContactModel setters by column name, and each
 * pooled query or shared statement is released in a finally block after its cursor or transaction
 * is closed.
 */
package com.solteren.cloudstorage.restoredata.dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import models.ContactModel;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every write runs as __db.beginTransaction(), then the statement, then __db.setTransactionSuccessful(), with __db.endTransaction() in a finally
 * block. If the statement throws, setTransactionSuccessful is skipped and endTransaction still runs.
 */
public final class PhoneContactDaoImpl implements PhoneContactDao {
    /**
     * Database that every statement here is compiled against and every transaction runs on.
     */
    private final RoomDatabase __db;
    /**
     * Writes whole ContactModel rows with INSERT OR REPLACE and is shared by insertRecord and
     * singleRecord.
     */
    private final EntityInsertionAdapter<ContactModel> __insertionAdapterOfPhoneContacts;
    /**
     * Reusable compiled delete by phone number, used by contactDelete.
     */
    private final SharedSQLiteStatement __preparedStmtOfContactDelete;
    /**
     * Reusable compiled update of number and name, used by contactUpdate.
     */
    private final SharedSQLiteStatement __preparedStmtOfContactUpdate;
    /**
     * Reusable compiled update of favourite flag, number and name, used by contactUpdatewithimage.
     */
    private final SharedSQLiteStatement __preparedStmtOfContactUpdatewithimage;
    /**
     * Reusable compiled delete of the whole table, used by deleteall.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteall;

    public PhoneContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPhoneContacts = new EntityInsertionAdapter<ContactModel>(__db) {
            // Parameter positions follow the column list in createQuery: 1 is Id and 2 to 9 are
            // the string columns in that same order. Each null string is bound as SQL NULL instead
            // of being passed to bindString.
            @Override
            public void bind(SupportSQLiteStatement statement, ContactModel value) {
                // Id is always bound as a long, so a model's Id of 0 reaches the query as 0 and is
                // then turned into NULL there.
                statement.bindLong(1, value.getId());
                if (value.getPhone_contact_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhone_contact_name());
                }
                if (value.getPhone_contact_id() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getPhone_contact_id());
                }
                if (value.getPhone_contact_number() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getPhone_contact_number());
                }
                if (value.getGender() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getGender());
                }
                if (value.getImageUri() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getImageUri());
                }
                if (value.getIs_favourite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getIs_favourite());
                }
                if (value.getPhone_contact_email() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPhone_contact_email());
                }
                if (value.getPhone_contact_status() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getPhone_contact_status());
                }
            }

            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL instead of 0 for the Id. OR REPLACE removes an existing
                // row that conflicts on a unique or primary key and then inserts the new one, so
                // re-inserting a model with an existing key overwrites all nine columns of that
                // row.
                return "INSERT OR REPLACE INTO `PhoneContacts` (`Id`,`phone_contact_name`,`phone_contact_id`,`phone_contact_number`,`gender`,`imageUri`,`is_favourite`,`phone_contact_email`,`phone_contact_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        // Every row whose number equals the bound value is deleted, so more than one row can go in
        // one call.
        this.__preparedStmtOfContactDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete FROM PhoneContacts WHERE phone_contact_number=?";
            }
        };
        // Placeholders are new number, then new name, then the old number in the WHERE clause.
        this.__preparedStmtOfContactUpdate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Update PhoneContacts SET phone_contact_number=?,phone_contact_name=? where phone_contact_number=?";
            }
        };
        // Placeholders are favourite flag, new number, new name, then the old number in the WHERE
        // clause.
        this.__preparedStmtOfContactUpdatewithimage = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Update PhoneContacts SET is_favourite=?,phone_contact_number=?,phone_contact_name=? where phone_contact_number=?";
            }
        };
        this.__preparedStmtOfDeleteall = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "Delete from PhoneContacts";
            }
        };
    }

    /**
     * Suspending read of every row, returned as a list that is empty when the table is empty.
     */
    @Override
    public Object allNew(Continuation<? super List<? extends ContactModel>> continuation) {
        // Rows are ordered by the CASE value first, then by the name times 1, which SQLite
        // evaluates as the numeric value of any leading digits ("12 Rob" gives 12, "Ann" gives 0),
        // then by the name as text. In an ascending SQLite sort, NULL values come before all
        // others.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select *from PhoneContacts order by case \n                                           when phone_contact_name LIKE '^[a-zA-Z]' then 1\n                                             when phone_contact_name LIKE '^[0-9]' then 2\n                                             end\n                                             , phone_contact_name * 1\n                                               , phone_contact_name", 0);
        // Passing false runs the read without a transaction. The query is acquired outside the
        // callable and released inside it, so each call to allNew takes its own pooled query.
        return CoroutinesRoom.execute(this.__db, false, new Callable<List<? extends ContactModel>>() {
            @Override
            public List<? extends ContactModel> call() {
                Cursor cursor = PhoneContactDaoImpl.this.__db.query(statement);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_name");
                    int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_id");
                    int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_number");
                    int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
                    int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUri");
                    int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
                    int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_email");
                    int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_status");
                    // The list is sized from the cursor's row count up front, and rows are then
                    // copied into one new ContactModel each, in cursor order.
                    List<ContactModel> contacts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        ContactModel contactModel = new ContactModel();
                        // getString returns null for a NULL column, so absent fields stay null in
                        // the model.
                        contactModel.setId(cursor.getInt(idIndex));
                        contactModel.setPhone_contact_name(cursor.getString(nameIndex));
                        contactModel.setPhone_contact_id(cursor.getString(contactIdIndex));
                        contactModel.setPhone_contact_number(cursor.getString(numberIndex));
                        contactModel.setGender(cursor.getString(genderIndex));
                        contactModel.setImageUri(cursor.getString(imageUriIndex));
                        contactModel.setIs_favourite(cursor.getString(favouriteIndex));
                        contactModel.setPhone_contact_email(cursor.getString(emailIndex));
                        contactModel.setPhone_contact_status(cursor.getString(statusIndex));
                        contacts.add(contactModel);
                    }
                    return contacts;
                } finally {
                    // The cursor is closed before the query goes back to the pool, which keeps the
                    // pooled object from being reused while still read.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Suspending count of all rows, delivered as a nullable Integer.
     */
    @Override
    public Object totalcontacts(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM PhoneContacts", 0);
        return CoroutinesRoom.execute(this.__db, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // Stays null only if the cursor has no first row or its value is NULL. Otherwise
                // count(*) gives the row count, for example 0 for an empty table.
                Integer num = null;
                Cursor cursor = PhoneContactDaoImpl.this.__db.query(statement);
                try {
                    if (cursor.moveToFirst()) {
                        if (!cursor.isNull(0)) {
                            num = Integer.valueOf(cursor.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * An empty list opens and commits a transaction that changes nothing. When two models in one
     * list share a key, the later one replaces the earlier under OR REPLACE.
     */
    @Override
    public Object insertRecord(final ArrayList<ContactModel> records, Continuation<? super Unit> continuation) {
        // Passing true tells CoroutinesRoom the callable performs a write transaction.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                // The whole list is inserted in one transaction. If any row throws,
                // setTransactionSuccessful is skipped and endTransaction still runs.
                PhoneContactDaoImpl.this.__db.beginTransaction();
                try {
                    PhoneContactDaoImpl.this.__insertionAdapterOfPhoneContacts.insert(records);
                    PhoneContactDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PhoneContactDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same path as insertRecord for a single model, so a model whose Id is 0 is stored with a NULL
     * Id through nullif.
     */
    @Override
    public Object singleRecord(final ContactModel records, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {

            @Override
            public Unit call() {
                PhoneContactDaoImpl.this.__db.beginTransaction();
                try {
                    PhoneContactDaoImpl.this.__insertionAdapterOfPhoneContacts.insert(records);
                    PhoneContactDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PhoneContactDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the phone_contact_email of the first row whose number matches, or null when no row
     * matches or that email is NULL.
     */
    @Override
    public String contactId(String number) {
        String email = null;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT phone_contact_email FROM PhoneContacts where phone_contact_number=?", 1);
        // A null number binds SQL NULL, and phone_contact_number=NULL is never true in SQL, so a
        // null argument always yields null here.
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        // Throws when called on the main thread unless the database allows main-thread queries,
        // because this method blocks its caller.
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(statement);
        try {
            if (cursor.moveToFirst()) {
                email = cursor.getString(0);
            }
            return email;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Returns a partly filled ContactModel in which only Id, status, name and number are set from
     * the row. It is null when no row matches, and with several matches only the first cursor row
     * is used.
     */
    @Override
    public ContactModel getContactName(String number) {
        ContactModel contactModel = null;
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT Id,phone_contact_status,phone_contact_name,phone_contact_number FROM PhoneContacts where phone_contact_number=?", 1);
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(statement);
        try {
            // Indexes are looked up by column name, so the order of the SELECT list does not
            // matter, and a missing column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_status");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_name");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_number");
            if (cursor.moveToFirst()) {
                contactModel = new ContactModel();
                contactModel.setId(cursor.getInt(idIndex));
                contactModel.setPhone_contact_status(cursor.getString(statusIndex));
                contactModel.setPhone_contact_name(cursor.getString(nameIndex));
                contactModel.setPhone_contact_number(cursor.getString(numberIndex));
            }
            return contactModel;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes all rows with the given number on the caller's thread, and a null number matches no
     * row.
     */
    @Override
    public void contactDelete(String number) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfContactDelete.acquire();
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        // The parameter is bound before the transaction begins, and release in finally hands the
        // statement back even if the delete throws.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfContactDelete.release(statement);
        }
    }

    /**
     * Renumbers and renames every row whose number equals oldNumber in one statement. For example,
     * contactUpdate("555", "777", "Ann") sets number 777 and name Ann on each row numbered 555,
     * and its other columns keep their values.
     */
    @Override
    public void contactUpdate(String oldNumber, String newNumber, String newName) {
        this.__db.assertNotMainThread();
        // Bind positions follow the SET clause and then the WHERE clause, which is why oldNumber,
        // though the first parameter, is bound last.
        SupportSQLiteStatement statement = this.__preparedStmtOfContactUpdate.acquire();
        if (newNumber == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, newNumber);
        }
        if (newName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, newName);
        }
        if (oldNumber == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, oldNumber);
        }
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfContactUpdate.release(statement);
        }
    }

    /**
     * Sets is_favourite, number and name on rows matching oldNumber, and their other columns,
     * imageUri included, keep their values. A null isFavourite stores NULL in is_favourite.
     */
    @Override
    public void contactUpdatewithimage(String isFavourite, String oldNumber, String newNumber, String newName) {
        this.__db.assertNotMainThread();
        SupportSQLiteStatement statement = this.__preparedStmtOfContactUpdatewithimage.acquire();
        // The old number is bound last, to the WHERE placeholder.
        if (isFavourite == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, isFavourite);
        }
        if (newNumber == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, newNumber);
        }
        if (newName == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, newName);
        }
        if (oldNumber == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, oldNumber);
        }
        // All binding is done before beginTransaction, so only the execute step runs inside the
        // transaction.
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfContactUpdatewithimage.release(statement);
        }
    }

    /**
     * Blocking counterpart of allNew with the same query, ordering and column mapping, run on the
     * caller's thread after the main-thread check.
     */
    @Override
    public List<ContactModel> getAll_new() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select *from PhoneContacts order by case \n                                           when phone_contact_name LIKE '^[a-zA-Z]' then 1\n                                             when phone_contact_name LIKE '^[0-9]' then 2\n                                             end\n                                             , phone_contact_name * 1\n                                               , phone_contact_name", 0);
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(statement);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "Id");
            int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_name");
            int contactIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_id");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_number");
            int genderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "gender");
            int imageUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageUri");
            int favouriteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            int emailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_email");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "phone_contact_status");
            List<ContactModel> contacts = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                ContactModel contactModel = new ContactModel();
                contactModel.setId(cursor.getInt(idIndex));
                contactModel.setPhone_contact_name(cursor.getString(nameIndex));
                contactModel.setPhone_contact_id(cursor.getString(contactIdIndex));
                contactModel.setPhone_contact_number(cursor.getString(numberIndex));
                contactModel.setGender(cursor.getString(genderIndex));
                contactModel.setImageUri(cursor.getString(imageUriIndex));
                contactModel.setIs_favourite(cursor.getString(favouriteIndex));
                contactModel.setPhone_contact_email(cursor.getString(emailIndex));
                contactModel.setPhone_contact_status(cursor.getString(statusIndex));
                contacts.add(contactModel);
            }
            return contacts;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public Object deleteall(Continuation<? super Unit> continuation) {
        // The statement is acquired before the transaction begins and released in finally after it
        // ends, so it is returned even if the delete throws.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired inside the callable, so each run takes and returns it
                // on the thread that executes the delete.
                SupportSQLiteStatement statement = PhoneContactDaoImpl.this.__preparedStmtOfDeleteall.acquire();
                PhoneContactDaoImpl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    PhoneContactDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PhoneContactDaoImpl.this.__db.endTransaction();
                    PhoneContactDaoImpl.this.__preparedStmtOfDeleteall.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Counts rows whose status equals the given string. A null status matches no row, because
     * status=NULL is never true, and the result is then 0.
     */
    @Override
    public int getBackupSyncCounts(String status) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM PhoneContacts WHERE phone_contact_status=?", 1);
        if (status == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, status);
        }
        // count releases the query in its finally block, so the statement must not be touched
        // after this call.
        return count(statement);
    }

    /**
     * Gives the same figure as totalcontacts, but blocks the caller and returns a primitive int.
     */
    @Override
    public int getCount() {
        return count(RoomSQLiteQuery.acquire("SELECT count(*) FROM PhoneContacts", 0));
    }

    /**
     * Shared by both blocking counts: it checks the thread, reads the first column of the first
     * row and releases the query in finally. The caller must bind every parameter before passing
     * the query in.
     */
    private int count(RoomSQLiteQuery statement) {
        this.__db.assertNotMainThread();
        Cursor cursor = this.__db.query(statement);
        try {
            // A cursor with no rows gives 0 instead of throwing.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            statement.release();
        }
    }
}
