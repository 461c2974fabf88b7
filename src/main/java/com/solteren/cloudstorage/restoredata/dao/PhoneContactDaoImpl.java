package com.solteren.cloudstorage.restoredata.dao;

import aa.w_2;

import android.database.Cursor;

import com.google.android.gms.internal.ads.dj0;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kf.j_2;

import model.ContactModel;

import nf.d_2;

import q1.i_2;
import q1.k_2;
import q1.m_2;

/**
 * Every write runs as __db.c(), then the statement, then __db.j(), with __db.f() in a finally
 * block. If the statement throws, j is skipped and f still runs.
 */
public final class PhoneContactDaoImpl implements PhoneContactDao {
    private final i_2 __db;
    private final q1.c_2<ContactModel> __insertionAdapterOfPhoneContacts;
    private final m_2 __preparedStmtOfContactDelete;
    private final m_2 __preparedStmtOfContactUpdate;
    private final m_2 __preparedStmtOfContactUpdatewithimage;
    private final m_2 __preparedStmtOfDeleteall;

    public PhoneContactDaoImpl(i_2 __db) {
        this.__db = __db;
        // Binds one ContactModel to the nine placeholders of the insert below. Index n matches the
        // nth column listed in createQuery, so adding or reordering a column means changing both.
        this.__insertionAdapterOfPhoneContacts = new q1.c_2<ContactModel>(__db) {
            @Override
            public void bind(u1.e statement, ContactModel value) {
                ((v1.d_2) statement).i(1, value.getId());
                // A null field is bound as SQL NULL. The same pattern repeats for indexes 3 to 9.
                if (value.getPhone_contact_name() == null) {
                    ((v1.d_2) statement).j(2);
                } else {
                    ((v1.d_2) statement).l(2, value.getPhone_contact_name());
                }
                if (value.getPhone_contact_id() == null) {
                    ((v1.d_2) statement).j(3);
                } else {
                    ((v1.d_2) statement).l(3, value.getPhone_contact_id());
                }
                if (value.getPhone_contact_number() == null) {
                    ((v1.d_2) statement).j(4);
                } else {
                    ((v1.d_2) statement).l(4, value.getPhone_contact_number());
                }
                if (value.getGender() == null) {
                    ((v1.d_2) statement).j(5);
                } else {
                    ((v1.d_2) statement).l(5, value.getGender());
                }
                if (value.getImageUri() == null) {
                    ((v1.d_2) statement).j(6);
                } else {
                    ((v1.d_2) statement).l(6, value.getImageUri());
                }
                if (value.getIs_favourite() == null) {
                    ((v1.d_2) statement).j(7);
                } else {
                    ((v1.d_2) statement).l(7, value.getIs_favourite());
                }
                if (value.getPhone_contact_email() == null) {
                    ((v1.d_2) statement).j(8);
                } else {
                    ((v1.d_2) statement).l(8, value.getPhone_contact_email());
                }
                if (value.getPhone_contact_status() == null) {
                    ((v1.d_2) statement).j(9);
                } else {
                    ((v1.d_2) statement).l(9, value.getPhone_contact_status());
                }
            }

            @Override
            public String createQuery() {
                // An Id of 0 is written as NULL, not 0. Because of OR REPLACE, a row that clashes
                // on a key or unique column is removed and rewritten instead of rejected.
                return "INSERT OR REPLACE INTO `PhoneContacts` (`Id`,`phone_contact_name`,`phone_contact_id`,`phone_contact_number`,`gender`,`imageUri`,`is_favourite`,`phone_contact_email`,`phone_contact_status`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfContactDelete = new m_2(__db) {
            @Override
            public String createQuery() {
                // Removes every row with this number, not just one. A null number matches nothing,
                // since = NULL is never true in SQL.
                return "Delete FROM PhoneContacts WHERE phone_contact_number=?";
            }
        };
        this.__preparedStmtOfContactUpdate = new m_2(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 and 2 take the new number and name, and 3 takes the number being
                // matched. Every row with that number is updated.
                return "Update PhoneContacts SET phone_contact_number=?,phone_contact_name=? where phone_contact_number=?";
            }
        };
        this.__preparedStmtOfContactUpdatewithimage = new m_2(__db) {
            @Override
            public String createQuery() {
                // Same as the update above, with is_favourite set first. The number to match moves
                // to placeholder 4.
                return "Update PhoneContacts SET is_favourite=?,phone_contact_number=?,phone_contact_name=? where phone_contact_number=?";
            }
        };
        this.__preparedStmtOfDeleteall = new m_2(__db) {
            @Override
            public String createQuery() {
                return "Delete from PhoneContacts";
            }
        };
    }

    @Override
    public Object allNew(d_2<? super List<? extends ContactModel>> continuation) {
        // getAll_new repeats this query string, so keep the two the same. In SQLite,
        // phone_contact_name * 1 takes the leading number of the name: '9 Ann' gives 9 and 'Ann'
        // gives 0, so '9 Ann' sorts before '10 Ann'. The plain name breaks the remaining ties.
        final k_2 acquire = k_2.b(0, "select *from PhoneContacts order by case \n                                           when phone_contact_name LIKE '^[a-zA-Z]' then 1\n                                             when phone_contact_name LIKE '^[0-9]' then 2\n                                             end\n                                             , phone_contact_name * 1\n                                               , phone_contact_name");
        // The reads here and in totalcontacts pass false. The writes pass true.
        return w_2.f(this.__db, false, new Callable<List<? extends ContactModel>>() {
            @Override
            public List<? extends ContactModel> call() {
                Cursor query = PhoneContactDaoImpl.this.__db.i(acquire);
                try {
                    int columnIndexOrThrow = dj0.e(query, "Id");
                    int columnIndexOrThrow2 = dj0.e(query, "phone_contact_name");
                    int columnIndexOrThrow3 = dj0.e(query, "phone_contact_id");
                    int columnIndexOrThrow4 = dj0.e(query, "phone_contact_number");
                    int columnIndexOrThrow5 = dj0.e(query, "gender");
                    int columnIndexOrThrow6 = dj0.e(query, "imageUri");
                    int columnIndexOrThrow7 = dj0.e(query, "is_favourite");
                    int columnIndexOrThrow8 = dj0.e(query, "phone_contact_email");
                    int columnIndexOrThrow9 = dj0.e(query, "phone_contact_status");
                    // Pre-sized to the row count. An empty table yields an empty list, never null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        ContactModel contactModel = new ContactModel();
                        contactModel.setId(query.getInt(columnIndexOrThrow));
                        contactModel.setPhone_contact_name(query.getString(columnIndexOrThrow2));
                        contactModel.setPhone_contact_id(query.getString(columnIndexOrThrow3));
                        contactModel.setPhone_contact_number(query.getString(columnIndexOrThrow4));
                        contactModel.setGender(query.getString(columnIndexOrThrow5));
                        contactModel.setImageUri(query.getString(columnIndexOrThrow6));
                        contactModel.setIs_favourite(query.getString(columnIndexOrThrow7));
                        contactModel.setPhone_contact_email(query.getString(columnIndexOrThrow8));
                        contactModel.setPhone_contact_status(query.getString(columnIndexOrThrow9));
                        arrayList.add(contactModel);
                    }
                    return arrayList;
                } finally {
                    // Both cleanup calls run even when reading a row throws.
                    query.close();
                    acquire.A();
                }
            }
        }, continuation);
    }

    @Override
    public Object totalcontacts(d_2<? super Integer> continuation) {
        final k_2 acquire = k_2.b(0, "SELECT count(*) FROM PhoneContacts");
        return w_2.f(this.__db, false, new Callable<Integer>() {
            @Override
            public Integer call() {
                // count(*) always yields one non-null row, so num stays null only if the cursor
                // comes back empty.
                Integer num = null;
                Cursor query = PhoneContactDaoImpl.this.__db.i(acquire);
                try {
                    if (query.moveToFirst()) {
                        if (!query.isNull(0)) {
                            num = Integer.valueOf(query.getInt(0));
                        }
                    }
                    return num;
                } finally {
                    query.close();
                    acquire.A();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertRecord(final ArrayList<ContactModel> records, d_2<? super j_2> continuation) {
        return w_2.f(this.__db, true, new Callable<j_2>() {

            @Override
            public j_2 call() {
                // The whole list is inserted between one c and one j. If any row throws, j is
                // skipped and f still runs.
                PhoneContactDaoImpl.this.__db.c();
                try {
                    PhoneContactDaoImpl.this.__insertionAdapterOfPhoneContacts.insert(records);
                    PhoneContactDaoImpl.this.__db.j();
                    return j_2.a;
                } finally {
                    PhoneContactDaoImpl.this.__db.f();
                }
            }
        }, continuation);
    }

    /**
     * Same steps as insertRecord for a single contact, with the same nullif and OR REPLACE rules.
     */
    @Override
    public Object singleRecord(final ContactModel records, d_2<? super j_2> continuation) {
        return w_2.f(this.__db, true, new Callable<j_2>() {

            @Override
            public j_2 call() {
                PhoneContactDaoImpl.this.__db.c();
                try {
                    PhoneContactDaoImpl.this.__insertionAdapterOfPhoneContacts.insert(records);
                    PhoneContactDaoImpl.this.__db.j();
                    return j_2.a;
                } finally {
                    PhoneContactDaoImpl.this.__db.f();
                }
            }
        }, continuation);
    }

    /**
     * Returns phone_contact_email from the first row whose number equals the argument. Returns
     * null if no row matches, the stored email is NULL, or the argument is null.
     */
    @Override
    public String contactId(String number) {
        String email = null;
        k_2 statement = k_2.b(1, "SELECT phone_contact_email FROM PhoneContacts where phone_contact_number=?");
        if (number == null) {
            statement.l(1);
        } else {
            statement.w(1, number);
        }
        this.__db.b();
        Cursor cursor = this.__db.i(statement);
        try {
            if (cursor.moveToFirst()) {
                email = cursor.getString(0);
            }
            return email;
        } finally {
            cursor.close();
            statement.A();
        }
    }

    /**
     * Returns the first row matching the number, with only Id, status, name and number filled.
     * Other fields keep what a new ContactModel holds. Returns null when nothing matches.
     */
    @Override
    public ContactModel getContactName(String number) {
        ContactModel contactModel = null;
        k_2 statement = k_2.b(1, "SELECT Id,phone_contact_status,phone_contact_name,phone_contact_number FROM PhoneContacts where phone_contact_number=?");
        if (number == null) {
            statement.l(1);
        } else {
            statement.w(1, number);
        }
        this.__db.b();
        Cursor cursor = this.__db.i(statement);
        try {
            int columnIndexOrThrow = dj0.e(cursor, "Id");
            int columnIndexOrThrow2 = dj0.e(cursor, "phone_contact_status");
            int columnIndexOrThrow3 = dj0.e(cursor, "phone_contact_name");
            int columnIndexOrThrow4 = dj0.e(cursor, "phone_contact_number");
            if (cursor.moveToFirst()) {
                ContactModel contactModel2 = new ContactModel();
                contactModel2.setId(cursor.getInt(columnIndexOrThrow));
                contactModel2.setPhone_contact_status(cursor.getString(columnIndexOrThrow2));
                contactModel2.setPhone_contact_name(cursor.getString(columnIndexOrThrow3));
                contactModel2.setPhone_contact_number(cursor.getString(columnIndexOrThrow4));
                contactModel = contactModel2;
            }
            return contactModel;
        } finally {
            cursor.close();
            statement.A();
        }
    }

    /**
     * Runs within this call instead of through a continuation.
     */
    @Override
    public void contactDelete(String number) {
        this.__db.b();
        u1.e acquire = this.__preparedStmtOfContactDelete.acquire();
        if (number == null) {
            ((v1.d_2) acquire).j(1);
        } else {
            ((v1.d_2) acquire).l(1, number);
        }
        // The parameter is bound before c. The statement runs between c and j, and release in
        // finally hands it back even if the delete throws.
        this.__db.c();
        try {
            ((v1.e) acquire).A();
            this.__db.j();
        } finally {
            this.__db.f();
            this.__preparedStmtOfContactDelete.release(acquire);
        }
    }

    @Override
    public void contactUpdate(String oldNumber, String newNumber, String newName) {
        this.__db.b();
        u1.e acquire = this.__preparedStmtOfContactUpdate.acquire();
        if (newNumber == null) {
            ((v1.d_2) acquire).j(1);
        } else {
            ((v1.d_2) acquire).l(1, newNumber);
        }
        if (newName == null) {
            ((v1.d_2) acquire).j(2);
        } else {
            ((v1.d_2) acquire).l(2, newName);
        }
        if (oldNumber == null) {
            ((v1.d_2) acquire).j(3);
        } else {
            ((v1.d_2) acquire).l(3, oldNumber);
        }
        this.__db.c();
        try {
            ((v1.e) acquire).A();
            this.__db.j();
        } finally {
            this.__db.f();
            this.__preparedStmtOfContactUpdate.release(acquire);
        }
    }

    @Override
    public void contactUpdatewithimage(String isFavourite, String oldNumber, String newNumber, String newName) {
        this.__db.b();
        u1.e acquire = this.__preparedStmtOfContactUpdatewithimage.acquire();
        // The old number is bound last, to the WHERE placeholder.
        if (isFavourite == null) {
            ((v1.d_2) acquire).j(1);
        } else {
            ((v1.d_2) acquire).l(1, isFavourite);
        }
        if (newNumber == null) {
            ((v1.d_2) acquire).j(2);
        } else {
            ((v1.d_2) acquire).l(2, newNumber);
        }
        if (newName == null) {
            ((v1.d_2) acquire).j(3);
        } else {
            ((v1.d_2) acquire).l(3, newName);
        }
        if (oldNumber == null) {
            ((v1.d_2) acquire).j(4);
        } else {
            ((v1.d_2) acquire).l(4, oldNumber);
        }
        this.__db.c();
        try {
            ((v1.e) acquire).A();
            this.__db.j();
        } finally {
            this.__db.f();
            this.__preparedStmtOfContactUpdatewithimage.release(acquire);
        }
    }

    @Override
    public List<ContactModel> getAll_new() {
        k_2 statement = k_2.b(0, "select *from PhoneContacts order by case \n                                           when phone_contact_name LIKE '^[a-zA-Z]' then 1\n                                             when phone_contact_name LIKE '^[0-9]' then 2\n                                             end\n                                             , phone_contact_name * 1\n                                               , phone_contact_name");
        this.__db.b();
        Cursor cursor = this.__db.i(statement);
        try {
            int columnIndexOrThrow = dj0.e(cursor, "Id");
            int columnIndexOrThrow2 = dj0.e(cursor, "phone_contact_name");
            int columnIndexOrThrow3 = dj0.e(cursor, "phone_contact_id");
            int columnIndexOrThrow4 = dj0.e(cursor, "phone_contact_number");
            int columnIndexOrThrow5 = dj0.e(cursor, "gender");
            int columnIndexOrThrow6 = dj0.e(cursor, "imageUri");
            int columnIndexOrThrow7 = dj0.e(cursor, "is_favourite");
            int columnIndexOrThrow8 = dj0.e(cursor, "phone_contact_email");
            int columnIndexOrThrow9 = dj0.e(cursor, "phone_contact_status");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                ContactModel contactModel = new ContactModel();
                contactModel.setId(cursor.getInt(columnIndexOrThrow));
                contactModel.setPhone_contact_name(cursor.getString(columnIndexOrThrow2));
                contactModel.setPhone_contact_id(cursor.getString(columnIndexOrThrow3));
                contactModel.setPhone_contact_number(cursor.getString(columnIndexOrThrow4));
                contactModel.setGender(cursor.getString(columnIndexOrThrow5));
                contactModel.setImageUri(cursor.getString(columnIndexOrThrow6));
                contactModel.setIs_favourite(cursor.getString(columnIndexOrThrow7));
                contactModel.setPhone_contact_email(cursor.getString(columnIndexOrThrow8));
                contactModel.setPhone_contact_status(cursor.getString(columnIndexOrThrow9));
                arrayList.add(contactModel);
            }
            return arrayList;
        } finally {
            cursor.close();
            statement.A();
        }
    }

    @Override
    public Object deleteall(d_2<? super j_2> continuation) {
        // The statement is acquired before c and released in finally after f, so it is returned
        // even if the delete throws.
        return w_2.f(this.__db, true, new Callable<j_2>() {
            @Override
            public j_2 call() {
                u1.e acquire = PhoneContactDaoImpl.this.__preparedStmtOfDeleteall.acquire();
                PhoneContactDaoImpl.this.__db.c();
                try {
                    ((v1.e) acquire).A();
                    PhoneContactDaoImpl.this.__db.j();
                    return j_2.a;
                } finally {
                    PhoneContactDaoImpl.this.__db.f();
                    PhoneContactDaoImpl.this.__preparedStmtOfDeleteall.release(acquire);
                }
            }
        }, continuation);
    }
}
