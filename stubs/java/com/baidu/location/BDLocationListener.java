// Stand-in for the Baidu location SDK (a vendor jar, not served): told each fix.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
