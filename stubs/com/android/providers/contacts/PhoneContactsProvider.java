// Stand-in for the phone's contacts provider (ContactsContract, authority com.android.contacts,
// and the legacy Contacts.People API, authority contacts), which Robolectric lacks: a small
// ContentProvider over SQLite with only the URIs and columns the app uses. Each raw contact is its
// own contact (no aggregation), so a contact's _id is its raw contact's _id and its lookup key is
// "0r<_id>". When its database is first created it is seeded from the vCard file named by the
// system property contacts.seed (unset: an empty phone book). Register it for both authorities:
// Robolectric.setupContentProvider(PhoneContactsProvider.class, "com.android.contacts;contacts").
// Like the real provider, a query without READ_CONTACTS throws SecurityException.
package com.android.providers.contacts;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ezvcard.Ezvcard;
import ezvcard.VCard;
import ezvcard.parameter.TelephoneType;
import ezvcard.property.Telephone;

public class PhoneContactsProvider extends ContentProvider {

    private static final String LEGACY_AUTHORITY = "contacts";

    private static final int PHONES = 1;
    private static final int PHONE_LOOKUP = 2;
    private static final int CONTACT_BY_LOOKUP_KEY = 3;
    private static final int RAW_CONTACTS = 4;
    private static final int DATA = 5;
    private static final int LEGACY_PEOPLE = 6;
    private static final int LEGACY_PEOPLE_PHONES = 7;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "phone_lookup/*", PHONE_LOOKUP);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", CONTACT_BY_LOOKUP_KEY);
        MATCHER.addURI(ContactsContract.AUTHORITY, "raw_contacts", RAW_CONTACTS);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(LEGACY_AUTHORITY, "people", LEGACY_PEOPLE);
        MATCHER.addURI(LEGACY_AUTHORITY, "people/#/phones", LEGACY_PEOPLE_PHONES);
    }

    private static final String[] SCHEMA = {
            "CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, account_name TEXT,"
                    + " account_type TEXT)",
            // data1..data3 as ContactsContract names them; data4 holds a phone's normalized number.
            "CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + " raw_contact_id INTEGER NOT NULL, mimetype TEXT NOT NULL,"
                    + " data1 TEXT, data2 TEXT, data3 TEXT, data4 TEXT)",
            "CREATE VIEW contacts AS SELECT r._id AS _id, '0r' || r._id AS lookup,"
                    + " COALESCE((SELECT n.data1 FROM data n WHERE n.raw_contact_id = r._id"
                    + " AND n.mimetype = '" + StructuredName.CONTENT_ITEM_TYPE + "' ORDER BY n._id LIMIT 1),"
                    + " (SELECT p.data1 FROM data p WHERE p.raw_contact_id = r._id"
                    + " AND p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "' ORDER BY p._id LIMIT 1)) AS display_name,"
                    + " NULL AS photo_uri,"
                    + " EXISTS (SELECT 1 FROM data p WHERE p.raw_contact_id = r._id"
                    + " AND p.mimetype = '" + Phone.CONTENT_ITEM_TYPE + "') AS has_phone_number"
                    + " FROM raw_contacts r",
            "CREATE VIEW view_data AS SELECT d._id AS _id, d.raw_contact_id AS raw_contact_id,"
                    + " d.raw_contact_id AS contact_id, d.mimetype AS mimetype, d.data1 AS data1,"
                    + " d.data2 AS data2, d.data3 AS data3, d.data4 AS data4,"
                    + " c.display_name AS display_name, c.lookup AS lookup, c.photo_uri AS photo_uri,"
                    + " c.has_phone_number AS has_phone_number"
                    + " FROM data d JOIN contacts c ON c._id = d.raw_contact_id",
            "CREATE VIEW phones AS SELECT * FROM view_data"
                    + " WHERE mimetype = '" + Phone.CONTENT_ITEM_TYPE + "'",
            "CREATE VIEW phone_lookup AS SELECT contact_id AS _id, lookup, display_name, photo_uri,"
                    + " has_phone_number, data1 AS number, data2 AS type, data3 AS label,"
                    + " data4 AS normalized_number FROM phones",
    };

    /** A name row's display name from its given and family names, as the provider derives it. */
    private static final String DERIVE_DISPLAY_NAME = "UPDATE data"
            + " SET data1 = NULLIF(TRIM(COALESCE(data2, '') || ' ' || COALESCE(data3, '')), '') WHERE _id = ?";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "contacts2.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (String statement : SCHEMA) {
                    db.execSQL(statement);
                }
                String seed = System.getProperty("contacts.seed");
                if (seed != null) {
                    seed(db, new File(seed));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    private void seed(SQLiteDatabase db, File vcf) {
        List<VCard> cards;
        try {
            cards = Ezvcard.parse(vcf.toPath()).all();
        } catch (IOException e) {
            throw new UncheckedIOException("contacts.seed: cannot read " + vcf, e);
        }
        for (VCard card : cards) {
            long rawContactId = db.insertOrThrow("raw_contacts", RawContacts.ACCOUNT_NAME, new ContentValues());
            ContentValues name = new ContentValues();
            name.put(Data.RAW_CONTACT_ID, rawContactId);
            name.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
            if (card.getFormattedName() != null) {
                name.put(StructuredName.DISPLAY_NAME, card.getFormattedName().getValue());
            }
            if (card.getStructuredName() != null) {
                name.put(StructuredName.GIVEN_NAME, card.getStructuredName().getGiven());
                name.put(StructuredName.FAMILY_NAME, card.getStructuredName().getFamily());
            }
            insertData(db, name);
            for (Telephone telephone : card.getTelephoneNumbers()) {
                String number = telephone.getText() != null ? telephone.getText()
                        : telephone.getUri() != null ? telephone.getUri().getNumber() : null;
                if (number == null) {
                    continue;
                }
                ContentValues phone = new ContentValues();
                phone.put(Data.RAW_CONTACT_ID, rawContactId);
                phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                phone.put(Phone.NUMBER, number);
                phone.put(Phone.TYPE, phoneType(telephone.getTypes()));
                insertData(db, phone);
            }
        }
    }

    private static int phoneType(List<TelephoneType> types) {
        if (types.contains(TelephoneType.CELL)) {
            return Phone.TYPE_MOBILE;
        } else if (types.contains(TelephoneType.HOME)) {
            return Phone.TYPE_HOME;
        } else if (types.contains(TelephoneType.WORK)) {
            return Phone.TYPE_WORK;
        }
        return Phone.TYPE_OTHER;
    }

    /** The number with only its digits and a leading '+', as phone lookups compare numbers. */
    private static String normalize(String number) {
        return number == null ? null : number.replaceAll("[^0-9+]", "");
    }

    /** Fills what the provider derives: a name's display name, a phone's normalized number. */
    private static long insertData(SQLiteDatabase db, ContentValues values) {
        String mimetype = values.getAsString(Data.MIMETYPE);
        if (Phone.CONTENT_ITEM_TYPE.equals(mimetype)) {
            values.put(Phone.NORMALIZED_NUMBER, normalize(values.getAsString(Phone.NUMBER)));
        }
        long id = db.insertOrThrow("data", null, values);
        if (StructuredName.CONTENT_ITEM_TYPE.equals(mimetype) && values.get(StructuredName.DISPLAY_NAME) == null) {
            db.execSQL(DERIVE_DISPLAY_NAME, new Object[]{id});
        }
        return id;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Only reads are checked: the phone's provider also requires WRITE_CONTACTS to insert,
        // update or delete, which here need no permission.
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading " + getClass().getName() + " requires "
                    + Manifest.permission.READ_CONTACTS);
        }
        SQLiteDatabase db = helper.getReadableDatabase();
        // Only phone rows and phone lookups can be queried; other URIs the phone's provider
        // serves, such as contacts or data, throw IllegalArgumentException here.
        switch (MATCHER.match(uri)) {
            case PHONES:
                return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONE_LOOKUP:
                // The phone's provider matches numbers loosely; here the normalized numbers must
                // be equal, so a lookup of "555-1234" (normalized "5551234") misses a stored
                // "+15551234".
                String where = selection == null ? "normalized_number = ?"
                        : "normalized_number = ? AND (" + selection + ")";
                List<String> args = new ArrayList<>();
                args.add(normalize(uri.getLastPathSegment()));
                if (selectionArgs != null) {
                    args.addAll(Arrays.asList(selectionArgs));
                }
                return db.query("phone_lookup", projection, where, args.toArray(new String[0]),
                        null, null, sortOrder);
            default:
                throw new IllegalArgumentException("Unsupported query URI: " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = helper.getWritableDatabase();
        switch (MATCHER.match(uri)) {
            case RAW_CONTACTS: {
                ContentValues raw = new ContentValues();
                raw.put(RawContacts.ACCOUNT_NAME, values.getAsString(RawContacts.ACCOUNT_NAME));
                raw.put(RawContacts.ACCOUNT_TYPE, values.getAsString(RawContacts.ACCOUNT_TYPE));
                return ContentUris.withAppendedId(RawContacts.CONTENT_URI, db.insertOrThrow("raw_contacts", null, raw));
            }
            case DATA:
                return ContentUris.withAppendedId(Data.CONTENT_URI, insertData(db, new ContentValues(values)));
            case LEGACY_PEOPLE: {
                // Of a person's values only the name is kept, as the legacy API does.
                long rawContactId = db.insertOrThrow("raw_contacts", RawContacts.ACCOUNT_NAME, new ContentValues());
                ContentValues name = new ContentValues();
                name.put(Data.RAW_CONTACT_ID, rawContactId);
                name.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
                name.put(StructuredName.DISPLAY_NAME, values.getAsString("name"));
                insertData(db, name);
                return ContentUris.withAppendedId(uri, rawContactId);
            }
            case LEGACY_PEOPLE_PHONES: {
                ContentValues phone = new ContentValues();
                phone.put(Data.RAW_CONTACT_ID, Long.parseLong(uri.getPathSegments().get(1)));
                phone.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
                phone.put(Phone.NUMBER, values.getAsString("number"));
                phone.put(Phone.TYPE, values.getAsInteger("type"));
                phone.put(Phone.LABEL, values.getAsString("label"));
                return ContentUris.withAppendedId(uri, insertData(db, phone));
            }
            default:
                throw new IllegalArgumentException("Unsupported insert URI: " + uri);
        }
    }

    /**
     * Data rows only. A name's display name follows a new given or family name, and a phone's
     * normalized number follows a new number.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only data rows can be updated; raw contacts, contacts and the legacy URIs throw, unlike
        // the phone's provider.
        if (MATCHER.match(uri) != DATA) {
            throw new IllegalArgumentException("Unsupported update URI: " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        try (Cursor rows = db.query("view_data", new String[]{Data._ID, Data.MIMETYPE}, selection,
                selectionArgs, null, null, null)) {
            while (rows.moveToNext()) {
                String[] id = {rows.getString(0)};
                ContentValues row = new ContentValues(values);
                if (Phone.CONTENT_ITEM_TYPE.equals(rows.getString(1)) && row.containsKey(Phone.NUMBER)) {
                    row.put(Phone.NORMALIZED_NUMBER, normalize(row.getAsString(Phone.NUMBER)));
                }
                count += db.update("data", row, "_id = ?", id);
                if (StructuredName.CONTENT_ITEM_TYPE.equals(rows.getString(1))
                        && !row.containsKey(StructuredName.DISPLAY_NAME)
                        && (row.containsKey(StructuredName.GIVEN_NAME) || row.containsKey(StructuredName.FAMILY_NAME))) {
                    db.execSQL(DERIVE_DISPLAY_NAME, id);
                }
            }
        }
        return count;
    }

    /** A contact by its lookup key, with its raw contact and all its data. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deleting works only by lookup key; the phone's provider also deletes through the
        // contacts, raw contacts and data URIs.
        if (MATCHER.match(uri) != CONTACT_BY_LOOKUP_KEY) {
            throw new IllegalArgumentException("Unsupported delete URI: " + uri);
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        int count = 0;
        try (Cursor contacts = db.query("contacts", new String[]{"_id"}, "lookup = ?",
                new String[]{uri.getPathSegments().get(2)}, null, null, null)) {
            while (contacts.moveToNext()) {
                String[] id = {contacts.getString(0)};
                db.delete("data", "raw_contact_id = ?", id);
                count += db.delete("raw_contacts", "_id = ?", id);
            }
        }
        return count;
    }

    /** A batch is applied whole or not at all. */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations)
            throws OperationApplicationException {
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
