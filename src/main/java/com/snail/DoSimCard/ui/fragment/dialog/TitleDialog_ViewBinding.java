/*
 * Binds TitleDialog's title and content views and wires the cancel and confirm buttons to
 * onCancelClick and onConfirmClick. unbind clears the fields, removes both listeners, and may run
 * only once.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class TitleDialog_ViewBinding<T extends TitleDialog> implements Unbinder {
    protected T target;

    /**
     * Holds the cancel button so that unbind can remove its listener.
     */
    private View view2131361981;

    /**
     * Holds the confirm button for the same reason.
     */
    private View view2131361987;

    @UiThread
    public TitleDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        view2131361981 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCancelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onConfirmClick'");
        view2131361987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvTitle = null;
        target.mTvContent = null;

        // Removing the listeners stops clicks on views that are still attached from reaching the
        // cleared target.
        view2131361981.setOnClickListener(null);
        view2131361981 = null;
        view2131361987.setOnClickListener(null);
        view2131361987 = null;

        this.target = null;
    }
}
