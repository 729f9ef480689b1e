/*
 * Looks up seven TextViews by id in source and assigns them to ConfirmPackageDialog's fields,
 * throwing if any required id is missing. No click listeners are set here, because the dialog
 * attaches its own confirm and cancel handlers in initUI. unbind nulls each field and the target,
 * and throws if it is called a second time.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ConfirmPackageDialog_ViewBinding<T extends ConfirmPackageDialog> implements Unbinder {

    protected T target;

    @UiThread
    public ConfirmPackageDialog_ViewBinding(T target, View source) {
        this.target = target;

        target.textBalance = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'textBalance'", TextView.class);
        target.textPhoneNum = Utils.findRequiredViewAsType(source, R.id.text_phone_num, "field 'textPhoneNum'", TextView.class);
        target.textPackage = Utils.findRequiredViewAsType(source, R.id.text_package, "field 'textPackage'", TextView.class);
        target.textFristMonth = Utils.findRequiredViewAsType(source, R.id.text_frist_month, "field 'textFristMonth'", TextView.class);
        target.textDeposit = Utils.findRequiredViewAsType(source, R.id.text_deposit, "field 'textDeposit'", TextView.class);
        target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
        // The id is cancle, matching the field name; it must match the layout id exactly or the
        // lookup throws.
        target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails here instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textBalance = null;
        target.textPhoneNum = null;
        target.textPackage = null;
        target.textFristMonth = null;
        target.textDeposit = null;
        target.confirm = null;
        target.cancle = null;

        this.target = null;
    }
}
