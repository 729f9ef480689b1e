package com.snail.DoSimCard.jobs.web;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import org.robolectric.Robolectric;

/**
 * The phone's address book for a test: a contacts provider holding the given people (id, name,
 * numbers), answering the two queries the contact plugin makes (a person's numbers by contact id,
 * and the numbers containing some digits).
 */
final class PhoneContacts extends ContentProvider {
    private static String[][] people;

    /** Installs the address book; each row is {id, name, number...}. */
    static void install(String[]... rows) {
        people = rows;
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
    }

    static Uri contact(String id) {
        return Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, id);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER});
        boolean byId = uri.equals(Phone.CONTENT_URI);
        for (String[] person : people) {
            for (int i = 2; i < person.length; i++) {
                boolean match = byId ? person[0].equals(args[0])
                        : person[i].replace(" ", "").contains(args[0].replace("%", ""));
                if (match) cursor.addRow(new Object[]{person[0], person[1], person[i]});
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
