/*
 * Shows a fixed explanation screen; callers open it through the static helper, which needs only a
 * Context.
 */
package com.snail.DoSimCard.ui.activity.commission;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;

public class CommissionExplanationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explanation);
        // Runs after setContentView so that any view setup in BaseActivity.initUI finds the
        // inflated layout.
        initUI();
    }

    @Override
    protected void initUI() {
        super.initUI();
    }

    public static void startActivity(Context context) {
        // An explicit intent with no extras, so the screen shows the same content every time it is
        // opened.
        Intent intent = new Intent(context, CommissionExplanationActivity.class);
        context.startActivity(intent);
    }
}
