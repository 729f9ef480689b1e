package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

import com.snail.DoSimCard.config.ReadMode;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDevice;

/**
 * Callbacks the write-sim presenter drives on the screen. In WriteSimActivity, setImsiText also
 * starts the write, writeSimByBt acts only when radio_ssr is selected, and getReadMode returns
 * null.
 */
public interface IWriteSimView {


    /**
     * 设置IMSI，并开始写卡
     *
     * @param imsi
     */
    void setImsiText(String imsi);

    /**
     * 开始写卡
     *
     * @param iccid
     * @param imsi
     */
    void writeSimByBt(String iccid, String imsi);


    /**
     * 写卡成功
     */
    void writeSimSuccess();


    /**
     * view enable
     *
     * @param enable
     */
    void setViewEnable(boolean enable);

    /**
     * show progress bar status
     *
     * @param tips
     */
    void showProgress(String tips);

    /**
     * 杰德本地写卡成功
     */
    void setJiedeWriteSimLocalSuccess();

    /**
     * dismiss progress status
     */
    void dismissProgress();

    /**
     * get current write sim activty
     *
     * @return
     */
    BaseActivity getContext();

    /**
     * get current page write which device
     *
     * @return
     */
    IDDevice getDevice();

    /**
     * get current page read which mode
     *
     * @return
     */
    ReadMode getReadMode();
}
