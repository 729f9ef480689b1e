/*
 * Declares native string functions implemented in the library named "Sign". The static block loads
 * that library the first time the class is used, so a missing library shows up then as an
 * UnsatisfiedLinkError.
 */
package com.snail.DoSimCard.utils;

public class SignatureUtils {
    static {
        System.loadLibrary("Sign");
    }

    public static native String decodeCheckOldIdCard(String userPhoneNum, String oldIdCard);

    public static native String decodeCheckTransfer(String oldOrderId, String oldPhoneNum);

    public static native String decodeDoCard(String phoneNum, String oldIdCard, String customerName, String customerIdCard, String ICCID, String activateCode);

    public static native String decodeIccidAndPhone(String oldPhone, String oldSim);

    public static native String decodeIdcardValidate(String name, String idCard);

    public static native String decodeTransfer(String phoneNum, String customerName, String customerIdCard, String ICCID, String oldPhone, String oldSim);

}
