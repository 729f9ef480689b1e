/*
 * Phone and SIM helpers. Two methods strip a leading prefix from message-center numbers, and a
 * third delegates to the first. One method logs every row of the telephony siminfo provider, and
 * one turns the SIM operator code into a carrier name. The last two read the application context.
 */
package com.snail.DoSimCard.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.snail.DoSimCard.DoSimCardApp;

public class SimUtils {
    /**
     * 值的格式为+86138xxxxxxxx or 138xxxxxxxx
     */
    public static String generateYSMsgCenter(String value) {
        String result = value;
        if (TextUtils.isEmpty(result)) {
            return result;
        }

        if (result.startsWith("+")) {
            // String.replace removes every "+", not only the leading one, so "+86138xxxxxxxx"
            // becomes "86138xxxxxxxx".
            result = result.replace("+", "");
        }
        return result;
    }

    /**
     * 值的格式为+86138xxxxxxxx or 138xxxxxxxx
     */
    public static String generateSRMsgCenter(String value) {
        String result = value;
        if (TextUtils.isEmpty(result)) {
            return result;
        }

        if (result.startsWith("+86")) {
            // Also drops the country code, so "+86138xxxxxxxx" becomes "138xxxxxxxx". A number
            // starting with any other "+" code is returned unchanged.
            result = result.replace("+86", "");
        }
        return result;
    }

    /**
     * 值的格式为+86138xxxxxxxx or 138xxxxxxxx
     */
    public static String generateJiedeMsgCenter(String value) {
        return generateYSMsgCenter(value);
    }

    /**
     * Logs the row count, then each column name and value of every row. Any exception is printed,
     * and the finally block closes the cursor whether the query succeeded or not.
     */
    public static void simInfo() {
        Uri uri = Uri.parse("content://telephony/siminfo");
        ContentResolver contentResolver = DoSimCardApp.getContext().getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, null, null, null);
            if (cursor != null) {
                Logger.i("simInfo", "size = " + cursor.getCount());
                while (cursor.moveToNext()) {
                    Logger.i("simInfo", "*****************");
                    int size = cursor.getColumnCount();
                    for (int i = 0; i < size; i++) {
                        Logger.i("simInfo", "name = " + cursor.getColumnName(i) + ",value = " + cursor.getString(i));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static String getOperatorName() {
        String result;
        TelephonyManager tm = (TelephonyManager) DoSimCardApp.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns an MCC+MNC string. Codes 46000 and 46002 map to the same name,
        // and any other code or a null result gives "".
        String operator = tm.getSimOperator();
        if (operator != null) {
            if (operator.equals("46000") || operator.equals("46002")) {
                result = "中国移动";
            } else if (operator.equals("46001")) {
                result = "中国联通";
            } else if (operator.equals("46003")) {
                result = "中国电信";
            } else {
                result = "";
            }
        } else {
            result = "";
        }
        return result;
    }

}
