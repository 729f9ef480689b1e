/*
 * Declares the two actions a billing view exposes: ending the payment and closing its activity.
 */
package com.cyrorel.cashier;

/**
 * View层，显示相关
 */
public interface BillingView {

    void finishPay();

    void finishActivity();

}
