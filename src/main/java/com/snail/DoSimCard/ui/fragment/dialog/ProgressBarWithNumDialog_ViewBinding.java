/*
 * Connects a ProgressBarWithNumDialog to its inflated view using ButterKnife. The constructor
 * looks up the four views by id and type and assigns them to the dialog's fields. unbind() nulls
 * those fields and the target, and rejects a second call.
 */
package com.snail.DoSimCard.ui.fragment.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;

public class ProgressBarWithNumDialog_ViewBinding<T extends ProgressBarWithNumDialog> implements Unbinder {
    protected T target;

    @UiThread
    public ProgressBarWithNumDialog_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is missing or the view
        // type differs.
        target.mTextTips = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTextTips'", TextView.class);
        target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressbar'", ProgressBar.class);
        target.mProgressTips = Utils.findRequiredViewAsType(source, R.id.progress_tips, "field 'mProgressTips'", TextView.class);
        target.mImageSuccess = Utils.findRequiredViewAsType(source, R.id.image_success, "field 'mImageSuccess'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A cleared target means the bindings were already released, so a repeated unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTextTips = null;
        target.mProgressbar = null;
        target.mProgressTips = null;
        target.mImageSuccess = null;

        this.target = null;
    }
}
