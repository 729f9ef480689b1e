package com.snail.DoSimCard.utils;

import java.util.Calendar;

/**
 * Date arithmetic on month strings such as "2017-03".
 */
public class CalendarUtils {

    /**
     * Today's day of the month, 1-31.
     */
    public static int getCurrentDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * The month number of a "year{sep}month[{sep}day]" string: ("2017-03", "-") gives 3.
     */
    public static int getMonth(String date, String separator) {
        String[] parts = date.split(java.util.regex.Pattern.quote(separator));
        return Integer.parseInt(parts[1].trim());
    }

    /**
     * The month after a "year{sep}month" string, in the same form with a two-digit month:
     * ("2017-12", "-") gives "2018-01".
     */
    public static String getNextMonth(String date, String separator) {
        String[] parts = date.split(java.util.regex.Pattern.quote(separator));
        int year = Integer.parseInt(parts[0].trim());
        int month = Integer.parseInt(parts[1].trim());
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        calendar.add(Calendar.MONTH, 1);
        return String.format(java.util.Locale.US, "%04d%s%02d",
                calendar.get(Calendar.YEAR), separator, calendar.get(Calendar.MONTH) + 1);
    }
}
