/*
 * Assigns DoSimDialog's confirm TextView, message TextView and image view, throwing if a required
 * id is missing. Confirm clicks go to clickConfirm through a debouncing listener. The confirm view
 * is kept in its own field so unbind can detach the listener after the dialog's fields are
 * cleared. unbind throws if it is called twice.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class DoSimDialog_ViewBinding<T extends DoSimDialog> implements Unbinder {

    protected T target;

    private View confirmView;

    @UiThread
    public DoSimDialog_ViewBinding(final T target, View source) {
        this.target = target;

        // The confirm view is both a field and a click target, so one lookup serves both and the
        // error text names both.
        View view = Utils.findRequiredView(source, R.id.confirm, "field 'mConfirm' and method 'clickConfirm'");
        target.mConfirm = Utils.castView(view, R.id.confirm, "field 'mConfirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickConfirm();
            }
        });
        target.mFailView = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'mFailView'", TextView.class);
        target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mConfirm = null;
        target.mFailView = null;
        target.mImageView = null;

        // Detaching the listener stops the view from keeping the dialog reachable through the
        // anonymous listener.
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
