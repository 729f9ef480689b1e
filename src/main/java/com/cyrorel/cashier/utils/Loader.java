package com.cyrorel.cashier.utils;

import com.cyrorel.os.MyEngine;
import com.cyrorel.utils.ResUtil;

/**
 * Hands out the cashier's keys. They are settings, read by name from the app's resources:
 * string cyrorel_loader_yibao_des and string arrays cyrorel_loader_des (cipher, key, iv),
 * cyrorel_loader_ssl and cyrorel_loader_ttb_recharge (ttbiz, parameter key, parameter value),
 * shipped with placeholder values.
 */
public class Loader {

    /**
     * Key for the card fields sent to the quick-pay server.
     */
    public static String yibaoDesEn() {
        return ResUtil.getString("cyrorel_loader_yibao_des");
    }

    public static String desEn(int index) {
        return item("cyrorel_loader_des", index);
    }

    public static String ssl(int index) {
        return item("cyrorel_loader_ssl", index);
    }

    public static String ttbRechargeForDomestic(int index) {
        return item("cyrorel_loader_ttb_recharge", index);
    }

    private static String item(String name, int index) {
        return MyEngine.getEngine().getContext().getResources()
                .getStringArray(ResUtil.getResId(name, "array"))[index];
    }
}
