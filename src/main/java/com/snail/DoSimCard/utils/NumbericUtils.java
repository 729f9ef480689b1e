/*
 * Formats a decimal integer string with commas every three digits.
 */
package com.snail.DoSimCard.utils;

import java.util.ArrayList;
import java.util.List;

public class NumbericUtils {

    /**
     * 格式化数字字符串
     * 举例来说：
     * 10234 --- 10,234
     */
    public static String formatForThousand(String str) {
        // Null gives an empty string; any other text that is not a long, including "", makes
        // parseLong throw NumberFormatException.
        if (str == null) return "";
        long n = Long.parseLong(str);
        // Values under 1000 come back as the original string, so "-5000" is returned without
        // commas.
        if (n < 1000) return str;

        List<String> list = new ArrayList<String>(5);
        // Collects three-digit groups from the right, zero-padded. For 1000050, it adds "050",
        // then "000", and finally the leading "1"; read in reverse, that gives "1,000,050".
        while (n >= 1000) {
            long mod = n % 1000;
            if(mod == 0)
                list.add("000");
            else if(mod<10){
                list.add("00"+mod);
            }else if(mod<100){
                list.add("0"+mod);
            }else {
                list.add(mod + "");
            }
            n /= 1000;
        }
        list.add(n + "");

        StringBuilder sb = new StringBuilder();
        for (int i = list.size() - 1; i >= 0; i--) {
            sb.append(list.get(i));
            if (i > 0) sb.append(",");
        }
        return sb.toString();
    }

}
