/*
 * Wires the month-summary activity's views by id and connects the month-select view's click to the
 * activity's clickSelectAddress, undoing both in unbind. The click goes through
 * DebouncingOnClickListener, so a rapid second tap is dropped while the first is being handled.
 * unbind clears the fields, detaches the listener and drops the target, so a second call throws.
 */
package com.snail.DoSimCard.ui.activity.purse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ActMoneyDoorShopActivity_ViewBinding<T extends ActMoneyDoorShopActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so that unbind can remove the click listener it attached.
     */
    private View selectMonthView;

    @UiThread
    public ActMoneyDoorShopActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mImageView_Notice = Utils.findRequiredViewAsType(source, R.id.question, "field 'mImageView_Notice'", ImageView.class);
        target.mTextView_DoorShopMoney = Utils.findRequiredViewAsType(source, R.id.doorshop_money, "field 'mTextView_DoorShopMoney'", TextView.class);
        target.mTextView_DoorShopType = Utils.findRequiredViewAsType(source, R.id.doorshop_type, "field 'mTextView_DoorShopType'", TextView.class);
        target.mTextView_UserPay = Utils.findRequiredViewAsType(source, R.id.user_pay, "field 'mTextView_UserPay'", TextView.class);
        target.mTextView_AllPay = Utils.findRequiredViewAsType(source, R.id.all_pay, "field 'mTextView_AllPay'", TextView.class);
        target.mLinearLayout_UserPay = Utils.findRequiredViewAsType(source, R.id.layout_userpay, "field 'mLinearLayout_UserPay'", LinearLayout.class);
        target.mLinearLayout_AllPay = Utils.findRequiredViewAsType(source, R.id.layout_allpay, "field 'mLinearLayout_AllPay'", LinearLayout.class);
        target.mLinearLayout_All = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'mLinearLayout_All'", LinearLayout.class);

        // findRequiredView throws if the id is missing; no cast is needed because only
        // setOnClickListener is used.
        selectMonthView = Utils.findRequiredView(source, R.id.select_month, "method 'clickSelectAddress'");
        selectMonthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.clickSelectAddress();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageView_Notice = null;
        target.mTextView_DoorShopMoney = null;
        target.mTextView_DoorShopType = null;
        target.mTextView_UserPay = null;
        target.mTextView_AllPay = null;
        target.mLinearLayout_UserPay = null;
        target.mLinearLayout_AllPay = null;
        target.mLinearLayout_All = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into an unbound activity.
        selectMonthView.setOnClickListener(null);
        selectMonthView = null;

        this.target = null;
    }
}
