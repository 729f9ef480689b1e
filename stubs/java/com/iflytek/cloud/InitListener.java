// Stand-in for the iFlytek speech SDK (a vendor jar, not served): told how creating a recognizer went.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
