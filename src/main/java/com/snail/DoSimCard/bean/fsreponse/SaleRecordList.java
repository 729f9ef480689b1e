/*
 * Models paged sales-order records and computes a countdown for each order. data holds the page
 * count, the current page id and a content list. Each content entry keeps order, goods and package
 * details as strings, plus orderId as an int and a nested BssSetInfoEntity. The countdown needs
 * calls in a set order. First, setDiff(clock) stores the gap between systemTime and the given
 * clock. Then getLeftSecondStr(clock) takes addTime plus effectTime converted to seconds,
 * subtracts the shifted clock, and formats the result with TimeDownUtils. If setDiff is never
 * called, diff stays 0 and the raw clock is used.
 */
package com.snail.DoSimCard.bean.fsreponse;

import android.text.TextUtils;

import com.snail.DoSimCard.utils.TimeDownUtils;

import java.util.List;

/**
 *  销售录单界面记录类
 * */

public class SaleRecordList extends DataModel {

    /**
     * data : {"totalPagesCount":49,"currentPageId":1,"content":[{"goodsName":"test11110","phoneImei":"B8:BC:1B:11:11:11 ","specInfo":"32G  ROM,白色","phoneNum":"0","phoneNumType":"","addTime":"2017-11-10 16:38:54","phoneInfo":"","bssSetInfo":{},"goodsPrice":"1888","phoneNumAmount":"112","depositAmount":"12","total":"2000","state":"supply","orderState":"0","orderId":26212}]}
     */

    private DataEntity data;

    /**
     * Returns null when the response had no data block, so calls made on the result need a guard.
     */
    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    /**
     * The page wrapper. totalPagesCount and currentPageId are ints that read 0 when absent, and
     * content is null until set.
     */
    public static class DataEntity {
        /**
         * totalPagesCount : 49
         * currentPageId : 1
         * content : [{"goodsName":"test11110","phoneImei":"B8:BC:1B:11:11:11 ","specInfo":"32G  ROM,白色","phoneNum":"0","phoneNumType":"","addTime":"2017-11-10 16:38:54","phoneInfo":"","bssSetInfo":{},"goodsPrice":"1888","phoneNumAmount":"112","depositAmount":"12","total":"2000","state":"supply","orderState":"0","orderId":26212}]
         */

        private int totalPagesCount;
        private int currentPageId;
        private List<ContentEntity> content;

        public int getTotalPagesCount() {
            return totalPagesCount;
        }

        public void setTotalPagesCount(int totalPagesCount) {
            this.totalPagesCount = totalPagesCount;
        }

        public int getCurrentPageId() {
            return currentPageId;
        }

        public void setCurrentPageId(int currentPageId) {
            this.currentPageId = currentPageId;
        }

        /**
         * Returns the stored list, not a copy, so callers that sort or filter it change this
         * model.
         */
        public List<ContentEntity> getContent() {
            return content;
        }

        public void setContent(List<ContentEntity> content) {
            this.content = content;
        }

        /**
         * One sales order. Amounts such as goodsPrice, phoneNumAmount, depositAmount, total and
         * orderAmount are strings, and nothing here adds them up. In the sample, goodsPrice plus
         * phoneNumAmount is 1888 + 112 = 2000, which matches total, but that relation is not
         * enforced.
         */
        public static class ContentEntity {

            /**
             * goodsName : test11110
             * phoneImei : B8:BC:1B:11:11:11
             * specInfo : 32G  ROM,白色
             * phoneNum : 0
             * phoneNumType :
             * addTime : 2017-11-10 16:38:54
             * phoneInfo :
             * bssSetInfo : {}
             * goodsPrice : 1888
             * phoneNumAmount : 112
             * depositAmount : 12
             * total : 2000
             * state : supply
             * orderState : 0
             * orderId : 26212
             */

            private String goodsName;
            private String phoneImei;
            /**
             * Held beside phoneImei with its own accessors, and null when unset.
             */
            private String phoneImei2;
            private String specInfo;
            private String phoneNum;
            private String phoneNumType;
            /**
             * For the countdown, addTime must hold a whole number of seconds, because
             * computeLeftSecond parses it with Long.parseLong. Any non-numeric text there makes
             * the countdown throw NumberFormatException.
             */
            private String addTime;
            private String phoneInfo;
            /**
             * A nested object rather than a string; in the sample it is an empty {}.
             */
            private BssSetInfoEntity bssSetInfo;
            private String goodsPrice;
            private String phoneNumAmount;
            private String depositAmount;
            private String total;
            private String orderAmount;
            /**
             * Kept as a string code, such as "0" in the sample.
             */
            private String orderState;

            private String verifyState;

            public String getVerifyState() {
                return verifyState;
            }

            public void setVerifyState(String verifyState) {
                this.verifyState = verifyState;
            }

            public String getSystemTime() {
                return systemTime;
            }

            public void setSystemTime(String systemTime) {
                this.systemTime = systemTime;
            }

            /**
             * systemTime is the reference clock for the countdown. setDiff parses it with
             * Long.parseLong, so it must hold a whole number before setDiff runs; a null or
             * non-numeric value throws NumberFormatException.
             */
            private String systemTime;
            /**
             * When effectTime is empty or null, the countdown is 0. Otherwise it must parse as a
             * long.
             */
            private String effectTime;
            private String goodsImage;
            private String bssSetFirMonth;


            public String getOrderSn() {
                return orderSn;
            }

            public void setOrderSn(String orderSn) {
                this.orderSn = orderSn;
            }

            private String orderSn;
            private String deviceNum;

            public String getDeviceNum() {
                return deviceNum;
            }

            public void setDeviceNum(String deviceNum) {
                this.deviceNum = deviceNum;
            }

            /**
             * orderId is the only int identifier in the entry, while orderSn and deviceNum stay
             * strings.
             */
            private int orderId;

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getAddTime() {
                return addTime;
            }

            public void setAddTime(String addTime) {
                this.addTime = addTime;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPhoneImei() {
                return phoneImei;
            }

            public void setPhoneImei(String phoneImei) {
                this.phoneImei = phoneImei;
            }

            public String getPhoneImei2() {
                return phoneImei2;
            }

            public void setPhoneImei2(String phoneImei2) {
                this.phoneImei2 = phoneImei2;
            }

            public String getSpecInfo() {
                return specInfo;
            }

            public void setSpecInfo(String specInfo) {
                this.specInfo = specInfo;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getPhoneNumType() {
                return phoneNumType;
            }

            public void setPhoneNumType(String phoneNumType) {
                this.phoneNumType = phoneNumType;
            }

            public String getPhoneInfo() {
                return phoneInfo;
            }

            public void setPhoneInfo(String phoneInfo) {
                this.phoneInfo = phoneInfo;
            }

            public BssSetInfoEntity getBssSetInfo() {
                return bssSetInfo;
            }

            public void setBssSetInfo(BssSetInfoEntity bssSetInfo) {
                this.bssSetInfo = bssSetInfo;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getPhoneNumAmount() {
                return phoneNumAmount;
            }

            public void setPhoneNumAmount(String phoneNumAmount) {
                this.phoneNumAmount = phoneNumAmount;
            }

            public String getDepositAmount() {
                return depositAmount;
            }

            public void setDepositAmount(String depositAmount) {
                this.depositAmount = depositAmount;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getOrderAmount() {
                return orderAmount;
            }

            public void setOrderAmount(String orderAmount) {
                this.orderAmount = orderAmount;
            }

            public String getOrderState() {
                return orderState;
            }

            public void setOrderState(String orderState) {
                this.orderState = orderState;
            }

            public String getEffectTime() {
                return effectTime;
            }

            public void setEffectTime(String effectTime) {
                this.effectTime = effectTime;
            }

            public String getGoodsImage() {
                return goodsImage;
            }

            public void setGoodsImage(String goodsImage) {
                this.goodsImage = goodsImage;
            }

            public String getBssSetFirMonth() {
                return bssSetFirMonth;
            }

            public void setBssSetFirMonth(String bssSetFirMonth) {
                this.bssSetFirMonth = bssSetFirMonth;
            }

            /**
             * The offset added to the caller's clock. It is 0 until setDiff runs, and it is not
             * recomputed if systemTime changes afterwards.
             */
            private long diff;

            /**
             * Passes the caller's clock to computeLeftSecond and returns
             * TimeDownUtils.TimeDownUtils applied to the count. A zero or negative count is passed
             * on unchanged.
             */
            public String getLeftSecondStr(long offlineSecond) {
                return TimeDownUtils.TimeDownUtils(computeLeftSecond(offlineSecond));
            }

            // effectTime is in minutes; diff shifts the local clock to server time
            private long computeLeftSecond(long offlineSecond){
                // An empty or null effectTime returns 0 before addTime is parsed, so rows without
                // a deadline never reach the parse calls.
                if(TextUtils.isEmpty(effectTime))return 0;
                // addTime is parsed only after effectTime passes the check. A non-numeric addTime
                // throws NumberFormatException out of getLeftSecondStr.
                long addTimeSecond = Long.parseLong(addTime);
                // Worked example: effectTime "30", addTime 1000, systemTime 1500, and
                // setDiff(1400) gives diff 100. A call with 1450 then returns 30*60 + 1000 - (1450
                // + 100) = 1250.
                return Long.parseLong(effectTime) * 60 + addTimeSecond - (offlineSecond + diff);
            }

            /**
             * Records systemTime minus the given clock. Later calls to getLeftSecondStr then
             * measure against systemTime's clock while the local clock advances, so pass the same
             * clock source to both calls.
             */
            public void setDiff(long offlineSecond) {
                this.diff = Long.parseLong(systemTime) - offlineSecond;
            }

            /**
             * Package details attached to an order. All fields are strings except info, which is
             * an Object with no fixed shape.
             */
            public static class BssSetInfoEntity {
                private String dinnerPkg;

                public String getDinnerPkg() {
                    return dinnerPkg;
                }

                public void setDinnerPkg(String dinnerPkg) {
                    this.dinnerPkg = dinnerPkg;
                }


                /**
                 * Dates, fee, quotas and out-of-package values stay as strings exactly as
                 * received, with no parsing or unit handling here.
                 */
                private String comments;
                private String startDate;
                private String endDate;
                private String fee;
                private Object info;
                private String returnPrice;
                private String voiceQuantity;
                private String dataQuantity;
                private String outSideData;
                private String outSideSms;
                private String outSideVoice;
                private String minPreDeposit;

                public String getComments() {
                    return comments;
                }

                public void setComments(String comments) {
                    this.comments = comments;
                }

                public String getStartDate() {
                    return startDate;
                }

                public void setStartDate(String startDate) {
                    this.startDate = startDate;
                }

                public String getEndDate() {
                    return endDate;
                }

                public void setEndDate(String endDate) {
                    this.endDate = endDate;
                }

                public String getFee() {
                    return fee;
                }

                public void setFee(String fee) {
                    this.fee = fee;
                }

                /**
                 * Returns info as an untyped Object, so callers must check its runtime type before
                 * casting.
                 */
                public Object getInfo() {
                    return info;
                }

                public void setInfo(Object info) {
                    this.info = info;
                }

                public String getReturnPrice() {
                    return returnPrice;
                }

                public void setReturnPrice(String returnPrice) {
                    this.returnPrice = returnPrice;
                }

                public String getVoiceQuantity() {
                    return voiceQuantity;
                }

                public void setVoiceQuantity(String voiceQuantity) {
                    this.voiceQuantity = voiceQuantity;
                }

                public String getDataQuantity() {
                    return dataQuantity;
                }

                public void setDataQuantity(String dataQuantity) {
                    this.dataQuantity = dataQuantity;
                }

                public String getOutSideData() {
                    return outSideData;
                }

                public void setOutSideData(String outSideData) {
                    this.outSideData = outSideData;
                }

                public String getOutSideSms() {
                    return outSideSms;
                }

                public void setOutSideSms(String outSideSms) {
                    this.outSideSms = outSideSms;
                }

                public String getOutSideVoice() {
                    return outSideVoice;
                }

                public void setOutSideVoice(String outSideVoice) {
                    this.outSideVoice = outSideVoice;
                }

                public String getMinPreDeposit() {
                    return minPreDeposit;
                }

                public void setMinPreDeposit(String minPreDeposit) {
                    this.minPreDeposit = minPreDeposit;
                }
            }
        }
    }
}
