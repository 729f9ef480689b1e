package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

/**
 * Write-sim view that also shows order details and an STK URL.
 */
public interface IWriteSimSTKView extends IWriteSimView {

    /**
     * 展示写卡需要的信息
     *
     * @param orderId
     * @param iccid
     * @param imsi
     */
    void showOrder(String orderId, String iccid, String imsi);

    /**
     * 展示写卡信息
     * @param url
     */
    void showSTKUrl(String url);
}
