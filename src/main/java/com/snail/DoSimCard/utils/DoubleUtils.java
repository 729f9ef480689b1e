/*
 * Formats a number as text with exactly two decimals; the string form treats null or empty as
 * "0.00".
 */
package com.snail.DoSimCard.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class DoubleUtils {

    public static String getFormatDouble(String strDouble){
        if (TextUtils.isEmpty(strDouble)) return "0.00";
        // Text that does not parse as a double throws NumberFormatException here.
        return getFormatDouble(Double.valueOf(strDouble).doubleValue());
    }

    public static String getFormatDouble(double douDouble){
        // For example, 3.456 gives "3.46" and 5 gives "5.00"; the separator follows the default
        // locale.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(douDouble);
    }
}
