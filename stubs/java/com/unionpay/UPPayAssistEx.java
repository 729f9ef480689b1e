// Stand-in for the UnionPay payment SDK (a vendor jar, not served): no payment can be made here.
// startPay opens UPPayStandInActivity for a result, which answers at once "pay_result" = "cancel"
// (nothing paid), as the plug-in does when the user backs out.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code of the payment screen. */
    public static final int REQUEST_CODE = 10;

    /** Starts paying the order tn (mode "00" live, "01" test); the result comes to onActivityResult. */
    public static int startPay(Activity activity, String spId, String sysProvide, String tn, String mode) {
        Intent intent = new Intent(activity, UPPayStandInActivity.class);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
