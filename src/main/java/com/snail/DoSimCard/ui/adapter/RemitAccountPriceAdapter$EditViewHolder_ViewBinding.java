/*
 * Fills the edit-price row holder's container layout and price input from the row's view, and
 * clears both fields again in unbind. The constructor does the lookups; unbind is allowed once,
 * and a second call throws IllegalStateException because target is already null.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RemitAccountPriceAdapter$EditViewHolder_ViewBinding<T extends RemitAccountPriceAdapter.EditViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RemitAccountPriceAdapter$EditViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is absent from the row's view
        // or the view has another type.
        target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
        target.mEditPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'mEditPrice'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutContainer = null;
        target.mEditPrice = null;

        this.target = null;
    }
}
