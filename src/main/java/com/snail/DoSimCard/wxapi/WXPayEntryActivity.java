/*
 * Registers the cashier library's WeChat pay callback activity in this app's package.
 */
package com.snail.DoSimCard.wxapi;

public class WXPayEntryActivity extends com.cyrorel.cashier.wxapi.WXPayEntryActivity {

    @Override
    public String getAppId() {
        return null;
    }

}
