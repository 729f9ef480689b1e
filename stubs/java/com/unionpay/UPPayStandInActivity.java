// Stand-in for the UnionPay payment SDK (a vendor jar, not served): the payment screen that
// UPPayAssistEx.startPay opens. With no payment service here it closes at once with
// "pay_result" = "cancel": nothing is paid.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UPPayStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
