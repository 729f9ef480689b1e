/*
 * Maps order status codes to buy-phone order states. Each state is a comma-joined list of codes,
 * and a code belongs to a state only if it exactly equals one token of that list. The code "5"
 * counts both as payed and as order-submit-verify.
 */
package com.snail.DoSimCard.utils;

public class BuyPhoneOrderUtils {
    public static final String SPLIT = ",";

    public static boolean isWaitPay(String code) {
        return isContains(getWaitPayState(), code);
    }

    public static boolean isPayed(String code) {
        return isContains(getPayedState(), code);
    }

    public static boolean isCanceled(String code) {
        return isContains(getCanceledState(), code);
    }

    public static boolean isOrderSubmitVerify(String code) {
        return code.equals("5");
    }

    /**
     * Splits the list on SPLIT and compares whole tokens. For example, isPayed("3") splits
     * "6,3,4,5" and matches the second token, while "35" matches none.
     */
    private static boolean isContains(String val, String code) {
        String[] codes = val.split(SPLIT);
        for (String s : codes) {
            if (code.equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 取消的状态
     *
     * @return
     */
    public static String getCanceledState() {
        return "0";
    }

    /**
     * 已支付的状态
     *
     * @return
     */
    public static String getPayedState() {
        return "6" + SPLIT + "3" + SPLIT + "4" + SPLIT + "5";
    }

    /**
     * 未支付
     *
     * @return
     */
    public static String getWaitPayState() {
        return "2";
    }
}
