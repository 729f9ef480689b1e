/*
 * RecyclerView that, once a drag is mostly sideways, asks its parent not to intercept, so
 * horizontal scrolling wins inside a vertically scrolling parent. Views registered as conflicts
 * are disabled from touch-down until up or cancel. Every event still goes to RecyclerView's own
 * dispatch; this class only adds these side effects.
 */
package com.snail.DoSimCard.ui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class HRecyclerView extends RecyclerView {

    /**
     * Views that stay disabled for the length of each gesture on this list.
     */
    List<View> mConflictViewList = new ArrayList<>();
    private float startX;
    private float startY;

    public HRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HRecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    public void addConflictView(View view) {
        mConflictViewList.add(view);
    }

    /**
     * Removes one occurrence, so a view added twice stays in the list once.
     */
    public void removeConflictView(View view) {
        if (mConflictViewList.contains(view)) {
            mConflictViewList.remove(view);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = e.getX();
                startY = e.getY();
                // Conflict views are disabled as soon as a gesture starts.
                setConflictViewsState(false);
                break;
            case MotionEvent.ACTION_MOVE:
                float x = e.getX();
                float dx = e.getX() - startX;
                float dy = e.getY() - startY;
                // 横向滑动时禁止父布局拦截事件
                // 判断dx要大于dy * 0.5
                if (Math.abs(dx) > Math.abs(dy) / 2) {
                    // Leaves out moves with no horizontal change at all.
                    if (x > startX || x < startX)
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only startX is reset; the next touch-down overwrites both start values anyway.
                startX = 0;
                setConflictViewsState(true);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    private void setConflictViewsState(boolean enabled) {
        for (View view : mConflictViewList) {
            view.setEnabled(enabled);
        }
    }

}
