/*
 * Formats epoch milliseconds as date strings at minute, second or day precision and converts
 * between date text forms. It also pulls year, month and day out of free text marked with 年, 月 and
 * 日. Each call builds its own SimpleDateFormat with the default locale and time zone.
 */
package com.snail.DoSimCard.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    private static final String DATE_FORMATE = "yyyy-MM-dd HH:mm";
    private static final String DATE_FORMATE_SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT_MONTH = "yyyy-MM";
    private static final String DATE_FORMAT_MONTH_BY_CHINESE = "yyyy年MM月";
    private static final String DATE_FORMAT_YEAR = "yyyy-MM-dd";

    public static String getDate(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATE);
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    public static String getDateOnSecond(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMATE_SECOND);
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    public static String getDateOnYear(long time) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_YEAR);
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    /**
     * Converts text in the form yyyy年MM月 to yyyy-MM. A ParseException is printed, not rethrown,
     * and null is returned.
     */
    public static String getDateOnMonth(String monthBychinese) {
        SimpleDateFormat dateFormatOnChinese = new SimpleDateFormat(DATE_FORMAT_MONTH_BY_CHINESE);
        SimpleDateFormat dateFormatOnMonth = new SimpleDateFormat(DATE_FORMAT_MONTH);
        Date date = null;
        try {
            // parse needs only a matching prefix, so text after 月 is ignored; "2020年03月" gives
            // "2020-03".
            date = dateFormatOnChinese.parse(monthBychinese);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
        return dateFormatOnMonth.format(date);
    }

    /**
     * 返回：年，月，日
     */
    public static String[] getDateFromPhotoResult(String photoResult) {
        // Year is all text before the first 年, digits or not, and stays empty when 年 is missing or
        // comes first; a null input throws at indexOf.
        String year_str = "";
        int year_index = photoResult.indexOf('年');
        if (year_index > 0) {
            year_str = photoResult.substring(0, year_index);
        }

        String month_str = "";
        int month_index = photoResult.indexOf('月');
        // Month takes the one or two digits directly before the first 月; a non-digit in that
        // position leaves it empty.
        if (month_index >= 1) {
            char month_char = photoResult.charAt(month_index - 1);
            if (month_char >= '0' && month_char <= '9') {
                if (month_index >= 2) {
                    char c = photoResult.charAt(month_index - 2);
                    if (c >= '0' && c <= '9') {
                        month_str = String.valueOf(c)+String.valueOf(month_char);
                    } else {
                        month_str = String.valueOf(month_char);
                    }
                } else {
                    month_str = String.valueOf(month_char);
                }
            }
        }

        String date_str = "";
        // Same digit rule as the month, keyed on the first 日.
        int date_index = photoResult.indexOf('日');
        if (date_index >= 1) {
            char date_char = photoResult.charAt(date_index - 1);
            if (date_char >= '0' && date_char <= '9') {
                if (date_index >= 2) {
                    char d = photoResult.charAt(date_index - 2);
                    if (d >= '0' && d <= '9') {
                        date_str = String.valueOf(d)+String.valueOf(date_char);
                    } else {
                        date_str = String.valueOf(date_char);
                    }
                } else {
                    date_str = String.valueOf(date_char);
                }
            }
        }

        // For "2020年3月15日": 年 at index 4 gives "2020". Before 月 at index 6 sits '3', preceded by
        // 年, so the month is "3". Before 日 at index 9 sit '1' and '5', so the day is "15".
        return new String[]{year_str, month_str, date_str};
    }
}
