package com.cyrorel.cashier.callback;

import com.cyrorel.cashier.data.MobileContentParams;

import java.util.List;

/**
 * Result of BillingService.queryMobileData: the server's code and message and the products.
 */
public interface MobileDataCallback {
    void onResult(int code, String msg, List<MobileContentParams> list);
}
