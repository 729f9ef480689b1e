/*
 * Defines integer codes for payment channels, display names for some of them, and a lookup from
 * code to a string key. Several channels have two codes, and the isX predicates accept either code
 * of a pair, so callers can test a channel without comparing against one constant. MAP is filled
 * once in the static initializer, but it is a public mutable SparseArray, so a put from any caller
 * changes the lookup for all of them.
 */
package com.cyrorel.cashier.data;

import android.util.SparseArray;

public class PaymentConst {

    public static final int PAYMENT_TYPE_ALIPAY = 2002;
    public static final int PAYMENT_TYPE_WECHAT = 2003;
    public static final int PAYMENT_TYPE_UPOMP = 2005;
    public static final int PAYMENT_TYPE_TENPAY = 2019;

    public static final int PAYMENT_TYPE_ALIPAY_QR = 2020;
    public static final int PAYMENT_TYPE_WECHAT_QR = 2021;
    public static final int PAYMENT_TYPE_YIBAO = 2022;
    public static final int PAYMENT_TYPE_ALIPAY_QR_YIBAO = 2024;
    public static final int PAYMENT_TYPE_WECHAT_QR_YIBAO = 2025;
    public static final int PAYMENT_TYPE_YIBAO_WEB = 2029;
    public static final int PAYMENT_TYPE_TTB = 4001;
    public static final int PAYMENT_TYPE_SNAIL_CARD = 2008;
    public static final int PAYMENT_TYPE_MOBILE_CARD = 2009;


    /**
     * Second code of the mobile card channel: isMobileCard accepts it along with 2009, and MAP
     * gives both the same key.
     */
    public static final int PAYMENT_TYPE_MOBILE_CARD2 = 2017;
    public static final String PAYMENT_NAME_MOBILE_CARD = "手机充值卡";
    public static final int PAYMENT_TYPE_WECHAT2 = 2013;
    public static final int PAYMENT_TYPE_FCB = 4005;
    public static final int PAYMENT_TYPE_UPOMP2 = 2031;
    public static final int PAYMENT_TYPE_TTB2 = 4013;


    public static final String PAYMENT_NAME_ALIPAY = "支付宝";
    public static final String PAYMENT_NAME_WECHAT = "微信";
    public static final String PAYMENT_NAME_UPOMP = "银联";
    public static final String PAYMENT_NAME_TTB = "兔兔币";
    public static final String PAYMENT_NAME_SNAIL_CARD = "蜗牛充值卡";


    /**
     * True only for 2005 or 2031. Any other code gives false, including the QR and card codes.
     */
    public static boolean isUPOMP(int type) {
        return type == PaymentConst.PAYMENT_TYPE_UPOMP || type == PaymentConst.PAYMENT_TYPE_UPOMP2;
    }

    public static boolean isWeChat(int type) {
        return type == PaymentConst.PAYMENT_TYPE_WECHAT || type == PaymentConst.PAYMENT_TYPE_WECHAT2;
    }

    public static boolean isTTB(int type) {
        return type == PaymentConst.PAYMENT_TYPE_TTB || type == PaymentConst.PAYMENT_TYPE_TTB2;
    }

    public static boolean isMobileCard(int type) {
        return type == PaymentConst.PAYMENT_TYPE_MOBILE_CARD || type == PaymentConst.PAYMENT_TYPE_MOBILE_CARD2;
    }


    /**
     * Keyed by payment type code. Codes of one channel share a value: 2003 and 2013 both give
     * "cyrorel_pay_wx". SparseArray.get returns null for a code that was never put.
     */
    public static final SparseArray<String> MAP = new SparseArray<>();
    static {
        MAP.put(PAYMENT_TYPE_ALIPAY, "cyrorel_pay_zfb");
        MAP.put(PAYMENT_TYPE_WECHAT, "cyrorel_pay_wx");
        MAP.put(PAYMENT_TYPE_WECHAT2, "cyrorel_pay_wx");
        MAP.put(PAYMENT_TYPE_UPOMP, "cyrorel_pay_yl");
        MAP.put(PAYMENT_TYPE_UPOMP2, "cyrorel_pay_yl");
        // PAYMENT_TYPE_FCB (4005) gets the same key as PAYMENT_TYPE_ALIPAY (2002), although none
        // of the predicates here groups those two codes.
        MAP.put(PAYMENT_TYPE_FCB, "cyrorel_pay_zfb");
        MAP.put(PAYMENT_TYPE_TTB, "cyrorel_pay_ttb");
        MAP.put(PAYMENT_TYPE_TTB2, "cyrorel_pay_ttb");
        MAP.put(PAYMENT_TYPE_SNAIL_CARD, "cyrorel_pay_snail_card");
        MAP.put(PAYMENT_TYPE_MOBILE_CARD, "cyrorel_pay_mobile_card");
        MAP.put(PAYMENT_TYPE_MOBILE_CARD2, "cyrorel_pay_mobile_card");
        // Each QR code shares a key with its YIBAO QR counterpart: 2021 and 2025 both give
        // "cyrorel_pay_wx_qr", and 2020 and 2024 both give "cyrorel_pay_zfb_qr".
        MAP.put(PAYMENT_TYPE_WECHAT_QR, "cyrorel_pay_wx_qr");
        MAP.put(PAYMENT_TYPE_WECHAT_QR_YIBAO, "cyrorel_pay_wx_qr");
        MAP.put(PAYMENT_TYPE_ALIPAY_QR, "cyrorel_pay_zfb_qr");
        MAP.put(PAYMENT_TYPE_ALIPAY_QR_YIBAO, "cyrorel_pay_zfb_qr");
        MAP.put(PAYMENT_TYPE_TENPAY, "cyrorel_pay_tenpay");
        // 2022 and 2029 map to the same key, though this class has no predicate that pairs them.
        MAP.put(PAYMENT_TYPE_YIBAO, "cyrorel_pay_yb");
        MAP.put(PAYMENT_TYPE_YIBAO_WEB, "cyrorel_pay_yb");
    }

}
