/*
 * Holds the fields reported with a write-card tracking event, plus a free-form remark map. Callers
 * set the fields one by one through setters. clear() resets only the per-write results (the times,
 * status, reason, iccid and remarks) and keeps the order id, device, phone and business type.
 */
package com.snail.DoSimCard.sensors;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class WriteCardProperty extends BaseProperty {

    //订单号
    protected String order_id;

    //加密的时间
    protected String encrypt_time;

    //写卡时间--客户端
    protected String client_write_time;

    //写卡时间--服务端
    protected String server_write_time;

    //写卡状态 :成功 失败
    protected String status;

    //写卡设备
    protected String cdevice;

    //失败原因
    protected String reason;

    //卡的iccid
    protected String iccid;

    //业务号码
    protected String phone;

    //写卡的业务类型
    protected String bizType;

    /**
     * 卡的业务备注
     */
    protected Map<String/*key*/, String/*value*/> remark;

    /**
     * Only the business type is set at creation; every other field starts null, including remark.
     */
    public WriteCardProperty(String bizType) {
        this.bizType = bizType;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getEncrypt_time() {
        return encrypt_time;
    }

    public void setEncrypt_time(String encrypt_time) {
        this.encrypt_time = encrypt_time;
    }

    public String getClient_write_time() {
        return client_write_time;
    }

    public void setClient_write_time(String client_write_time) {
        this.client_write_time = client_write_time;
    }

    public String getServer_write_time() {
        return server_write_time;
    }

    public void setServer_write_time(String server_write_time) {
        this.server_write_time = server_write_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCdevice() {
        return cdevice;
    }

    public void setCdevice(String cdevice) {
        this.cdevice = cdevice;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getIccid() {
        return iccid;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Map<String, String> getRemark() {
        return remark;
    }

    public void setRemark(Map<String, String> remark) {
        this.remark = remark;
    }

    /**
     * The map is created lazily with initial capacity 5, even when the entry is then dropped.
     * Entries whose key or value is null or empty are silently ignored, so putRemark("step", "")
     * leaves the map unchanged. An existing key is overwritten.
     */
    public void putRemark(String key, String value) {
        if (null == remark) {
            remark = new HashMap<>(5);
        }
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
            this.remark.put(key, value);
        }
    }

    @Override
    public void clear() {
        //清空属性字段
        encrypt_time = null;
        client_write_time = null;
        server_write_time = null;
        status = null;
        reason = null;
        iccid = null;

        // The remark map is emptied rather than set to null, so a map passed in through setRemark
        // is cleared in place.
        if (null != remark) {
            remark.clear();
        }
    }
}
