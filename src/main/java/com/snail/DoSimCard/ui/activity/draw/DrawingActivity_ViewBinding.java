/*
 * Binds the same layout onto a DrawingActivity. The constructor finds the rewrite and save buttons
 * and the drawing view, stores them in the target's fields, and routes the button clicks to
 * clickRewrite and clickSave through debouncing listeners. unbind nulls the fields, removes both
 * listeners and releases the target, and throws if it is called again.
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

public class DrawingActivity_ViewBinding<T extends DrawingActivity> implements Unbinder {
    /**
     * Target whose fields are filled here and cleared in unbind; null after unbinding.
     */
    protected T target;
    private View rewriteClickView;
    private View saveClickView;

    @UiThread
    public DrawingActivity_ViewBinding(final T target, View sourceView) {
        this.target = target;

        // The button backs both a field and a click method, so it is found untyped once and then
        // cast.
        View mButton_RewriteView = Utils.findRequiredView(sourceView, R.id.btn_rewrite, "field 'mButton_Rewrite' and method 'clickRewrite'");
        target.mButton_Rewrite = Utils.castView(mButton_RewriteView, R.id.btn_rewrite, "field 'mButton_Rewrite'", Button.class);
        // Kept so unbind can detach the listener it set on this view.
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

        // The drawing view is bound as a field only, with no click handler.
        target.mDrawingView = Utils.findRequiredViewAsType(sourceView, R.id.drawingview, "field 'mDrawingView'", DrawingView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Rejects a repeated unbind, since the target was released by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mButton_Rewrite = null;
        target.mButton_Save = null;
        target.mDrawingView = null;

        // Clearing the listeners releases the anonymous callbacks that hold the target.
        rewriteClickView.setOnClickListener(null);
        rewriteClickView = null;
        saveClickView.setOnClickListener(null);
        saveClickView = null;

        this.target = null;
    }
}
