package com.cyrorel.cashier.callback;

/**
 * A TTB pay page as the voucher list sees it.
 */
public interface TTBPayInterface {
    /**
     * The amount still to pay after the ticked vouchers.
     */
    Double getNeedMoneyCount();

    /**
     * Recomputes the amount to pay after a voucher was ticked or unticked.
     */
    void reFreshNeedMoneyCount();

    void setPayButtonEnabled(Boolean isEnable);
}
