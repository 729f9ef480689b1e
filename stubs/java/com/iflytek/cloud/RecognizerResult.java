// Stand-in for the iFlytek speech SDK (a vendor jar, not served): one piece of recognized text.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String mResult;

    public RecognizerResult(String result) {
        mResult = result;
    }

    public String getResultString() {
        return mResult;
    }
}
