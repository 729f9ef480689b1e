/*
 * Static helpers that show or hide the soft keyboard for a given View through the system
 * InputMethodManager, plus an instance check of whether the input method is active.
 */
package com.snail.DoSimCard.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /**
     * Waits 200 ms before focusing and showing, so the request is made after the view has had time
     * to settle; showFast does the same at once.
     */
    public static void show(final View myView) {
        myView.postDelayed(new Runnable() {
            @Override
            public void run() {
                myView.requestFocus();
                InputMethodManager imm = (InputMethodManager)myView.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(myView, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
    }

    public static void showFast(final View myView) {
        myView.requestFocus();
        InputMethodManager imm = (InputMethodManager)myView.getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(myView, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Replaces any touch listener already on the view. Each touch makes the view focusable,
     * focuses it and hides the keyboard; returning false lets the view still handle the touch
     * normally.
     */
    public static void losefocusAndHide(final View myView){
        myView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                myView.setFocusable(true);
                myView.setFocusableInTouchMode(true);
                myView.requestFocus();
                InputMethodUtils.hide(myView);
                return false;
            }
        });
    }

    public static void hide(final View myView) {
        InputMethodManager imm = ((InputMethodManager) myView.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE));
        // Flag 0 hides the keyboard no matter how it was shown.
        imm.hideSoftInputFromWindow(myView.getWindowToken(), 0);
    }

    /**
     * Instance method, unlike the rest. The no-argument isActive reports on the input method as a
     * whole rather than on one view.
     */
    public boolean isOpen(Context context) {
        InputMethodManager imm = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.isActive();
    }
}
