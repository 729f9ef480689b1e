/*
 * Binds and releases the view field of CalendarPickActivity. The constructor looks up the
 * calendar_view view in source and assigns it as a DayPickerView, and unbind clears it.
 */
package com.snail.DoSimCard.ui.activity.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.widget.calendar.DayPickerView;

public class CalendarPickActivity_ViewBinding<T extends CalendarPickActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CalendarPickActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or is not a DayPickerView.
    target.mDayPickerView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'mDayPickerView'", DayPickerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once. A second call throws, because target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mDayPickerView = null;

    this.target = null;
  }
}
