/*
 * Reads and writes the DeletedContacts table through a Room database passed to the constructor.
 * The constructor builds two reusable pieces over that one database: an insertion adapter that
 * turns each DeletedContact into an upsert row, and a shared delete statement keyed on phone
 * number. singleRecord passes a list to the adapter inside a suspending transaction. contactDelete
 * removes rows by number on the calling thread. getAll_new maps every row back into a new
 * DeletedContact. All three methods go through the same __db field, so they work on one database
 * and its transactions.
 */
package com.solteren.cloudstorage.restoredata.dao;

import androidx.room.CoroutinesRoom;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import models.DeletedContact;

@SuppressWarnings("unchecked")
public final class DeletedContactsDaoImpl implements ContactRecordDao {
    private final RoomDatabase __db;

    /**
     * Holds the upsert SQL and the binding for each entity that singleRecord uses; it is built
     * once and reused for every batch.
     */
    private final EntityInsertionAdapter<DeletedContact> __insertionAdapterOfDeletedContacts;

    /**
     * Shared by every contactDelete call: acquire hands out the compiled statement and release
     * gives it back, so each acquire needs a matching release for the statement to be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfContactDelete;

    public DeletedContactsDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeletedContacts = new EntityInsertionAdapter<DeletedContact>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an Id of 0 into NULL and passes any other value through, so a
                // contact with Id 0 is written without a caller-chosen key while Id 7 targets row
                // 7. OR REPLACE makes a clash on a key or unique column overwrite the old row
                // instead of failing.
                return "INSERT OR REPLACE INTO `DeletedContacts` (`Id`,`phone_contact_name`,`phone_contact_id`,`phone_contact_number`,`gender`,`imageUri`,`is_favourite`,`phone_contact_email`,`phone_contact_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final DeletedContact contact) {
                // Id is bound directly as a number with no null check. The eight string columns
                // below each bind NULL when their getter returns null, and their positions 2 to 9
                // must stay in the order of the column list in createQuery.
                statement.bindLong(1, contact.getId());
                if (contact.getPhone_contact_name() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, contact.getPhone_contact_name());
                }
                if (contact.getPhone_contact_id() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, contact.getPhone_contact_id());
                }
                if (contact.getPhone_contact_number() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, contact.getPhone_contact_number());
                }
                if (contact.getGender() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contact.getGender());
                }
                if (contact.getImageUri() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, contact.getImageUri());
                }
                if (contact.getIs_favourite() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, contact.getIs_favourite());
                }
                if (contact.getPhone_contact_email() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, contact.getPhone_contact_email());
                }
                if (contact.getPhone_contact_status() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, contact.getPhone_contact_status());
                }
            }
        };
        this.__preparedStmtOfContactDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Every row holding the given number is removed, so duplicates of one number all
                // go in a single call.
                final String _query = "Delete FROM DeletedContacts WHERE phone_contact_number=?";
                return _query;
            }
        };
    }

    /**
     * The whole list goes through one insert call. __db.setTransactionSuccessful() is reached only when that call returns
     * without throwing, while __db.endTransaction() runs on both paths.
     */
    @Override
    public Object singleRecord(final ArrayList<DeletedContact> records,
            final Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable as a transaction on its own executor. The
        // returned Object is what the suspending call hands back to the coroutine machinery, not a
        // plain result.
        return CoroutinesRoom.execute(__db,true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfDeletedContacts.insert(records);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void contactDelete(final String contactNumber) {
        // Unlike singleRecord, this runs synchronously on the caller's thread, and Room's check
        // here rejects the main thread unless the database was built to allow it.
        __db.assertNotMainThread();
        final SupportSQLiteStatement _stmt = __preparedStmtOfContactDelete.acquire();
        int _argIndex = 1;
        // A null number binds NULL, and phone_contact_number=NULL is never true in SQL, so that
        // call deletes nothing.
        if (contactNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, contactNumber);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released in finally, after the transaction ends, so it goes back to
            // the shared holder even when the delete throws.
            __preparedStmtOfContactDelete.release(_stmt);
        }
    }

    @Override
    public List<DeletedContact> getAll_new() {
        // The query has no filter or ORDER BY, so list order is whatever SQLite returns. An empty
        // table yields an empty list, never null.
        final String _sql = "Select * from DeletedContacts";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotMainThread();
        final Cursor _cursor = __db.query(_statement);
        try {
            // Each lookup throws if the column is missing from the result, so a renamed column
            // fails here before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfPhoneContactName = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_contact_name");
            final int _cursorIndexOfPhoneContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_contact_id");
            final int _cursorIndexOfPhoneContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_contact_number");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
            final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPhoneContactEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_contact_email");
            final int _cursorIndexOfPhoneContactStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "phone_contact_status");
            // The cursor's row count only presizes the list.
            final List<DeletedContact> _result = new ArrayList<DeletedContact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeletedContact _item;
                _item = new DeletedContact();
                final int _tmpId;
                // Every DeletedContact starts from the no-argument constructor and gets each of
                // the nine columns through its setter. A NULL string column comes back as null,
                // and a NULL Id comes back as 0 from getInt.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpPhone_contact_name;
                _tmpPhone_contact_name = _cursor.getString(_cursorIndexOfPhoneContactName);
                _item.setPhone_contact_name(_tmpPhone_contact_name);
                final String _tmpPhone_contact_id;
                _tmpPhone_contact_id = _cursor.getString(_cursorIndexOfPhoneContactId);
                _item.setPhone_contact_id(_tmpPhone_contact_id);
                final String _tmpPhone_contact_number;
                _tmpPhone_contact_number = _cursor.getString(_cursorIndexOfPhoneContactNumber);
                _item.setPhone_contact_number(_tmpPhone_contact_number);
                final String _tmpGender;
                _tmpGender = _cursor.getString(_cursorIndexOfGender);
                _item.setGender(_tmpGender);
                final String _tmpImageUri;
                _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
                _item.setImageUri(_tmpImageUri);
                final String _tmpIs_favourite;
                _tmpIs_favourite = _cursor.getString(_cursorIndexOfIsFavourite);
                _item.setIs_favourite(_tmpIs_favourite);
                final String _tmpPhone_contact_email;
                _tmpPhone_contact_email = _cursor.getString(_cursorIndexOfPhoneContactEmail);
                _item.setPhone_contact_email(_tmpPhone_contact_email);
                final String _tmpPhone_contact_status;
                _tmpPhone_contact_status = _cursor.getString(_cursorIndexOfPhoneContactStatus);
                _item.setPhone_contact_status(_tmpPhone_contact_status);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the pooled query in finally frees both even when
            // mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
