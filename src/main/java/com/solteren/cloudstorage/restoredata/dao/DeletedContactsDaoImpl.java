package com.solteren.cloudstorage.restoredata.dao;

import aa.w_2;

import android.database.Cursor;

import com.google.android.gms.internal.ads.dj0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kf.j_2;

import nf.d_2;

import q1.c_2;
import q1.i_2;
import q1.k_2;
import q1.m_2;

import u1.e;

import x4.DeletedContact;

@SuppressWarnings("unchecked")
public final class DeletedContactsDaoImpl implements ContactRecordDao {
    private final i_2 __db;

    private final c_2<DeletedContact> __insertionAdapterOfDeletedContacts;

    private final m_2 __preparedStmtOfContactDelete;

    public DeletedContactsDaoImpl(final i_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDeletedContacts = new c_2<DeletedContact>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an Id of 0 into NULL, so new records take their key from the table.
                // A nonzero Id that collides with an existing row's unique key makes INSERT OR
                // REPLACE drop that row and write this one. The column order here must match the
                // parameter numbers used in bind.
                return "INSERT OR REPLACE INTO `DeletedContacts` (`Id`,`phone_contact_name`,`phone_contact_id`,`phone_contact_number`,`gender`,`imageUri`,`is_favourite`,`phone_contact_email`,`phone_contact_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final e statement,
                    final DeletedContact contact_record) {
                // Id is a primitive and binds directly. Every other field can be null and takes a
                // separate branch when it is. Parameter numbers 1 to 9 follow the column list in
                // the query above.
                statement.i(1, contact_record.getId());
                if (contact_record.getPhone_contact_name() == null) {
                    statement.j(2);
                } else {
                    statement.l(2, contact_record.getPhone_contact_name());
                }
                if (contact_record.getPhone_contact_id() == null) {
                    statement.j(3);
                } else {
                    statement.l(3, contact_record.getPhone_contact_id());
                }
                if (contact_record.getPhone_contact_number() == null) {
                    statement.j(4);
                } else {
                    statement.l(4, contact_record.getPhone_contact_number());
                }
                if (contact_record.getGender() == null) {
                    statement.j(5);
                } else {
                    statement.l(5, contact_record.getGender());
                }
                if (contact_record.getImageUri() == null) {
                    statement.j(6);
                } else {
                    statement.l(6, contact_record.getImageUri());
                }
                if (contact_record.getIs_favourite() == null) {
                    statement.j(7);
                } else {
                    statement.l(7, contact_record.getIs_favourite());
                }
                if (contact_record.getPhone_contact_email() == null) {
                    statement.j(8);
                } else {
                    statement.l(8, contact_record.getPhone_contact_email());
                }
                if (contact_record.getPhone_contact_status() == null) {
                    statement.j(9);
                } else {
                    statement.l(9, contact_record.getPhone_contact_status());
                }
            }
        };
        this.__preparedStmtOfContactDelete = new m_2(__db) {
            @Override
            public String createQuery() {
                // Removes every row that has this number, so duplicate entries for one number are
                // all deleted together.
                final String _query = "Delete FROM DeletedContacts WHERE phone_contact_number=?";
                return _query;
            }
        };
    }

    /**
     * The whole list goes through one insert call. __db.j() is reached only when that call returns
     * without throwing, while __db.f() runs on both paths.
     */
    @Override
    public Object singleRecord(final ArrayList<DeletedContact> contactModel,
            final d_2<? super j_2> continuation) {
        return w_2.f(__db,true, new Callable<j_2>() {
            @Override
            public j_2 call() throws Exception {
                __db.c();
                try {
                    __insertionAdapterOfDeletedContacts.insert(contactModel);
                    __db.j();
                    return j_2.a;
                } finally {
                    __db.f();
                }
            }
        }, continuation);
    }

    /**
     * The statement is released in the finally block, so it is handed back even when execution
     * throws.
     */
    @Override
    public void contactDelete(final String contactNumber) {
        __db.b();
        final e _stmt = __preparedStmtOfContactDelete.acquire();
        int _argIndex = 1;
        if (contactNumber == null) {
            _stmt.j(_argIndex);
        } else {
            _stmt.l(_argIndex, contactNumber);
        }
        __db.c();
        try {
            _stmt.A();
            __db.j();
        } finally {
            __db.f();
            __preparedStmtOfContactDelete.release(_stmt);
        }
    }

    /**
     * Reads every row. Columns are found by name, so the table's column order does not matter. An
     * empty table gives an empty list, never null.
     */
    @Override
    public List<DeletedContact> getAll_new() {
        final String _sql = "Select * from DeletedContacts";
        final k_2 _statement = k_2.b(0, _sql);
        __db.b();
        final Cursor _cursor = __db.i(_statement);
        try {
            final int _cursorIndexOfId = dj0.e(_cursor, "Id");
            final int _cursorIndexOfPhoneContactName = dj0.e(_cursor, "phone_contact_name");
            final int _cursorIndexOfPhoneContactId = dj0.e(_cursor, "phone_contact_id");
            final int _cursorIndexOfPhoneContactNumber = dj0.e(_cursor, "phone_contact_number");
            final int _cursorIndexOfGender = dj0.e(_cursor, "gender");
            final int _cursorIndexOfImageUri = dj0.e(_cursor, "imageUri");
            final int _cursorIndexOfIsFavourite = dj0.e(_cursor, "is_favourite");
            final int _cursorIndexOfPhoneContactEmail = dj0.e(_cursor, "phone_contact_email");
            final int _cursorIndexOfPhoneContactStatus = dj0.e(_cursor, "phone_contact_status");
            // getCount only sizes the list up front; rows are still added one at a time as the
            // cursor advances.
            final List<DeletedContact> _result = new ArrayList<DeletedContact>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DeletedContact _item;
                _item = new DeletedContact();
                final int _tmpId;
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
            // Closing in finally frees the cursor even if a column lookup or a read throws.
            _cursor.close();
            _statement.A();
        }
    }
}
