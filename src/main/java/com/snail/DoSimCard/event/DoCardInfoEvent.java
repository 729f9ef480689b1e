/*
 * Bundles ID card number, name and address with device number, name, info and link into one
 * immutable object; all seven values are final public fields set once.
 */
package com.snail.DoSimCard.event;

public class DoCardInfoEvent {
    public final String mIdCardNum;
    public final String mIdCardName;
    public final String mIdCardAddr;
    public final String mIDDeviceNum;
    public final String mDeviceName;
    public final String mDeviceInfo;
    public final String mDeviceLink;

    /**
     * Takes seven Strings by position, in field order, so two swapped arguments compile unnoticed
     * and land in the wrong fields.
     */
    public DoCardInfoEvent(String idCardNum,String idCardName,String idCardAddr,String iDDeviceNum,String deviceName,String deviceInfo,String deviceLink){
        mIdCardNum = idCardNum;
        mIdCardName = idCardName;
        mIdCardAddr = idCardAddr;
        mIDDeviceNum = iDDeviceNum;
        mDeviceName = deviceName;
        mDeviceInfo = deviceInfo;
        mDeviceLink = deviceLink;
    }
}
