// Stand-in for the Baidu location SDK (a vendor jar, not served): one location fix. Its kind (getLocType) is one of the
// Type* constants.
package com.baidu.location;

public class BDLocation {
    /**
     * Fixed codes 1 to 5 here, unlike Baidu's SDK, where a GPS fix is 61, a network fix 161 and a
     * server error 167.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeCriteriaException = 3;
    public static final int TypeNetWorkException = 4;
    public static final int TypeServerError = 5;

    private int mLocType;
    private double mLatitude;
    private double mLongitude;
    private String mProvince;
    private String mCity;
    private String mAddrStr;

    public BDLocation() {
    }

    BDLocation(int locType, double latitude, double longitude, String province, String city, String addrStr) {
        mLocType = locType;
        mLatitude = latitude;
        mLongitude = longitude;
        mProvince = province;
        mCity = city;
        mAddrStr = addrStr;
    }

    public int getLocType() {
        return mLocType;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getCity() {
        return mCity;
    }

    public String getAddrStr() {
        return mAddrStr;
    }
}
