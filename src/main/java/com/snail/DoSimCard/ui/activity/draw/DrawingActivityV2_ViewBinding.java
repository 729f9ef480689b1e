/*
 * Binds the signature screen's two buttons and drawing view onto a DrawingActivityV2. The
 * constructor finds each required view, stores it in the target's fields, and wires the rewrite
 * and save buttons to clickRewrite and clickSave through debouncing listeners. unbind clears those
 * fields, detaches both listeners and releases the target; a second call throws.
 */
package com.snail.DoSimCard.ui.activity.draw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.DrawingView;

public class DrawingActivityV2_ViewBinding<T extends DrawingActivityV2> implements Unbinder {
    /**
     * Kept so unbind can null the same object's fields; set to null once unbinding is done.
     */
    protected T target;
    private View rewriteClickView;
    private View saveClickView;

    @UiThread
    public DrawingActivityV2_ViewBinding(final T target, View sourceView) {
        this.target = target;

        // Each button backs both a field and a click method, so it is found once and then cast to
        // Button.
        View mButton_RewriteView = Utils.findRequiredView(sourceView, R.id.btn_rewrite, "field 'mButton_Rewrite' and method 'clickRewrite'");
        target.mButton_Rewrite = Utils.castView(mButton_RewriteView, R.id.btn_rewrite, "field 'mButton_Rewrite'", Button.class);
        // Kept so unbind can remove the listener from the same view.
        rewriteClickView = mButton_RewriteView;
        rewriteClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickRewrite();
            }
        });

        View mButton_SaveView = Utils.findRequiredView(sourceView, R.id.btn_save, "field 'mButton_Save' and method 'clickSave'");
        target.mButton_Save = Utils.castView(mButton_SaveView, R.id.btn_save, "field 'mButton_Save'", Button.class);
        saveClickView = mButton_SaveView;
        saveClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickSave();
            }
        });

        // The drawing view has no click handler, so it is found and cast in one step.
        target.mDrawingView = Utils.findRequiredViewAsType(sourceView, R.id.drawingview, "field 'mDrawingView'", DrawingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Once the target is cleared, a second unbind is rejected rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mButton_Rewrite = null;
        target.mButton_Save = null;
        target.mDrawingView = null;

        // Removing the listeners drops their captured reference to the target.
        rewriteClickView.setOnClickListener(null);
        rewriteClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;

        this.target = null;
    }
}
