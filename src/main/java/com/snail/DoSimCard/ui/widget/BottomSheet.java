package com.snail.DoSimCard.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;

/**
 * A dialog pinned to the bottom of the screen at full width. Subclasses inflate a
 * ClosableSlidingLayout in onCreate (after super.onCreate) and hand it to setContentDialogView;
 * with setCanceledOnSwipeDown(true) a swipe down cancels the dialog.
 */
public abstract class BottomSheet extends Dialog {

    private ClosableSlidingLayout mContentView;
    private boolean mCanceledOnSwipeDown = true;

    public BottomSheet(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which subclasses call through setContentDialogView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    protected void setContentDialogView(ClosableSlidingLayout view) {
        mContentView = view;
        setContentView(view);
        view.setScrollTarget(getAbsListView());
        view.setCollapsible(mCanceledOnSwipeDown);
        view.setSlideListener(new ClosableSlidingLayout.SlideListener() {
            @Override
            public void onClosed() {
                cancel();
            }
        });
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setCanceledOnSwipeDown(boolean canceledOnSwipeDown) {
        mCanceledOnSwipeDown = canceledOnSwipeDown;
        if (mContentView != null) {
            mContentView.setCollapsible(canceledOnSwipeDown);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A sheet swiped away earlier is shown again in place.
        if (mContentView != null) {
            mContentView.animate().cancel();
            mContentView.setTranslationY(0);
        }
    }

    /**
     * The list inside the sheet, or null; a swipe down over it closes the sheet only once the
     * list is scrolled to its top.
     */
    public abstract AbsListView getAbsListView();
}
