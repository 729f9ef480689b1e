package com.snail.DoSimCard.config;

import android.text.TextUtils;

/**
 * Audit states of an apply for card or game rights: "0" (or empty) not applied, "1" under review,
 * "2" passed, "3" refused.
 */
public class AuditStatus {

    private static final String NOT_APPLIED = "0";
    private static final String AUDITING = "1";
    private static final String PASSED = "2";
    private static final String REFUSED = "3";

    /**
     * The label shown for a status; an unknown status is shown as it is.
     */
    public static String getName(String status) {
        if (TextUtils.isEmpty(status) || NOT_APPLIED.equals(status)) {
            return "未申请";
        } else if (AUDITING.equals(status)) {
            return "审核中";
        } else if (PASSED.equals(status)) {
            return "审核通过";
        } else if (REFUSED.equals(status)) {
            return "审核不通过";
        }
        return status;
    }
}
