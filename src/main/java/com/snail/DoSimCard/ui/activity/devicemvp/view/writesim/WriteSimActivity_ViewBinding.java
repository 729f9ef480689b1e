/*
 * Binds the write-SIM screen's views to a WriteSimActivity and sends two clicks to it. The
 * constructor finds each required view under the given root, stores it in the target's fields, and
 * attaches debouncing click listeners that call onSupportPhoneClick and onWriteSimClick. unbind
 * reverses this: it nulls the target's view fields, detaches both listeners and releases the
 * target, so it can run only once per binding.
 */
package com.snail.DoSimCard.ui.activity.devicemvp.view.writesim;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class WriteSimActivity_ViewBinding<T extends WriteSimActivity> implements Unbinder {
    /**
     * Held so unbind can clear the fields of the same object; null once unbind has run.
     */
    protected T target;
    private View supportPhoneClickView;

    @UiThread
    public WriteSimActivity_ViewBinding(final T target, View sourceView) {
        this.target = target;
        target.mGroupDevice = Utils.findRequiredViewAsType(sourceView, R.id.group_device, "field 'mGroupDevice'", RadioGroup.class);
        target.mTextDeviceTips = Utils.findRequiredViewAsType(sourceView, R.id.text_device_tips, "field 'mTextDeviceTips'", TextView.class);
        target.mScrollview = Utils.findRequiredViewAsType(sourceView, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
        target.mTextTitleTips = Utils.findRequiredViewAsType(sourceView, R.id.text_title_tips, "field 'mTextTitleTips'", TextView.class);
        View view;
        // The support-phone view needs both a field and a click handler, so it is found once
        // untyped and then cast, not looked up twice.
        view = Utils.findRequiredView(sourceView, R.id.tetx_support_phone, "field 'mTetxSupportPhone' and method 'onSupportPhoneClick'");
        target.mTetxSupportPhone = Utils.castView(view, R.id.tetx_support_phone, "field 'mTetxSupportPhone'", TextView.class);
        // Kept so unbind can remove the listener from this exact view.
        supportPhoneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSupportPhoneClick();
            }
        });
        target.mRadioSsr = Utils.findRequiredViewAsType(sourceView, R.id.radio_ssr, "field 'mRadioSsr'", RadioButton.class);
        target.mRadioJiede = Utils.findRequiredViewAsType(sourceView, R.id.radio_jiede, "field 'mRadioJiede'", RadioButton.class);
        // The verify button has a click handler but no field on the target, so only its view is
        // kept here.
        view = Utils.findRequiredView(sourceView, R.id.btn_verify, "method 'onWriteSimClick'");
        writeSimClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWriteSimClick();
            }
        });
    }

    private View writeSimClickView;

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails fast because the target has already been released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mGroupDevice = null;
        target.mTextDeviceTips = null;
        target.mScrollview = null;
        target.mTextTitleTips = null;
        target.mTetxSupportPhone = null;
        target.mRadioSsr = null;
        target.mRadioJiede = null;

        // Detaching the listeners stops the anonymous callbacks, which capture the target, from
        // keeping it reachable through the views.
        supportPhoneClickView.setOnClickListener(null);
        supportPhoneClickView = null;
        writeSimClickView.setOnClickListener(null);
        writeSimClickView = null;


        this.target = null;
    }
}
