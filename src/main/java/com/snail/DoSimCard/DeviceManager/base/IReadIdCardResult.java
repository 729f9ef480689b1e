package com.snail.DoSimCard.DeviceManager.base;

/**
 * 读卡结果反馈
 */

public interface IReadIdCardResult {

    /*读卡错误*/
    void readFailure(Object msg);

    /*读卡结果*/
    void readSuccess(String name,
                     String idCard,
                     String addr,
                     String headBase64);


}
