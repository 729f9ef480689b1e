/*
 * Sets the activity's action bar title to the re_audit string when isReAudit is true; otherwise
 * the title is left as it was.
 */
package com.snail.DoSimCard.utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.activity.devicemvp.IDDeviceProgress;

public class ProgressTitleUtils {
    public static void setupTitle(BaseActivity activity, IDDeviceProgress progress, boolean isReAudit) {
        String title = null;
        if (isReAudit) {
            title = activity.getString(R.string.re_audit);
        }
        if (title != null) {
            activity.setActionBarTitle(title);
        }
    }
}
