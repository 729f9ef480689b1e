/*
 * Maps a plan code to its localized first-month text: "1", "2" and "3" each have a string
 * resource, and any other code gives an empty string.
 */
package com.snail.DoSimCard.utils;

import android.content.res.Resources;

import com.snail.DoSimCard.DoSimCardApp;
import com.snail.DoSimCard.R;

public class FirstMonthUtils {

    /*
     * 类型月结
     */
    public static final String getFirstMonth(String recyclePlan) {
        Resources resources = DoSimCardApp.getContext().getResources();
        // A null code throws NullPointerException here, since equals is called on it.
        if (recyclePlan.equals("1")) {
            return resources.getString(R.string.first_month_1);
        } else if (recyclePlan.equals("2")) {
            return resources.getString(R.string.first_month_2);
        } else if (recyclePlan.equals("3")) {
            return resources.getString(R.string.first_month_3);
        }
        return "";
    }
}
