package com.cyrorel.cashier.utils;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class ActivityTrans {

    /**
     * Slides the activity's content in from the bottom (the page just put on top).
     */
    public static void bottomInAnimation(Activity activity) {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(300);
        activity.findViewById(android.R.id.content).startAnimation(animation);
    }
}
