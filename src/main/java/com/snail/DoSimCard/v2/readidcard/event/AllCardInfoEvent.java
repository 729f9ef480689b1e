/*
 * A data holder for a successful card read, built by the Bluetooth reader activities and posted on
 * the EventBus just before they finish. Every value is set once in the constructor and read back
 * through getters. The fields are package-private and not final, so code in this package can still
 * change them. Besides the holder's data, the event carries three strings supplied by the posting
 * activity: a verify value, a salt and a device link value.
 */
package com.snail.DoSimCard.v2.readidcard.event;

/**
 *
 * 读二代身份证成功信息
 */
public class AllCardInfoEvent {

    String name;
    String cardNo;
    String addr;
    String deviceVerify;
    String salt;
    String device;
    /**
     * 证件类型
     */
    int cardType;
    /**
     * 性别
     */
    String gender;
    /**
     * 出生日期
     */
    String birth;
    /**
     * 本国护照号码或港澳台通行证、台胞证、回乡证、回港证的编号
     */
    String passportNo;
    /**
     * 签 发 次 数 在 港 澳 居 住 证 中 表 示 当 日 签 发 次 数
     */
    int issuranceTimes;


    /**
     * The reader activities pass their getDeviceVerify(), getSalt() and getDeviceLink() results as
     * deviceVerify, salt and device. So device holds that link string ("1" in both activities
     * shown), not the integer device value that the read callback only logs.
     */
    public AllCardInfoEvent(String name, String cardNo, String addr, String deviceVerify, String salt, String device, int cardType, String gender, String birth, String passportNo, int issuranceTimes) {
        this.name = name;
        this.cardNo = cardNo;
        this.addr = addr;
        this.deviceVerify = deviceVerify;
        this.salt = salt;
        this.device = device;
        this.cardType = cardType;
        this.gender = gender;
        this.birth = birth;
        this.passportNo = passportNo;
        this.issuranceTimes = issuranceTimes;
    }

    public String getName() {
        return name;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getAddr() {
        return addr;
    }

    public String getDeviceVerify() {
        return deviceVerify;
    }

    public String getSalt() {
        return salt;
    }

    public String getDevice() {
        return device;
    }

    public int getCardType() {
        return cardType;
    }

    public String getGender() {
        return gender;
    }

    public String getBirth() {
        return birth;
    }

    public String getPassportNo() {
        return passportNo;
    }

    public int getIssuranceTimes() {
        return issuranceTimes;
    }
}
