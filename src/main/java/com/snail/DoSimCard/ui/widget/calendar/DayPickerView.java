package com.snail.DoSimCard.ui.widget.calendar;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list of months to pick days from. setController fills it: monthsBefore months before
 * the current one, the current month, and any later months up to the controller's max year. A
 * tapped day goes to the controller (see SimpleMonthAdapter).
 */
public class DayPickerView extends RecyclerView {

    private SimpleMonthAdapter mAdapter;
    private int mPendingTodayPosition = -1;

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context));
        setVerticalScrollBarEnabled(false);
    }

    public void setController(DatePickerController controller, int monthsBefore) {
        mAdapter = new SimpleMonthAdapter(getContext(), controller, monthsBefore);
        setAdapter(mAdapter);
        if (mPendingTodayPosition >= 0) {
            scrollToPosition(mPendingTodayPosition);
            mPendingTodayPosition = -1;
        }
    }

    /**
     * Scrolls to the current month, which follows monthsBefore earlier months (the same count as
     * given to setController). Before setController it takes effect once the months are set.
     */
    public void scrollToToday(int monthsBefore) {
        if (mAdapter == null) {
            mPendingTodayPosition = Math.max(0, monthsBefore);
        } else {
            scrollToPosition(Math.max(0, Math.min(monthsBefore, mAdapter.getItemCount() - 1)));
        }
    }

    public SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> getSelectedDays() {
        return mAdapter == null ? null : mAdapter.getSelectedDays();
    }
}
