/*
 * Wires BuyPkgFilterDialog to its inflated layout. The constructor looks up three required views
 * and four clickable views in the source view and stores the three into the dialog's fields. It
 * then attaches listeners to the four clickable views that call the dialog's click handlers.
 * unbind clears those same fields and listeners. Both the dismiss area and the action bar route to
 * onLayoutDismissClick.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class BuyPkgFilterDialog_ViewBinding<T extends BuyPkgFilterDialog> implements Unbinder {
    protected T target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View btnCancleView;

    private View layoutDismissView;

    private View layoutActionbarView;

    private View btnConfirmView;

    @UiThread
    public BuyPkgFilterDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // These lookups throw if a view id is missing or the view has another type; the quoted
        // text names the field in that error.
        target.mRgPkgType = Utils.findRequiredViewAsType(source, R.id.rg_pkg_type, "field 'mRgPkgType'", RadioGroup.class);
        target.mRvClassification = Utils.findRequiredViewAsType(source, R.id.rv_classification, "field 'mRvClassification'", RecyclerView.class);
        target.mTvClassification = Utils.findRequiredViewAsType(source, R.id.tv_classification, "field 'mTvClassification'", TextView.class);

        View cancle = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onBtnCancleClick'");
        btnCancleView = cancle;
        // The debouncing listener drops extra clicks that arrive in quick succession, so a double
        // tap does not run cancel or confirm twice.
        cancle.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnCancleClick();
            }
        });

        View dismiss = Utils.findRequiredView(source, R.id.layout_dismiss, "method 'onLayoutDismissClick'");
        layoutDismissView = dismiss;
        dismiss.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutDismissClick();
            }
        });

        View actionbar = Utils.findRequiredView(source, R.id.layout_actionbar, "method 'onLayoutDismissClick'");
        layoutActionbarView = actionbar;
        actionbar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLayoutDismissClick();
            }
        });

        View confirm = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onBtnConfirmClick'");
        btnConfirmView = confirm;
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBtnConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;

        // A second unbind throws, because the first one nulls the target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mRgPkgType = null;
        target.mRvClassification = null;
        target.mTvClassification = null;

        btnCancleView.setOnClickListener(null);
        btnCancleView = null;
        layoutDismissView.setOnClickListener(null);
        layoutDismissView = null;
        layoutActionbarView.setOnClickListener(null);
        layoutActionbarView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

        this.target = null;
    }
}
