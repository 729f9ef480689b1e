// Stand-in for the Baidu location SDK (a vendor jar, not served): the settings of a LocationClient. This stand-in uses
// only isNeedAddress (whether a fix carries province, city and address); the rest is kept as set.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Battery_Saving
    }

    LocationMode mLocationMode = LocationMode.Battery_Saving;
    String mCoorType;
    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mOpenGps;
    boolean mLocationNotify;
    boolean mIsNeedLocationDescribe;
    boolean mIsNeedLocationPoiList;
    boolean mIgnoreKillProcess;
    boolean mIgnoreCacheException;
    boolean mEnableSimulateGps;

    public void setLocationMode(LocationMode mode) { mLocationMode = mode; }
    /** Coordinate system of the fixes (the data file's coordinates are given as they are). */
    public void setCoorType(String coorType) { mCoorType = coorType; }
    /** 0: one fix per start or requestLocation. */
    public void setScanSpan(int scanSpan) { mScanSpan = scanSpan; }
    public void setIsNeedAddress(boolean needAddress) { mIsNeedAddress = needAddress; }
    public void setOpenGps(boolean openGps) { mOpenGps = openGps; }
    public void setLocationNotify(boolean notify) { mLocationNotify = notify; }
    public void setIsNeedLocationDescribe(boolean need) { mIsNeedLocationDescribe = need; }
    public void setIsNeedLocationPoiList(boolean need) { mIsNeedLocationPoiList = need; }
    public void setIgnoreKillProcess(boolean ignore) { mIgnoreKillProcess = ignore; }
    public void SetIgnoreCacheException(boolean ignore) { mIgnoreCacheException = ignore; }
    public void setEnableSimulateGps(boolean enable) { mEnableSimulateGps = enable; }
}
