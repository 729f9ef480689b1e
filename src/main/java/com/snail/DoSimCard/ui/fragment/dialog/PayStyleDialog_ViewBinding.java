/*
 * Connects a PayStyleDialog to its inflated view using ButterKnife. The constructor looks up the
 * two image views by id, stores them in the dialog's fields, and attaches debounced click
 * listeners on the two option layouts that forward to the dialog's onClick. unbind() reverses all
 * of this and can run only once per binding.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class PayStyleDialog_ViewBinding<T extends PayStyleDialog> implements Unbinder {
    protected T target;

    /**
     * The layouts are kept so that unbind can detach their listeners.
     */
    private View layoutMoneyView;
    private View layoutOnlineView;

    @UiThread
    public PayStyleDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The find-required lookups fail with an exception naming the field if the id is missing
        // from the layout or the view has the wrong type.
        target.mImageVIew_Money = Utils.findRequiredViewAsType(source, R.id.money_pay, "field 'mImageVIew_Money'", ImageView.class);
        target.mImageVIew_Online = Utils.findRequiredViewAsType(source, R.id.online_pay, "field 'mImageVIew_Online'", ImageView.class);
        layoutMoneyView = Utils.findRequiredView(source, R.id.layout_money, "method 'onClick'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // forwards a single onClick.
        layoutMoneyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        layoutOnlineView = Utils.findRequiredView(source, R.id.layout_online, "method 'onClick'");
        layoutOnlineView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mImageVIew_Money = null;
        target.mImageVIew_Online = null;

        layoutMoneyView.setOnClickListener(null);
        layoutMoneyView = null;
        layoutOnlineView.setOnClickListener(null);
        layoutOnlineView = null;

        this.target = null;
    }
}
