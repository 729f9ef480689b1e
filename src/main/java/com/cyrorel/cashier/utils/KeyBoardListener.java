package com.cyrorel.cashier.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the page above the soft keyboard: when the visible height of the window changes, the
 * content's height is set to it (a web page does not resize by itself in every window mode).
 */
public class KeyBoardListener {
    private final Activity activity;
    private View content;
    private int lastHeight;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    public void init() {
        FrameLayout frame = (FrameLayout) activity.findViewById(android.R.id.content);
        content = frame.getChildAt(0);
        if (content == null) {
            return;
        }
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                content.getWindowVisibleDisplayFrame(r);
                int height = r.bottom - r.top;
                if (height > 0 && height != lastHeight) {
                    ViewGroup.LayoutParams lp = content.getLayoutParams();
                    int full = content.getRootView().getHeight();
                    lp.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
                    content.requestLayout();
                    lastHeight = height;
                }
            }
        });
    }
}
