/*
 * Binds the DayPickerView field of SaleCalendarPickActivity from the calendar_view view in the
 * given source. unbind clears that field and the stored target.
 */
package com.snail.DoSimCard.ui.activity.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.calendar.DayPickerView;

public class SaleCalendarPickActivity_ViewBinding<T extends SaleCalendarPickActivity> implements Unbinder {
    protected T target;

    @UiThread
    public SaleCalendarPickActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if the view is missing or is not a DayPickerView.
        target.mDayPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mDayPickerView'", DayPickerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the field drops the activity's reference to the view.
        target.mDayPickerView = null;

        this.target = null;
    }
}
