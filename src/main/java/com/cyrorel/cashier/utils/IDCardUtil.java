package com.cyrorel.cashier.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Checks an identity number as typed for bank binding (lower case): a mainland ID card of 15 or
 * 18 characters (area code, birth date, and for 18 the check character), or a Hong Kong/Macau
 * home-return permit (h/m and 8 or 10 digits), or a Taiwan compatriot permit (8 or 10 digits).
 */
public class IDCardUtil {

    private static final List<String> AREAS = Arrays.asList("11", "12", "13", "14", "15", "21", "22",
            "23", "31", "32", "33", "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50",
            "51", "52", "53", "54", "61", "62", "63", "64", "65", "71", "81", "82", "83", "91");
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10x98765432";

    /**
     * "YES" when valid, otherwise the reason.
     */
    public static String IDCardValidate(String idNo) {
        if (idNo == null) {
            return "号码不能为空";
        }
        if (idNo.matches("^[hm](\\d{8}|\\d{10})$") || idNo.matches("^(\\d{8}|\\d{10})$")) {
            return "YES";
        }
        if (idNo.length() != 15 && idNo.length() != 18) {
            return "身份证号码长度应该为15位或18位";
        }
        String body = idNo.length() == 18 ? idNo.substring(0, 17) : idNo;
        if (!body.matches("\\d+") || idNo.length() == 18 && !idNo.substring(17).matches("[0-9x]")) {
            return "身份证15位号码都应为数字；18位号码除最后一位外，都应为数字";
        }
        if (!AREAS.contains(idNo.substring(0, 2))) {
            return "身份证地区编码错误";
        }
        String birth = idNo.length() == 18 ? idNo.substring(6, 14) : "19" + idNo.substring(6, 12);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (date.after(new Date()) || Integer.parseInt(birth.substring(0, 4)) < 1900) {
                return "身份证生日不在有效范围";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (idNo.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idNo.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != idNo.charAt(17)) {
                return "身份证无效，不是合法的身份证号码";
            }
        }
        return "YES";
    }
}
