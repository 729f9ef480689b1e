/*
 * Looks up the seven views of SmallUpdateDialog by id and stores them in its fields, then clears
 * those fields again on unbind. The constructor fails when a view is missing or has the wrong
 * type, and unbind may run only once per binding.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.AnimDownloadProgressButton;

public class SmallUpdateDialog_ViewBinding<T extends SmallUpdateDialog> implements Unbinder {
    protected T target;

    @UiThread
    public SmallUpdateDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.mTextView_Title = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTextView_Title'", TextView.class);
        target.mTextView_Content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTextView_Content'", TextView.class);
        target.mTextView_Ignore = Utils.findRequiredViewAsType(source, R.id.ignore, "field 'mTextView_Ignore'", TextView.class);
        target.mTextView_Update = Utils.findRequiredViewAsType(source, R.id.update, "field 'mTextView_Update'", TextView.class);
        target.mTextView_Size = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'mTextView_Size'", TextView.class);
        target.mProgressButton = Utils.findRequiredViewAsType(source, R.id.anim_btn, "field 'mProgressButton'", AnimDownloadProgressButton.class);
        target.mUpdateLayout = Utils.findRequiredViewAsType(source, R.id.update_layout, "field 'mUpdateLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextView_Title = null;
        target.mTextView_Content = null;
        target.mTextView_Ignore = null;
        target.mTextView_Update = null;
        target.mTextView_Size = null;
        target.mProgressButton = null;
        target.mUpdateLayout = null;

        // Clearing target marks the binding as used up, so a repeated unbind is caught above.
        this.target = null;
    }
}
