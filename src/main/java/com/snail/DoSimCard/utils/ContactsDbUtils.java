/*
 * Reads and writes the device contacts through the ContentResolver. getPhoneNumByContactName looks
 * up the numbers stored under an exact display name. isPhoneContactsHasThisPhoneNum checks a
 * number against the phone data table first, and only then against a second provider read by URI.
 * addContacts2Db builds one batch of inserts that creates a raw contact and attaches its name,
 * data rows, photo and note. Every cursor opened here is closed before returning, and failures are
 * printed rather than thrown, so callers get an empty or partial list, false, or no insert with no
 * error.
 */
package com.snail.DoSimCard.utils;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.snail.DoSimCard.bean.Contact;

import java.util.ArrayList;
import java.util.List;

public class ContactsDbUtils {

    /**
     * Matches DISPLAY_NAME exactly, so a name that differs in case or spacing yields an empty
     * list. Any exception, including a null NUMBER value reaching replace, stops the loop and
     * returns the numbers collected so far.
     */
    public static List<String> getPhoneNumByContactName(Context context, String name) {
        List<String> phones = new ArrayList<>();
        Cursor cursor = null;
        try {
            String[] projection = {ContactsContract.CommonDataKinds.Phone.NUMBER};
            cursor = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    projection,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + "=?",
                    new String[] {name},
                    null
            );
            if (cursor == null) {
                return phones;
            }
            while (cursor.moveToNext()) {
                String phone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                // Removes hyphens and spaces, so "123-45 67" becomes "1234567"; other separators
                // such as parentheses or a leading plus are kept.
                phones.add(phone.replace("-", "").replace(" ", ""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return phones;
    }

    /**
     * Short-circuits, so the second lookup runs only when the contacts table has no match.
     */
    public static boolean isPhoneContactsHasThisPhoneNum(Context context, String phoneNum){
        return isLinkmanContainThisPhoneNum(context, phoneNum) || isSIMCardContainThisPhoneNum(context, phoneNum);
    }

    private static boolean isLinkmanContainThisPhoneNum(Context context, String phoneNum){
        ContentResolver resolver = context.getContentResolver();
        String[] cols = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        // compare against the normalized number with the +86 prefix stripped
        String where = "REPLACE(data4, '+86', '') =?";
        String[] parameters = new String[]{phoneNum};
        String sortOrder = "";
        Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, cols, where, parameters, sortOrder);
        // A row count above zero is enough; the projected columns are never read, only counted.
        if (cursor!=null && cursor.getCount()>0){
            cursor.close();
            Logger.i("PhoneNum", "phone = "+phoneNum+" 联系人表中含有");
            return true;
        }else {
            if (cursor != null) {
                cursor.close();
            }
            return false;
        }
    }

    private static boolean isSIMCardContainThisPhoneNum(Context context, String phoneNum){
        ContentResolver resolver = context.getContentResolver();
        String[] s = {ContactsContract.CommonDataKinds.Phone._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        Uri uri = Uri.parse("content://icc/adn");
        Cursor cx = resolver.query(uri, s, null, null, null);
        boolean flag = false;
        if (cx == null) {
            return flag;
        }
        // Scans every row and keeps going after a hit, so the result is true if any row's column 1
        // (DISPLAY_NAME in the projection) equals phoneNum exactly; empty values are skipped.
        while (cx.moveToNext()){
            String name = cx.getString(1);
            if (!TextUtils.isEmpty(name)) {
                if (phoneNum.equals(name)) {
                    Logger.i("PhoneNum", "phone = "+phoneNum+" SIMCard中含有");
                    flag = true;
                }
            }
        }
        cx.close();
        return flag;
    }


    public static void addContacts2Db(Context context, Contact contact){
        ContentResolver resolver = context.getContentResolver();
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        // Null account type and name create the raw contact without an account.
        ContentProviderOperation rawContactOperation =
                ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null)
                        .build();

        ContentProviderOperation nameOperation =
                ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.getContactName())
                        .build();
        // rawContactOperation must stay at index 0, because every later insert uses
        // withValueBackReference(RAW_CONTACT_ID, 0) to take the id produced by that first insert;
        // putting another operation ahead of it would attach the rows to the wrong result.
        operations.add(rawContactOperation);
        operations.add(nameOperation);


        // Each Data entry becomes its own row. Its getType() is written unchecked as the MIME
        // type, so it must be an item type the provider accepts; DATA2 is always "0", DATA1 holds
        // the value and DATA3 the name.
        List<Contact.Data> dataList = contact.getDataList();
        if (dataList != null && !dataList.isEmpty()) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                Contact.Data data = dataList.get(i);
                ContentProviderOperation dataOpation =
                        ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                                .withValue(ContactsContract.RawContacts.Data.MIMETYPE, data.getType())
                                .withValue(ContactsContract.Data.DATA2, "0")
                                .withValue(ContactsContract.Data.DATA1, data.getValue())
                                .withValue(ContactsContract.Data.DATA3, data.getName())
                                .build();
                operations.add(dataOpation);

            }
        }

        byte[] photo = contact.getPhoto();
        // Added only for a non-null array; the bytes are passed on with no resizing or format
        // check here.
        if (photo != null) {
            ContentProviderOperation photoOperation =
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.Photo.PHOTO, photo)
                        .build();
            operations.add(photoOperation);
        }

        String note = contact.getNote();
        // Null or empty notes add no row.
        if (!TextUtils.isEmpty(note)) {
            ContentProviderOperation noteOperation =
                    ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                    .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                    .withValue(ContactsContract.RawContacts.Data.MIMETYPE, ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE)
                    .withValue(ContactsContract.CommonDataKinds.Note.NOTE, note)
                    .build();

            operations.add(noteOperation);
        }

        try {
            // All operations go in one applyBatch call. An exception is only printed, so the
            // caller cannot tell whether the contact was created.
            resolver.applyBatch(ContactsContract.AUTHORITY, operations);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

}
