/*
 * Describes one card order's details. The outer model wraps a single ValueBean whose fields cover
 * the order, the buyer, the phone number and package, payment and audit state, and the card
 * identifiers. Every field carries a fastjson @JSONField annotation whose name matches the field
 * name. As long as the annotation is kept, the JSON key stays fixed even if the Java field is
 * renamed. Apart from id, every value is a String, so amounts, statuses and times arrive as text
 * and are neither parsed nor validated here; callers convert them where numbers or dates are
 * needed.
 */
package com.snail.DoSimCard.bean.fsreponse;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 卡单详情
 */
public class EmptyCardOrderDetailModel extends DataModel {

    /**
     * Binds the single order object to the JSON key value. When it is never set, getValue returns
     * null, so every detail lookup must guard for it.
     */
    @JSONField(name = "value")
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public void setValue(ValueBean value) {
        this.value = value;
    }

    /**
     * Flat holder of one order's fields. No field depends on another, and setters overwrite
     * without checks, so an empty string and null are both kept as given.
     */
    public static class ValueBean {

        /**
         * The only primitive field. When never set it stays 0, which reads the same as an explicit
         * 0.
         */
        @JSONField(name = "id")
        private int id;
        @JSONField(name = "phone")
        private String phone;
        @JSONField(name = "pkgType")
        private String pkgType;
        @JSONField(name = "pkgTypeDesc")
        private String pkgTypeDesc;
        @JSONField(name = "city")
        private String city;
        @JSONField(name = "dinnerInfo")
        private String dinnerInfo;
        @JSONField(name = "name")
        private String name;
        @JSONField(name = "idcard")
        private String idcard;
        @JSONField(name = "addr")
        private String addr;
        @JSONField(name = "preset")
        private String preset;
        /**
         * payAmount, payTTB, pkgFee and importantPhoneFee are kept as text, so a value such as
         * 10.50 keeps its trailing zero exactly as received. Summing them needs explicit parsing,
         * which throws NumberFormatException on non-numeric text.
         */
        @JSONField(name = "payAmount")
        private String payAmount;
        @JSONField(name = "payTTB")
        private String payTTB;
        @JSONField(name = "pkgFee")
        private String pkgFee;
        @JSONField(name = "importantPhoneFee")
        private String importantPhoneFee;
        /**
         * status, payStatus and auditStatus are three separate strings. Nothing here ties them
         * together or limits them to known values, so any combination can be stored.
         */
        @JSONField(name = "status")
        private String status;
        @JSONField(name = "payStatus")
        private String payStatus;
        @JSONField(name = "auditStatus")
        private String auditStatus;
        @JSONField(name = "payChannel")
        private String payChannel;
        @JSONField(name = "uuid")
        private String uuid;
        /**
         * iccid, checkCode, imsi and msgcenter are strings, so leading zeros are preserved, which
         * an int or long field would drop.
         */
        @JSONField(name = "iccid")
        private String iccid;
        /**
         * 校验码
         */
        @JSONField(name = "checkCode")
        private String checkCode;
        @JSONField(name = "deviceName")
        private String deviceName;
        /**
         * 客户IMSI
         */
        @JSONField(name = "imsi")
        private String imsi;
        /**
         * lasttime, like orderTime, is free text. This class imposes no date format, so ordering
         * by it compares strings.
         */
        @JSONField(name = "lasttime")
        private String lasttime;
        /**
         * 订单号
         */
        @JSONField(name = "orderNo")
        private String orderNo;
        /**
         * 下单时间
         */
        @JSONField(name = "orderTime")
        private String orderTime;
        /**
         * 短信中心号码
         */
        @JSONField(name = "msgcenter")
        private String msgcenter;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPkgType() {
            return pkgType;
        }

        public void setPkgType(String pkgType) {
            this.pkgType = pkgType;
        }

        public String getPkgTypeDesc() {
            return pkgTypeDesc;
        }

        public void setPkgTypeDesc(String pkgTypeDesc) {
            this.pkgTypeDesc = pkgTypeDesc;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDinnerInfo() {
            return dinnerInfo;
        }

        public void setDinnerInfo(String dinnerInfo) {
            this.dinnerInfo = dinnerInfo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public String getPreset() {
            return preset;
        }

        public void setPreset(String preset) {
            this.preset = preset;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayTTB() {
            return payTTB;
        }

        public void setPayTTB(String payTTB) {
            this.payTTB = payTTB;
        }

        public String getPkgFee() {
            return pkgFee;
        }

        public void setPkgFee(String pkgFee) {
            this.pkgFee = pkgFee;
        }

        public String getImportantPhoneFee() {
            return importantPhoneFee;
        }

        public void setImportantPhoneFee(String importantPhoneFee) {
            this.importantPhoneFee = importantPhoneFee;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(String payStatus) {
            this.payStatus = payStatus;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getPayChannel() {
            return payChannel;
        }

        public void setPayChannel(String payChannel) {
            this.payChannel = payChannel;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getIccid() {
            return iccid;
        }

        public void setIccid(String iccid) {
            this.iccid = iccid;
        }

        /**
         * Accessors appear in a different order from the fields. The order has no effect on the
         * JSON mapping, which goes by the annotation names.
         */
        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public String getImsi() {
            return imsi;
        }

        public void setImsi(String imsi) {
            this.imsi = imsi;
        }

        public String getMsgcenter() {
            return msgcenter;
        }

        public void setMsgcenter(String msgcenter) {
            this.msgcenter = msgcenter;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getLasttime() {
            return lasttime;
        }

        public void setLasttime(String lasttime) {
            this.lasttime = lasttime;
        }

        public String getCheckCode() {
            return checkCode;
        }

        public void setCheckCode(String checkCode) {
            this.checkCode = checkCode;
        }
    }
}
