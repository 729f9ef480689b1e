/*
 * Fills the fixed-price row holder's four views (container, price text, unit text and the tag text
 * stored in mTextViewPic) from the row's view, and nulls them in unbind. Binding happens once in
 * the constructor; unbind may run only once, because it clears target and a second call hits the
 * null check.
 */
package com.snail.DoSimCard.ui.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class RemitAccountPriceAdapter$ViewHolder_ViewBinding<T extends RemitAccountPriceAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public RemitAccountPriceAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mLayoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'mLayoutContainer'", RelativeLayout.class);
        target.mTextPrice = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'mTextPrice'", TextView.class);
        target.mTextUnit = Utils.findRequiredViewAsType(source, R.id.text_unit, "field 'mTextUnit'", TextView.class);
        // The act_pic view lands in mTextViewPic, which the adapter hides by default and shows
        // only when a matching list entry exists.
        target.mTextViewPic = Utils.findRequiredViewAsType(source, R.id.act_pic, "field 'mTextViewPic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so repeated calls fail fast instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mLayoutContainer = null;
        target.mTextPrice = null;
        target.mTextUnit = null;
        target.mTextViewPic = null;

        this.target = null;
    }
}
