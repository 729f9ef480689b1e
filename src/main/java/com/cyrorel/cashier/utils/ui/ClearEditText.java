/*
 * Keeps a clear icon in the right compound-drawable slot only while the field has focus and text.
 * The focus listener and the text watcher both recompute that, and onTouchEvent treats a release
 * over the icon's area as a request to clear. The icon chosen at construction is held in
 * clearDrawable and swapped in and out of the slot, and the other three drawables are left as they
 * are.
 */
package com.cyrorel.cashier.utils.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText with a clear icon at its right end (the layout's drawableRight, or the system
 * one), shown while it has focus and text. A tap on the icon empties the field and tells the
 * listener.
 */
public class ClearEditText extends EditText {
    private Drawable clearDrawable;
    private OnClearTextListener clearTextListener;

    public interface OnClearTextListener {
        void finished();
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 is the right drawable from the layout; it is captured here, before it is hidden
        // below.
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized once to its
        // intrinsic size.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        // Hidden at the start, since a new field has neither focus nor text.
        setClearIconVisible(false);
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(android.view.View v, boolean hasFocus) {
                setClearIconVisible(hasFocus && length() > 0);
            }
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // hasFocus() is checked too, so text set from code on an unfocused field keeps the
                // icon hidden.
                setClearIconVisible(hasFocus() && s.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setClearTextListener(OnClearTextListener clearTextListener) {
        this.clearTextListener = clearTextListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon's area runs from the width minus the total right padding (padding, icon and
        // gap) to the width minus the plain padding; for example width 400, padding 10 and a 40 px
        // icon give x between 350 and 390. A null slot means a hidden icon, so the tap is handled
        // normally.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()
                && event.getX() < getWidth() - getPaddingRight()) {
            // Emptying the text fires the watcher, which hides the icon again.
            setText("");
            if (clearTextListener != null) {
                clearTextListener.finished();
            }
            // Consumed, so the release is not passed on to EditText's own touch handling.
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], visible ? clearDrawable : null, d[3]);
    }
}
