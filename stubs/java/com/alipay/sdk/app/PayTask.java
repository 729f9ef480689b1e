// Stand-in for the Alipay payment SDK (a vendor jar, not served): no payment can be made here, so
// a pay call answers at once that the payment was cancelled and nothing was paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Version of this stand-in (reported with payment requests). */
    public String getVersion() {
        return "stand-in";
    }

    /** Pays for the order: always "resultStatus" 6001 (cancelled by the user), nothing paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "not paid: no payment service in this build");
        result.put("result", "");
        return result;
    }
}
