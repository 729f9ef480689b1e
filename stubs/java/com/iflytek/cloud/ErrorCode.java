// Stand-in for the iFlytek speech SDK (a vendor jar, not served): result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** The speech engine is not available (always so with this stand-in). */
    public static final int ERROR_ENGINE_INIT_FAIL = 21001;
}
