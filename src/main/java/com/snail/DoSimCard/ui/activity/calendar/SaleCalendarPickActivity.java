/*
 * A single-day picker set up directly in onCreate. It binds the DayPickerView, scrolls it, and
 * installs a controller that formats a picked day as a zero-padded year-MM-dd string. The string
 * is returned in a fresh Intent under the "date" extra with RESULT_OK. Days after today are
 * refused with a toast, and the screen stays open.
 */
package com.snail.DoSimCard.ui.activity.calendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.snail.DoSimCard.R;
import com.snail.DoSimCard.ui.activity.BaseActivity;
import com.snail.DoSimCard.ui.widget.calendar.DatePickerController;
import com.snail.DoSimCard.ui.widget.calendar.DayPickerView;
import com.snail.DoSimCard.ui.widget.calendar.SimpleMonthAdapter;
import com.snail.DoSimCard.utils.Logger;
import com.snail.DoSimCard.utils.ToastUtils;

import java.util.Calendar;

public class SaleCalendarPickActivity extends BaseActivity {

    @BindView(R.id.calendar_view)
    DayPickerView mDayPickerView;

    public static final String DATE = "date";

    private String mDate;
    private String mDay;
    private String mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_pick);
        ButterKnife.bind(this);

        mDayPickerView.scrollToToday(2);
        mDayPickerView.setController(new DatePickerController() {

            @Override
            public int getMaxYear() {
                return 2015;
            }

            @Override
            public void onDayOfMonthSelected(int year, int month, int day) {
                // The current time is the limit that the selected date is compared against.
                long minTime = getDate(0);

                Calendar mCalendar = Calendar.getInstance();
                // Seeding the calendar with now keeps the current time of day when only year,
                // month and day are replaced. As a result, today equals minTime and passes, while
                // any later day exceeds it.
                mCalendar.setTimeInMillis(minTime);
                mCalendar.set(year, month, day);
                if (mCalendar.getTimeInMillis() > minTime) {
                    ToastUtils.showLong(getString(R.string.time_out));
                    return;
                } else {
                    // month is zero-based. month + 1 below 10 and day below 10 are each padded
                    // with "0", so month 0 and day 9 give year-01-09.
                    if (month + 1 >= 0 && month + 1 <= 9 && day >= 0 && day <= 9) {
                        mMonth = "0" + (month + 1);
                        mDay = "0" + day;
                        mDate = year + "-" + mMonth + "-" + mDay;
                    } else if (month + 1 >= 0 && month + 1 <= 9) {
                        mMonth = "0" + (month + 1);
                        mDate = year + "-" + mMonth + "-" + day;
                    } else if (day >= 0 && day <= 9) {
                        mDay = "0" + day;
                        mDate = year + "-" + (month + 1) + "-" + mDay;
                    } else {
                        mDate = year + "-" + (month + 1) + "-" + day;
                    }
                    Logger.i("=========mDate========" + mDate);
                    // A new Intent carries only the date back to the caller.
                    Intent intent = new Intent();
                    intent.putExtra("date", mDate);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {

            }
        }, 2);
    }

    /**
     * Returns the current time shifted back minusNum days, in milliseconds.
     */
    public Long getDate(int minusNum) {
        Calendar mCalendar = Calendar.getInstance();
        mCalendar.add(Calendar.DATE, -minusNum);
        long minTime = mCalendar.getTimeInMillis();
        return minTime;
    }
}
