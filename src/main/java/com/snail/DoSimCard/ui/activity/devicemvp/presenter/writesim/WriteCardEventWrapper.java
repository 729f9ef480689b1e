/*
 * Gathers the fields and phase timings of one card-write attempt into a WriteCardEvent and sends
 * it through FSNetTask.writeCardLog. Callers fill string properties through the setters and
 * bracket each phase with its start/end pair. They then call track once, which turns the stamps
 * into durations and logs the event. clear resets the event and every stamp for reuse;
 * clearServerWrite resets only the server phase. Every property setter writes only when
 * getProperties returns a WriteCardProperty and otherwise does nothing.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.presenter.writesim;

import com.alibaba.fastjson.JSON;
import com.snail.DoSimCard.net.FSNetTask;
import com.snail.DoSimCard.sensors.BaseProperty;
import com.snail.DoSimCard.sensors.WriteCardEvent;
import com.snail.DoSimCard.sensors.WriteCardProperty;

public class WriteCardEventWrapper {
    private static final String TAG = WriteCardEventWrapper.class.getSimpleName();

    /**
     * Built from the constructor's type. Setters change the properties object returned by its
     * getProperties, and getEvent hands out this same reference.
     */
    private WriteCardEvent mWriteCardEvent;
    /**
     * Millisecond wall-clock stamps, 0 when unset. track turns any non-positive end-minus-start
     * into -1, so a phase left entirely unmarked reports -1.
     */
    private long encryptStartTime = 0, encryptEndTime = 0;
    private long clientWriteStartTime = 0, clientWriteEndTime = 0;
    private long serverWriteStartTime = 0, serverWriteEndTime = 0;

    public WriteCardEventWrapper(String type){
        mWriteCardEvent = new WriteCardEvent(type);
    }

    public void clear() {
        mWriteCardEvent.clear();
        encryptStartTime = 0;
        encryptEndTime = 0;
        clientWriteStartTime = 0;
        clientWriteEndTime = 0;
        serverWriteStartTime = 0;
        serverWriteEndTime = 0;
    }

    /**
     * Zeroes only the server stamps so that phase can be timed again; the encrypt and client
     * stamps and the event data are kept.
     */
    public void clearServerWrite() {
        serverWriteStartTime = 0;
        serverWriteEndTime = 0;
    }

    // ================================ 几个设备的基本信息（基本是字符串）
    public void setTime(String timeStamp){
        mWriteCardEvent.setTime(timeStamp);
    }

    public void setOrderId(String orderId) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setOrder_id(orderId);
        }
    }

    public void setDevice(String cDevice) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setCdevice(cDevice);
        }
    }

    /**
     * Stored as status "1" for success and "0" for failure.
     */
    public void setSuccess(boolean isSuccess) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            if(isSuccess) {
                ((WriteCardProperty)property).setStatus("1");
            } else {
                ((WriteCardProperty)property).setStatus("0");
            }

        }
    }

    public void setReason(String reason) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setReason(reason);
        }
    }

    public void setIccid(String iccid) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setIccid(iccid);
        }
    }

    public void setPhone(String phone) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setPhone(phone);
        }
    }

    public void putRemark(String key, String value) {
        BaseProperty property = mWriteCardEvent.getProperties();
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).putRemark(key, value);
        }
    }
    // ====================================================================

    // ============================== 时间统计信息
    public void startEncrypt() {
        encryptStartTime = System.currentTimeMillis();
    }

    public void endEncrypt() {
        encryptEndTime = System.currentTimeMillis();
    }

    public void startClientWrite() {
        clientWriteStartTime = System.currentTimeMillis();
    }

    public void endClientWrite() {
        clientWriteEndTime = System.currentTimeMillis();
    }

    public void startServerWrite() {
        serverWriteStartTime = System.currentTimeMillis();
    }

    public void endServerWrite() {
        serverWriteEndTime = System.currentTimeMillis();
    }
    // ==================================================
    public void track(){
        // Each duration is end minus start, and zero or negative becomes -1. Example: start 1000,
        // end 1250 → "250"; start 1000, end still 0 → -1000 → "-1". Durations are stored as
        // strings before the event is sent with TAG. The stamps are not reset here, so call clear
        // before reusing the wrapper.
        BaseProperty property = mWriteCardEvent.getProperties();

        long encryptTime = encryptEndTime - encryptStartTime;
        encryptTime = encryptTime > 0? encryptTime: -1;
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setEncrypt_time(""+encryptTime);
        }

        long clientWriteTime = clientWriteEndTime - clientWriteStartTime;
        clientWriteTime = clientWriteTime > 0? clientWriteTime: -1;
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setClient_write_time("" + clientWriteTime);
        }

        long serverWriteTime = serverWriteEndTime - serverWriteStartTime;
        serverWriteTime = serverWriteTime > 0? serverWriteTime: -1;
        if(property instanceof WriteCardProperty) {
            ((WriteCardProperty)property).setServer_write_time(""+serverWriteTime);
        }

        FSNetTask.writeCardLog(TAG, mWriteCardEvent);
    }

    public WriteCardEvent getEvent(){
        return mWriteCardEvent;
    }

    /**
     * Standalone run that fills sample values and prints the event as JSON via fastjson. It never
     * calls track, so nothing goes through FSNetTask and the duration properties stay unset.
     */
    public static void main(String[] args) {
        WriteCardEventWrapper wrapper = new WriteCardEventWrapper("1");
        wrapper.setDevice("1");
        wrapper.setTime(System.currentTimeMillis()+"");
        wrapper.setSuccess(false);
        wrapper.setOrderId("12112");

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        String result = JSON.toJSONString(wrapper.getEvent());
        System.out.println(result);
    }


}
