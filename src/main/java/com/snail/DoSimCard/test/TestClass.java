/*
 * Console helpers for string handling: main prints a sample string and then its pieces when split
 * on | and on &. The other static methods pull year, month and day out of text around marker
 * characters, compute an MD5 hex digest, and strip spaces, newlines and colons.
 */
package com.snail.DoSimCard.test;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class TestClass {

    public static void main(String[] args) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String mobile = "fd&sdfsa fes&&wdsdfsafdsa|fsa:fd||asee33";

        System.out.println(mobile);

        split(mobile);
    }

    /**
     * Year is everything before the first code point 24180, when that is not at index 0. Month and
     * day are the one or two ASCII digits directly before code point 26376 and before 日. Parts
     * that are not found stay empty; for example, if only a day of 3 is found, the method prints
     * "--3".
     */
    private static void date(String input) {
        String dateStr = "";
        String year = "";
        String month = "";
        String day = "";
        int index = input.indexOf(24180);
        if (index > 0) {
            year = input.substring(0, index);
        }
        index = input.indexOf(26376);
        if (index >= 1) {
            char ch = input.charAt(index - 1);
            if (ch >= '0' && ch <= '9') {
                // The index >= 2 check keeps charAt(index - 2) from going below zero at the start
                // of the string.
                if (index >= 2) {
                    char ch2 = input.charAt(index - 2);
                    if (ch2 >= '0' && ch2 <= '9') {
                        month = String.valueOf(ch2) + String.valueOf(ch);
                    } else {
                        month = String.valueOf(ch);
                    }
                } else {
                    month = String.valueOf(ch);
                }
            }
        }
        index = input.indexOf("日");
        if (index >= 1) {
            char ch = input.charAt(index - 1);
            if (ch >= '0' && ch <= '9') {
                if (index >= 2) {
                    char ch2 = input.charAt(index - 2);
                    if (ch2 >= '0' && ch2 <= '9') {
                        day = String.valueOf(ch2) + String.valueOf(ch);
                    } else {
                        day = String.valueOf(ch);
                    }
                } else {
                    day = String.valueOf(ch);
                }
            }
        }
        dateStr = year + "-" + month + "-" + day;
        System.out.println(dateStr);
    }

    private static String MD5(String origin) throws UnsupportedEncodingException {
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(origin.getBytes("UTF-8"));
            byte[] temp = md.digest();
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < temp.length; i++) {
                // Masking with 0xFF avoids negative values, and single hex digits get a leading
                // zero, so the 16 digest bytes always give 32 lowercase hex characters.
                if (Integer.toHexString(0xFF & temp[i]).length() == 1) {
                    buf.append("0");
                    buf.append(Integer.toHexString(0xFF & temp[i]));
                } else {
                    buf.append(Integer.toHexString(0xFF & temp[i]));
                }
            }
            resultString = buf.toString();
        } catch (NoSuchAlgorithmException e) {
            System.out.println(e);
        }
        return resultString;
    }

    public static String replace(String origin) {
        if (origin.contains(" ")) {
            // replaceAll takes a regex; space and colon match literally, and "\\n" is the regex
            // for a newline.
            origin = origin.replaceAll(" ", "");
        }

        if (origin.contains("\n")) {
            origin = origin.replaceAll("\\n", "");
        }

        if (origin.contains(":")) {
            origin = origin.replaceAll(":", "");
        }
        return origin;
    }

    public static void split(String splited) {
        // The | must be escaped because split takes a regex, in which a bare | matches the empty
        // string at every position. Consecutive separators give empty pieces and trailing empty
        // pieces are dropped; the sample in main yields "fd&sdfsa fes&&wdsdfsafdsa", "fsa:fd", ""
        // and "asee33".
        String[] split = splited.split("\\|");

        for (String s : split) {
            System.out.println(s);
        }

        // The & needs no escaping; the sample yields "fd", "sdfsa fes", "" and
        // "wdsdfsafdsa|fsa:fd||asee33".
        split = splited.split("&");
        for (String s : split) {
            System.out.println(s);
        }

    }
}
