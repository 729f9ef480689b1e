/*
 * Wires a ConfirmDialog's title, content, cancel, confirm and divider views into its fields, and
 * sends clicks on cancel and confirm to clickCancel and clickConfirm. The constructor does every
 * lookup at once and throws if a required id is missing from source. unbind reverses this by
 * clearing the fields and listeners. It works only once, because a second call finds target null
 * and throws.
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

public class ConfirmDialog_ViewBinding<T extends ConfirmDialog> implements Unbinder {

    protected T target;

    private View cancelView;
    private View confirmView;

    @UiThread
    public ConfirmDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView_Title'", TextView.class);
        target.mTextView_Content = Utils.findRequiredViewAsType(source, R.id.content, "field 'mTextView_Content'", TextView.class);
        // A single lookup serves both the field and the click handler, so the description names
        // both; a missing view reports both uses in its error.
        View view = Utils.findRequiredView(source, R.id.cancel, "field 'mTextView_Cancel' and method 'clickCancel'");
        target.mTextView_Cancel = Utils.castView(view, R.id.cancel, "field 'mTextView_Cancel'", TextView.class);
        // The view is kept here as well as in the target field, so unbind can still detach its
        // listener after it has nulled the target's fields.
        cancelView = view;
        // ButterKnife's debouncing listener drops a click that comes in before the previous one
        // has been handed off, so clickCancel does not run twice for one tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.confirm, "field 'mTextView_Confirm' and method 'clickConfirm'");
        target.mTextView_Confirm = Utils.castView(view, R.id.confirm, "field 'mTextView_Confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickConfirm();
            }
        });
        target.mBtnDividerView = Utils.findRequiredView(source, R.id.bottom_btn_divider, "field 'mBtnDividerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since every field below has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextView_Title = null;
        target.mTextView_Content = null;
        target.mTextView_Cancel = null;
        target.mTextView_Confirm = null;
        target.mBtnDividerView = null;

        // Removing the listeners stops the views from keeping the dialog reachable through the
        // anonymous listener objects.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;

        this.target = null;
    }
}
