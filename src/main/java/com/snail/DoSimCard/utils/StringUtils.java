package com.snail.DoSimCard.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * Checks and formats for phone numbers and user input.
 */
public class StringUtils {

    /** A mainland mobile number: 11 digits starting with 1. */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /** A fixed-line number with an optional area code, e.g. 010-12345678, 0512 1234567, 12345678. */
    private static final Pattern FIXED_LINE = Pattern.compile("^(0\\d{2,3}[- ]?)?\\d{7,8}$");
    /** A hotline such as 400-123-4567 or 0000-00000000. */
    private static final Pattern SERVICE_LINE = Pattern.compile("^\\d{3,4}-\\d{3,8}(-\\d{3,4})?$");

    public static boolean isMobileNumberValid(String phone) {
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * A mobile number (an optional +86 prefix allowed), a fixed-line number or a hotline.
     */
    public static boolean isPhoneNumberValid(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        String number = phone.trim();
        if (number.startsWith("+86")) {
            number = number.substring(3).trim();
        }
        return MOBILE.matcher(number).matches()
                || FIXED_LINE.matcher(number).matches()
                || SERVICE_LINE.matcher(number).matches();
    }

    /**
     * True for a dial link, e.g. "tel:13812345678".
     */
    public static boolean isTel(String url) {
        return url != null && url.regionMatches(true, 0, "tel:", 0, 4);
    }

    /**
     * True when the text is one or more digits and nothing else.
     */
    public static boolean isJustNum(String str) {
        return !TextUtils.isEmpty(str) && str.matches("\\d+");
    }

    /**
     * True when the text holds a run of at least count digits, e.g. an 11-digit phone number.
     */
    public static boolean isContainsDigitString(String str, int count) {
        return str != null && Pattern.compile("\\d{" + count + "}").matcher(str).find();
    }

    /**
     * True when the text holds an emoji or another symbol outside the Basic Multilingual Plane,
     * or one of the BMP pictographs (dingbats, arrows, misc symbols, variation selectors).
     */
    public static boolean isContainsEmoji(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (Character.isSurrogate(c)
                    || (c >= 0x2190 && c <= 0x21FF)
                    || (c >= 0x2300 && c <= 0x23FF)
                    || (c >= 0x2460 && c <= 0x27BF)
                    || (c >= 0x2900 && c <= 0x297F)
                    || (c >= 0x2B00 && c <= 0x2BFF)
                    || (c >= 0xFE00 && c <= 0xFE0F)
                    || c == 0x200D || c == 0x20E3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Turns full-width characters into their half-width forms: the ideographic space becomes a
     * space and U+FF01..U+FF5E become ASCII, e.g. "１２号" gives "12号".
     */
    public static String fullWidth2halfWidth(String str) {
        if (str == null) {
            return null;
        }
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /**
     * Hides the middle four digits of an 11-digit number: "13812345678" gives "138****5678".
     * Anything else is returned unchanged.
     */
    public static String hintPhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Groups an 11-digit number 3-4-4: "13812345678" gives "138 1234 5678". Anything else is
     * returned unchanged.
     */
    public static String getFormat344Number(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
